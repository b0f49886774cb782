/*
 * Holds one member record as twenty-four string fields, each starting as an empty string so a
 * fresh instance returns "" rather than null from every getter. Each getter returns its field
 * unchanged and each setter stores its argument as given, with no trimming, checks or conversion,
 * so a null passed in is kept and returned later. Implementing Serializable lets whole instances
 * be written and read back by Java serialization.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value and stops earlier serialized instances from
 * loading.
 */
public class CareCommunityMember  implements Serializable{

    private String Category = "";
    private String Business_Services = "";
    private String Caregiver_Services = "";
    /**
     * DisplayInProviders and IsFaxVerified are held as text, not booleans, so callers compare
     * strings. The class puts no limit on which values they take.
     */
    private String DisplayInProviders = "";
    private String tagid = "";
    private String specialty = "";
    private String FriendID = "";
    private String Type = "";
    private String Firstname = "";
    private String InvitationID = "";
    private String SubCategoryName = "";
    private String Lastname = "";
    private String Email = "";
    private String Phone = "";
    private String FriendPhotoExt = "";
    private String Bliss_Number = "";
    private String Skype_id = "";
    private String IsFaxVerified = "";
    private String FaxNumber = "";
    private String BusinessName = "";

    /**
     * These four share the empty-string default of the fields above. JoinDate and lastlogin are
     * never parsed here, so whatever text the caller supplies is kept as is.
     */
    private String nametitle = "";
    private String CurrentStatus = "";
    private String JoinDate = "";
    private String lastlogin = "";


    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        // Assigning without this. works here because the lowercase parameter differs in case from
        // the capitalized field and does not shadow it.
        Category = category;
    }

    public String getBusiness_Services() {
        return Business_Services;
    }

    public void setBusiness_Services(String business_Services) {
        Business_Services = business_Services;
    }

    public String getCaregiver_Services() {
        return Caregiver_Services;
    }

    public void setCaregiver_Services(String caregiver_Services) {
        Caregiver_Services = caregiver_Services;
    }

    public String getDisplayInProviders() {
        return DisplayInProviders;
    }

    public void setDisplayInProviders(String displayInProviders) {
        DisplayInProviders = displayInProviders;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        // The parameter has the same name as the field, so this. is required. Without it the
        // parameter would be assigned to itself and the field would keep its old value.
        this.tagid = tagid;
    }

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
        // Returns "" before any set, but null after setFirstname(null), so code joining first and
        // last names must allow for both.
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

    public void setBliss_Number(String bliss_Number) {
        Bliss_Number = bliss_Number;
    }

    public String getSkype_id() {
        return Skype_id;
    }

    public void setSkype_id(String skype_id) {
        Skype_id = skype_id;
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
        // Only the number is stored. IsFaxVerified is set separately and is left unchanged when
        // the number changes.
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
