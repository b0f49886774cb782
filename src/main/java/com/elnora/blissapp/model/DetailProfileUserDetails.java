/*
 * Holds one user's detail record as flat String fields read and written through plain accessors.
 * Identity, contact, emergency-contact, membership, registration, time-zone, location and date
 * values are all kept as raw text. No method parses, validates or derives one field from another.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class DetailProfileUserDetails implements Serializable{
	/**
	 * Every field is a String with no initializer, so each one reads null until its setter runs.
	 * Values such as Age, NoofLikes and Is_Active stay raw text, and nothing here converts or
	 * checks them. With only String fields, default Java serialization can write every field.
	 */
	private String BlissPortalID;
	private String Bliss_Number;
	private String Age;
	private String Gender;
	private String Email;
	private String Skype_id;
	private String Firstname;
	private String Lastname;
	private String Middlename;
	private String Category;
	private String MySelf;
	private String Phone;
	private String Emergency_Phone;
	private String Emergency_Name;
	private String NoofLikes;
	private String Is_Active;
	private String CurrentStatus;
	private String FaxNumber;
	private String UserChapter;
	private String MEM_CK;
	private String MEM_ID;
	private String LoginHandler;
	
	/**
	 * These accessors sit above the datecarebegan1 declaration. Java resolves fields regardless of
	 * their order in the class body, so moving the declaration does not affect them.
	 */
	public String getDatecarebegan1() {
		return datecarebegan1;
	}
	public void setDatecarebegan1(String datecarebegan1) {
		this.datecarebegan1 = datecarebegan1;
	}
	/**
	 * These are ordinary instance fields like those above, even though they are declared between
	 * methods.
	 */
	private String through_reg;
	private String Register_by;
	private String utctimezone;
	private String localetime;
	private String bscStatus;
	private String AffilationID;
	private String PatientLocation;
	/**
	 * DOB and birthDate are separate fields with their own accessors. Setting one never updates
	 * the other, so code that fills one cannot expect the other to follow.
	 */
	private String DOB;
	private String birthDate;
	private String RegistrationDate;
	private String datecarebegan1;
	private String chaptername;
	public String getChaptername() {
		return chaptername;
	}
	public void setChaptername(String chaptername) {
		this.chaptername = chaptername;
	}
	/**
	 * The customerhours field is declared after these accessors, which works for the same reason
	 * as datecarebegan1.
	 */
	public String getCustomerhours() {
		return customerhours;
	}
	public void setCustomerhours(String customerhours) {
		this.customerhours = customerhours;
	}
	private String customerhours;
	public String getBlissPortalID() {
		return BlissPortalID;
	}
	/**
	 * The capitalised field names let these setters assign without this, because the lower-case
	 * parameter is a different identifier. If a parameter were renamed to exactly match its field,
	 * the bare assignment would write the parameter to itself and leave the field unchanged.
	 */
	public void setBlissPortalID(String blissPortalID) {
		BlissPortalID = blissPortalID;
	}
	public String getBliss_Number() {
		return Bliss_Number;
	}
	public void setBliss_Number(String bliss_Number) {
		Bliss_Number = bliss_Number;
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
	public String getMiddlename() {
		return Middlename;
	}
	public void setMiddlename(String middlename) {
		Middlename = middlename;
	}
	public String getCategory() {
		return Category;
	}
	public void setCategory(String category) {
		Category = category;
	}
	public String getMySelf() {
		return MySelf;
	}
	public void setMySelf(String mySelf) {
		MySelf = mySelf;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getEmergency_Phone() {
		return Emergency_Phone;
	}
	public void setEmergency_Phone(String emergency_Phone) {
		Emergency_Phone = emergency_Phone;
	}
	public String getEmergency_Name() {
		return Emergency_Name;
	}
	public void setEmergency_Name(String emergency_Name) {
		Emergency_Name = emergency_Name;
	}
	public String getNoofLikes() {
		return NoofLikes;
	}
	public void setNoofLikes(String noofLikes) {
		NoofLikes = noofLikes;
	}
	public String getIs_Active() {
		return Is_Active;
	}
	public void setIs_Active(String is_Active) {
		Is_Active = is_Active;
	}
	public String getCurrentStatus() {
		return CurrentStatus;
	}
	public void setCurrentStatus(String currentStatus) {
		CurrentStatus = currentStatus;
	}
	public String getFaxNumber() {
		return FaxNumber;
	}
	public void setFaxNumber(String faxNumber) {
		FaxNumber = faxNumber;
	}
	public String getUserChapter() {
		return UserChapter;
	}
	public void setUserChapter(String userChapter) {
		UserChapter = userChapter;
	}
	public String getMEM_CK() {
		return MEM_CK;
	}
	/**
	 * The parameter mEM_CK differs from MEM_CK only in letter case, and that difference alone
	 * keeps the assignment aimed at the field.
	 */
	public void setMEM_CK(String mEM_CK) {
		MEM_CK = mEM_CK;
	}
	public String getMEM_ID() {
		return MEM_ID;
	}
	public void setMEM_ID(String mEM_ID) {
		MEM_ID = mEM_ID;
	}
	public String getLoginHandler() {
		return LoginHandler;
	}
	public void setLoginHandler(String loginHandler) {
		LoginHandler = loginHandler;
	}
	public String getThrough_reg() {
		return through_reg;
	}
	/**
	 * Here the parameter has the same name as the field, so this. is required to reach the field.
	 */
	public void setThrough_reg(String through_reg) {
		this.through_reg = through_reg;
	}
	public String getRegister_by() {
		return Register_by;
	}
	public void setRegister_by(String register_by) {
		Register_by = register_by;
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
	public void setAffilationID(String affilationID) {
		AffilationID = affilationID;
	}
	public String getPatientLocation() {
		return PatientLocation;
	}
	public void setPatientLocation(String patientLocation) {
		PatientLocation = patientLocation;
	}
	public String getDOB() {
		return DOB;
	}
	public void setDOB(String dOB) {
		DOB = dOB;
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
	public void setRegistrationDate(String registrationDate) {
		RegistrationDate = registrationDate;
	}
	
	
	
	

}
