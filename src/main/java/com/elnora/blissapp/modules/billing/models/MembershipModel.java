/*
 * Describes a membership option with four text labels and three lists: terms in msg,
 * subscriptions, and ConsultModel activities. The constructor creates each list empty, so a new
 * instance returns empty lists rather than null, and the getters hand back the stored lists for
 * callers to fill in place.
 */
package com.elnora.blissapp.modules.billing.models;

import java.util.ArrayList;

public class MembershipModel {
    private String modeltype;
    private String MainLabel;
    private String type;
    /**
     * MainLabel and Label are two separate text fields, and type and modeltype are likewise
     * independent of each other.
     */
    private String Label;
    private ArrayList<ModalTerms> msg;
    private ArrayList<SubscriptionModel> subscriptions;
    private ArrayList<ConsultModel> activities;

    public MembershipModel() {
        modeltype = "";
        MainLabel = "";
        type = "";
        Label = "";
        msg = new ArrayList<>();
        subscriptions = new ArrayList<>();
        activities = new ArrayList<>();
    }

    public String getModeltype() {
        return modeltype;
    }

    public void setModeltype(String modeltype) {
        this.modeltype = modeltype;
    }

    public String getMainLabel() {
        return MainLabel;
    }

    public void setMainLabel(String MainLabel) {
        this.MainLabel = MainLabel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String Label) {
        this.Label = Label;
    }

    public ArrayList<SubscriptionModel> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(ArrayList<SubscriptionModel> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public ArrayList<ConsultModel> getActivities() {
        return activities;
    }

    public void setActivities(ArrayList<ConsultModel> activities) {
        this.activities = activities;
    }

    /**
     * msg holds ModalTerms entries rather than a string; setMsg replaces the whole list, and
     * passing null makes getMsg return null.
     */
    public ArrayList<ModalTerms> getMsg() {
        return msg;
    }

    public void setMsg(ArrayList<ModalTerms> msg) {
        this.msg = msg;
    }
}
