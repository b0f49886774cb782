/*
 * Holds one login-history record as plain strings, with a getter and setter for each field, and
 * LogHistoryAdapter reads these fields to fill a row. Every field starts as an empty string, so a
 * getter returns null only after its setter has been given null.
 */
package com.elnora.blissapp.modules.login.model;

public class LogHistoryData {
    private String Id = "";
    private String IpAddress = "";
    /**
     * Login and logout times are kept as raw text. The adapter passes them to
     * Utils.convertLongDateFormat, which can throw ParseException, so the format stored here
     * decides whether the row shows a date.
     */
    private String LoginTime = "";
    private String LogoutTime = "";
    private String Bliss_Number = "";
    private String BrowserDetail = "";
    private String Lastname = "";
    /**
     * The adapter shows receivername on the row's name line and puts receiveraffiliation_code in
     * parentheses after Lastname.
     */
    private String receivername = "";
    private String receiveraffiliation_code = "";
    /**
     * Image URL for the row's icon. A value containing images/untitled.bmp makes the adapter show
     * its bundled default image instead of loading the URL.
     */
    private String receiverimage = "";
    private String Firstname = "";

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getIpAddress() {
        return IpAddress;
    }

    public void setIpAddress(String ipAddress) {
        IpAddress = ipAddress;
    }

    public String getLoginTime() {
        return LoginTime;
    }

    public void setLoginTime(String loginTime) {
        LoginTime = loginTime;
    }

    public String getLogoutTime() {
        return LogoutTime;
    }

    public void setLogoutTime(String logoutTime) {
        LogoutTime = logoutTime;
    }

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String bliss_Number) {
        Bliss_Number = bliss_Number;
    }

    public String getBrowserDetail() {
        return BrowserDetail;
    }

    public void setBrowserDetail(String browserDetail) {
        BrowserDetail = browserDetail;
    }

    public String getLastname() {
        return Lastname;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public String getReceivername() {
        return receivername;
    }

    public void setReceivername(String receivername) {
        this.receivername = receivername;
    }

    public String getReceiveraffiliation_code() {
        return receiveraffiliation_code;
    }

    public void setReceiveraffiliation_code(String receiveraffiliation_code) {
        this.receiveraffiliation_code = receiveraffiliation_code;
    }

    public String getReceiverimage() {
        return receiverimage;
    }

    public void setReceiverimage(String receiverimage) {
        this.receiverimage = receiverimage;
    }

    public String getFirstname() {
        return Firstname;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }
}
