/*
 * Holds one customer-info record as a flat set of string properties, each with a plain getter and
 * setter and no other logic. Every field starts as the empty string, so a new instance returns ""
 * from any getter until a setter stores something else. Setters store whatever they are given,
 * null included, without trimming or checks. Instances of this class are the element type of the
 * customerinfo array in DetailedProfileResponse.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and every field begins
 * at its "" initializer.
 */
public class DetailedProfileCustomerInfo {
	/**
	 * A field named Bliss_Number also exists in DetailedProfileUserDetails and HealthConditions.
	 * Nothing in these classes links the values; any matching is done by callers.
	 */
	private String Bliss_Number = "";
	private String Address1 = "";
	private String Address2 = "";
	private String City = "";
	private String State = "";
	private String Zipcode = "";
	/**
	 * The P-prefixed fields mirror the unprefixed Address1 through ZipExtension set one for one.
	 * They are stored separately, and a setter on one set never changes the other.
	 */
	private String PAddress1 = "";
	private String PAddress2 = "";
	private String PCity = "";
	private String PState = "";
	private String PZipcode = "";
	/**
	 * PZipExtension is kept apart from PZipcode, just as ZipExtension is kept apart from Zipcode.
	 * Joining the two parts for display is left to callers.
	 */
	private String PZipExtension = "";
	private String PatientSuffix = "";
	private String homephone = "";
	private String otherphone = "";
	/**
	 * ZipExtension is declared here, away from Zipcode, but its accessors follow the same pattern
	 * and field order has no effect on behaviour.
	 */
	private String ZipExtension = "";
	private String martialstatus = "";
	private String Religion = "";
	private String Ethnicity = "";
	/**
	 * Declared ahead of the location field it reads. Java resolves the field regardless of
	 * declaration order, so the getter returns "" on a new instance.
	 */
	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Defaults to "" like the other fields, so getLocation never returns null unless null is
	 * passed to setLocation.
	 */
	private String location = "";
	private String primarylanguage = "";
	private String verballang = "";
	private String Communicativelang = "";
	private String langtranslator = "";
	private String bithplace = "";
	private String liveswith = "";
	private String HomeName = "";
	private String PhotoExt = "";

	/**
	 * Each getter returns the stored reference unchanged. An empty string means either no value
	 * was ever set or an empty value was set, and the two cases cannot be told apart.
	 */
	public String getBliss_Number() {
		return Bliss_Number;
	}

	public void setBliss_Number(String value) {
		this.Bliss_Number = value;
	}

	public String getAddress1() {
		return Address1;
	}

	public void setAddress1(String value) {
		this.Address1 = value;
	}

	public String getAddress2() {
		return Address2;
	}

	public void setAddress2(String value) {
		this.Address2 = value;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String value) {
		this.City = value;
	}

	public String getState() {
		return State;
	}

	public void setState(String value) {
		this.State = value;
	}

	public String getZipcode() {
		return Zipcode;
	}

	public void setZipcode(String value) {
		this.Zipcode = value;
	}

	public String getPAddress1() {
		return PAddress1;
	}

	public void setPAddress1(String value) {
		this.PAddress1 = value;
	}

	public String getPAddress2() {
		return PAddress2;
	}

	public void setPAddress2(String value) {
		this.PAddress2 = value;
	}

	public String getPCity() {
		return PCity;
	}

	public void setPCity(String value) {
		this.PCity = value;
	}

	public String getPState() {
		return PState;
	}

	public void setPState(String value) {
		this.PState = value;
	}

	public String getPZipcode() {
		return PZipcode;
	}

	public void setPZipcode(String value) {
		this.PZipcode = value;
	}

	public String getPZipExtension() {
		return PZipExtension;
	}

	public void setPZipExtension(String value) {
		this.PZipExtension = value;
	}

	public String getPatientSuffix() {
		return PatientSuffix;
	}

	public void setPatientSuffix(String value) {
		this.PatientSuffix = value;
	}

	public String getHomephone() {
		return homephone;
	}

	public void setHomephone(String homephone) {
		this.homephone = homephone;
	}

	public String getOtherphone() {
		return otherphone;
	}

	public void setOtherphone(String otherphone) {
		this.otherphone = otherphone;
	}

	public String getZipExtension() {
		return ZipExtension;
	}

	public void setZipExtension(String value) {
		this.ZipExtension = value;
	}

	/**
	 * Returns the martialstatus field under the same spelling the getter name uses.
	 */
	public String getMartialstatus() {
		return martialstatus;
	}

	public void setMartialstatus(String martialstatus) {
		this.martialstatus = martialstatus;
	}

	public String getReligion() {
		return Religion;
	}

	public void setReligion(String value) {
		this.Religion = value;
	}

	public String getEthnicity() {
		return Ethnicity;
	}

	public void setEthnicity(String value) {
		this.Ethnicity = value;
	}

	public String getPrimarylanguage() {
		return primarylanguage;
	}

	public void setPrimarylanguage(String primarylanguage) {
		this.primarylanguage = primarylanguage;
	}

	public String getVerballang() {
		return verballang;
	}

	public void setVerballang(String verballang) {
		this.verballang = verballang;
	}

	public String getCommunicativelang() {
		return Communicativelang;
	}

	public void setCommunicativelang(String value) {
		this.Communicativelang = value;
	}

	public String getLangtranslator() {
		return langtranslator;
	}

	public void setLangtranslator(String langtranslator) {
		this.langtranslator = langtranslator;
	}

	/**
	 * Returns the bithplace field under the same spelling the getter name uses.
	 */
	public String getBithplace() {
		return bithplace;
	}

	public void setBithplace(String bithplace) {
		this.bithplace = bithplace;
	}

	public String getLiveswith() {
		return liveswith;
	}

	public void setLiveswith(String liveswith) {
		this.liveswith = liveswith;
	}

	public String getHomeName() {
		return HomeName;
	}

	public void setHomeName(String value) {
		this.HomeName = value;
	}

	/**
	 * PhotoExt is returned as stored, with no check on its contents or format.
	 */
	public String getPhotoExt() {
		return PhotoExt;
	}

	public void setPhotoExt(String value) {
		this.PhotoExt = value;
	}
}
