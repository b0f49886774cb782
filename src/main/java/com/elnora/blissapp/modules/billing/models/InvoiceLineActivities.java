/*
 * Read-only holder for one activity line. Every field defaults to "", so a key missing from the
 * reply reads as empty text instead of null. It is Serializable and holds only Strings, so a line
 * can travel in an Intent or Bundle.
 */
package com.elnora.blissapp.modules.billing.models;

import java.io.Serializable;

/**
 * One billed activity of an invoice chapter. Amounts and times are text as the server sends them;
 * type "CR" marks a credit.
 */
public class InvoiceLineActivities implements Serializable {

    private String caregiver = "";
    private String chapter = "";
    private String insurance = "";
    /**
     * Capitalised to match the reply's key, since Gson maps by field name; renaming it would leave
     * it empty.
     */
    private String VisitID = "";
    private String episode = "";
    private String activity = "";
    private String start = "";
    private String end = "";
    private String duration = "";
    private String minutes = "";
    private String type = "";
    /**
     * Rate, units and amounts stay as text, so any arithmetic must parse them first and cope with
     * empty strings.
     */
    private String billing_rate = "";
    private String units = "";
    private String total_amount = "";
    private String balance_amount = "";

    public String getCaregiver() {
        return caregiver;
    }

    public String getChapter() {
        return chapter;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getVisitID() {
        return VisitID;
    }

    public String getEpisode() {
        return episode;
    }

    public String getActivity() {
        return activity;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getDuration() {
        return duration;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getType() {
        return type;
    }

    public String getBilling_rate() {
        return billing_rate;
    }

    public String getUnits() {
        return units;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getBalance_amount() {
        return balance_amount;
    }
}
