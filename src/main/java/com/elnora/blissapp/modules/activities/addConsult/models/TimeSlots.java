/*
 * Holds one time slot as three strings, availableslot, caregiverTimezone and datetime, each
 * starting empty and read or set through plain accessors.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

public class TimeSlots    {

    private String availableslot="";
    private String caregiverTimezone="";
    /**
     * datetime is neither parsed nor tied to caregiverTimezone, so nothing here converts it using
     * that time zone.
     */
    private String datetime="";

    public String getAvailableslot() {
        return availableslot;
    }

    public void setAvailableslot(String availableslot) {
        this.availableslot = availableslot;
    }

    public String getCaregiverTimezone() {
        return caregiverTimezone;
    }

    public void setCaregiverTimezone(String caregiverTimezone) {
        this.caregiverTimezone = caregiverTimezone;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
