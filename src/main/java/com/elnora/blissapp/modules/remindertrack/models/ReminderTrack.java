/*
 * Data object that Gson fills from one element of the reminder-track "data" array. It holds a
 * user's names, id, email and phone, three verification and setup fields, and four fields named
 * unanswered, completed, rejected and upcoming. Every field is a String with an empty default and
 * a plain getter and setter.
 */
package com.elnora.blissapp.modules.remindertrack.models;

public class ReminderTrack {

    /**
     * Field names, including the capitalised ones, must match the JSON keys exactly, because Gson
     * maps by field name.
     */
    private String Firstname = "";
    private String Lastname = "";
    private String userid = "";
    private String Email = "";
    private String Phone = "";
    /**
     * The verification and setup values are kept as the raw strings from the server, not as
     * booleans.
     */
    private String EmailVerified = "";
    private String PhoneVerified = "";
    private String IsEmailSetup = "";
    /**
     * These four status fields are also strings, so any conversion to numbers is left to the code
     * that reads them.
     */
    private String unanswered = "";
    private String completed = "";
    private String rejected = "";
    private String upcoming = "";

    /**
     * Gson writes the fields directly, so these setters are not involved in parsing.
     */
    public String getFirstname() {
        return Firstname;
    }

    public void setFirstname(String Firstname) {
        this.Firstname = Firstname;
    }

    public String getLastname() {
        return Lastname;
    }

    public void setLastname(String Lastname) {
        this.Lastname = Lastname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getEmailVerified() {
        return EmailVerified;
    }

    public void setEmailVerified(String EmailVerified) {
        this.EmailVerified = EmailVerified;
    }

    public String getPhoneVerified() {
        return PhoneVerified;
    }

    public void setPhoneVerified(String PhoneVerified) {
        this.PhoneVerified = PhoneVerified;
    }

    public String getIsEmailSetup() {
        return IsEmailSetup;
    }

    public void setIsEmailSetup(String IsEmailSetup) {
        this.IsEmailSetup = IsEmailSetup;
    }

    public String getUnanswered() {
        return unanswered;
    }

    public void setUnanswered(String unanswered) {
        this.unanswered = unanswered;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public String getRejected() {
        return rejected;
    }

    public void setRejected(String rejected) {
        this.rejected = rejected;
    }

    public String getUpcoming() {
        return upcoming;
    }

    public void setUpcoming(String upcoming) {
        this.upcoming = upcoming;
    }

}
