/*
 * Pairs a text label with a count, both kept as Strings, so that the pair can be passed through
 * Java serialization.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AKTaskCategory implements Serializable {

    /**
     * Package-private fields, so classes in this package can change them without the setters.
     */
    String spinnerText;
    String spinnerCount;


    public AKTaskCategory(String spinnerText, String spinnerCount) {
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
