/*
 * Serializable bean for one member of a care community, mixing text attributes with two boolean
 * flags, selected and detailsVisible. Fields declared up to imagePath, plus lastlogin, have no
 * initializer and are null until set. Those from utctimezone through requestquickmeeting start as
 * empty strings, so null checks matter only for the first group and lastlogin. selected starts
 * false and detailsVisible starts true.
 */
package com.elnora.blissapp.modules.careCommunity.models;

import java.io.Serializable;

/**
 * As no serialVersionUID is declared, the serialized form depends on the exact field set, and
 * changing fields breaks reading instances serialized before the change.
 */
public class CareCommMember implements Serializable {

	private String Bliss_Number;
	private String BusinessName;
	private String CurrentStatus;
	private String Email;
	private String FaxNumber;
	private String Firstname;
	private String FriendID;
	private String FriendPhotoExt;
	private String InvitationID;
	private String IsFaxVerified;
	private String Lastname;
	private String nametitle;
	private String Phone;
	private String Skype_id;
	private String specialty;
	private String SubCategoryName;
	/**
	 * Type is capitalised while its setter parameter type is not, so Type = type; writes the field
	 * rather than assigning the parameter to itself.
	 */
	private String Type;
	private String imagePath;

	/**
	 * Starts false, so a new member is unselected until setSelected(true); nothing here ties it to
	 * any other field.
	 */
	private boolean selected = false;

	private String utctimezone = "";
	/**
	 * Age is a String kept apart from birthDate. Nothing here derives one from the other, so the
	 * two can disagree if only one is set.
	 */
	private String Age = "";
	private String Gender = "";

	private String birthDate = "";
	/**
	 * Defaults to true, the opposite of selected, so a new member reports its details as visible
	 * until setDetailsVisible(false).
	 */
	private boolean detailsVisible = true;

	/**
	 * These four strings start empty rather than null. Their accessors below appear in a different
	 * order from the declarations, with deletestatus after the two activity fields.
	 */
	private String deletestatus = "";
	private String featureongoingactivity = "";
	private String ongoingactivity = "";
	private String requestquickmeeting = "";

	/**
	 * Declared without a default, so unlike the empty-string fields just above, it is null until
	 * setLastlogin runs.
	 */
	private String lastlogin;

	public String getBliss_Number() {
		return Bliss_Number;
	}

	public void setBliss_Number(String bliss_Number) {
		Bliss_Number = bliss_Number;
	}

	public String getBusinessName() {
		return BusinessName;
	}

	public void setBusinessName(String businessName) {
		BusinessName = businessName;
	}

	public String getCurrentStatus() {
		return CurrentStatus;
	}

	public void setCurrentStatus(String currentStatus) {
		CurrentStatus = currentStatus;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getFaxNumber() {
		return FaxNumber;
	}

	public void setFaxNumber(String faxNumber) {
		FaxNumber = faxNumber;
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

	public String getIsFaxVerified() {
		return IsFaxVerified;
	}

	public void setIsFaxVerified(String isFaxVerified) {
		IsFaxVerified = isFaxVerified;
	}

	public String getLastname() {
		return Lastname;
	}

	public void setLastname(String lastname) {
		Lastname = lastname;
	}

	public String getNametitle() {
		return nametitle;
	}

	public void setNametitle(String nametitle) {
		this.nametitle = nametitle;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getSkype_id() {
		return Skype_id;
	}

	public void setSkype_id(String skype_id) {
		Skype_id = skype_id;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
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

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * Boolean accessors use the is prefix, giving bean properties named selected and
	 * detailsVisible.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getUtctimezone() {
		return utctimezone;
	}

	public void setUtctimezone(String utctimezone) {
		this.utctimezone = utctimezone;
	}

	public String getAge() {
		return Age;
	}

	public void setAge(String age) {
		Age = age;
	}

	public String getGender() {
		return Gender;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public boolean isDetailsVisible() {
		return detailsVisible;
	}

	public void setDetailsVisible(boolean detailsVisible) {
		this.detailsVisible = detailsVisible;
	}

	public String getFeatureongoingactivity() {
		return featureongoingactivity;
	}

	public void setFeatureongoingactivity(String featureongoingactivity) {
		this.featureongoingactivity = featureongoingactivity;
	}

	public String getOngoingactivity() {
		return ongoingactivity;
	}

	public void setOngoingactivity(String ongoingactivity) {
		this.ongoingactivity = ongoingactivity;
	}

	public String getDeletestatus() {
		return deletestatus;
	}

	public void setDeletestatus(String deletestatus) {
		this.deletestatus = deletestatus;
	}

	public String getRequestquickmeeting() {
		return requestquickmeeting;
	}

	public void setRequestquickmeeting(String requestquickmeeting) {
		this.requestquickmeeting = requestquickmeeting;
	}

	public String getLastlogin() {
		return lastlogin;
	}

	public void setLastlogin(String lastlogin) {
		this.lastlogin = lastlogin;
	}
}
