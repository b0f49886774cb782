/*
 * Shows medications as a RecyclerView of checkboxes and keeps each item's checked state in its
 * Medication object, not in the views. Binding copies the stored state into the recycled CheckBox,
 * and the checkbox listener writes each change back, so the query methods can read selections for
 * the whole list at any time, including rows that are scrolled off screen. Two of them build
 * comma-separated strings of medication IDs for checked or unchecked items, and two count those
 * items.
 */
package com.elnora.blissapp.modules.notifications.adapters;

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

/**************************************************
 * Adapter class use for selectable medication list
 *****************************************************/
public class MedicationAdapter extends RecyclerView.Adapter<MedicationAdapter.RecyclerViewHolders> {

    /**
     * Held by reference, so the selection flags written here also show up in the caller's list.
     */
    private List<Medication> medicationList;
    private final Context context;

    public MedicationAdapter(Context context, List<Medication> medicationList) {
        this.context = context;
        this.medicationList = medicationList;

    }


    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.request_medication_item, null);
        // Each holder wraps the single CheckBox found in the item layout.
        RecyclerViewHolders rcv = new RecyclerViewHolders(v);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {

        final Medication data = medicationList.get(position);

        holder.cbMedicationName.setText(data.getMedicationName());

        // A recycled holder still carries the listener of the item it showed before; removing it
        // first stops setChecked below from firing that listener and overwriting the other item's
        // flag.
        holder.cbMedicationName.setOnCheckedChangeListener(null);
        holder.cbMedicationName.setChecked(data.isCBSelected());
        holder.cbMedicationName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the new state to the item at the position captured when this row was
                // bound.
                medicationList.get(position).setCBSelected(isChecked);
            }
        });

    }

    @Override
    public int getItemCount() {
        return medicationList.size();
    }


    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        CheckBox cbMedicationName;

        public RecyclerViewHolders(View itemView) {
            super(itemView);


            cbMedicationName = (CheckBox) itemView.findViewById(R.id.cbMedicationName);

        }

    }

    /**
     * Each checked item adds its ID and a comma, and the last comma is then removed, so checked
     * IDs 3, 7 and 9 give "3,7,9"; with nothing checked the result is an empty string.
     */
    public String getSelectedMeds() {
        String selectedServiceIds = "";

        for (int k = 0; k < medicationList.size(); k++) {
            Medication data = medicationList.get(k);
            if (data.isCBSelected()) {
                selectedServiceIds = selectedServiceIds + data.getMedicationID() + ",";
            }
        }

        // The length check keeps substring from being called with end index -1 when no item is
        // checked.
        if (selectedServiceIds.length() > 0) {
            selectedServiceIds = selectedServiceIds.substring(0, selectedServiceIds.length() - 1);
        }

        return selectedServiceIds;
    }

    /**
     * Counts checked items; added to getNonSelectedMedsCount it always equals the list size.
     */
    public int getSelectedMedsCount() {
        int count = 0;


        for (int k = 0; k < medicationList.size(); k++) {
            Medication data = medicationList.get(k);
            if (data.isCBSelected()) {
                count++;
            }
        }

        return count;
    }

    public int getNonSelectedMedsCount() {
        int count = 0;


        for (int k = 0; k < medicationList.size(); k++) {
            Medication data = medicationList.get(k);
            if (!data.isCBSelected()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Builds the same comma-separated form as getSelectedMeds but for unchecked items, so
     * unchecked IDs 2 and 5 give "2,5".
     */
    public String getNonSelectedMeds() {
        String selectedServiceIds = "";

        for (int k = 0; k < medicationList.size(); k++) {
            Medication data = medicationList.get(k);
            if (!data.isCBSelected()) {
                selectedServiceIds = selectedServiceIds + data.getMedicationID() + ",";
            }
        }

        if (selectedServiceIds.length() > 0) {
            selectedServiceIds = selectedServiceIds.substring(0, selectedServiceIds.length() - 1);
        }

        return selectedServiceIds;
    }
}
