/*
 * Holds a quick-task fetch result: an integer status, a BlissNo string and the list of quick-task
 * items.
 */
package com.elnora.blissapp.modules.dashboard.models;

import java.util.ArrayList;

public class QuickTaks {

    private int status=0;
    private String BlissNo="";
    /**
     * Has no initializer, so getResponse returns null until setResponse is called.
     */
    private ArrayList<QuickTaskItem> response;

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

    public ArrayList<QuickTaskItem> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<QuickTaskItem> response) {
        this.response = response;
    }
}
