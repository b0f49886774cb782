/*
 * Mutable holder for the many text values of an appointment request, plus two lists, a payment
 * object and a few int counters, with a getter and a setter for every field. Almost every string
 * starts as the empty string, so getters return non-null until a setter stores null. DiscAmount
 * and version start non-empty, and authorization_code starts null. The only field with logic is
 * attachfile: setAttachfile builds a comma-joined list from single names, and getAttachfile trims
 * the leading comma that this leaves. Lists are held and returned by reference, so callers share
 * them with this object.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

import com.elnora.blissapp.modules.meeting.addMeeting.model.AttachmentsLocal;

import java.util.ArrayList;

public class CreateAppointmentData {
    private String mode = "";
    /**
     * Comma-joined list of attachment names built up by setAttachfile; between appends it may
     * carry one leading comma, which getAttachfile strips and stores back.
     */
    private String attachfile = "";
    private String sign = "";
    private String RequestedBy = "";
    private String AccType = "";
    private String primaryinsurance = "";
    private String primaryinsurancenumber = "";
    private String mem_id = "";
    private String group_id = "";
    private String AccNo = "";
    private String RoutingId = "";
    private String BankName = "";
    private String BankAddress = "";
    private String BankCity = "";
    private String BankState = "";
    private String BankZipcode = "";
    private String BankAccType = "";
    private String CREDITCARD = "";
    private String CVV2 = "";
    private String cardname = "";
    private String issaved = "";
    private String ccmonth = "";
    private String ccyear = "";
    private String selecttime = "";
    private String RequestedTo = "";
    private String ConsultReason = "";
    private String singlefrmDatec = "";
    private String frmTimec = "";
    private String comments = "";
    private String callbacknumber = "";
    private String caregiverTimezone = "";
    /**
     * Read and written only through getHealthInfoArrays and setHealthInfoArrays, whose names do
     * not follow this field's name; it starts as an empty list, not null.
     */
    private ArrayList<HealthInfoArray> patientreported = new ArrayList<>();
    private String Amount = "";
    /**
     * Starts at "0" instead of the empty string used by most text fields, so reading it before
     * setDiscAmount yields "0", not "".
     */
    private String DiscAmount = "0";
    private String Coupon = "";
    private String PaymentID = "";
    private String opinion = "";
    /**
     * Kept apart from the attachfile string: nothing in this class keeps the two in step, so a
     * caller changing one must update the other itself.
     */
    private ArrayList<AttachmentsLocal> attachmentsLocals = new ArrayList<>();
    private String typeofrequest = "";
    private String selectgroup = "";
    private String requestposition = "";
    private String timezone = "";
    private String iaemail = "";
    private String sentthroughemail = "";
    private String sentthroughsms = "";
    private String phonedetails = "";
    private String viasms = "";
    private String viaphone = "";
    private String remindersinglefrmDate = "";
    private String reminderfrmTime = "";
    private String consultactivityID = "";
    /**
     * One of only two string fields with a non-empty default; it keeps "3" unless setVersion
     * replaces it.
     */
    private String version = "3";
    private String now = "";
    private String healthtext = "";
    private String healthothertext = "";
    private String reason_dropdown = "";
    private String response = "";
    private String joinnow = "";
    /**
     * Like mediaCount and reportsCount, this int defaults to 0, so an unset value cannot be told
     * apart from an explicit 0.
     */
    private int status = 0;
    private String ActivityID = "";
    private int mediaCount = 0;
    private int reportsCount = 0;
    private String selectedDay = "";
    /**
     * Has no initializer, so getAuthorization_code returns null until setAuthorization_code is
     * called, and callers must check before dereferencing it.
     */
    private PaypalData authorization_code;
    /**
     * Starts as an empty list, so getData returns an empty list rather than null unless setData
     * stores null.
     */
    private ArrayList<JoinNowData> data = new ArrayList<>();

    public String getReason_dropdown() {
        return reason_dropdown;
    }

    public void setReason_dropdown(String reason_dropdown) {
        this.reason_dropdown = reason_dropdown;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Removes at most one leading comma and writes the trimmed value back into the field, so this
     * getter changes state. For example, ",a.jpg,b.pdf" is returned as "a.jpg,b.pdf" and stays
     * stored that way. Only the first character is checked, so "," becomes "" and ",,x" becomes
     * ",x".
     */
    public String getAttachfile() {
        // The length check keeps charAt(0) from throwing on the empty string.
        if (attachfile.length() > 0 && attachfile.charAt(0) == ',') {
            attachfile = attachfile.substring(1);
        }
        return attachfile;
    }

    /**
     * An argument that contains a comma is treated as a whole list; one without a comma is a
     * single name to append, and the empty string clears the list. Trace from "": "a.jpg" gives
     * ",a.jpg", "b.pdf" gives ",a.jpg,b.pdf", "c,d" replaces everything with "c,d", and "" clears
     * it. A null argument throws NullPointerException at contains, and a name already present is
     * stored twice.
     */
    public void setAttachfile(String attachfile) {
        if (!attachfile.contains(",")) {
            if (attachfile.equals("")) {
                this.attachfile = "";
            } else {
                // Appending to an empty field leaves a leading comma that getAttachfile removes on
                // read. Appending after a read continues from the trimmed value, so "a.jpg" plus
                // "b" gives "a.jpg,b".
                this.attachfile = this.attachfile + "," + attachfile;
            }
        } else {
            // A comma marks a full list, so it replaces the stored value rather than extending it;
            // a single name that itself contains a comma also lands here.
            this.attachfile = attachfile;
        }
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getRequestedBy() {
        return RequestedBy;
    }

    /**
     * The parameter requestedBy differs in case from the field RequestedBy, so the bare assignment
     * targets the field; setters of the other capitalised fields work the same way.
     */
    public void setRequestedBy(String requestedBy) {
        RequestedBy = requestedBy;
    }

    public String getAccType() {
        return AccType;
    }

    public void setAccType(String accType) {
        AccType = accType;
    }

    public String getPrimaryinsurance() {
        return primaryinsurance;
    }

    public void setPrimaryinsurance(String primaryinsurance) {
        this.primaryinsurance = primaryinsurance;
    }

    public String getPrimaryinsurancenumber() {
        return primaryinsurancenumber;
    }

    public void setPrimaryinsurancenumber(String primaryinsurancenumber) {
        this.primaryinsurancenumber = primaryinsurancenumber;
    }

    public String getMem_id() {
        return mem_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getAccNo() {
        return AccNo;
    }

    public void setAccNo(String accNo) {
        AccNo = accNo;
    }

    public String getRoutingId() {
        return RoutingId;
    }

    public void setRoutingId(String routingId) {
        RoutingId = routingId;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankAddress() {
        return BankAddress;
    }

    public void setBankAddress(String bankAddress) {
        BankAddress = bankAddress;
    }

    public String getBankCity() {
        return BankCity;
    }

    public void setBankCity(String bankCity) {
        BankCity = bankCity;
    }

    public String getBankState() {
        return BankState;
    }

    public void setBankState(String bankState) {
        BankState = bankState;
    }

    public String getBankZipcode() {
        return BankZipcode;
    }

    public void setBankZipcode(String bankZipcode) {
        BankZipcode = bankZipcode;
    }

    public String getBankAccType() {
        return BankAccType;
    }

    public void setBankAccType(String bankAccType) {
        BankAccType = bankAccType;
    }

    public String getCREDITCARD() {
        return CREDITCARD;
    }

    public void setCREDITCARD(String creditcard) {
        CREDITCARD = creditcard;
    }

    public String getCVV2() {
        return CVV2;
    }

    public void setCVV2(String cvv2) {
        CVV2 = cvv2;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public String getIssaved() {
        return issaved;
    }

    public void setIssaved(String issaved) {
        this.issaved = issaved;
    }

    public String getCcmonth() {
        return ccmonth;
    }

    public void setCcmonth(String ccmonth) {
        this.ccmonth = ccmonth;
    }

    public String getCcyear() {
        return ccyear;
    }

    public void setCcyear(String ccyear) {
        this.ccyear = ccyear;
    }

    public String getSelecttime() {
        return selecttime;
    }

    public void setSelecttime(String selecttime) {
        this.selecttime = selecttime;
    }

    public String getRequestedTo() {
        return RequestedTo;
    }

    public void setRequestedTo(String requestedTo) {
        RequestedTo = requestedTo;
    }

    public String getConsultReason() {
        return ConsultReason;
    }

    public void setConsultReason(String consultReason) {
        ConsultReason = consultReason;
    }

    public String getSinglefrmDatec() {
        return singlefrmDatec;
    }

    public void setSinglefrmDatec(String singlefrmDatec) {
        this.singlefrmDatec = singlefrmDatec;
    }

    public String getFrmTimec() {
        return frmTimec;
    }

    public void setFrmTimec(String frmTimec) {
        this.frmTimec = frmTimec;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCallbacknumber() {
        return callbacknumber;
    }

    public void setCallbacknumber(String callbacknumber) {
        this.callbacknumber = callbacknumber;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public int getReportsCount() {
        return reportsCount;
    }

    public void setReportsCount(int reportsCount) {
        this.reportsCount = reportsCount;
    }

    public String getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(String selectedDay) {
        this.selectedDay = selectedDay;
    }

    /**
     * Returns the list held in patientreported itself, not a copy, so adding to it changes this
     * object.
     */
    public ArrayList<HealthInfoArray> getHealthInfoArrays() {
        return patientreported;
    }

    /**
     * Stores the caller's list by reference; passing null makes getHealthInfoArrays return null
     * afterwards.
     */
    public void setHealthInfoArrays(ArrayList<HealthInfoArray> patientreported) {
        this.patientreported = patientreported;
    }

    public String getCaregiverTimezone() {
        return caregiverTimezone;
    }

    public void setCaregiverTimezone(String caregiverTimezone) {
        this.caregiverTimezone = caregiverTimezone;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getActivityID() {
        return ActivityID;
    }

    public void setActivityID(String activityID) {
        ActivityID = activityID;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getDiscAmount() {
        return DiscAmount;
    }

    public void setDiscAmount(String discAmount) {
        DiscAmount = discAmount;
    }

    public String getCoupon() {
        return Coupon;
    }

    public void setCoupon(String coupon) {
        Coupon = coupon;
    }

    public String getPaymentID() {
        return PaymentID;
    }

    public void setPaymentID(String paymentID) {
        PaymentID = paymentID;
    }

    public PaypalData getAuthorization_code() {
        return authorization_code;
    }

    public void setAuthorization_code(PaypalData authorization_code) {
        this.authorization_code = authorization_code;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * object; attachfile is not touched.
     */
    public ArrayList<AttachmentsLocal> getAttachmentsLocals() {
        return attachmentsLocals;
    }

    public void setAttachmentsLocals(ArrayList<AttachmentsLocal> attachmentsLocals) {
        this.attachmentsLocals = attachmentsLocals;
    }

    public String getTypeofrequest() {
        return typeofrequest;
    }

    public void setTypeofrequest(String typeofrequest) {
        this.typeofrequest = typeofrequest;
    }

    public String getSelectgroup() {
        return selectgroup;
    }

    public void setSelectgroup(String selectgroup) {
        this.selectgroup = selectgroup;
    }

    public String getRequestposition() {
        return requestposition;
    }

    public void setRequestposition(String requestposition) {
        this.requestposition = requestposition;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getIaemail() {
        return iaemail;
    }

    public void setIaemail(String iaemail) {
        this.iaemail = iaemail;
    }

    public String getSentthroughemail() {
        return sentthroughemail;
    }

    public void setSentthroughemail(String sentthroughemail) {
        this.sentthroughemail = sentthroughemail;
    }

    public String getSentthroughsms() {
        return sentthroughsms;
    }

    public void setSentthroughsms(String sentthroughsms) {
        this.sentthroughsms = sentthroughsms;
    }

    public String getPhonedetails() {
        return phonedetails;
    }

    public void setPhonedetails(String phonedetails) {
        this.phonedetails = phonedetails;
    }

    public String getViasms() {
        return viasms;
    }

    public void setViasms(String viasms) {
        this.viasms = viasms;
    }

    public String getViaphone() {
        return viaphone;
    }

    public void setViaphone(String viaphone) {
        this.viaphone = viaphone;
    }

    public String getRemindersinglefrmDate() {
        return remindersinglefrmDate;
    }

    public void setRemindersinglefrmDate(String remindersinglefrmDate) {
        this.remindersinglefrmDate = remindersinglefrmDate;
    }

    public String getReminderfrmTime() {
        return reminderfrmTime;
    }

    public void setReminderfrmTime(String reminderfrmTime) {
        this.reminderfrmTime = reminderfrmTime;
    }

    public String getConsultactivityID() {
        return consultactivityID;
    }

    public void setConsultactivityID(String consultactivityID) {
        this.consultactivityID = consultactivityID;
    }

    public String getJoinnow() {
        return joinnow;
    }

    public void setJoinnow(String joinnow) {
        this.joinnow = joinnow;
    }

    /**
     * Returns the live JoinNowData list, so entries added by the caller become part of this
     * object.
     */
    public ArrayList<JoinNowData> getData() {
        return data;
    }

    public void setData(ArrayList<JoinNowData> data) {
        this.data = data;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public String getHealthtext() {
        return healthtext;
    }

    public void setHealthtext(String healthtext) {
        this.healthtext = healthtext;
    }

    public String getHealthothertext() {
        return healthothertext;
    }

    public void setHealthothertext(String healthothertext) {
        this.healthothertext = healthothertext;
    }
}
