package com.elnora.blissapp.modules.careCommunity.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Search form (search, userid, api, types) for providers, organisations and admins, and its Gson
 * reply with the matches in response.
 */
public class SearchProOrgAdmin {

    private String search = "";
    private String userid = "";
    private String api = "";
    private String types = "";
    private List<SearchNetwork> response = new ArrayList<>();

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

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public List<SearchNetwork> getResponse() {
        return response;
    }
}
