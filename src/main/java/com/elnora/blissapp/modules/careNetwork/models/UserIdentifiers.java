package com.elnora.blissapp.modules.careNetwork.models;

/**
 * One other identifier of an NPI record (registry keys). Nothing reads it; the fields travel in the
 * record sent back with Gson.toJson.
 */
public class UserIdentifiers {

    private String code = "";
    private String desc = "";
    private String identifier = "";
    private String issuer = "";
    private String state = "";
}
