/*
 * Plain holder for the add-patient request and for the reply read back from it. Every text field
 * starts as "" and status as 0, so a field that is never set reads as empty rather than null. The
 * request fields each have a getter and a setter. userid, status, result and response have only
 * getters: code outside the class can read them but has no way to set them.
 */
package com.elnora.blissapp.modules.careCommunity.models;

/**
 * Form for appApi/Addpatient.php and its reply: status 1 on success, a result and a response
 * message, and the new user's userid.
 */
public class AddNewCareRecipient {

    /**
     * Request fields from here through group_num are sent as text. Any that the caller leaves
     * unset go out as "".
     */
    private String yourfname = "";
    private String yourlname = "";
    private String email = "";
    private String AffilationID = "";
    private String mobile = "";
    private String username = "";
    private String password = "";
    private String loginperson = "";
    private String tcheckbox = "";
    private String main_usertype = "";
    private String affiliation_code = "";
    private String isemail = "";
    private String isemailverified = "";
    private String isphoneverified = "";
    private String verificationeeded = "";
    /**
     * Birth date is held as plain text. This class parses nothing and checks no format.
     */
    private String birthDate = "";
    private String zipcode = "";
    private String owner = "";
    private String autogeneratelogindetails = "";
    private String group_name = "";
    private String group_num = "";
    /**
     * From here on the fields are reply-only. With no setters, they keep their initial values
     * until a reply fills them.
     */
    private String userid = "";
    /**
     * An object that no reply has filled reads status 0. Since 1 marks success, an unsent or
     * unfilled form never looks successful.
     */
    private int status = 0;
    private String result = "";
    private String response = "";

    public String getYourfname() {
        return yourfname;
    }

    public void setYourfname(String yourfname) {
        this.yourfname = yourfname;
    }

    public String getYourlname() {
        return yourlname;
    }

    public void setYourlname(String yourlname) {
        this.yourlname = yourlname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAffilationID() {
        return AffilationID;
    }

    public void setAffilationID(String AffilationID) {
        this.AffilationID = AffilationID;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginperson() {
        return loginperson;
    }

    public void setLoginperson(String loginperson) {
        this.loginperson = loginperson;
    }

    public String getTcheckbox() {
        return tcheckbox;
    }

    public void setTcheckbox(String tcheckbox) {
        this.tcheckbox = tcheckbox;
    }

    public String getMain_usertype() {
        return main_usertype;
    }

    public void setMain_usertype(String main_usertype) {
        this.main_usertype = main_usertype;
    }

    public String getAffiliation_code() {
        return affiliation_code;
    }

    public void setAffiliation_code(String affiliation_code) {
        this.affiliation_code = affiliation_code;
    }

    public String getIsemail() {
        return isemail;
    }

    public void setIsemail(String isemail) {
        this.isemail = isemail;
    }

    public String getIsemailverified() {
        return isemailverified;
    }

    public void setIsemailverified(String isemailverified) {
        this.isemailverified = isemailverified;
    }

    public String getIsphoneverified() {
        return isphoneverified;
    }

    public void setIsphoneverified(String isphoneverified) {
        this.isphoneverified = isphoneverified;
    }

    public String getVerificationeeded() {
        return verificationeeded;
    }

    public void setVerificationeeded(String verificationeeded) {
        this.verificationeeded = verificationeeded;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getAutogeneratelogindetails() {
        return autogeneratelogindetails;
    }

    public void setAutogeneratelogindetails(String autogeneratelogindetails) {
        this.autogeneratelogindetails = autogeneratelogindetails;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_num() {
        return group_num;
    }

    public void setGroup_num(String group_num) {
        this.group_num = group_num;
    }

    /**
     * Stays "" until a successful reply supplies the new user's id, so check getStatus() == 1
     * before using it.
     */
    public String getUserid() {
        return userid;
    }

    public int getStatus() {
        return status;
    }

    /**
     * result and response are read as given. Like userid, they stay "" when the reply carries no
     * value for them.
     */
    public String getResult() {
        return result;
    }

    public String getResponse() {
        return response;
    }
}
