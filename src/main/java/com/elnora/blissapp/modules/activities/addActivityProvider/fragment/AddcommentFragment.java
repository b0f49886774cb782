/*
 * Collects a comment, a start date and a start time for an activity and copies them into the
 * shared AddProgramDataHolder singleton. The date and time pickers call back into onDateSet and
 * onTimeSelected, which show the picked value and at once store its server form in the holder.
 * onCreateView also stores the user's time zone there. savedata checks that all three fields are
 * filled and only then stores the comment. View fields are bound in onCreateView and released in
 * onDestroyView, so none of them may be touched outside that window.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.datetimepicker.date.DatePickerDialog;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.timepicker.CustomTimePicker;
import com.elnora.blissapp.customControls.timepicker.TimeSelectedListener;
import com.elnora.blissapp.modules.activities.addActivityProvider.dataholder.AddProgramDataHolder;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.Calendar;

public class AddcommentFragment extends Fragment implements DatePickerDialog.OnDateSetListener, TimeSelectedListener {

    /**
     * Bundle keys shared by newInstance and onCreate; the values are read back only if both use
     * the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Unbinder unbinder;
    boolean fromDateSelected = false;
    boolean timeselected = false;

    /**
     * Server-format time from the last onTimeSelected call; it stays empty until a time is picked.
     */
    private String serverStartTime = "";


    private String mParam1;
    private String mParam2;
    @BindView(R.id.add_comment)
    EditText add_comment;
    @BindView(R.id.startDate)
    EditText startDate;
    @BindView(R.id.min_edittext)
    EditText min_edittext;
    @BindView(R.id.edit_time)
    TextView edit_time;
    @BindView(R.id.endDate)
    EditText endDate;

    /**
     * Not bound by ButterKnife, so each fragment instance holds its own view reference.
     * It is assigned only in onCreateView.
     */
    EditText starttime;
    static EditText endtime;
    @BindView(R.id.time_lay)
    LinearLayout time_lay;
    @BindView(R.id.radio_hour)
    RadioButton radio_hour;
    @BindView(R.id.radio_min)
    RadioButton radio_min;


    static String type;


    public AddcommentFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go into the fragment's argument Bundle rather than fields, so the platform
     * restores them when it recreates the fragment.
     */
    public static AddcommentFragment newInstance(String param1, String param2) {
        AddcommentFragment fragment = new AddcommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the empty constructor is used directly, and then both params
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_addcomment, container, false);


        // Binding must come before the listeners below, because startDate is assigned only by the
        // binding; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        edit_time = (TextView) view.findViewById(R.id.edit_time);
        time_lay = (LinearLayout) view.findViewById(R.id.time_lay);
        // starttime has no binding entry, so this lookup is its only source; oneOptionSelected and
        // onTimeSelected dereference it.
        starttime = (EditText) view.findViewById(R.id.starttime);
        add_comment  =(EditText)view.findViewById(R.id.add_comment);

        edit_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time_lay.setVisibility(View.VISIBLE);
            }
        });

        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDateSelected = true;

                // The picker opens on today and setMinDate(now) blocks earlier days.
                // Calendar.MONTH is zero-based, so March is passed as 2.
                Calendar now = Calendar.getInstance();
                DatePickerDialog datePickerDialog =
                        DatePickerDialog.newInstance(AddcommentFragment.this, now.get(Calendar.YEAR),
                                now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                datePickerDialog.setMinDate(now);

                // This picker is shown through the activity's platform FragmentManager, while
                // selectFromTime uses the support manager.
                datePickerDialog.show(getActivity().getFragmentManager(), "datePicker");
            }
        });


        String comment=add_comment.getText().toString();



        // The time zone is copied from preferences each time the view is created, so the holder
        // has it before any save.
        AddProgramDataHolder.getInstance().setTimezone(MySharedPreference.getPreferences(getActivity(), "USER_TIME_ZONE"));


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated call harmless, because the binding's unbind
        // throws if it runs twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The click is routed here by the binding's debounced listener. The picker receives this
     * fragment, which implements TimeSelectedListener.
     */
    @OnClick(R.id.starttime)
    public void selectFromTime() {
        CustomTimePicker customTimePicker = new CustomTimePicker(this, getActivity());
        Bundle bundle = new Bundle();


        customTimePicker.setArguments(bundle);


        customTimePicker.show(getActivity().getSupportFragmentManager(), "Time Picker with Theme");
    }

    public boolean savedata() {
        return oneOptionSelected();
    }

    /**
     * Date and time reach the holder through the picker callbacks, so only the comment is stored
     * here. Example: comment "Hi", date set, time empty gives a toast and false, and the holder's
     * comment is unchanged.
     */
    private boolean oneOptionSelected() {
        boolean valid = false;
        try {
            if (add_comment.getText().toString().length() > 0
                    && startDate.getText().toString().length() > 0 && starttime.getText().toString().length() > 0) {

                AddProgramDataHolder.getInstance().setComment(add_comment.getText().toString());
                valid = true;

            } else {
                Utils.showCustomToast(getString(R.string.pls_fill_details), getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return valid;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The server date is converted from the display text just set, not from the picker's ints,
        // using the "MM-dd-yyyy" pattern.
        String date = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, getActivity());
        startDate.setText(date);

        AddProgramDataHolder.getInstance().setSingledate(Utils.convertToServerFormat(startDate.getText().toString(), getActivity(), "MM-dd-yyyy"));

    }


    @Override
    public void onTimeSelected(String selecteddisplayedTime, String selectedServerTime) {

        starttime.setText(selecteddisplayedTime);
        serverStartTime = selectedServerTime;
        AddProgramDataHolder.getInstance().setSingletime(serverStartTime);


    }
}
