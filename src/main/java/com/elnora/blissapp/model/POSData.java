package com.elnora.blissapp.model;

import java.io.Serializable;

/**
 * One place-of-service entry of GetPOSListData.result.
 */
public class POSData implements Serializable {

    private String posname = "";

    public String getPosname() {
        return posname;
    }
}
