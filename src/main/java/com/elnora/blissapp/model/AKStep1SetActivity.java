/*
 * Serializable holder gathering seventeen string values for a visit. These are the position,
 * activity, insurance, chapter, event and shift ids with position and activity names, actual and
 * projected times, duration, service date and time, miles, address and schedule id. There is only
 * the default constructor, so every field is null until its setter runs. Each setter writes one
 * field on its own; nothing here derives one value from another or checks any format.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AKStep1SetActivity implements Serializable {

        /**
         * Actual and projected times are independent fields; setting one never updates the others.
         */
        private String ActualStartTime;

        private String ProjectedEndTime;

        /**
         * Not recomputed when ProjectedStartTime or ProjectedEndTime changes, so a caller that
         * edits either one must also set this if the three are to agree.
         */
        private String ProjectedServiceDuration;

        /**
         * Matches the VisitPositionID field of AKStep1Position, and PositionName below sits beside
         * it as it does in that class.
         */
        private String VisitPositionID;

        private String VisitActivityID;

        private String PositionName;

        private String ActivityName;

        private String insuranceid;

        /**
         * Kept as a string, so any arithmetic on distance needs the caller to parse it first and
         * handle null or non-numeric text.
         */
        private String VisitMiles;

        private String ServiceAddress;

        /**
         * Spelled EventID here but EventId in AKStep1Episode; each class's accessors follow its
         * own spelling, so this one uses getEventID.
         */
        private String EventID;

        private String scheduleid;

        private String servicedate;

        private String ProjectedStartTime;

        private String ChapterId;

        private String Shift_Id;

        private String servicetime;


    public String getScheduleid() {
        return scheduleid;
    }

    public void setScheduleid(String scheduleid) {
        this.scheduleid = scheduleid;
    }



    /**
     * Service date and service time are separate strings; nothing here combines them or checks
     * that they agree with the projected times.
     */
    public String getServicedate() {
        return servicedate;
    }

    public void setServicedate(String servicedate) {
        this.servicedate = servicedate;
    }


    public String getServicetime() {
        return servicetime;
    }

    public void setServicetime(String servicetime) {
        this.servicetime = servicetime;
    }

    public String getActualStartTime() {
        return ActualStartTime;
    }

    public void setActualStartTime(String actualStartTime) {
        ActualStartTime = actualStartTime;
    }

    public String getProjectedStartTime() {
        return ProjectedStartTime;
    }

    public void setProjectedStartTime(String projectedStartTime) {
        ProjectedStartTime = projectedStartTime;
    }

    public String getProjectedEndTime() {
        return ProjectedEndTime;
    }

    public void setProjectedEndTime(String projectedEndTime) {
        ProjectedEndTime = projectedEndTime;
    }

    public String getProjectedServiceDuration() {
        return ProjectedServiceDuration;
    }

    public void setProjectedServiceDuration(String projectedServiceDuration) {
        ProjectedServiceDuration = projectedServiceDuration;
    }

    public String getVisitPositionID() {
        return VisitPositionID;
    }

    public void setVisitPositionID(String visitPositionID) {
        VisitPositionID = visitPositionID;
    }

    public String getVisitActivityID() {
        return VisitActivityID;
    }

    public void setVisitActivityID(String visitActivityID) {
        VisitActivityID = visitActivityID;
    }

    public String getChapterId() {
        return ChapterId;
    }

    public void setChapterId(String chapterId) {
        ChapterId = chapterId;
    }

    public String getInsuranceid() {
        return insuranceid;
    }

    public void setInsuranceid(String insuranceid) {
        this.insuranceid = insuranceid;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public String getVisitMiles() {
        return VisitMiles;
    }

    public void setVisitMiles(String visitMiles) {
        VisitMiles = visitMiles;
    }

    public String getServiceAddress() {
        return ServiceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        ServiceAddress = serviceAddress;
    }

    public String getEventID() {
        return EventID;
    }

    public void setEventID(String eventID) {
        EventID = eventID;
    }

    public String getShift_Id() {
        return this.Shift_Id;
    }

    public void setShift_Id(String shift_Id) {
        this.Shift_Id = shift_Id;
    }

}
