/*
 * Holds one care-exchange record as plain mutable state. Every value is a String except one
 * visibility flag and one list of attachment objects, and each has a getter and setter pair that
 * reads or replaces the field with no checks or conversion. Every String starts as "" and the list
 * starts empty, so a fresh instance never returns null from a getter; null appears only after a
 * setter is given null. Holders share the object by reference, so a change made through one setter
 * is seen by every holder.
 */
package com.elnora.blissapp.modules.careExchange.models;

import com.elnora.blissapp.globalViews.models.Attachments;

import java.util.ArrayList;

/**
 * Pure data holder with nothing beyond accessors; no method depends on another, so the accessors
 * can be called in any order.
 */
public class CareExchangeData {

    /**
     * Fields start as empty strings rather than null, so they can be read or displayed without
     * null checks until a setter stores null.
     */
    private String Id = "";
    private String formurl = "";
    private String FaxedFrom = "";
    private String FaxTo = "";
    private String Patient = "";
    private String Faxfiles = "";
    private String FaxType = "";
    private String FaxDate = "";
    private String timespan = "";
    private String EpisodeIs = "";
    private String FaxSubject = "";
    private String Firstname = "";
    private String IsClose = "";
    private String withdrawntime = "";
    private String Lastname = "";
    private String Faxnumber = "";
    private String sentmode = "";
    private String approved = "";
    private String Status = "";
    private String Shift_Id = "";
    private String Age = "";
    /**
     * FaxDate1 is a separate field from FaxDate; setting one leaves the other unchanged.
     */
    private String FaxDate1 = "";
    private String Patientname = "";
    private String FaxToname = "";
    private String FaxfromName = "";
    private String ctn12 = "";
    private String i_o = "";
    /**
     * Attachments is a single String, separate from the attachment_url list below; this class
     * never keeps the two in step, so updating one leaves the other as it was.
     */
    private String Attachments = "";
    /**
     * Starts true, so a new record reports its details as visible until setDetailsVisible(false)
     * is called.
     */
    private boolean detailsVisible = true;
    /**
     * Starts as an empty list, so callers can iterate or add without a null check.
     */
    private ArrayList<Attachments> attachment_url = new ArrayList<>();
    private String totalcomment = "";
    private String faxsignature_data = "";

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getFormurl() {
        return formurl;
    }

    public void setFormurl(String formurl) {
        this.formurl = formurl;
    }

    public String getFaxedFrom() {
        return FaxedFrom;
    }

    public void setFaxedFrom(String faxedFrom) {
        FaxedFrom = faxedFrom;
    }

    public String getFaxTo() {
        return FaxTo;
    }

    public void setFaxTo(String faxTo) {
        FaxTo = faxTo;
    }

    public String getPatient() {
        return Patient;
    }

    public void setPatient(String patient) {
        Patient = patient;
    }

    public String getFaxfiles() {
        return Faxfiles;
    }

    public void setFaxfiles(String faxfiles) {
        Faxfiles = faxfiles;
    }

    public String getFaxType() {
        return FaxType;
    }

    public void setFaxType(String faxType) {
        FaxType = faxType;
    }

    public String getFaxDate() {
        return FaxDate;
    }

    public void setFaxDate(String faxDate) {
        FaxDate = faxDate;
    }

    public String getTimespan() {
        return timespan;
    }

    public void setTimespan(String timespan) {
        this.timespan = timespan;
    }

    public String getEpisodeIs() {
        return EpisodeIs;
    }

    public void setEpisodeIs(String episodeIs) {
        EpisodeIs = episodeIs;
    }

    public String getFaxSubject() {
        return FaxSubject;
    }

    public void setFaxSubject(String faxSubject) {
        FaxSubject = faxSubject;
    }

    public String getFirstname() {
        return Firstname;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    /**
     * IsClose is held as a String, not a boolean, so callers compare its text rather than test it
     * directly.
     */
    public String getIsClose() {
        return IsClose;
    }

    public void setIsClose(String isClose) {
        IsClose = isClose;
    }

    public String getWithdrawntime() {
        return withdrawntime;
    }

    public void setWithdrawntime(String withdrawntime) {
        this.withdrawntime = withdrawntime;
    }

    public String getLastname() {
        return Lastname;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public String getFaxnumber() {
        return Faxnumber;
    }

    public void setFaxnumber(String faxnumber) {
        Faxnumber = faxnumber;
    }

    public String getSentmode() {
        return sentmode;
    }

    public void setSentmode(String sentmode) {
        this.sentmode = sentmode;
    }

    public String getApproved() {
        return approved;
    }

    public void setApproved(String approved) {
        this.approved = approved;
    }

    public String getShift_Id() {
        return Shift_Id;
    }

    /**
     * The parameter is named shiftId, but the value is stored in Shift_Id; the getter and setter
     * keep the underscore form.
     */
    public void setShift_Id(String shiftId) {
        Shift_Id = shiftId;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getFaxDate1() {
        return FaxDate1;
    }

    public void setFaxDate1(String faxDate1) {
        FaxDate1 = faxDate1;
    }

    public String getPatientname() {
        return Patientname;
    }

    public void setPatientname(String patientname) {
        Patientname = patientname;
    }

    public String getFaxToname() {
        return FaxToname;
    }

    public void setFaxToname(String faxToname) {
        FaxToname = faxToname;
    }

    public String getFaxfromName() {
        return FaxfromName;
    }

    public void setFaxfromName(String faxfromName) {
        FaxfromName = faxfromName;
    }

    public String getCtn12() {
        return ctn12;
    }

    public void setCtn12(String ctn12) {
        this.ctn12 = ctn12;
    }

    public String getI_o() {
        return i_o;
    }

    public void setI_o(String i_o) {
        this.i_o = i_o;
    }

    /**
     * Returns the String field, not the attachment_url list.
     */
    public String getAttachments() {
        return Attachments;
    }

    public void setAttachments(String attachments) {
        Attachments = attachments;
    }

    /**
     * This boolean accessor uses the is- prefix, unlike the String IsClose, whose getter is
     * getIsClose.
     */
    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    /**
     * Returns the live list held by this object, not a copy, so adding or removing elements
     * through the result changes this record's attachments.
     */
    public ArrayList<Attachments> getAttachment_url() {
        return attachment_url;
    }

    /**
     * Replaces the list reference outright; passing null makes later getAttachment_url calls
     * return null.
     */
    public void setAttachment_url(ArrayList<Attachments> attachment_url) {
        this.attachment_url = attachment_url;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTotalcomment() {
        return totalcomment;
    }

    public void setTotalcomment(String totalcomment) {
        this.totalcomment = totalcomment;
    }

    public String getFaxsignature_data() {
        return faxsignature_data;
    }

    public void setFaxsignature_data(String faxsignature_data) {
        this.faxsignature_data = faxsignature_data;
    }
}
