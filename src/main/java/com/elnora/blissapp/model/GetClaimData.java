/*
 * Bundles three identifier strings (loginuserID, PatientID, shiftID), each starting empty, with an
 * int status that starts at 0 and a list of ClaimData, all behind plain getters and setters with
 * no checks.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GetClaimData implements Serializable {
    private String loginuserID = "";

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

    public ArrayList<ClaimData> getResult() {
        return result;
    }

    public void setResult(ArrayList<ClaimData> result) {
        this.result = result;
    }

    private String PatientID = "";

    private int status = 0;
    /**
     * Starts null, not empty, so callers must check it before reading its size or elements.
     */
    private ArrayList<ClaimData> result;

    public String getShiftID() {
        return shiftID;
    }

    public void setShiftID(String shiftID) {
        this.shiftID = shiftID;
    }

    /**
     * Declared last, but it is still initialised to "" when the object is built, like the other
     * strings.
     */
    private String shiftID = "";
}
