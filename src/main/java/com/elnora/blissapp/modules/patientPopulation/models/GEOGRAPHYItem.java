/*
 * Tag entry deserialized from "tag_name" and "Id", plus local selection state and a
 * comma-separated list of tag values built up one value at a time.
 */
package com.elnora.blissapp.modules.patientPopulation.models;

import com.google.gson.annotations.SerializedName;

public class GEOGRAPHYItem{

	@SerializedName("tag_name")
	private String tagName;

	@SerializedName("Id")
	private String id;

	private boolean selected = false;
	private String TagVal = "";

	/**
	 * Drops one leading comma, if present, before returning, and saves the trimmed form.
	 */
	public String getTagVal() {
		if (TagVal.length() > 0 && TagVal.charAt(0) == ',') {
			TagVal = TagVal.substring(1);
		}

		return TagVal;
	}

	/**
	 * Wrapping both sides in commas matches whole entries only: with TagVal "12,3", adding "1"
	 * gives "12,3,1", while adding "3" changes nothing.
	 */
	public void setTagVal(String tagVal) {
		if (!("," + TagVal + ",").contains("," + tagVal + ",")) {
			if (TagVal.equals("")) {
				TagVal = tagVal;
			} else {
				TagVal += "," + tagVal;
			}
		} else {
			TagVal = TagVal;
		}
	}

	public String getTagName(){
		return tagName;
	}

	public String getId(){
		return id;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
