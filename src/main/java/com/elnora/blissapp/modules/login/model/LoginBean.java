package com.elnora.blissapp.modules.login.model;

/**
 * Login form values. MyServiceRequests posts them to appApi/loginnew.php; the forgot-password and
 * new-password screens reuse username and password for the email and code, or blissid and password.
 * devicetype is always "android".
 */
public class LoginBean {

    private String username;
    private String password;
    private String ipaddress;
    private String deviceinfo;
    private String deviceid;
    private String devicelanguage;
    private String devicetype = "android";

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getDeviceinfo() {
        return deviceinfo;
    }

    public void setDeviceinfo(String deviceinfo) {
        this.deviceinfo = deviceinfo;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getDevicelanguage() {
        return devicelanguage;
    }

    public void setDevicelanguage(String devicelanguage) {
        this.devicelanguage = devicelanguage;
    }

    public String getDevicetype() {
        return devicetype;
    }
}
