/*
 * Collects a transportation request from a form of radio buttons and check boxes, checks that each
 * section has a choice, and writes the answers as one comment string into the shared appointment
 * data. ButterKnife fills most view fields in onCreateView. A manual lookup then fills
 * specificTime, and requestTransportationListners wires the time-of-day buttons and the time
 * field. Each section getter returns the text of its checked control or an empty string, and
 * validateFields treats an empty string as a missing choice. The host calls saveData while the
 * view exists; on success prepareData builds the comment, including serverStartTime, which
 * onTimeSelected fills from the time picker.
 */
package com.elnora.blissapp.modules.requestCare.fagments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.timepicker.CustomTimePicker;
import com.elnora.blissapp.customControls.timepicker.TimeSelectedListener;
import com.elnora.blissapp.modules.requestCare.dataHolder.AddMedicationDataHolder;
import com.elnora.blissapp.utils.Utils;

public class TransportationFragment extends Fragment implements TimeSelectedListener {
    /**
     * Keys under which newInstance stores its two strings in the arguments Bundle and under which
     * onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.oneTimeRideRadioButton)
    RadioButton oneTimeRideRadioButton;
    @BindView(R.id.needAssistanceRadioButton)
    RadioButton needAssistanceRadioButton;

    /**
     * Time-of-day choices in two sets; when one button is checked, its listener in
     * requestTransportationListners unchecks the buttons of the other set, and getTransportDayTime
     * reads all six in a fixed order.
     */
    @BindView(R.id.earlyAmTRadioButton)
    RadioButton earlyAmTRadioButton;
    @BindView(R.id.midDayTRadioButton)
    RadioButton midDayTRadioButton;
    @BindView(R.id.anyTRadioButton)
    RadioButton anyTRadioButton;
    @BindView(R.id.eveningAmTRadioButton)
    RadioButton eveningAmTRadioButton;
    @BindView(R.id.lateAfternoonTRadioButton)
    RadioButton lateAfternoonTRadioButton;
    @BindView(R.id.sppecificTimeTRadioButton)
    RadioButton sppecificTimeTRadioButton;

    @BindView(R.id.todayTRadioButton)
    RadioButton todayTRadioButton;
    @BindView(R.id.tomorrowTRadioButton)
    RadioButton tomorrowTRadioButton;
    @BindView(R.id.thisWeekTRadioButton)
    RadioButton thisWeekTRadioButton;


    @BindView(R.id.toAppointmentCB)
    CheckBox toAppointmentCB;
    @BindView(R.id.toGroceryCB)
    CheckBox toGroceryCB;
    @BindView(R.id.toCommunityEventCB)
    CheckBox toCommunityEventCB;

    @BindView(R.id.paidServiceCB)
    CheckBox paidServiceCB;
    @BindView(R.id.familyFiendCB)
    CheckBox familyFiendCB;
    @BindView(R.id.volunteerCB)
    CheckBox volunteerCB;
    @BindView(R.id.sponsoredProgramCB)
    CheckBox sponsoredProgramCB;

    @BindView(R.id.immediateRadioButton)
    RadioButton immediateRadioButton;
    @BindView(R.id.todayRadioButton)
    RadioButton todayRadioButton;
    @BindView(R.id.atConvenienceRadioButton)
    RadioButton atConvenienceRadioButton;


    /**
     * Time entry shown only while sppecificTimeTRadioButton is checked; clicking it opens the time
     * picker, and onTimeSelected writes the chosen display time into it. It is not part of the
     * generated binding, so unbind leaves it set.
     */
    EditText specificTime;

    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind once and then nulls it, because the
     * binding throws if it is cleared a second time.
     */
    private Unbinder unbinder;
    // Fragment Variables
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public TransportationFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the arguments Bundle, which the framework keeps with the fragment
     * when it recreates it through the empty constructor.
     */
    public static TransportationFragment newInstance(String param1, String param2) {
        TransportationFragment fragment = new TransportationFragment();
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
        View rootView = inflater.inflate(R.layout.fragment_transportation, container, false);
        // Must run before requestTransportationListners, which dereferences the bound buttons;
        // binding throws if the layout lacks any required id.
        unbinder = ButterKnife.bind(this, rootView);
        // This view is looked up by hand rather than bound. Each instance of this fragment keeps
        // its own field, set by its latest onCreateView. It must be set before
        // the listeners below use it.
        specificTime = rootView.findViewById(R.id.specificTime);
        requestTransportationListners();

        return rootView;
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check keeps a repeated onDestroyView from calling unbind again, which would
        // throw IllegalStateException in the binding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /* Add some clear functionality*/
    private void requestTransportationListners() {
        // Checking the specific-time option unchecks the any, mid-day and early morning buttons
        // and reveals the time field; unchecking it, by whatever route, hides the field again.
        sppecificTimeTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    anyTRadioButton.setChecked(false);
                    midDayTRadioButton.setChecked(false);
                    earlyAmTRadioButton.setChecked(false);
                    specificTime.setVisibility(View.VISIBLE);
                } else {
                    specificTime.setVisibility(View.GONE);
                }
            }
        });

        // The late afternoon and evening listeners clear the same three buttons and hide the time
        // field; they act only when their button becomes checked and do nothing when it is
        // unchecked.
        lateAfternoonTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    anyTRadioButton.setChecked(false);
                    midDayTRadioButton.setChecked(false);
                    earlyAmTRadioButton.setChecked(false);
                    specificTime.setVisibility(View.GONE);
                }
            }
        });

        eveningAmTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    anyTRadioButton.setChecked(false);
                    midDayTRadioButton.setChecked(false);
                    earlyAmTRadioButton.setChecked(false);
                    specificTime.setVisibility(View.GONE);
                }
            }
        });

        // The any, mid-day and early morning listeners mirror the ones above: each clears evening,
        // late afternoon and specific time. Unchecking specific time here also fires that button's
        // own listener, which hides the field as well.
        anyTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    eveningAmTRadioButton.setChecked(false);
                    lateAfternoonTRadioButton.setChecked(false);
                    sppecificTimeTRadioButton.setChecked(false);
                    specificTime.setVisibility(View.GONE);
                }
            }
        });


        midDayTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    eveningAmTRadioButton.setChecked(false);
                    lateAfternoonTRadioButton.setChecked(false);
                    sppecificTimeTRadioButton.setChecked(false);
                    specificTime.setVisibility(View.GONE);
                }
            }
        });

        earlyAmTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    eveningAmTRadioButton.setChecked(false);
                    lateAfternoonTRadioButton.setChecked(false);
                    sppecificTimeTRadioButton.setChecked(false);
                    specificTime.setVisibility(View.GONE);
                }
            }
        });

        // Clicks on the revealed time field open the picker; the chosen time comes back through
        // onTimeSelected.
        specificTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFromTime();
            }
        });


    }

    /**
     * Returns the label of the first checked button in this order, or an empty string when none is
     * checked; validateFields relies on that empty string to detect a missing choice. The other
     * single-choice getters work the same way.
     */
    private String getTransportationIssues() {
        return oneTimeRideRadioButton.isChecked() ? oneTimeRideRadioButton.getText().toString() :
                needAssistanceRadioButton.isChecked() ? needAssistanceRadioButton.getText().toString() : "";

    }

    private String getTranportationDR() {
        return todayTRadioButton.isChecked() ? todayTRadioButton.getText().toString() :
                tomorrowTRadioButton.isChecked() ? tomorrowTRadioButton.getText().toString() :
                        thisWeekTRadioButton.isChecked() ? thisWeekTRadioButton.getText().toString() : "";

    }

    /**
     * Joins the labels of the checked boxes in a fixed order, each followed by a comma and a
     * space. With appointment and grocery checked the steps build "A, G, ", and the trim below
     * removes two characters to give "A, G". With none checked the result stays empty.
     */
    private String getTransportationDetails() {
        String result = "";
        result = toAppointmentCB.isChecked() ? result + toAppointmentCB.getText().toString() + ", " : result;
        result = toGroceryCB.isChecked() ? result + toGroceryCB.getText().toString() + ", " : result;
        result = toCommunityEventCB.isChecked() ? result + toCommunityEventCB.getText().toString() + ", " : result;
        // Drop the trailing ", " separator
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 2);
        }
        return result;
    }

    /**
     * Tries the six time-of-day buttons in this order and returns the first checked label, so if
     * more than one is checked, early morning, mid-day and any win over the other three.
     */
    private String getTransportDayTime() {
        return earlyAmTRadioButton.isChecked() ? earlyAmTRadioButton.getText().toString() :
                midDayTRadioButton.isChecked() ? midDayTRadioButton.getText().toString() :
                        anyTRadioButton.isChecked() ? anyTRadioButton.getText().toString() :
                                eveningAmTRadioButton.isChecked() ? eveningAmTRadioButton.getText().toString() :
                                        lateAfternoonTRadioButton.isChecked() ? lateAfternoonTRadioButton.getText().toString() :
                                                sppecificTimeTRadioButton.isChecked() ? sppecificTimeTRadioButton.getText().toString() : "";

    }

    /**
     * Same join-and-trim scheme as getTransportationDetails over the four ride-type boxes; with
     * all four checked, the result is four labels separated by three commas.
     */
    private String getTransportRideCan() {
        String result = "";
        result = paidServiceCB.isChecked() ? result + paidServiceCB.getText().toString() + ", " : result;
        result = familyFiendCB.isChecked() ? result + familyFiendCB.getText().toString() + ", " : result;
        result = volunteerCB.isChecked() ? result + volunteerCB.getText().toString() + ", " : result;
        result = sponsoredProgramCB.isChecked() ? result + sponsoredProgramCB.getText().toString() + ", " : result;

        // Drop the trailing ", " separator
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 2);
        }
        return result;
    }

    /**
     * Hands this fragment, which implements TimeSelectedListener, and the hosting activity to the
     * picker. getActivity must be non-null here, so this works only while the fragment is
     * attached.
     */
    public void selectFromTime() {
        CustomTimePicker timePicker = new CustomTimePicker(this, getActivity());
        timePicker.setArguments(new Bundle());
        timePicker.show(getActivity().getSupportFragmentManager(), "Time Picker with Theme");

    }

    private String getPriority() {
        return immediateRadioButton.isChecked() ? immediateRadioButton.getText().toString() :
                todayRadioButton.isChecked() ? todayRadioButton.getText().toString() :
                        atConvenienceRadioButton.isChecked() ? atConvenienceRadioButton.getText().toString() : "";
    }


    /**
     * Server-format time from the last onTimeSelected call; it stays empty until a time is picked,
     * and prepareData adds it only when specific time is checked.
     */
    private String serverStartTime = "";

    /**
     * Callback contract for a host; onButtonPressed forwards a Uri through it when a listener is
     * held, and onDetach drops the reference.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Builds one string with <br/> after each line, in a fixed order: issue, details, date range,
     * time of day, an optional time line, ride type and priority. It overwrites the comments of
     * the appointment held by the AddMedicationDataHolder singleton, and validateFields calls it
     * only after every check passes.
     */
    private void prepareData() {
        String comment = "";
        comment = comment + getTransportationIssues() + "<br/>";
        comment = comment + "Details: " + getTransportationDetails() + "<br/>";
        comment = comment + "Date range: " + getTranportationDR() + "<br/>";
        comment = comment + "Best time of the day: " + getTransportDayTime() + "<br/>";
        // The Time line appears only for the specific-time option and shows whatever
        // serverStartTime holds, which is empty if no time was picked.
        comment = sppecificTimeTRadioButton.isChecked() ? comment + "Time: " + serverStartTime + "<br/>" : comment;
        comment = comment + "Ride can be: " + getTransportRideCan() + "<br/>";
        comment = comment + "Priority: " + getPriority() + "<br/>";


        AddMedicationDataHolder.getInstance().getAppointmentData().setComments(comment);

    }

    private boolean validatePriority() {
        return (immediateRadioButton.isChecked() || todayRadioButton.isChecked() ||
                atConvenienceRadioButton.isChecked());
    }

    /**
     * Entry point for the host: returns true and stores the comment only when every section has a
     * choice. Otherwise a toast names the first missing section and nothing is stored.
     */
    public boolean saveData() {
        return validateFields();
    }

    /**
     * Checks the sections in the order issue, details, date range, time of day, ride type and
     * priority, and stops at the first empty one, so each call shows at most one toast. For
     * example, with an issue and details chosen but no date range, it shows pls_sel_date_range and
     * returns false without checking the later sections.
     */
    private boolean validateFields() {
        boolean isValidData = true;
        if (getTransportationIssues().length() > 0) {
            isValidData = true;
            if (getTransportationDetails().length() > 0) {
                isValidData = true;
                if (getTranportationDR().length() > 0) {
                    isValidData = true;
                    if (getTransportDayTime().length() > 0) {
                        isValidData = true;
                        if (getTransportRideCan().length() > 0) {
                            isValidData = true;
                            if (validatePriority()) {
                                isValidData = true;
                                prepareData();
                            } else {
                                isValidData = false;
                                Utils.showCustomToast(getString(R.string.pls_sel_priority), getActivity());
                            }
                        } else {
                            isValidData = false;
                            Utils.showCustomToast(getString(R.string.pls_sel_ride_type), getActivity());
                        }
                    } else {
                        isValidData = false;
                        Utils.showCustomToast(getString(R.string.pls_sel_time), getActivity());
                    }
                } else {
                    isValidData = false;
                    Utils.showCustomToast(getString(R.string.pls_sel_date_range), getActivity());
                }
            } else {
                isValidData = false;
                Utils.showCustomToast(getString(R.string.pls_sel_details), getActivity());
            }
        } else {
            isValidData = false;
            Utils.showCustomToast(getString(R.string.pls_sel_issue), getActivity());
        }
        return isValidData;
    }

    @Override
    public void onTimeSelected(String displayTime, String serverTime) {
        specificTime.setText(displayTime);
        serverStartTime = serverTime;
    }
}
