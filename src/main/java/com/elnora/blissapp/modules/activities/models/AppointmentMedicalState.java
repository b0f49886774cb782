/*
 * Serializable wrapper around one string entry; datavalue starts as "" rather than null.
 */
package com.elnora.blissapp.modules.activities.models;

import java.io.Serializable;

public class AppointmentMedicalState implements Serializable {

    private String datavalue = "";

    public String getDatavalue() {
        return datavalue;
    }

    public void setDatavalue(String datavalue) {
        this.datavalue = datavalue;
    }
}
