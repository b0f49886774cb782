package com.elnora.blissapp.modules.careCommunity.models;

import java.util.ArrayList;

/**
 * Form for appApi/CareCommunity.php (category, blissid, page) and its reply: status (0 = no more
 * rows), total_pages as text and one page of members in response.
 */
public class CareCommunityResponse {

    private String category = "";
    private String blissid = "";
    private String page = "";
    private int status = 0;
    private String total_pages = "0";
    private ArrayList<CareCommunityData> response = new ArrayList<>();

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBlissid() {
        return blissid;
    }

    public void setBlissid(String blissid) {
        this.blissid = blissid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getStatus() {
        return status;
    }

    public String getTotal_pages() {
        return total_pages;
    }

    public ArrayList<CareCommunityData> getResponse() {
        return response;
    }
}
