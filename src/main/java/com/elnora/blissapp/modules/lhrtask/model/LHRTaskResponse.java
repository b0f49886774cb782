/*
 * Gson model for a response with an integer "status", a list under "result" and a string under the
 * capitalised "Goal" key, read back through getters only.
 */
package com.elnora.blissapp.modules.lhrtask.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LHRTaskResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("result")
    private List<LHRResulArray> result;

    @SerializedName("Goal")
    private String goal;

    public List<LHRResulArray> getResult() {
        return result;
    }

    public String getGoal() {
        return goal;
    }

    public int getStatus() {
        return status;
    }
}
