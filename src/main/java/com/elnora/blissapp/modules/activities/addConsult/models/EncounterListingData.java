/*
 * Holds one encounter listing: a status string, an array of EncounterListingResult rows and a
 * PatientID. The class only stores and returns these values.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

public class EncounterListingData {
	private String status = "";
	/**
	 * result starts as null, not an empty array, so a caller iterating it must null-check first.
	 */
	private EncounterListingResult[] result = null;
	/**
	 * PatientID is stored separately from any customer number inside the result rows, and nothing
	 * keeps the two in step.
	 */
	private String PatientID = "";

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public EncounterListingResult[] getResult() {
		return result;
	}

	public void setResult(EncounterListingResult[] result) {
		this.result = result;
	}

	public String getPatientID() {
		return PatientID;
	}

	public void setPatientID(String value) {
		this.PatientID = value;
	}
}
