/*
 * Holds one meeting record as plain strings, plus one AppointmentData object and a list of
 * Attachments, with a getter and setter pair for each field and no other logic. Nothing is parsed,
 * checked or derived here: times, status, duration and flags stay as the exact text they were set
 * to, so any format rules belong to the callers. Because the class is Serializable, Java
 * serialization writes the whole record together, including additionalinfo and every element of
 * attachments, which works only if those types are serializable as well.
 */
package com.elnora.blissapp.model;

import com.elnora.blissapp.globalViews.models.Attachments;
import com.elnora.blissapp.modules.activities.models.AppointmentData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fields fall into two default groups: those from Id through Bliss_Employee_Number start as null,
 * while parentactivity onward (except additionalinfo) start as an empty string or an empty list,
 * so a fresh instance returns null from getStatus() but "" from getVideoicon().
 */
public class FeaturedOngoingMetting implements Serializable {
    /**
     * Capitalised fields such as Id and Shift_Id are assigned in their setters without this.,
     * which works only because each parameter name differs in case from its field.
     */
    private String Id;
    private String sdatetime;
    private String utctimezone;
    /**
     * Status is a String, not a number or enum, so any check on it is a text comparison and
     * depends on the exact spelling and casing the setter received.
     */
    private String status;
    private String duration;
    private String edit;
    private String flashing;
    private String flashinglabel;
    private String buttonaccept;
    private String categoryofinitiate;
    private String inviteroomid;
    private String startat;
    private String Shift_Id;
    private String Customername;
    private String Customer_subcategory;
    private String Customer_Pic;
    private String Employeename;
    private String Employee_subcategory;
    private String Employee_Pic;
    private String Created_Pic;
    private String Created_subcategory;
    private String Createdby;
    private String Createdbyname;
    private String Bliss_Customer_Number;
    private String Bliss_Employee_Number;
    /**
     * From here on, fields start as empty strings, so reading them needs no null check unless a
     * setter was handed null.
     */
    private String parentactivity = "";
    private String ActivityName = "";
    private String videoicon = "";
    private String consultationId = "";
    private String tokapiKey = "";
    private String toksessionId = "";
    private String toktoken1 = "";
    /**
     * Left null by default, unlike the empty-string fields around it; getAdditionalinfo() returns
     * null until setAdditionalinfo is called, so callers that dereference it must check first.
     */
    private AppointmentData additionalinfo;
    private String authorizeinappstart = "";
    private String VisitModeShift = "";
    private String requesttype = "";

    /**
     * None of the accessors validate anything: each setter stores whatever it is given, including
     * null, which replaces an empty-string default.
     */
    public String getCreatedby() {
        return Createdby;
    }

    public void setCreatedby(String createdby) {
        Createdby = createdby;
    }

    public String getCreatedbyname() {
        return Createdbyname;
    }

    public void setCreatedbyname(String createdbyname) {
        Createdbyname = createdbyname;
    }

    public String getCreated_subcategory() {
        return Created_subcategory;
    }

    public void setCreated_subcategory(String created_subcategory) {
        Created_subcategory = created_subcategory;
    }

    public String getCreated_Pic() {
        return Created_Pic;
    }

    public void setCreated_Pic(String created_Pic) {
        Created_Pic = created_Pic;
    }

    public String getBliss_Customer_Number() {
        return Bliss_Customer_Number;
    }

    public void setBliss_Customer_Number(String bliss_Customer_Number) {
        Bliss_Customer_Number = bliss_Customer_Number;
    }

    public String getEdit() {
        return edit;
    }

    public void setEdit(String edit) {
        this.edit = edit;
    }

    public String getStartat() {
        return startat;
    }

    public void setStartat(String startat) {
        this.startat = startat;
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

    public String getUtctimezone() {
        return utctimezone;
    }

    public void setUtctimezone(String utctimezone) {
        this.utctimezone = utctimezone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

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

    public String getButtonaccept() {
        return buttonaccept;
    }

    public void setButtonaccept(String buttonaccept) {
        this.buttonaccept = buttonaccept;
    }

    public String getCategoryofinitiate() {
        return categoryofinitiate;
    }

    public void setCategoryofinitiate(String categoryofinitiate) {
        this.categoryofinitiate = categoryofinitiate;
    }

    public String getInviteroomid() {
        return inviteroomid;
    }

    public void setInviteroomid(String inviteroomid) {
        this.inviteroomid = inviteroomid;
    }

    public String getShift_Id() {
        return Shift_Id;
    }

    public void setShift_Id(String shift_Id) {
        Shift_Id = shift_Id;
    }

    public String getCustomername() {
        return Customername;
    }

    public void setCustomername(String customername) {
        Customername = customername;
    }

    public String getCustomer_subcategory() {
        return Customer_subcategory;
    }

    public void setCustomer_subcategory(String customer_subcategory) {
        Customer_subcategory = customer_subcategory;
    }

    public String getCustomer_Pic() {
        return Customer_Pic;
    }

    public void setCustomer_Pic(String customer_Pic) {
        Customer_Pic = customer_Pic;
    }

    public String getBliss_Employee_Number() {
        return Bliss_Employee_Number;
    }

    /**
     * The parameter is named employee_Number, but the value goes into Bliss_Employee_Number, the
     * field that getBliss_Employee_Number reads.
     */
    public void setBliss_Employee_Number(String employee_Number) {
        Bliss_Employee_Number = employee_Number;
    }

    public String getEmployeename() {
        return Employeename;
    }

    public void setEmployeename(String employeename) {
        Employeename = employeename;
    }

    public String getEmployee_subcategory() {
        return Employee_subcategory;
    }

    public void setEmployee_subcategory(String employee_subcategory) {
        Employee_subcategory = employee_subcategory;
    }

    public String getEmployee_Pic() {
        return Employee_Pic;
    }

    public void setEmployee_Pic(String employee_Pic) {
        Employee_Pic = employee_Pic;
    }

    public String getParentactivity() {
        return parentactivity;
    }

    public void setParentactivity(String parentactivity) {
        this.parentactivity = parentactivity;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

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

    public String getVideoicon() {
        return videoicon;
    }

    public void setVideoicon(String videoicon) {
        this.videoicon = videoicon;
    }

    public AppointmentData getAdditionalinfo() {
        return additionalinfo;
    }

    public void setAdditionalinfo(AppointmentData additionalinfo) {
        this.additionalinfo = additionalinfo;
    }

    public String getAuthorizeinappstart() {
        return authorizeinappstart;
    }

    public void setAuthorizeinappstart(String authorizeinappstart) {
        this.authorizeinappstart = authorizeinappstart;
    }

    public String getVisitModeShift() {
        return VisitModeShift;
    }

    public void setVisitModeShift(String visitModeShift) {
        VisitModeShift = visitModeShift;
    }

    public String getRequesttype() {
        return requesttype;
    }

    public void setRequesttype(String requesttype) {
        this.requesttype = requesttype;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the returned list
     * changes this record's attachments directly.
     */
    public ArrayList<Attachments> getAttachments() {
        return attachments;
    }

    /**
     * Replaces the list reference; passing null makes getAttachments return null instead of the
     * empty list the field starts with.
     */
    public void setAttachments(ArrayList<Attachments> attachments) {
        this.attachments = attachments;
    }

    /**
     * Declared after the accessors, but the initialiser still runs during construction, before any
     * setter can be called, so every new instance starts with its own empty, mutable ArrayList.
     */
    private ArrayList<Attachments> attachments = new ArrayList<>();
}
