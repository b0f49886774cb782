package com.elnora.blissapp.modules.careNetwork.models;

/**
 * Basic section of an individual NPI record (registry keys). gender is "M" or "F", status "A" for
 * active. The record is also sent back whole with Gson.toJson, so the registry fields that nothing
 * reads are kept as plain fields.
 */
public class UserBasicData {

    private String first_name = "";
    private String last_name = "";
    private String middle_name = "";
    private String credential = "";
    private String gender = "";
    private String status = "";
    private String name_prefix = "";
    private String name_suffix = "";
    private String sole_proprietor = "";
    private String enumeration_date = "";
    private String last_updated = "";

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getMiddle_name() {
        return middle_name;
    }

    public String getCredential() {
        return credential;
    }

    public String getGender() {
        return gender;
    }

    public String getStatus() {
        return status;
    }
}
