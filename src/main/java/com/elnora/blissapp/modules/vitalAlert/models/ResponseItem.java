/*
 * Gson-mapped record for one vital alert, carrying patient, reading, alert-zone and status-change
 * details. Each field is filled from the JSON key in its @SerializedName annotation, and the class
 * exposes it through a plain getter. Dates, ages and readings are kept as the raw strings the
 * server sends, and nothing here parses or checks them.
 */
package com.elnora.blissapp.modules.vitalAlert.models;

import com.google.gson.annotations.SerializedName;

public class ResponseItem {
    /**
     * The Java field names differ from the JSON keys in places, so renaming a field is harmless,
     * but changing an annotation value breaks the mapping.
     */
    @SerializedName("bliss_number")
    private String blissNumber;
    @SerializedName("addedDate")
    private String addedDate;
    @SerializedName("hcnvia")
    private String hcnvia;
    /**
     * This is the only numeric field, so it reads 0 when the key is absent, while every String
     * field stays null.
     */
    @SerializedName("con2supine")
    private int con2supine;
    @SerializedName("createddate")
    private String createddate;
    @SerializedName("tcomment")
    private String tcomment;
    @SerializedName("athenanet")
    private String athenanet;
    @SerializedName("description")
    private String description;
    @SerializedName("contextnote")
    private String contextnote;
    @SerializedName("createdbyN")
    private String createdbyN;
    /**
     * Gson matches keys case-sensitively, so the capitalised "VitalID" and "Age" must match the
     * server's spelling exactly.
     */
    @SerializedName("VitalID")
    private String vitalID;
    @SerializedName("createdby")
    private String createdby;
    @SerializedName("affiliation")
    private String affiliation;
    @SerializedName("customername")
    private String customername;
    /**
     * Age is held as text, so callers must convert it before doing arithmetic or comparisons.
     */
    @SerializedName("Age")
    private String age;
    @SerializedName("statuschangeByN")
    private String statuschangeByN;
    @SerializedName("serverreadingtime")
    private String serverreadingtime;
    /**
     * The data1 and data2 strings are passed through unchanged, and any number formatting is left
     * to the caller.
     */
    @SerializedName("data2")
    private String data2;
    @SerializedName("data1")
    private String data1;
    @SerializedName("birthDate")
    private String birthDate;
    @SerializedName("alertzone")
    private String alertzone;
    @SerializedName("hcnsource")
    private String hcnsource;
    @SerializedName("vitalname")
    private String vitalname;
    @SerializedName("statuschangeBy")
    private String statuschangeBy;
    /**
     * Status here is a String, unlike the int status on MainResponse.
     */
    @SerializedName("status")
    private String status;

    public String getBlissNumber() {
        return blissNumber;
    }

    public String getAddedDate() {
        return addedDate;
    }

    public String getHcnvia() {
        return hcnvia;
    }

    public String getCreateddate() {
        return createddate;
    }

    public String getTcomment() {
        return tcomment;
    }

    public String getAthenanet() {
        return athenanet;
    }

    public String getDescription() {
        return description;
    }

    public String getContextnote() {
        return contextnote;
    }

    public String getCreatedbyN() {
        return createdbyN;
    }

    public String getVitalID() {
        return vitalID;
    }

    public String getCreatedby() {
        return createdby;
    }

    public String getAffiliation() {
        return affiliation;
    }

    public String getCustomername() {
        return customername;
    }

    public String getAge() {
        return age;
    }

    public String getStatuschangeByN() {
        return statuschangeByN;
    }

    public String getServerreadingtime() {
        return serverreadingtime;
    }

    public String getData2() {
        return data2;
    }

    public String getData1() {
        return data1;
    }

    /**
     * The getter returns 0 rather than null when the server omitted the value.
     */
    public int getCon2supine() {
        return con2supine;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getAlertzone() {
        return alertzone;
    }

    public String getHcnsource() {
        return hcnsource;
    }

    public String getVitalname() {
        return vitalname;
    }

    public String getStatuschangeBy() {
        return statuschangeBy;
    }

    public String getStatus() {
        return status;
    }
}
