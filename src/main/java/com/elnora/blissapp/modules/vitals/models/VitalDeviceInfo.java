/*
 * Describes one device with string fields for identity, model, MAC address, owner and last use.
 * Setting fields for time format, date format, language, heart rate and vibration each come with a
 * companion field ending in sync, and four personal info fields share one sync field. It also
 * holds one VitalType reference. Each accessor only reads or writes its own field, and nothing
 * here relates a setting to its sync companion.
 */
package com.elnora.blissapp.modules.vitals.models;

import com.elnora.blissapp.modules.postLoginFlow.models.VitalType;

/**
 * Unlike SingleVital, this class does not implement Serializable, so an instance cannot be written
 * with Java serialization.
 */
public class VitalDeviceInfo {

    /**
     * Every string field starts empty, so getters return "" for anything never set. The
     * capitalized Id is set without this because the parameter id differs from it in case.
     */
    private String  Id ="",
            devicename ="",
            description ="",
            photo ="",
            modelno ="",
            modelName ="",
            macaddress ="",
            userId ="",
            addedby ="",
            masterID ="", brand ="",
            lastusedby ="",lastusedon ="",
            updated_on ="",settimeformat ="",settimeformatsync ="",
            setdateformat ="",setdateformatsync ="",
            setlanguage ="",setlanguagesync ="",
            setheartrate ="",setheartratesync ="",
            setvibrate ="",setvibratesync ="",
            personalinfogender ="",personalinfoage ="",
            personalinfoweight ="",personalinfoheight ="",
            setpersonalsync ="";

    /**
     * vitals is the only field with no default, so getVitals() returns null until setVitals is
     * called, and callers must check it before using it.
     */
    private VitalType vitals;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getModelno() {
        return modelno;
    }

    public void setModelno(String modelno) {
        this.modelno = modelno;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * The address is stored exactly as given, with no change to format or case, so two strings for
     * the same hardware address that differ in case or separators compare unequal.
     */
    public String getMacaddress() {
        return macaddress;
    }

    public void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAddedby() {
        return addedby;
    }

    public void setAddedby(String addedby) {
        this.addedby = addedby;
    }

    public String getMasterID() {
        return masterID;
    }

    public void setMasterID(String masterID) {
        this.masterID = masterID;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public VitalType getVitals() {
        return vitals;
    }

    public void setVitals(VitalType vitals) {
        this.vitals = vitals;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLastusedby() {
        return lastusedby;
    }

    public void setLastusedby(String lastusedby) {
        this.lastusedby = lastusedby;
    }

    public String getLastusedon() {
        return lastusedon;
    }

    public void setLastusedon(String lastusedon) {
        this.lastusedon = lastusedon;
    }

    public String getUpdated_on() {
        return updated_on;
    }

    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }

    /**
     * Setting a value never touches its matching sync field, so a caller that marks a setting as
     * changed or synced must update both fields itself.
     */
    public String getSettimeformat() {
        return settimeformat;
    }

    public void setSettimeformat(String settimeformat) {
        this.settimeformat = settimeformat;
    }

    public String getSettimeformatsync() {
        return settimeformatsync;
    }

    public void setSettimeformatsync(String settimeformatsync) {
        this.settimeformatsync = settimeformatsync;
    }

    public String getSetdateformat() {
        return setdateformat;
    }

    public void setSetdateformat(String setdateformat) {
        this.setdateformat = setdateformat;
    }

    public String getSetdateformatsync() {
        return setdateformatsync;
    }

    public void setSetdateformatsync(String setdateformatsync) {
        this.setdateformatsync = setdateformatsync;
    }

    public String getSetlanguage() {
        return setlanguage;
    }

    public void setSetlanguage(String setlanguage) {
        this.setlanguage = setlanguage;
    }

    public String getSetlanguagesync() {
        return setlanguagesync;
    }

    public void setSetlanguagesync(String setlanguagesync) {
        this.setlanguagesync = setlanguagesync;
    }

    public String getSetheartrate() {
        return setheartrate;
    }

    public void setSetheartrate(String setheartrate) {
        this.setheartrate = setheartrate;
    }

    public String getSetheartratesync() {
        return setheartratesync;
    }

    public void setSetheartratesync(String setheartratesync) {
        this.setheartratesync = setheartratesync;
    }

    public String getSetvibrate() {
        return setvibrate;
    }

    public void setSetvibrate(String setvibrate) {
        this.setvibrate = setvibrate;
    }

    public String getSetvibratesync() {
        return setvibratesync;
    }

    public void setSetvibratesync(String setvibratesync) {
        this.setvibratesync = setvibratesync;
    }

    public String getPersonalinfogender() {
        return personalinfogender;
    }

    public void setPersonalinfogender(String personalinfogender) {
        this.personalinfogender = personalinfogender;
    }

    /**
     * Age, weight and height are strings like the rest, so any numeric use must parse them and
     * cope with the empty default.
     */
    public String getPersonalinfoage() {
        return personalinfoage;
    }

    public void setPersonalinfoage(String personalinfoage) {
        this.personalinfoage = personalinfoage;
    }

    public String getPersonalinfoweight() {
        return personalinfoweight;
    }

    public void setPersonalinfoweight(String personalinfoweight) {
        this.personalinfoweight = personalinfoweight;
    }

    public String getPersonalinfoheight() {
        return personalinfoheight;
    }

    public void setPersonalinfoheight(String personalinfoheight) {
        this.personalinfoheight = personalinfoheight;
    }

    /**
     * This one field is the sync companion for all four personal info fields, unlike the other
     * settings, which each have their own.
     */
    public String getSetpersonalsync() {
        return setpersonalsync;
    }

    public void setSetpersonalsync(String setpersonalsync) {
        this.setpersonalsync = setpersonalsync;
    }
}
