/*
 * Bundles identifier strings, a list of code strings, a list of ICDClaim entries and an int status
 * that starts at 0. Accessors pass values and list references through unchanged, so changes made
 * to a returned list edit the stored one.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ChangeICDCodeOrder  implements Serializable{

    private String shiftID = "";
    /**
     * ActivityID is the only string field without an initializer, so getActivityID returns null,
     * not "", until it is set.
     */
    private String  ActivityID;
    private String  loginuserID = "";
    private String  PatientID ="";

    /**
     * Starts as an empty list, so codes can be added through getIcdcode without calling the setter
     * first. setIcdcode replaces the list and will store null if given null.
     */
    private ArrayList<String> icdcode = new ArrayList<>();
    /**
     * Stays null until setResult is called, unlike icdcode.
     */
    private ArrayList<ICDClaim> result;
    private int status = 0;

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

    public String getShiftID() {
        return shiftID;
    }

    public void setShiftID(String shiftID) {
        this.shiftID = shiftID;
    }

    public String getActivityID() {
        return ActivityID;
    }

    public void setActivityID(String activityID) {
        ActivityID = activityID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<String> getIcdcode() {
        return icdcode;
    }

    public void setIcdcode(ArrayList<String> icdcode) {
        this.icdcode = icdcode;
    }

    public ArrayList<ICDClaim> getResult() {
        return result;
    }

    public void setResult(ArrayList<ICDClaim> result) {
        this.result = result;
    }
}
