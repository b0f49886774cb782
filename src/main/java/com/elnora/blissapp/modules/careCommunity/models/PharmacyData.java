/*
 * Flat holder for one pharmacy record whose thirteen String fields all start empty, so no getter
 * returns null unless a setter stored null.
 */
package com.elnora.blissapp.modules.careCommunity.models;

public class PharmacyData {

	private String ID = "";
	private String Name = "";
	private String Addr1 = "";
	private String City = "";
	private String State = "";
	private String Zip = "";
	private String Phone = "";
	private String Fax = "";
	/**
	 * Longitude and Latitude are text, so code that needs numbers must parse them first.
	 * Double.parseDouble on the empty default throws NumberFormatException, so check for empty
	 * before parsing.
	 */
	private String Longitude = "";
	private String Latitude = "";
	/**
	 * LLData and Current are stored as given, with no link to the coordinate fields; setting one
	 * leaves the others unchanged.
	 */
	private String LLData = "";
	private String Current = "";
	private String SureacriptID = "";

	public String getID() {
		return ID;
	}

	/**
	 * The parameter iD differs from ID only in case, so the assignment writes the field; the same
	 * holds for lLData in setLLData.
	 */
	public void setID(String iD) {
		ID = iD;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getAddr1() {
		return Addr1;
	}

	public void setAddr1(String addr1) {
		Addr1 = addr1;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getZip() {
		return Zip;
	}

	public void setZip(String zip) {
		Zip = zip;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getFax() {
		return Fax;
	}

	public void setFax(String fax) {
		Fax = fax;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getLLData() {
		return LLData;
	}

	public void setLLData(String lLData) {
		LLData = lLData;
	}

	public String getCurrent() {
		return Current;
	}

	public void setCurrent(String current) {
		Current = current;
	}

	public String getSureacriptID() {
		return SureacriptID;
	}

	public void setSureacriptID(String sureacriptID) {
		SureacriptID = sureacriptID;
	}
}
