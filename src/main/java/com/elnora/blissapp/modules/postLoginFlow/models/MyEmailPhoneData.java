/*
 * Holds an email, a phone and a verification flag for each, plus a phone id and a table type, all
 * as strings behind getters and setters. Each field starts as an empty string, so getters return
 * non-null until a setter stores null. Setters keep values unchanged. The verification flags are
 * text, not booleans, so callers must compare their content.
 */
package com.elnora.blissapp.modules.postLoginFlow.models;

public class MyEmailPhoneData {
    private String Email = "";
    private String EmailVerified = "";
    private String Phone = "";
    private String PhoneVerified = "";
    private String Phone_id = "";
    private String Phone_tabletype = "";

    public String getEmail() {
        return Email;
    }

    public void setEmail(String value) {
        Email = value;
    }

    public String getEmailVerified() {
        return EmailVerified;
    }

    public void setEmailVerified(String value) {
        EmailVerified = value;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String value) {
        Phone = value;
    }

    public String getPhoneVerified() {
        return PhoneVerified;
    }

    public void setPhoneVerified(String value) {
        PhoneVerified = value;
    }

    public String getPhone_id() {
        return Phone_id;
    }

    public void setPhone_id(String value) {
        Phone_id = value;
    }

    public String getPhone_tabletype() {
        return Phone_tabletype;
    }

    public void setPhone_tabletype(String value) {
        Phone_tabletype = value;
    }


}
