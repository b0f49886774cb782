/*
 * Serializable record with the same seven availability fields as AvailabilityDates, but each
 * starts as an empty string, so unset values read as empty rather than null. The accessors copy
 * values in and out unchanged.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AvailabilityListingData implements Serializable {

    /**
     * The ID keeps the Availibility spelling, matching getAvailibilityID and AvailabilityDates.
     */
    private String  AvailibilityID = "";
    private String  AvailabilityStart = "";
    private String  AvailabilityEnd = "";

    /**
     * Stored on its own, not derived from AvailabilityStart; the class does not keep them
     * consistent.
     */
    private String  day = "";
    private String  AvailabilityStarttime = "";
    private String  AvailabilityEndtime = "";
    /**
     * A plain string; no time zone conversion of the date or time fields happens here.
     */
    private String  caregiverTimezone = "";

    public String getAvailibilityID() {
        return AvailibilityID;
    }

    public void setAvailibilityID(String availibilityID) {
        AvailibilityID = availibilityID;
    }

    public String getAvailabilityStart() {
        return AvailabilityStart;
    }

    public void setAvailabilityStart(String availabilityStart) {
        AvailabilityStart = availabilityStart;
    }

    public String getAvailabilityEnd() {
        return AvailabilityEnd;
    }

    public void setAvailabilityEnd(String availabilityEnd) {
        AvailabilityEnd = availabilityEnd;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getAvailabilityStarttime() {
        return AvailabilityStarttime;
    }

    public void setAvailabilityStarttime(String availabilityStarttime) {
        AvailabilityStarttime = availabilityStarttime;
    }

    public String getAvailabilityEndtime() {
        return AvailabilityEndtime;
    }

    public void setAvailabilityEndtime(String availabilityEndtime) {
        AvailabilityEndtime = availabilityEndtime;
    }

    public String getCaregiverTimezone() {
        return caregiverTimezone;
    }

    public void setCaregiverTimezone(String caregiverTimezone) {
        this.caregiverTimezone = caregiverTimezone;
    }
}
