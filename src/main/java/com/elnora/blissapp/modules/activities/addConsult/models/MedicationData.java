/*
 * Groups a list of Medications with a medcurrent string and an int status, each read and replaced
 * through a plain getter and setter.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

import java.util.ArrayList;

public class MedicationData  {
    /**
     * Unlike the other fields, this list starts as null, so getResult returns null until setResult
     * runs; the setter keeps the list it is given rather than a copy.
     */
    private ArrayList<Medications> result;
    private String medcurrent="";
    private int status=0;


    public String getMedcurrent() {
        return medcurrent;
    }

    public void setMedcurrent(String medcurrent) {
        this.medcurrent = medcurrent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<Medications> getResult() {
        return result;
    }

    public void setResult(ArrayList<Medications> result) {
        this.result = result;
    }


}
