/*
 * Holds the answer to a meetings list request: an integer status, the list of MeetingData entries,
 * and counter and page values, each with a plain getter and setter. It is the type that
 * onMeetingsListSuccess receives. Counters and page values are Strings, so callers parse them
 * before comparing.
 */
package com.elnora.blissapp.modules.meeting.models;

import java.util.ArrayList;

public class MeetingRoomResponse {

    /**
     * A numeric status that defaults to 0, so an unfilled instance reads as status 0.
     */
    private int status =0;
    /**
     * Has no initializer, so it is null until setResponse is called; getResponse returns the same
     * list reference, not a copy.
     */
    private ArrayList<MeetingData> response;
    private String blissid="";
    private String email="";
    private String type="";
    private String upcomingcounter="";
    private String pastcounter="";
    /**
     * Page values are text defaulting to "", and Integer.parseInt rejects that before any numeric
     * comparison.
     */
    private String page="";
    private String currentpage="";
    private String total_pages="";

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<MeetingData> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<MeetingData> response) {
        this.response = response;
    }

    public String getBlissid() {
        return blissid;
    }

    public void setBlissid(String blissid) {
        this.blissid = blissid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpcomingcounter() {
        return upcomingcounter;
    }

    public void setUpcomingcounter(String upcomingcounter) {
        this.upcomingcounter = upcomingcounter;
    }

    public String getPastcounter() {
        return pastcounter;
    }

    public void setPastcounter(String pastcounter) {
        this.pastcounter = pastcounter;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }

    public String getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(String total_pages) {
        this.total_pages = total_pages;
    }
}
