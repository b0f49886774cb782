package com.elnora.blissapp.modules.activities.addConsult.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.addConsult.models.HealthConditions;

import java.util.ArrayList;

/**
 * Current health conditions on the MeetingRoom tab, one group row each and no children (the room
 * consumes group clicks). A row shows the condition with its ICD code, the diagnosis date, and its
 * status and severity.
 */
public class HealthConditionListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final ArrayList<HealthConditions> itemList;

    public HealthConditionListAdapter(Context context, ArrayList<HealthConditions> itemList) {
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
        HealthConditions condition = itemList.get(groupPosition);
        // A condition entered by code alone has no name; its ICD description stands in.
        String name = condition.getName().length() > 0 ? condition.getName() : condition.getDIA_DIAG_DESC();
        ((TextView) convertView.findViewById(R.id.summaryTitleTV)).setText(condition.getDIA_DIAG().length() > 0 ? name + " (" + condition.getDIA_DIAG() + ")" : name);
        ((TextView) convertView.findViewById(R.id.summarySubTitleTV)).setText(condition.getDateDiagnose());
        ((TextView) convertView.findViewById(R.id.summaryDetailTV)).setText(join(condition.getStatus(), condition.getSeverity()));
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

    /**
     * Joins the non-empty values with " | ", so "Active" and "" give "Active".
     */
    static String join(String... values) {
        StringBuilder text = new StringBuilder();
        for (String value : values) {
            if (value != null && value.length() > 0) {
                text.append(text.length() > 0 ? " | " : "").append(value);
            }
        }
        return text.toString();
    }
}
