/*
 * Describes one request row built from text fields: confirm and cancel markers, accepted members,
 * a shift ID, the customer's and employee's number, name, subcategory and picture, the creator's
 * ID, name and subcategory, a comment count, an ID, a start time with its UTC timezone, a status,
 * a video icon marker, an activity name, a duration and a description. Customer and employee
 * details come as matching triples of name, subcategory and picture, and each value is set
 * separately. The AppointmentData in additionalinfo is the only non-text field, and the class has
 * no setter for it.
 */
package com.elnora.blissapp.modules.medication.models;

import com.elnora.blissapp.modules.activities.models.AppointmentData;

/**
 * Flat record of text fields, with the visit details (additionalinfo) that activity rows carry.
 * Each text starts as "", so nothing reads as null until a setter stores null. No field is
 * checked or converted here, and values are kept exactly as set.
 */
public class RequestedMedicationData {


    /**
     * confirm and IsCancel are stored as strings rather than booleans, so any flag meaning comes
     * from how the caller compares their text.
     */
    private String confirm = "";

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }


    private String IsCancel = "";

    public String getIsCancel() {
        return IsCancel;
    }

    public void setIsCancel(String IsCancel) {
        this.IsCancel = IsCancel;
    }

    /**
     * acceptedmembers is one string, not a list, and this class does no splitting into separate
     * members.
     */
    private String acceptedmembers = "";

    public String getAcceptedmembers() {
        return acceptedmembers;
    }

    public void setAcceptedmembers(String acceptedmembers) {
        this.acceptedmembers = acceptedmembers;
    }

    private String Shift_Id = "";

    public String getShift_Id() {
        return Shift_Id;
    }

    public void setShift_Id(String Shift_Id) {
        this.Shift_Id = Shift_Id;
    }

    private String Bliss_Customer_Number = "";

    public String getBliss_Customer_Number() {
        return Bliss_Customer_Number;
    }

    public void setBliss_Customer_Number(String Bliss_Customer_Number) {
        this.Bliss_Customer_Number = Bliss_Customer_Number;
    }

    private String Bliss_Employee_Number = "";

    public String getBliss_Employee_Number() {
        return Bliss_Employee_Number;
    }

    public void setBliss_Employee_Number(String Bliss_Employee_Number) {
        this.Bliss_Employee_Number = Bliss_Employee_Number;
    }

    private String Customername = "";

    public String getCustomername() {
        return Customername;
    }

    public void setCustomername(String Customername) {
        this.Customername = Customername;
    }

    private String Customer_subcategory = "";

    public String getCustomer_subcategory() {
        return Customer_subcategory;
    }

    public void setCustomer_subcategory(String Customer_subcategory) {
        this.Customer_subcategory = Customer_subcategory;
    }

    private String Customer_Pic = "";

    public String getCustomer_Pic() {
        return Customer_Pic;
    }

    public void setCustomer_Pic(String Customer_Pic) {
        this.Customer_Pic = Customer_Pic;
    }

    private String Employeename = "";

    public String getEmployeename() {
        return Employeename;
    }

    public void setEmployeename(String Employeename) {
        this.Employeename = Employeename;
    }

    private String Employee_subcategory = "";

    public String getEmployee_subcategory() {
        return Employee_subcategory;
    }

    public void setEmployee_subcategory(String Employee_subcategory) {
        this.Employee_subcategory = Employee_subcategory;
    }

    private String Employee_Pic = "";

    public String getEmployee_Pic() {
        return Employee_Pic;
    }

    public void setEmployee_Pic(String Employee_Pic) {
        this.Employee_Pic = Employee_Pic;
    }

    /**
     * commentcount is text. A fresh instance holds "", and Integer.parseInt("") throws
     * NumberFormatException, so any numeric use must handle the empty default.
     */
    private String commentcount = "";

    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    /**
     * Createdby, Createdbyname and Created_subcategory are set one by one, so nothing keeps the
     * name and subcategory in step with the ID.
     */
    private String Createdby = "";

    public String getCreatedby() {
        return Createdby;
    }

    public void setCreatedby(String Createdby) {
        this.Createdby = Createdby;
    }

    private String Createdbyname = "";

    public String getCreatedbyname() {
        return Createdbyname;
    }

    public void setCreatedbyname(String Createdbyname) {
        this.Createdbyname = Createdbyname;
    }

    private String Created_subcategory = "";

    public String getCreated_subcategory() {
        return Created_subcategory;
    }

    public void setCreated_subcategory(String Created_subcategory) {
        this.Created_subcategory = Created_subcategory;
    }

    private String Id = "";

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    /**
     * sdatetime and utctimezone are kept apart and are never combined or converted here, so a time
     * read alone carries no zone.
     */
    private String sdatetime = "";

    public String getSdatetime() {
        return sdatetime;
    }

    public void setSdatetime(String sdatetime) {
        this.sdatetime = sdatetime;
    }

    private String utctimezone = "";

    public String getUtctimezone() {
        return utctimezone;
    }

    public void setUtctimezone(String utctimezone) {
        this.utctimezone = utctimezone;
    }

    private String status = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String videoicon = "";

    public String getVideoicon() {
        return videoicon;
    }

    public void setVideoicon(String videoicon) {
        this.videoicon = videoicon;
    }

    private String ActivityName = "";

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String ActivityName) {
        this.ActivityName = ActivityName;
    }

    /**
     * duration is a string with no unit attached, so its unit and format are whatever was stored.
     */
    private String duration = "";

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    private String description = "";

    /**
     * Unlike the text fields, this starts null, and no method in the class assigns it.
     * getAdditionalinfo therefore returns null unless the field is filled by some means other than
     * the methods shown.
     */
    private AppointmentData additionalinfo;

    public AppointmentData getAdditionalinfo() {
        return additionalinfo;
    }

    /**
     * Returns "" until setDescription runs, and returns null after setDescription(null).
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
