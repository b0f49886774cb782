/*
 * Builds the time-selection step of a consult request: the user picks an immediate or scheduled
 * request and, where offered, a consultation type, then the chosen date, time, requester and
 * timezone are written into the shared AddConsultDataHolder singleton when saveData is called. The
 * second fragment argument is a JSON string whose status, modeltype and ismembership values decide
 * which membership controls appear in onCreateView and are parsed again when saving. onCreateView
 * also starts a lookup of the user's earlier requests, and every Volley response comes back
 * through onVolleyResultListener, which picks a branch by request code. Date picker results arrive
 * in onDateSet, where the dateSecond flag chooses the target field. Time picker results arrive in
 * onTimeSelected, and availability slot results arrive in the OnAvailabilityTimesEvent callbacks.
 */
package com.elnora.blissapp.modules.activities.addConsult.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.fontedVews.radiobutton.ABlissRegularRadioButton;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.customControls.timepicker.CustomTimePicker;
import com.elnora.blissapp.customControls.timepicker.TimeSelectedListener;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.CareCommunityMember;
import com.elnora.blissapp.model.CareCommunityMembers;
import com.elnora.blissapp.modules.activities.addConsult.RequestConsultActivity;
import com.elnora.blissapp.modules.activities.addConsult.dataHolder.AddConsultDataHolder;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnAvailabilityTimesEvent;
import com.elnora.blissapp.modules.activities.addConsult.models.AvailableTimes;
import com.elnora.blissapp.modules.activities.addConsult.models.TimeSlots;
import com.elnora.blissapp.modules.billing.MembershipModalActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.adapters.SearchNetworkAdapter;
import com.elnora.blissapp.modules.meeting.addMeeting.model.NetworkData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EstablishTimeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EstablishTimeFragment extends Fragment implements VolleyRequestCallBack,
        DatePickerDialog.OnDateSetListener, OnAvailabilityTimesEvent, TimeSelectedListener {
    /**
     * Bundle keys for the two factory arguments. The value under ARG_PARAM2 is the JSON string
     * that onCreateView and memberShipModalSelected both parse.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.categorySpinnerSPID)
    Spinner categorySpinnerSPID;
    @BindView(R.id.searchProviderEditText)
    AutoCompleteTextView searchProviderEditText;
    @BindView(R.id.groupSpinnerSPID)
    Spinner groupSpinnerSPID;
    @BindView(R.id.immediateRequest)
    RadioButton immediateRequest;
    @BindView(R.id.schedule)
    RadioButton schedule;
    @BindView(R.id.unassigned)
    RadioButton unassigned;
    @BindView(R.id.assignToCareCommunity)
    RadioButton assignToCareCommunity;
    @BindView(R.id.assignToGroup)
    RadioButton assignToGroup;
    @BindView(R.id.assignToIndividual)
    RadioButton assignToIndividual;
    /**
     * careCommunityRB and providerRB decide where the individual target comes from.
     * validateIndividualDetails requires one of the two to be checked.
     */
    @BindView(R.id.careCommunityRB)
    RadioButton careCommunityRB;
    @BindView(R.id.providerRB)
    RadioButton providerRB;
    /**
     * The availability pair switches between picking a server-provided slot (Yes) and entering the
     * date and time by hand (No). saveIndividualdata reads these two buttons to decide which date
     * and time to save.
     */
    @BindView(R.id.availabilityYesRB)
    RadioButton availabilityYesRB;
    @BindView(R.id.availabilityNoRB)
    RadioButton availabilityNoRB;
    @BindView(R.id.individualLayout)
    RadioGroup individualLayout;
    @BindView(R.id.dropdownsLayout)
    LinearLayout dropdownsLayout;
    @BindView(R.id.availabilityLayout)
    RadioGroup availabilityLayout;
    @BindView(R.id.scheduleTimeSpinnerSPID)
    Spinner scheduleTimeSpinnerSPID;
    @BindView(R.id.caregiverAvailability)
    TextView caregiverAvailability;
    @BindView(R.id.scheduledDateTime)
    LinearLayout scheduledDateTime;
    @BindView(R.id.dateTimeManualDetails)
    LinearLayout dateTimeManualDetails;
    @BindView(R.id.individualSeparator)
    LinearLayout individualSeparator;
    @BindView(R.id.providerLay)
    LinearLayout providerLay;
    @BindView(R.id.previousRequests)
    ScrollView previousRequests;
    @BindView(R.id.currentTime)
    TextView currentTime;
    @BindView(R.id.categoryUnderline)
    LinearLayout categoryUnderline;
    @BindView(R.id.groupUnderline)
    LinearLayout groupUnderline;
    @BindView(R.id.scheduleTimeUnderline)
    LinearLayout scheduleTimeUnderline;
    @BindView(R.id.subscriptionHeader)
    TextView subscriptionHeader;
    /**
     * Starts with no fixed options. setUpRadioButtons adds one radio button per "quickbuttons"
     * entry when the modal type is consultmodel.
     */
    @BindView(R.id.consultTypeRG)
    RadioGroup consultTypeRG;
    @BindView(R.id.membershipType)
    LinearLayout membershipType;
    /**
     * pendingRequestLayout and ongoingLayout are shown or hidden by the existing-requests branch
     * of onVolleyResultListener, depending on whether the matching array is empty.
     */
    @BindView(R.id.pendingRequestLayout)
    LinearLayout pendingRequestLayout;
    @BindView(R.id.ongoingLayout)
    LinearLayout ongoingLayout;
    @BindView(R.id.oldOngoingRequestInfo)
    TextView oldOngoingRequestInfo;
    @BindView(R.id.oldPendingInfo)
    TextView oldPendingInfo;

    /**
     * Filled from the care community response. Its order matches the category spinner entries, so
     * a spinner position indexes straight into this list.
     */
    private ArrayList<CareCommunityMember> getCareCommunityList;
    private ArrayAdapter<Object> listCareCommunityAdapter;
    /**
     * Member number of the chosen target. It is set either by a provider search pick or by a care
     * community spinner selection. fetchTime refuses to load slots while it is empty, and
     * saveIndividualdata copies it into the holder.
     */
    private String requestedTo = "";
    /**
     * Progress dialog most recently shown by getAvailabilities or getPreviousRequest. The result
     * and failure callbacks hide it.
     */
    private KProgressHUD mHud;
    /**
     * Group Id taken from the group spinner. An empty value means no group has been selected, and
     * validateGroupDetails rejects that with a toast.
     */
    private String requestPosition = "";
    /**
     * These three fields are static, so they point at the views created by the most recent
     * onCreateView call of any instance of this class.
     */
    static EditText entryTime;
    static EditText entryDate;
    static EditText scheduleDateSpinnerSPID;
    /**
     * Set to true only by a click on the schedule date field. onDateSet reads it and resets it, so
     * the picked date goes to that field instead of entryDate.
     */
    private boolean dateSecond = false;
    /**
     * availableTimeSlots holds the raw slot objects and slots holds their text in the same order.
     * Because the time spinner adapter is built from slots, a spinner position also indexes slots.
     */
    private ArrayList<TimeSlots> availableTimeSlots;
    private ArrayList<String> slots;
    /**
     * Becomes true when an availability response has status 1 and false when it has any other
     * status. validateIndividualDetails needs it to be true before a slot can be accepted.
     */
    private boolean timeSlotsAvailable = false;
    private String selectedTimeSlot = "";
    /**
     * Suggestion adapter for the provider search box. Its current suggestion list is indexed by
     * the clicked item position.
     */
    private SearchNetworkAdapter searchDesc;
    /**
     * membershipStatus and modalType start empty, are filled from the argument JSON in
     * onCreateView, and are overwritten whenever memberShipModalSelected parses that JSON again.
     */
    private String membershipStatus = "";
    private String modalType = "";
    /**
     * Runtime-created consult radio buttons, kept in the same order as the "quickbuttons" array so
     * that index i in this list matches array element i in getSelectedConsult.
     */
    private ArrayList<ABlissRegularRadioButton> rbArraylist;
    /**
     * Time in the form sent to the server. entryTime only shows a display form, so every save
     * method reads this field instead of parsing the text box. It starts from
     * Utils.initialServerTimeFormat and is replaced in onTimeSelected.
     */
    private String serverStartTime = "";

    private String mParam1;
    private String mParam2;


    /**
     * onButtonPressed forwards to this listener only when it is non-null, and onDetach clears it.
     */
    private OnFragmentInteractionListener mListener;

    public EstablishTimeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EstablishTimeFragment.
     */
    public static EstablishTimeFragment newInstance(String param1, String param2) {
        // Puts both strings into the fragment arguments so the framework can restore them when it
        // recreates the fragment. onCreate reads them back.
        EstablishTimeFragment fragment = new EstablishTimeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is built without arguments, mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_establish_time, container, false);
        // Binding must come before any use of the annotated fields below. Every listener and
        // visibility change in this method depends on it.
        unbinder = ButterKnife.bind(this, view);

        // These three views are looked up by hand instead of through ButterKnife, and are stored
        // in the static fields.
        entryTime = (EditText) view.findViewById(R.id.entryTime);
        entryDate = (EditText) view.findViewById(R.id.entryDate);
        scheduleDateSpinnerSPID = view.findViewById(R.id.scheduleDateSpinnerSPID);

        // Opens a date picker for the slot-based schedule date. Setting dateSecond first makes
        // onDateSet write the result to scheduleDateSpinnerSPID and then call fetchTime.
        scheduleDateSpinnerSPID.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateSecond = true;
                Calendar now = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.
                        newInstance(EstablishTimeFragment.this,
                                now.get(Calendar.YEAR),
                                now.get(Calendar.MONTH),
                                now.get(Calendar.DAY_OF_MONTH)
                        );
                datePickerDialog.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                // The minimum date is the current day, so earlier days cannot be picked.
                datePickerDialog.setMinDate(now);
                // The result comes back through onDateSet because this fragment was passed to
                // newInstance as the listener.
                datePickerDialog.show(getActivity().getFragmentManager(), "datePicker");
            }
        });

        // This picker leaves dateSecond untouched. Once any earlier schedule-date pick has reset
        // the flag, the result lands in entryDate.
        entryDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.
                        newInstance(EstablishTimeFragment.this,
                                now.get(Calendar.YEAR),
                                now.get(Calendar.MONTH),
                                now.get(Calendar.DAY_OF_MONTH)
                        );
                datePickerDialog.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                datePickerDialog.setMinDate(now);
                datePickerDialog.show(getActivity().getFragmentManager(), "datePicker");
            }
        });


        // Opens the custom time picker. The chosen time comes back through onTimeSelected.
        entryTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFromTime();
            }
        });


        // Each visibility listener below acts only when its button becomes checked. The uncheck
        // callback of the sibling button does nothing, so the layout reflects only the handler of
        // the newly checked button.
        assignToIndividual.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The individual choice shows the care community or provider selector and
                    // hides every other target section until one of those two is chosen.
                    individualLayout.setVisibility(View.VISIBLE);
                    individualSeparator.setVisibility(View.VISIBLE);
                    dropdownsLayout.setVisibility(View.GONE);
                    categorySpinnerSPID.setVisibility(View.GONE);
                    categoryUnderline.setVisibility(View.GONE);
                    caregiverAvailability.setVisibility(View.GONE);
                    availabilityLayout.setVisibility(View.GONE);
                    providerLay.setVisibility(View.GONE);
                    groupSpinnerSPID.setVisibility(View.GONE);
                    groupUnderline.setVisibility(View.GONE);
                    dateTimeManualDetails.setVisibility(View.GONE);
                }
            }
        });


        // The care community target shows the member spinner (categorySpinnerSPID) and the
        // availability question, and hides the provider search and group controls.
        careCommunityRB.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dropdownsLayout.setVisibility(View.VISIBLE);
                    categorySpinnerSPID.setVisibility(View.VISIBLE);
                    categoryUnderline.setVisibility(View.VISIBLE);
                    caregiverAvailability.setVisibility(View.VISIBLE);
                    availabilityLayout.setVisibility(View.VISIBLE);
                    providerLay.setVisibility(View.GONE);
                    groupSpinnerSPID.setVisibility(View.GONE);
                    groupUnderline.setVisibility(View.GONE);
                    dateTimeManualDetails.setVisibility(View.GONE);
                }
            }
        });

        // The provider target shows the search box and the availability question, and hides the
        // member spinner and the group controls.
        providerRB.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dropdownsLayout.setVisibility(View.VISIBLE);
                    providerLay.setVisibility(View.VISIBLE);
                    caregiverAvailability.setVisibility(View.VISIBLE);
                    availabilityLayout.setVisibility(View.VISIBLE);
                    categorySpinnerSPID.setVisibility(View.GONE);
                    categoryUnderline.setVisibility(View.GONE);
                    groupSpinnerSPID.setVisibility(View.GONE);
                    groupUnderline.setVisibility(View.GONE);
                    dateTimeManualDetails.setVisibility(View.GONE);
                }
            }
        });


        // With availability Yes, the date field and slot spinner are shown and the manual date and
        // time are hidden.
        availabilityYesRB.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    scheduledDateTime.setVisibility(View.VISIBLE);
                    dateTimeManualDetails.setVisibility(View.GONE);
                }
            }
        });

        // With availability No, the manual date and time fields are shown and the slot section is
        // hidden.
        availabilityNoRB.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dateTimeManualDetails.setVisibility(View.VISIBLE);
                    scheduledDateTime.setVisibility(View.GONE);
                }
            }
        });

        // A group target needs the group spinner plus a manual date and time, so everything tied
        // to individual targets is hidden.
        assignToGroup.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dropdownsLayout.setVisibility(View.VISIBLE);
                    groupSpinnerSPID.setVisibility(View.VISIBLE);
                    groupUnderline.setVisibility(View.VISIBLE);
                    dateTimeManualDetails.setVisibility(View.VISIBLE);
                    individualLayout.setVisibility(View.GONE);
                    scheduledDateTime.setVisibility(View.GONE);
                    categorySpinnerSPID.setVisibility(View.GONE);
                    categoryUnderline.setVisibility(View.GONE);
                    providerLay.setVisibility(View.GONE);
                    caregiverAvailability.setVisibility(View.GONE);
                    availabilityLayout.setVisibility(View.GONE);
                    individualSeparator.setVisibility(View.GONE);
                }
            }
        });

        // The care community and unassigned targets below need only the manual date and time, so
        // every selector is hidden.
        assignToCareCommunity.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dateTimeManualDetails.setVisibility(View.VISIBLE);
                    individualLayout.setVisibility(View.GONE);
                    scheduledDateTime.setVisibility(View.GONE);
                    categorySpinnerSPID.setVisibility(View.GONE);
                    categoryUnderline.setVisibility(View.GONE);
                    providerLay.setVisibility(View.GONE);
                    caregiverAvailability.setVisibility(View.GONE);
                    availabilityLayout.setVisibility(View.GONE);
                    dropdownsLayout.setVisibility(View.GONE);
                    groupSpinnerSPID.setVisibility(View.GONE);
                    groupUnderline.setVisibility(View.GONE);
                    individualSeparator.setVisibility(View.GONE);
                }
            }
        });

        unassigned.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dateTimeManualDetails.setVisibility(View.VISIBLE);
                    individualLayout.setVisibility(View.GONE);
                    scheduledDateTime.setVisibility(View.GONE);
                    categorySpinnerSPID.setVisibility(View.GONE);
                    categoryUnderline.setVisibility(View.GONE);
                    providerLay.setVisibility(View.GONE);
                    caregiverAvailability.setVisibility(View.GONE);
                    availabilityLayout.setVisibility(View.GONE);
                    dropdownsLayout.setVisibility(View.GONE);
                    groupSpinnerSPID.setVisibility(View.GONE);
                    groupUnderline.setVisibility(View.GONE);
                    individualSeparator.setVisibility(View.GONE);
                }
            }
        });

        //provider
        searchProviderEditText.setText("");
        // With a threshold of 1, suggestions start after the first typed character.
        searchDesc = new SearchNetworkAdapter(getActivity());
        searchProviderEditText.setThreshold(1);
        searchProviderEditText.setAdapter(searchDesc);
        searchProviderEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v,
                                    int position, long arg3) {
                // The position indexes the adapter's current suggestion list, so the entry matches
                // what was on screen when it was tapped.
                NetworkData data = searchDesc.getSuggestionList().get(
                        position);
                // An empty business name falls back to the person's name. For example, first name
                // F, last name L and number N with no business name gives "F L, Id:N". The number
                // alone becomes requestedTo.
                String displayText = data.getBusinessName().equals("") ? data.getFirstname() + " " + data.getLastname() : data.getBusinessName();
                searchProviderEditText.setText(displayText + ", Id:" + data.getBliss_Number());
                requestedTo = data.getBliss_Number();
            }
        });

       // Any parse error or missing key is caught below. In that case membershipStatus and
       // modalType keep their current values for the account-type check that follows.
       String mApiKey = mParam2;
       try {
            JSONObject jsonObject = new JSONObject(mApiKey);

            // Only status 1 changes the UI. Any other status leaves the default layout.
            if (jsonObject.getInt("status") == 1) {
                membershipStatus = jsonObject.getString("ismembership");
                modalType = jsonObject.getString("modeltype");

                // consultmodel shows the consult type group and creates one radio button per quick
                // button entry. subscribemodel only shows the server's result text as a header.
                if (modalType.equalsIgnoreCase("consultmodel")) {
                    membershipType.setVisibility(View.VISIBLE);
                    setUpRadioButtons(jsonObject.getJSONArray("quickbuttons"));
                } else if (modalType.equalsIgnoreCase("subscribemodel")) {
                    subscriptionHeader.setVisibility(View.VISIBLE);
                    subscriptionHeader.setText(jsonObject.getString("result"));
                } else if (modalType.equalsIgnoreCase("")) {
                    assignToIndividual.setVisibility(View.GONE);
                    assignToGroup.setVisibility(View.GONE);
                    assignToCareCommunity.setVisibility(View.GONE);
                    unassigned.setVisibility(View.GONE);
                    entryTime.setVisibility(View.GONE);
                    entryDate.setVisibility(View.GONE);
                    ((RequestConsultActivity) getActivity()).hideNext();
                    subscriptionHeader.setVisibility(View.VISIBLE);
                    subscriptionHeader.setText(jsonObject.getString("result") + ".\n\nPlease click here to select");
                    subscriptionHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the membership screen and finishes the current activity, which
                            // ends this request flow.
                            Intent mIntent = new Intent(getActivity(), MembershipModalActivity.class);
                            startActivity(mIntent);
                            getActivity().finish();
                        }
                    });
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The account type is set to "1" when the KEY_SKIP_PAYMENT preference equals "1" (ignoring
        // case), or when ismembership is "Yes" and the modal type is not consultmodel. For
        // example, "yes" with subscribemodel sets it, while "Yes" with consultmodel does not. The
        // null check keeps equalsIgnoreCase from being called on a missing preference.
        if ((MySharedPreference.getPreferences(getActivity(), "KEY_SKIP_PAYMENT") != null && MySharedPreference.getPreferences(getActivity(), "KEY_SKIP_PAYMENT").equalsIgnoreCase("1"))  || (membershipStatus.equalsIgnoreCase("Yes") && !modalType.equalsIgnoreCase("consultmodel"))) {
            AddConsultDataHolder.getInstance().getAppointmentData().setAccType("1");
        }

        // The manual date and time fields are pre-filled with today and now, so
        // validateDateDetails passes unless the user clears them.
        String currentDate = Utils.initialDisplayDateFormat(getActivity());
        entryDate.setText(currentDate);

        String currentTime = Utils.initialDisplayTimeFormat(getActivity());
        entryTime.setText(currentTime);

        // The server time default is computed separately from the display text, so saving works
        // even if the time picker is never opened.
        serverStartTime = Utils.initialServerTimeFormat();

        try {
            // getDate gives MM-dd-yyyy and getTime gives HH:mm. For month 3, day 7, year Y at
            // 9:05, the string "03-07-Y 09:05" is converted for display in the currentTime label.
            // A ParseException only leaves that label unset.
            String fullDate = getDate() + " " +getTime();
            String displayDate = Utils.convertLongDateFormat(fullDate, getActivity());
            this.currentTime.setText(displayDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        assignToCareCommunity.setText(getActivity().getResources().getString(R.string.request_care_comm));

        // All four assignment options are hidden here whatever the modal type is, so of these
        // radio choices only the immediate and schedule buttons stay visible.
        unassigned.setVisibility(View.GONE);
        assignToCareCommunity.setVisibility(View.GONE);
        assignToGroup.setVisibility(View.GONE);
        assignToIndividual.setVisibility(View.GONE);

        immediateRequest.setText(getActivity().getResources().getString(R.string.immediate_request));

        // An immediate request hides the manual date and time and marks the holder's now flag as
        // "1".
        immediateRequest.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dateTimeManualDetails.setVisibility(View.GONE);
                    individualLayout.setVisibility(View.GONE);
                    scheduledDateTime.setVisibility(View.GONE);
                    categorySpinnerSPID.setVisibility(View.GONE);
                    categoryUnderline.setVisibility(View.GONE);
                    providerLay.setVisibility(View.GONE);
                    caregiverAvailability.setVisibility(View.GONE);
                    availabilityLayout.setVisibility(View.GONE);
                    dropdownsLayout.setVisibility(View.GONE);
                    groupSpinnerSPID.setVisibility(View.GONE);
                    groupUnderline.setVisibility(View.GONE);
                    individualSeparator.setVisibility(View.GONE);

                    AddConsultDataHolder.getInstance().getAppointmentData().setNow("1");

                }
            }
        });

        // A scheduled request shows the manual date and time and clears the now flag to "".
        schedule.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dateTimeManualDetails.setVisibility(View.VISIBLE);
                    individualLayout.setVisibility(View.GONE);
                    scheduledDateTime.setVisibility(View.GONE);
                    categorySpinnerSPID.setVisibility(View.GONE);
                    categoryUnderline.setVisibility(View.GONE);
                    providerLay.setVisibility(View.GONE);
                    caregiverAvailability.setVisibility(View.GONE);
                    availabilityLayout.setVisibility(View.GONE);
                    dropdownsLayout.setVisibility(View.GONE);
                    groupSpinnerSPID.setVisibility(View.GONE);
                    groupUnderline.setVisibility(View.GONE);
                    individualSeparator.setVisibility(View.GONE);

                    AddConsultDataHolder.getInstance().getAppointmentData().setNow("");

                }
            }
        });

        // Gives the holder a now value of "1" before either radio listener has fired.
        AddConsultDataHolder.getInstance().getAppointmentData().setNow("1");
        // Loads the user's pending and scheduled requests.
        getPreviousRequest("Checking for old requests...");

        return view;
    }

    /**
     * Adds one radio button per entry, labelled "Label @ $PayRate". For example, Label "Video" and
     * PayRate "25" give "Video @ $25". An exception stops the loop, so rbArraylist then holds only
     * the buttons added before the failing entry.
     */
    private void setUpRadioButtons(JSONArray buttonsArray) {
        int count = buttonsArray.length();
        rbArraylist = new ArrayList<>();
        try {
            for (int i = 0; i < count; i++) {
                JSONObject obj = buttonsArray.getJSONObject(i);
                String prepText = obj.getString("Label") + " @ $" + obj.getString("PayRate");
                ABlissRegularRadioButton rb  = new ABlissRegularRadioButton(getActivity());
                rb.setText(prepText);
                consultTypeRG.addView(rb);
                rbArraylist.add(rb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a URI to the host listener only when one is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback interface through which the host can receive a URI from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Entry point for the host when leaving this step. It returns true only after a consult type
     * check (if needed), a check that a request kind is chosen, and a date and time check that
     * also writes the date, time, requester and timezone into the holder. Any failed check shows a
     * toast and returns false, and the date and time data are not written.
     */
    public boolean saveData() {
        boolean status;
        status = oneOptionSelected();
        if (status) {
            if (immediateRequest.isChecked()) {
                status = validateDateDetails();
            }
            // This check runs again only if the first one passed, and only when schedule is
            // checked. Both paths call the same validateDateDetails.
            if (status && schedule.isChecked()) {
                status = validateDateDetails();
            }
        }
        return status;
    }


    /**
     * Requires both manual fields to be non-empty before saving. Because onCreateView pre-fills
     * them, this normally fails only when they have been emptied.
     */
    private boolean validateDateDetails() {
        if (entryDate.getText().toString().length() > 0 && entryTime.getText().toString().length() > 0) {
            saveDataHolder();
            return true;
        } else {
            Utils.showCustomToast("Please select date and time", getActivity());
            return false;
        }
    }


    /**
     * Same date and time check as validateDateDetails, but it saves through saveUnassigneddata,
     * which also tags the selection as "Unassigned".
     */
    private boolean validateUnassignedDetails() {
        if (entryDate.getText().toString().length() > 0 && entryTime.getText().toString().length() > 0) {
            saveUnassigneddata();
            return true;
        } else {
            Utils.showCustomToast("Please select date and time", getActivity());
            return false;
        }
    }

    /**
     * Writes the unassigned tag plus the shared date, time, requester and timezone values into the
     * singleton holder.
     */
    private void saveUnassigneddata() {
        AddConsultDataHolder.getInstance().getAppointmentData().setSelectgroup("Unassigned");
        AddConsultDataHolder.getInstance().getAppointmentData().setRequestedBy(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        AddConsultDataHolder.getInstance().getAppointmentData().setSinglefrmDatec(Utils.convertToServerFormat(entryDate.getText().toString(), getActivity(),"MM-dd-yyyy")); //MM-dd-yyyy
        // Saves serverStartTime instead of entryTime's text, because entryTime holds the display
        // form set in onTimeSelected.
        AddConsultDataHolder.getInstance().getAppointmentData().setFrmTimec(serverStartTime);
        AddConsultDataHolder.getInstance().getAppointmentData().setTimezone(MySharedPreference.getPreferences(getActivity(), "USER_TIME_ZONE"));
    }

    /**
     * Writes only requester, date, time and timezone. Selectgroup and the target fields are not
     * touched here, so they keep whatever values the holder already had.
     */
    private void saveDataHolder() {
        AddConsultDataHolder.getInstance().getAppointmentData().setRequestedBy(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        AddConsultDataHolder.getInstance().getAppointmentData().setSinglefrmDatec(Utils.convertToServerFormat(entryDate.getText().toString(), getActivity(),"MM-dd-yyyy")); //MM-dd-yyyy
        AddConsultDataHolder.getInstance().getAppointmentData().setFrmTimec(serverStartTime);
        AddConsultDataHolder.getInstance().getAppointmentData().setTimezone(MySharedPreference.getPreferences(getActivity(), "USER_TIME_ZONE"));
    }

    /**
     * Same date and time check, saving through saveCareCommunitydata with the care community tag.
     */
    private boolean validateCareCommunityDetails() {
        if (entryDate.getText().toString().length() > 0 && entryTime.getText().toString().length() > 0) {
            saveCareCommunitydata();
            return true;
        } else {
            Utils.showCustomToast("Please select date and time", getActivity());
            return false;
        }
    }

    private void saveCareCommunitydata() {
        AddConsultDataHolder.getInstance().getAppointmentData().setSelectgroup("Assign to carecommunity");
        AddConsultDataHolder.getInstance().getAppointmentData().setRequestedBy(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        AddConsultDataHolder.getInstance().getAppointmentData().setSinglefrmDatec(Utils.convertToServerFormat(entryDate.getText().toString(), getActivity(),"MM-dd-yyyy")); //MM-dd-yyyy
        AddConsultDataHolder.getInstance().getAppointmentData().setFrmTimec(serverStartTime);
        AddConsultDataHolder.getInstance().getAppointmentData().setTimezone(MySharedPreference.getPreferences(getActivity(), "USER_TIME_ZONE"));
    }

    /**
     * Checks the group choice first, then the date and time. A missing group gives "Please select
     * group" even when the date and time are filled in.
     */
    private boolean validateGroupDetails() {
        if (requestPosition.length() > 0) {
            if (entryDate.getText().toString().length() > 0 && entryTime.getText().toString().length() > 0) {
                saveGroupdata();
                return true;
            } else {
                Utils.showCustomToast("Please select date and time", getActivity());
                return false;
            }
        } else {
            Utils.showCustomToast("Please select group", getActivity());
            return false;
        }
    }

    /**
     * Saves the group tag and the selected group Id along with the shared date, time, requester
     * and timezone values.
     */
    private void saveGroupdata() {
        AddConsultDataHolder.getInstance().getAppointmentData().setSelectgroup("Assign to group");
        AddConsultDataHolder.getInstance().getAppointmentData().setRequestposition(requestPosition);
        AddConsultDataHolder.getInstance().getAppointmentData().setRequestedBy(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        AddConsultDataHolder.getInstance().getAppointmentData().setSinglefrmDatec(Utils.convertToServerFormat(entryDate.getText().toString(), getActivity(),"MM-dd-yyyy")); //MM-dd-yyyy
        AddConsultDataHolder.getInstance().getAppointmentData().setFrmTimec(serverStartTime);
        AddConsultDataHolder.getInstance().getAppointmentData().setTimezone(MySharedPreference.getPreferences(getActivity(), "USER_TIME_ZONE"));
    }

    /**
     * Checks run in this order: target source, chosen member, availability answer, then either
     * date plus slot (Yes) or manual date and time (No). The first failure shows its message. For
     * example, provider chosen, member picked, Yes, date picked and slots loaded but none selected
     * gives "Please select a time slot".
     */
    private boolean validateIndividualDetails() {
        if (careCommunityRB.isChecked() || providerRB.isChecked()) {
            if (requestedTo.length() > 0) {
                if (availabilityYesRB.isChecked() || availabilityNoRB.isChecked()) {
                    if (availabilityYesRB.isChecked()) {
                        if (scheduleDateSpinnerSPID.getText().toString().length() > 0) {
                            // A date can be set while the availability response reported a status
                            // other than 1, and this flag keeps that case from being saved.
                            if (timeSlotsAvailable) {
                                if (selectedTimeSlot.length() > 0) {
                                    saveIndividualdata();
                                    return true;
                                } else {
                                    Utils.showCustomToast("Please select a time slot", getActivity());
                                    return false;
                                }
                            } else {
                                Utils.showCustomToast("No time slots available", getActivity());
                                return false;
                            }

                        } else {
                            Utils.showCustomToast("Please select date", getActivity());
                            return false;
                        }
                    } else if (availabilityNoRB.isChecked()) {
                        if (entryDate.getText().toString().length() > 0 && entryTime.getText().toString().length() > 0) {
                            saveIndividualdata();
                            return true;
                        } else {
                            Utils.showCustomToast("Please select date and time", getActivity());
                            return false;
                        }
                    }
                } else {
                    Utils.showCustomToast("Please select date and time", getActivity());
                    return false;
                }

            } else {
                Utils.showCustomToast("Please select individual", getActivity());
                return false;
            }
        } else {
            Utils.showCustomToast("Please select care community or provider", getActivity());
            return false;
        }
        return false;
    }

    /**
     * Stores the individual tag and the requestedTo member. The date and time come from the manual
     * fields for No, and from the schedule date and the selected slot for Yes.
     */
    private void saveIndividualdata() {
        AddConsultDataHolder.getInstance().getAppointmentData().setSelectgroup("Assign to individual");
        AddConsultDataHolder.getInstance().getAppointmentData().setRequestedTo(requestedTo);
        AddConsultDataHolder.getInstance().getAppointmentData().setRequestedBy(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        if (availabilityNoRB.isChecked()) {
            AddConsultDataHolder.getInstance().getAppointmentData().setSinglefrmDatec(Utils.convertToServerFormat(entryDate.getText().toString(), getActivity(),"MM-dd-yyyy")); //MM-dd-yyyy
            AddConsultDataHolder.getInstance().getAppointmentData().setFrmTimec(serverStartTime);
        } else if (availabilityYesRB.isChecked()) {
            AddConsultDataHolder.getInstance().getAppointmentData().setSinglefrmDatec(Utils.convertToServerFormat(scheduleDateSpinnerSPID.getText().toString(), getActivity(),"MM-dd-yyyy")); //MM-dd-yyyy
            // The spinner position indexes slots because the spinner adapter was built from that
            // list.
            AddConsultDataHolder.getInstance().getAppointmentData().setFrmTimec(slots.get(scheduleTimeSpinnerSPID.getSelectedItemPosition()));
        }
        AddConsultDataHolder.getInstance().getAppointmentData().setTimezone(MySharedPreference.getPreferences(getActivity(), "USER_TIME_ZONE"));
    }

    /**
     * Both the membership check and a checked immediate or schedule button are needed. When
     * memberShipModalSelected fails with its own toast, "Please select one option" is shown as
     * well.
     */
    private boolean oneOptionSelected() {
        if (memberShipModalSelected() && (immediateRequest.isChecked() || schedule.isChecked())) {
            return true;
        } else {
            Utils.showCustomToast("Please select one option", getActivity());
            return false;
        }
    }

    /**
     * An empty second argument skips the check. Otherwise the JSON is parsed again. consultmodel
     * needs a checked consult button, whose Id is then stored in the holder. Any other model type
     * with status 1 passes. A status other than 1 or a parse error returns false.
     */
    private boolean memberShipModalSelected() {
        if (mParam2.length() == 0) {
            return true;
        } else {
            String mApiKey = mParam2;

            try {
                JSONObject jsonObject = new JSONObject(mApiKey);

                if (jsonObject.getInt("status") == 1) {
                    membershipStatus = jsonObject.getString("ismembership");
                    modalType = jsonObject.getString("modeltype");

                    if (modalType.equalsIgnoreCase("consultmodel")) {
                        // Passes the freshly parsed "quickbuttons" array, which is in the same
                        // order as the buttons built in setUpRadioButtons.
                        String selectedID = getSelectedConsult(jsonObject.getJSONArray("quickbuttons"));
                        if (selectedID.length() > 0) {
                            AddConsultDataHolder.getInstance().getAppointmentData().setConsultactivityID(selectedID);
                            return true;
                        } else {
                            Utils.showCustomToast("Please select a consultation type", getActivity());
                            return false;
                        }
                    } else {
                        return true;
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns the InsuranceNurseRateID of the array element at the index of the first checked
     * button, or an empty string when no button is checked or the lookup throws.
     */
    private String getSelectedConsult(JSONArray radioArray) {
        try {
            JSONObject obj;
            for (int i = 0; i < rbArraylist.size(); i++) {
                if (rbArraylist.get(i).isChecked()) {
                    obj = radioArray.getJSONObject(i);
                    return obj.getString("InsuranceNurseRateID");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onVolleyErrorListener(Object object) {

    }

    /**
     * Hides the progress dialog for every response before dispatching on the request code. Unknown
     * codes are ignored after that.
     */
    @Override
    public void onVolleyResultListener(Object jsonObject, int requestCode) {
        AppUtilities.hideProgressDialog(mHud);
        if (MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS == requestCode) {
            JSONObject jsonObject1;
            try {
                jsonObject1 = new JSONObject(jsonObject.toString());
                if (jsonObject1.getInt("status") == 1) {
                    // Gson maps the whole response into CareCommunityMembers. Each spinner entry
                    // reads "first last, subcategory" and keeps the list's order.
                    CareCommunityMembers members = new Gson().fromJson(jsonObject1.toString(), CareCommunityMembers.class);
                    getCareCommunityList = members.getResult().getMembers();
                    if (getCareCommunityList.size() > 0) {
                        // The adapter and selection listener are replaced only when the member
                        // list is non-empty. An empty result leaves the spinner as it was.
                        listCareCommunityAdapter = new ArrayAdapter<Object>(getActivity(), com.elnora.blissapp.R.layout.spinner_items);
                        for (int count = 0; count < getCareCommunityList.size(); count++) {
                            listCareCommunityAdapter.add(getCareCommunityList.get(count).getFirstname() + " " + getCareCommunityList.get(count).getLastname() + ", " + getCareCommunityList.get(count).getSubCategoryName());
                        }

                        listCareCommunityAdapter.setDropDownViewResource(com.elnora.blissapp.R.layout.spinner_dropdown_view);
                        categorySpinnerSPID.setAdapter(listCareCommunityAdapter);

                        categorySpinnerSPID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // Maps the spinner position back to the member list to get the
                                // number that becomes the request target.
                                requestedTo = getCareCommunityList.get(position).getBliss_Number();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    }
                }

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (MyServiceRequests.REQ_GROUP_DATA == requestCode) {
            //group drop down
            try {
                JSONObject obj = new JSONObject(jsonObject.toString());
                int status = obj.getInt("status");

                if (status == 1) {
                    // Names and Ids are collected in parallel lists, so the spinner position
                    // chosen from groupArray selects the matching Id in groupIds.
                    ArrayList<String> groupArray = new ArrayList<>();
                    final ArrayList<String> groupIds = new ArrayList<>();
                    JSONArray responseArray = obj.getJSONArray("response");
                    for (int i = 0; i < responseArray.length(); i++) {
                        JSONObject object = responseArray.getJSONObject(i);
                        groupArray.add(object.getString("groupname"));
                        groupIds.add(object.getString("Id"));
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, groupArray);
                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    groupSpinnerSPID.setAdapter(adapter);

                    groupSpinnerSPID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            requestPosition = groupIds.get(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (MyServiceRequests.REQ_GET_EXISTING_REQUESTS == requestCode) {
            try {
                JSONObject obj = new JSONObject(jsonObject.toString());
                int status = obj.getInt("status");
                JSONArray dataArray;
                // Only status 1 updates the layouts. The pending and scheduled arrays are each
                // turned into numbered text, using " requested " and " with " respectively as the
                // linking word.
                if (status == 1) {
                    //pending request
                    dataArray = obj.getJSONArray("pending");
                    if (dataArray.length() > 0) {
                        pendingRequestLayout.setVisibility(View.VISIBLE);
                        String infoText = getActivityString(dataArray, " requested ");
                        oldPendingInfo.setText(infoText);
                    } else {
                        pendingRequestLayout.setVisibility(View.GONE);
                    }

                    //ongoing request
                    dataArray = obj.getJSONArray("scheduled");
                    if (dataArray.length() > 0) {
                        ongoingLayout.setVisibility(View.VISIBLE);
                        String infoText = getActivityString(dataArray, " with ");
                        oldOngoingRequestInfo.setText(infoText);
                    } else {
                        ongoingLayout.setVisibility(View.GONE);
                    }

                    // At this point dataArray holds the scheduled array, and the pending array is
                    // read again. The whole section is hidden only when both are empty.
                    if (dataArray.length() == 0 && obj.getJSONArray("pending").length() == 0) {
                        previousRequests.setVisibility(View.GONE);
                    } else {
                        previousRequests.setVisibility(View.VISIBLE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one entry per item: number, ActivityName, flag, Employee_Name, " on " and the
     * converted "from" date, followed by a blank line. For example, flag " with " and ActivityName
     * "Checkup" give "1.Checkup with E on <date>.". An item that throws is skipped, but numbering
     * still uses i + 1, so the numbers can jump.
     */
    private String getActivityString(JSONArray dataArray, String flag) {
        String returnText = "";
        JSONObject obj;
        for (int i = 0; i < dataArray.length(); i++) {
            try {
                obj = dataArray.getJSONObject(i);
                returnText = returnText + (i + 1) + "." + obj.getString("ActivityName") + flag + obj.getString("Employee_Name") + " on " + Utils.convertLongDateFormat(obj.getString("from"), getActivity()) + ".\n\n";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return returnText;
    }


    /**
     * Requests the group list only when the device is online, without a progress dialog. The reply
     * is handled by the group branch of onVolleyResultListener.
     */
    private void prepareListOfGroups() {
       if (Utils.isOnline(getActivity())) {
           Map<String, String> params = new HashMap<String, String>();
           params.put("userid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
           params.put("typeofrequest", "consult");
           // REQ_GROUP_DATA routes the response to the group spinner branch.
           MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, "https://health-portal.example/pub/php/getgroupdropdown.php", MyServiceRequests.REQ_GROUP_DATA);
       }
    }

    /**
     * The fragment passes itself as the TimeSelectedListener, so the picked time arrives in
     * onTimeSelected. The bundle is empty.
     */
    public void selectFromTime() {
        CustomTimePicker newFragment = new CustomTimePicker(this, getActivity());
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        newFragment.show(getActivity().getSupportFragmentManager(), "Time Picker with Theme");
    }


    /**
     * The date is formatted for display once and then routed by dateSecond. A schedule date also
     * resets the flag and starts a slot lookup, while any other date goes to entryDate.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String result = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, getActivity());
        if (dateSecond) {
            dateSecond = false;
            scheduleDateSpinnerSPID.setText(result);
            fetchTime();
        } else {
            entryDate.setText(result);
        }
    }

    /**
     * Slots can only be fetched for a chosen member. Without one, a toast is shown and the
     * schedule date stays filled in with no slots loaded.
     */
    private void fetchTime() {
        if (requestedTo.length() > 0) {
            getAvailabilities(Utils.convertToServerFormat(scheduleDateSpinnerSPID.getText().toString(), getActivity(),"MM-dd-yyyy"), requestedTo); //MM-dd-yyyy
        } else {
            Utils.showCustomToast("Please select a member first", getActivity());
        }
    }

    /**
     * Shows the progress dialog, then starts an asynchronous lookup with the server-format date
     * and member number. This fragment is passed to the MyServiceRequests constructor, and the
     * outcome arrives in onAvailabilityTimesEventSuccess or onAvailabilityTimesEventFailure.
     */
    private void getAvailabilities(String date, String member) {
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.fetching_time_slot));
        AvailableTimes timeSlots = new AvailableTimes();
        timeSlots.setDate(date);
        timeSlots.setProviderId(member);
        MyServiceRequests myServiceRequests = new MyServiceRequests(this);
        myServiceRequests.getAvailabilities(timeSlots, getActivity());
    }

    /**
     * Status 1 marks slots as available, copies each slot string into slots in response order, and
     * rebuilds the time spinner. selectedTimeSlot changes only when the spinner reports a
     * selection.
     */
    @Override
    public void onAvailabilityTimesEventSuccess(Response<AvailableTimes> response) {
        try {
            AppUtilities.hideProgressDialog(mHud);
            if (response.body().getStatus() == 1) {
                timeSlotsAvailable = true;
                availableTimeSlots = response.body().getResponse();
                slots = new ArrayList<>();
                for (int j = 0; j < availableTimeSlots.size(); j++) {
                    TimeSlots timeSlots = availableTimeSlots.get(j);
                    String slot = timeSlots.getAvailableslot();
                    slots.add(slot);
                }
                ArrayAdapter<String> slotAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, slots);
                slotAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                scheduleTimeSpinnerSPID.setAdapter(slotAdapter);
                scheduleTimeSpinnerSPID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        selectedTimeSlot = slots.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                // Any other status clears the availability flag and sends a fixed message through
                // the failure handler, which hides the dialog and shows the toast.
                timeSlotsAvailable = false;
                onAvailabilityTimesEventFailure("No time slots available");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the progress dialog and shows the given message. Both the service layer and the non-1
     * status path above end up here.
     */
    @Override
    public void onAvailabilityTimesEventFailure(String message) {
        try {
            AppUtilities.hideProgressDialog(mHud);
            Utils.showCustomToast(message, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the current date as zero-padded MM-dd-yyyy. dayStr first holds the month text so
     * that months 10 to 12 can reuse it as monthStr, and is then overwritten with the day. For
     * example, month 11 and day 5 give "11-05-Y".
     */
    private String getDate() {
        Calendar now = Calendar.getInstance();
        String year = String.valueOf(now.get(Calendar.YEAR));
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        String monthStr, dayStr = month + "";
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = dayStr;
        }
        if (day < 10) {
            dayStr = "0" + day;
        } else {
            dayStr = day + "";
        }
        return monthStr + "-" + dayStr + "-" + year;
    }

    /**
     * Returns the current 24-hour time as zero-padded HH:mm. For example, 9:05 gives "09:05" and
     * 14:30 gives "14:30".
     */
    private String getTime() {
        String minuteStr, hourStr;
        Calendar now = Calendar.getInstance();
        String year = String.valueOf(now.get(Calendar.YEAR));
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);

        hourStr = hour + "";
        minuteStr = minute + "";
        if (minute < 10) {
            minuteStr = "0" + minute;
        }
        if (hour < 10) {
            hourStr = "0" + hour;
        }

        return hourStr + ":" + minuteStr;
    }

    private void setCurrentDateTime() {
        String minuteStr, hourStr, monthStr, dayStr;
        Calendar now = Calendar.getInstance();
        String year = String.valueOf(now.get(Calendar.YEAR));
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);

        monthStr = month + "";
        dayStr = day + "";
        if (month < 10) {
            monthStr = "0" + month;
        }
        if (day < 10) {
            dayStr = "0" + day;
        }
        hourStr = hour + "";
        minuteStr = minute + "";
        if (minute < 10) {
            minuteStr = "0" + minute;
        }
        if (hour < 10) {
            hourStr = "0" + hour;
        }
    }
    /**
     * The request parameters map stays empty because the identifiers travel in the query string.
     * The reply fills the member spinner through the REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS branch.
     */
    private void prepareListOfSpecificMember() {
        if (Utils.isOnline(getActivity())) {
        Map<String, String> params = new HashMap<String, String>();
        // Both the community and loginperson parameters carry the same USER_ID.
        String url = "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?community=" + MySharedPreference.getPreferences(getActivity(), "USER_ID") + "&loginperson=" + MySharedPreference.getPreferences(getActivity(), "USER_ID");
        MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, url, MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS);
        }
    }

    /**
     * Does nothing when offline, so no dialog appears in that case. Otherwise it sends the user id
     * with an app flag of "1". The progress dialog is shown only while online and is hidden when
     * the response arrives.
     */
    private void getPreviousRequest(String message) {
        if (Utils.isOnline(getActivity())) {
            Map<String, String> params = new HashMap<String, String>();
            mHud = AppUtilities.showProgressDialog(getActivity(), message);
            params.put("BlissNo", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            params.put("app", "1");
            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, "https://health-portal.example/pub/appApi/getconsultrequest.php", MyServiceRequests.REQ_GET_EXISTING_REQUESTS);
        }
    }

    /**
     * The picker supplies two forms of the same time. The 12-hour form goes into the visible
     * field, and the 24-hour form becomes serverStartTime, which every save method sends.
     */
    @Override
    public void onTimeSelected(String time12hr, String time24hr) {
        entryTime.setText(time12hr);
        serverStartTime = time24hr;
    }
}
