/*
 * Groups three identifier strings (shiftID, loginuserID, PatientID), each starting empty, with an
 * int status that starts at 0 and a list of CPTData, all behind plain getters and setters that
 * perform no checks.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCPTData implements Serializable {
    private String shiftID = "";
    private String loginuserID = "";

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

    public ArrayList<CPTData> getResult() {
        return result;
    }

    public void setResult(ArrayList<CPTData> result) {
        this.result = result;
    }

    private String PatientID = "";

    private int status = 0;
    /**
     * Has no initialiser, so getResult() returns null until setResult is called; iterate over it
     * only after a null check.
     */
    private ArrayList<CPTData> result;
}
