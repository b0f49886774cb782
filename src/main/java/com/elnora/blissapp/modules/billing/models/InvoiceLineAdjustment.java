/*
 * Read-only holder for one adjustment line. All eight fields default to "", so absent keys read as
 * empty text, and it is Serializable like InvoiceLineActivities.
 */
package com.elnora.blissapp.modules.billing.models;

import java.io.Serializable;

/**
 * One adjustment line of an invoice or chapter. Amounts are text; type "CR" marks a credit.
 */
public class InvoiceLineAdjustment implements Serializable {

    private String adjustments = "";
    private String date = "";
    /**
     * Gson matches this capitalised key by field name, so renaming the field would leave it empty.
     */
    private String VisitID = "";
    private String caregiver = "";
    private String activity = "";
    private String type = "";
    /**
     * Amounts are text; parse them, allowing for "", before any arithmetic.
     */
    private String total_amount = "";
    private String balance_amount = "";

    public String getAdjustments() {
        return adjustments;
    }

    public String getDate() {
        return date;
    }

    public String getVisitID() {
        return VisitID;
    }

    public String getCaregiver() {
        return caregiver;
    }

    public String getActivity() {
        return activity;
    }

    public String getType() {
        return type;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getBalance_amount() {
        return balance_amount;
    }
}
