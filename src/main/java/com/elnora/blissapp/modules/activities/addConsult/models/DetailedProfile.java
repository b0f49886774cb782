package com.elnora.blissapp.modules.activities.addConsult.models;

/**
 * Form for appApi/detailedprofile.php (userid) and its reply: status "1" with the profile in
 * response.
 */
public class DetailedProfile {

    private String userid = "";
    private String status = "";
    private DetailedProfileResponse response;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getStatus() {
        return status;
    }

    public DetailedProfileResponse getResponse() {
        return response;
    }
}
