package com.elnora.blissapp.modules.activities.addActivityProvider.model;

import java.util.ArrayList;

/**
 * Reply of the program list (status 1 or 2): the programs, the activities of all programs, and
 * singleEpisode ("1" when no further program may be added). Same shape as
 * addactivityLHR.model.ActivityResponse.
 */
public class ProgramResponse {

    private ArrayList<ResultItem> result;
    private String singleEpisode = "";
    private ArrayList<ProgramItem> program;

    public ArrayList<ResultItem> getResult() {
        return result;
    }

    public String getSingleEpisode() {
        return singleEpisode;
    }

    public ArrayList<ProgramItem> getProgram() {
        return program;
    }
}
