/*
 * Backs a list of time-zone names. getCount treats a null list as empty, and each row reuses the
 * platform one-line layout to show the name at its position.
 */
package com.elnora.blissapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One text row per time-zone name, in the order of the given list, so a clicked position
 * indexes that list.
 */
public class TimezoneAdapter extends BaseAdapter {

    private final List<String> timezoneList;
    private final LayoutInflater inflater;

    public TimezoneAdapter(Context context, List<String> timezoneList) {
        this.timezoneList = timezoneList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never asked for a position.
        return timezoneList != null ? timezoneList.size() : 0;
    }

    @Override
    public String getItem(int position) {
        // There is no bounds check; callers must pass positions below getCount.
        return timezoneList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view already holds text1, so a layout is inflated only when none is
            // given.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(timezoneList.get(position));
        return convertView;
    }
}
