/*
 * Plain holder for one feedback record: an id, a schedule id, free-text fields, creator fields and
 * a rating. Every field is a String that starts as "", so getters return non-null values unless a
 * setter stores null. Instances are held in MeetingInfoData's feedback list.
 */
package com.elnora.blissapp.modules.activities.models;

/**
 * Does not implement Serializable, unlike AppointmentData and its element types, so it cannot be
 * written through Java serialization as it stands.
 */
public class FeedbackData {

    private String Id = "";
    private String ScheduleID = "";
    private String overalltext = "";
    private String concerntext = "";
    private String concerntimetext = "";
    private String othertext = "";
    private String createdon = "";
    private String createdby = "";
    /**
     * rating is kept as text; any numeric use requires the caller to parse it and to handle "" or
     * non-numeric content.
     */
    private String rating = "";


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getScheduleID() {
        return ScheduleID;
    }

    public void setScheduleID(String scheduleID) {
        ScheduleID = scheduleID;
    }

    public String getConcerntext() {
        return concerntext;
    }

    public void setConcerntext(String concerntext) {
        this.concerntext = concerntext;
    }

    public String getConcerntimetext() {
        return concerntimetext;
    }

    public void setConcerntimetext(String concerntimetext) {
        this.concerntimetext = concerntimetext;
    }

    public String getOthertext() {
        return othertext;
    }

    public void setOthertext(String othertext) {
        this.othertext = othertext;
    }

    public String getCreatedon() {
        return createdon;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getOveralltext() {
        return overalltext;
    }

    public void setOveralltext(String overalltext) {
        this.overalltext = overalltext;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }


}
