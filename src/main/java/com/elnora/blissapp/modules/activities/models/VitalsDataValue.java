/*
 * Serializable single-string value whose datavalue has no initializer, so it reads as null until
 * set.
 */
package com.elnora.blissapp.modules.activities.models;

import java.io.Serializable;

public class VitalsDataValue implements Serializable {

    private String datavalue;

    public String getDatavalue() {
        return datavalue;
    }

    public void setDatavalue(String datavalue) {
        this.datavalue = datavalue;
    }
}
