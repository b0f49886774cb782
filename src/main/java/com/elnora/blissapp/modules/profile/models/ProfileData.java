/*
 * Every field starts as an empty string and has a getter but no setter, so instances are read-only
 * from code that uses these methods.
 */
package com.elnora.blissapp.modules.profile.models;

/**
 * The profile in a basicuserprofile.php reply. dob is yyyy-MM-dd ("0000-00-00" when unset); the
 * verified flags are "1" when verified.
 */
public class ProfileData {

    private String firstname = "";
    private String lastname = "";
    /**
     * Email and Phone are capitalised only in their field names; the getters use the usual
     * getEmail and getPhone.
     */
    private String Email = "";
    private String Phone = "";
    private String dob = "";
    private String image = "";
    private String emailVerified = "";
    private String phoneVerified = "";

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return Email;
    }

    public String getPhone() {
        return Phone;
    }

    public String getDob() {
        return dob;
    }

    public String getImage() {
        return image;
    }

    /**
     * Compare with "1" as text; "" reads as not verified.
     */
    public String getEmailVerified() {
        return emailVerified;
    }

    public String getPhoneVerified() {
        return phoneVerified;
    }
}
