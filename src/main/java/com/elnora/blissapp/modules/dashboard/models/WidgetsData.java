/*
 * Holds a widget fetch result: an integer status, a BlissNo string and the list of widget items.
 */
package com.elnora.blissapp.modules.dashboard.models;

import java.util.ArrayList;

public class WidgetsData {

    private int status = 0;
    private String BlissNo = "";
    /**
     * Has no initializer, so getResponse returns null until setResponse is called.
     */
    private ArrayList<WidgetItem> response;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBlissNo() {
        return BlissNo;
    }

    public void setBlissNo(String blissNo) {
        BlissNo = blissNo;
    }

    public ArrayList<WidgetItem> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<WidgetItem> response) {
        this.response = response;
    }
}
