package com.elnora.blissapp.model;

/**
 * Query for the GET php/getsetfacilityform.php?api=deletemeeting&meetingrowid=. api is fixed; the
 * reply's result text is shown to the user.
 */
public class DeleteMeeting {

    private String api = "deletemeeting";
    private String meetingrowid = "";
    private String result = "";

    public String getApi() {
        return api;
    }

    public String getMeetingrowid() {
        return meetingrowid;
    }

    public void setMeetingrowid(String meetingrowid) {
        this.meetingrowid = meetingrowid;
    }

    public String getResult() {
        return result;
    }
}
