/*
 * One entry of the "Discharge" list in Group, filled by Gson from the JSON keys named in
 * @SerializedName and read through getters only. Its fields match IntakeItem one for one. Any key
 * missing from the JSON leaves its field null.
 */
package com.elnora.blissapp.modules.activities.addactivityLHR.model;

import com.google.gson.annotations.SerializedName;

public class DischargeItem{

	/**
	 * Gson matches keys exactly, so keys such as "CarePlan" and "Label" must keep their capitals
	 * in the JSON for these fields to fill.
	 */
	@SerializedName("quickENCProgramID")
	private String quickENCProgramID;

	@SerializedName("quickENCCHAPTER")
	private String quickENCCHAPTER;

	@SerializedName("CarePlan")
	private String carePlan;

	@SerializedName("quickENCPOSITION")
	private String quickENCPOSITION;

	@SerializedName("MainActivityID")
	private String mainActivityID;

	@SerializedName("quickENCACTID")
	private String quickENCACTID;

	@SerializedName("mainactivitytype")
	private String mainactivitytype;

	@SerializedName("Label")
	private String label;

	@SerializedName("activitytype")
	private String activitytype;

	public String getMainactivitytype(){
		return mainactivitytype;
	}

	public String getCarePlan(){
		return carePlan;
	}

	public String getQuickENCPOSITION(){
		return quickENCPOSITION;
	}

	public String getQuickENCACTID(){
		return quickENCACTID;
	}

	public String getLabel(){
		return label;
	}

	public String getMainActivityID(){
		return mainActivityID;
	}

	public String getQuickENCCHAPTER(){
		return quickENCCHAPTER;
	}

	public String getQuickENCProgramID(){
		return quickENCProgramID;
	}

	public String getActivitytype(){
		return activitytype;
	}
}
