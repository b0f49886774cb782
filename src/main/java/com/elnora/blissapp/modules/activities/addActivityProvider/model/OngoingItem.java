/*
 * Holds one entry of Group's Ongoing list. Each field has a setter that stores the value unchanged
 * and a getter that returns it. Nothing in the class ties the fields to each other or validates
 * them, so any mix of null and filled values is possible.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.model;

import java.io.Serializable;

/**
 * Has the same seven string fields as DischargeItem and ResultItem. Like them, it
 * implements Serializable, so it can go into a Bundle or Intent as a Serializable.
 */
public class OngoingItem implements Serializable {
    /**
     * Accepts null or empty input as is; every other setter here behaves the same way.
     */
    public void setCarePlan(String CarePlan) {
        this.CarePlan = CarePlan;
    }

    public String getCarePlan() {
        return CarePlan;
    }

    public void setQuickENCPOSITION(String quickENCPOSITION) {
        this.quickENCPOSITION = quickENCPOSITION;
    }

    public String getQuickENCPOSITION() {
        return quickENCPOSITION;
    }

    public void setQuickENCACTID(String quickENCACTID) {
        this.quickENCACTID = quickENCACTID;
    }

    public String getQuickENCACTID() {
        return quickENCACTID;
    }

    public void setLabel(String Label) {
        this.Label = Label;
    }

    public String getLabel() {
        return Label;
    }

    public void setQuickENCCHAPTER(String quickENCCHAPTER) {
        this.quickENCCHAPTER = quickENCCHAPTER;
    }

    public String getQuickENCCHAPTER() {
        return quickENCCHAPTER;
    }

    public void setQuickENCProgramID(String quickENCProgramID) {
        this.quickENCProgramID = quickENCProgramID;
    }

    public String getQuickENCProgramID() {
        return quickENCProgramID;
    }

    public void setActivitytype(String activitytype) {
        this.activitytype = activitytype;
    }

    public String getActivitytype() {
        return activitytype;
    }

    /**
     * Each field is null until its setter runs, so readers of a half-filled item get null back.
     */
    private String CarePlan;
    private String quickENCPOSITION;
    private String quickENCACTID;
    private String Label;
    private String quickENCCHAPTER;
    private String quickENCProgramID;
    private String activitytype;
}
