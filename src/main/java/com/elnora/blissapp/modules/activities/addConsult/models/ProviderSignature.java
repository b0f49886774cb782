/*
 * Collects twenty-two string values in one mutable object. They cover a login user, a patient, a
 * type, start and end dates and times, a shift, a comment and a sign value, several fax targets,
 * an email target and a care-feed setting, along with status, response and result values. Each
 * field starts empty and has a plain getter and setter, so the class adds no validation and no
 * link between fields.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

public class ProviderSignature {

    /**
     * status, response and result are all strings, so callers compare text rather than numeric
     * codes; their accessors sit later in the class, after those of the input fields.
     */
    private String status="";
    private String response="";
    private String result="";
    private String needattension="";
    private String faxto="";
    private String loginuserID="";
    private String PatientID="";
    private String Type="";
    /**
     * The dates and times are four separate strings with no parsing, so nothing here compares a
     * start with an end.
     */
    private String startdate="";
    private String enddate="";
    private String starttime="";
    private String endtime="";
    private String shiftID="";
    private String comment="";
    private String sign="";
    /**
     * The five fax fields and faxto are independent strings, and setting faxto does not change any
     * of the others.
     */
    private String faxpatient="";
    private String faxphysician="";
    private String faxlab="";
    private String faximaging="";
    private String faxpharmecy="";
    private String emailTo="";
    /**
     * isSendCareFeed is text rather than a boolean; like the rest of the fields, it defaults to
     * the empty string.
     */
    private String isSendCareFeed="";


    public String getLoginuserID() {
        return loginuserID;
    }

    public void setLoginuserID(String loginuserID) {
        this.loginuserID = loginuserID;
    }

    public String getPatientID() {
        return PatientID;
    }

    public void setPatientID(String patientID) {
        PatientID = patientID;
    }

    public String getType() {
        return Type;
    }

    /**
     * The parameter type differs from the field Type only in case, so this assignment needs no
     * this prefix; the setters for the lower-case fields use this instead.
     */
    public void setType(String type) {
        Type = type;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getShiftID() {
        return shiftID;
    }

    public void setShiftID(String shiftID) {
        this.shiftID = shiftID;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFaxpatient() {
        return faxpatient;
    }

    public void setFaxpatient(String faxpatient) {
        this.faxpatient = faxpatient;
    }

    public String getFaxphysician() {
        return faxphysician;
    }

    public void setFaxphysician(String faxphysician) {
        this.faxphysician = faxphysician;
    }

    public String getFaxlab() {
        return faxlab;
    }

    public void setFaxlab(String faxlab) {
        this.faxlab = faxlab;
    }

    public String getFaximaging() {
        return faximaging;
    }

    public void setFaximaging(String faximaging) {
        this.faximaging = faximaging;
    }

    public String getFaxpharmecy() {
        return faxpharmecy;
    }

    public void setFaxpharmecy(String faxpharmecy) {
        this.faxpharmecy = faxpharmecy;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public void setEmailTo(String emailTo) {
        this.emailTo = emailTo;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getNeedattension() {
        return needattension;
    }

    public void setNeedattension(String needattension) {
        this.needattension = needattension;
    }

    public String getFaxto() {
        return faxto;
    }

    public void setFaxto(String faxto) {
        this.faxto = faxto;
    }

    public String getIsSendCareFeed() {
        return isSendCareFeed;
    }

    public void setIsSendCareFeed(String isSendCareFeed) {
        this.isSendCareFeed = isSendCareFeed;
    }
}
