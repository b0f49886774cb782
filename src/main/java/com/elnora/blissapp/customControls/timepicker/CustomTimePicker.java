package com.elnora.blissapp.customControls.timepicker;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.Calendar;

/**
 * Shows a time picker that opens on the current time and reports the choice through
 * TimeSelectedListener.
 */
public class CustomTimePicker extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    TimeSelectedListener mSelectionListener;
    Context mContext;

    public CustomTimePicker(TimeSelectedListener timeSelectionListener, Context context) {

        this.mSelectionListener = timeSelectionListener;
        this.mContext = context;
    }

    /**
     * Used by the system to recreate the picker (rotation, process restore).
     */
    public CustomTimePicker() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated picker has lost its listener and the caller's state that decides where the
        // time goes, so it closes instead of showing; the user opens it again.
        if (mSelectionListener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        String val = MySharedPreference.getPreferences(mContext, "KEY_USER_TIME_FORMAT");

        // Only the stored value "12hour", in any case, gives a 12-hour clock; every other value
        // gives 24-hour.
        if (val.equalsIgnoreCase("12hour")) {
            return new TimePickerDialog(mContext, TimePickerDialog.THEME_HOLO_LIGHT, this, hour, minute, false);
        } else {
            return new TimePickerDialog(mContext, TimePickerDialog.THEME_HOLO_LIGHT, this, hour, minute, true);
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        // The listener gets the same time twice, formatted for display per the user setting and in
        // server format.
        String sTime = Utils.getDisplayedTimeFormat(hourOfDay, minute, mContext);
        String sTimeService = Utils.getServerTimeFormat(hourOfDay, minute);

        mSelectionListener.onTimeSelected(sTime, sTimeService);
    }
}
