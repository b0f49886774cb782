/*
 * Shows a plain ArrayList in an ExpandableListView as groups only: each group reports zero
 * children, getChild and getChildView return placeholders, and ids are just positions.
 * getGroupView inflates a row or reuses a recycled one and passes its three TextViews to the
 * subclass's bind. The static join helper builds the " | "-separated lines that subclasses use for
 * subtitles and details.
 */
package com.elnora.blissapp.modules.activities.addConsult.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.elnora.blissapp.R;

import java.util.ArrayList;

/**
 * A summary list on the MeetingRoom tabs, one group row each and no children (the room consumes
 * group clicks). Each row shows a title, a subtitle and a detail line, which the subclass fills
 * from its item.
 */
public abstract class SummaryListAdapter<T> extends BaseExpandableListAdapter {

    private final Context context;
    private final ArrayList<T> itemList;

    SummaryListAdapter(Context context, ArrayList<T> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    /**
     * Subclasses must set all three views on every call, since a reused row still holds the text
     * of the item it showed before.
     */
    abstract void bind(T item, TextView title, TextView subTitle, TextView detail);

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
        // Ids are positions, which shift when the list changes, so they are reported as not
        // stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given; otherwise inflates without attaching, since the list
        // view adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.consult_summary_list_item, parent, false);
        }
        bind(itemList.get(groupPosition), (TextView) convertView.findViewById(R.id.summaryTitleTV),
                (TextView) convertView.findViewById(R.id.summarySubTitleTV), (TextView) convertView.findViewById(R.id.summaryDetailTV));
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
                // The separator goes in only before the second and later kept values, so ("",
                // "Active", null, "Severe") gives "Active | Severe" and all-empty input gives "".
                text.append(text.length() > 0 ? " | " : "").append(value);
            }
        }
        return text.toString();
    }
}
