/*
 * Mutable record of a care community member's profile: identifiers, name, address, insurance,
 * contact and category text, plus a detailsVisible flag. Every String field starts as an empty
 * string, so getters never return null unless a setter was given null. Values are only stored and
 * returned; nothing here converts, joins or checks them. It is not Serializable, unlike
 * CareCommMember, which holds many of the same field names.
 */
package com.elnora.blissapp.modules.careCommunity.models;

public class CareCommunityData {

	/**
	 * Several identifier fields follow, each a separate String with no link between them, so
	 * setting one never changes another.
	 */
	private String UserId = "";
	private String birthDate = "";
	private String InvitationID = "";
	private String Gender = "";
	private String BlissPortalID = "";
	private String Bliss_Number = "";
	/**
	 * Fields with capitals or underscores keep matching setters: setMEM_ID takes mEM_ID, which
	 * differs in case from MEM_ID and so assigns the field rather than the parameter.
	 */
	private String MEM_ID = "";
	private String Firstname = "";
	private String AffilationID = "";
	private String Lastname = "";
	/**
	 * Address parts are stored separately with no combined accessor. Code that builds one address
	 * line must join Address1, Address2, City, State, Zipcode and ZipExtension itself and skip the
	 * empty ones; otherwise an empty Address2 would leave a stray separator.
	 */
	private String Address1 = "";
	private String Address2 = "";
	private String JoinDate = "";
	private String AcceptedOn = "";
	private String State = "";
	private String Zipcode = "";
	private String ZipExtension = "";
	private String City = "";
	/**
	 * primaryinsurance and primaryinsurancenumber are independent strings; nothing keeps them both
	 * set or both empty.
	 */
	private String primaryinsurance = "";
	private String primaryinsurancenumber = "";
	private String Abbreviation = "";
	private String CurrentStatus = "";
	private String PhotoExt = "";
	private String VideoCall = "";
	private String Email = "";
	private String Skype_id = "";
	private String MySelf = "";
	private String imagePath = "";
	private String Business_Services = "";
	private String Category = "";
	private String BusinessName = "";
	private String SubCategoryName = "";

	/**
	 * The only boolean here; it starts true, so a fresh instance reports its details as visible
	 * until setDetailsVisible(false).
	 */
	private boolean detailsVisible = true;
	private String Phone = "";

	private String utctimezone = "";
	/**
	 * Age and birthDate are both plain strings set separately. Nothing derives Age from birthDate,
	 * so the two can disagree, for example an updated birthDate alongside a stale Age.
	 */
	private String Age = "";

	/**
	 * The two activity fields start empty and are stored as given; no method reads them together.
	 */
	private String featureongoingactivity = "";
	private String ongoingactivity = "";

	public String getUserId() {
		return UserId;
	}

	/**
	 * Setters assign the argument directly, so passing null replaces the empty-string default and
	 * the matching getter then returns null.
	 */
	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getInvitationID() {
		return InvitationID;
	}

	public void setInvitationID(String invitationID) {
		InvitationID = invitationID;
	}

	public String getGender() {
		return Gender;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	public String getBlissPortalID() {
		return BlissPortalID;
	}

	public void setBlissPortalID(String blissPortalID) {
		BlissPortalID = blissPortalID;
	}

	public String getBliss_Number() {
		return Bliss_Number;
	}

	public void setBliss_Number(String bliss_Number) {
		Bliss_Number = bliss_Number;
	}

	public String getMEM_ID() {
		return MEM_ID;
	}

	/**
	 * The parameter name mEM_ID lowercases only the first letter; renaming it to MEM_ID would
	 * shadow the field and leave the field unchanged.
	 */
	public void setMEM_ID(String mEM_ID) {
		MEM_ID = mEM_ID;
	}

	public String getFirstname() {
		return Firstname;
	}

	public void setFirstname(String firstname) {
		Firstname = firstname;
	}

	public String getAffilationID() {
		return AffilationID;
	}

	public void setAffilationID(String affilationID) {
		AffilationID = affilationID;
	}

	public String getLastname() {
		return Lastname;
	}

	public void setLastname(String lastname) {
		Lastname = lastname;
	}

	public String getAddress1() {
		return Address1;
	}

	public void setAddress1(String address1) {
		Address1 = address1;
	}

	public String getAddress2() {
		return Address2;
	}

	public void setAddress2(String address2) {
		Address2 = address2;
	}

	public String getJoinDate() {
		return JoinDate;
	}

	public void setJoinDate(String joinDate) {
		JoinDate = joinDate;
	}

	public String getAcceptedOn() {
		return AcceptedOn;
	}

	public void setAcceptedOn(String acceptedOn) {
		AcceptedOn = acceptedOn;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getZipcode() {
		return Zipcode;
	}

	public void setZipcode(String zipcode) {
		Zipcode = zipcode;
	}

	public String getZipExtension() {
		return ZipExtension;
	}

	public void setZipExtension(String zipExtension) {
		ZipExtension = zipExtension;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getPrimaryinsurance() {
		return primaryinsurance;
	}

	public void setPrimaryinsurance(String primaryinsurance) {
		this.primaryinsurance = primaryinsurance;
	}

	public String getPrimaryinsurancenumber() {
		return primaryinsurancenumber;
	}

	public void setPrimaryinsurancenumber(String primaryinsurancenumber) {
		this.primaryinsurancenumber = primaryinsurancenumber;
	}

	public String getAbbreviation() {
		return Abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		Abbreviation = abbreviation;
	}

	public String getCurrentStatus() {
		return CurrentStatus;
	}

	public void setCurrentStatus(String currentStatus) {
		CurrentStatus = currentStatus;
	}

	public String getPhotoExt() {
		return PhotoExt;
	}

	public void setPhotoExt(String photoExt) {
		PhotoExt = photoExt;
	}

	public String getVideoCall() {
		return VideoCall;
	}

	public void setVideoCall(String videoCall) {
		VideoCall = videoCall;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getSkype_id() {
		return Skype_id;
	}

	public void setSkype_id(String skype_id) {
		Skype_id = skype_id;
	}

	public String getMySelf() {
		return MySelf;
	}

	public void setMySelf(String mySelf) {
		MySelf = mySelf;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getBusiness_Services() {
		return Business_Services;
	}

	public void setBusiness_Services(String business_Services) {
		Business_Services = business_Services;
	}

	public String getCategory() {
		return Category;
	}

	public void setCategory(String category) {
		Category = category;
	}

	public String getBusinessName() {
		return BusinessName;
	}

	public void setBusinessName(String businessName) {
		BusinessName = businessName;
	}

	public String getSubCategoryName() {
		return SubCategoryName;
	}

	public void setSubCategoryName(String subCategoryName) {
		SubCategoryName = subCategoryName;
	}

	/**
	 * isDetailsVisible uses the boolean is prefix, while every other getter here uses get.
	 */
	public boolean isDetailsVisible() {
		return detailsVisible;
	}

	public void setDetailsVisible(boolean detailsVisible) {
		this.detailsVisible = detailsVisible;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	/**
	 * utctimezone is kept as free text; nothing here parses it into an offset or validates its
	 * form.
	 */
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
}
