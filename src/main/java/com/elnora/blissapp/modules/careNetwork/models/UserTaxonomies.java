package com.elnora.blissapp.modules.careNetwork.models;

/**
 * One taxonomy of an NPI record (registry keys). Nothing reads it; the fields travel in the record
 * sent back with Gson.toJson.
 */
public class UserTaxonomies {

    private String code = "";
    private String desc = "";
    private String taxonomy_group = "";
    private String state = "";
    private String license = "";
    private boolean primary = false;
}
