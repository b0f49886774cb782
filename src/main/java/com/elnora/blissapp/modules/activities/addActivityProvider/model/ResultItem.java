/*
 * Carries the same seven activity strings as OngoingItem and DischargeItem plus MainActivityID,
 * each with a getter and setter that store and return the value unchanged. It is Serializable, so
 * a whole item can be put into a Bundle or Intent.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.model;

import java.io.Serializable;

public class ResultItem implements Serializable {

    public String getMainActivityID() {
        return MainActivityID;
    }

    public void setMainActivityID(String mainActivityID) {
        MainActivityID = mainActivityID;
    }

    /**
     * Null until setMainActivityID runs; neither accessor checks for null or empty values.
     */
    private String MainActivityID;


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
     * These seven match OngoingItem's fields by name and type, so their values can be copied one
     * by one between the classes. Each stays null until set.
     */
    private String CarePlan;
    private String quickENCPOSITION;
    private String quickENCACTID;
    private String Label;
    private String quickENCCHAPTER;
    private String quickENCProgramID;
    private String activitytype;




}
