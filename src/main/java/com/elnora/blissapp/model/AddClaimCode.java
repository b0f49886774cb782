/*
 * Serializable record that groups login user, patient and shift IDs with visit units, VisitPOS,
 * visitcpt and chars strings. It also has two string lists for visit modifiers and visiticd
 * entries, an int status, an ActivityID and a result string. Every field except ActivityID starts
 * empty or zero.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AddClaimCode implements Serializable {
    private String loginuserID = "";
    private String PatientID = "";
    private String shiftID = "";

    private String visitunits = "";
    private String VisitPOS = "";
    private String visitcpt = "";
    private String chars = "";

    /**
     * Both lists start empty, not null, so callers can add to them at once. The getters return the
     * stored list itself, so changes made through it alter this object. The setters store the
     * given reference, which may be null.
     */
    private ArrayList<String> visitmodifier = new ArrayList<>();
    private ArrayList<String> visiticd = new ArrayList<>();

    /**
     * An int status that defaults to 0, unlike the String status in AddICDCode.
     */
    private int status = 0;
    /**
     * The only field with no initializer, so it stays null until setActivityID runs.
     */
    private String ActivityID;

    private String result = "";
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getShiftID() {
        return shiftID;
    }

    public void setShiftID(String shiftID) {
        this.shiftID = shiftID;
    }

    public String getVisitunits() {
        return visitunits;
    }

    public void setVisitunits(String visitunits) {
        this.visitunits = visitunits;
    }

    public String getVisitPOS() {
        return VisitPOS;
    }

    public void setVisitPOS(String visitPOS) {
        VisitPOS = visitPOS;
    }

    public String getVisitcpt() {
        return visitcpt;
    }

    public void setVisitcpt(String visitcpt) {
        this.visitcpt = visitcpt;
    }

    public String getChars() {
        return chars;
    }

    public void setChars(String chars) {
        this.chars = chars;
    }

    public ArrayList<String> getVisitmodifier() {
        return visitmodifier;
    }

    public void setVisitmodifier(ArrayList<String> visitmodifier) {
        this.visitmodifier = visitmodifier;
    }

    public ArrayList<String> getVisiticd() {
        return visiticd;
    }

    public void setVisiticd(ArrayList<String> visiticd) {
        this.visiticd = visiticd;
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
}
