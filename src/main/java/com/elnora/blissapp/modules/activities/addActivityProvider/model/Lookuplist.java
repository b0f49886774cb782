/*
 * Carries three strings, MasterID, Payer_Id and Name, with plain getters and setters, as a
 * Serializable value.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.model;

import java.io.Serializable;

public class Lookuplist implements Serializable {
    /**
     * All three stay null until set; setters take any value without checking.
     */
    private String MasterID;
    private String Payer_Id;
    private String Name;

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String masterID) {
        MasterID = masterID;
    }

    public String getPayer_Id() {
        return Payer_Id;
    }

    public void setPayer_Id(String payer_Id) {
        Payer_Id = payer_Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
