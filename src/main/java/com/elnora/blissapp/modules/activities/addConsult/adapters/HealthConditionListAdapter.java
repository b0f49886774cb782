package com.elnora.blissapp.modules.activities.addConsult.adapters;

import android.content.Context;
import android.widget.TextView;

import com.elnora.blissapp.modules.activities.addConsult.models.HealthConditions;

import java.util.ArrayList;

/**
 * Current health conditions on the MeetingRoom tab. A row shows the condition with its ICD code,
 * the diagnosis date, and its status and severity.
 */
public class HealthConditionListAdapter extends SummaryListAdapter<HealthConditions> {

    public HealthConditionListAdapter(Context context, ArrayList<HealthConditions> itemList) {
        super(context, itemList);
    }

    @Override
    void bind(HealthConditions condition, TextView title, TextView subTitle, TextView detail) {
        // A condition entered by code alone has no name; its ICD description stands in.
        String name = condition.getName().length() > 0 ? condition.getName() : condition.getDIA_DIAG_DESC();
        title.setText(condition.getDIA_DIAG().length() > 0 ? name + " (" + condition.getDIA_DIAG() + ")" : name);
        subTitle.setText(condition.getDateDiagnose());
        detail.setText(join(condition.getStatus(), condition.getSeverity()));
    }
}
