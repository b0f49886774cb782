/*
 * Holds a PatientID string that starts empty, an int status that starts at 0, and a list of ICD10
 * entries, each exposed through a plain getter and setter.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GetICD10Data implements Serializable {
    private String PatientID = "";

    private int status = 0;
    /**
     * Null until setResult runs, so the value from getResult() must be null-checked before use.
     */
    private ArrayList<ICD10> result;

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

    public ArrayList<ICD10> getResult() {
        return result;
    }

    public void setResult(ArrayList<ICD10> result) {
        this.result = result;
    }
}
