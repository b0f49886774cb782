/*
 * Dialog fragment that shows a date picker starting on today and reports the picked day to its
 * host activity. The report is tagged with viewId so the host can tell which field asked.
 */
package com.elnora.blissapp.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.elnora.blissapp.interfaces.OnDateSelectedListener;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment  implements DatePickerDialog.OnDateSetListener {

    /**
     * Echoed back in onDateSet; it is 0 when setViewId is never called.
     */
    private int viewId;
    private long date;

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private OnDateSelectedListener listener;

    /**
     * Stores the given millis under "date" in the arguments, which onCreate reads back.
     */
    public static DatePickerFragment getInstance(long date){
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("date", date);
        datePickerFragment.setArguments(bundle);
        return datePickerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments: a fragment built without getInstance has none, and this line throws.
        date = getArguments().getLong("date");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Do something with the date chosen by the user

        Calendar selectedCalendarDate = Calendar.getInstance();
        // The host activity must implement OnDateSelectedListener, or this cast throws
        // ClassCastException.
        OnDateSelectedListener onDateSelectedListener = (OnDateSelectedListener) getActivity();
        // set keeps the current time-of-day fields, so the millis carry today's clock time. The
        // month is zero-based, so March is 2.
        selectedCalendarDate.set(year,month,day);
        onDateSelectedListener.setDate(selectedCalendarDate.getTimeInMillis(),viewId, selectedCalendarDate);
    }

}
