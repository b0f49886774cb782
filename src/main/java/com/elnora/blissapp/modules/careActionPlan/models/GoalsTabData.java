/*
 * Holds one goal record as string fields with plain getters and setters. Each accessor touches
 * only its own field, so there is no shared state and no call order to keep. Every field starts as
 * the empty string, so a new instance returns "" rather than null from each getter. Implementing
 * Serializable lets an instance go through Java serialization, for example as a Bundle or Intent
 * extra.
 */
package com.elnora.blissapp.modules.careActionPlan.models;

import java.io.Serializable;

public class GoalsTabData implements Serializable {
    /**
     * These fields have no access modifier, so code in the same package can read or write them
     * directly and bypass the setters. addedBy and addedby are separate fields, as are addeddate
     * and addeddate1, so setting one leaves the other unchanged. A setter given null stores null,
     * and the matching getter then returns null instead of "".
     */
    String PatientScreenID="",Bliss_Customer_Number="",domainOther="",addedBy="",recommend="",planID="",created_date="",goal="",ID="",
            addeddate1="",addedbyname="",addeddate="",assessmenttext="",addedby="",CreatedBysubcate="",actionfilesattach="",goalupdatecount="";

    public String getPatientScreenID() {
        return PatientScreenID;
    }

    public void setPatientScreenID(String patientScreenID) {
        PatientScreenID = patientScreenID;
    }

    public String getBliss_Customer_Number() {
        return Bliss_Customer_Number;
    }

    public void setBliss_Customer_Number(String bliss_Customer_Number) {
        Bliss_Customer_Number = bliss_Customer_Number;
    }

    public String getDomainOther() {
        return domainOther;
    }

    public void setDomainOther(String domainOther) {
        this.domainOther = domainOther;
    }

    public String getAddedBy() {
        return addedBy;
    }

    public void setAddedBy(String addedBy) {
        this.addedBy = addedBy;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getPlanID() {
        return planID;
    }

    public void setPlanID(String planID) {
        this.planID = planID;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAddeddate1() {
        return addeddate1;
    }

    public void setAddeddate1(String addeddate1) {
        this.addeddate1 = addeddate1;
    }

    public String getAddedbyname() {
        return addedbyname;
    }

    public void setAddedbyname(String addedbyname) {
        this.addedbyname = addedbyname;
    }

    public String getAddeddate() {
        return addeddate;
    }

    public void setAddeddate(String addeddate) {
        this.addeddate = addeddate;
    }

    public String getAssessmenttext() {
        return assessmenttext;
    }

    public void setAssessmenttext(String assessmenttext) {
        this.assessmenttext = assessmenttext;
    }

    /**
     * getAddedby reads the lower-case addedby field and never sees a value passed to setAddedBy,
     * which writes addedBy.
     */
    public String getAddedby() {
        return addedby;
    }

    public void setAddedby(String addedby) {
        this.addedby = addedby;
    }

    public String getCreatedBysubcate() {
        return CreatedBysubcate;
    }

    public void setCreatedBysubcate(String createdBysubcate) {
        CreatedBysubcate = createdBysubcate;
    }

    public String getActionfilesattach() {
        return actionfilesattach;
    }

    public void setActionfilesattach(String actionfilesattach) {
        this.actionfilesattach = actionfilesattach;
    }

    /**
     * The update count is kept as a string like every other field here. A caller that needs a
     * number must parse it and handle the empty default, because Integer.parseInt("") throws
     * NumberFormatException.
     */
    public String getGoalupdatecount() {
        return goalupdatecount;
    }

    public void setGoalupdatecount(String goalupdatecount) {
        this.goalupdatecount = goalupdatecount;
    }
}
