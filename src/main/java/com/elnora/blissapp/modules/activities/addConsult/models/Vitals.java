/*
 * Holds one entry as twenty-two strings with plain getters and setters, each field starting empty.
 * The values include a name, a date, a time, source and via fields, two data values, creator and
 * name fields, a context note, condition strings for resting, activity, sitting, standing and
 * supine, a subcategory, mindatabp, and thigh, tlow and tavg. No method computes one field from
 * another, so related values stay consistent only if the caller sets them that way.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

public class Vitals {


    private String vitalname="";
    private String hcndate="";
    private String hcntime="";
    private String hcnsource="";
    private String hcnvia="";
    /**
     * data1 and data2 are separate strings, so an entry that needs both must set both; neither
     * falls back to anything but the empty default.
     */
    private String data1="";
    private String data2="";
    private String createdby="";
    /**
     * Firstname, Lastname and SubCategoryName are the only capitalized fields, so their setters
     * assign without this while the other setters use this.
     */
    private String Firstname="";
    private String Lastname="";
    private String contextnote="";
    private String sourceoth="";
    /**
     * The con1 fields and the con2 fields are five independent strings; nothing here makes them
     * exclusive, so several of them may be non-empty at once.
     */
    private String con1resting="";
    private String con1activity="";
    private String con2sitting="";
    private String con2standing="";
    private String con2supine="";
    private String SubCategoryName="";
    private String mindatabp="";
    private String thigh="";
    private String tlow="";
    /**
     * tavg is stored, not computed from thigh and tlow: after setThigh and setTlow it still
     * returns the empty string until setTavg runs.
     */
    private String tavg="";


    public String getVitalname() {
        return vitalname;
    }

    public void setVitalname(String vitalname) {
        this.vitalname = vitalname;
    }

    /**
     * hcndate and hcntime are kept as text and are never combined or parsed here.
     */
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
}
