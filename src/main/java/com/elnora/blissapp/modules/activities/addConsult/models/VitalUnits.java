/*
 * Keeps three strings, BodyHight, BodyWeight and BodyTemp, each starting empty, with a plain
 * getter and setter that store and return the value unchanged.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

public class VitalUnits {
    private String BodyHight="";
    private String BodyWeight="";
    private String BodyTemp="";

    public String getBodyHight() {
        return BodyHight;
    }

    public void setBodyHight(String bodyHight) {
        BodyHight = bodyHight;
    }

    public String getBodyWeight() {
        return BodyWeight;
    }

    public void setBodyWeight(String bodyWeight) {
        BodyWeight = bodyWeight;
    }

    public String getBodyTemp() {
        return BodyTemp;
    }

    public void setBodyTemp(String bodyTemp) {
        BodyTemp = bodyTemp;
    }
}
