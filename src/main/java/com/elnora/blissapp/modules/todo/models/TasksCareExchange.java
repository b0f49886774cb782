/*
 * Holds one record of string values plus a boolean flag, each read and written through a matching
 * getter and setter with no checks or conversion. Every string field starts as the empty string,
 * so a getter returns null only after its setter has been given null.
 */
package com.elnora.blissapp.modules.todo.models;

public class TasksCareExchange {



    private String fid="";
    /**
     * Fields with a capitalised name are assigned in their setters without this, because the
     * parameter differs from the field only in letter case.
     */
    private String  Firstname="";
    private String Lastname="";
    private String FaxDate="";
    private String FaxedFrom="";
    private String FaxType="";
    private String Shift_Id="";
    private String sub_category="";
    private String abc="";
    private String Patient="" ;
    private String ctn12="";

    /**
     * Starts true, so a new instance reports its details as visible until setDetailsVisible(false)
     * is called.
     */
    private boolean detailsVisible = true;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFirstname() {
        return Firstname;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public String getLastname() {
        return Lastname;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public String getFaxDate() {
        return FaxDate;
    }

    public void setFaxDate(String faxDate) {
        FaxDate = faxDate;
    }

    public String getFaxedFrom() {
        return FaxedFrom;
    }

    public void setFaxedFrom(String faxedFrom) {
        FaxedFrom = faxedFrom;
    }

    public String getFaxType() {
        return FaxType;
    }

    public void setFaxType(String faxType) {
        FaxType = faxType;
    }

    public String getShift_Id() {
        return Shift_Id;
    }

    public void setShift_Id(String shift_Id) {
        Shift_Id = shift_Id;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public String getAbc() {
        return abc;
    }

    public void setAbc(String abc) {
        this.abc = abc;
    }

    public String getPatient() {
        return Patient;
    }

    public void setPatient(String patient) {
        Patient = patient;
    }




    /**
     * Returns the flag unchanged; no other method here reads or changes it.
     */
    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    public String getCtn12() {
        return ctn12;
    }

    public void setCtn12(String ctn12) {
        this.ctn12 = ctn12;
    }
}
