/*
 * Serializable record of one member entry: invitation and friend IDs, contact details, type,
 * subcategory and specialty, name and title, Bliss_Number, a Skype_id, fax details, business name,
 * current status, join date and last login. All nineteen fields are Strings with no initializer,
 * so each reads as null until set. The accessors only copy values and appear in a different order
 * from the fields.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class CCMembers implements Serializable {

    private String  InvitationID;
    private String  Email;
    private String  Phone;
    /**
     * Stored as given; this class does not build or check any path or file name from it.
     */
    private String  FriendPhotoExt;
    /**
     * Kept as free text; no set of member types is enforced here.
     */
    private String  Type;
    private String  SubCategoryName;
    private String  specialty;
    private String  Firstname;
    private String  Lastname;
    private String  FriendID;
    private String  Bliss_Number;

    private String  Skype_id;
    /**
     * A String, not a boolean, so callers must compare its text to decide whether the fax is
     * verified.
     */
    private String  IsFaxVerified;
    private String  FaxNumber;
    private String  BusinessName;

    /**
     * The lower-case fields here and the capitalised ones above both map to accessors like
     * getNametitle and getCurrentStatus, since bean-style names come from the methods.
     */
    private String nametitle;
    private String CurrentStatus;
    /**
     * Join date and last login are unparsed strings, so ordering or comparing them needs parsing
     * first.
     */
    private String JoinDate;
    private String lastlogin;

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getFriendID() {
        return FriendID;
    }

    public void setFriendID(String friendID) {
        FriendID = friendID;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getFirstname() {
        return Firstname;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public String getInvitationID() {
        return InvitationID;
    }

    public void setInvitationID(String invitationID) {
        InvitationID = invitationID;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        SubCategoryName = subCategoryName;
    }

    public String getLastname() {
        return Lastname;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getFriendPhotoExt() {
        return FriendPhotoExt;
    }

    public void setFriendPhotoExt(String friendPhotoExt) {
        FriendPhotoExt = friendPhotoExt;
    }

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String blissNumber) {
        Bliss_Number = blissNumber;
    }

    public String getSkype_id() {
        return Skype_id;
    }

    public void setSkype_id(String skypeId) {
        Skype_id = skypeId;
    }

    public String getIsFaxVerified() {
        return IsFaxVerified;
    }

    public void setIsFaxVerified(String isFaxVerified) {
        IsFaxVerified = isFaxVerified;
    }

    public String getFaxNumber() {
        return FaxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        FaxNumber = faxNumber;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public String getNametitle() {
        return nametitle;
    }

    public void setNametitle(String nametitle) {
        this.nametitle = nametitle;
    }

    public String getCurrentStatus() {
        return CurrentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        CurrentStatus = currentStatus;
    }

    public String getJoinDate() {
        return JoinDate;
    }

    public void setJoinDate(String joinDate) {
        JoinDate = joinDate;
    }

    public String getLastlogin() {
        return lastlogin;
    }

    public void setLastlogin(String lastlogin) {
        this.lastlogin = lastlogin;
    }
    
    

}
