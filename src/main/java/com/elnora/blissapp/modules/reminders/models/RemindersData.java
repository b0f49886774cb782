/*
 * Holds one reminder record as a plain mutable bean. Every text value, including the counts and
 * the closed flag, is kept as a String that starts empty rather than null, and is read and written
 * only through matching getters and setters. It also carries a list of attachments and a boolean
 * view-state flag that sits apart from the text values. No setter validates or converts its input,
 * so whatever a caller stores, including null, is returned unchanged.
 */
package com.elnora.blissapp.modules.reminders.models;

import com.elnora.blissapp.globalViews.models.Attachments;

import java.util.ArrayList;

public class RemindersData {


    /**
     * Each String field starts as an empty string, so a fresh object returns "" from every getter
     * until a setter runs; passing null to a setter replaces that default with null.
     */
    private String episodeid="";
    private String basis="";
    private String rdays="";
    /**
     * TotalReminderSent and MaxReminderCount hold numbers as text, so any comparison needs parsing
     * first; the empty default makes Integer.parseInt throw NumberFormatException.
     */
    private String TotalReminderSent="";
    private String MaxReminderCount="";
    private String RepeatTime="";
    private String ReminderDescription="";
    private String ReminderFrom="";
    private String CreatedById="";
    private String CreatedByName="";
    private String createdByPhotoExt="";
    private String Id="";
    private String timezonenk="";
    private String Groupid="";
    private String Customer_Name="";
    private String Bliss_Customer_Number= "";
    private String Comments= "";
    /**
     * SentMode sits beside three per-channel fields (SentModeEmail, SentModePh, SentModeTodo);
     * each is stored and returned on its own, and nothing here keeps them consistent with each
     * other.
     */
    private String SentMode="";
    private String SentModeEmail= "";
    private String SentModePh= "";
    private String SentModeTodo= "";
    private String ReminderSubject= "";
    private String SentDescription="";
    /**
     * IsClosed is a String, not a boolean, so callers must compare its text; the empty default
     * matches no non-empty value.
     */
    private String IsClosed="";
    private String EventName="";
    private String ReminderDay="";
    /**
     * The counts and task values below are also kept as text and default to empty.
     */
    private String  attachmentcount="";
    private String  commentcount="";
    private String  greentask="";
    private String  redtask="";

    public String getAttachmentcount() {
        return attachmentcount;
    }

    public void setAttachmentcount(String attachmentcount) {
        this.attachmentcount = attachmentcount;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public String getGreentask() {
        return greentask;
    }

    public void setGreentask(String greentask) {
        this.greentask = greentask;
    }

    public String getRedtask() {
        return redtask;
    }

    public void setRedtask(String redtask) {
        this.redtask = redtask;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * object; it is null until setAttachment_url is called.
     */
    public ArrayList<Attachments> getAttachment_url() {
        return attachment_url;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen through
     * getAttachment_url.
     */
    public void setAttachment_url(ArrayList<Attachments> attachment_url) {
        this.attachment_url = attachment_url;
    }

    /**
     * Unlike the String fields, this list has no initializer, so it starts as null.
     */
    private ArrayList<Attachments> attachment_url;


    public String getEpisodeid() {
        return episodeid;
    }

    public void setEpisodeid(String episodeid) {
        this.episodeid = episodeid;
    }

    public String getBasis() {
        return basis;
    }

    public void setBasis(String basis) {
        this.basis = basis;
    }

    public String getRdays() {
        return rdays;
    }

    public void setRdays(String rdays) {
        this.rdays = rdays;
    }

    public String getTotalReminderSent() {
        return TotalReminderSent;
    }

    /**
     * Setters for capitalised fields assign without this. because the parameter differs from the
     * field only in case, e.g. totalReminderSent versus TotalReminderSent.
     */
    public void setTotalReminderSent(String totalReminderSent) {
        TotalReminderSent = totalReminderSent;
    }

    public String getMaxReminderCount() {
        return MaxReminderCount;
    }

    public void setMaxReminderCount(String maxReminderCount) {
        MaxReminderCount = maxReminderCount;
    }

    public String getRepeatTime() {
        return RepeatTime;
    }

    public void setRepeatTime(String repeatTime) {
        RepeatTime = repeatTime;
    }

    public String getReminderDescription() {
        return ReminderDescription;
    }

    public void setReminderDescription(String reminderDescription) {
        ReminderDescription = reminderDescription;
    }

    public String getReminderFrom() {
        return ReminderFrom;
    }

    public void setReminderFrom(String reminderFrom) {
        ReminderFrom = reminderFrom;
    }

    public String getCreatedById() {
        return CreatedById;
    }

    public void setCreatedById(String createdById) {
        CreatedById = createdById;
    }

    public String getCreatedByName() {
        return CreatedByName;
    }

    public void setCreatedByName(String createdByName) {
        CreatedByName = createdByName;
    }

    public String getCreatedByPhotoExt() {
        return createdByPhotoExt;
    }

    public void setCreatedByPhotoExt(String createdByPhotoExt) {
        this.createdByPhotoExt = createdByPhotoExt;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTimezonenk() {
        return timezonenk;
    }

    public void setTimezonenk(String timezonenk) {
        this.timezonenk = timezonenk;
    }

    public String getGroupid() {
        return Groupid;
    }

    public void setGroupid(String groupid) {
        Groupid = groupid;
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

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getSentMode() {
        return SentMode;
    }

    public void setSentMode(String sentMode) {
        SentMode = sentMode;
    }

    public String getReminderSubject() {
        return ReminderSubject;
    }

    public void setReminderSubject(String reminderSubject) {
        ReminderSubject = reminderSubject;
    }

    public String getSentDescription() {
        return SentDescription;
    }

    public void setSentDescription(String sentDescription) {
        SentDescription = sentDescription;
    }

    public String getIsClosed() {
        return IsClosed;
    }

    public void setIsClosed(String isClosed) {
        IsClosed = isClosed;
    }

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public String getReminderDay() {
        return ReminderDay;
    }

    public void setReminderDay(String reminderDay) {
        ReminderDay = reminderDay;
    }


    /**
     * View state stored with the data rather than with a row, defaulting to false; it is not one
     * of the text values and has its own boolean getter and setter.
     */
    private boolean detailsVisible = false;

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    public String getSentModeEmail() {
        return SentModeEmail;
    }

    public void setSentModeEmail(String sentModeEmail) {
        SentModeEmail = sentModeEmail;
    }

    public String getSentModePh() {
        return SentModePh;
    }

    public void setSentModePh(String sentModePh) {
        SentModePh = sentModePh;
    }

    public String getSentModeTodo() {
        return SentModeTodo;
    }

    public void setSentModeTodo(String sentModeTodo) {
        SentModeTodo = sentModeTodo;
    }
}
