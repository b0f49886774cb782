package com.elnora.blissapp.modules.postLoginFlow.models;

import java.util.ArrayList;

/**
 * One current-status item (location or timezone): the label of the current choice, the free text
 * given for "Other", the current value and the options.
 */
public class DataObjects {

    private String lable = "";
    private String othertext = "";
    private String value = "";
    private ArrayList<CurrentStatusArraysData> dropdown = new ArrayList<>();

    public String getLable() {
        return lable;
    }

    public String getOthertext() {
        return othertext;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ArrayList<CurrentStatusArraysData> getDropdown() {
        return dropdown;
    }
}
