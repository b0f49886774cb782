package com.elnora.blissapp.modules.careNetwork.models;

/**
 * One address of an NPI record (registry keys). The record is also sent back whole with
 * Gson.toJson, so the registry fields that nothing reads are kept as plain fields.
 */
public class UserAddresses {

    private String address_1 = "";
    private String address_2 = "";
    private String city = "";
    private String state = "";
    private String postal_code = "";
    private String country_name = "";
    private String telephone_number = "";
    private String fax_number = "";
    private String country_code = "";
    private String address_purpose = "";
    private String address_type = "";

    public String getAddress_1() {
        return address_1;
    }

    public String getAddress_2() {
        return address_2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getTelephone_number() {
        return telephone_number;
    }

    public String getFax_number() {
        return fax_number;
    }
}
