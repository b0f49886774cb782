/*
 * Plain holder for one entry's text values, with a getter and a setter for each field and no other
 * logic. Every field starts as the empty string, so getters return non-null until a setter stores
 * null. counttotal, EventStartDate1 and EventEndDate1 are kept as strings, so callers that need
 * numbers or dates must parse them and handle the empty default.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

public class DetailedProfileActiveEpisodes {

    private String ChapterName = "";
    private String EventId = "";
    private String RFAStatus = "";
    private String EventName = "";
    private String insurancename = "";
    private String counttotal = "";
    private String EventStartDate1 = "";
    private String EventEndDate1 = "";

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

    public String getEventId() {
        return EventId;
    }

    public void setEventId(String eventId) {
        EventId = eventId;
    }

    public String getRFAStatus() {
        return RFAStatus;
    }

    /**
     * The parameter rfaStatus differs in case from the field RFAStatus, so the bare assignment
     * targets the field.
     */
    public void setRFAStatus(String rfaStatus) {
        RFAStatus = rfaStatus;
    }

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public String getInsurancename() {
        return insurancename;
    }

    public void setInsurancename(String insurancename) {
        this.insurancename = insurancename;
    }

    public String getCounttotal() {
        return counttotal;
    }

    public void setCounttotal(String counttotal) {
        this.counttotal = counttotal;
    }

    public String getEventStartDate1() {
        return EventStartDate1;
    }

    public void setEventStartDate1(String eventStartDate1) {
        EventStartDate1 = eventStartDate1;
    }

    public String getEventEndDate1() {
        return EventEndDate1;
    }

    public void setEventEndDate1(String eventEndDate1) {
        EventEndDate1 = eventEndDate1;
    }
}
