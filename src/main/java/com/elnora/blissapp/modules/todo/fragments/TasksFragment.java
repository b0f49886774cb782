/*
 * Loads a count of pending items per task category from the portal and shows one tab card for each
 * category that has items; tapping a card opens TaskActivity for that category. Each onResume
 * clears the tab views and their parallel lists and requests the counts again. The "count"
 * response arrives through onVolleyResultListener, is parsed with Gson, and drives setUpTabs,
 * which calls addTab for each non-empty key. The other public methods send further requests
 * through MyServiceRequests with this fragment as callback, or launch screens for attachments,
 * comments, vital devices and activity calls. Those requests share the single mHud progress
 * dialog, which every callback hides.
 */
package com.elnora.blissapp.modules.todo.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.customControls.timepicker.CustomTimePicker;
import com.elnora.blissapp.customControls.timepicker.TimeSelectedListener;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.globalViews.UniversalViewAttachmentsActivity;
import com.elnora.blissapp.globalViews.interfaces.OnCountrySettingEvent;
import com.elnora.blissapp.globalViews.models.Attachments;
import com.elnora.blissapp.globalViews.models.CountrySettingResponse;
import com.elnora.blissapp.interfaces.OnEventListener;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.PostLoginTasksResponse;
import com.elnora.blissapp.modules.activities.conference.ConferenceInitiater;
import com.elnora.blissapp.modules.activities.conference.MeetingRoom;
import com.elnora.blissapp.modules.activities.conference.VideoCallActivity;
import com.elnora.blissapp.modules.activities.models.ActivitiesData;
import com.elnora.blissapp.modules.activities.patientstepActivity.PatientStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.modules.careCommunity.fragments.CareCommunityFragment;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.meeting.fragments.MeetingListFragment;
import com.elnora.blissapp.modules.todo.activity.TaskActivity;
import com.elnora.blissapp.modules.todo.adapters.TasksActivitiesAdapter;
import com.elnora.blissapp.modules.todo.adapters.TasksVitalAdapter;
import com.elnora.blissapp.modules.todo.models.TasksCareResources;
import com.elnora.blissapp.modules.todo.models.TasksVitalsData;
import com.elnora.blissapp.modules.todo.models.VitalDeviceConfig;
import com.elnora.blissapp.modules.vitals.supportedBrands.DeviceInstructionManualActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.taiDocSDK.TaiDocDeviceControlsActivity;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MyDialog;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;
import com.ihealth.communication.manager.iHealthDevicesManager;
import com.warkiz.tickseekbar.TickSeekBar;
import com.yash.tongaonkar.multiselectspinner.MultiSelectSpinner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * The fragment is itself the callback for Volley requests, the date picker, dialog events,
 * country-settings fetches and the custom time picker, so each request hands over `this` and the
 * result comes back to one of the overrides below.
 */
public class TasksFragment extends Fragment implements VolleyRequestCallBack, DatePickerDialog.OnDateSetListener, OnEventListener, OnCountrySettingEvent, TimeSelectedListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private CountryPrefrences countryPrefrences;
    private static final String ARG_PARAM2 = "param2";
    public static final String PENDING = "pending";
    EditText edUnit1;
    private LayoutInflater mInflater;
    /**
     * tabBgArrray, countsTVArrray, expiredTVArray, titleTVArrray and keysArrray are parallel
     * lists. Position i in each belongs to the same tab. addTab appends to all five together and
     * onResume clears all five, so makeTabActive and callResultsOfActiveTab can index them with
     * one tab index.
     */
    ArrayList<CardView> tabBgArrray = new ArrayList<>();
    @BindView(R.id.vitalELID)
    SwipeMenuExpandableListView vitalELID;
    Spinner height_measureSpinner;
    public static final String UPCOMING = "Future";
    private TasksVitalAdapter vitalListViewAdapter;
    private ArrayList<TasksVitalsData> vitalsList;
    @BindView(R.id.todoParentLayout)
    RelativeLayout todoParentLayout;
    private String mParam2;
    private TasksActivitiesAdapter childListViewAdapter;
    private PostLoginTasksResponse data;
    private Dialog dialog;
    EditText heightUnit, heighft, heighinch;
    @BindView(R.id.innerFragment)
    FrameLayout innerFragment;
    @BindView(R.id.plainColorLayout)
    LinearLayout plainColorLayout;
    @BindView(R.id.noResultsText)
    TextView noResultsText;
    ArrayList<TextView> countsTVArrray = new ArrayList<>();
    ArrayList<TextView> expiredTVArray = new ArrayList<>();
    ArrayList<TextView> titleTVArrray = new ArrayList<>();
    ArrayList<String> keysArrray = new ArrayList<>();
    String activeTabs = "";
    /**
     * getChildActivities sends its request only while this is true. markShownChildStatus resets it
     * to false.
     */
    boolean shownChild = false;
    private String currentlyShowing = UPCOMING;
    private SwipeMenuExpandableListView childMeetingsList;
    /**
     * Raw "response" object of the counts request. setUpTabs walks its keys, while the typed
     * counts are read from data.
     */
    private JSONObject json;
    /**
     * Row index stored by changeTaskStatus and changeTaskStatusExpired when their request is sent.
     */
    private int deleteIndex = -1;
    /**
     * onTimeSelected writes the picked time into entryTime or medTime, depending on isMedTime.
     */
    static EditText entryTime, medTime;
    private String serverStartTime = "";
    /**
     * Selects which field onTimeSelected fills. selectFromTime sets it to false, so the picked
     * time goes to entryTime and serverStartTime.
     */
    private boolean isMedTime = false;
    private String serverMedTime = "";
    CheckBox optionsSwitch;

    RadioButton lyingOnsideRB, proneRB, fastingRB, aftermealRB, recentmealRB, randommealRB;
    TickSeekBar seek_bar;
    LinearLayout linPainscale, lin_temp_type, lin_temp_measure, lin_weight_measure, lin_o2_Type, lin_height_measure, emojitsLayout, lin_bp_site, lin_weight_dialysis;
    ImageView img_0, img_2, img_4, img_6, img_8, img_10;
    EditText o2Edittext;
    Spinner temp_typeSpinner, temp_measureSpinner, weigh_dialysisSpinner, weight_measureSpinner, o2typeSpinner, painTypeSpinner;
    String med_timeValue = "";
    String weightmeasureValue = "";
    String heightmeasureValue = "";
    String o2Value = "";
    String type_pain_scale = "";
    String tempTypeID = "";
    String tempMeasureID = "";
    String weightDiaID = "";
    String bpSiteValue = "";
    String vital_ext = "";
    Spinner bpSiteSpinner;
    /**
     * Holds the expired-count view of the tab inflated most recently, because addTab reassigns it
     * on every call. setUpTabs changes its visibility right after adding the Vitals tab, so the
     * change lands on that tab.
     */
    TextView expired_count_text;
    EditText entryDate;
    /**
     * One progress dialog reference shared by every request. Each show overwrites it, so a later
     * hide closes only the dialog opened most recently.
     */
    private KProgressHUD mHud;
    CardView Cardmedicine;
    LinearLayout blood_sugar_RadioBT;

    /**
     * Like expired_count_text, this points at the count view of the tab added last.
     */
    TextView tabCount;
    LinearLayout medicationLayout;
    MultiSelectSpinner medSpinner;
    EditText other_med;
    EditText other_dose;
    LinearLayout numeric_layout;
    String[] medicineName, medicineDose;

    @BindView(R.id.tabsLayoutParent)
    LinearLayout tabsLayoutParent;
    private String mParam1;
    Unbinder unbinder;
    OnEventListener onEventThisListener;
    /**
     * Activity stored by initcall and passed to the steps activity as the "activeActivityData"
     * extra.
     */
    private ActivitiesData activeActivityData;

    public TasksFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TasksFragment.
     */
    public static TasksFragment newInstance(String param1, String param2) {
        TasksFragment fragment = new TasksFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The arguments bundle is kept by the framework across fragment re-creation, which is why
        // onCreate reads the parameters from it rather than from fields.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both parameters stay null. onCreateView then skips the padding change,
        // and initcall treats a null mParam2 like an empty one.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tasks, container, false);
        // Binds the @BindView fields to views inside the inflated layout. They stay bound until
        // onDestroyView calls unbind.
        this.unbinder = ButterKnife.bind(this, view);
        countryPrefrences = new CountryPrefrences(getActivity());
        // setPadding takes raw pixels, so the post-login variant gets 10 px on left, right and
        // bottom, whatever the screen density.
        if (mParam1 != null && mParam1.equals("PostLogin")) {
            todoParentLayout.setPadding(10, 0, 10, 10);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView. The null check covers a view that was
        // never bound.
        if (unbinder != null)
            unbinder.unbind();
    }


    //This block of code fetches number of active tabs available
    private void loadPendingTasks() {
        // Datatype "count" with an empty tab name takes REQ_GET_ALL_PENDING_TASKS, the only response
        // that builds the tabs.
        loadPendingTasksData(getString(R.string.loading_task), "count", "");
    }

    private void loadPendingTasksData(String title, String datatype, String tab) {
        // When offline, nothing happens: no dialog is shown and no request is sent.
        if (Utils.isOnline(getActivity())) {
            Map<String, String> Params;
            Params = new HashMap<>();
            // The dialog opens before the request and is closed by onVolleyResultListener or
            // onVolleyErrorListener.
            mHud = AppUtilities.showProgressDialog(getActivity(), title);
            Params.put("user", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            String category = MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY");
            Params.put("category", category);
            Params.put("type", "api");
            // The parameter key is sent exactly as spelled here. The value "count" asks for
            // category totals, "data" for the items of one tab.
            Params.put("datattype", datatype);
            Params.put("version2", "1");
            //Getting data and fetching each tab data
            int reqcode = MyServiceRequests.REQ_GET_ALL_PENDING_TASKS;
            if (tab.length() > 0) {
                Params.put("tab", tab);
                reqcode = MyServiceRequests.REQ_POST_LOGIN_PENDING_DATA;
            }
            Params.put("app", "1");
            makeRequest(Params, reqcode, "https://portal.example/pub/php/getrequeststatus.php");

        }

    }


    /**
     * This overload neither checks connectivity nor shows a dialog, so callers do both first. The
     * four-argument overload further down does both itself.
     */
    private void makeRequest(Map<String, String> Params, int requestCode, String url) {
        MyServiceRequests.makingStringRequest(getActivity(), Params, this, Request.Method.POST, url, requestCode);
    }


    @Override
    public void onVolleyResultListener(Object resposne, int reqCode) {
        // The progress dialog is hidden for every request code. Only the REQ_GET_ALL_PENDING_TASKS
        // response is parsed here.
        AppUtilities.hideProgressDialog(mHud);
        //handlingThe response of active tabs api respose
        if (reqCode == MyServiceRequests.REQ_GET_ALL_PENDING_TASKS) {
            try {
                JSONObject jsonObject = new JSONObject(resposne.toString());
                // A status of 1 builds the tabs. Any other status leaves the tab area empty and
                // shows the no-results text.
                if (jsonObject.getInt("status") == 1) {
                    noResultsText.setVisibility(View.GONE);
                    //iterating active tabs
                    json = jsonObject.getJSONObject("response");
                    // The same object is kept twice: data gives typed access to each category's
                    // title and counts, while json keeps the key list that setUpTabs iterates.
                    data = new Gson().fromJson(json.toString(), PostLoginTasksResponse.class);
                    setUpTabs();

                } else {
                    //Displaying noresults text if requested data is empty
                    noResultsText.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                // A malformed body or a missing "status" field shows the no-results text instead
                // of tabs.
                e.printStackTrace();
                noResultsText.setVisibility(View.VISIBLE);
            }

        }
    }


    //Adding active tabs to the tabs layout
    private void setUpTabs() {
        Iterator<String> iter = this.json.keys();
        int tabIndx = 0;
        //Looping through each tab and seeing non- empty
        while (iter.hasNext()) {
            String key = iter.next();
            try {

                // Vitals is the only category that also counts expired items. It gets a tab when
                // either its pending or its expired count is positive, and only this branch passes
                // a non-zero expired count to addTab.
                if ((key.equals("Vitals") && data.getVitals().getCount() > 0) || (key.equals("Vitals") && data.getVitals().getCountexpire() > 0)) {
                    addTab(data.getVitals().getTitle(), data.getVitals().getCount(), data.getVitals().getCountexpire(), tabIndx, key);
                    // Each of the two badges on the Vitals tab is hidden when its own count is
                    // zero. Tabs from the other branches keep the layout's default visibility and
                    // show an expired count of 0.
                    if (data.getVitals().getCountexpire() > 0) {
                        expired_count_text.setVisibility(View.VISIBLE);

                    } else {
                        expired_count_text.setVisibility(View.GONE);

                    }
                    if (data.getVitals().getCount() > 0) {
                        tabCount.setVisibility(View.VISIBLE);
                    } else {
                        tabCount.setVisibility(View.GONE);
                    }
                } else if (key.equals("Reminder") && data.getReminder().getCount() > 0)
                    addTab(data.getReminder().getTitle(), data.getReminder().getCount(), 0, tabIndx, key);
                else if (key.equals("RequestCare") && data.getRequestCare().getCount() > 0)
                    addTab(data.getRequestCare().getTitle(), data.getRequestCare().getCount(), 0, tabIndx, key);
                else if (key.equals("Todo") && data.getTodo().getCount() > 0)
                    addTab(data.getTodo().getTitle(), data.getTodo().getCount(), 0, tabIndx, key);
                else if (key.equals("CareResources") && data.getCareResources().getCount() > 0)
                    addTab(data.getCareResources().getTitle(), data.getCareResources().getCount(), 0, tabIndx, key);
                else if (key.equals("CareExchange") && data.getCareExchange().getCount() > 0)
                    addTab(data.getCareExchange().getTitle(), data.getCareExchange().getCount(), 0, tabIndx, key);
                else if (key.equals("Task") && data.getTask().getCount() > 0)
                    addTab(data.getTask().getTitle(), data.getTask().getCount(), 0, tabIndx, key);
                else if (key.equals("UpcomingActivity") && data.getUpcomingActivity().getCount() > 0)
                    addTab(data.getUpcomingActivity().getTitle(), data.getUpcomingActivity().getCount(), 0, tabIndx, key);
                else if (key.equals("PendingActivity") && data.getPendingActivity().getCount() > 0)
                    addTab(data.getPendingActivity().getTitle(), data.getPendingActivity().getCount(), 0, tabIndx, key);
                else if (key.equals("UpcomingMeeting") && data.getUpcomingMeeting().getCount() > 0)
                    addTab(data.getUpcomingMeeting().getTitle(), data.getUpcomingMeeting().getCount(), 0, tabIndx, key);
                else if (key.equals("CareCommunityRequest") && data.getCareCommunityRequest().getCount() > 0)
                    addTab(data.getCareCommunityRequest().getTitle(), data.getCareCommunityRequest().getCount(), 0, tabIndx, key);
                else
                    // Only added tabs advance the index
                    continue;

                tabIndx++;
            } catch (Exception e) {
                e.printStackTrace();
                noResultsText.setVisibility(View.VISIBLE);
            }
        }
        // This final check overrides any earlier visibility change: the no-results text shows only
        // when no tab was added at all.
        if (countsTVArrray.size() > 0) {
            noResultsText.setVisibility(View.GONE);
        } else {
            noResultsText.setVisibility(View.VISIBLE);
        }
    }

    //Add tabs to the parent layout as parsed data
    private void addTab(final String title, int count, int exp_count, final int index, final String key) {

        // Inflating with a null parent means the root's layout_* attributes are ignored, and the
        // view gets the parent's default layout params when added at the end of this method.
        mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = mInflater.inflate(R.layout.global_tab_layout, null, false);
        CardView headerTab = (CardView) view.findViewById(R.id.headerTabs);
        expired_count_text = (TextView) view.findViewById(R.id.expired_count);
        tabCount = (TextView) view.findViewById(R.id.tabCount);
        TextView tabText = (TextView) view.findViewById(R.id.tabText);
        ImageView taskIcon = (ImageView) view.findViewById(R.id.taskIcon);

        tabCount.setText(String.valueOf(count));
        expired_count_text.setText(String.valueOf(exp_count));
        tabText.setText(title);
        if (key.equals("Vitals")) {
            taskIcon.setImageResource(R.drawable.abliss_qt_vitals_icon);
        } else if (key.equals("Reminder")) {
            taskIcon.setImageResource(R.drawable.abliss_lhr_reminder);
        } else if (key.equals("RequestCare")) {
            taskIcon.setImageResource(R.drawable.abliss_lhr_request_care);
        } else if (key.equals("Todo")) {
            taskIcon.setImageResource(R.drawable.abliss_qt_to_do_list);
        } else if (key.equals("CareResources")) {
            taskIcon.setImageResource(R.drawable.abliss_qt_care_resource);
        } else if (key.equals("CareExchange")) {
            taskIcon.setImageResource(R.drawable.care_exchange_active);
        } else if (key.equals("Task")) {
            taskIcon.setImageResource(R.drawable.abliss_qt_to_do_list);
        } else if (key.equals("UpcomingActivity")) {
            taskIcon.setImageResource(R.drawable.ic_upcoming);
        } else if (key.equals("PendingActivity")) {
            taskIcon.setImageResource(R.drawable.ic_pending);
        } else if (key.equals("UpcomingMeeting")) {
            taskIcon.setImageResource(R.drawable.abliss_join_meeting_menu);
        } else if (key.equals("CareCommunityRequest")) {
            taskIcon.setImageResource(R.drawable.abliss_lhr_care_community);
        }
        // The click handler captures this tab's index, title and key, and passes them with both
        // fragment parameters to TaskActivity, which loads the tab's content.
        headerTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), TaskActivity.class);
                i.putExtra("index", index);
                i.putExtra("title", title);
                i.putExtra("mParam2", mParam2);
                i.putExtra("mParam1", mParam1);
                i.putExtra("key", key);
                startActivity(i);
            }
        });
        // All five lists grow together here, keeping the same index for the same tab.
        tabBgArrray.add(headerTab);
        countsTVArrray.add(tabCount);
        expiredTVArray.add(expired_count_text);
        titleTVArrray.add(tabText);
        keysArrray.add(key);
        tabsLayoutParent.addView(view);
    }

    //Made particular selected tab active
    private void makeTabActive(int index) {
        // Walks every tab and styles only the one at the given index as active. An index outside
        // the range leaves all tabs inactive. With three tabs and index 1, tab 1 gets the active
        // background and colours, and tabs 0 and 2 get the inactive ones.
        for (int i = 0; i < countsTVArrray.size(); i++) {
            if (i == index) {
                countsTVArrray.get(i).setBackgroundResource(R.drawable.abliss_active_count_bg);
                tabBgArrray.get(i).setBackgroundResource(R.drawable.abliss_active_tab_bg);
                countsTVArrray.get(i).setTextColor(getActivity().getResources().getColor(R.color.abliss_text_light));
                expiredTVArray.get(i).setTextColor(getActivity().getResources().getColor(R.color.abliss_text_light));
                titleTVArrray.get(i).setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
            } else {
                countsTVArrray.get(i).setBackgroundResource(R.drawable.abliss_inactive_count_bg);
                countsTVArrray.get(i).setTextColor(getActivity().getResources().getColor(R.color.white));
                expiredTVArray.get(i).setTextColor(getActivity().getResources().getColor(R.color.white));
                tabBgArrray.get(i).setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
                titleTVArrray.get(i).setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        }
    }

    //Calling specific task api based on tab selected
    private void callResultsOfActiveTab(int which) {
        // The index must be valid for keysArrray, otherwise get throws.
        activeTabs = keysArrray.get(which);
        if (activeTabs.equals("UpcomingMeeting")) {
            innerFragment.setVisibility(View.VISIBLE);
            vitalELID.setVisibility(View.GONE);
            addFragmentToLayout(MeetingListFragment.newInstance("TaskFragment", ""), "Upcoming Meeting");
        } else if (activeTabs.equals("CareCommunityRequest")) {
            innerFragment.setVisibility(View.VISIBLE);
            vitalELID.setVisibility(View.GONE);
            addFragmentToLayout(CareCommunityFragment.newInstance("","TaskFragment"), "Care Community Requests");
        } else {
            innerFragment.setVisibility(View.GONE);
            vitalELID.setVisibility(View.VISIBLE);
            // The two activity keys are compared ignoring case, unlike the exact matches above.
            if (activeTabs.equalsIgnoreCase("UpcomingActivity")) {
                fetchUpcomingActivity(getString(R.string.fetching_activity));
            } else if (activeTabs.equalsIgnoreCase("PendingActivity")) {
                fetchPendingActivity(getString(R.string.fetching_activity));
            } else
                loadPendingTasksData(getString(R.string.loading_data), "data", activeTabs);
        }
    }

    public void fetchPendingActivity(String loadingMsg) {
        if (Utils.isOnline(getActivity())) {
            Map<String, String> param = new HashMap<>();
            param.put("blissid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            param.put("category", "pending");
            // The same user ID is sent as CustomerId for a "Customer" category and as CaregiverId
            // for any other category.
            if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("Customer"))
                param.put("CustomerId", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            else
                param.put("CaregiverId", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            param.put("page", "1");
            param.put("app", "1");
            // The dialog text comes from fetching_pending, not from the loadingMsg argument.
            buildData(param, "https://portal.example/pub/datatableapi/AddActivitiesP.php", getString(R.string.fetching_pending));
        }
    }

    private void buildData(Map<String, String> param, String url, String loadingMsg) {
        // Both activity lists use REQ_FETCH_ACTIVITIES. The upcoming and pending responses are told
        // apart by URL and parameters, not by code.
        makeRequest(loadingMsg, param, url, MyServiceRequests.REQ_FETCH_ACTIVITIES);
    }

    public void fetchUpcomingActivity(String loadingMsg) {
        if (Utils.isOnline(getActivity())) {
            Map<String, String> param = new HashMap<>();
            param.put("blissid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            // Upcoming activities are selected with "stage"="scheduled", while the pending request
            // sends "category"="pending" to a different URL.
            param.put("stage", "scheduled");
            if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("Customer"))
                param.put("CustomerId", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            else
                param.put("CaregiverId", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            param.put("page", "1");
            param.put("app", "1");
            buildData(param, "https://portal.example/pub/datatableapi/AddActivities.php", getString(R.string.fetching_upcoming));
        }
    }

    private void addFragmentToLayout(final Fragment fragment, final String key) {
        // The replace runs 200 ms later on a Handler created on the calling thread, which is the
        // main thread when called from the tab logic.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The inner fragment goes through the activity's fragment manager, not this
                // fragment's child manager. replace removes whatever fragment was in
                // innerFragment, and the tag is the readable label passed in.
                FragmentTransaction ftfabricTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                ftfabricTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                ftfabricTransaction.replace(R.id.innerFragment, fragment, key);
                // commitAllowingStateLoss lets the commit run even after the activity has saved
                // its state, at the cost of losing this change if the activity is restored.
                ftfabricTransaction.commitAllowingStateLoss();
            }
        }, 200);

    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Failures only close the progress dialog. The user gets no message and the tabs stay as
        // they were.
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onSettingRecievedSuccess(Response<CountrySettingResponse> settingResponse) {
        AppUtilities.hideProgressDialog(mHud);
        // The settings arrive asynchronously, so without this check getActivity() could be null
        // when openVideoDirectly builds the intent.
        if (getActivity() == null) return; // the user left the screen while this loaded
        // The meeting, patient and shift IDs come from the fields initcall set before it requested
        // the settings.
        openVideoDirectly(activeMeetingId, settingResponse.body().getResponse().getVideoServerUrl(), settingResponse.body().getResponse().getTurnServerUrl(), referencePatientId, activeShiftId);
    }

    /**
     * Written by initcall and read later in onSettingRecievedSuccess, so a second initcall before
     * the settings arrive replaces them.
     */
    private String activeShiftId = "", activeMeetingId = "", referencePatientId = "", patientFname = "";
    private String rowID = "";

    private void openVideoDirectly(String meetingId, String videoServer, String turnServer, String refPatientId, String activeShiftId) {
        String userName;
        // The display name is the stored first and last name joined by one space.
        userName = MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME") + " " + MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME");
        Intent i;
        // Users whose category is "Customer" go through the patient steps screen. Every other
        // category goes through the provider steps screen.
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("Customer"))
            i = new Intent(getActivity(), PatientStepsActivity.class);
        else
            i = new Intent(getActivity(), ProviderStepsActivity.class);
        ConferenceInitiater conferenceInitiater = new ConferenceInitiater();
        // The token is built for this room and name with bandwidth 256, the same value passed as
        // the bandwidth extra below.
        i.putExtra(getString(R.string.INTENT_EXTRA_JWTTOKEN), conferenceInitiater.getJwtTokenBliss(meetingId, userName, 256));
        i.putExtra(getString(R.string.INTENT_EXTRA_DISPNAME), userName);
        i.putExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER), meetingId);
        i.putExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH), 256);
        i.putExtra(getString(R.string.INTENT_EXTRA_MYID), conferenceInitiater.getMyID());
        i.putExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER), videoServer);
        i.putExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER), turnServer);
        i.putExtra("patientId", refPatientId);
        i.putExtra("patientFName", patientFname);
        i.putExtra("quickmeeting", "Quick");
        i.putExtra("patientLName", "");
        i.putExtra("rowID", rowID);
        // This is the method parameter, which shadows the field of the same name.
        // onSettingRecievedSuccess passes the field, so both hold the same value.
        i.putExtra("activeShiftId", activeShiftId);
        i.putExtra("activeActivityData", activeActivityData);
        // The MeetingRoom constant serves as the request code for the result.
        startActivityForResult(i, MeetingRoom.RESULT_CODE_WEBRTC_MEETING);
    }


    public void requestData(VitalDeviceConfig vitalDeviceConfig, boolean showExtraOptions, String unit1, String unit2, String keyUnit1, String keyUnit2, String id) {
        // Closes any dialog this fragment is showing before leaving for the device screen.
        if (dialog != null)
            dialog.dismiss();
        Intent intent = null;
        // Brands are matched ignoring case. Taidoc opens the device controls directly, iHealth
        // must first pass the license check, and any other brand returns without opening a screen.
        if (vitalDeviceConfig.getBrand().equalsIgnoreCase("Taidoc")) {
            intent = new Intent(getActivity(), TaiDocDeviceControlsActivity.class);
        } else if (vitalDeviceConfig.getBrand().equalsIgnoreCase("iHealth")) {

            if (!authenticate()) {
                Utils.showCustomToast(getString(R.string.authentication_failed), getActivity());
                return;
            }
            intent = new Intent(getActivity(), DeviceInstructionManualActivity.class);
        }
        if (intent == null)
            return;

        intent.putExtra("title", vitalDeviceConfig.getDeviceName());
        intent.putExtra("deviceModel", vitalDeviceConfig.getModelno());
        intent.putExtra("macAddress", vitalDeviceConfig.getMacaddress());
        intent.putExtra("brand", vitalDeviceConfig.getBrand());
        intent.putExtra("photo", vitalDeviceConfig.getPhoto());
        intent.putExtra("deviceId", vitalDeviceConfig.getId());
        intent.putExtra("showExtraOptions", showExtraOptions);
        intent.putExtra("unit1", unit1);
        intent.putExtra("unit2", unit2);
        intent.putExtra("keyUnit1", keyUnit1);
        intent.putExtra("keyUnit2", keyUnit2);
        intent.putExtra("taskid", id);
        // The patient ID sent is the logged-in user's own ID.
        intent.putExtra("patientId", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tabs are rebuilt from scratch whenever the screen becomes visible again, so counts
        // changed inside TaskActivity show up. Clearing the views and the five lists together
        // keeps the tab indices in step.
        tabsLayoutParent.removeAllViews();
        countsTVArrray.clear();
        expiredTVArray.clear();
        titleTVArrray.clear();
        tabBgArrray.clear();
        keysArrray.clear();
        loadPendingTasks();
    }


    public void sendToAttachmentScreen(ArrayList<Attachments> attachmentsArrayList) {
        // The two arrays are filled in the same order, so element i of each describes the same
        // attachment.
        String[] attachmentsList = getAttachmentArray(attachmentsArrayList);
        String[] fileTypeList = getAttachmentFileTypeArray(attachmentsArrayList);
        Intent i = new Intent(getActivity(), UniversalViewAttachmentsActivity.class);
        i.putExtra("attachments", attachmentsList);
        i.putExtra("filetypes", fileTypeList);
        startActivity(i);
    }

    private String[] getAttachmentFileTypeArray(ArrayList<Attachments> attachmentsArrayList) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < attachmentsArrayList.size(); i++) {
            list.add(attachmentsArrayList.get(i).getFiletype());
        }
        return list.toArray(new String[0]);
    }

    private String[] getAttachmentArray(ArrayList<Attachments> attachmentsArrayList) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < attachmentsArrayList.size(); i++) {
            // Each stored original path gets the portal's base path prepended, so the viewer
            // receives full addresses.
            list.add("https://portal.example/pub/" + attachmentsArrayList.get(i).getOriginal());
        }
        return list.toArray(new String[0]);
    }


    public void openComments(String id, String title) {
        // Configures the shared comments screen: typeId is this task's ID, and the key extras name
        // the request fields that the add and list endpoints use.
        Intent i = new Intent(getActivity(), UniversalCommentsActivity.class);
        i.putExtra("title", title);
        i.putExtra("typeId", id);
        i.putExtra("keyTypeId", "TaskId");
        i.putExtra("keyUserId", "BlissNo");
        i.putExtra("keyTypeIdForList", "taskId");
        i.putExtra("keyUserIdForList", "");
        i.putExtra("keyComment", "Comment");
        i.putExtra("addurlInfo", "https://portal.example/pub/appApi/MyTaskComment.php");
        i.putExtra("listurlInfo", "https://portal.example/pub/appApi/getassigntaskcomment.php");
        startActivity(i);
    }


    public void changeTaskStatus(String type, String taskId, String title, int index) {
        // When offline, no dialog is shown, no request is sent and deleteIndex keeps its old
        // value.
        if (Utils.isOnline(getActivity())) {
            Map<String, String> Params;
            Params = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(getActivity(), title);
            Params.put("Id", taskId);
            Params.put("loginuserID", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            Params.put("status", type);
            // Remembers the row the status change applies to. The expired variant sends identical
            // parameters and differs only by request code, REQ_CHANGE_EXPIRED_STATUS instead of
            // REQ_CHANGE_TASK_STATUS.
            deleteIndex = index;
            makeRequest(Params, MyServiceRequests.REQ_CHANGE_TASK_STATUS, "https://portal.example/pub/appApi/Pendingtaskstatus.php");

        }
    }

    public void changeTaskStatusExpired(String type, String taskId, String title, int index) {
        if (Utils.isOnline(getActivity())) {
            Map<String, String> Params = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(getActivity(), title);
            Params.put("Id", taskId);
            Params.put("loginuserID", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            Params.put("status", type);
            deleteIndex = index;
            makeRequest(Params, MyServiceRequests.REQ_CHANGE_EXPIRED_STATUS, "https://portal.example/pub/appApi/Pendingtaskstatus.php");
        }
    }

    public void fetchVitalExtension() {
        // No progress dialog is opened here, so the hide in the callback acts on whatever mHud
        // last referred to.
        if (Utils.isOnline(getActivity())) {
            Map<String, String> Params = null;
            // No parameters are sent. This request is a GET, while the other requests are POSTs.
            MyServiceRequests.makingStringRequest(getActivity(), Params, this, Request.Method.GET, "https://portal.example/pub/appApi/getvitalextension.php", MyServiceRequests.REQ_GET_VITAL_EXTENSION);
        }
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // The picked date is formatted by Utils for display and written into entryDate.
        String date = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, getActivity());
        entryDate.setText(date);
    }

    public void selectFromTime() {
        // Picks the entry time, not the medication time. The result arrives in onTimeSelected.
        isMedTime = false;
        CustomTimePicker timePickerFragment = new CustomTimePicker(this, getActivity());
        Bundle args = new Bundle();
        timePickerFragment.setArguments(args);
        timePickerFragment.show(getActivity().getSupportFragmentManager(), "Time Picker with Theme");
    }

    /**
     * Reports that a care-resource video was viewed. No dialog is shown, and the response only
     * passes through the shared hide in onVolleyResultListener. cusId is sent as "taskid".
     */
    public void setCareResourceStatus(String flag, String cusId, String videoId) {
        if (Utils.isOnline(getActivity())) {
            Map<String, String> Params;
            Params = new HashMap<>();
            Params.put("loginperson", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            Params.put("videoid", videoId);
            Params.put("taskid", cusId);
            makeRequest(Params, MyServiceRequests.REQ_RESOURCE_VIEW_TATUS, "https://portal.example/pub/appApi/CareResourceview.php");

        }
    }

    public void openDetailDialog(TasksCareResources tasksCareResources) {
        // The viewed status is sent first but runs asynchronously, so the video dialog opens
        // without waiting for it.
        setCareResourceStatus("", tasksCareResources.getId(), tasksCareResources.getVideoID());
        MyDialog.showVideoDailog2(getActivity(), onEventThisListener, tasksCareResources);
    }

    public void getChildActivities(String parentId) {
        // Nothing is sent unless shownChild is true. The request goes through the overload that
        // checks connectivity and shows "Fetching..".
        if (shownChild) {
            Map<String, String> param = new HashMap<>();
            param.put("blissid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            param.put("Visitid", parentId);
            param.put("stage", "scheduled");
            param.put("app", "1");
            makeRequest("Fetching..", param, "https://portal.example/pub/datatableapi/ParentActivities.php", MyServiceRequests.REQ_ACTIVITY_CHILDREN);
        }
    }

    public void markShownChildStatus() {
        // Clears the flag, so getChildActivities sends nothing until the flag is set again.
        shownChild = false;

    }

    private void makeRequest(String loadingMsg, Map<String, String> params, String url, int reqCode) {
        // When offline, this returns without showing a dialog or sending anything.
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), loadingMsg);
            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, url, reqCode);
        }
    }

    public void initcall(ActivitiesData data) {
        // A null or empty verifyquest does nothing. Only "playbuttonwithlink" (any case) can start
        // a call; any other value shows a cannot-start toast.
        if (data.getVerifyquest() != null && !data.getVerifyquest().equalsIgnoreCase("")) {
            if (data.getVerifyquest().equalsIgnoreCase("playbuttonwithlink")) {
                // These fields are stored before any branch runs, because the settings callback
                // and the launched screens read them later.
                activeShiftId = data.getShift_Id();
                activeMeetingId = data.getInviteroomid();
                patientFname = data.getCustomer_Name();
                referencePatientId = data.getBliss_Customer_Number();
                activeActivityData = data;
                AddMeetingDataHolder.getInstance().setMeetingType(data.getActivityName());
                rowID = data.getId();
                // Three outcomes. A trimmed name of "Request medication" only shows a toast. A
                // consultation ID of "0" fetches country settings, and their callback opens the
                // steps screen. Any other ID opens VideoCallActivity with the session keys from
                // the activity.
                if (data.getActivityName().trim().equalsIgnoreCase("Request medication"))
                    Utils.showCustomToast(getString(R.string.web_proceed), getActivity());
                else if (data.getConsultationId().equals("0")) {
                    // The progress dialog opens only when mParam2 is null or empty. Otherwise the
                    // settings load without a visible dialog, though both settings callbacks still
                    // call hide.
                    if (mParam2 == null || mParam2.length() <= 0)
                        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.intialting_call));
                    new MyServiceRequests(this).fetchSettings(countryPrefrences.getCountryCode(), referencePatientId, getActivity());
                } else {
                    // This branch does not pass the activity object or the server addresses, only
                    // the session keys and the patient, row and shift IDs.
                    Intent i = new Intent(getActivity(), VideoCallActivity.class);
                    i.putExtra("api_key", data.getTokapiKey());
                    i.putExtra("session_id", data.getToksessionId());
                    i.putExtra("token", data.getToktoken1());
                    i.putExtra("patientId", referencePatientId);
                    i.putExtra("patientFName", patientFname);
                    i.putExtra("rowID", rowID);
                    i.putExtra("activeShiftId", activeShiftId);
                    startActivity(i);
                }
            } else {
                Utils.showCustomToast(getString(R.string.cannot_start_call), getActivity());
            }
        }
    }


    public boolean authenticate() {
        boolean checkAuth = false;
        InputStream is = null;
        try {
            is = getActivity().getAssets().open("iHealth_license.pem");
            // The buffer is sized from available() and filled by one read call before the license
            // bytes go to the iHealth SDK.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            checkAuth = iHealthDevicesManager.getInstance()
                    .sdkAuthWithLicense(buffer);
        } catch (IOException e) {
            // A missing or unreadable license asset makes the method return false, so requestData
            // shows the authentication-failed toast.
            e.printStackTrace();
        }
        return checkAuth;
    }

    @Override
    public void onEvent(int eventId) {

    }

    @Override
    public void onEvent(int eventId, Object object) {

    }

    @Override
    public void onSettingRecievedError(String message) {
        AppUtilities.hideProgressDialog(mHud);
        // The same detach check as in the success callback keeps getString from running without an
        // activity.
        if (getActivity() == null) return; // the user left the screen while this loaded
        Utils.showCustomToast(getString(R.string.cannot_start_call), getActivity());
    }

    @Override
    public void onTimeSelected(String time, String serverTime) {
        // The readable time goes into the visible field, and the server-format string is kept
        // separately for later requests.
        if (isMedTime) {
            medTime.setText(time);
            serverMedTime = serverTime;
        } else {
            entryTime.setText(time);
            serverStartTime = serverTime;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
