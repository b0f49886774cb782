/*
 * Holds a POSLIST string, an int status that starts at 0, and a list of POSData, each behind a
 * plain getter and setter.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPOSListData implements Serializable {
    /**
     * Defaults to "1", not empty, so a new instance carries that value until setPOSLIST replaces
     * it.
     */
    private String POSLIST = "1";

    public String getPOSLIST() {
        return POSLIST;
    }

    public void setPOSLIST(String POSLIST) {
        this.POSLIST = POSLIST;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<POSData> getResult() {
        return result;
    }

    public void setResult(ArrayList<POSData> result) {
        this.result = result;
    }

    private int status = 0;
    private ArrayList<POSData> result;
}
