/*
 * Serializable record of one availability slot: its ID, start and end dates, a day, start and end
 * times and a caregiver time zone. No field has an initializer, so unset values read as null.
 * AvailabilityListingData holds the same seven fields but defaults them to empty strings.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AvailabilityDates implements Serializable {

    /**
     * Spelled Availibility in the field and accessors while the other fields say Availability;
     * renaming either side breaks bean-style mapping.
     */
    private String AvailibilityID;
    private String AvailabilityStart;
    private String AvailabilityEnd;

    private String day;
    /**
     * Dates, times and the day are stored separately. Nothing checks that the end follows the
     * start or that day matches the start date.
     */
    private String AvailabilityStarttime;

    private String AvailabilityEndtime;
    private String caregiverTimezone;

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
