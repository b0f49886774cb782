/*
 * Serializable wrapper around one positioncpt String that starts empty, with a plain getter and
 * setter.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class CPTData implements Serializable {
    private String positioncpt = "";

    public String getPositioncpt() {
        return positioncpt;
    }

    public void setPositioncpt(String positioncpt) {
        this.positioncpt = positioncpt;
    }
}
