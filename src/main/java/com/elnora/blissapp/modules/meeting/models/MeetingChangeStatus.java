/*
 * The four request fields each have a setter and start empty; response has only a getter, so this
 * class itself never assigns it.
 */
package com.elnora.blissapp.modules.meeting.models;

/**
 * Form for appApi/meetingaccept.php (id, meetingid, type, loginfull) and its reply, whose response
 * message is shown.
 */
public class MeetingChangeStatus {

    private String id = "";
    private String meetingid = "";
    private String type = "";
    private String loginfull = "";
    private String response = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeetingid() {
        return meetingid;
    }

    public void setMeetingid(String meetingid) {
        this.meetingid = meetingid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoginfull() {
        return loginfull;
    }

    public void setLoginfull(String loginfull) {
        this.loginfull = loginfull;
    }

    /**
     * Returns "" rather than null when no reply text has been filled in, so showing it before a
     * reply yields an empty message.
     */
    public String getResponse() {
        return response;
    }
}
