/*
 * Shows medication names as a checkbox list in a RecyclerView and keeps each item's checked state
 * in its RequestCareMedication object. onBindViewHolder restores the stored state and then listens
 * for changes, and getSelectedMeds later reads those flags to build a comma-separated string of
 * the chosen names.
 */
package com.elnora.blissapp.modules.requestCare.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.requestCare.models.RequestCareMedication;

import java.util.List;

public class RequestMedicationAdapter extends RecyclerView.Adapter<RequestMedicationAdapter.RecyclerViewHolders> {
    private List<RequestCareMedication> medicationList;
    private final Context context;

    public RequestMedicationAdapter(Context context, List<RequestCareMedication> meds) {
        this.context = context;
        medicationList = meds;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.request_medication_item, null);
        RecyclerViewHolders rcv = new RecyclerViewHolders(itemView);
        return rcv;
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        RequestCareMedication request = medicationList.get(position);
        holder.cbMedicationName.setText(request.getMedicationName());
        // Views are recycled, so the old listener is removed before setChecked. Otherwise the
        // listener left from the previous binding would fire and overwrite the selection flag of
        // the item it was last bound to.
        holder.cbMedicationName.setOnCheckedChangeListener(null);
        holder.cbMedicationName.setChecked(request.isCBSelected());
        holder.cbMedicationName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Uses the position captured at bind time to store the new state in the list item,
                // which getSelectedMeds reads.
                medicationList.get(position).setCBSelected(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.medicationList.size();
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        CheckBox cbMedicationName;

        public RecyclerViewHolders(View itemView) {
            super(itemView);

            cbMedicationName = (CheckBox) itemView.findViewById(R.id.cbMedicationName);

        }
    }

    /**
     * Joins the names of the checked items in list order. For example, with A checked, B unchecked
     * and C checked, the loop builds "A,C," and this returns "A,C". With nothing checked it
     * returns an empty string.
     */
    public String getSelectedMeds() {
        String medsSelected = "";
        for (int i = 0; i < medicationList.size(); i++) {
            if (medicationList.get(i).isCBSelected()) {
                medsSelected += medicationList.get(i).getMedicationName()+",";
            }
        }

        // drop the trailing comma
        if (medsSelected.length() > 0)
            medsSelected = medsSelected.substring(0, medsSelected.length() - 1);

        return medsSelected;
    }
}
