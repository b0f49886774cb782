/*
 * Gson-mapped request and reply for free schedule slots: the caller sets providerId and date, and
 * status and response are filled from the server's reply.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

import java.util.ArrayList;

/**
 * Form for appApi/getschedulesnew.php (providerId, date) and its reply: status 1 with the free
 * slots in response.
 */
public class AvailableTimes {

    private String providerId = "";
    private String date = "";
    /**
     * Starts at 0, so a reply without status is not read as 1; response starts empty, so a missing
     * list yields no slots.
     */
    private int status = 0;
    private ArrayList<TimeSlots> response = new ArrayList<>();

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<TimeSlots> getResponse() {
        return response;
    }
}
