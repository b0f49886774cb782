/*
 * Serializable row of 26 String properties describing one reading: its name and value, date, time,
 * sources, creator, posture and activity context, temperature-style high, low and average values,
 * and time zone. No field has an initializer, so every getter returns null until the matching
 * setter runs. No accessor parses, validates or converts anything.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AllVitals implements Serializable {

    /**
     * The reading is kept as text; arithmetic needs parsing, which fails on null or empty values.
     */
    private String vitalname;
    private String vitalData;
    /**
     * Date and time are separate strings; combining them, and applying the separate timezone
     * value, is left to callers.
     */
    private String hcndate;
    private String hcntime;
    private String hcnsource;
    private String hcnvia;

    /**
     * Two untyped extra slots; this class gives them no fixed meaning.
     */
    private String data1;
    private String data2;
    private String createdby;
    /**
     * Capitalised field names, while the accessors are getFirstname and getLastname; bean-based
     * mapping follows the accessor names.
     */
    private String Firstname;
    private String Lastname;

    private String contextnote;
    private String sourceoth;
    /**
     * Each context flag is its own String. Nothing checks that only one of the con1 pair or the
     * con2 trio is set.
     */
    private String con1resting;
    private String con1activity;
    private String con2sitting;
    private String con2standing;
    private String con2supine;
    private String SubCategoryName;
    private String mindatabp;
    /**
     * Three independent strings; tavg is not computed from thigh and tlow here, and no check keeps
     * the three consistent.
     */
    private String thigh;
    private String tlow;
    private String tavg;
    private String ihealth;

    /**
     * Declared last, although their accessors come first in the class.
     */
    private String timezone;
    private String mainsource;

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getMainsource() {
        return mainsource;
    }

    public void setMainsource(String mainsource) {
        this.mainsource = mainsource;
    }

    public String getVitalname() {
        return vitalname;
    }

    public void setVitalname(String vitalname) {
        this.vitalname = vitalname;
    }

    public String getVitalData() {
        return vitalData;
    }

    public void setVitalData(String vitalData) {
        this.vitalData = vitalData;
    }

    public String getHcndate() {
        return hcndate;
    }

    public void setHcndate(String hcndate) {
        this.hcndate = hcndate;
    }

    public String getHcntime() {
        return hcntime;
    }

    public void setHcntime(String hcntime) {
        this.hcntime = hcntime;
    }

    public String getHcnsource() {
        return hcnsource;
    }

    public void setHcnsource(String hcnsource) {
        this.hcnsource = hcnsource;
    }

    public String getHcnvia() {
        return hcnvia;
    }

    public void setHcnvia(String hcnvia) {
        this.hcnvia = hcnvia;
    }

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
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

    public String getContextnote() {
        return contextnote;
    }

    public void setContextnote(String contextnote) {
        this.contextnote = contextnote;
    }

    public String getSourceoth() {
        return sourceoth;
    }

    public void setSourceoth(String sourceoth) {
        this.sourceoth = sourceoth;
    }

    public String getCon1resting() {
        return con1resting;
    }

    public void setCon1resting(String con1resting) {
        this.con1resting = con1resting;
    }

    public String getCon1activity() {
        return con1activity;
    }

    public void setCon1activity(String con1activity) {
        this.con1activity = con1activity;
    }

    public String getCon2sitting() {
        return con2sitting;
    }

    public void setCon2sitting(String con2sitting) {
        this.con2sitting = con2sitting;
    }

    public String getCon2standing() {
        return con2standing;
    }

    public void setCon2standing(String con2standing) {
        this.con2standing = con2standing;
    }

    public String getCon2supine() {
        return con2supine;
    }

    public void setCon2supine(String con2supine) {
        this.con2supine = con2supine;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        SubCategoryName = subCategoryName;
    }

    public String getMindatabp() {
        return mindatabp;
    }

    public void setMindatabp(String mindatabp) {
        this.mindatabp = mindatabp;
    }

    public String getThigh() {
        return thigh;
    }

    public void setThigh(String thigh) {
        this.thigh = thigh;
    }

    public String getTlow() {
        return tlow;
    }

    public void setTlow(String tlow) {
        this.tlow = tlow;
    }

    public String getTavg() {
        return tavg;
    }

    public void setTavg(String tavg) {
        this.tavg = tavg;
    }

    public String getIhealth() {
        return ihealth;
    }

    public void setIhealth(String ihealth) {
        this.ihealth = ihealth;
    }




}
