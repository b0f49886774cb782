/*
 * Shows a time picker dialog that starts from a preset epoch-millisecond time and reports the
 * chosen time back through a listener. getInstance puts the listener in a static field and the
 * preset time in the fragment arguments. onCreate reads the time back and restores the view id.
 * onCreateDialog splits the time into hour and minute for the dialog. onTimeSet joins the picked
 * hour and minute to today's date and calls the listener with the caller's view id.
 */
package com.elnora.blissapp.fragments;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.elnora.blissapp.interfaces.OnDateSelectedListener;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    /**
     * Static, so every instance shares one listener and each getInstance call replaces it; it is
     * held by the class rather than in the arguments or the saved state.
     */
    static OnDateSelectedListener mListener;
    /**
     * Handed back unchanged as the second argument of setDate; onSaveInstanceState keeps it across
     * recreation.
     */
    private int viewId;
    private long date;

    public static TimePickerFragment getInstance(long time, OnDateSelectedListener listener) {
        mListener = listener;
        TimePickerFragment fragment = new TimePickerFragment();
        Bundle args = new Bundle();
        args.putLong("date", time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments bundle, which getInstance sets.
        date = getArguments().getLong("date");
        if (savedInstanceState != null) {
            // Without a saved value the current field value (0 by default) is kept.
            viewId = savedInstanceState.getInt("viewId", viewId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("viewId", viewId);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar calendar = Calendar.getInstance();
        // Zero means no preset, so the calendar stays at the current time.
        if (date != 0) {
            calendar.setTimeInMillis(date);
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Today's date with the chosen time is passed to the listener
        Calendar calendar = Calendar.getInstance();
        // Only the date, hour and minute are set, so seconds and milliseconds keep their current
        // values: picking 09:30 at 14:12:45.300 gives today at 09:30:45.300.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);

        if (mListener != null) {
            mListener.setDate(calendar.getTimeInMillis(), getViewId(), calendar);
        }
    }


    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }
}
