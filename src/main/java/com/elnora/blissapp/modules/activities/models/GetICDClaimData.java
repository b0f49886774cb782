/*
 * Serializable bundle of a shift id, login user id, patient id, an int status and a list of
 * ICDClaim results. The string ids default to "" and status defaults to 0. result stays null until
 * setResult is called, so readers must null-check it before iterating.
 */
package com.elnora.blissapp.modules.activities.models;

import com.elnora.blissapp.model.ICDClaim;

import java.io.Serializable;
import java.util.ArrayList;

public class GetICDClaimData implements Serializable {

    private String shiftID = "";
    private String loginuserID = "";
    private String PatientID = "";
    /**
     * An int, so an unset status reads as 0 and cannot be told apart from an explicitly stored 0.
     */
    private int status = 0;
    private ArrayList<ICDClaim> result;

    public String getShiftID() {
        return shiftID;
    }

    public void setShiftID(String shiftID) {
        this.shiftID = shiftID;
    }

    public String getLoginuserID() {
        return loginuserID;
    }

    public void setLoginuserID(String loginuserID) {
        this.loginuserID = loginuserID;
    }

    public String getPatientID() {
        return PatientID;
    }

    public void setPatientID(String patientID) {
        PatientID = patientID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<ICDClaim> getResult() {
        return result;
    }

    public void setResult(ArrayList<ICDClaim> result) {
        this.result = result;
    }
}
