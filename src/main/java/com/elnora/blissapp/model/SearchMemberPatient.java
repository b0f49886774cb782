/*
 * Carries one search result's text values, with a getter and setter per field and no logic between
 * them. Every field starts as an empty string, so unset values read as "" rather than null, but
 * any setter stores null if it is given null. Because the class is Serializable, a whole instance
 * can be written to and rebuilt from a Java object stream, provided every field value is
 * serializable, which Strings are.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class's
 * shape. Adding, removing or renaming a field changes that value, and bytes written under the
 * earlier shape then fail to load with InvalidClassException.
 */
public class SearchMemberPatient implements Serializable {

    /**
     * Every field is a String, including JoinDate and the ID fields, so nothing here parses,
     * validates or formats a value; callers convert as needed.
     */
    private String UserUpdates = "";
    private String FriendPhotoExtEmail = "";
    private String Email = "";
    private String Firstname = "";
    private String Lastname = "";
    private String InvitationID = "";
    private String UserId = "";
    private String FriendID = "";
    private String Type = "";
    private String Status = "";
    private String JoinDate = "";
    private String Phone = "";
    private String MEM_ID = "";
    private String CurrentStatus = "";
    private String BusinessName = "";
    private String AffilationID = "";
    private String Category = "";
    private String utctimezone = "";
    private String imagePath= "";
    private String SubCategoryName = "";
    private String Bliss_Number = "";
    private String Nursing = "";

    public String getUserUpdates() {
        return UserUpdates;
    }

    /**
     * The parameter and the field differ only in the case of the first letter, so no this. is
     * needed. The same holds for the setters down to setPhone.
     */
    public void setUserUpdates (String userUpdates) {
        UserUpdates = userUpdates;
    }

    public String getFriendPhotoExtEmail() {
        return FriendPhotoExtEmail;
    }

    public void setFriendPhotoExtEmail (String friendPhotoExtEmail) {
        FriendPhotoExtEmail = friendPhotoExtEmail;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail (String email) {
        Email = email;
    }

    public String getFirstname() {
        return Firstname;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public String getLastname() {
        return Lastname;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public String getInvitationID() {
        return InvitationID;
    }

    public void setInvitationID(String invitationID) {
        InvitationID = invitationID;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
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

    public void setType (String type) {
        Type = type;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getJoinDate() {
        return JoinDate;
    }

    public void setJoinDate(String joinDate) {
        JoinDate = joinDate;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getMEM_ID(){
        return MEM_ID;
    }

    /**
     * From here on, the parameter has the field's exact name and shadows it, so this. is what
     * makes the assignment reach the field. Without it, the parameter would be assigned to itself
     * and the field would keep its old value.
     */
    public void setMEM_ID(String MEM_ID){
        this.MEM_ID = MEM_ID;
    }

    public String getCurrentStatus(){
        return CurrentStatus;
    }

    public void setCurrentStatus(String CurrentStatus){
        this.CurrentStatus = CurrentStatus;
    }

    public String getBusinessName(){
        return BusinessName;
    }

    public void setBusinessName(String BusinessName){
        this.BusinessName = BusinessName;
    }

    public String getAffilationID(){
        return AffilationID;
    }

    public void setAffilationID(String AffilationID){
        this.AffilationID = AffilationID;
    }

    public String getCategory(){
        return Category;
    }

    public void setCategory(String Category){
        this.Category = Category;
    }

    public String getUtctimezone(){
        return utctimezone;
    }

    public void setUtctimezone(String utctimezone){
        this.utctimezone = utctimezone;
    }

    public String getImagePath(){
        return imagePath;
    }

    public void setImagePath(String imagePath){
        this.imagePath = imagePath;
    }

    public String getSubCategoryName(){
        return SubCategoryName;
    }

    public void setSubCategoryName(String SubCategoryName){
        this.SubCategoryName = SubCategoryName;
    }

    public String getBliss_Number(){
        return Bliss_Number;
    }

    /**
     * The same Bliss_Number accessor pair appears in SystemDetails and TemporaryContactDetails.
     * Nothing links those instances, so keeping the values in step is up to the caller.
     */
    public void setBliss_Number(String Bliss_Number){
        this.Bliss_Number = Bliss_Number;
    }

    public String getNursing(){
        return Nursing;
    }

    public void setNursing(String Nursing){
        this.Nursing = Nursing;
    }
}
