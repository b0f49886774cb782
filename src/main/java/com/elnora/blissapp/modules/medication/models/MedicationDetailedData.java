/*
 * Holds one drug entry's name, route, form, ID and dosage as strings. Each starts as "", so
 * getters return "" rather than null until a setter stores otherwise, and values are kept exactly
 * as set, with no parsing.
 */
package com.elnora.blissapp.modules.medication.models;

public class MedicationDetailedData {


    private String DRUGNAME = "";

    public String getDRUGNAME() {
        return DRUGNAME;
    }

    public void setDRUGNAME(String DRUGNAME) {
        this.DRUGNAME = DRUGNAME;
    }

    private String ROUTE = "";

    public String getROUTE() {
        return ROUTE;
    }

    public void setROUTE(String ROUTE) {
        this.ROUTE = ROUTE;
    }

    private String FORM = "";

    public String getFORM() {
        return FORM;
    }

    public void setFORM(String FORM) {
        this.FORM = FORM;
    }

    private String DRUGID = "";

    public String getDRUGID() {
        return DRUGID;
    }

    public void setDRUGID(String DRUGID) {
        this.DRUGID = DRUGID;
    }

    private String DOSAGE = "";

    public String getDOSAGE() {
        return DOSAGE;
    }

    public void setDOSAGE(String DOSAGE) {
        this.DOSAGE = DOSAGE;
    }
}
