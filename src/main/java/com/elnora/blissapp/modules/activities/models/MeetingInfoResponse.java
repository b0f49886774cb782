package com.elnora.blissapp.modules.activities.models;

import java.util.ArrayList;

/**
 * Form for php/getsetfacilityform.php (Shift_Id, api=getmeetinginfo) and its reply: the
 * participants in response. The list starts empty so a reply without it shows the no-data text.
 */
public class MeetingInfoResponse {

    private String Shift_Id = "";
    private String api = "getmeetinginfo";
    private ArrayList<MeetingInfoData> response = new ArrayList<>();

    public String getShift_Id() {
        return Shift_Id;
    }

    public void setShift_Id(String Shift_Id) {
        this.Shift_Id = Shift_Id;
    }

    public String getApi() {
        return api;
    }

    public ArrayList<MeetingInfoData> getResponse() {
        return response;
    }
}
