/*
 * Pairs a text with a count kept as a String, both set through the only constructor and changeable
 * by the setters; unlike the library records, it does not implement Serializable.
 */
package com.elnora.blissapp.model;

public class CareCommunityCategory {
    String spinnerText;
    String spinnerCount;

    public CareCommunityCategory(String spinnerText, String spinnerCount) {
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
