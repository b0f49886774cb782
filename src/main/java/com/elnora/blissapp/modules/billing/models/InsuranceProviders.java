/*
 * Holds one insurance provider as three text fields, Payer_Id, Name and InsuranceMasterID, all
 * starting as empty strings and set or read without checks.
 */
package com.elnora.blissapp.modules.billing.models;

public class InsuranceProviders {
    private String Payer_Id;
    private String Name;
    /**
     * SavedAccount has a field with the same name and type.
     */
    private String InsuranceMasterID;

    public InsuranceProviders() {
        Payer_Id = "";
        Name = "";
        InsuranceMasterID = "";
    }

    public String getPayer_Id() {
        return Payer_Id;
    }

    public void setPayer_Id(String payer_Id) {
        this.Payer_Id = payer_Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getInsuranceMasterID() {
        return InsuranceMasterID;
    }

    public void setInsuranceMasterID(String insuranceMasterID) {
        this.InsuranceMasterID = insuranceMasterID;
    }
}
