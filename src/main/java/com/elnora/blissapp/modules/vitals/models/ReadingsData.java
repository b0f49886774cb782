/*
 * Holds one reading as plain strings: a date, four numbered slots that each have a name, a value
 * and units, four key fields, and separate raw and converted date and time fields. Nothing is
 * computed here; each getter returns what its setter last stored, or the empty string if that
 * setter was never called.
 */
package com.elnora.blissapp.modules.vitals.models;

public class ReadingsData {

    /**
     * Every field starts as the empty string, so a getter returns "" rather than null for any slot
     * never set; only passing null to a setter makes a getter return null. Code that tests whether
     * a slot is filled must therefore check for empty, not null.
     */
    private String date = "",
            unit1Name = "",unit1Value = "",unit1Units = "",
            unit2Name ="",unit2Value ="",unit2Units ="",
            unit3Name ="",unit3Value ="",unit3Units ="",
            unit4Name ="",unit4Value ="",unit4Units ="",
            keyUnit1 ="",keyUnit2 ="",keyUnit3 ="",keyUnit4 ="",
            dateValue = "",timeValue = "",
            dateConverted = "",timeConverted = "";

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUnit1Name() {
        return unit1Name;
    }

    public void setUnit1Name(String unit1Name) {
        this.unit1Name = unit1Name;
    }

    public String getUnit1Value() {
        return unit1Value;
    }

    public void setUnit1Value(String unit1Value) {
        this.unit1Value = unit1Value;
    }

    public String getUnit1Units() {
        return unit1Units;
    }

    public void setUnit1Units(String unit1Units) {
        this.unit1Units = unit1Units;
    }

    public String getUnit2Name() {
        return unit2Name;
    }

    public void setUnit2Name(String unit2Name) {
        this.unit2Name = unit2Name;
    }

    public String getUnit2Value() {
        return unit2Value;
    }

    public void setUnit2Value(String unit2Value) {
        this.unit2Value = unit2Value;
    }

    public String getUnit2Units() {
        return unit2Units;
    }

    public void setUnit2Units(String unit2Units) {
        this.unit2Units = unit2Units;
    }

    public String getUnit3Name() {
        return unit3Name;
    }

    public void setUnit3Name(String unit3Name) {
        this.unit3Name = unit3Name;
    }

    public String getUnit3Value() {
        return unit3Value;
    }

    public void setUnit3Value(String unit3Value) {
        this.unit3Value = unit3Value;
    }

    public String getUnit3Units() {
        return unit3Units;
    }

    public void setUnit3Units(String unit3Units) {
        this.unit3Units = unit3Units;
    }

    /**
     * Nothing in this class links a key field to the unit slot with the same number; any such
     * pairing is kept only by the code calling these setters.
     */
    public String getKeyUnit1() {
        return keyUnit1;
    }

    public void setKeyUnit1(String keyUnit1) {
        this.keyUnit1 = keyUnit1;
    }

    public String getKeyUnit2() {
        return keyUnit2;
    }

    public void setKeyUnit2(String keyUnit2) {
        this.keyUnit2 = keyUnit2;
    }

    public String getKeyUnit3() {
        return keyUnit3;
    }

    public void setKeyUnit3(String keyUnit3) {
        this.keyUnit3 = keyUnit3;
    }

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(String timeValue) {
        this.timeValue = timeValue;
    }

    /**
     * dateConverted and timeConverted are stored apart from dateValue and timeValue, and setting
     * one pair never updates the other. Code that changes the raw date or time must also set the
     * converted copy if the two are to stay in step.
     */
    public String getDateConverted() {
        return dateConverted;
    }

    public void setDateConverted(String dateConverted) {
        this.dateConverted = dateConverted;
    }

    public String getTimeConverted() {
        return timeConverted;
    }

    public void setTimeConverted(String timeConverted) {
        this.timeConverted = timeConverted;
    }

    /**
     * The fourth slot's accessors sit after the date and time ones but work exactly like those of
     * the first three slots.
     */
    public String getUnit4Name() {
        return unit4Name;
    }

    public void setUnit4Name(String unit4Name) {
        this.unit4Name = unit4Name;
    }

    public String getUnit4Value() {
        return unit4Value;
    }

    public void setUnit4Value(String unit4Value) {
        this.unit4Value = unit4Value;
    }

    public String getUnit4Units() {
        return unit4Units;
    }

    public void setUnit4Units(String unit4Units) {
        this.unit4Units = unit4Units;
    }

    public String getKeyUnit4() {
        return keyUnit4;
    }

    public void setKeyUnit4(String keyUnit4) {
        this.keyUnit4 = keyUnit4;
    }
}
