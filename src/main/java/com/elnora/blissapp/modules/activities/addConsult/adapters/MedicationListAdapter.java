package com.elnora.blissapp.modules.activities.addConsult.adapters;

import android.content.Context;
import android.widget.TextView;

import com.elnora.blissapp.modules.activities.addConsult.models.Medications;

import java.util.ArrayList;

/**
 * Current medications on the MeetingRoom tab. A row shows the drug, its amount, dose, route and
 * frequency, and its start and end dates.
 */
public class MedicationListAdapter extends SummaryListAdapter<Medications> {

    public MedicationListAdapter(Context context, ArrayList<Medications> itemList) {
        super(context, itemList);
    }

    @Override
    void bind(Medications medication, TextView title, TextView subTitle, TextView detail) {
        title.setText(medication.getMedicationName());
        subTitle.setText(join(medication.getMedicationDoseAmount(), medication.getMedicationDose(),
                medication.getMedicationRoute(), medication.getMedicationFrequency()));
        // Start and end dates as the reply gives them; none when the start is missing.
        detail.setText(medication.getMedicationStartDate1().length() > 0
                ? medication.getMedicationStartDate1() + " - " + medication.getMedicationEndDate1() : "");
    }
}
