package com.elnora.blissapp.modules.activities.addConsult.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.addConsult.models.Medications;

import java.util.ArrayList;

/**
 * Current medications on the MeetingRoom tab, one group row each and no children (the room
 * consumes group clicks). A row shows the drug, its amount, dose, route and frequency, and its
 * start and end dates.
 */
public class MedicationListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final ArrayList<Medications> itemList;

    public MedicationListAdapter(Context context, ArrayList<Medications> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getGroupCount() {
        return itemList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return itemList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.consult_summary_list_item, parent, false);
        }
        Medications medication = itemList.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.summaryTitleTV)).setText(medication.getMedicationName());
        ((TextView) convertView.findViewById(R.id.summarySubTitleTV)).setText(HealthConditionListAdapter.join(medication.getMedicationDoseAmount(),
                medication.getMedicationDose(), medication.getMedicationRoute(), medication.getMedicationFrequency()));
        // Start and end dates as the reply gives them; none when the start is missing.
        ((TextView) convertView.findViewById(R.id.summaryDetailTV)).setText(medication.getMedicationStartDate1().length() > 0
                ? medication.getMedicationStartDate1() + " - " + medication.getMedicationEndDate1() : "");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
