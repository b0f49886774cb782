/*
 * Splits the reply's activities into five lists keyed by phase name in the JSON: Symptom,
 * Screening, Intake, Ongoing and Discharge. Each list has its own element type with the same
 * fields, and an absent key leaves its list null.
 */
package com.elnora.blissapp.modules.activities.addactivityLHR.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Group{

	@SerializedName("Symptom")
	private List<Symptom> symptom;

	@SerializedName("Screening")
	private List<ScreeningItem> screening;

	@SerializedName("Intake")
	private List<IntakeItem> intake;

	@SerializedName("Ongoing")
	private List<OngoingItem> ongoing;

	@SerializedName("Discharge")
	private List<DischargeItem> discharge;

	public List<Symptom> getSymptom(){
		return symptom;
	}

	public List<ScreeningItem> getScreening(){
		return screening;
	}

	public List<IntakeItem> getIntake(){
		return intake;
	}

	public List<OngoingItem> getOngoing(){
		return ongoing;
	}

	public List<DischargeItem> getDischarge(){
		return discharge;
	}
}
