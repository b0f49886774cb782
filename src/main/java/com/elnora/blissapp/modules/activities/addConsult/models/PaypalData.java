/*
 * Holds two strings, AuthToken and MetaDataID, each starting empty and read or replaced through a
 * getter and setter with no checks.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

public class PaypalData {
    private String AuthToken="";
    private String MetaDataID="";

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String authToken) {
        AuthToken = authToken;
    }

    public String getMetaDataID() {
        return MetaDataID;
    }

    public void setMetaDataID(String metaDataID) {
        MetaDataID = metaDataID;
    }
}
