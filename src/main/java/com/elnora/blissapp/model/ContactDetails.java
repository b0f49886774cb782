/*
 * Holds contact and address details as eighteen strings, each starting empty, so a getter returns
 * null only after its setter was given null. One group of fields covers Address1, Address2, City,
 * State, Zipcode and ZipExtension. A parallel group prefixed with P holds PAddress2, PCity,
 * PState, PZipcode and PZipExtension. Accessors pass values through with no validation or
 * formatting.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class ContactDetails   implements Serializable{

    private String Bliss_Number = "";
    private String Email = "";
    private String Skype_id = "";
    private String Phone = "";
    private String FaxNumber = "";
    /**
     * The time zone and local time are stored as separate text values. Nothing here converts
     * between them, so changing one does not update the other.
     */
    private String utctimezone = "";
    private String localetime = "";
    /**
     * Each setter in this address group touches only its own field. Changing City leaves State and
     * Zipcode as they were.
     */
    private String Address1 = "";
    private String Address2 = "";
    private String City = "";
    private String State = "";
    private String Zipcode = "";
    private String ZipExtension = "";
    /**
     * Each P-prefixed field is separate from its unprefixed counterpart. For example,
     * setPCity("x") leaves getCity() returning its old value.
     */
    private String PAddress2 = "";
    private String PCity = "";
    private String PState = "";
    private String PZipcode = "";
    private String PZipExtension = "";

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String bliss_Number) {
        Bliss_Number = bliss_Number;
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

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getFaxNumber() {
        return FaxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        FaxNumber = faxNumber;
    }

    public String getUtctimezone() {
        return utctimezone;
    }

    public void setUtctimezone(String utctimezone) {
        // Stores the zone string exactly as given, with no format check or conversion.
        this.utctimezone = utctimezone;
    }

    public String getLocaletime() {
        return localetime;
    }

    public void setLocaletime(String localetime) {
        this.localetime = localetime;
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

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        // Zipcode and ZipExtension are kept apart, so a full code such as 12345 plus 6789 has to
        // be built by joining the two strings.
        Zipcode = zipcode;
    }

    public String getZipExtension() {
        return ZipExtension;
    }

    public void setZipExtension(String zipExtension) {
        ZipExtension = zipExtension;
    }

    public String getPAddress2() {
        return PAddress2;
    }

    public void setPAddress2(String pAddress2) {
        PAddress2 = pAddress2;
    }

    public String getPCity() {
        return PCity;
    }

    public void setPCity(String pCity) {
        PCity = pCity;
    }

    public String getPState() {
        return PState;
    }

    public void setPState(String pState) {
        PState = pState;
    }

    public String getPZipcode() {
        return PZipcode;
    }

    public void setPZipcode(String pZipcode) {
        PZipcode = pZipcode;
    }

    public String getPZipExtension() {
        return PZipExtension;
    }

    public void setPZipExtension(String pZipExtension) {
        PZipExtension = pZipExtension;
    }
}
