/*
 * Pairs spinnerText with spinnerCount, both strings set in the only constructor and changeable
 * later through setters; the count is kept as text, not as a number.
 */
package com.elnora.blissapp.model;

public class MedicationSpinnerCategory {
    String spinnerText,spinnerCount;
    public MedicationSpinnerCategory (String spinnerText, String spinnerCount){
        this.spinnerText=spinnerText;
        this.spinnerCount=spinnerCount;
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
