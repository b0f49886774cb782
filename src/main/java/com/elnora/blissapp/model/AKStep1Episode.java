/*
 * Serializable record of an event with its id, name, start date and end date, all held as strings.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AKStep1Episode implements Serializable {
    private String EventId;
    private String EventName;
    private String EventStartDate;
    private String EventEndDate;

    /**
     * The order is name, id, start, end; since all four are Strings the compiler cannot catch a
     * swap, and nothing checks that the start comes before the end.
     */
    public AKStep1Episode(String eventName, String eventId, String eventStartDate, String eventEndDate) {
        this.EventName = eventName;
        this.EventId = eventId;
        EventStartDate = eventStartDate;
        EventEndDate = eventEndDate;
    }

    public String getEventStartDate() {
        return EventStartDate;
    }

    public void setEventStartDate(String eventStartDate) {
        EventStartDate = eventStartDate;
    }

    public String getEventEndDate() {
        return EventEndDate;
    }

    public void setEventEndDate(String eventEndDate) {
        EventEndDate = eventEndDate;
    }

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        this.EventName = eventName;
    }

    public String getEventId() {
        return EventId;
    }

    public void setEventId(String eventId) {
        this.EventId = eventId;
    }
}
