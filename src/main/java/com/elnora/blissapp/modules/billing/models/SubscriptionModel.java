package com.elnora.blissapp.modules.billing.models;

/**
 * One subscription plan of a membership model; selected is "1" for the user's current plan.
 */
public class SubscriptionModel {

    private String id = "";
    private String Label = "";
    private String selected = "";

    public String getId() {
        return id;
    }

    public String getLabel() {
        return Label;
    }

    public String getSelected() {
        return selected;
    }
}
