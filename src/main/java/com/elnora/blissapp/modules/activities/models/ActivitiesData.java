/*
 * Holds one activity record as a mutable bean made of strings, a list of Attachments, one nested
 * AppointmentData and one boolean, read and written through paired getters and setters that hold
 * no logic of their own. Every String field starts as "", so a fresh instance returns empty
 * strings rather than null, while additionalinfo starts null. Because the class implements
 * Serializable, Java serialization can write an instance whole, and it also walks the attachment
 * list and the nested AppointmentData. No setter validates or copies its argument, so whatever a
 * caller stores, including null, comes back unchanged.
 */
package com.elnora.blissapp.modules.activities.models;

import com.elnora.blissapp.globalViews.models.Attachments;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing
 * fields or non-private methods changes that value, and a stream written under the older shape
 * then fails to deserialize with InvalidClassException.
 */
public class ActivitiesData implements Serializable {

    /**
     * Like every String field here, these default to "", so a getter on a new instance returns ""
     * rather than null. A setter passed null still stores null.
     */
    private String Id="";
    private String Shift_Id="";
    private String Employee_Name="";
    private String Bliss_Employee_Number="";
    private String Customer_Name="";
    private String Bliss_Customer_Number="";
    private String DefaultActivity="";
    private String ActivityName="";
    /**
     * Times and dates are held as plain strings, and nothing here parses or checks their format.
     * Any ordering or comparison of them is done by callers.
     */
    private String Projected_Start_Time="";
    private String Projected_End_Time="";
    private String Date_of_Service="";
    private String CreatedDate="";


    /**
     * Starts as an empty list, not null. The getter hands out this same list, so adding to the
     * returned list changes this object. The setter keeps the caller's list rather than a copy.
     */
    private ArrayList<Attachments> attachment_url = new ArrayList<Attachments>();
    /**
     * Counts such as these are kept as strings, so a caller that needs a number must parse them
     * and handle the "" default, which Integer.parseInt rejects with NumberFormatException.
     */
    private String Totalformattached="";
    private String totalcomment="";
    private String Actual_Start_Time="";
    private String Actual_End_Time="";
    /**
     * The only primitive field; isDetailsVisible returns true for a new record until
     * setDetailsVisible(false) is called.
     */
    private boolean detailsVisible=true;
    private String totalfilesuploaded="";
    private String planname="";
    private String chaptername="";
    private String payername="";
    private String statuschange="";
    private String Verifyquest="";
    private String inviteroomid="";
    private String parentactivity="";


    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getTokapiKey() {
        return tokapiKey;
    }

    public void setTokapiKey(String tokapiKey) {
        this.tokapiKey = tokapiKey;
    }

    public String getToksessionId() {
        return toksessionId;
    }

    public void setToksessionId(String toksessionId) {
        this.toksessionId = toksessionId;
    }

    public String getToktoken1() {
        return toktoken1;
    }

    public void setToktoken1(String toktoken1) {
        this.toktoken1 = toktoken1;
    }

    /**
     * These four fields are declared after their accessors, which has no effect because Java
     * resolves fields anywhere in the class body. All four start as "".
     */
    private String consultationId ="";
    private String tokapiKey ="";
     private String toksessionId ="";
    private String toktoken1 ="";

    private String longitudep ="";

    public String getLongitudep() {
        return longitudep;
    }

    public void setLongitudep(String longitudep) {
        this.longitudep = longitudep;
    }

    public AppointmentData getAdditionalinfo() {
        return additionalinfo;
    }

    public void setAdditionalinfo(AppointmentData additionalinfo) {
        this.additionalinfo = additionalinfo;
    }

    /**
     * Unlike the other fields, this one has no initializer, so getAdditionalinfo returns null
     * until setAdditionalinfo is called. Serializing an instance that holds one requires
     * AppointmentData to be serializable too, or writeObject throws NotSerializableException.
     */
    private AppointmentData additionalinfo;

    /**
     * Held as strings rather than booleans and defaulting to "", so a caller testing them compares
     * strings and must treat "" as its own case.
     */
    private String IsUnplannedVisitCancel="";
    private String IsRemoteLatLong="";

    public String getIsUnplannedVisitCancel() {
        return IsUnplannedVisitCancel;
    }

    public void setIsUnplannedVisitCancel(String isUnplannedVisitCancel) {
        IsUnplannedVisitCancel = isUnplannedVisitCancel;
    }

    public String getIsRemoteLatLong() {
        return IsRemoteLatLong;
    }

    public void setIsRemoteLatLong(String isRemoteLatLong) {
        IsRemoteLatLong = isRemoteLatLong;
    }

    private String fromtable="";
    private String pending="";
    public String getFromtable() {
        return fromtable;
    }

    public void setFromtable(String fromtable) {
        this.fromtable = fromtable;
    }



    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public String getRequesttype() {
        return requesttype;
    }

    public void setRequesttype(String requesttype) {
        this.requesttype = requesttype;
    }

    public String getVisitModeShift() {
        return VisitModeShift;
    }

    public void setVisitModeShift(String visitModeShift) {
        VisitModeShift = visitModeShift;
    }

    public String getAuthorizeinappstart() {
        return authorizeinappstart;
    }

    public void setAuthorizeinappstart(String authorizeinappstart) {
        this.authorizeinappstart = authorizeinappstart;
    }

    private String authorizeinappstart="";
    private String VisitModeShift="";
    private String requesttype="";



    public String getParentactivity() {
        return parentactivity;
    }

    public void setParentactivity(String parentactivity) {
        this.parentactivity = parentactivity;
    }

    public String getInviteroomid() {
        return inviteroomid;
    }

    public void setInviteroomid(String inviteroomid) {
        this.inviteroomid = inviteroomid;
    }

    public String getStatuschange() {
        return statuschange;
    }

    public void setStatuschange(String statuschange) {
        this.statuschange = statuschange;
    }

    public String getVerifyquest() {
        return Verifyquest;
    }

    public void setVerifyquest(String verifyquest) {
        Verifyquest = verifyquest;
    }

    public String getPayername() {
        return payername;
    }

    public void setPayername(String payername) {
        this.payername = payername;
    }

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public String getPlanname() {
        return planname;
    }

    public void setPlanname(String planname) {
        this.planname = planname;
    }

    public String getTotalfilesuploaded() {
        return totalfilesuploaded;
    }

    public void setTotalfilesuploaded(String totalfilesuploaded) {
        this.totalfilesuploaded = totalfilesuploaded;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    public String getActual_Start_Time() {
        return Actual_Start_Time;
    }

    public void setActual_Start_Time(String actual_Start_Time) {
        Actual_Start_Time = actual_Start_Time;
    }

    public String getActual_End_Time() {
        return Actual_End_Time;
    }

    public void setActual_End_Time(String actual_End_Time) {
        Actual_End_Time = actual_End_Time;
    }

    public String getTotalcomment() {
        return totalcomment;
    }

    public void setTotalcomment(String totalcomment) {
        this.totalcomment = totalcomment;
    }

    public String getTotalformattached() {
        return Totalformattached;
    }

    public void setTotalformattached(String totalformattached) {
        Totalformattached = totalformattached;
    }

    public ArrayList<Attachments> getAttachment_url() {
        return attachment_url;
    }

    /**
     * Passing null here makes getAttachment_url return null and undoes the empty-list default, so
     * a later loop over the result would throw NullPointerException.
     */
    public void setAttachment_url(ArrayList<Attachments> attachment_url) {
        this.attachment_url = attachment_url;
    }



    public String getId() {
        return Id;
    }

    /**
     * Setters for fields whose names start with a capital letter assign without this. This works
     * because the lowercase parameter name does not shadow the field.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getShift_Id() {
        return Shift_Id;
    }

    public void setShift_Id(String shift_Id) {
        Shift_Id = shift_Id;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public void setEmployee_Name(String employee_Name) {
        Employee_Name = employee_Name;
    }

    public String getBliss_Employee_Number() {
        return Bliss_Employee_Number;
    }

    public void setBliss_Employee_Number(String bliss_Employee_Number) {
        Bliss_Employee_Number = bliss_Employee_Number;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        Customer_Name = customer_Name;
    }

    public String getBliss_Customer_Number() {
        return Bliss_Customer_Number;
    }

    public void setBliss_Customer_Number(String bliss_Customer_Number) {
        Bliss_Customer_Number = bliss_Customer_Number;
    }

    public String getDefaultActivity() {
        return DefaultActivity;
    }

    public void setDefaultActivity(String defaultActivity) {
        DefaultActivity = defaultActivity;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public String getProjected_Start_Time() {
        return Projected_Start_Time;
    }

    public void setProjected_Start_Time(String projected_Start_Time) {
        Projected_Start_Time = projected_Start_Time;
    }

    public String getProjected_End_Time() {
        return Projected_End_Time;
    }

    public void setProjected_End_Time(String projected_End_Time) {
        Projected_End_Time = projected_End_Time;
    }

    public String getDate_of_Service() {
        return Date_of_Service;
    }

    public void setDate_of_Service(String date_of_Service) {
        Date_of_Service = date_of_Service;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }



}
