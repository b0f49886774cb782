package com.elnora.blissapp.modules.dashboard.models;

/**
 * One option of a widget's dropdown; value is the option key (e.g. "mycommunitypppatients").
 */
public class WidgetDropDown {

    private String value = "";

    public String getValue() {
        return value;
    }
}
