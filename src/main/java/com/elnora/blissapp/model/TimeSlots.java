/*
 * Holds three text values for one slot entry, each defaulting to an empty string. The class is not
 * Serializable, and its setters store their arguments unchanged.
 */
package com.elnora.blissapp.model;

public class TimeSlots {
    private String availableslot = "";
    private String caregiverTimezone = "";
    private String datetime = "";


    public String getAvailableslot(){
        return availableslot;
    }

    public void setAvailableslot(String availableslot){
        this.availableslot = availableslot;
    }

    /**
     * The timezone is a separate string, and nothing here applies it to datetime.
     */
    public String getCaregiverTimezone(){
        return caregiverTimezone;
    }

    public void setCaregiverTimezone(String caregiverTimezone){
        this.caregiverTimezone = caregiverTimezone;
    }

    public String getDatetime(){
        return datetime;
    }

    public void setDatetime(String datetime){
        this.datetime = datetime;
    }
}
