/*
 * Carries one vital entry as a serializable set of string fields: ids, the vital's name, who
 * created it and when, the recorded date, time, source and channel, two data values, context
 * flags, a timezone, and many further optional fields named for sites, measurement types, height,
 * weight, oxygen, pain scale and blood sugar medicine. A boolean records whether its details are
 * shown. Each getter returns the field its setter wrote, with no checks or conversion. Because the
 * class implements Serializable, an instance can be written out and read back whole, details flag
 * included.
 */
package com.elnora.blissapp.modules.vitals.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives the stream version from the class's shape.
 * Adding, removing or retyping a field changes that version, and instances serialized before the
 * change will then fail to deserialize.
 */
public class SingleVital implements Serializable{

    /**
     * All string fields start as the empty string, so a fresh instance never returns null from any
     * getter, and a field left unset reads as "". Capitalized names such as Firstname, Fasting and
     * Contextsitting are ordinary instance fields, not constants.
     */
    private String id = "",
            bliss_number = "",
            vitalname = "",
            createddate = "",
            createdby = "",
            hcndate = "",
            hcntime = "",
            hcnsource = "",
            hcnvia = "",
            data1 = "",
            data2 ="",
            description ="",
            sourceoth ="",
            con1resting ="",
            con1activity ="",
            con2sitting ="",
            con2standing ="",
            con2supine ="",
            contextnote ="",
            status ="",
            statuschangeBy ="",
            Firstname ="",
            Lastname =""
            ,timezone=""
            ,con2prone="",con2lyingonsidepine="",bpsite="",tempmesure="",
            temptype="",weightprepost="",con2random="",
            Contextsitting="",Contextstanding="",Contextsupine="",
            o2_sat_air_type="",o2_sat_amount_unit="",type_pain_scale="",
            height_mesurement="",weight_mesurement="",height_cm="",height_ft="",height_in="",bs_med_name="",bs_med_dose="",bs_med_other="",bs_med_time="",Fasting="",RecentMeal="",AfterMeal="",comment_count="";

    /**
     * The only non-string field, false by default. It is not transient, so its value goes with the
     * object when it is serialized.
     */
    private boolean detailsVisible = false;

    /**
     * height_cm, height_ft and height_in are three separate strings, and setting one never
     * recalculates the others, so a caller that stores one form leaves the other two as they were.
     */
    public String getHeight_cm() {
        return height_cm;
    }

    public void setHeight_cm(String height_cm) {
        this.height_cm = height_cm;
    }

    public String getHeight_ft() {
        return height_ft;
    }

    public void setHeight_ft(String height_ft) {
        this.height_ft = height_ft;
    }

    public String getHeight_in() {
        return height_in;
    }

    public void setHeight_in(String height_in) {
        this.height_in = height_in;
    }

    public String getFasting() {
        return Fasting;
    }

    /**
     * The field Fasting and the parameter fasting differ only in case, so the unqualified
     * assignment reaches the field. If the parameter were renamed to Fasting it would be assigned
     * to itself and the field would stay unchanged; the same holds for the other capitalized
     * fields' setters.
     */
    public void setFasting(String fasting) {
        Fasting = fasting;
    }

    public String getRecentMeal() {
        return RecentMeal;
    }

    public void setRecentMeal(String recentMeal) {
        RecentMeal = recentMeal;
    }

    public String getAfterMeal() {
        return AfterMeal;
    }

    public void setAfterMeal(String afterMeal) {
        AfterMeal = afterMeal;
    }

    /**
     * Kept as a string like every other field, so code that uses it as a number must parse it and
     * handle the empty default, which Integer.parseInt rejects with a NumberFormatException.
     */
    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getHeight_mesurement() {
        return height_mesurement;
    }

    public void setHeight_mesurement(String height_mesurement) {
        this.height_mesurement = height_mesurement;
    }

    public String getWeight_mesurement() {
        return weight_mesurement;
    }

    public void setWeight_mesurement(String weight_mesurement) {
        this.weight_mesurement = weight_mesurement;
    }

    public String getBs_med_name() {
        return bs_med_name;
    }

    public void setBs_med_name(String bs_med_name) {
        this.bs_med_name = bs_med_name;
    }

    public String getBs_med_dose() {
        return bs_med_dose;
    }

    public void setBs_med_dose(String bs_med_dose) {
        this.bs_med_dose = bs_med_dose;
    }

    public String getBs_med_other() {
        return bs_med_other;
    }

    public void setBs_med_other(String bs_med_other) {
        this.bs_med_other = bs_med_other;
    }

    public String getBs_med_time() {
        return bs_med_time;
    }

    public void setBs_med_time(String bs_med_time) {
        this.bs_med_time = bs_med_time;
    }

    public String getType_pain_scale() {
        return type_pain_scale;
    }

    public void setType_pain_scale(String type_pain_scale) {
        this.type_pain_scale = type_pain_scale;
    }

    public String getContextsitting() {
        return Contextsitting;
    }

    /**
     * Contextsitting and con2sitting are separate fields with no link between them; setting one
     * leaves the other as it was.
     */
    public void setContextsitting(String contextsitting) {
        Contextsitting = contextsitting;
    }

    public String getContextstanding() {
        return Contextstanding;
    }

    public void setContextstanding(String contextstanding) {
        Contextstanding = contextstanding;
    }

    public String getContextsupine() {
        return Contextsupine;
    }

    public void setContextsupine(String contextsupine) {
        Contextsupine = contextsupine;
    }

    public String getCon2random() {
        return con2random;
    }

    public void setCon2random(String con2random) {
        this.con2random = con2random;
    }

    public String getO2_sat_air_type() {
        return o2_sat_air_type;
    }

    public void setO2_sat_air_type(String o2_sat_air_type) {
        this.o2_sat_air_type = o2_sat_air_type;
    }

    public String getO2_sat_amount_unit() {
        return o2_sat_amount_unit;
    }

    public void setO2_sat_amount_unit(String o2_sat_amount_unit) {
        this.o2_sat_amount_unit = o2_sat_amount_unit;
    }

    public String getBpsite() {
        return bpsite;
    }

    public void setBpsite(String bpsite) {
        this.bpsite = bpsite;
    }

    public String getTempmesure() {
        return tempmesure;
    }

    public void setTempmesure(String tempmesure) {
        this.tempmesure = tempmesure;
    }

    public String getTemptype() {
        return temptype;
    }

    public void setTemptype(String temptype) {
        this.temptype = temptype;
    }

    public String getWeightprepost() {
        return weightprepost;
    }

    public void setWeightprepost(String weightprepost) {
        this.weightprepost = weightprepost;
    }

    public String getCon2prone() {
        return con2prone;
    }

    public void setCon2prone(String con2prone) {
        this.con2prone = con2prone;
    }

    public String getCon2lyingonsidepine() {
        return con2lyingonsidepine;
    }

    public void setCon2lyingonsidepine(String con2lyingonsidepine) {
        this.con2lyingonsidepine = con2lyingonsidepine;
    }

    /**
     * id defaults to the empty string, so instances built without one all share the id "", and a
     * map keyed on getId() would merge them under a single key.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBliss_number() {
        return bliss_number;
    }

    public void setBliss_number(String bliss_number) {
        this.bliss_number = bliss_number;
    }

    public String getVitalname() {
        return vitalname;
    }

    public void setVitalname(String vitalname) {
        this.vitalname = vitalname;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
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

    /**
     * data1 and data2 are generic text slots; this class attaches no unit or meaning to them and
     * never checks them against vitalname.
     */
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getContextnote() {
        return contextnote;
    }

    public void setContextnote(String contextnote) {
        this.contextnote = contextnote;
    }

    public String getStatus() {
        return status;
    }

    /**
     * status and statuschangeBy are independent; changing status does not record who changed it,
     * so callers must set both.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatuschangeBy() {
        return statuschangeBy;
    }

    public void setStatuschangeBy(String statuschangeBy) {
        this.statuschangeBy = statuschangeBy;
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

    /**
     * The is prefix fits the boolean field, so bean-style tools see this as the property
     * detailsVisible.
     */
    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    /**
     * timezone is stored next to hcndate and hcntime but is never applied to them here, so any
     * shift of those values must be done by the caller.
     */
    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

}
