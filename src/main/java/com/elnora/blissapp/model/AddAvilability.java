/*
 * Serializable bundle of a user ID, a UTC time zone string and an insert-data string, plus an int
 * status and a response string. Each field starts as empty or zero, never null.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AddAvilability implements Serializable {

    private String  UserID = "";
    private String  utctimezone = "";
    /**
     * Starts at 0, so a status of 0 cannot be told apart from one that was never set.
     */
    private int status=0;
    private String  response = "";
    /**
     * Holds a single text value; this class does not turn it into or from
     * AddAvailabilityInsertData objects.
     */
    private String  insertdata = "";
    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUtctimezone() {
        return utctimezone;
    }

    public void setUtctimezone(String utctimezone) {
        this.utctimezone = utctimezone;
    }

    public String getInsertdata() {
        return insertdata;
    }

    public void setInsertdata(String insertdata) {
        this.insertdata = insertdata;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
