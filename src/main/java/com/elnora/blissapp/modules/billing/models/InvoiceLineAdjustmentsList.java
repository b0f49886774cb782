/*
 * Holds four text values, total_amount, adjustments, type and balance_amount, each starting empty
 * and read or written through plain accessors. Since every field is a String, Java serialization
 * of an instance needs nothing further.
 */
package com.elnora.blissapp.modules.billing.models;

import java.io.Serializable;

public class InvoiceLineAdjustmentsList implements Serializable {
    /**
     * total_amount and balance_amount are kept independently; nothing here derives the balance
     * from the total and the adjustments.
     */
    private String total_amount;
    private String adjustments;
    private String type;
    private String balance_amount;

    public InvoiceLineAdjustmentsList() {
        total_amount = "";
        adjustments = "";
        type = "";
        balance_amount = "";
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getAdjustments() {
        return adjustments;
    }

    public void setAdjustments(String adjustments) {
        this.adjustments = adjustments;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBalance_amount() {
        return balance_amount;
    }

    public void setBalance_amount(String balance_amount) {
        this.balance_amount = balance_amount;
    }
}
