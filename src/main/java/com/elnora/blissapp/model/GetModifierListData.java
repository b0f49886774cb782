/*
 * Holds a getmodifier string, an int status that starts at 0, and a list of ModifierData, each
 * behind a plain getter and setter.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GetModifierListData implements Serializable {
    /**
     * Starts as "1" rather than empty, so an unset instance already carries that value until
     * setGetmodifier replaces it.
     */
    private String getmodifier = "1";

    public String getGetmodifier() {
        return getmodifier;
    }

    public void setGetmodifier(String getmodifier) {
        this.getmodifier = getmodifier;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<ModifierData> getResult() {
        return result;
    }

    public void setResult(ArrayList<ModifierData> result) {
        this.result = result;
    }

    private int status = 0;
    /**
     * Null until setResult runs.
     */
    private ArrayList<ModifierData> result;
}
