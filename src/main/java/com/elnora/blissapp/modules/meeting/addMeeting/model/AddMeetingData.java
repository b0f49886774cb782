/*
 * Mutable bean holding the values of one meeting request and its reply: thirty-four String fields
 * and one int, each with a plain getter and setter. Most strings start empty, but several start
 * with fixed text ("android", "newcode", "now", "activity", "quickmeeting") or with "0". No method
 * validates or links fields, so any combination of values can be stored. Setters accept null, and
 * the matching getter then returns null instead of the default.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.model;

public class AddMeetingData {

    /**
     * Non-empty defaults such as this one, newcode, startmeet, sendtype and api keep their text
     * unless a setter overwrites them.
     */
    private String regthru = "android";
    private String selectchkphone = "";
    private String selectchkemail = "";
    private String newcode = "newcode";
    private String len = "";
    private String invitemember_pr = "";
    private String inviteemail_pr = "";
    private String invitefellow_pr = "";
    private String reginviteemail_pr = "";
    private String validfor_pr = "";
    private String providerid = "";
    private String loginuserid = "";
    private String subjectinfo_mr = "";
    private String meetingregarding_mr = "";
    /**
     * allcarecommunity_mr, alerttext_mr and alertemail_mr start as the string "0", not as an empty
     * string or a number. Code that compares with "0" sees them as unchanged until a setter runs.
     */
    private String allcarecommunity_mr = "0";
    private String invitecr_mr = "";
    private String alerttext_mr = "0";
    private String randvalue_mr = "";
    private String startdate_mr = "";
    private String starttime_mr = "";
    private String utctimezone = "";
    private String alertemail_mr = "0";
    /**
     * Same default text as EstablisPurposeData.nowOrLater; the two fields are separate and not
     * kept in step here.
     */
    private String startmeet = "now";
    private String invitecr_mself = "";
    /**
     * meetingid_mr and meetingid, declared below, are distinct fields; setting one leaves the
     * other unchanged.
     */
    private String meetingid_mr = "";
    private String vshiftid = "";
    private String sendtype = "activity";
    private String api = "quickmeeting";
    private String headerusertype = "";
    /**
     * The only non-String field; it starts at 0 while response starts empty.
     */
    private int status = 0;
    private String response = "";
    private String patientid = "";
    private String meetingid = "";
    private String mainshiftid = "";
    private String lastinsertid = "";


    /**
     * Like every getter here it returns the stored reference directly; there is no lazy default or
     * copy.
     */
    public String getRegthru() {
        return regthru;
    }

    /**
     * Like every setter here it stores the argument with no check, so null or empty text is kept
     * as given.
     */
    public void setRegthru(String regthru) {
        this.regthru = regthru;
    }

    public String getSelectchkphone() {
        return selectchkphone;
    }

    public void setSelectchkphone(String selectchkphone) {
        this.selectchkphone = selectchkphone;
    }

    public String getSelectchkemail() {
        return selectchkemail;
    }

    public void setSelectchkemail(String selectchkemail) {
        this.selectchkemail = selectchkemail;
    }

    public String getNewcode() {
        return newcode;
    }

    public void setNewcode(String newcode) {
        this.newcode = newcode;
    }

    public String getLen() {
        return len;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public String getInvitemember_pr() {
        return invitemember_pr;
    }

    public void setInvitemember_pr(String invitemember_pr) {
        this.invitemember_pr = invitemember_pr;
    }

    public String getInviteemail_pr() {
        return inviteemail_pr;
    }

    public void setInviteemail_pr(String inviteemail_pr) {
        this.inviteemail_pr = inviteemail_pr;
    }

    public String getInvitefellow_pr() {
        return invitefellow_pr;
    }

    public void setInvitefellow_pr(String invitefellow_pr) {
        this.invitefellow_pr = invitefellow_pr;
    }

    public String getReginviteemail_pr() {
        return reginviteemail_pr;
    }

    public void setReginviteemail_pr(String reginviteemail_pr) {
        this.reginviteemail_pr = reginviteemail_pr;
    }

    public String getValidfor_pr() {
        return validfor_pr;
    }

    public void setValidfor_pr(String validfor_pr) {
        this.validfor_pr = validfor_pr;
    }

    public String getProviderid() {
        return providerid;
    }

    public void setProviderid(String providerid) {
        this.providerid = providerid;
    }

    public String getLoginuserid() {
        return loginuserid;
    }

    public void setLoginuserid(String loginuserid) {
        this.loginuserid = loginuserid;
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

    public String getAllcarecommunity_mr() {
        return allcarecommunity_mr;
    }

    public void setAllcarecommunity_mr(String allcarecommunity_mr) {
        this.allcarecommunity_mr = allcarecommunity_mr;
    }

    public String getInvitecr_mr() {
        return invitecr_mr;
    }

    public void setInvitecr_mr(String invitecr_mr) {
        this.invitecr_mr = invitecr_mr;
    }

    public String getAlerttext_mr() {
        return alerttext_mr;
    }

    public void setAlerttext_mr(String alerttext_mr) {
        this.alerttext_mr = alerttext_mr;
    }

    public String getRandvalue_mr() {
        return randvalue_mr;
    }

    public void setRandvalue_mr(String randvalue_mr) {
        this.randvalue_mr = randvalue_mr;
    }

    public String getStartdate_mr() {
        return startdate_mr;
    }

    public void setStartdate_mr(String startdate_mr) {
        this.startdate_mr = startdate_mr;
    }

    public String getStarttime_mr() {
        return starttime_mr;
    }

    public void setStarttime_mr(String starttime_mr) {
        this.starttime_mr = starttime_mr;
    }

    public String getUtctimezone() {
        return utctimezone;
    }

    public void setUtctimezone(String utctimezone) {
        this.utctimezone = utctimezone;
    }

    public String getAlertemail_mr() {
        return alertemail_mr;
    }

    public void setAlertemail_mr(String alertemail_mr) {
        this.alertemail_mr = alertemail_mr;
    }

    public String getStartmeet() {
        return startmeet;
    }

    public void setStartmeet(String startmeet) {
        this.startmeet = startmeet;
    }

    public String getInvitecr_mself() {
        return invitecr_mself;
    }

    public void setInvitecr_mself(String invitecr_mself) {
        this.invitecr_mself = invitecr_mself;
    }

    /**
     * Returns the int as stored; 0 is both the default and a value a caller could set, so the two
     * cannot be told apart.
     */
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

    public String getPatientid() {
        return patientid;
    }

    public void setPatientid(String patientid) {
        this.patientid = patientid;
    }

    /**
     * Independent of getMeetingid_mr and getLastinsertid; each returns only its own field.
     */
    public String getMeetingid() {
        return meetingid;
    }

    public void setMeetingid(String meetingid) {
        this.meetingid = meetingid;
    }

    public String getMainshiftid() {
        return mainshiftid;
    }

    public void setMainshiftid(String mainshiftid) {
        this.mainshiftid = mainshiftid;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getHeaderusertype() {
        return headerusertype;
    }

    public void setHeaderusertype(String headerusertype) {
        this.headerusertype = headerusertype;
    }

    /**
     * Starts empty and changes only through setLastinsertid.
     */
    public String getLastinsertid() {
        return lastinsertid;
    }

    public void setLastinsertid(String lastinsertid) {
        this.lastinsertid = lastinsertid;
    }

    public String getMeetingid_mr() {
        return meetingid_mr;
    }

    public void setMeetingid_mr(String meetingid_mr) {
        this.meetingid_mr = meetingid_mr;
    }

    public String getVshiftid() {
        return vshiftid;
    }

    public void setVshiftid(String vshiftid) {
        this.vshiftid = vshiftid;
    }

    /**
     * Returns "activity" until setSendtype is called.
     */
    public String getSendtype() {
        return sendtype;
    }

    public void setSendtype(String sendtype) {
        this.sendtype = sendtype;
    }
}
