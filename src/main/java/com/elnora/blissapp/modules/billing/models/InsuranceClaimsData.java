/*
 * Describes one insurance claim as eleven text fields plus a boolean detailsVisible flag, each
 * with a getter and setter. The constructor starts every text field at an empty string and the
 * flag at false, and nothing here derives one field from another.
 */
package com.elnora.blissapp.modules.billing.models;

public class InsuranceClaimsData {
    private String ClaimID;
    private String reference_id;
    private String ICN;
    /**
     * Paid and Amount are separate texts; nothing here compares them or computes a balance, so any
     * such figure is the caller's to work out after parsing.
     */
    private String Paid;
    private String Sent_on;
    /**
     * encounterdate and Sent_on hold dates as text in whatever form they were set; no format is
     * checked.
     */
    private String encounterdate;
    private String BillType;
    private String PayerID;
    private String PayerName;
    private String Amount;
    /**
     * status is free text; no set of allowed values is enforced here.
     */
    private String status;
    /**
     * detailsVisible is the only non-text field; it is tied to no other field and stays false
     * until setDetailsVisible(true) is called.
     */
    private boolean detailsVisible;

    public InsuranceClaimsData() {
        ClaimID = "";
        reference_id = "";
        ICN = "";
        Paid = "";
        Sent_on = "";
        encounterdate = "";
        BillType = "";
        PayerID = "";
        PayerName = "";
        Amount = "";
        status = "";
        detailsVisible = false;
    }

    public String getClaimID() {
        return ClaimID;
    }

    public void setClaimID(String ClaimID) {
        this.ClaimID = ClaimID;
    }

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public String getICN() {
        return ICN;
    }

    public void setICN(String ICN) {
        this.ICN = ICN;
    }

    public String getPaid() {
        return Paid;
    }

    public void setPaid(String Paid) {
        this.Paid = Paid;
    }

    public String getSent_on() {
        return Sent_on;
    }

    public void setSent_on(String Sent_on) {
        this.Sent_on = Sent_on;
    }

    public String getEncounterdate() {
        return encounterdate;
    }

    public void setEncounterdate(String encounterdate) {
        this.encounterdate = encounterdate;
    }

    public String getBillType() {
        return BillType;
    }

    public void setBillType(String BillType) {
        this.BillType = BillType;
    }

    public String getPayerID() {
        return PayerID;
    }

    public void setPayerID(String PayerID) {
        this.PayerID = PayerID;
    }

    public String getPayerName() {
        return PayerName;
    }

    public void setPayerName(String PayerName) {
        this.PayerName = PayerName;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }
}
