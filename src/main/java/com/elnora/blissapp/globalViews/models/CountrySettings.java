/*
 * Holds per-country settings as strings, plus a list of TimeZone entries. The constructor sets the
 * twelve string fields declared above it to an empty string, and the five registration and terms
 * fields start empty from their own initializers. Every getter therefore returns an empty string
 * until a setter stores something else, including null. Most values have a getter and setter pair,
 * but the five registration and terms values have getters only.
 */
package com.elnora.blissapp.globalViews.models;

import java.util.ArrayList;

public class CountrySettings {
    private String defaultcountry;
    private String zipcodebelike;
    private String zipcodeextbelike;
    private String phonenumberbelike;
    private String SSN;
    private String Currency;
    private String Affiliation;
    private String BodyHight;
    private String BodyWeight;
    private String TurnServerUrl;
    private String VideoServerUrl;
    private String BodyTemp;


    /**
     * Using empty strings rather than nulls lets callers read any value without a null check, as
     * long as no setter has been passed null.
     */
    public CountrySettings() {
        defaultcountry = "";
        zipcodebelike = "";
        zipcodeextbelike = "";
        phonenumberbelike = "";
        SSN = "";
        Currency = "";
        Affiliation = "";
        BodyHight = "";
        BodyWeight = "";
        TurnServerUrl = "";
        VideoServerUrl = "";
        BodyTemp = "";
    }
    /**
     * Field initializers run before the constructor body, so this list already exists as soon as
     * the object is built, even though it is declared after the constructor.
     */
    private ArrayList<TimeZone> timezone = new ArrayList<>();

    public String getDefaultcountry() {
        return defaultcountry;
    }

    public void setDefaultcountry(String defaultcountry) {
        this.defaultcountry = defaultcountry;
    }

    public String getZipcodebelike() {
        return zipcodebelike;
    }

    public void setZipcodebelike(String zipcodebelike) {
        this.zipcodebelike = zipcodebelike;
    }

    public String getZipcodeextbelike() {
        return zipcodeextbelike;
    }

    public void setZipcodeextbelike(String zipcodeextbelike) {
        this.zipcodeextbelike = zipcodeextbelike;
    }

    public String getPhonenumberbelike() {
        return phonenumberbelike;
    }

    public void setPhonenumberbelike(String phonenumberbelike) {
        this.phonenumberbelike = phonenumberbelike;
    }

    public String getSSN() {
        return SSN;
    }

    public void setSSN(String SSN) {
        this.SSN = SSN;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object's timezones.
     */
    public ArrayList<TimeZone> getTimezone() {
        return timezone;
    }

    /**
     * Replaces the list by reference; passing null makes getTimezone return null afterwards.
     */
    public void setTimezone(ArrayList<TimeZone> timezone) {
        this.timezone = timezone;
    }

    public String getAffiliation() {
        return Affiliation;
    }

    public void setAffiliation(String affiliation) {
        Affiliation = affiliation;
    }

    public String getBodyHight() {
        return BodyHight;
    }

    public void setBodyHight(String bodyHight) {
        BodyHight = bodyHight;
    }

    public String getBodyWeight() {
        return BodyWeight;
    }

    public void setBodyWeight(String bodyWeight) {
        BodyWeight = bodyWeight;
    }

    public String getTurnServerUrl() {
        return TurnServerUrl;
    }

    public void setTurnServerUrl(String turnServerUrl) {
        TurnServerUrl = turnServerUrl;
    }

    public String getVideoServerUrl() {
        return VideoServerUrl;
    }

    public void setVideoServerUrl(String videoServerUrl) {
        VideoServerUrl = videoServerUrl;
    }

    public String getBodyTemp() {
        return BodyTemp;
    }

    public void setBodyTemp(String bodyTemp) {
        BodyTemp = bodyTemp;
    }

    /**
     * Registration and terms settings that LoginActivity and the registration screens read from
     * the preferences (ChooseCountryActivity stores them).
     */
    private String RegisterRecipient = "", CaregiverRegistration = "", MessageNotRegister = "";
    /**
     * None of these five fields has a setter, so code that uses only this class's methods can
     * never change them from the empty string.
     */
    private String ShowTermsPolicies = "", DynamicTermsPolicy = "";

    public String getRegisterRecipient() {
        return RegisterRecipient;
    }

    public String getCaregiverRegistration() {
        return CaregiverRegistration;
    }

    public String getMessageNotRegister() {
        return MessageNotRegister;
    }

    public String getShowTermsPolicies() {
        return ShowTermsPolicies;
    }

    public String getDynamicTermsPolicy() {
        return DynamicTermsPolicy;
    }
}
