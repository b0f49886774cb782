/*
 * Holds one user-details record as string fields with plain getters and setters. Every field,
 * including values that read like numbers, flags or dates, is kept as text and starts as "".
 * Nothing is parsed, validated or converted, so callers that need an int, boolean or date must
 * parse the string themselves and handle "" or malformed text. Instances form the userdetails
 * array of DetailedProfileResponse.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

public class DetailedProfileUserDetails {
	private String BlissPortalID = "";
	private String Bliss_Number = "";
	/**
	 * Age is stored as a String. Code that needs arithmetic must parse it, and parsing the default
	 * "" with Integer.parseInt throws NumberFormatException.
	 */
	private String Age = "";
	private String Gender = "";
	private String Email = "";
	private String Skype_id = "";
	private String Firstname = "";
	private String Lastname = "";
	private String Middlename = "";
	private String Category = "";
	private String MySelf = "";
	private String Phone = "";
	private String Emergency_Phone = "";
	private String Emergency_Name = "";
	/**
	 * Is_Active is a String, not a boolean, so comparisons must be string comparisons against
	 * whatever values the data uses.
	 */
	private String Is_Active = "";
	/**
	 * NoofLikes is a count held as text and needs the same parsing care as Age.
	 */
	private String NoofLikes = "";
	private String CurrentStatus = "";
	private String FaxNumber = "";
	private String UserChapter = "";
	private String MEM_ID = "";
	private String MEM_CK = "";
	private String LoginHandler = "";
	private String through_reg = "";
	private String Register_by = "";
	/**
	 * utctimezone and localetime are plain strings. This class does no time-zone conversion
	 * between them.
	 */
	private String utctimezone = "";
	private String localetime = "";
	private String bscStatus = "";
	private String AffilationID = "";
	private String PatientLocation = "";
	/**
	 * DOB and birthDate are two independent fields, and setting one leaves the other at its
	 * previous value. For example, setDOB("x") leaves getBirthDate() returning "".
	 */
	private String DOB = "";
	private String birthDate = "";
	/**
	 * RegistrationDate and datecarebegan1 are unparsed text, and any date format is set by whoever
	 * fills them.
	 */
	private String RegistrationDate = "";
	private String datecarebegan1 = "";
	private String chaptername = "";
	private String customerhours = "";

	/**
	 * last_login, preference and primarycaregiver are declared apart from the main block. Their
	 * accessors come before preference and primarycaregiver are declared, which Java allows
	 * because fields resolve regardless of order.
	 */
	private String last_login = "";

	public String getLast_login() {
		return last_login;
	}

	public void setLast_login(String last_login) {
		this.last_login = last_login;
	}

	/**
	 * Returns the preference field declared further down, "" on a new instance.
	 */
	public String getPreference() {
		return preference;
	}

	public void setPreference(String preference) {
		this.preference = preference;
	}

	public String getPrimarycaregiver() {
		return primarycaregiver;
	}

	public void setPrimarycaregiver(String primarycaregiver) {
		this.primarycaregiver = primarycaregiver;
	}

	/**
	 * Both fields default to "" like the rest, so their getters return "" until set.
	 */
	private String preference = "";
	private String primarycaregiver = "";

	/**
	 * BlissPortalID and Bliss_Number are separate fields, and setting one does not fill the other.
	 */
	public String getBlissPortalID() {
		return BlissPortalID;
	}

	public void setBlissPortalID(String value) {
		this.BlissPortalID = value;
	}

	public String getBliss_Number() {
		return Bliss_Number;
	}

	public void setBliss_Number(String value) {
		this.Bliss_Number = value;
	}

	public String getAge() {
		return Age;
	}

	public void setAge(String value) {
		this.Age = value;
	}

	public String getGender() {
		return Gender;
	}

	public void setGender(String value) {
		this.Gender = value;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String value) {
		this.Email = value;
	}

	public String getSkype_id() {
		return Skype_id;
	}

	public void setSkype_id(String value) {
		this.Skype_id = value;
	}

	public String getFirstname() {
		return Firstname;
	}

	public void setFirstname(String value) {
		this.Firstname = value;
	}

	public String getLastname() {
		return Lastname;
	}

	public void setLastname(String value) {
		this.Lastname = value;
	}

	public String getMiddlename() {
		return Middlename;
	}

	public void setMiddlename(String value) {
		this.Middlename = value;
	}

	public String getCategory() {
		return Category;
	}

	public void setCategory(String value) {
		this.Category = value;
	}

	public String getMySelf() {
		return MySelf;
	}

	public void setMySelf(String value) {
		this.MySelf = value;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String value) {
		this.Phone = value;
	}

	public String getEmergency_Phone() {
		return Emergency_Phone;
	}

	public void setEmergency_Phone(String value) {
		this.Emergency_Phone = value;
	}

	public String getEmergency_Name() {
		return Emergency_Name;
	}

	public void setEmergency_Name(String value) {
		this.Emergency_Name = value;
	}

	public String getIs_Active() {
		return Is_Active;
	}

	public void setIs_Active(String value) {
		this.Is_Active = value;
	}

	public String getNoofLikes() {
		return NoofLikes;
	}

	public void setNoofLikes(String value) {
		this.NoofLikes = value;
	}

	public String getCurrentStatus() {
		return CurrentStatus;
	}

	public void setCurrentStatus(String value) {
		this.CurrentStatus = value;
	}

	public String getFaxNumber() {
		return FaxNumber;
	}

	public void setFaxNumber(String value) {
		this.FaxNumber = value;
	}

	public String getUserChapter() {
		return UserChapter;
	}

	public void setUserChapter(String value) {
		this.UserChapter = value;
	}

	/**
	 * MEM_ID and MEM_CK are stored and returned unchanged with no checks.
	 */
	public String getMEM_ID() {
		return MEM_ID;
	}

	public void setMEM_ID(String value) {
		this.MEM_ID = value;
	}

	public String getMEM_CK() {
		return MEM_CK;
	}

	public void setMEM_CK(String value) {
		this.MEM_CK = value;
	}

	public String getLoginHandler() {
		return LoginHandler;
	}

	public void setLoginHandler(String value) {
		this.LoginHandler = value;
	}

	/**
	 * The accessors for through_reg and Register_by follow the same plain pattern as the rest of
	 * the class.
	 */
	public String getThrough_reg() {
		return through_reg;
	}

	public void setThrough_reg(String through_reg) {
		this.through_reg = through_reg;
	}

	public String getRegister_by() {
		return Register_by;
	}

	public void setRegister_by(String value) {
		this.Register_by = value;
	}

	public String getUtctimezone() {
		return utctimezone;
	}

	public void setUtctimezone(String utctimezone) {
		this.utctimezone = utctimezone;
	}

	public String getLocaletime() {
		return localetime;
	}

	public void setLocaletime(String localetime) {
		this.localetime = localetime;
	}

	public String getBscStatus() {
		return bscStatus;
	}

	public void setBscStatus(String bscStatus) {
		this.bscStatus = bscStatus;
	}

	public String getAffilationID() {
		return AffilationID;
	}

	public void setAffilationID(String value) {
		this.AffilationID = value;
	}

	public String getPatientLocation() {
		return PatientLocation;
	}

	public void setPatientLocation(String value) {
		this.PatientLocation = value;
	}

	public String getDOB() {
		return DOB;
	}

	public void setDOB(String value) {
		this.DOB = value;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getRegistrationDate() {
		return RegistrationDate;
	}

	public void setRegistrationDate(String value) {
		this.RegistrationDate = value;
	}

	public String getDatecarebegan1() {
		return datecarebegan1;
	}

	public void setDatecarebegan1(String datecarebegan1) {
		this.datecarebegan1 = datecarebegan1;
	}

	public String getChaptername() {
		return chaptername;
	}

	public void setChaptername(String chaptername) {
		this.chaptername = chaptername;
	}

	public String getCustomerhours() {
		return customerhours;
	}

	public void setCustomerhours(String customerhours) {
		this.customerhours = customerhours;
	}
}
