/*
 * Holds one contact as the server delivers it, plus one piece of mutable view state. No field
 * except detailsVisible has a setter, so every other value stays as delivered, or "" when absent.
 */
package com.elnora.blissapp.modules.careCommunity.models;

/**
 * One emergency or other contact of a care recipient; contact_type "e" marks an emergency contact.
 * detailsVisible is view state only.
 */
public class ContactInfoData {

    private String Firstname = "";
    private String Lastname = "";
    private String relationship = "";
    private String contact_type = "";
    private String phonenumber = "";
    private String phonetype = "";
    private String email_address = "";
    /**
     * Starts false, so each contact first shows with its details collapsed. Flipping it changes
     * only the display, never the contact data.
     */
    private boolean detailsVisible = false;

    public String getFirstname() {
        return Firstname;
    }

    public String getLastname() {
        return Lastname;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getContact_type() {
        return contact_type;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getPhonetype() {
        return phonetype;
    }

    public String getEmail_address() {
        return email_address;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }
}
