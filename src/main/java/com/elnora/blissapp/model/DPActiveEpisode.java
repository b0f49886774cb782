/*
 * Holds one episode row as eight strings with no initializers, so every getter returns null until
 * its setter runs. The class does not implement Serializable, so ObjectOutputStream rejects it
 * with NotSerializableException.
 */
package com.elnora.blissapp.model;

public class DPActiveEpisode {

    private String ChapterName;
    private String EventId;
    private String RFAStatus;
    private String EventName;
    /**
     * Both dates are plain strings and are never parsed here. Comparing or sorting by them follows
     * string order unless the caller converts them.
     */
    private String EventEndDate1;
    private String EventStartDate1;
    private String insurancename;
    /**
     * counttotal is text. A caller that needs a number must parse it and handle null, since the
     * field starts null.
     */
    private String counttotal;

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

    public void setRFAStatus(String rFAStatus) {
        RFAStatus = rFAStatus;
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
