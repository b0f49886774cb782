/*
 * Gson-mapped wrapper for a paged vital-alert list response, holding paging counters, a status
 * code and the list of ResponseItem records. It has only getters, so its values come solely from
 * deserialization.
 */
package com.elnora.blissapp.modules.vitalAlert.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainResponse {
    @SerializedName("recordstotal")
    private int recordstotal;
    @SerializedName("page")
    private int page;
    @SerializedName("totalpage")
    private int totalpage;
    @SerializedName("response")
    private List<ResponseItem> response;
    @SerializedName("noofrecord")
    private int noofrecord;
    @SerializedName("status")
    private int status;

    public int getTotalpage() {
        return totalpage;
    }

    public int getRecordstotal() {
        return recordstotal;
    }

    public List<ResponseItem> getResponse() {
        return response;
    }

    public int getNoofrecord() {
        return noofrecord;
    }

    public int getPage() {
        return page;
    }

    public int getStatus() {
        return status;
    }
}
