/*
 * Serializable record of one coded condition entry. It holds login user and patient IDs, a text
 * status, icdcode and icddesc, severity, diagnosed and resolved dates, category, managedBy, notes
 * and a result string. It also carries an optional list of ICD10 objects. All the String fields
 * start empty.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AddICDCode implements Serializable {


    private String loginuserID = "";
    private String PatientID = "";

    /**
     * Status here is a String, not an int as in AddClaimCode, so compare it as text.
     */
    private String status = "";
    private String icdcode = "";
    private String icddesc = "";
    private String Severity = "";
    /**
     * Both dates are plain strings; no format is parsed or enforced, and nothing checks that
     * DateResolved falls after DateDiagnose.
     */
    private String DateDiagnose = "";

    private String DateResolved = "";
    private String ConditionCategory = "";
    private String managedBy = "";
    private String Notes = "";

    private String result = "";

    /**
     * No initializer, so getData returns null until setData runs; guard before iterating.
     */
    private ArrayList<ICD10> data;


    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public ArrayList<ICD10> getData() {
        return data;
    }

    public void setData(ArrayList<ICD10> data) {
        this.data = data;
    }


    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getDateResolved() {
        return DateResolved;
    }

    public void setDateResolved(String dateResolved) {
        DateResolved = dateResolved;
    }

    public String getConditionCategory() {
        return ConditionCategory;
    }

    public void setConditionCategory(String conditionCategory) {
        ConditionCategory = conditionCategory;
    }

    public String getManagedBy() {
        return managedBy;
    }

    public void setManagedBy(String managedBy) {
        this.managedBy = managedBy;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIcdcode() {
        return icdcode;
    }

    public void setIcdcode(String icdcode) {
        this.icdcode = icdcode;
    }

    public String getIcddesc() {
        return icddesc;
    }

    public void setIcddesc(String icddesc) {
        this.icddesc = icddesc;
    }

    public String getSeverity() {
        return Severity;
    }

    public void setSeverity(String severity) {
        Severity = severity;
    }

    public String getDateDiagnose() {
        return DateDiagnose;
    }

    public void setDateDiagnose(String dateDiagnose) {
        DateDiagnose = dateDiagnose;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
