/*
 * Carries one activity entry as eight text fields with plain accessors; MembershipModel keeps a
 * list of these as its activities. Every field starts as an empty string and each setter stores
 * its argument unchanged, with no parsing or checks.
 */
package com.elnora.blissapp.modules.billing.models;

public class ConsultModel {
    private String quickENCPOSITION;
    private String quickENCACTID;
    private String quickENCProgramID;
    private String quickENCCHAPTER;
    private String InsuranceNurseRateID;
    /**
     * PayRate is stored as text, so a caller must parse it before using it as an amount; the empty
     * default will not parse as a number.
     */
    private String PayRate;
    private String activitytype;
    private String Label;

    /**
     * Leaves no field null at creation; only a setter given null can make a getter return null.
     */
    public ConsultModel() {
        quickENCPOSITION = "";
        quickENCACTID = "";
        quickENCProgramID = "";
        quickENCCHAPTER = "";
        InsuranceNurseRateID = "";
        PayRate = "";
        activitytype = "";
        Label = "";
    }

    public String getQuickENCPOSITION() {
        return quickENCPOSITION;
    }

    public void setQuickENCPOSITION(String quickENCPOSITION) {
        this.quickENCPOSITION = quickENCPOSITION;
    }

    public String getQuickENCACTID() {
        return quickENCACTID;
    }

    public void setQuickENCACTID(String quickENCACTID) {
        this.quickENCACTID = quickENCACTID;
    }

    public String getQuickENCProgramID() {
        return quickENCProgramID;
    }

    public void setQuickENCProgramID(String quickENCProgramID) {
        this.quickENCProgramID = quickENCProgramID;
    }

    public String getQuickENCCHAPTER() {
        return quickENCCHAPTER;
    }

    public void setQuickENCCHAPTER(String quickENCCHAPTER) {
        this.quickENCCHAPTER = quickENCCHAPTER;
    }

    public String getInsuranceNurseRateID() {
        return InsuranceNurseRateID;
    }

    public void setInsuranceNurseRateID(String insuranceNurseRateID) {
        this.InsuranceNurseRateID = insuranceNurseRateID;
    }

    public String getPayRate() {
        return PayRate;
    }

    public void setPayRate(String payRate) {
        this.PayRate = payRate;
    }

    public String getActivitytype() {
        return activitytype;
    }

    public void setActivitytype(String activitytype) {
        this.activitytype = activitytype;
    }

    public String getLabel() {
        return Label;
    }

    /**
     * Assigns without this., which works because the parameter is named label while the field is
     * Label.
     */
    public void setLabel(String label) {
        Label = label;
    }
}
