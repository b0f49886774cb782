/*
 * Serializable holder for one period's start date, start time, end date and end time, each a
 * String that starts empty rather than null.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AddAvailabilityInsertData implements Serializable {

    /**
     * Because of the empty defaults, a getter returns an empty string for any value never set. A
     * caller must therefore test for empty, not null, unless a setter was given null.
     */
    private String StartDate = "";
    private String starttime = "";
    private String EndDate = "";
    private String endtime = "";
    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }



}
