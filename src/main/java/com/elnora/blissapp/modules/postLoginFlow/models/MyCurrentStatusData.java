/*
 * Holds an address, a contact email and a primary phone, plus location and timezone values of type
 * DataObjects, all read and written through getters and setters. The string fields start empty, so
 * their getters return non-null until a setter is given null. Setters store values as given, with
 * no checks or trimming.
 */
package com.elnora.blissapp.modules.postLoginFlow.models;

public class MyCurrentStatusData {
    private String Address1 = "";
    private String Address2 = "";
    private String City = "";
    private String State = "";
    private String Zipcode = "";
    private String ZipExtension = "";
    private String Email = "";
    private String primaryphone = "";
    /**
     * Unlike the strings, location and timezone start null, so callers must check them before use.
     */
    private DataObjects location;
    private DataObjects timezone;

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String value) {
        Address1 = value;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String value) {
        Address2 = value;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String value) {
        City = value;
    }

    public String getState() {
        return State;
    }

    public void setState(String value) {
        State = value;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String value) {
        Zipcode = value;
    }

    public String getZipExtension() {
        return ZipExtension;
    }

    public void setZipExtension(String value) {
        ZipExtension = value;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String value) {
        Email = value;
    }

    public String getPrimaryphone() {
        return primaryphone;
    }

    public void setPrimaryphone(String primaryphone) {
        this.primaryphone = primaryphone;
    }

    public DataObjects getLocation() {
        return location;
    }

    public void setLocation(DataObjects location) {
        this.location = location;
    }

    public DataObjects getTimezone() {
        return timezone;
    }

    public void setTimezone(DataObjects timezone) {
        this.timezone = timezone;
    }
}
