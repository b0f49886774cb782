/*
 * Holds the fields of a push payload, each string starting as an empty string so an unfilled field
 * reads as "" rather than null. Badge, alert, title and type have getters but no setters, while
 * module name, regarding id, ringtone, sub-module name and meeting info can also be set. These
 * values can tell the rest of the app which module and record a notification refers to.
 */
package com.elnora.blissapp.modules.notifications.fcm;

public class AndroidJsonPush {

    private String badge = "";
    private String alert = "";
    private String title = "";
    private String type = "";
    private String modulename = "";
    private String regardingid = "";
    private String ringtone = "";
    private String submodulename = "";

    /**
     * Unlike the string fields it has no default, so it stays null until it is set, and callers
     * must check for null before reading it.
     */
    private MeetingInfo meetinginfo;

    public String getBadge() {
        return badge;
    }

    public String getAlert() {
        return alert;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public MeetingInfo getMeetinginfo() {
        return meetinginfo;
    }

    public void setMeetinginfo(MeetingInfo meetinginfo) {
        this.meetinginfo = meetinginfo;
    }

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getRegardingid() {
        return regardingid;
    }

    public void setRegardingid(String regardingid) {
        this.regardingid = regardingid;
    }

    public String getRingtone() {
        return ringtone;
    }

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    public String getSubmodulename() {
        return submodulename;
    }

    public void setSubmodulename(String submodulename) {
        this.submodulename = submodulename;
    }
}
