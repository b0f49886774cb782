/*
 * Holds one invitee row as plain fields: callers fill it through the setters and read it back
 * through the getters, with no checks, trimming or conversion in between, so values come back
 * exactly as stored.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.model;

/**
 * One invitee on the meeting summary, merged from the chosen patient, the user and the invited
 * parties, with the text and email notification choices. detailsVisible stays false and imagePath
 * null; the summary adapter falls back to its defaults.
 */
public class MergedUsersListData {

    /**
     * Each string field except imagePath starts as an empty string, so a getter called before its
     * setter returns "" rather than null, unless a setter was passed null.
     */
    private String firstname = "";
    private String lastname = "";
    private String id = "";
    private String email = "";
    private String phone = "";
    private String category = "";
    private String businessname = "";
    /**
     * Both notification flags start false and change only through their setters.
     */
    private boolean textNotify = false;
    private boolean emailNotify = false;
    private boolean detailsVisible = false;
    /**
     * Callers must null-check getImagePath's result before using it as a path, since nothing in
     * this class assigns it.
     */
    private String imagePath;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getId() {
        return id;
    }

    /**
     * The id is kept as a String, not a number, so comparisons between rows must use equals rather
     * than ==.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBusinessname() {
        return businessname;
    }

    public void setBusinessname(String businessname) {
        this.businessname = businessname;
    }

    public boolean isTextNotify() {
        return textNotify;
    }

    public void setTextNotify(boolean textNotify) {
        this.textNotify = textNotify;
    }

    public boolean isEmailNotify() {
        return emailNotify;
    }

    public void setEmailNotify(boolean emailNotify) {
        this.emailNotify = emailNotify;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public String getImagePath() {
        return imagePath;
    }
}
