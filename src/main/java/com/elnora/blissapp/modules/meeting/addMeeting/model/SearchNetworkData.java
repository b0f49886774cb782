package com.elnora.blissapp.modules.meeting.addMeeting.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Search form (search, userid) for the network search and its Gson reply with the matches in
 * response.
 */
public class SearchNetworkData {

    private String search = "";
    private String userid = "";
    private List<NetworkData> response = new ArrayList<>();

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<NetworkData> getResponse() {
        return response;
    }
}
