/*
 * A program entry from the reply, filled by Gson and read through getters: care plan, payer,
 * insurance type, start text, and chapter and chapter-insurance ids. selected is an int, so it
 * reads 0 when the key is absent, while the string fields read null.
 */
package com.elnora.blissapp.modules.activities.addactivityLHR.model;

import com.google.gson.annotations.SerializedName;

public class ProgramItem{

	@SerializedName("started")
	private String started;

	@SerializedName("payername")
	private String payername;

	@SerializedName("CarePlan")
	private String carePlan;

	@SerializedName("InsuranceType")
	private String insuranceType;

	@SerializedName("CHAPTERID")
	private String cHAPTERID;

	@SerializedName("ChapterInsuranceID")
	private String chapterInsuranceID;

	@SerializedName("selected")
	private int selected;

	public String getCarePlan(){
		return carePlan;
	}

	public String getPayername(){
		return payername;
	}

	public String getInsuranceType(){
		return insuranceType;
	}

	public String getStarted(){
		return started;
	}

	public int getSelected(){
		return selected;
	}

	public String getCHAPTERID(){
		return cHAPTERID;
	}

	public String getChapterInsuranceID(){
		return chapterInsuranceID;
	}
}
