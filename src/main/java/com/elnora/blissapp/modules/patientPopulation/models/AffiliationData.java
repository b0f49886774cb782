package com.elnora.blissapp.modules.patientPopulation.models;

import com.google.gson.annotations.SerializedName;

/**
 * One affiliation of the affarray list: its code and name.
 */
public class AffiliationData {

    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
