/*
 * Plain data holder for one meeting entry, kept in lists by MeetingRoomResponse. Each field has a
 * getter and setter that read or replace it with no checks or conversion. Every text value, counts
 * and date-time values included, is stored as a String, so callers must parse it themselves. Apart
 * from attachment_url, every field starts with a non-null default. An instance that was never
 * filled therefore reads as empty strings, "0" for flashing and false for detailsVisible.
 */
package com.elnora.blissapp.modules.meeting.models;

import com.elnora.blissapp.globalViews.models.Attachments;

import java.util.ArrayList;

public class MeetingData {
    /**
     * The "" defaults mean a getter returns an empty string rather than null when its value was
     * never set.
     */
    private String id ="";
    private String meetingid ="";
    private String providerid ="";
    private String memberid ="";
    private String utctimezone ="";
    private String emailid ="";
    private String createdby ="";
    private String validfor ="";
    /**
     * Kept as the text it was given; nothing in this class parses or checks its format, so any
     * date handling is up to the caller.
     */
    private String sdatetime ="";
    private String edatetime ="";
    private String joinstatus ="";
    private String subjectinfo_mr ="";
    private String meetingregarding_mr ="";
    private String cdate ="";
    private String invitedtype ="";
    private String shiftid ="";
    private String wid ="";
    private String alerttext ="";
    private String alertemail ="";
    private String invitedbyname ="";
    private String regardingname ="";
    /**
     * Both counts are text, so parse them before doing arithmetic; the unset value "" makes
     * Integer.parseInt throw NumberFormatException.
     */
    private String acceptedcount ="";
    private String rejectedcount ="";
    /**
     * This is the only field with no initializer, so it stays null until setAttachment_url is
     * called, and callers must check for null before iterating.
     */
    private ArrayList<Attachments> attachment_url;
    private String invitedbycategory ="";
    private String regardingcategory ="";
    /**
     * The only boolean here; it defaults to false and is read through isDetailsVisible rather than
     * a get method.
     */
    private boolean detailsVisible = false;
    private String invitedbypic ="";
    private String regardingpic ="";
    private String totalcomment = "";
    /**
     * Unlike the other text fields, this starts as "0" instead of "", so an unset value equals
     * "0".
     */
    private String flashing = "0";
    private String flashinglabel = "";

    public String getId() {
        return id;
    }

    /**
     * Each setter stores its argument as is, null included, and replaces the default; no setter
     * trims, validates or copies.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getMeetingid() {
        return meetingid;
    }

    public void setMeetingid(String meetingid) {
        this.meetingid = meetingid;
    }

    public String getProviderid() {
        return providerid;
    }

    public void setProviderid(String providerid) {
        this.providerid = providerid;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getUtctimezone() {
        return utctimezone;
    }

    public void setUtctimezone(String utctimezone) {
        this.utctimezone = utctimezone;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public String getValidfor() {
        return validfor;
    }

    public void setValidfor(String validfor) {
        this.validfor = validfor;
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

    public String getJoinstatus() {
        return joinstatus;
    }

    public void setJoinstatus(String joinstatus) {
        this.joinstatus = joinstatus;
    }

    public String getSubjectinfo_mr() {
        return subjectinfo_mr;
    }

    public void setSubjectinfo_mr(String subjectinfo_mr) {
        this.subjectinfo_mr = subjectinfo_mr;
    }

    public String getMeetingregarding_mr() {
        return meetingregarding_mr;
    }

    public void setMeetingregarding_mr(String meetingregarding_mr) {
        this.meetingregarding_mr = meetingregarding_mr;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getInvitedtype() {
        return invitedtype;
    }

    public void setInvitedtype(String invitedtype) {
        this.invitedtype = invitedtype;
    }

    public String getShiftid() {
        return shiftid;
    }

    public void setShiftid(String shiftid) {
        this.shiftid = shiftid;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getAlerttext() {
        return alerttext;
    }

    public void setAlerttext(String alerttext) {
        this.alerttext = alerttext;
    }

    public String getAlertemail() {
        return alertemail;
    }

    public void setAlertemail(String alertemail) {
        this.alertemail = alertemail;
    }

    public String getInvitedbyname() {
        return invitedbyname;
    }

    public void setInvitedbyname(String invitedbyname) {
        this.invitedbyname = invitedbyname;
    }

    public String getRegardingname() {
        return regardingname;
    }

    public void setRegardingname(String regardingname) {
        this.regardingname = regardingname;
    }

    public String getAcceptedcount() {
        return acceptedcount;
    }

    public void setAcceptedcount(String acceptedcount) {
        this.acceptedcount = acceptedcount;
    }

    public String getRejectedcount() {
        return rejectedcount;
    }

    public void setRejectedcount(String rejectedcount) {
        this.rejectedcount = rejectedcount;
    }

    /**
     * Returns the stored list itself, not a copy, so changing it changes this object's
     * attachments; may be null.
     */
    public ArrayList<Attachments> getAttachment_url() {
        return attachment_url;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this object.
     */
    public void setAttachment_url(ArrayList<Attachments> attachment_url) {
        this.attachment_url = attachment_url;
    }

    public String getInvitedbycategory() {
        return invitedbycategory;
    }

    public void setInvitedbycategory(String invitedbycategory) {
        this.invitedbycategory = invitedbycategory;
    }

    public String getRegardingcategory() {
        return regardingcategory;
    }

    public void setRegardingcategory(String regardingcategory) {
        this.regardingcategory = regardingcategory;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    public String getInvitedbypic() {
        return invitedbypic;
    }

    public void setInvitedbypic(String invitedbypic) {
        this.invitedbypic = invitedbypic;
    }

    public String getRegardingpic() {
        return regardingpic;
    }

    public void setRegardingpic(String regardingpic) {
        this.regardingpic = regardingpic;
    }

    public String getTotalcomment() {
        return totalcomment;
    }

    public void setTotalcomment(String totalcomment) {
        this.totalcomment = totalcomment;
    }

    /**
     * Returns "0" until a value is set.
     */
    public String getFlashing() {
        return flashing;
    }

    public void setFlashing(String flashing) {
        this.flashing = flashing;
    }

    public String getFlashinglabel() {
        return flashinglabel;
    }

    public void setFlashinglabel(String flashinglabel) {
        this.flashinglabel = flashinglabel;
    }
}
