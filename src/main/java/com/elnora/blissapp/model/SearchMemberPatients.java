package com.elnora.blissapp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Search form (search, userid) for the care-feed member search and its Gson reply, whose response
 * list holds the matches. The list starts empty so a reply without it gives no suggestions.
 */
public class SearchMemberPatients {

    private String search = "";
    private String userid = "";
    private List<SearchMemberPatient> response = new ArrayList<>();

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

    public List<SearchMemberPatient> getResponse() {
        return response;
    }
}
