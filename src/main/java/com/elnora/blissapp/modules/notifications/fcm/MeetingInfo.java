/*
 * Plain holder of one meeting's details, all kept as strings; the messaging service treats the
 * flag fields showjoin, needaccept and existInUserList as true only when they equal "1".
 */
package com.elnora.blissapp.modules.notifications.fcm;

public class MeetingInfo {

    /**
     * Every field starts as an empty string, so a getter returns "" rather than null unless a
     * setter stored null.
     */
    private String meetingId = "";
    /**
     * Goes to the action receiver and the full-screen activity as the "id" extra, while meetingId
     * goes as the "meetingId" extra.
     */
    private String Id = "";
    private String sdatetime = "";
    private String edatetime = "";
    private String utctimezone = "";
    private String showjoin = "";
    private String needaccept = "";
    private String shiftid = "";
    private String existInUserList = "";
    /**
     * Compared with "Video" ignoring case: a match labels the join button "Join Now", and any
     * other value gives "Start Now".
     */
    private String VisitModeShift = "";

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSdatetime() {
        return sdatetime;
    }

    public void setSdatetime(String sdatetime) {
        this.sdatetime = sdatetime;
    }

    public String getEdatetime() {
        return edatetime;
    }

    public void setEdatetime(String edatetime) {
        this.edatetime = edatetime;
    }

    public String getUtctimezone() {
        return utctimezone;
    }

    public void setUtctimezone(String utctimezone) {
        this.utctimezone = utctimezone;
    }

    public String getShowjoin() {
        return showjoin;
    }

    public void setShowjoin(String showjoin) {
        this.showjoin = showjoin;
    }

    public String getNeedaccept() {
        return needaccept;
    }

    public void setNeedaccept(String needaccept) {
        this.needaccept = needaccept;
    }

    public String getShiftid() {
        return shiftid;
    }

    public void setShiftid(String shiftid) {
        this.shiftid = shiftid;
    }

    public String getExistInUserList() {
        return existInUserList;
    }

    public void setExistInUserList(String existInUserList) {
        this.existInUserList = existInUserList;
    }

    public String getVisitModeShift() {
        return VisitModeShift;
    }

    public void setVisitModeShift(String visitModeShift) {
        VisitModeShift = visitModeShift;
    }
}
