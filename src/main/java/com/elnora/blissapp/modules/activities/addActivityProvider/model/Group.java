/*
 * Pairs an Ongoing list of OngoingItem with a Discharge list of DischargeItem; both are
 * Serializable and both lists start as null.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Group implements Serializable {
    /**
     * Stores the caller's list itself, so later changes to that list show through getOngoing();
     * the same holds for setDischarge.
     */
    public void setOngoing(ArrayList<OngoingItem> Ongoing) {
        this.Ongoing = Ongoing;
    }

    public ArrayList<OngoingItem> getOngoing() {
        return Ongoing;
    }

    public void setDischarge(ArrayList<DischargeItem> Discharge) {
        this.Discharge = Discharge;
    }

    public ArrayList<DischargeItem> getDischarge() {
        return Discharge;
    }

    private ArrayList<OngoingItem> Ongoing;
    private ArrayList<DischargeItem> Discharge;

}
