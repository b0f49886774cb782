/*
 * Shows a paged, filterable list of patients and runs the actions offered on each one: searching,
 * sending login credentials, quick activities, phone calls, email, and starting or joining video
 * meetings. Pages come from one population endpoint through makeRequest. Each
 * REQ_PATIENT_POPULATION_WEB_VERSION reply appends items to the adapter, and the scroll listener
 * asks for the next page whenever firstTimeLoad, isLoading, reachedMaxLimit, currentPage and
 * totalPages allow it. Submitting the search dialog switches paging to searchData, which keeps its
 * parameters in paramsSearched so later pages reuse them. Every string reply reaches
 * onVolleyResultListener, which dispatches on the task code. The meeting flow chains
 * addQuickMeeting, sendNotification, fetchSettings and openVideoDirectly through callbacks and the
 * fields they share.
 */
package com.elnora.blissapp.modules.patientPopulation.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.PatientLHRActivity;
import com.elnora.blissapp.R;
import com.elnora.blissapp.adapters.ActivityTypeListAdapter;
import com.elnora.blissapp.adapters.FeaturedOngoingMeetingsAdapter;
import com.elnora.blissapp.customControls.LoadingView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.globalViews.interfaces.OnCountrySettingEvent;
import com.elnora.blissapp.globalViews.models.CountrySettingResponse;
import com.elnora.blissapp.interfaces.RecyclerItemClickListener;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.FeaturedOngoingMetting;
import com.elnora.blissapp.model.QuickActivitiesdata;
import com.elnora.blissapp.model.SearchMemberPatient;
import com.elnora.blissapp.modules.activities.addactivityLHR.AddactivityLHRPatient;
import com.elnora.blissapp.modules.activities.conference.ConferenceInitiater;
import com.elnora.blissapp.modules.activities.conference.MeetingRoom;
import com.elnora.blissapp.modules.activities.conference.NativeLogin;
import com.elnora.blissapp.modules.activities.conference.VideoCallActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.modules.careCommunity.CareCommunityWizardActivity;
import com.elnora.blissapp.modules.careCommunity.interfaces.OnCareCommunityUpdate;
import com.elnora.blissapp.modules.careCommunity.models.UpdateCareCommunity;
import com.elnora.blissapp.modules.carefeed.AddEditCareFeedActivity;
import com.elnora.blissapp.modules.carefeed.adapters.SearchCareFeedAdapter;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.AddMeetingActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.meeting.addMeeting.model.AddMeetingData;
import com.elnora.blissapp.modules.meeting.interfaces.OnAddQuickMeetingEvent;
import com.elnora.blissapp.modules.patientPopulation.adapters.PatientPopulationExpandableAdapter;
import com.elnora.blissapp.modules.patientPopulation.adapters.TagValueAdapter;
import com.elnora.blissapp.modules.patientPopulation.models.ActivityFolderTagValue;
import com.elnora.blissapp.modules.patientPopulation.models.AffiliationData;
import com.elnora.blissapp.modules.patientPopulation.models.GEOGRAPHYItem;
import com.elnora.blissapp.modules.patientPopulation.models.PatientPopulationData;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yash.tongaonkar.multiselectspinner.MultiSelectSpinner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The fragment is the callback target of every request it starts: Volley string requests, care
 * community updates, quick meeting creation and country settings. It also listens to the date
 * picker used by the three date fields of the search dialog.
 */
public class PatientPopulationFragment extends Fragment implements VolleyRequestCallBack, OnCareCommunityUpdate, OnAddQuickMeetingEvent, OnCountrySettingEvent, DatePickerDialog.OnDateSetListener {
    /**
     * These bundle keys are shared by newInstance, which writes the two strings, and onCreate,
     * which reads them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The patient list. onCreateView gives it loadingView as a footer and a scroll listener that
     * drives paging.
     */
    @BindView(R.id.populationELID)
    SwipeMenuExpandableListView populationELID;

    @BindView(R.id.main_search)
    EditText main_search;

    @BindView(R.id.dataAvailableTVID)
    TextView daFtaAvailableTVID;

    @BindView(R.id.appointmentsRLID)
    RelativeLayout appointmentsRLID;

    Unbinder unbinder;
    private PatientPopulationExpandableAdapter listAdapter;
    private FloatingActionButton addIV;
    private ImageView search;

    private OnFragmentInteractionListener mListener;

    private String mParam1;
    private String mParam2;

    /**
     * Keeps the scroll listener from asking for more pages until the first page's reply arrives.
     * refreshFully and the search button set it to true; the REQ_PATIENT_POPULATION_WEB_VERSION
     * reply sets it to false.
     */
    boolean firstTimeLoad = true;
    /**
     * Stays -1 until a page reply supplies totalpage. The scroll listener stops once currentPage
     * equals it, and a value of 0 also sets reachedMaxLimit.
     */
    int totalPages = -1;
    /**
     * Number of the last page requested. callApiForType and searchData increment it before
     * sending. An offline page request in makeRequest, or a failure in onVolleyErrorListener while
     * isLoading is set, decrements it so the same page is asked for again.
     */
    int currentPage = 0;
    /**
     * Set when the server reports zero pages. After that, callApiForType and the scroll listener
     * request nothing until refreshFully or the search button clears it.
     */
    boolean reachedMaxLimit = false;
    /**
     * True while a page request is out. The REQ_PATIENT_POPULATION_WEB_VERSION reply clears it.
     */
    boolean isLoading = false;
    /**
     * Chooses which flag sendNotification sends and is passed to the video screen. startNewBT and
     * the instant meeting icon set it to true; onResume sets it back to false.
     */
    private boolean instantMeeting = false;
    /**
     * True after the search button is pressed. Further pages then go through searchData with the
     * stored paramsSearched instead of through callApiForType.
     */
    boolean searchedData = false;
    LoadingView loadingView;
    /**
     * The single progress HUD handle. Each new HUD replaces the reference, so only the latest one
     * can be hidden through it.
     */
    private KProgressHUD mHud;

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        String dateNow = Utils.getDisplayedDateFormat(day, month, year, getActivity());
        if (fromDateSelected.equals("0")) {
            fromDate.setText(dateNow);
        } else if (fromDateSelected.equals("1")) {
            toDate.setText(dateNow);
        } else {
            birthDate.setText(dateNow);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The same list object is given to the adapter's constructor. Text changes and refreshFully
     * clear it, setNewData replaces its contents during a quick search, and openTypeDialog reads
     * patients from it by position.
     */
    private ArrayList<PatientPopulationData> srrayList1 = new ArrayList<>();
    private FeaturedOngoingMeetingsAdapter listAdapter1;
    private RelativeLayout startNewBT;
    private SwipeMenuExpandableListView featuredMeetingsList;
    /**
     * Population type sent as typeofpppatients; an empty value is replaced by
     * "myaffilatepppatients" at send time. refreshFully overwrites it only when called with
     * sameType false, as onResume does.
     */
    private String typeActive = "myaffilatepppatients";
    /**
     * Filled from main_usertype in the REQ_AFFILIATIONS reply.
     */
    private String main_usertype = "";
    /**
     * Hold the selected affiliation and program names that the search button reads from the
     * spinners.
     */
    private String value = "";
    private String valueProgram = "";
    private String valuecarelead = "";
    private String careleadid = "";
    EditText fromDate, toDate, birthDate;
    Spinner stateSpinner;
    MultiSelectSpinner affilationSpinner, programSpinner, careleadSpinner;
    TextView selectTag;
    AutoCompleteTextView providerselect;
    /**
     * True while main_search has text. While true, scroll paging is off and setNewData replaces
     * srrayList1 with the given list.
     */
    boolean isQuickSearch = false;
    /**
     * Number of the provider picked in the autocomplete field. The search sends it as
     * caregiverisvtlhidden.
     */
    String providerID = "";
    /**
     * Set by sendValuePatientpop and sent as tagid by the search button.
     */
    String tagselectedId = "";
    /**
     * Set by initExisting and passed to the video screen as the featuredMeeting extra when
     * present.
     */
    private FeaturedOngoingMetting mOngoingMeeting = null;

    /**
     * Arguments go through the bundle rather than a constructor, so the framework can rebuild the
     * fragment with the same two strings.
     */
    public static PatientPopulationFragment newInstance(String param1, String param2) {
        PatientPopulationFragment fragment = new PatientPopulationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Supplies the zip code length limit for the search dialog and the country code for
     * fetchSettings in initcall.
     */
    CountryPrefrences countryPrefrences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is created without newInstance. In that case both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paitnet_population, container, false);
        unbinder = ButterKnife.bind(this, view);
        loadingView = new LoadingView(getContext());
        countryPrefrences = new CountryPrefrences(getActivity());
        addIV = view.findViewById(R.id.addIV);
        search = view.findViewById(R.id.search);

        // Opens the care community wizard with an empty patient id and the fromPop flag, so the
        // wizard starts a new care recipient.
        addIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CareCommunityWizardActivity.class);
                intent.putExtra("patientIdLHR", "");
                intent.putExtra("fromPop", true);
                startActivity(intent);
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchDialog();
            }
        });
        // Each edit clears srrayList1, sets currentPage to 1 and runs the adapter's filter.
        // Emptying the box also drops search mode and unblocks paging. The next scroll to the end
        // then calls callApiForType, which asks for page 2.
        main_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                srrayList1.clear();
                currentPage = 1;
                if (s.toString().length() > 0) {
                    isQuickSearch = true;
                } else {
                    isQuickSearch = false;
                    isLoading = false;
                    reachedMaxLimit = false;
                    firstTimeLoad = false;
                    totalPages = -1;
                    searchedData = false;
                }
                // The adapter's filter does the matching. The fragment only keeps the mode flags
                // around it.
                listAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // For employees, hides the add button when the add-care-recipient preference is "0". Every
        // other combination keeps it visible.
        if (MySharedPreference.getPreferences(getActivity(), "KEY_ADD_CARE_RECIPIENT_ALLOWED").equals("0") && MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("employee")) {
            addIV.setVisibility(View.GONE);
        }
        // The footer is added before setAdapter below, which ListView on older platform versions
        // requires.
        populationELID.addFooterView(loadingView);
        populationELID.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Requests a page only when the last row is on screen and no other state blocks
                // it. For example, first 10, visible 5 and total 15 give 10 + 5 == 15, so a page
                // is asked for, provided the current page is not the last one and the first reply
                // has arrived.
                if (!isQuickSearch && !isLoading && !reachedMaxLimit && (firstVisibleItem + visibleItemCount == totalItemCount) && currentPage != totalPages && !firstTimeLoad) {
                    // Set before the call so further onScroll events, which fire repeatedly while
                    // the list settles, don't send the same page twice.
                    isLoading = true;
                    if (!searchedData) {
                        callApiForType();
                    } else {
                        // Only isNextPage = true matters here, since searchData reuses
                        // paramsSearched. The empty searchname still makes it show the searching
                        // HUD.
                        searchData("", "", "", "", "", "", "", "", "", "", "", "", "", false, false, "", "", "", "", false, false, false, true);
                    }
                }
            }
        });
        // The adapter gets the fragment itself so that rows can call back into methods such as
        // openTypeDialog, showActivityButtons and showSendCredentialsDialog.
        listAdapter = new PatientPopulationExpandableAdapter(getActivity(), srrayList1, PatientPopulationFragment.this);
        populationELID.setAdapter(listAdapter);
        srrayList1.clear();
        return view;
    }

    /**
     * Builds the filter dialog. Each opening starts fresh lookups for states, affiliations,
     * programs and care leads, and their replies fill the spinners stored in fields.
     */
    private void showSearchDialog() {
        // The dialog cannot be dismissed with back, only by its own buttons.
        Dialog dialog_new = new Dialog(getActivity());
        dialog_new.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_new.setCancelable(false);
        dialog_new.setContentView(R.layout.patient_population_search_search_layout);
        TextView closeDialog = dialog_new.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing drops the cached tags and keeps the current mode.
                activityFolders.clear();
                dialog_new.dismiss();
            }
        });

        CheckBox onboarded = dialog_new.findViewById(R.id.onboarded);
        CheckBox notOnboarded = dialog_new.findViewById(R.id.notOnboarded);
        CheckBox not_prog = dialog_new.findViewById(R.id.not_prog);
        CheckBox not_affilation = dialog_new.findViewById(R.id.not_affilation);
        CheckBox not_tag = dialog_new.findViewById(R.id.not_tag);
        EditText cityEditText = dialog_new.findViewById(R.id.cityEditText);
        EditText zipEditText = dialog_new.findViewById(R.id.zipEditText);
        EditText ssnnoText = dialog_new.findViewById(R.id.ssnnoText);
        MaskedEditText phoneText = dialog_new.findViewById(R.id.phoneText);
        // The spinners are stored in fields because the REQ_AFFILIATIONS, REQ_PROGRAM_PATIENT_POPULATION_URL, REQ_CARELEAD_URL and REQ_GET_STATES_LIST replies fill them.
        affilationSpinner = dialog_new.findViewById(R.id.optionSpinner);
        programSpinner = dialog_new.findViewById(R.id.programSpinner);
        providerselect = dialog_new.findViewById(R.id.providerselect);
        careleadSpinner = dialog_new.findViewById(R.id.careleadSpinner);
        selectTag = dialog_new.findViewById(R.id.selectTag);
        // The zip field is capped at the number of digits the country preferences allow.
        zipEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countryPrefrences.getZipCodeDigitLimit())});
        Utils.applyPhoneFormat(phoneText,getActivity());
        // The date fields are kept in fields because onDateSet, which runs outside this method,
        // writes into them.
        fromDate = dialog_new.findViewById(R.id.fromDate);
        toDate = dialog_new.findViewById(R.id.toDate);
        birthDate = dialog_new.findViewById(R.id.birthDate);
        stateSpinner = dialog_new.findViewById(R.id.stateSpinner);

        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromDateSelected = "0";
                // Opens on today's date and sets today as the maximum date, so no future date can
                // be picked.
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(PatientPopulationFragment.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                datePickerDialog.setMaxDate(calendar);
                datePickerDialog.show(getActivity().getFragmentManager(), "datePicker");
            }
        });
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker as fromDate; only the marker differs, so onDateSet writes into
                // toDate.
                fromDateSelected = "1";
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(PatientPopulationFragment.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                datePickerDialog.setMaxDate(calendar);
                datePickerDialog.show(getActivity().getFragmentManager(), "datePicker");

            }
        });
        birthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any marker other than "0" or "1" makes onDateSet fill birthDate.
                fromDateSelected = "2";
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(PatientPopulationFragment.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                datePickerDialog.setMaxDate(calendar);
                datePickerDialog.show(getActivity().getFragmentManager(), "datePicker");

            }
        });
        // The four lookups run at the same time, and their replies can arrive in any order; each
        // reply fills only its own spinner. Offline, none is sent and the spinners stay empty.
        fetchState();
        fetchAffilation();
        fetchprogram();
        setUpUserAutoComplete(providerselect);
        fetchcarelead();
        selectTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag tree is fetched only when activityFolders is empty; otherwise the cached
                // list, with its earlier selections, is shown again. Closing, show all and search
                // clear the cache, so the next opening fetches it again.
                if (activityFolders.size() == 0) {
                    fetchtag();
                } else {
                    showTagDialog();
                }
            }
        });
        RelativeLayout showAllBT = dialog_new.findViewById(R.id.showAllBT);
        RelativeLayout searchBT = dialog_new.findViewById(R.id.searchBT);
        showAllBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves search mode before reloading, because refreshFully does not touch
                // searchedData. Page 1 of the current type is reloaded.
                searchedData = false;
                activityFolders.clear();
                refreshFully(typeActive, true);
                dialog_new.dismiss();
            }
        });
        searchBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets paging the same way refreshFully does, but sets searchedData to true, so
                // page 1 and all later pages go through searchData.
                activityFolders.clear();
                srrayList1.clear();
                isLoading = false;
                reachedMaxLimit = false;
                firstTimeLoad = true;
                currentPage = 0;
                totalPages = -1;
                searchedData = true;
                listAdapter.cleanList();
                value = affilationSpinner.getSelectedItemsAsString();
                valueProgram = programSpinner.getSelectedItemsAsString();
                // Comma-separated ids of the selected care leads
                String careleadIds = "";
                String selectedCareleads = "";
                // Each selected index is mapped to an id through arraCarelead, which lists ids in
                // the same order as the spinner's names. With ids a, b, c and indices 0 and 2
                // selected, careleadIds becomes ",a,c" and selectedCareleads becomes "a,c". With
                // nothing selected, both stay empty.
                for (int i = 0; i < careleadSpinner.getSelectedIndicies().size(); i++) {
                    careleadIds = careleadIds + "," + arraCarelead.get(careleadSpinner.getSelectedIndicies().get(i));
                    selectedCareleads = careleadIds.substring(1);
                }

                // State position 0 is the "Select" entry, so it is sent as empty. The phone keeps
                // digits only, and the three dates are converted to the server format MM-dd-yyyy.
                searchData("1", MySharedPreference.getPreferences(getActivity(), "USER_ID"), typeActive.length() == 0 ? "myaffilatepppatients" : typeActive, "", cityEditText.getText().toString(), ssnnoText.getText().toString(),
                        Utils.convertToServerFormat(birthDate.getText().toString(), getActivity(), "MM-dd-yyyy"), (stateSpinner.getSelectedItemPosition() <= 0 ? "" : stateSpinner.getSelectedItem().toString()), phoneText.getText().toString().replaceAll("[^0-9]", ""), zipEditText.getText().toString(),
                        Utils.convertToServerFormat(fromDate.getText().toString(), getActivity(), "MM-dd-yyyy"), Utils.convertToServerFormat(toDate.getText().toString(), getActivity(), "MM-dd-yyyy"),
                        value, onboarded.isChecked(), notOnboarded.isChecked(), valueProgram, selectedCareleads, tagselectedId, providerID, not_prog.isChecked(), not_affilation.isChecked(), not_tag.isChecked(), false);
                dialog_new.dismiss();
            }
        });
        dialog_new.show();
    }

    private HashMap<String, String> paramsSearched;

    /**
     * Sends one page of a filtered search. A call with isNextPage false builds and stores a new
     * parameter map; a call with true ignores every other argument except searchname and reuses
     * that map. Both kinds share the paging counters with callApiForType and reply under
     * REQ_PATIENT_POPULATION_WEB_VERSION.
     */
    public void searchData(String app, String loggedinID, String typeofpppatients, String searchname, String city, String DOSSN, String dob, String state, String phone
            , String zip, String frmDate, String toDate, String affiliation, boolean onboard, boolean nonboard, String popv_program, String careleadtype, String tagid, String caregiverisvtlhidden, boolean not_aff, boolean not_pgm, boolean not_tag, boolean isNextPage) {

        // Offline, nothing is sent, the counter and stored parameters stay as they were and no
        // page counts as loading.
        if (Utils.isOnline(getActivity())) {
            // For the next page the parameters of the last search are reused
            if (!isNextPage) {
                paramsSearched = new HashMap<>();
                paramsSearched.put("app", app);
                paramsSearched.put("loggedinID", loggedinID);
                paramsSearched.put("typeofpppatients", typeofpppatients);
                paramsSearched.put("searchname", searchname);
                paramsSearched.put("city", city);
                paramsSearched.put("DOSSN", DOSSN);
                paramsSearched.put("dob", dob);
                paramsSearched.put("state", state);
                paramsSearched.put("phone", phone);
                paramsSearched.put("zip", zip);
                paramsSearched.put("frmDate", frmDate);
                paramsSearched.put("toDate", toDate);
                paramsSearched.put("affiliation", affiliation);
                paramsSearched.put("onboard", onboard ? "1" : "0");
                paramsSearched.put("nonboard", nonboard ? "1" : "0");
                paramsSearched.put("popv_program", popv_program);
                paramsSearched.put("careleadtype", careleadtype);
                paramsSearched.put("tagid", tagid);
                paramsSearched.put("caregiverisvtlhidden", caregiverisvtlhidden);
                paramsSearched.put("not_aff", not_aff ? "1" : "0");
                paramsSearched.put("not_pgm", not_pgm ? "1" : "0");
                paramsSearched.put("not_tag", not_tag ? "1" : "0");

            }
            // The search button resets currentPage to 0, so the first search request asks for page
            // 1.
            currentPage = currentPage + 1;
            String url = "https://portal.example/pub/datatableapi/populationwidget.php";
            // The page is written into the shared map each time, overwriting the previous number.
            paramsSearched.put("page", currentPage + "");
            // A non-empty searchname yields an empty message, and makeRequest then shows no HUD.
            String message = searchname.length() > 0 ? "" : getString(R.string.searching_patients);
            buildData(paramsSearched, url, message);
        } else {
            isLoading = false;
        }
    }

    /**
     * Index 0 of stateName and stateCode holds the "Select" placeholder, so a state's spinner
     * position equals its array index.
     */
    private String[] stateName;
    private String[] stateCode;
    private String[] stateId;

    /**
     * A GET with no body. The reply comes back as REQ_GET_STATES_LIST and fills stateSpinner;
     * offline, nothing happens.
     */
    public void fetchState() {

        if (Utils.isOnline(getActivity())) {
            String url = "https://portal.example/pub/php/localizationsys.php?&type=states&blissid=" + MySharedPreference.getPreferences(getActivity(), "USER_ID");
            MyServiceRequests.makingStringRequest(getActivity(), null, PatientPopulationFragment.this, Request.Method.GET, url, MyServiceRequests.REQ_GET_STATES_LIST);
        }
    }

    /**
     * The reply comes back as REQ_AFFILIATIONS and fills affilationSpinner with affiliation codes.
     */
    public void fetchAffilation() {

        if (Utils.isOnline(getActivity())) {
            String url = "https://portal.example/pub/php/getsetfacilityform.php?api=getaffilations&logid=" + MySharedPreference.getPreferences(getActivity(), "USER_ID");
            MyServiceRequests.makingStringRequest(getActivity(), null, PatientPopulationFragment.this, Request.Method.GET, url, MyServiceRequests.REQ_AFFILIATIONS);
        }
    }

    /**
     * The reply comes back as REQ_PROGRAM_PATIENT_POPULATION_URL and fills programSpinner with tag
     * names.
     */
    public void fetchprogram() {

        if (Utils.isOnline(getActivity())) {
            String url = "https://portal.example/pub/php/getsetfacilityform.php?api=tagprogram";
            MyServiceRequests.makingStringRequest(getActivity(), null, PatientPopulationFragment.this, Request.Method.GET, url, MyServiceRequests.REQ_PROGRAM_PATIENT_POPULATION_URL);
        }
    }

    /**
     * The reply comes back as REQ_CARELEAD_URL and fills both careleadSpinner and the parallel id
     * list arraCarelead.
     */
    public void fetchcarelead() {

        if (Utils.isOnline(getActivity())) {
            String url = "https://portal.example/pub/php/getsetfacilityform.php?api=careleadtype&json=1";
            MyServiceRequests.makingStringRequest(getActivity(), null, PatientPopulationFragment.this, Request.Method.GET, url, MyServiceRequests.REQ_CARELEAD_URL);
        }
    }

    /**
     * The reply comes back as REQ_TAG_URL, which builds activityFolders and opens the tag dialog.
     */
    public void fetchtag() {

        if (Utils.isOnline(getActivity())) {
            String url = "https://portal.example/pub/php/getsetfacilityform.php?api=nottagprogram&json=1";
            MyServiceRequests.makingStringRequest(getActivity(), null, PatientPopulationFragment.this, Request.Method.GET, url, MyServiceRequests.REQ_TAG_URL);
        }
    }

    /**
     * Suggestions start after one typed character. Picking a suggestion writes "first last,
     * Id:number" into the field and stores the number in providerID. Errors while reading the
     * suggestion, such as an index outside the list, are caught and only printed.
     */
    private void setUpUserAutoComplete(AutoCompleteTextView userEditText) {

        SearchCareFeedAdapter artWorkAdapter = new SearchCareFeedAdapter(getActivity());
        userEditText.setThreshold(1);
        userEditText.setAdapter(artWorkAdapter);
        userEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    SearchMemberPatient sr = artWorkAdapter.getSuggestionList().get(position);
                    userEditText.setText(sr.getFirstname() + " " + sr.getLastname() + ", Id:" + sr.getBliss_Number());
                    providerID = sr.getBliss_Number();
                    Utils.closeKeyboard(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Marker set by the date field clicks ("0", "1" or "2") and read by onDateSet.
     */
    String fromDateSelected = "";

    /**
     * Requests the next unfiltered page. From the reset state (currentPage 0) it sends page "1";
     * after three replies it sends "4". The request has only app, the user id, the type and the
     * page number.
     */
    private void callApiForType() {
        if (!reachedMaxLimit) {
            isLoading = true;
            currentPage = currentPage + 1;
            Map<String, String> params = new HashMap<>();
            params.put("app", "1");
            params.put("loggedinID", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            params.put("typeofpppatients", typeActive.length() == 0 ? "myaffilatepppatients" : typeActive);
            params.put("page", currentPage + "");
            String url = "https://portal.example/pub/datatableapi/populationwidget.php";
            String message = getString(R.string.fetching_patients);
            buildData(params, url, message);
        }
    }

    /**
     * Every population page, whether plain or searched, uses this one task code, so a single reply
     * branch handles them all.
     */
    private void buildData(Map<String, String> params, String url, String message) {
        makeRequest(message, params, url, MyServiceRequests.REQ_PATIENT_POPULATION_WEB_VERSION);
    }

    /**
     * Forwards a URI to the host only when a listener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * The HUD is shown only for a non-empty message. Offline, neither HUD nor request happens, and
     * a page asked for by callApiForType no longer counts as loading.
     */
    private void makeRequest(String message, Map<String, String> params, String url, int taskCode) {
        if (Utils.isOnline(getActivity())) {
            if (message.length() > 0) {
                mHud = AppUtilities.showProgressDialog(getActivity(), message);
            }
            // A POST carrying the form parameters. The result arrives in onVolleyResultListener or
            // onVolleyErrorListener on this fragment.
            MyServiceRequests.makingStringRequest(getActivity(), params, PatientPopulationFragment.this, Request.Method.POST, url, taskCode);
        } else if (taskCode == MyServiceRequests.REQ_PATIENT_POPULATION_WEB_VERSION && isLoading) {
            isLoading = false;
            // Undoes the increment made before sending, so the next attempt asks for the same
            // page; for example, currentPage goes from 3 back to 2, and the next scroll asks for 3
            // again.
            currentPage = currentPage - 1;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so onButtonPressed stops forwarding once the fragment leaves its activity.
        mListener = null;
    }

    @Override
    public void onVolleyResultListener(Object result, int taskCode) {
        // Every reply but REQ_NOTIFY_QUICK_MEETING first hides the HUD held in mHud. Only one HUD is tracked, so a
        // reply can close a HUD shown for another request. Replies to REQ_NOTIFY_QUICK_MEETING from sendNotification
        // have no branch and leave the HUD as it is.
        if (taskCode != MyServiceRequests.REQ_NOTIFY_QUICK_MEETING) AppUtilities.hideProgressDialog(mHud);
        // Handles every population page, whether from callApiForType or searchData.
        if (taskCode == MyServiceRequests.REQ_PATIENT_POPULATION_WEB_VERSION) {
            try {
                // Cleared before parsing, so even a reply that fails to parse unblocks the scroll
                // listener.
                firstTimeLoad = false;
                isLoading = false;
                JSONObject response = new JSONObject(result.toString());
                // The total record count is shown by the host, which must be a DashboardActivity
                // for this cast to work.
                String recordsTotal = response.getString("recordstotal");
                ((DashboardActivity) getActivity()).setPopulationCount(recordsTotal);
                int status = response.getInt("status");
                // For example, totalpage 3: once currentPage reaches 3, the scroll listener's
                // currentPage != totalPages check stops paging. A value of 0 stops it at once
                // through reachedMaxLimit.
                totalPages = response.getInt("totalpage");
                if (totalPages == 0) {
                    reachedMaxLimit = true;
                }
                if (status == 1) {
                    JSONArray jsonArray = response.getJSONArray("response");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<PatientPopulationData>>() {
                    }.getType();
                    ArrayList<PatientPopulationData> srrayList = gson.fromJson(jsonArray.toString(), listType);
                    listAdapter.addMoreItems(srrayList);
                } else {
                    // An empty list is still passed to the adapter before the toast, so the
                    // adapter is updated even when nothing is found.
                    listAdapter.addMoreItems(new ArrayList<PatientPopulationData>());
                    Utils.showCustomToast("No Records found", getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (taskCode == MyServiceRequests.REQ_QUICK_ACTIVITIES) {
            try {
                JSONObject response = new JSONObject(result.toString());
                int status = response.getInt("status");
                if (status == 1) {
                    JSONArray jsonArray = response.getJSONArray("result");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<QuickActivitiesdata>>() {
                    }.getType();
                    ArrayList<QuickActivitiesdata> historyHashMap = gson.fromJson(jsonArray.toString(), listType);
                    showSelectionDialog(historyHashMap);
                } else {
                    Utils.showCustomToast("No activities found", getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (taskCode == MyServiceRequests.REQ_SET_QUICK_ACTIVITIES) {
            try {
                JSONObject response = new JSONObject(result.toString());
                int status = response.getInt("status");
                if (status == 1) {
                    Utils.showCustomToast(response.getString("result"), getActivity());
                    Intent intent = new Intent(getActivity(), AddEditCareFeedActivity.class);
                    intent.putExtra("mode", "add");
                    intent.putExtra("lhrPatient", activityTypeForPatientId);
                    intent.putExtra("lhrPatientName", patientFname + " " + patientLname);
                    intent.putExtra("shiftId", response.getString("shiftid"));
                    intent.putExtra("InsuranceNurseRateID", response.getString("InsuranceNurseRateID"));
                    intent.putExtra("activityId", response.getString("Id"));
                    startActivity(intent);
                } else {
                    Utils.showCustomToast(getString(R.string.no_activities_found), getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (taskCode == MyServiceRequests.REQ_FEATURED_ONGOING_MEETINGS) {
            try {
                JSONObject response = new JSONObject(result.toString());
                int status = response.getInt("status");
                String showbutonyesornow = response.getString("showbutonyesornow");
                if (showbutonyesornow.equalsIgnoreCase("1")) {
                    startNewBT.setVisibility(View.GONE);
                } else {
                    startNewBT.setVisibility(View.VISIBLE);
                }
                if (status == 1) {
                    JSONArray jsonArray = response.getJSONArray("result");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<FeaturedOngoingMetting>>() {
                    }.getType();
                    ArrayList<FeaturedOngoingMetting> historyHashMap = gson.fromJson(jsonArray.toString(), listType);
                    listAdapter1.addMoreItems(historyHashMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (taskCode == MyServiceRequests.REQ_GET_STATES_LIST) {
            try {
                JSONObject response = new JSONObject(result.toString());
                String status = response.getString("status");
                if (status != null && Integer.parseInt(status) == 1) {
                    JSONArray jsonArray = response.getJSONArray("result");
                    int noOfStatesAvailable = jsonArray.length();
                    stateName = new String[noOfStatesAvailable + 1];
                    stateCode = new String[noOfStatesAvailable + 1];
                    stateName[0] = "Select";
                    stateCode[0] = "-1";
                    for (int loop = 0; loop < noOfStatesAvailable; loop++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(loop);
                        String state__Name = jsonObject.getString("name");
                        String code = jsonObject.getString("Abbreviation");
                        stateName[loop + 1] = state__Name;
                        stateCode[loop + 1] = code;
                    }
                    ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, stateName);
                    stateAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    stateSpinner.setAdapter(stateAdapter);
                } else {
                    // The failure text goes to onVolleyErrorListener, which hides the HUD.
                    onVolleyErrorListener(response.getString("response"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (taskCode == MyServiceRequests.REQ_SEND_CREDENTIALS) {
            try {
                JSONObject response = new JSONObject(result.toString());
                int status = response.getInt("status");
                if (status == 1) {
                    Utils.showCustomToast(response.getString("response"), getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (taskCode == MyServiceRequests.REQ_AFFILIATIONS) {
            try {
                JSONObject response = new JSONObject(result.toString());
                int status = response.getInt("status");
                if (status == 1) {
                    main_usertype = response.getString("main_usertype");
                    JSONArray jsonArray = response.getJSONArray("affarray");
                    Gson gson = new Gson();
                    data = gson.fromJson(jsonArray.toString(), AffiliationData[].class);
                    ArrayList<String> affarray = new ArrayList<>();
                    for (int i = 0; i < data.length; i++) {
                        affarray.add(data[i].getCode());
                    }
                    affilationSpinner.setItems(affarray);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (taskCode == MyServiceRequests.REQ_PROGRAM_PATIENT_POPULATION_URL) {
            try {
                JSONObject response = new JSONObject(result.toString());
                int status = response.getInt("status");
                if (status == 1) {
                    JSONArray jsonArray = response.getJSONArray("result");
                    int len = jsonArray.length();
                    tag_name = new String[len];

                    for (int i = 0; i < len; i++) {
                        JSONObject subObject = jsonArray.getJSONObject(i);
                        String tagName = subObject.getString("tag_name");
                        tag_name[i] = tagName;
                    }
                    programSpinner.setItems(tag_name);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (taskCode == MyServiceRequests.REQ_CARELEAD_URL) {
            try {
                JSONObject response = new JSONObject(result.toString());
                int status = response.getInt("status");
                if (status == 1) {
                    JSONArray jsonArray = response.getJSONArray("result");
                    arraCarelead = new ArrayList<String>();
                    int len = jsonArray.length();
                    carelead_Name = new String[len];
                    for (int i = 0; i < len; i++) {
                        JSONObject subObject = jsonArray.getJSONObject(i);
                        String tagName = subObject.getString("name");
                        String tagID = subObject.getString("Id");
                        carelead_Name[i] = tagName;
                        arraCarelead.add(tagID);
                    }
                    careleadSpinner.setItems(carelead_Name);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (taskCode == MyServiceRequests.REQ_TAG_URL) {
            try {
                JSONObject response = new JSONObject(result.toString());
                int status = response.getInt("status");
                if (status == 1) {
                    JSONObject jsonObject = response.getJSONObject("result");
                    prePareList(jsonObject);
                    showTagDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String[] tag_name;
    /**
     * Ids of the care leads in spinner order. It is null until the first REQ_CARELEAD_URL reply.
     */
    ArrayList<String> arraCarelead;
    private String[] carelead_Name;
    RecyclerView rv;
    /**
     * Cached tag groups for the tag dialog. It keeps the selections made there until it is cleared
     * or replaced.
     */
    ArrayList<ActivityFolderTagValue> activityFolders = new ArrayList<>();
    private AffiliationData[] data;
    ArrayList<String> affilationArray = new ArrayList<>();

    /**
     * setCanceledOnTouchOutside(true) makes the dialog cancelable again, so a touch outside or
     * back cancels it. That cancel is the only path that copies the adapter's updated list back
     * into activityFolders.
     */
    private void showTagDialog() {
        Dialog dialog_new = new Dialog(getActivity());
        dialog_new.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_new.setCancelable(false);
        dialog_new.setContentView(R.layout.select_tag_value);
        rv = dialog_new.findViewById(R.id.activityTypesRV);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(mLayoutManager);
        rv.setHasFixedSize(true);
        // The adapter edits the list it is given and gets the fragment so that it can report the
        // chosen tag through sendValuePatientpop.
        final TagValueAdapter adapter = new TagValueAdapter(getActivity(), activityFolders, this);
        rv.setAdapter(adapter);
        dialog_new.show();
        dialog_new.setCanceledOnTouchOutside(true);

        dialog_new.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                activityFolders = adapter.getUpdatedList();
                adapter.getTagArrayValues();
            }
        });
    }

    /**
     * Each top-level key of the reply becomes one folder named after the key, holding the items of
     * that key's array. Folder order follows the key iteration of JSONObject.
     */
    private void prePareList(JSONObject jsonObject) {
        activityFolders.clear();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            ActivityFolderTagValue tempFolder = new ActivityFolderTagValue();
            String key = keys.next();
            tempFolder.setName(key);
            JSONArray jsonArray = null;
            try {
                jsonArray = jsonObject.getJSONArray(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tempFolder.setFolderFiles(getFolderFiles(jsonArray));
            activityFolders.add(tempFolder);
        }
    }

    /**
     * Gson parses the array straight into GEOGRAPHYItem objects, which are copied into a list the
     * folder can hold.
     */
    private ArrayList<GEOGRAPHYItem> getFolderFiles(JSONArray files) {
        ArrayList<GEOGRAPHYItem> list = new ArrayList<>();
        Gson gson = new Gson();
        GEOGRAPHYItem[] fileArray = gson.fromJson(files.toString(), GEOGRAPHYItem[].class);
        for (GEOGRAPHYItem myFile : fileArray) {
            list.add(myFile);
        }
        return list;
    }

    /**
     * Only an entry labelled "Quick engagement" (case-insensitive) closes the dialog and starts an
     * activity; every other entry shows a toast and leaves the dialog open.
     */
    private void showSelectionDialog(ArrayList<QuickActivitiesdata> newData) {
        Dialog dialog_new = new Dialog(getActivity());
        dialog_new.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_new.setCancelable(false);
        dialog_new.setContentView(R.layout.select_activity_type_layout);
        RecyclerView activityTypesRV = dialog_new.findViewById(R.id.activityTypesRV);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        activityTypesRV.setLayoutManager(mLayoutManager);
        activityTypesRV.setHasFixedSize(true);
        activityTypesRV.setAdapter(new ActivityTypeListAdapter(getActivity(), newData));
        activityTypesRV.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), activityTypesRV, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if (newData.get(position).getLabel().equalsIgnoreCase("Quick engagement")) {
                    dialog_new.dismiss();
                    setActivityAndStart(newData.get(position));
                } else {
                    Utils.showCustomToast("Item not available yet", getActivity());
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        TextView closeDialog = dialog_new.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_new.dismiss();
            }
        });
        dialog_new.show();

    }

    /**
     * Sends the four quickENC values of the chosen entry, together with the patient id stored by
     * showActivityButtons. The reply comes back as REQ_SET_QUICK_ACTIVITIES, which opens the care
     * feed editor.
     */
    private void setActivityAndStart(QuickActivitiesdata dataold) {
        Map<String, String> params = new HashMap<>();
        params.put("quickENCPOSITION", dataold.getQuickENCPOSITION());
        params.put("quickENCACTID", dataold.getQuickENCACTID());
        params.put("quickENCProgramID", dataold.getQuickENCProgramID());
        params.put("quickENCCHAPTER", dataold.getQuickENCCHAPTER());
        params.put("patid", activityTypeForPatientId);
        params.put("loginperson", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        params.put("via", "app");
        String url = "https://portal.example/pub/datatableapi/ClinicalProfileNew/defaultsetactivity.php";
        String message = "Starting activity..";
        makeRequest(message, params, url, MyServiceRequests.REQ_SET_QUICK_ACTIVITIES);
    }

    /**
     * Any failed request hides the HUD. If a page was in flight, it also rolls currentPage back;
     * for example, 4 becomes 3, so the next scroll retries page 4.
     */
    @Override
    public void onVolleyErrorListener(Object object) {
        AppUtilities.hideProgressDialog(mHud);
        if (isLoading) {
            isLoading = false;
            currentPage = currentPage - 1;
        }
    }

    /**
     * After an accept or reject, the list is reloaded from page 1 with the same type.
     */
    @Override
    public void onCareCommunityUpdateSuccess(UpdateCareCommunity model) {
        AppUtilities.hideProgressDialog(mHud);
        refreshFully(typeActive, true);
    }

    @Override
    public void onCareCommunityUpdateError(String error) {
        AppUtilities.hideProgressDialog(mHud);

    }

    /**
     * Patient fields shared by the quick activity replies and by the meeting screens that
     * openVideoDirectly and initExisting launch.
     */
    private String activityTypeForPatientId;
    private String patientFname;
    private String patientLname;

    /**
     * The reply under REQ_QUICK_ACTIVITIES opens the activity selection dialog.
     */
    public void showActivityButtons(String patId, String fName, String lName) {
        // The patient id and names are kept because the REQ_QUICK_ACTIVITIES and REQ_SET_QUICK_ACTIVITIES replies read them.
        activityTypeForPatientId = patId;
        patientFname = fName;
        patientLname = lName;
        Map<String, String> params = new HashMap<>();
        params.put("getquickactivities", patId);
        String url = "https://portal.example/pub/datatableapi/ClinicalProfileNew/getdataactionplannew.php";
        makeRequest(getString(R.string.fetching_activity_type), params, url, MyServiceRequests.REQ_QUICK_ACTIVITIES);
    }

    /**
     * The meeting time is taken from addMeetingData when a quick meeting has been set up;
     * otherwise the current time is used, as "MM-dd-yyyy HH:mm".
     */
    public void addactivityscreen(String activitytypeforpatientid) {
        Intent intent = new Intent(getContext(), AddactivityLHRPatient.class);
        intent.putExtra("patientID", activitytypeforpatientid);
        if (addMeetingData == null) {
            intent.putExtra("meetingDateTime", getDate() + " " + getTime());
        } else {
            intent.putExtra("meetingDateTime", addMeetingData.getStartdate_mr() + " " + addMeetingData.getStarttime_mr());
        }
        startActivity(intent);
    }

    /**
     * Builds the credentials dialog for one patient. A missing phone or email disables its
     * checkbox, and the reset code is prefilled from the patient's data. At least one box must be
     * checked, and a chosen reset needs a code of exactly 6 characters.
     */
    public void showSendCredentialsDialog(PatientPopulationData data) {
        Dialog sendCredentialsDialog = new Dialog(getActivity());
        sendCredentialsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sendCredentialsDialog.setCancelable(false);
        sendCredentialsDialog.setContentView(R.layout.send_credentials_dialog);
        TextView closeDialog = sendCredentialsDialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener((View view) -> sendCredentialsDialog.dismiss());
        CheckBox resetPassword = sendCredentialsDialog.findViewById(R.id.resetPassword);
        EditText resetCode = sendCredentialsDialog.findViewById(R.id.resetCode);
        CheckBox sendEmail = sendCredentialsDialog.findViewById(R.id.sendEmail);
        CheckBox sendText = sendCredentialsDialog.findViewById(R.id.sendText);
        TextView emailid = sendCredentialsDialog.findViewById(R.id.userEmailId);
        TextView phone = sendCredentialsDialog.findViewById(R.id.userPhoneNumber);
        emailid.setText("(" + data.getEmail() + ")");
        phone.setText("(" + data.getPhone() + ")");
        if (data.getPhone().length() == 0) {
            phone.setText("(" + getActivity().getString(R.string.phone_not_available) + ")");
            sendText.setChecked(false);
            sendText.setEnabled(false);
        }
        if (data.getEmail().length() == 0) {
            emailid.setText("(" + getActivity().getString(R.string.email_not_available) + ")");
            sendEmail.setChecked(false);
            sendEmail.setEnabled(false);
        }
        RelativeLayout sendCredentialsBT = sendCredentialsDialog.findViewById(R.id.sendCredentialsBT);
        resetCode.setText(data.getPwdtoreset());
        resetPassword.setOnCheckedChangeListener((CompoundButton compoundButton, boolean b) -> {
            if (b) {
                resetCode.setVisibility(View.VISIBLE);
            } else {
                resetCode.setVisibility(View.GONE);
            }
        });
        sendCredentialsBT.setOnClickListener((View view) -> {
            boolean isValidate = true;
            // With reset as the only box checked, validation can pass while type stays "". The
            // request then carries just the new password.
            if (!resetPassword.isChecked() && (!sendEmail.isChecked()) && (!sendText.isChecked())) {
                isValidate = false;
                Utils.showCustomToast(getString(R.string.pls_select_one), getActivity());
            }
            if (isValidate && resetPassword.isChecked()) {
                if (resetCode.getText().toString().length() != 6) {
                    isValidate = false;
                    Utils.showCustomToast(getString(R.string.enter_6_char), getActivity());
                }
            }
            String type = "";
            // Both channels map to "both", a single channel maps to "email" or "sms", and no
            // channel leaves type empty.
            if (sendEmail.isChecked() || sendText.isChecked()) {
                if (sendEmail.isChecked() && sendText.isChecked()) {
                    type = "both";
                } else if (sendEmail.isChecked()) {
                    type = "email";
                } else if (sendText.isChecked()) {
                    type = "sms";
                }
            }
            if (isValidate) {
                // The dialog closes only when validation passes. The reply comes back as task REQ_SEND_CREDENTIALS.
                sendCredentialsDialog.dismiss();
                mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.sending_credentials));
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", type);
                params.put("pwd", (resetPassword.isChecked()) ? resetCode.getText().toString() : "");
                params.put("PID", data.getBliss_Number());
                params.put("sendlogin", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
                MyServiceRequests.makingStringRequest(getContext(), params, PatientPopulationFragment.this, Request.Method.POST, "https://portal.example/pub/php/sendinstruction.php", MyServiceRequests.REQ_SEND_CREDENTIALS);
            }
        });

        sendCredentialsDialog.show();
    }


    @Override
    public void onAddQuiickMeetingError(String error) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded
        Utils.showCustomToast("Server error.", getActivity());
    }

    public String getCurrentyType() {
        return typeActive;
    }

    /**
     * Returned as a string, holding the last page number requested.
     */
    public String getCurrentPage() {
        return currentPage + "";
    }

    /**
     * Only during a quick search does the given list replace srrayList1. The page count is always
     * taken, and 0 stops paging through reachedMaxLimit.
     */
    public void setNewData(List<PatientPopulationData> srrayList, int totalPages) {
        if (isQuickSearch) {
            this.srrayList1.clear();
            this.srrayList1.addAll(srrayList);
        }
        this.totalPages = totalPages;
        if (totalPages == 0) {
            reachedMaxLimit = true;
        }
    }

    /**
     * Shows the chosen tag's label on the search dialog and stores its id for the next search.
     */
    public void sendValuePatientpop(String value_id, String value_del) {
        selectTag.setText(value_del);
        tagselectedId = value_id;
    }

    /**
     * Resets all paging state and clears both the list and the adapter, then requests page 1.
     * sameType true keeps typeActive; searchedData is left as it is.
     */
    public void refreshFully(String type, boolean sameType) {
        srrayList1.clear();
        listAdapter.cleanList();
        isLoading = false;
        reachedMaxLimit = false;
        firstTimeLoad = true;
        currentPage = 0;
        totalPages = -1;
        isQuickSearch = false;
        if (!sameType) {
            typeActive = type;
        }
        callApiForType();
    }

    /**
     * Configures the generic comments screen with the JSON key names it should use. Adding and
     * listing comments use the same endpoint.
     */
    public void openComments(String typeId) {
        Intent intent = new Intent(getActivity(), UniversalCommentsActivity.class);
        intent.putExtra("title", "Meeting Comments");
        intent.putExtra("typeId", typeId);
        intent.putExtra("keyTypeId", "Id");
        intent.putExtra("keyUserId", "BlissNo");
        intent.putExtra("keyTypeIdForList", "Id");
        intent.putExtra("keyUserIdForList", "");
        intent.putExtra("keyComment", "Comment");
        intent.putExtra("addurlInfo", "https://portal.example/pub/appApi/getmeetingpostcomment.php");
        intent.putExtra("listurlInfo", "https://portal.example/pub/appApi/getmeetingpostcomment.php");
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Each return to the screen reloads page 1 with the dashboard's default type for "Patient
        // Population", replacing typeActive. The host must be a DashboardActivity.
        super.onResume();
        instantMeeting = false;
        refreshFully(((DashboardActivity) getActivity()).getDefaultDropDown("Patient Population"), false);
    }

    public void viewLHR(String patientId) {
        Intent intent = new Intent(getActivity(), PatientLHRActivity.class);
        intent.putExtra("patientId", patientId);
        startActivity(intent);
    }

    public void updateStatus(String type, String id) {
        // The HUD reads "Accepting.." only for type "Accept". The result arrives in
        // onCareCommunityUpdateSuccess or onCareCommunityUpdateError.
        mHud = AppUtilities.showProgressDialog(getActivity(), type.equals("Accept") ? "Accepting.." : "Rejecting..");
        UpdateCareCommunity model = new UpdateCareCommunity();
        model.setType(type);
        model.setId(id);
        new MyServiceRequests((OnCareCommunityUpdate) this).updateCareCommunity(model, getActivity());
    }

    public void makePhoneCall(String phone) {
        // Keeps digits only, so "+1 (23) 45" dials "12345". A number with no digits shows a toast
        // instead. ACTION_CALL needs the call phone permission to be granted.
        String res = phone.replaceAll("[^0-9]", "");
        if (!res.equalsIgnoreCase("")) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + res));
            startActivity(intent);
        } else {
            Utils.showCustomToast(getActivity().getString(R.string.phone_not_available), getActivity());
        }

    }

    public void sendEmail(String email) {
        showConfirmationDialog(email);
    }

    /**
     * The mail chooser opens only after the user confirms the warning; Cancel does nothing.
     */
    private void showConfirmationDialog(final String email) {
        String setTitle = getResources().getString(R.string.app_name);
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(getActivity(), R.style.mytheme_new);
        try {
            aBuilder.setTitle(setTitle);
            aBuilder.setMessage("You are leaving the secure HIPPA-compliant " + setTitle + " system, please do not include any sensitive information in your message/mail.");
            aBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String[] TO = {email};
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);

                    startActivity(Intent.createChooser(emailIntent, "Send Email"));
                }
            });

            aBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });


            aBuilder.show();
        } catch (Exception err) {
            err.printStackTrace();
            Log.e("Back Press", "Alert " + aBuilder);
        }
    }

    /**
     * Filled by onAddQuickMeetingSuccess or initExisting, and read by onSettingRecievedSuccess
     * when the video screen is opened.
     */
    String patientid;
    String meetingId;
    private String timeZone;

    /**
     * Reads the logged-in provider's name, id and time zone from preferences. The time zone is
     * kept in a field so openVideoDirectly can pass it on.
     */
    public void startQuickMeeting(String firstname, String lastname, String bliss_number) {
        patientFname = firstname;
        patientLname = lastname;
        String providerfirstname = MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME");
        String providerlastname = MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME");
        String providerId = MySharedPreference.getPreferences(getActivity(), "USER_ID");
        timeZone = MySharedPreference.getPreferences(getActivity(), "USER_TIME_ZONE");
        displayAndSaveData(firstname, lastname, bliss_number, timeZone, providerfirstname, providerlastname, providerId);
    }

    /**
     * Describes the meeting as the patient's name and number. The provider is invited only when
     * the user category is "Customer". The start date and time are set to now before the meeting
     * is sent.
     */
    private void displayAndSaveData(String firstname, String lastname, String bliss_number, String timeZone, String providerfirstname, String providerlastname, String providerId) {
        String meetingRegarding = firstname + " " + lastname + ", Id:" + bliss_number;
        String invitemember = MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("Customer") ? providerfirstname + " " + providerlastname + " Id:" + providerId : "";
        addMeetingData = new AddMeetingData();
        addMeetingData.setMeetingregarding_mr(meetingRegarding);
        addMeetingData.setInvitemember_pr(invitemember);
        addMeetingData.setValidfor_pr("10");
        addMeetingData.setHeaderusertype(MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY"));
        setCurrentDateTime();
        addMeetingData.setInvitecr_mr("0");
        addMeetingData.setUtctimezone(timeZone);
        addMeetingData.setProviderid(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        addMeetingData.setLoginuserid(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        startQuickMeeting();
    }

    /**
     * Also read by addactivityscreen and openVideoDirectly, which fall back to the current time
     * while it is null.
     */
    private AddMeetingData addMeetingData;
    String rowID;

    /**
     * Returns month-day-year with two-digit month and day. For example, month index 2 and day 5
     * give "03-05-" followed by the four-digit year.
     */
    private String getDate() {
        Calendar cal = Calendar.getInstance();
        String year = String.valueOf(cal.get(Calendar.YEAR));
        int dayInt = cal.get(Calendar.MONTH) + 1;
        int yearInt = cal.get(Calendar.DATE);
        String day = String.valueOf(dayInt);
        String dayType = String.valueOf(yearInt);
        if (dayInt < 10) {
            day = "0" + dayInt;
        }
        if (yearInt < 10) {
            dayType = "0" + yearInt;
        }
        String strDate = day + "-" + dayType + "-" + year;
        return strDate;
    }

    /**
     * Returns the 24-hour time as HH:mm with zero padding, so 9 hours 5 minutes gives "09:05".
     */
    private String getTime() {
        Calendar cal = Calendar.getInstance();
        String year = String.valueOf(cal.get(Calendar.YEAR));
        int dayInt = cal.get(Calendar.MONTH) + 1;
        int yearInt = cal.get(Calendar.DATE);
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        int minutes = cal.get(Calendar.MINUTE);
        String day = String.valueOf(hours);
        String dayType = String.valueOf(minutes);
        if (hours < 10) {
            day = "0" + hours;
        }
        if (minutes < 10) {
            dayType = "0" + minutes;
        }
        String strTime = day + ":" + dayType;
        return strTime;
    }

    /**
     * Date and time are read from two separate Calendar instances.
     */
    private void setCurrentDateTime() {
        addMeetingData.setStartdate_mr(getDate());
        addMeetingData.setStarttime_mr(getTime());
    }

    public void startQuickMeeting() {
        // The result arrives in onAddQuickMeetingSuccess or onAddQuiickMeetingError.
        mHud = AppUtilities.showProgressDialog(getActivity(), "Confirming\nconnection..");
        new MyServiceRequests((OnAddQuickMeetingEvent) this).addQuickMeeting(addMeetingData, getActivity());
    }


    @Override
    public void onAddQuickMeetingSuccess(AddMeetingData response) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded
        try {
            // The server's response text is shown for any status; only status 1 goes on to start
            // the call.
            Utils.showCustomToast(response.getResponse(), getActivity());
            if (response.getStatus() == 1) {
                meetingId = response.getMeetingid();
                patientid = response.getPatientid();
                shitid = response.getMainshiftid();
                rowID = response.getLastinsertid();
                // The notification is sent before initcall replaces mHud; its reply under
                // REQ_NOTIFY_QUICK_MEETING does not hide the HUD.
                sendNotification(rowID);
                // The inserted row id is stored as both the parent activity id and the visit shift
                // id.
                AddMeetingDataHolder.getInstance().setParentActivityId(rowID);
                AddMeetingDataHolder.getInstance().setVisitShiftId(rowID);
                initcall(meetingId, patientid, shitid);
            }
        } catch (Exception e) {
            Utils.showCustomToast("Server error.", getActivity());
            e.printStackTrace();
        }
    }

    private void sendNotification(String rowID) {
        Map<String, String> params = new HashMap<>();
        // An instant meeting sends Quickvideo=1; any other meeting sends fromapp=yes.
        if (instantMeeting) {
            params.put("Quickvideo", "1");
        } else {
            params.put("fromapp", "yes");
        }
        params.put("loginID", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        params.put("last_id", rowID);
        MyServiceRequests.makingStringRequest(getActivity(), params, PatientPopulationFragment.this, Request.Method.POST, "https://portal.example/pub/php/notifyquickactivity.php", MyServiceRequests.REQ_NOTIFY_QUICK_MEETING);
    }

    private void initcall(String meetingId, String patientid, String shiftId) {
        // Fetches the country settings for the patient. onSettingRecievedSuccess then reads the
        // meetingId and patientid fields, not these arguments.
        mHud = AppUtilities.showProgressDialog(getActivity(), "Initiating call..");
        new MyServiceRequests((OnCountrySettingEvent) this).fetchSettings(countryPrefrences.getCountryCode(), patientid, getActivity());
    }

    @Override
    public void onSettingRecievedSuccess(Response<CountrySettingResponse> result) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded
        // The video and TURN server addresses come from the settings reply and are passed to
        // openVideoDirectly.
        openVideoDirectly(meetingId, result.body().getResponse().getVideoServerUrl(), result.body().getResponse().getTurnServerUrl(), patientid);
    }

    @Override
    public void onSettingRecievedError(String err_msg) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded
        Utils.showCustomToast("Unable to fetch servers.", getActivity());
    }

    /**
     * Active shift id, set by onAddQuickMeetingSuccess or initExisting and sent as activeShiftId.
     */
    String shitid;

    private void openVideoDirectly(String scheduleMeetingRoomId, String videoServerUrl, String turnServerUrl, String patientid) {
        String myName = MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME") + " " + MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME");
        ConferenceInitiater conferenceInitiater = new ConferenceInitiater();
        Intent intent;
        // Users of category "Customer" open NativeLogin; every other category opens
        // ProviderStepsActivity.
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
            intent = new Intent(getActivity(), NativeLogin.class);
        } else {
            intent = new Intent(getActivity(), ProviderStepsActivity.class);
        }
        // The token is built for this room and display name with bandwidth 256, the same value
        // passed in the bandwidth extra.
        intent.putExtra(getString(R.string.INTENT_EXTRA_JWTTOKEN), conferenceInitiater.getJwtTokenBliss(scheduleMeetingRoomId, myName, 256));
        intent.putExtra(getString(R.string.INTENT_EXTRA_DISPNAME), myName);
        intent.putExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER), scheduleMeetingRoomId);
        intent.putExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH), 256);
        intent.putExtra(getString(R.string.INTENT_EXTRA_MYID), conferenceInitiater.getMyID());
        intent.putExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER), videoServerUrl);
        intent.putExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER), turnServerUrl);
        intent.putExtra("patientId", patientid);
        intent.putExtra("quickmeeting", "Quick");
        intent.putExtra("patientFName", patientFname);
        intent.putExtra("patientLName", patientLname);
        intent.putExtra("timeZone", timeZone);
        intent.putExtra("rowID", rowID);
        intent.putExtra("instantMeeting", instantMeeting);
        if (mOngoingMeeting != null) {
            intent.putExtra("featuredMeeting", mOngoingMeeting);
        }
        if (addMeetingData == null) {
            intent.putExtra("meetingDateTime", getDate() + " " + getTime());
        } else {
            intent.putExtra("meetingDateTime", addMeetingData.getStartdate_mr() + " " + addMeetingData.getStarttime_mr());
        }
        intent.putExtra("activeShiftId", shitid);
        // MeetingRoom.RESULT_CODE_WEBRTC_MEETING is used as the request code.
        startActivityForResult(intent, MeetingRoom.RESULT_CODE_WEBRTC_MEETING);
    }

    /**
     * Kept in a field so that closeFeaturedPopup can dismiss the ongoing-meetings dialog from
     * outside showDialog.
     */
    Dialog dialog;

    public void fetchOngoingMeeting(String firstname, String lastname, String bliss_number) {
        // The names are stored so that any meeting started from this dialog carries them to the
        // video screen.
        patientFname = firstname;
        patientLname = lastname;
        showDialog(firstname, lastname, bliss_number, getActivity());
    }

    /**
     * startNewBT stays hidden until the REQ_FEATURED_ONGOING_MEETINGS reply decides.
     */
    public void showDialog(String firstname, String lastname, String bliss_number, Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.featured_ongoing_meetings);
        TextView closeDialog = dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        featuredMeetingsList = dialog.findViewById(R.id.careNetworkELID);
        // A fresh adapter is made per opening, so REQ_FEATURED_ONGOING_MEETINGS replies fill only the list of the dialog now
        // shown.
        listAdapter1 = new FeaturedOngoingMeetingsAdapter(getActivity(), new ArrayList<FeaturedOngoingMetting>(), PatientPopulationFragment.this, bliss_number);
        featuredMeetingsList.setAdapter(listAdapter1);

        startNewBT = dialog.findViewById(R.id.startNewBT);
        startNewBT.setVisibility(View.GONE);
        startNewBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the meeting as instant before it is created, so sendNotification and the
                // video screen receive the flag.
                instantMeeting = true;
                startQuickMeeting(firstname, lastname, bliss_number);
            }
        });
        // The request goes out before the dialog is shown; the reply fills listAdapter1 and sets
        // the visibility of startNewBT.
        getOngoingMeetings(bliss_number);
        dialog.show();
    }

    public void closeFeaturedPopup() {
        // Does nothing if showDialog has never run.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void getOngoingMeetings(String cusotmerID) {
        Map<String, String> params = new HashMap<String, String>();
        // The logged-in user's id is sent both as caregiverId and as loggedInperson.
        params.put("caregiverId", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        params.put("customer", cusotmerID);
        params.put("loggedInperson", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        makeRequest("Fetching..", params, "https://portal.example/pub/php/getactcurrenttapp.php", MyServiceRequests.REQ_FEATURED_ONGOING_MEETINGS);
    }

    public void initExisting(FeaturedOngoingMetting item, String patientid) {
        // An item can be joined only when its flashing value is "1"; otherwise the item's own
        // label is shown as a toast.
        if (item.getFlashing().equalsIgnoreCase("1")) {
            this.mOngoingMeeting = item;
            meetingId = item.getInviteroomid();
            this.patientid = patientid;
            shitid = item.getShift_Id();
            rowID = item.getId();
            AddMeetingDataHolder.getInstance().setMeetingType(item.getActivityName());
            if (item.getActivityName().trim().equalsIgnoreCase("Request medication")) {
                Utils.showCustomToast("Please use website to initiate this", getActivity());
            } else {
                // A consultation id of "0" joins through the settings lookup and
                // openVideoDirectly; any other id opens VideoCallActivity with the item's session
                // and token values.
                if (item.getConsultationId().equals("0")) {
                    initcall(meetingId, this.patientid, shitid);
                } else {
                    Intent intent = new Intent(getActivity(), VideoCallActivity.class);
                    intent.putExtra("api_key", item.getTokapiKey());
                    intent.putExtra("session_id", item.getToksessionId());
                    intent.putExtra("token", item.getToktoken1());
                    intent.putExtra("patientId", this.patientid);
                    intent.putExtra("patientFName", patientFname);
                    intent.putExtra("rowID", rowID);
                    intent.putExtra("activeShiftId", shitid);
                    startActivity(intent);
                }
            }
        } else {
            Utils.showCustomToast(item.getFlashinglabel(), getActivity());
        }
    }

    /**
     * The position is looked up in srrayList1 when an icon is tapped, not when the dialog opens.
     */
    public void openTypeDialog(int position) {
        Dialog dialog_new = new Dialog(getActivity());
        dialog_new.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_new.setCancelable(false);
        dialog_new.setContentView(R.layout.activity_type_dialog);
        dialog_new.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView startInstantMeeting = dialog_new.findViewById(R.id.startInstantMeeting);
        ImageView scheduleMeeting = dialog_new.findViewById(R.id.scheduleMeeting);
        ImageView cancel = dialog_new.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_new.dismiss();
            }
        });
        startInstantMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The instant meeting path sets the flag before calling startQuickMeeting, so
                // sendNotification sends Quickvideo=1.
                instantMeeting = true;
                startQuickMeeting(srrayList1.get(position).getFirstname(), srrayList1.get(position).getLastname(), srrayList1.get(position).getBliss_Number());
                dialog_new.dismiss();
            }
        });
        scheduleMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scheduling hands the patient's name, number, email, phone and time zone to the
                // add meeting screen in "new" mode.
                Intent intent = new Intent(getActivity(), AddMeetingActivity.class);
                intent.putExtra("patientF", srrayList1.get(position).getFirstname());
                intent.putExtra("patientL", srrayList1.get(position).getLastname());
                intent.putExtra("patientID", srrayList1.get(position).getBliss_Number());
                intent.putExtra("patientE", srrayList1.get(position).getEmail());
                intent.putExtra("patientP", srrayList1.get(position).getPhone());
                intent.putExtra("patientTZ", srrayList1.get(position).getUtctimezone());
                intent.putExtra("setUpType", "new");
                startActivity(intent);
                dialog_new.dismiss();
            }
        });
        dialog_new.show();
    }
}
