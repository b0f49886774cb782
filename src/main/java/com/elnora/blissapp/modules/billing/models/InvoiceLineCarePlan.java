/*
 * Describes one care plan line on an invoice with eleven text fields covering its name, episode,
 * costs, durations, type and totals. Every field starts as an empty string, setters store whatever
 * they are given, and no field is computed from another, so cost and total figures must already
 * agree when they are set.
 */
package com.elnora.blissapp.modules.billing.models;

import java.io.Serializable;

/**
 * Being Serializable with only String fields, it can be written as an element of an
 * InvoiceLineChapter's carePlanList.
 */
public class InvoiceLineCarePlan implements Serializable {
    private String plan_name;
    private String episode;
    private String sign_up_cost;
    private String closure_cost;
    private String plan_cost;
    private String billed_duration;
    /**
     * billed_duration and total_days are separate fields; neither is checked against the other.
     */
    private String total_days;
    /**
     * Perday_cost is held as text beside total_days; any product of the two must be worked out by
     * the caller after parsing both.
     */
    private String Perday_cost;
    private String type;
    private String total_amount;
    private String balance_amount;

    /**
     * Starts with no null fields, so a new plan line reads as all empty strings.
     */
    public InvoiceLineCarePlan() {
        plan_name = "";
        episode = "";
        sign_up_cost = "";
        closure_cost = "";
        plan_cost = "";
        billed_duration = "";
        total_days = "";
        Perday_cost = "";
        type = "";
        total_amount = "";
        balance_amount = "";
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getSign_up_cost() {
        return sign_up_cost;
    }

    public void setSign_up_cost(String sign_up_cost) {
        this.sign_up_cost = sign_up_cost;
    }

    public String getClosure_cost() {
        return closure_cost;
    }

    public void setClosure_cost(String closure_cost) {
        this.closure_cost = closure_cost;
    }

    public String getPlan_cost() {
        return plan_cost;
    }

    public void setPlan_cost(String plan_cost) {
        this.plan_cost = plan_cost;
    }

    public String getBilled_duration() {
        return billed_duration;
    }

    public void setBilled_duration(String billed_duration) {
        this.billed_duration = billed_duration;
    }

    public String getTotal_days() {
        return total_days;
    }

    public void setTotal_days(String total_days) {
        this.total_days = total_days;
    }

    public String getPerday_cost() {
        return Perday_cost;
    }

    public void setPerday_cost(String Perday_cost) {
        this.Perday_cost = Perday_cost;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getBalance_amount() {
        return balance_amount;
    }

    public void setBalance_amount(String balance_amount) {
        this.balance_amount = balance_amount;
    }
}
