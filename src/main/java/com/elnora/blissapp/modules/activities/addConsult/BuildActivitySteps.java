/*
 * Holds a Context and an array of ActivityStepsResponse from its constructor, next to a fixed list
 * of eleven step names.
 */
package com.elnora.blissapp.modules.activities.addConsult;

import android.content.Context;

import com.elnora.blissapp.modules.activities.models.ActivityStepsResponse;

public class BuildActivitySteps {

    private ActivityStepsResponse[] mStepsArray;
    String[] existingStepsNames = {"LifeHealthRecordNew", "FinalVitalExam", "MeetingRoom",
            "GetFaxAttachment", "SOAPNOTE", "GetActivityCPT", "SetActivitySignatureP", "SetActivitySignatureC", "Survey", "CaseFeeds", "Medication"};

    private Context mContext;

    /**
     * Keeps the given array reference without copying it or checking it for null.
     */
    public BuildActivitySteps(Context context, ActivityStepsResponse[] stepsArray) {
        mContext = context;
        mStepsArray = stepsArray;
    }

    public void build() {
    }

}
