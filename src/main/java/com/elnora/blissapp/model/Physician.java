/*
 * Holds a profile record as String fields: name, contact and category data, acceptance and
 * rejection details, and a group of Share-prefixed values. No field has an initializer, so each
 * getter returns null until its setter runs, unlike PhysiciansInfo, which starts its fields as "".
 * Each accessor reads or writes one field with no validation, so whatever text the caller supplies
 * is stored as given. The class is Serializable and every field is a String, so default
 * serialization covers the whole object.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class Physician implements Serializable
{
	/**
	 * Date values such as this one, JoinDate and RejectedDate are plain text; no format is
	 * enforced here, so any parsing happens in the caller.
	 */
	private String AcceptedOn;
	private String FriendID;
    private String  FriendPhotoExt;
    private String Firstname;
    private String Lastname;
    private String Email ;
    private String Type;
    private String SubCategoryName;
    private String  Status;
    /**
     * Phone is stored exactly as set, so any spaces or punctuation in it are kept.
     */
    private String  Phone;
    private String  InvitationID;
    private String JoinDate;
	/**
	 * IssRejected and IsDeleted are Strings, not booleans, so checks compare text with equals;
	 * because they start as null, calling equals on the getter's result throws
	 * NullPointerException until a value is set, while putting the constant on the left of equals
	 * avoids that.
	 */
	private String  IssRejected;
	private String rejectcomment;
	private String  IsDeleted;
	private String PersonelText;
	private String  Bliss_UserNetwork;
	private String   UserId;
	private String RejectedDate;
	/**
	 * Each Share field is an independent String; nothing here ties one to another or to Status, so
	 * setting one leaves the rest unchanged.
	 */
	private String SharePersonel;
	private String ShareCommunication;
	private String ShareInsurance;
	private String ShareHealthcard;
	private  String  ShareMedical;
	private  String   ShareWeeklyschedule;
	private  String  ShareTodo;
	private String   ShareEpisodeSummary;
	private String   ShareGoals;
	private String   ShareFiles;
	private String   ShareLab;
	private String  SharePcp;
	private String  ShareReminder;
	private String  ShareVideos;
	private String  Shareconference;
	private String UserCategoryID;
	private String  UserSubCategoryID;
	private String  SubCategoryDescription;
	private String  show_dd;
	private String  specialty;
	private String  UserUpdates;
	
	/**
	 * Accessors follow the case-insensitive alphabetical order of the field names rather than
	 * their declaration order.
	 */
	public String getAcceptedOn() {
		return AcceptedOn;
	}
	public void setAcceptedOn(String acceptedOn) {
		// The parameter differs from the field only in its first letter's case, and Java names are
		// case-sensitive, so acceptedOn and AcceptedOn are distinct and the assignment reaches the
		// field without this.
		AcceptedOn = acceptedOn;
	}
	public String getBliss_UserNetwork() {
		return Bliss_UserNetwork;
	}
	public void setBliss_UserNetwork(String bliss_UserNetwork) {
		Bliss_UserNetwork = bliss_UserNetwork;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getFirstname() {
		return Firstname;
	}
	public void setFirstname(String firstname) {
		Firstname = firstname;
	}
	public String getFriendID() {
		return FriendID;
	}
	public void setFriendID(String friendID) {
		FriendID = friendID;
	}
	public String getFriendPhotoExt() {
		return FriendPhotoExt;
	}
	public void setFriendPhotoExt(String friendPhotoExt) {
		FriendPhotoExt = friendPhotoExt;
	}
	public String getInvitationID() {
		return InvitationID;
	}
	public void setInvitationID(String invitationID) {
		InvitationID = invitationID;
	}
	public String getIsDeleted() {
		return IsDeleted;
	}
	public void setIsDeleted(String isDeleted) {
		IsDeleted = isDeleted;
	}
	public String getIssRejected() {
		return IssRejected;
	}
	public void setIssRejected(String issRejected) {
		IssRejected = issRejected;
	}
	public String getJoinDate() {
		return JoinDate;
	}
	public void setJoinDate(String joinDate) {
		JoinDate = joinDate;
	}
	public String getLastname() {
		return Lastname;
	}
	public void setLastname(String lastname) {
		Lastname = lastname;
	}
	public String getPersonelText() {
		return PersonelText;
	}
	public void setPersonelText(String personelText) {
		PersonelText = personelText;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getRejectcomment() {
		return rejectcomment;
	}
	public void setRejectcomment(String rejectcomment) {
		// Here the parameter has exactly the field's name, so this. is required; dropping it would
		// assign the parameter to itself and leave the field null.
		this.rejectcomment = rejectcomment;
	}
	public String getRejectedDate() {
		return RejectedDate;
	}
	public void setRejectedDate(String rejectedDate) {
		RejectedDate = rejectedDate;
	}
	public String getShareCommunication() {
		return ShareCommunication;
	}
	public void setShareCommunication(String shareCommunication) {
		ShareCommunication = shareCommunication;
	}
	public String getShareconference() {
		return Shareconference;
	}
	public void setShareconference(String shareconference) {
		Shareconference = shareconference;
	}
	public String getShareEpisodeSummary() {
		return ShareEpisodeSummary;
	}
	public void setShareEpisodeSummary(String shareEpisodeSummary) {
		ShareEpisodeSummary = shareEpisodeSummary;
	}
	public String getShareFiles() {
		return ShareFiles;
	}
	public void setShareFiles(String shareFiles) {
		ShareFiles = shareFiles;
	}
	public String getShareGoals() {
		return ShareGoals;
	}
	public void setShareGoals(String shareGoals) {
		ShareGoals = shareGoals;
	}
	public String getShareHealthcard() {
		return ShareHealthcard;
	}
	public void setShareHealthcard(String shareHealthcard) {
		ShareHealthcard = shareHealthcard;
	}
	public String getShareInsurance() {
		return ShareInsurance;
	}
	public void setShareInsurance(String shareInsurance) {
		ShareInsurance = shareInsurance;
	}
	public String getShareLab() {
		return ShareLab;
	}
	public void setShareLab(String shareLab) {
		ShareLab = shareLab;
	}
	public String getShareMedical() {
		return ShareMedical;
	}
	public void setShareMedical(String shareMedical) {
		ShareMedical = shareMedical;
	}
	public String getSharePcp() {
		return SharePcp;
	}
	public void setSharePcp(String sharePcp) {
		SharePcp = sharePcp;
	}
	public String getSharePersonel() {
		return SharePersonel;
	}
	public void setSharePersonel(String sharePersonel) {
		SharePersonel = sharePersonel;
	}
	public String getShareReminder() {
		return ShareReminder;
	}
	public void setShareReminder(String shareReminder) {
		ShareReminder = shareReminder;
	}
	public String getShareTodo() {
		return ShareTodo;
	}
	public void setShareTodo(String shareTodo) {
		ShareTodo = shareTodo;
	}
	public String getShareVideos() {
		return ShareVideos;
	}
	public void setShareVideos(String shareVideos) {
		ShareVideos = shareVideos;
	}
	public String getShareWeeklyschedule() {
		return ShareWeeklyschedule;
	}
	public void setShareWeeklyschedule(String shareWeeklyschedule) {
		ShareWeeklyschedule = shareWeeklyschedule;
	}
	public String getShow_dd() {
		return show_dd;
	}
	public void setShow_dd(String show_dd) {
		this.show_dd = show_dd;
	}
	public String getSpecialty() {
		return specialty;
	}
	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}
	/**
	 * Status is plain text; nothing here changes it when IssRejected, IsDeleted or RejectedDate is
	 * set, so keeping them consistent is up to the caller.
	 */
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getSubCategoryDescription() {
		return SubCategoryDescription;
	}
	public void setSubCategoryDescription(String subCategoryDescription) {
		SubCategoryDescription = subCategoryDescription;
	}
	public String getSubCategoryName() {
		return SubCategoryName;
	}
	public void setSubCategoryName(String subCategoryName) {
		SubCategoryName = subCategoryName;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getUserCategoryID() {
		return UserCategoryID;
	}
	public void setUserCategoryID(String userCategoryID) {
		UserCategoryID = userCategoryID;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		// UserId and FriendID are separate fields; setting one does not update the other.
		UserId = userId;
	}
	public String getUserSubCategoryID() {
		return UserSubCategoryID;
	}
	public void setUserSubCategoryID(String userSubCategoryID) {
		UserSubCategoryID = userSubCategoryID;
	}
	public String getUserUpdates() {
		return UserUpdates;
	}
	public void setUserUpdates(String userUpdates) {
		// Like every other field, UserUpdates has no default, so a Physician serialized before any
		// setter runs writes every field as null.
		UserUpdates = userUpdates;
	}

}
