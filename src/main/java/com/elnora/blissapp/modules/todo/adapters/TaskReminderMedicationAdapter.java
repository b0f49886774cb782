/*
 * Lists medications as checkboxes in a RecyclerView and records each tick on the matching
 * Medication object in the shared list. The selection helpers read those flags back: two of them
 * join the IDs of checked or unchecked entries into a comma-separated string, and two count them.
 * For any list, the selected count plus the non-selected count equals getItemCount().
 */
package com.elnora.blissapp.modules.todo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.notifications.models.Medication;

import java.util.List;

public class TaskReminderMedicationAdapter
        extends RecyclerView.Adapter<TaskReminderMedicationAdapter.RecyclerViewHolders> {

    private List<Medication> medicationList;
    private final Context context;

    public TaskReminderMedicationAdapter(Context context, List<Medication> contents) {
        this.context = context;
        this.medicationList = contents;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the layout root is not sized by the
        // RecyclerView's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_medication_item, null);
        RecyclerViewHolders rcv = new RecyclerViewHolders(v);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {

        final Medication medication = medicationList.get(position);
        holder.cbMedicationName.setText(medication.getMedicationName());
        // Removing the old listener first stops setChecked below from firing a recycled holder's
        // listener, which would write this row's state into whichever item the holder showed
        // before.
        holder.cbMedicationName.setOnCheckedChangeListener(null);

        holder.cbMedicationName.setChecked(medication.isCBSelected());

        holder.cbMedicationName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes through the position captured at bind time, so the flag lands on the item
                // bound to this holder at that moment.
                medicationList.get(position).setCBSelected(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.medicationList.size();
    }

    /**
     * Appends each checked ID and a comma, then cuts the final comma. For example, with IDs 1, 2
     * and 3 where 1 and 3 are checked, the loop builds "1,3," and the result is "1,3"; with none
     * checked it returns "".
     */
    public String getSelectedMeds() {
        String medids = "";
        for (int i = 0; i < medicationList.size(); i++) {
            if (medicationList.get(i).isCBSelected()) {
                medids += medicationList.get(i).getMedicationID() + ",";
            }
        }
        if (medids.length() > 0) {
            medids = medids.substring(0, medids.length() - 1);
        }

        return medids;
    }

    /**
     * Counts the checked entries by the same test that getSelectedMeds uses, so this equals the
     * number of IDs in that string when no ID contains a comma.
     */
    public int getSelectedMedsCount() {
        int count = 0;
        for (int i = 0; i < medicationList.size(); i++) {
            if (medicationList.get(i).isCBSelected()) {
                count++;
            }
        }
        return count;
    }
    /**
     * Counts the entries getSelectedMedsCount skips; an empty list gives 0 for both.
     */
    public int getNonSelectedMedsCount() {
        int count = 0;
        for (int i = 0; i < medicationList.size(); i++) {
            if (!medicationList.get(i).isCBSelected()) {
                count++;
            }
        }
        return count;
    }
    /**
     * Mirror of getSelectedMeds for unchecked entries, with the same trailing-comma trim and an
     * empty result when every item is checked.
     */
    public String getNonSelectedMeds() {
        String medids = "";
        for (int i = 0; i < medicationList.size(); i++) {
            if (!medicationList.get(i).isCBSelected()) {
                medids += medicationList.get(i).getMedicationID() + ",";
            }
        }
        if (medids.length() > 0) {
            medids = medids.substring(0, medids.length() - 1);
        }

        return medids;
    }


    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        CheckBox cbMedicationName;

        public RecyclerViewHolders(View itemView) {
            super(itemView);

            // Looks the checkbox up once per holder, so binding only updates its text, checked
            // state and listener.
            cbMedicationName = itemView.findViewById(R.id.cbMedicationName);

        }
    }
}
