package com.elnora.blissapp.modules.postLoginFlow.models;

/**
 * One dropdown option of a current-status item: the text shown and the value sent.
 */
public class CurrentStatusArraysData {

    private String text = "";
    private String value = "";

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
