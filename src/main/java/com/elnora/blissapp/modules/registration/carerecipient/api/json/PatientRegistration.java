/*
 * Holds the registration form and its reply in one object: fname through affiliation_code each
 * have a getter and setter, while mmid, sign, usertype, status and response have only getters and
 * so are never assigned through this class. Every field is a String, so values are stored and
 * returned exactly as given with no parsing or validation.
 */
package com.elnora.blissapp.modules.registration.carerecipient.api.json;

/**
 * Form for appApi/registration.php and its reply (status "1" on success, a response message).
 * usertype is "1", a care recipient. street carries the city; passwor is sent as password.
 */
public class PatientRegistration {

    /**
     * Each field but usertype starts as an empty string, so an unset form field reads as "" rather
     * than null.
     */
    private String fname = "";
    private String lname = "";
    private String mobile = "";
    private String email = "";
    private String username = "";
    /**
     * Field, getter and setter all use the spelling passwor, so code that sets the password must
     * call setPasswor.
     */
    private String passwor = "";
    private String address = "";
    private String street = "";
    private String state = "";
    private String zipcode = "";
    /**
     * The timezone is kept as free text; nothing here checks its format.
     */
    private String utctimezone = "";
    /**
     * Stored as given; this class does no date parsing, so any format check must happen before
     * setDob.
     */
    private String dob = "";
    private String gender = "";
    private String modeltype = "";
    private String subscriptionservice = "";
    private String cfirstName = "";
    /**
     * clastNamem keeps its trailing m in the field, getter and setter names alike, so callers must
     * use setClastNamem.
     */
    private String clastNamem = "";
    private String creditcardc = "";
    private String ccmonth = "";
    private String ccyear = "";
    private String CVV2 = "";
    private String affilatecc = "";
    /**
     * regsiterversion keeps this spelling in its getter and setter too, so setRegsiterversion is
     * the name to call.
     */
    private String regsiterversion = "";
    private String registerupdatemembership = "";
    private String userID = "";
    private String affiliation_code = "";
    /**
     * mmid and sign have no setters; they stay "" unless filled from outside these methods.
     */
    private String mmid = "";
    private String sign = "";
    /**
     * The only field with a non-empty default and no setter, so each instance reports "1" unless
     * changed from outside these methods.
     */
    private String usertype = "1";
    /**
     * A String, not a number: success is tested by comparing the text with "1".
     */
    private String status = "";
    private String response = "";

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPasswor() {
        return passwor;
    }

    public void setPasswor(String passwor) {
        this.passwor = passwor;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getUtctimezone() {
        return utctimezone;
    }

    public void setUtctimezone(String utctimezone) {
        this.utctimezone = utctimezone;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getModeltype() {
        return modeltype;
    }

    public void setModeltype(String modeltype) {
        this.modeltype = modeltype;
    }

    public String getSubscriptionservice() {
        return subscriptionservice;
    }

    public void setSubscriptionservice(String subscriptionservice) {
        this.subscriptionservice = subscriptionservice;
    }

    public String getCfirstName() {
        return cfirstName;
    }

    public void setCfirstName(String cfirstName) {
        this.cfirstName = cfirstName;
    }

    public String getClastNamem() {
        return clastNamem;
    }

    public void setClastNamem(String clastNamem) {
        this.clastNamem = clastNamem;
    }

    public String getCreditcardc() {
        return creditcardc;
    }

    public void setCreditcardc(String creditcardc) {
        this.creditcardc = creditcardc;
    }

    public String getCcmonth() {
        return ccmonth;
    }

    public void setCcmonth(String ccmonth) {
        this.ccmonth = ccmonth;
    }

    public String getCcyear() {
        return ccyear;
    }

    public void setCcyear(String ccyear) {
        this.ccyear = ccyear;
    }

    public String getCVV2() {
        return CVV2;
    }

    public void setCVV2(String CVV2) {
        this.CVV2 = CVV2;
    }

    public String getAffilatecc() {
        return affilatecc;
    }

    public void setAffilatecc(String affilatecc) {
        this.affilatecc = affilatecc;
    }

    public String getRegsiterversion() {
        return regsiterversion;
    }

    public void setRegsiterversion(String regsiterversion) {
        this.regsiterversion = regsiterversion;
    }

    public String getRegisterupdatemembership() {
        return registerupdatemembership;
    }

    public void setRegisterupdatemembership(String registerupdatemembership) {
        this.registerupdatemembership = registerupdatemembership;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getAffiliation_code() {
        return affiliation_code;
    }

    public void setAffiliation_code(String affiliation_code) {
        this.affiliation_code = affiliation_code;
    }

    public String getMmid() {
        return mmid;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Returns "1" unless usertype was changed from outside, since no method here assigns it.
     */
    public String getUsertype() {
        return usertype;
    }

    /**
     * Returns "" before any reply is filled in; "" does not equal "1", so an unfilled reply reads
     * as not successful.
     */
    public String getStatus() {
        return status;
    }

    /**
     * The reply message; "" when no reply text has been filled in.
     */
    public String getResponse() {
        return response;
    }
}
