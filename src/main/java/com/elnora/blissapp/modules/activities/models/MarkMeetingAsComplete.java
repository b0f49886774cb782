/*
 * Carries an int status, a meeting id, a response string and a regthru value. regthru starts as
 * "android", so every new instance holds that value unless setRegthru replaces it.
 */
package com.elnora.blissapp.modules.activities.models;

public class MarkMeetingAsComplete {

    /**
     * Defaults to 0, the same value an explicit setStatus(0) would store.
     */
    private int status = 0;
    private String regthru = "android";
    private String meetingid = "";
    private String response = "";

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRegthru() {
        return regthru;
    }

    public void setRegthru(String regthru) {
        this.regthru = regthru;
    }

    public String getMeetingid() {
        return meetingid;
    }

    public void setMeetingid(String meetingid) {
        this.meetingid = meetingid;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
