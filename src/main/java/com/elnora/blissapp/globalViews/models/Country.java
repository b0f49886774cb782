package com.elnora.blissapp.globalViews.models;

/**
 * One selectable country: the server's country id, its name and its two-letter code.
 */
public class Country {

    private String id;
    private String name;
    private String code;

    public Country(String id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
