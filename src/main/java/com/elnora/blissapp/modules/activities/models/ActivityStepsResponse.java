package com.elnora.blissapp.modules.activities.models;

import java.util.ArrayList;

/**
 * One step of an activity: its name (the step key), the title shown on its tab and, for form steps,
 * the form urls.
 */
public class ActivityStepsResponse {

    private String name = "";
    private String title = "";
    private ArrayList<FormUrlDetails> formurls = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<FormUrlDetails> getFormurls() {
        return formurls;
    }
}
