/*
 * Holds the identifiers for linking a caregiver to a patient, with String fields preset to empty
 * and regthru preset to "android".
 */
package com.elnora.blissapp.modules.careCommunity.models;

public class AddToCareCommunity {

    private String patientid = "";
    private String caregiverid = "";
    private String loginid = "";
    private String regthru = "android";
    /**
     * result and status are not touched by the other setters; they stay empty and 0 until set
     * directly.
     */
    private String result = "";
    private int status = 0;

	public String getPatientid() {
		return patientid;
	}

	/**
	 * Setters store the argument as given, including null or blank ids.
	 */
	public void setPatientid(String patientid) {
		this.patientid = patientid;
	}

	public String getCaregiverid() {
		return caregiverid;
	}

	public void setCaregiverid(String caregiverid) {
		this.caregiverid = caregiverid;
	}

	public String getLoginid() {
		return loginid;
	}

	public void setLoginid(String loginid) {
		this.loginid = loginid;
	}

	public String getRegthru() {
		return regthru;
	}

	public void setRegthru(String regthru) {
		this.regthru = regthru;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
