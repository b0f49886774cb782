/*
 * Read-only tag entry that Gson fills from "tag_name" and "Id"; either stays null if its key is
 * missing.
 */
package com.elnora.blissapp.modules.patientPopulation.models;

import com.google.gson.annotations.SerializedName;

public class DISEASEBASEDItem{

	@SerializedName("tag_name")
	private String tagName;

	@SerializedName("Id")
	private String id;

	public String getTagName(){
		return tagName;
	}

	public String getId(){
		return id;
	}
}
