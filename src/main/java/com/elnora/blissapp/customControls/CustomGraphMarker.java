package com.elnora.blissapp.customControls;

import android.content.Context;
import android.widget.TextView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.vitals.models.SingleVital;
import com.elnora.blissapp.utils.Utils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;

/**
 * Marker shown above a selected point of a vital's trend chart: the value and the date of the
 * reading. An entry's x is its index in the readings list the chart was built from.
 */
public class CustomGraphMarker extends MarkerView {

    private final ArrayList<SingleVital> readings;
    private final TextView markerValueTV;
    private final TextView markerDateTV;

    public CustomGraphMarker(Context context, int layoutResource, ArrayList<SingleVital> readings) {
        super(context, layoutResource);
        this.readings = readings;
        markerValueTV = findViewById(R.id.markerValueTV);
        markerDateTV = findViewById(R.id.markerDateTV);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float value = e.getY();
        // 120.0 shows as "120", 98.6 as "98.6"
        markerValueTV.setText(value == (int) value ? String.valueOf((int) value) : String.valueOf(value));

        String date = "";
        int index = (int) e.getX();
        if (readings != null && index >= 0 && index < readings.size()) {
            date = readings.get(index).getCreateddate();
            try {
                date = Utils.convertDateFormat(date, getContext());
            } catch (Exception ex) {
                // an unparseable date is shown as the server sent it
            }
        }
        markerDateTV.setText(date);
        super.refreshContent(e, highlight);
    }
}
