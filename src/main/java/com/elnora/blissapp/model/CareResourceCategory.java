/*
 * Pairs a display text with a count, both kept as strings, filled by the constructor and
 * changeable later through the setters.
 */
package com.elnora.blissapp.model;

/**
 * Does not implement Serializable and has no no-argument constructor, so each instance must be
 * built with both values.
 */
public class CareResourceCategory {
    String spinnerText;
    String spinnerCount;

    public CareResourceCategory(String spinnerText, String spinnerCount)
    {
        this.spinnerText = spinnerText;
        this.spinnerCount = spinnerCount;
    }
    public String getSpinnerText() {
        return spinnerText;
    }

    public void setSpinnerText(String spinnerText) {
        this.spinnerText = spinnerText;
    }

    public String getSpinnerCount() {
        return spinnerCount;
    }

    public void setSpinnerCount(String spinnerCount) {
        this.spinnerCount = spinnerCount;
    }
}
