/*
 * Mutable holder for choices made while setting up a meeting: patient selection, invite flags,
 * subject, timing, duration, attachments, and patient contact and name fields. Almost every method
 * is a plain getter or setter; setAttachdocvalsnew instead builds up a comma-joined string across
 * calls. StepTwoFragment.moveToNext reads and clears firstTimeCareCommunity through the
 * AddMeetingDataHolder singleton, so one instance carries state across the meeting flow.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.model;

import java.util.ArrayList;

public class EstablisPurposeData {

    /**
     * Starts true, so the first StepTwoFragment.moveToNext call moves to the network tab whatever
     * type it gets; after that only "cc" does.
     */
    private boolean firstTimeCareCommunity = true;
    private boolean patientSelected = false;
    private String selectedPatientId = "";
    private String selectedPatientName = "";
    private String selectedPatientText = "";
    /**
     * inviteCareRecipient and inviteSelf are strings that start as "0", not booleans.
     */
    private String inviteCareRecipient = "0";
    private String inviteSelf = "0";
    private String subjectInfo = "";
    /**
     * Default "now"; holds whatever text setNowOrLater stores, with no check against other values.
     */
    private String nowOrLater = "now";
    private String selectedDate = "";
    private String selectedtime = "";
    private String selectedTimeZone = "";
    private String selectedDuration = "";
    private String selectedDurationText = "";
    /**
     * Stored separately from selectedDuration and selectedDurationText; no setter updates the
     * other two, so callers keep all three consistent.
     */
    private int selectedDurationIndex = 0;
    private String attachdocvalsnew = "";
    /**
     * Created up front, so the getter returns a non-null list unless setAttachmentsLocals(null) is
     * called.
     */
    private ArrayList<AttachmentsLocal> attachmentsLocals = new ArrayList<>();
    private String patientEmail = "";
    private String patientPhone = "";
    private String firstname = "";
    private String lastname = "";
    private String businessName = "";

    public String getSelectedPatientId() {
        return selectedPatientId;
    }

    public void setSelectedPatientId(String selectedPatientId) {
        this.selectedPatientId = selectedPatientId;
    }

    public String getSelectedPatientName() {
        return selectedPatientName;
    }

    public void setSelectedPatientName(String selectedPatientName) {
        this.selectedPatientName = selectedPatientName;
    }

    public String getInviteCareRecipient() {
        return inviteCareRecipient;
    }

    public void setInviteCareRecipient(String inviteCareRecipient) {
        this.inviteCareRecipient = inviteCareRecipient;
    }

    public String getInviteSelf() {
        return inviteSelf;
    }

    public void setInviteSelf(String inviteSelf) {
        this.inviteSelf = inviteSelf;
    }

    public String getSubjectInfo() {
        return subjectInfo;
    }

    public void setSubjectInfo(String subjectInfo) {
        this.subjectInfo = subjectInfo;
    }

    public String getNowOrLater() {
        return nowOrLater;
    }

    public void setNowOrLater(String nowOrLater) {
        this.nowOrLater = nowOrLater;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getSelectedtime() {
        return selectedtime;
    }

    public void setSelectedtime(String selectedtime) {
        this.selectedtime = selectedtime;
    }

    public String getSelectedTimeZone() {
        return selectedTimeZone;
    }

    public void setSelectedTimeZone(String selectedTimeZone) {
        this.selectedTimeZone = selectedTimeZone;
    }

    public String getSelectedDuration() {
        return selectedDuration;
    }

    public void setSelectedDuration(String selectedDuration) {
        this.selectedDuration = selectedDuration;
    }

    public String getSelectedPatientText() {
        return selectedPatientText;
    }

    public void setSelectedPatientText(String selectedPatientText) {
        this.selectedPatientText = selectedPatientText;
    }

    public int getSelectedDurationIndex() {
        return selectedDurationIndex;
    }

    public void setSelectedDurationIndex(int selectedDurationIndex) {
        this.selectedDurationIndex = selectedDurationIndex;
    }

    public boolean isPatientSelected() {
        return patientSelected;
    }

    public void setPatientSelected(boolean patientSelected) {
        this.patientSelected = patientSelected;
    }

    public String getSelectedDurationText() {
        return selectedDurationText;
    }

    public void setSelectedDurationText(String selectedDurationText) {
        this.selectedDurationText = selectedDurationText;
    }

    /**
     * The argument must be non-null, since contains is called on it. Without a comma the value is
     * appended: starting from "", input "12" gives ",12" and then "34" gives ",12,34". An empty
     * input resets the field to "". Input with a comma, such as "5,6", replaces the whole field.
     */
    public void setAttachdocvalsnew(String attachdocvalsnew) {
        if (!attachdocvalsnew.contains(",")) {

            if (attachdocvalsnew.equals(""))
                this.attachdocvalsnew = "";
            else
                this.attachdocvalsnew = this.attachdocvalsnew + "," + attachdocvalsnew;
        } else {
            this.attachdocvalsnew = attachdocvalsnew;
        }

    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this holder's
     * state.
     */
    public ArrayList<AttachmentsLocal> getAttachmentsLocals() {
        return attachmentsLocals;
    }

    /**
     * Stores the given list reference without copying it; later changes by the caller show up
     * here.
     */
    public void setAttachmentsLocals(ArrayList<AttachmentsLocal> attachmentsLocals) {
        this.attachmentsLocals = attachmentsLocals;
    }

    public void setPatientEmail(String patientEmail) {
        this.patientEmail = patientEmail;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getPatientEmail() {
        return patientEmail;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * Read by StepTwoFragment.moveToNext to decide whether to move to the network tab.
     */
    public boolean isFirstTimeCareCommunity() {
        return firstTimeCareCommunity;
    }

    /**
     * StepTwoFragment.moveToNext sets this to false after moving to the network tab.
     */
    public void setFirstTimeCareCommunity(boolean firstTimeCareCommunity) {
        this.firstTimeCareCommunity = firstTimeCareCommunity;
    }
}
