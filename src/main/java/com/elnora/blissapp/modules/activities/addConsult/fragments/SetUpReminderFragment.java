/*
 * Collects optional reminder settings for a consult being added and, on request, writes them into
 * the shared AddConsultDataHolder appointment data. A yes/no radio pair shows or hides the date,
 * time and delivery-channel sections. Tapping the date or time field opens a picker whose
 * callback, onDateSet or onTimeSelected, fills that field; the time callback also keeps a
 * server-format time string. The host calls saveData, which validates the choices and only then
 * copies the date, time and checked channels into the holder, returning whether the step may
 * proceed.
 */
package com.elnora.blissapp.modules.activities.addConsult.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.datetimepicker.date.DatePickerDialog;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.timepicker.CustomTimePicker;
import com.elnora.blissapp.customControls.timepicker.TimeSelectedListener;
import com.elnora.blissapp.modules.activities.addConsult.dataHolder.AddConsultDataHolder;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.Calendar;

/**
 * Acts as its own listener for both pickers, so their results arrive through onDateSet and
 * onTimeSelected on this instance.
 */
public class SetUpReminderFragment extends Fragment implements DatePickerDialog.OnDateSetListener, TimeSelectedListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    @BindView(R.id.reminderYes)
    RadioButton reminderYes;
    @BindView(R.id.reminderNo)
    RadioButton reminderNo;
    @BindView(R.id.dateTimeDetails)
    LinearLayout dateTimeDetails;
    /**
     * Unlike the annotated fields, entryDate and entryTime are assigned with findViewById in
     * onCreateView, so the binding's unbind does not clear them.
     */
    EditText entryDate;
    EditText entryTime;
    @BindView(R.id.testHolder)
    TextView testHolder;
    @BindView(R.id.reminderViaLayout)
    LinearLayout reminderViaLayout;
    @BindView(R.id.smsSwitch)
    CheckBox smsSwitch;
    @BindView(R.id.phoneSwitch)
    CheckBox phoneSwitch;
    @BindView(R.id.emailSwitch)
    CheckBox emailSwitch;

    /**
     * Holds the server-format start time from the last onTimeSelected call. It stays empty until a
     * time is picked and is what gets saved as the reminder time.
     */
    private String serverStartTime = "";

    public SetUpReminderFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SetUpReminderFragment.
     */
    public static SetUpReminderFragment newInstance(String param1, String param2) {
        SetUpReminderFragment fragment = new SetUpReminderFragment();
        // Arguments go in a Bundle rather than constructor parameters because the framework
        // re-creates fragments through the empty constructor and restores only the arguments.
        // onCreate reads them back.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_set_up_reminder, container, false);
        // Binding must run before the listener setup below, since the radio buttons and sections
        // stay null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);
        entryTime = view.findViewById(R.id.entryTime);
        entryDate = view.findViewById(R.id.entryDate);

        entryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, and setMinDate with the same Calendar blocks
                // choosing earlier days.
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        SetUpReminderFragment.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                dpd.setMinDate(now);
                // This picker is shown through the activity's platform fragment manager, while the
                // time picker uses the support manager.
                dpd.show(getActivity().getFragmentManager(), "datePicker");
            }
        });

        entryTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFromTime();
            }
        });


        reminderYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checked transition acts, so an unchecked event never changes
                // visibility. Hiding is left to the reminderNo listener below.
                if (isChecked) {
                    dateTimeDetails.setVisibility(View.VISIBLE);
                    testHolder.setVisibility(View.VISIBLE);
                    reminderViaLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        reminderNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dateTimeDetails.setVisibility(View.GONE);
                    testHolder.setVisibility(View.GONE);
                    reminderViaLayout.setVisibility(View.GONE);
                }
            }
        });


        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public boolean saveData() {
        return validateReminderDetails();
    }

    private boolean validateReminderDetails() {
        // Declining a reminder passes validation and writes nothing to the data holder.
        if (reminderNo.isChecked()) {
            return true;
        }

        if (reminderYes.isChecked()) {
            // Both fields must hold text. For example, a picked date with no time shows the
            // date-time toast and returns false, leaving the holder untouched.
            if (entryDate.getText().toString().length() > 0 && entryTime.getText().toString().length() > 0) {
                saveReminderdata();
                return true;
            } else {
                Utils.showCustomToast(getString(R.string.pls_selecct_datetime), getActivity());
                return false;
            }
        }

        // Reached when neither radio button is checked, so saveData keeps failing until the user
        // answers the yes/no question.
        Utils.showCustomToast(getString(R.string.pls_select_option), getActivity());
        return false;
    }

    /**
     * Called only after validation, so both text fields hold a value. The date is converted from
     * its displayed text with the pattern "MM-dd-yyyy", while the time is stored as the server-side
     * string handed over by the time picker.
     */
    private void saveReminderdata() {
        AddConsultDataHolder.getInstance().getAppointmentData().setRemindersinglefrmDate(Utils.convertToServerFormat(entryDate.getText().toString(), getActivity(), "MM-dd-yyyy"));
        AddConsultDataHolder.getInstance().getAppointmentData().setReminderfrmTime(serverStartTime);

        // Each channel is written only when its box is checked; an unchecked box leaves whatever
        // the holder already had for that channel. SMS and phone both use the stored user phone
        // preference, and email uses the stored user email.
        if (smsSwitch.isChecked()) {
            AddConsultDataHolder.getInstance().getAppointmentData().setViasms("1");
            AddConsultDataHolder.getInstance().getAppointmentData().setSentthroughsms(MySharedPreference.getPreferences(getActivity(), "KEY_USER_PHONE"));
        }

        if (phoneSwitch.isChecked()) {
            AddConsultDataHolder.getInstance().getAppointmentData().setViaphone("1");
            AddConsultDataHolder.getInstance().getAppointmentData().setPhonedetails(MySharedPreference.getPreferences(getActivity(), "KEY_USER_PHONE"));
        }

        if (emailSwitch.isChecked()) {
            AddConsultDataHolder.getInstance().getAppointmentData().setIaemail("1");
            AddConsultDataHolder.getInstance().getAppointmentData().setSentthroughemail(MySharedPreference.getPreferences(getActivity(), "KEY_USER_EMAIL"));
        }
    }

    public void selectFromTime() {
        CustomTimePicker timePicker = new CustomTimePicker(SetUpReminderFragment.this, getActivity());
        Bundle args = new Bundle();
        // The picker gets an empty argument Bundle. Its result comes back through onTimeSelected
        // because this fragment is passed to it as the listener.
        timePicker.setArguments(args);
        timePicker.show(getActivity().getSupportFragmentManager(), "Time Picker with Theme");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear uses the picker's Calendar-style zero-based months, the same convention as
        // the initial value taken from Calendar.MONTH. The text produced here is what
        // saveReminderdata later parses, so the two formats must stay compatible.
        String selectedDateFormat = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, getActivity());
        entryDate.setText(selectedDateFormat);
    }

    @Override
    public void onTimeSelected(String time, String serverStartTime) {
        // The visible text and the server string are updated together from the same pick.
        entryTime.setText(time);
        this.serverStartTime = serverStartTime;
    }

}
