package com.elnora.blissapp.modules.profile.models;

import java.util.ArrayList;

/**
 * Form for appApi/basicuserprofile.php (type get or set, BlissId, and for set the profile fields
 * and an image path; an empty image sends no picture) and its reply: status, a result message, the
 * profile in response and, after a save, the new photo's extension.
 */
public class ProfileDataRersponse {

    private String type = "";
    private String BlissId = "";
    private String firstname = "";
    private String lastname = "";
    private String Email = "";
    private String Phone = "";
    private String dob = "";
    private String image = "";
    private ArrayList<ProfileData> response = new ArrayList<>();
    private String result = "";
    private int status = 0;
    private String newPhotoExt = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBlissId() {
        return BlissId;
    }

    public void setBlissId(String BlissId) {
        this.BlissId = BlissId;
    }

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

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ArrayList<ProfileData> getResponse() {
        return response;
    }

    public String getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public String getNewPhotoExt() {
        return newPhotoExt;
    }
}
