package com.elnora.blissapp.modules.careNetwork.models;

/**
 * One other name of an NPI record (registry keys). The record is also sent back whole with
 * Gson.toJson, so the registry fields that nothing reads are kept as plain fields.
 */
public class UserOtherNames {

    private String first_name = "";
    private String last_name = "";
    private String organization_name = "";
    private String type = "";
    private String code = "";

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }
}
