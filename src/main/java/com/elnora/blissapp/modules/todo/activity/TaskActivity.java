/*
 * Shows one category of the signed-in user's pending items, picked by the "key" launch extra, and
 * lets the user act on those items. onResume sends that key through callResultsOfActiveTab. From
 * there it either goes to a fragment in innerFragment or becomes a POST whose reply returns to
 * onVolleyResultListener. That method dispatches on the request tag and puts a fresh adapter on
 * the shared list. Vital tasks either open showDialog, a manual-entry form that posts one record
 * through addVitalValue, or hand off to a device screen when exactly one device is configured.
 * Other public methods change task status, open comments, attachments and video calls.
 */
package com.elnora.blissapp.modules.todo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.elnora.blissapp.modules.careResources.adapters.CareResourcesAdapter;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.meeting.fragments.MeetingListFragment;
import com.elnora.blissapp.modules.notifications.models.Medication;
import com.elnora.blissapp.modules.todo.adapters.SavedVitalDevicesAdapter;
import com.elnora.blissapp.modules.todo.adapters.TasksActivitiesAdapter;
import com.elnora.blissapp.modules.todo.adapters.TasksCareExchangeAdapter;
import com.elnora.blissapp.modules.todo.adapters.TasksCareRequestAdapter;
import com.elnora.blissapp.modules.todo.adapters.TasksReminderAdapter;
import com.elnora.blissapp.modules.todo.adapters.TasksToDoAdapter;
import com.elnora.blissapp.modules.todo.adapters.TasksVitalAdapter;
import com.elnora.blissapp.modules.todo.models.TasksCareExchange;
import com.elnora.blissapp.modules.todo.models.TasksCareResources;
import com.elnora.blissapp.modules.todo.models.TasksRequestCare;
import com.elnora.blissapp.modules.todo.models.TasksVitalsData;
import com.elnora.blissapp.modules.todo.models.ToDoPendingTask;
import com.elnora.blissapp.modules.todo.models.ToDoReminderTask;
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
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;
import com.yash.tongaonkar.multiselectspinner.MultiSelectSpinner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The activity is its own listener for the network replies, the date picker, the time picker,
 * adapter events and the country-settings fetch. Each request below passes this instance as the
 * callback, so each answer lands in one of the overridden methods of this same object. No other
 * object takes part in routing the replies.
 */
public class TaskActivity extends AppCompatActivity implements VolleyRequestCallBack, DatePickerDialog.OnDateSetListener, OnEventListener, OnCountrySettingEvent, TimeSelectedListener {

    /**
     * These values match the strings that the activities reply stores in currentlyShowing:
     * "pending" for the pending list and "Future" for the upcoming list. That string is handed to
     * TasksActivitiesAdapter together with key.
     */
    public static final String PENDING = "pending";
    public static final String UPCOMING = "Future";

    @BindView(R.id.vitalELID)
    SwipeMenuExpandableListView vitalELID;
    @BindView(R.id.innerFragment)
    FrameLayout innerFragment;
    @BindView(R.id.noResultsText)
    TextView noResultsText;
    /**
     * activeTabs is set once, in onCreate, to the key extra. The rows reply reads it to choose a
     * model class. It therefore has to name the same tab that callResultsOfActiveTab was given,
     * and every call in this class passes key, so the two agree.
     */
    String type = "", activeTabs = "";
    /**
     * True while the child-activities dialog from showChildren is open. getChildActivities sends
     * nothing while the flag is false. The dialog's close button clears it again through
     * markShownChildStatus.
     */
    boolean shownChild = false;
    private TasksActivitiesAdapter childListViewAdapter;
    private SwipeMenuExpandableListView childMeetingsList;
    private TasksVitalAdapter vitalListViewAdapter;
    /**
     * Only the vitals tab keeps its rows and adapter in fields. This lets the status-change
     * replies remove a row by deleteIndex and push the shortened list back to the same adapter.
     * Both fields stay null until a vitals rows reply has been shown.
     */
    private ArrayList<TasksVitalsData> vitalsList;
    /**
     * Task counts parsed from a counts reply. The field is null until such a reply arrives with
     * status 1. The Task-tab parts of both status-change replies read one counter from it and
     * lower that counter by one.
     */
    private PostLoginTasksResponse data;
    /**
     * Either PENDING or UPCOMING; set by the activities reply.
     */
    private String currentlyShowing = UPCOMING;
    /**
     * Entry time in server format. showDialog resets it to the current time on each call, and
     * onTimeSelected replaces it when the entry-time picker is used. addVitalValue joins it to the
     * entry date before the time-zone conversion.
     */
    private String serverStartTime = "";
    /**
     * Tells the shared onTimeSelected callback which field the picked time belongs to.
     * selectMedTime sets it to true and selectFromTime sets it to false, each just before showing
     * the picker.
     */
    private boolean isMedTime = false;

    /**
     * Medication time in server format, reset to now by showDialog and replaced by the
     * medication-time picker. The save passes it on only while the medTime field holds text.
     * addVitalValue puts it in the request only for Blood Sugar.
     */
    private String serverMedTime = "";
    /**
     * -1 means no row is waiting to be removed. Set by changeTaskStatus and
     * changeTaskStatusExpired, consumed and reset by their status-change replies.
     */
    private int deleteIndex = -1;

    ArrayList<String> keysArrray = new ArrayList<>();
    /**
     * The raw "response" object of the last successful counts reply, kept next to its parsed form
     * in data.
     */
    private JSONObject json;
    /**
     * The entry dialog built most recently by showDialog. A successful save reply and requestData
     * dismiss it through this field. Because each showDialog call replaces the field, an older
     * dialog can no longer be reached from here.
     */
    private Dialog dialog;
    private CountryPrefrences countryPrefrences;
    /**
     * These two fields are static, so the time fields of the latest dialog are shared by every
     * instance of this activity. onTimeSelected writes the picked display time into one of them.
     */
    static EditText entryTime;
    static EditText medTime;

    /**
     * Dialog widgets, looked up again on every showDialog call. They are null before the first
     * dialog is built. That matters because the vital-extension reply, sent from onResume as well,
     * writes into several of them.
     */
    EditText entryDate, heighft, heighinch, heightUnit, o2Edittext, other_med, other_dose;
    EditText edUnit1;
    TickSeekBar seek_bar;
    RadioButton proneRB, lyingOnsideRB, fastingRB, recentmealRB, aftermealRB, randommealRB;
    ImageView img_0, img_2, img_4, img_6, img_8, img_10;
    Spinner o2typeSpinner, painTypeSpinner, weigh_dialysisSpinner, bpSiteSpinner, temp_typeSpinner,
            temp_measureSpinner, weight_measureSpinner, height_measureSpinner;
    MultiSelectSpinner medSpinner;
    String[] medicineName;
    String[] medicineDose;

    LinearLayout linPainscale, emojitsLayout, numeric_layout, medicationLayout;
    LinearLayout lin_weight_dialysis, lin_bp_site, lin_temp_type, lin_temp_measure, lin_weight_measure,
            lin_height_measure, lin_o2_Type, blood_sugar_RadioBT;
    CardView Cardmedicine;
    CheckBox optionsSwitch;
    String title;
    int index;
    OnEventListener onEventThisListener;
    String key;
    String mParam1;
    String mParam2;
    /**
     * vital_ext holds the extension flag from the last vital-extension reply. The other strings
     * hold ids chosen in the dialog's option spinners. The spinner listeners write the ids and the
     * save button reads them. showDialog never clears them, so a value lasts until a listener
     * overwrites it.
     */
    String vital_ext = "", bpSiteValue = "", weightDiaID = "", tempTypeID = "", tempMeasureID = "";
    String weightmeasureValue = "", heightmeasureValue = "", o2Value = "", type_pain_scale = "",
            med_timeValue = "";
    /**
     * Call context that initcall captures and openVideoDirectly reads later. The country-settings
     * callback that sits between them carries no activity data of its own.
     */
    private String activeShiftId = "", activeMeetingId = "";
    private String referencePatientId = "", patientFname = "", rowID = "";
    /**
     * Latest progress HUD. onVolleyResultListener and onVolleyErrorListener both close whatever
     * this field holds before doing anything else.
     */
    private KProgressHUD mHud;
    private ActivitiesData activeActivityData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(TaskActivity.this);
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);

        // onCreate only reads the launch extras and builds the header. The first list load happens
        // in onResume, which runs after onCreate and again each time the user comes back to this
        // screen.
        Intent intent = getIntent();
        String headerTitle = intent.getStringExtra("title");
        mParam2 = intent.getStringExtra("mParam2");
        mParam1 = intent.getStringExtra("mParam1");
        key = intent.getStringExtra("key");
        index = intent.getIntExtra("index", 0);
        // key also becomes activeTabs, and the rows reply later compares activeTabs with fixed tab
        // names to pick the model type.
        keysArrray.add(key);
        activeTabs = key;
        // Stored so that openDetailDialog can hand this instance to the video dialog as its event
        // listener.
        onEventThisListener = this;
        countryPrefrences = new CountryPrefrences(this);
        setUpHeader(headerTitle);
    }

    /**********************************************************************************************/
    private void setUpHeader(String headerTitle) {

        TextView titleTxt = (TextView) findViewById(R.id.headerTitleTVID);
        titleTxt.setText(headerTitle);

        // The settings, reminder and menu icons of the shared header layout are hidden. Only the
        // back arrow is shown, and it leads to the same exit as the system back key.
        ImageView additionalButton = (ImageView) findViewById(R.id.setting);
        additionalButton.setVisibility(View.GONE);

        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView menuButton = (ImageView) findViewById(R.id.menu_bar);
        menuButton.setVisibility(View.GONE);

        ImageView backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {
        finish();

        // Called after finish() so that leaving this screen plays the slide-in and push-out
        // animation pair.
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**********************************************************************************************/
    // Calling webservice according to the tabs selected
    public void callResultsOfActiveTab(String active) {
        // The two fragment tabs are matched case-sensitively, while the two activity tabs use
        // equalsIgnoreCase. Example: "Vitals" reaches the last branch and sends a "data" request
        // with tab=Vitals. Its reply is parsed as vitals because activeTabs is also "Vitals".
        if (active.equals("UpcomingMeeting")) {
            // meetings open
            innerFragment.setVisibility(View.VISIBLE);
            vitalELID.setVisibility(View.GONE);
            addFragmentToLayout(MeetingListFragment.newInstance("TaskFragment", ""), "Upcoming Meeting");

        } else if (active.equals("CareCommunityRequest")) {
            // Care Community open list
            innerFragment.setVisibility(View.VISIBLE);
            vitalELID.setVisibility(View.GONE);
            addFragmentToLayout(CareCommunityFragment.newInstance("", "TaskFragment"), "Care Community Requests");

        } else {
            innerFragment.setVisibility(View.GONE);
            vitalELID.setVisibility(View.VISIBLE);
            if (active.equalsIgnoreCase("UpcomingActivity")) {
                fetchUpcomingActivity(getString(R.string.fetching_activity));
            } else if (active.equalsIgnoreCase("PendingActivity")) {
                fetchPendingActivity(getString(R.string.fetching_activity));
            } else {
                // Any other tab name is sent as-is as "tab" and comes back as that tab's rows.
                loadPendingTasksData("data", active);
            }
        }
    }

    /**********************************************************************************************/
    private void loadPendingTasks() {
        loadPendingTasksData("count", "");
    }

    /**********************************************************************************************/
    private void loadPendingTasksData(String type, String tab) {
        // A HUD still open from an earlier request is closed first, because mHud can track only
        // one. When the device is offline nothing is sent and no new HUD appears, so the current
        // list stays as it was.
        AppUtilities.hideProgressDialog(mHud);
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(TaskActivity.this, getString(R.string.loading_data));
            Map<String, String> maps = new HashMap<>();
            maps.put("user", MySharedPreference.getPreferences(this, "USER_ID"));
            maps.put("category", MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY"));
            maps.put("type", "api");
            // The tag picked below decides which reply branch parses the answer; the datattype
            // value only goes to the server. callResultsOfActiveTab always passes "data" together
            // with a tab name.
            maps.put("datattype", type);
            maps.put("version2", "1");
            // A non-empty tab asks for that tab's rows. An empty tab asks for the counts.
            int num;
            if (tab.length() > 0) {
                maps.put("tab", tab);
                num = MyServiceRequests.REQ_POST_LOGIN_PENDING_DATA;
            } else {
                num = MyServiceRequests.REQ_GET_ALL_PENDING_TASKS;
            }
            maps.put("app", "1");
            // Sent through the overload that neither checks connectivity nor shows its own HUD.
            // Both were already handled at the top of this method.
            makeRequest(maps, num, "https://portal.example/pub/php/getrequeststatus.php");
        }
    }

    public void fetchPendingActivity(String message) {
        if (Utils.isOnline(this)) {
            Map<String, String> maps = new HashMap<>();
            maps.put("blissid", MySharedPreference.getPreferences(this, "USER_ID"));
            maps.put("category", "pending");

            // Customers are sent under CustomerId and every other category under CaregiverId, both
            // with the same user id. page is fixed at 1, so only the first page of pending
            // activities is requested.
            if (MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
                maps.put("CustomerId", MySharedPreference.getPreferences(this, "USER_ID"));
            } else {
                maps.put("CaregiverId", MySharedPreference.getPreferences(this, "USER_ID"));
            }

            maps.put("page", "1");
            maps.put("app", "1");
            // The reply comes back tagged REQ_FETCH_ACTIVITIES, the same tag the upcoming fetch
            // uses. The reply branch tells the two apart by activeTabs, not by which endpoint
            // answered.
            buildData(maps, "https://portal.example/pub/datatableapi/AddActivitiesP.php", getString(R.string.fetching_pending));
        }
    }

    /**********************************************************************************************/
    // Function to fetch actviivity data
    private void buildData(Map<String, String> maps, String url, String message) {
        // The reply is handled by showActivitiesResults through its branch in
        // onVolleyResultListener.
        makeRequest(message, maps, url, MyServiceRequests.REQ_FETCH_ACTIVITIES);
    }

    /**********************************************************************************************/
    // Make Future meeting request post call
    private void makeRequest(Map<String, String> maps, int tag, String url) {
        // This overload neither checks connectivity nor shows a HUD, so callers that need either
        // handle it themselves. The four-argument overload further down does both.
        MyServiceRequests.makingStringRequest(this, maps, this, Request.Method.POST, url, tag);
    }

    public void fetchUpcomingActivity(String message) {
        if (Utils.isOnline(this)) {
            Map<String, String> maps = new HashMap<>();
            maps.put("blissid", MySharedPreference.getPreferences(this, "USER_ID"));
            // Differs from fetchPendingActivity only in asking by stage=scheduled instead of
            // category=pending and in its endpoint. The customer or caregiver key and page 1 are
            // handled the same way.
            maps.put("stage", "scheduled");

            if (MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
                maps.put("CustomerId", MySharedPreference.getPreferences(this, "USER_ID"));
            } else {
                maps.put("CaregiverId", MySharedPreference.getPreferences(this, "USER_ID"));
            }

            maps.put("page", "1");
            maps.put("app", "1");
            buildData(maps, "https://portal.example/pub/datatableapi/AddActivities.php", getString(R.string.fetching_upcoming));
        }
    }

    /**
     * Commits after a 200 ms delay on the calling thread's looper. commitAllowingStateLoss avoids
     * the IllegalStateException that commit() throws if state was saved during the delay. Because
     * this uses replace, each call swaps out the fragment already in innerFragment.
     */
    private void addFragmentToLayout(final Fragment fragment, final String fragTag) {

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.innerFragment, fragment, fragTag); // replace the fragment
                fragmentTransaction.commitAllowingStateLoss();
            }
        }, 200L);
    }

    @Override
    public void onVolleyResultListener(Object response, int tag) {
        // Every reply closes the HUD first, whatever its tag. Tags with no branch below end here
        // after that step; these include the syncWithAthena request and the resource-view status
        // request.
        AppUtilities.hideProgressDialog(mHud);
        // The counts reply carries the task counts that the status-change handlers decrement later.
        if (tag == MyServiceRequests.REQ_GET_ALL_PENDING_TASKS) {

            Gson gson = new Gson();
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                int workingStatus = jsonObject.getInt("status");

                // Status 1 stores the counts and hides the no-results text. Any other status, or a
                // reply that fails to parse, shows that text and installs an empty vitals adapter.
                // That clears whatever rows the list was showing.
                if (workingStatus == 1) {
                    noResultsText.setVisibility(View.GONE);
                    json = jsonObject.getJSONObject("response");
                    data = gson.fromJson(json.toString(), PostLoginTasksResponse.class);

                } else {
                    noResultsText.setVisibility(View.VISIBLE);
                    ArrayList<TasksVitalsData> vitalsList = new ArrayList<>();
                    TasksVitalAdapter emptyAdapter = new TasksVitalAdapter(TaskActivity.this, vitalsList, this);
                    vitalELID.setAdapter(emptyAdapter);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                noResultsText.setVisibility(View.VISIBLE);
                ArrayList<TasksVitalsData> vitalsList = new ArrayList<>();
                TasksVitalAdapter emptyAdapter = new TasksVitalAdapter(TaskActivity.this, vitalsList, this);
                vitalELID.setAdapter(emptyAdapter);
            }
        } else if (tag == MyServiceRequests.REQ_POST_LOGIN_PENDING_DATA) {

            // This reply holds the rows of the active tab. activeTabs picks the model type. A
            // non-success status leaves the current list untouched.
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                int workingStatus = jsonObject.getInt("status");

                if (workingStatus == 1) {
                    JSONArray jsonObjectRes = jsonObject.getJSONArray("response");
                    Gson gson = new Gson();

                    // Each tab has its own model array and its own show method. Each show method
                    // installs a new adapter, so the rows of the previous reply are dropped. A tab
                    // name not listed here parses nothing and leaves the list as it is.
                    if (activeTabs.equals("Vitals")) {
                        TasksVitalsData[] vitalList = gson.fromJson(jsonObjectRes.toString(), TasksVitalsData[].class);
                        showVitalResults(vitalList);

                    } else if (activeTabs.equals("CareResources")) {
                        TasksCareResources[] careResources = gson.fromJson(jsonObjectRes.toString(), TasksCareResources[].class);
                        showCareResourcelResults(careResources);

                    } else if (activeTabs.equals("Task")) {

                        ToDoPendingTask[] tasks = gson.fromJson(jsonObjectRes.toString(), ToDoPendingTask[].class);
                        showTasksResults(tasks);

                    } else if (activeTabs.equals("Reminder")) {
                        ToDoReminderTask[] tasks = gson.fromJson(jsonObjectRes.toString(), ToDoReminderTask[].class);
                        showReminderResults(tasks);

                    } else if (activeTabs.equals("CareExchange")) {
                        TasksCareExchange[] tasks = gson.fromJson(jsonObjectRes.toString(), TasksCareExchange[].class);
                        showCareExchangeResults(tasks);

                    } else if (activeTabs.equals("RequestCare")) {
                        TasksRequestCare[] tasks = gson.fromJson(jsonObjectRes.toString(), TasksRequestCare[].class);
                        showRequestCareResults(tasks);

                    } else if (activeTabs.equals("CareCommunityRequest")) {

                        // Nothing to do now
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (tag == MyServiceRequests.REQ_CHANGE_TASK_STATUS) {
            try {
                JSONObject jsonObject1 = new JSONObject(response.toString());
                int workingStatus = jsonObject1.getInt("status");

                // Only status 1 changes anything. For any other status, or a reply that fails to
                // parse, the rows stay as they are and deleteIndex keeps the position it was
                // given.
                if (workingStatus == 1) {

                    // remove from list
                    if (deleteIndex != -1) {

                        // On the vitals tab the row at deleteIndex is removed locally and the
                        // adapter gets the shortened list. Only then is the tab fetched again.
                        // Example: with deleteIndex 2 the third row disappears at once, and the
                        // refetch later replaces the whole list.
                        if (activeTabs.equals("Vitals")) {
                            vitalsList.remove(deleteIndex);
                            deleteIndex = -1;
                            vitalListViewAdapter.updateList(vitalsList);
                        }

                        callResultsOfActiveTab(key);
                    }
                    if (deleteIndex != -1) {

                        if (activeTabs.equals("Task")) {
                            if (vitalsList != null) {
                                vitalsList.remove(deleteIndex);
                                vitalListViewAdapter.updateList(vitalsList);
                            }
                            deleteIndex = -1;

                            // This reads counts that only the counts reply stores in data. If none
                            // has arrived, data is null, and the exception ends in the catch
                            // below.
                            int count = data.getVitals().getCountexpire();
                            count--;
                            data.getVitals().setCountexpire(count);
                        }

                        callResultsOfActiveTab(key);
                    } else {
                        callResultsOfActiveTab(key);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (tag == MyServiceRequests.REQ_CHANGE_EXPIRED_STATUS) {
            try {
                JSONObject jsonObject1 = new JSONObject(response.toString());
                int workingStatus = jsonObject1.getInt("status");

                // Follows the same steps as the task-status reply above, for requests sent by
                // changeTaskStatusExpired. The one difference is that the Task-tab block here ends
                // without another refetch.
                if (workingStatus == 1) {

                    // remove from list
                    if (deleteIndex != -1) {

                        if (activeTabs.equals("Vitals")) {
                            vitalsList.remove(deleteIndex);
                            deleteIndex = -1;
                            vitalListViewAdapter.updateList(vitalsList);
                        }

                        callResultsOfActiveTab(key);
                    }
                    if (deleteIndex != -1) {

                        if (activeTabs.equals("Task")) {
                            vitalsList.remove(deleteIndex);
                            deleteIndex = -1;
                            vitalListViewAdapter.updateList(vitalsList);

                            int count = data.getVitals().getCountexpire();
                            count--;
                            data.getVitals().setCountexpire(count);
                        }

                    } else {
                        callResultsOfActiveTab(key);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (tag == MyServiceRequests.REQ_MEDICATION_NOTIFICATION) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                String status = jsonObject.getString("status");
                // This reply marks success with the string "success" in status. The other replies
                // use the number 1.
                if (status.equalsIgnoreCase("success")) {
                    JSONArray medicationArray = jsonObject.getJSONArray("data");
                    List<Medication> medicationModelClassList = new ArrayList<>();
                    for (int i = 0; i < medicationArray.length(); i++) {
                        Medication model;
                        model = new Medication();
                        JSONObject medicationObject = medicationArray.getJSONObject(i);
                        String medicationID = medicationObject.getString("id");

                        String medicationName = medicationObject.getString("label");
                        model.setMedicationID(medicationID);
                        model.setMedicationName(medicationName);
                        if (type.equalsIgnoreCase("all")) {
                            model.setCBSelected(true);
                        } else if (type.equalsIgnoreCase("few")) {
                            model.setCBSelected(false);
                        }
                        medicationModelClassList.add(model);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag == MyServiceRequests.REQ_ADD_VITALS_DATA) {
            try {
                JSONObject jsonObject1 = new JSONObject(response.toString());
                int workingStatus = jsonObject1.getInt("status");

                if (workingStatus == 1) {

                    // The dialog is dismissed only after the server accepts the record. For any
                    // other status it stays open with the values already entered, so the user can
                    // press save again.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The push from syncWithAthena is sent only when this access preference holds
                    // "1". Its reply tag has no branch in this method.
                    String athenaPermission = MySharedPreference.getPreferences(this, "ATHENA_ACCESS");
                    if (athenaPermission.equals("1")) {
                        syncWithAthena();
                    }

                    // Refetches the tab so that the list shows the server state after the save.
                    callResultsOfActiveTab(key);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (tag == MyServiceRequests.REQ_FETCH_ACTIVITIES) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                int workingStatus = jsonObject.getInt("status");

                if (workingStatus == 1) {
                    JSONArray jsonObjectRes = jsonObject.getJSONArray("response");
                    Gson gson = new Gson();

                    currentlyShowing = "pending";
                    if (activeTabs.equals("UpcomingActivity")) {
                        currentlyShowing = "Future";
                    }

                    // The string chosen above goes to the adapter built here. Through
                    // currentlyShowing it also reaches the child list that showChildren builds
                    // later.
                    ActivitiesData[] newlist = gson.fromJson(jsonObjectRes.toString(), ActivitiesData[].class);
                    showActivitiesResults(newlist, currentlyShowing);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (tag == MyServiceRequests.REQ_GET_VITAL_EXTENSION) {
            try {
                JSONObject jsonObject1 = new JSONObject(response.toString());
                int workingStatus = jsonObject1.getInt("status");

                if (workingStatus == 1) {
                    JSONObject jsonResponse = jsonObject1.getJSONObject("response");
                    vital_ext = jsonResponse.getString("vital_ext");
                    // A vital_ext of "1" turns on the extended options, and each option list below
                    // is rebuilt from this reply. Any other value hides the extended sections
                    // instead.
                    if (vital_ext.equalsIgnoreCase("1")) {
                        proneRB.setVisibility(View.VISIBLE);
                        lyingOnsideRB.setVisibility(View.VISIBLE);

                        // This local JSONObject shadows the data field, which holds the task
                        // counts. Assignments here do not touch that field.
                        JSONObject data = jsonResponse.getJSONObject("data");
                        JSONArray weight_pre_post_array = data.getJSONArray("weight_pre_post");
                        JSONArray allergy_severity_array = data.getJSONArray("allergy_severity");
                        final JSONArray bp_site_array = data.getJSONArray("bp_site");
                        JSONArray temp_mesurement_array = data.getJSONArray("temprature_mesurement");
                        JSONArray tempt_type_array = data.getJSONArray("temprature_type");
                        JSONArray weight_mesurement_array = data.getJSONArray("weight_mesurement");
                        JSONArray height_mesurement_array = data.getJSONArray("height_mesurement");
                        JSONArray o2Sat_array = data.getJSONArray("o2saturationAirType");
                        JSONArray painScale_array = data.getJSONArray("type_of_pain_scale");

                        // Names and ids are filled in parallel, index for index, so a listener can
                        // map the selected position straight to an id. Slot 0 holds a placeholder
                        // with an empty id, so leaving it selected sends an empty string. The
                        // placeholder shifts each server entry up by one slot.
                        int length = weight_pre_post_array.length();
                        final String[] postName = new String[length + 1];
                        final String[] postId = new String[length + 1];
                        postName[0] = "Select Weight taken";
                        postId[0] = "";
                        for (int i = 0; i < length; i++) {
                            JSONObject object = weight_pre_post_array.getJSONObject(i);
                            String unitID = object.getString("id");
                            String name = object.getString("label");
                            postName[i + 1] = name;
                            postId[i + 1] = unitID;
                        }
                        ArrayAdapter<String> PostPrearrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_items,
                                postName);
                        PostPrearrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        weigh_dialysisSpinner.setAdapter(PostPrearrayAdapter);
                        weigh_dialysisSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                                weightDiaID = postId[pos];
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        length = allergy_severity_array.length();
                        String[] severityName = new String[length + 1];
                        String[] severityId = new String[length + 1];
                        severityName[0] = "Select";
                        severityId[0] = "";
                        for (int i = 0; i < length; i++) {
                            JSONObject object = allergy_severity_array.getJSONObject(i);
                            String unitID = object.getString("id");
                            String name = object.getString("label");
                            severityName[i + 1] = name;
                            severityId[i + 1] = unitID;
                        }
                        ArrayAdapter<String> VeryMildarrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_items,
                                severityName);
                        VeryMildarrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        bpSiteSpinner.setAdapter(VeryMildarrayAdapter);

                        // The same placeholder layout, written with a shifted loop: length is
                        // raised by one first, and server entry i-1 lands in slot i. Example: with
                        // two server sites, slots 1 and 2 hold them, and selecting slot 2 stores
                        // the second site's id in bpSiteValue.
                        length = bp_site_array.length();
                        length = length + 1;
                        final String[] bp_siteName = new String[length];
                        final String[] bp_siteID = new String[length];
                        bp_siteName[0] = "Select BP Site";
                        bp_siteID[0] = "";
                        for (int i = 1; i < length; i++) {
                            JSONObject object = bp_site_array.getJSONObject(i - 1);
                            String unitID = object.getString("id");
                            String name = object.getString("label");
                            bp_siteName[i] = name;
                            bp_siteID[i] = unitID;
                        }
                        ArrayAdapter<String> bpArray = new ArrayAdapter<>(this, R.layout.spinner_items, bp_siteName);
                        bpArray.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        bpSiteSpinner.setAdapter(bpArray);
                        bpSiteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                                bpSiteValue = bp_siteID[pos];
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        // The temperature, weight and height unit lists have no placeholder. The
                        // first server unit sits at position 0, and that unit's id is what the
                        // field holds once the spinner reports its first selection.
                        int length4 = temp_mesurement_array.length();
                        final String[] temp_measurement_name = new String[length4];
                        final String[] temp_measurementID = new String[length4];
                        for (int i = 0; i < length4; i++) {
                            JSONObject object = temp_mesurement_array.getJSONObject(i);
                            String unitID = object.getString("id");
                            String name = object.getString("label");
                            temp_measurement_name[i] = name;
                            temp_measurementID[i] = unitID;
                        }
                        ArrayAdapter<String> tempMeasureArray = new ArrayAdapter<>(this, R.layout.spinner_items,
                                temp_measurement_name);
                        tempMeasureArray.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        temp_measureSpinner.setAdapter(tempMeasureArray);
                        temp_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                tempMeasureID = temp_measurementID[pos];

                                // The hint of the shared first value field follows the chosen
                                // unit. Only a label equal to "F", in either case, gives the F
                                // hint; every other label gives C.
                                if (temp_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("F")) {
                                    edUnit1.setHint("F");
                                } else {
                                    edUnit1.setHint("C");
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        int length5 = tempt_type_array.length();
                        length5 = length5 + 1;
                        final String[] temp_site_name = new String[length5];
                        final String[] temptypeID = new String[length5];
                        temp_site_name[0] = "Select Temperature Site";
                        temptypeID[0] = "";

                        for (int i = 1; i < length5; i++) {
                            JSONObject object = tempt_type_array.getJSONObject(i - 1);
                            String unitID = object.getString("id");
                            String name = object.getString("label");
                            temp_site_name[i] = name;
                            temptypeID[i] = unitID;
                        }
                        ArrayAdapter<String> tempSiteArray = new ArrayAdapter<>(this, R.layout.spinner_items,
                                temp_site_name);
                        tempSiteArray.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        temp_typeSpinner.setAdapter(tempSiteArray);
                        temp_typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                tempTypeID = temptypeID[pos];
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        int length3 = weight_mesurement_array.length();
                        final String[] weight_measurement_name = new String[length3];
                        final String[] weightmeasureID = new String[length3];
                        for (int i = 0; i < length3; i++) {
                            JSONObject object = weight_mesurement_array.getJSONObject(i);
                            String unitID = object.getString("id");
                            String name = object.getString("label");
                            weight_measurement_name[i] = name;
                            weightmeasureID[i] = unitID;
                        }
                        ArrayAdapter<String> measureArray = new ArrayAdapter<>(this, R.layout.spinner_items,
                                weight_measurement_name);
                        measureArray.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        weight_measureSpinner.setAdapter(measureArray);
                        weight_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                weightmeasureValue = weightmeasureID[pos];

                                // Only the four listed labels change the hint. Any other unit
                                // label leaves the previous hint in place.
                                if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("lbs")) {
                                    edUnit1.setHint("Lbs");
                                } else if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("g")) {
                                    edUnit1.setHint("g");
                                } else if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("kg")) {
                                    edUnit1.setHint("kg");
                                } else if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("oz")) {
                                    edUnit1.setHint("oz");
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        int height_length = height_mesurement_array.length();
                        final String[] height_measurement_name = new String[height_length];
                        final String[] heightmeasureID = new String[height_length];
                        for (int i = 0; i < height_length; i++) {
                            JSONObject object = height_mesurement_array.getJSONObject(i);
                            String unitID = object.getString("id");
                            String name = object.getString("label");
                            height_measurement_name[i] = name;
                            heightmeasureID[i] = unitID;
                        }
                        ArrayAdapter<String> height_measureArray = new ArrayAdapter<>(this, R.layout.spinner_items,
                                height_measurement_name);
                        height_measureArray.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        height_measureSpinner.setAdapter(height_measureArray);
                        height_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                heightmeasureValue = heightmeasureID[pos];

                                // "ft inch" splits height into a feet field and an inch field, and
                                // any other unit uses the single height field. The save sends all
                                // three fields either way, so hidden fields go out with whatever
                                // text they hold.
                                if (height_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("ft inch")) {
                                    heighft.setVisibility(View.VISIBLE);
                                    heighinch.setVisibility(View.VISIBLE);
                                    heightUnit.setVisibility(View.GONE);

                                } else {
                                    heightUnit.setVisibility(View.VISIBLE);
                                    heighft.setVisibility(View.GONE);
                                    heighinch.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        int int_length = o2Sat_array.length();
                        int_length = int_length + 1;
                        String[] o2type_name = new String[int_length];
                        String[] o2type_id = new String[int_length];
                        o2type_name[0] = "Select O2Sat taken under";
                        o2type_id[0] = "";

                        for (int i = 1; i < int_length; i++) {
                            JSONObject object = o2Sat_array.getJSONObject(i - 1);
                            String unitID = object.getString("id");
                            String name = object.getString("label");
                            o2type_name[i] = name;
                            o2type_id[i] = unitID;
                        }
                        ArrayAdapter<String> o2TypeArray = new ArrayAdapter<>(this, R.layout.spinner_items,
                                o2type_name);
                        o2TypeArray.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        o2typeSpinner.setAdapter(o2TypeArray);
                        o2typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                o2Value = o2type_id[pos];

                                // The amount field is shown only for the two oxygen labels. For
                                // other choices it is hidden, but the save still sends its text as
                                // o2_sat_amount_unit.
                                if (o2typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Oxygen")
                                        || o2typeSpinner.getSelectedItem().toString()
                                        .equalsIgnoreCase("Ambulating with Oxygen")) {
                                    o2Edittext.setVisibility(View.VISIBLE);
                                } else {
                                    o2Edittext.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        int pain_length = painScale_array.length();
                        pain_length = pain_length + 1;
                        String[] painScale_name = new String[pain_length];
                        String[] painScaleID = new String[pain_length];
                        painScale_name[0] = "Select Pain Scale Type";
                        painScaleID[0] = "";
                        for (int i = 1; i < pain_length; i++) {
                            JSONObject object = painScale_array.getJSONObject(i - 1);
                            String unitID = object.getString("id");
                            String name = object.getString("label");
                            painScale_name[i] = name;
                            painScaleID[i] = unitID;
                        }
                        ArrayAdapter<String> painScaleArray = new ArrayAdapter<>(this, R.layout.spinner_items,
                                painScale_name);
                        painScaleArray.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        painTypeSpinner.setAdapter(painScaleArray);
                        painTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                type_pain_scale = painScaleID[pos];
                                // Face scale shows the emoji row and Numeric scale shows the
                                // numeric layout. Any other label, including the placeholder,
                                // leaves both visibilities unchanged.
                                if (painTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Face scale")) {
                                    numeric_layout.setVisibility(View.GONE);
                                    emojitsLayout.setVisibility(View.VISIBLE);
                                } else if (painTypeSpinner.getSelectedItem().toString()
                                        .equalsIgnoreCase("Numeric scale")) {
                                    numeric_layout.setVisibility(View.VISIBLE);
                                    emojitsLayout.setVisibility(View.GONE);

                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } else {
                        // Without the extension these sections are hidden even if showDialog made
                        // one of them visible for the current title. Only the basic value fields
                        // remain.
                        lin_weight_dialysis.setVisibility(View.GONE);
                        lin_bp_site.setVisibility(View.GONE);
                        lin_temp_type.setVisibility(View.GONE);
                        lin_temp_measure.setVisibility(View.GONE);
                        lin_weight_measure.setVisibility(View.GONE);
                        lin_height_measure.setVisibility(View.GONE);
                        proneRB.setVisibility(View.GONE);
                        lyingOnsideRB.setVisibility(View.GONE);
                        blood_sugar_RadioBT.setVisibility(View.GONE);
                        lin_o2_Type.setVisibility(View.GONE);
                        emojitsLayout.setVisibility(View.GONE);
                        numeric_layout.setVisibility(View.GONE);
                        linPainscale.setVisibility(View.GONE);
                        Cardmedicine.setVisibility(View.GONE);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (tag == MyServiceRequests.REQ_GET_CURRENT_MEDICATION_LIST) {
            try {
                JSONObject jsonObject1 = new JSONObject(response.toString());
                int workingStatus = jsonObject1.getInt("status");

                if (workingStatus == 1) {
                    // Name, dose and label arrays are rebuilt in the order of the server result,
                    // which is also the order the multi-select shows. Example: a row with name
                    // DrugA and dose 10mg appears as DrugA(10mg). Selecting it makes the save read
                    // medicineName and medicineDose at that same index.
                    JSONArray newlist1 = jsonObject1.getJSONArray("result");

                    Gson gson1 = new Gson();
                    com.elnora.blissapp.modules.medication.models.Medication[] medicationList = gson1.fromJson(newlist1.toString(),
                            com.elnora.blissapp.modules.medication.models.Medication[].class);

                    List<com.elnora.blissapp.modules.medication.models.Medication> medicationArray = new ArrayList<>();
                    for (com.elnora.blissapp.modules.medication.models.Medication str : medicationList) {
                        medicationArray.add(str);
                    }

                    int listSize = medicationArray.size();

                    // Config to the Multiselect dialog
                    medicineName = new String[listSize];
                    medicineDose = new String[listSize];
                    String[] medSpinnerName = new String[listSize];

                    for (int i = 0; i < listSize; i++) {

                        String medName = medicationArray.get(i).getMedicationName();
                        String medDose = medicationArray.get(i).getMedicationDoseAmount();
                        medicineName[i] = medName;
                        medicineDose[i] = medDose;
                        medSpinnerName[i] = medicineName[i] + "(" + medicineDose[i] + ")";
                    }
                    medSpinner.setItems(medSpinnerName);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**********************************************************************************************/
    private void syncWithAthena() {

        if (Utils.isOnline(TaskActivity.this)) {

            Map<String, String> fields = new HashMap<>();

            fields.put("athenaapi", "immidvitalpush");
            fields.put("loginid", MySharedPreference.getPreferences(TaskActivity.this, "USER_ID"));
            fields.put("patientid", MySharedPreference.getPreferences(TaskActivity.this, "USER_ID"));

            makeRequest(fields, MyServiceRequests.REQ_ATHENA_CALLBACK, "https://portal.example/pub/php/athenaapi.php");
        }
    }

    /**********************************************************************************************/
    private void showRequestCareResults(TasksRequestCare[] tasks) {

        // Each show method copies the parsed array into a fresh list and puts a new adapter on the
        // shared list view. Only the latest reply's rows are shown, and row edits are not carried
        // over.
        List<TasksRequestCare> vitalsList = new ArrayList<>();
        for (TasksRequestCare str : tasks) {

            vitalsList.add(str);
        }

        TasksCareRequestAdapter vitalListViewAdapter = new TasksCareRequestAdapter(this, vitalsList, this);
        vitalELID.setAdapter(vitalListViewAdapter);
    }

    private void showCareExchangeResults(TasksCareExchange[] tasks) {

        List<TasksCareExchange> vitalsList = new ArrayList<>();
        for (TasksCareExchange str : tasks) {

            vitalsList.add(str);
        }

        TasksCareExchangeAdapter vitalListViewAdapter = new TasksCareExchangeAdapter(this, vitalsList, this);
        vitalELID.setAdapter(vitalListViewAdapter);
    }

    private void showActivitiesResults(ActivitiesData[] tasks, String active) {

        List<ActivitiesData> vitalsList = new ArrayList<>();
        for (ActivitiesData str : tasks) {
            vitalsList.add(str);
        }

        // The adapter receives currentlyShowing as active, plus the tab name and this activity as
        // its listener. The same three values are reused for the child list in showChildren.
        TasksActivitiesAdapter activitiesAdapter = new TasksActivitiesAdapter(this, vitalsList, this, active, key);
        vitalELID.setAdapter(activitiesAdapter);
    }

    private void showReminderResults(ToDoReminderTask[] tasks) {

        List<ToDoReminderTask> vitalsList = new ArrayList<>();
        for (ToDoReminderTask str : tasks) {

            vitalsList.add(str);
        }

        TasksReminderAdapter vitalListViewAdapter = new TasksReminderAdapter(this, vitalsList, this);
        vitalELID.setAdapter(vitalListViewAdapter);
    }

    private void showVitalResults(TasksVitalsData[] tasks) {

        // Kept in fields rather than locals so that the status-change replies can edit this exact
        // list and adapter.
        vitalsList = new ArrayList<>();
        for (TasksVitalsData str : tasks) {
            vitalsList.add(str);
        }

        vitalListViewAdapter = new TasksVitalAdapter(this, vitalsList, this);
        vitalELID.setAdapter(vitalListViewAdapter);
    }

    private void showCareResourcelResults(TasksCareResources[] tasks) {

        List<TasksCareResources> vitalsList = new ArrayList<>();
        for (TasksCareResources str : tasks) {
            vitalsList.add(str);
        }

        CareResourcesAdapter vitalListViewAdapter = new CareResourcesAdapter(this, vitalsList, false, null, null, this);
        vitalELID.setAdapter(vitalListViewAdapter);
    }

    private void showTasksResults(ToDoPendingTask[] tasks) {

        List<ToDoPendingTask> vitalsList = new ArrayList<>();
        for (ToDoPendingTask str : tasks) {

            vitalsList.add(str);
        }

        TasksToDoAdapter vitalListViewAdapter = new TasksToDoAdapter(this, vitalsList, this);
        vitalELID.setAdapter(vitalListViewAdapter);
    }

    /**********************************************************************************************/
    // Function to fetch the extended vital options
    public void fetchVitalExtension() {

        if (Utils.isOnline(this)) {
            // A GET request with no parameters and no HUD. Its reply fills the dialog's option
            // spinners, so it is sent from onResume and again each time showDialog opens.
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET,
                    "https://portal.example/pub/appApi/getvitalextension.php", MyServiceRequests.REQ_GET_VITAL_EXTENSION);
        }
    }

    /**
     * The user's ID goes into the query string. The reply fills the medication multi-select.
     */
    public void listCurrentMedData(String message) {

        if (Utils.isOnline(TaskActivity.this)) {

            mHud = AppUtilities.showProgressDialog(TaskActivity.this, message);

            // The reply, tagged REQ_GET_CURRENT_MEDICATION_LIST, rebuilds medicineName and
            // medicineDose and the multi-select items. The save button indexes into those arrays.
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.POST,
                    "https://portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?medcurrent=" + MySharedPreference.getPreferences(TaskActivity.this, "USER_ID"), MyServiceRequests.REQ_GET_CURRENT_MEDICATION_LIST);
        }
    }

    /**********************************************************************************************/
    public void showDialog(final Activity activity, final String title, final int num,
                           final boolean medication, final String unit1, final String unit2, final String keyUnit1,
                           final String keyUnit2, final String taskid, final ArrayList<VitalDeviceConfig> configList) {

        // Each call builds a new dialog and points the shared widget fields at its views. Replies
        // and listeners that go through those fields therefore act on the latest dialog only.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be dismissed by back or an outside touch. Only closeDialog or a
        // successful save dismisses it.
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.add_vitals_dialog);

        // Both option requests are sent before the widgets below are looked up. Their replies
        // arrive later through onVolleyResultListener and write into the fields assigned in the
        // rest of this method.
        fetchVitalExtension();
        listCurrentMedData(getString(R.string.fetching_data));

        TextView titleTxt = (TextView) dialog.findViewById(R.id.title);
        titleTxt.setText(title);

        entryDate = (EditText) dialog.findViewById(R.id.entryDate);
        entryTime = (EditText) dialog.findViewById(R.id.entryTime);
        // The source and via spinners stay local. The save reads their positions and uses them to
        // index the same AppUtilities arrays that fill their adapters further down.
        final Spinner entrySourceSpinner = (Spinner) dialog.findViewById(R.id.entrySource);
        final Spinner entryViaSpinner = (Spinner) dialog.findViewById(R.id.entryVia);
        edUnit1 = (EditText) dialog.findViewById(R.id.entryUnit1);
        final EditText edUnit2 = (EditText) dialog.findViewById(R.id.entryUnit2);
        final RadioButton restingRB = (RadioButton) dialog.findViewById(R.id.restingRB);
        final RadioButton activityRB = (RadioButton) dialog.findViewById(R.id.activityRB);
        final RadioButton sittingRB = (RadioButton) dialog.findViewById(R.id.sittingRB);
        final RadioButton standingRB = (RadioButton) dialog.findViewById(R.id.standingRB);
        final RadioButton supineRB = (RadioButton) dialog.findViewById(R.id.supineRB);

        final LinearLayout optionalLayout = (LinearLayout) dialog.findViewById(R.id.optionalLayout);
        lin_weight_dialysis = dialog.findViewById(R.id.lin_weight_dialysis);
        lin_bp_site = dialog.findViewById(R.id.lin_bp_site);
        lin_temp_type = dialog.findViewById(R.id.lin_temp_type);
        lin_temp_measure = dialog.findViewById(R.id.lin_temp_measure);
        lin_height_measure = dialog.findViewById(R.id.lin_height_measure);
        lin_weight_measure = dialog.findViewById(R.id.lin_weight_measure);
        blood_sugar_RadioBT = dialog.findViewById(R.id.blood_sugar_RadioBT);
        o2typeSpinner = (Spinner) dialog.findViewById(R.id.o2typeSpinner);
        lin_o2_Type = (LinearLayout) dialog.findViewById(R.id.lin_o2_Type);
        o2Edittext = dialog.findViewById(R.id.o2Edittext);

        final EditText notes = (EditText) dialog.findViewById(R.id.notes);
        final Spinner PainLevelSPID = (Spinner) dialog.findViewById(R.id.PainLevelSPID);

        weigh_dialysisSpinner = dialog.findViewById(R.id.weigh_dialysisSpinner);
        bpSiteSpinner = (Spinner) dialog.findViewById(R.id.bpSiteSpinner);
        temp_typeSpinner = (Spinner) dialog.findViewById(R.id.temp_typeSpinner);
        temp_measureSpinner = (Spinner) dialog.findViewById(R.id.temp_measureSpinner);
        heightUnit = dialog.findViewById(R.id.heightUnit);
        heighft = dialog.findViewById(R.id.heighft);
        heighinch = dialog.findViewById(R.id.heighinch);
        height_measureSpinner = (Spinner) dialog.findViewById(R.id.height_measureSpinner);
        weight_measureSpinner = (Spinner) dialog.findViewById(R.id.weight_measureSpinner);

        proneRB = dialog.findViewById(R.id.proneRB);
        lyingOnsideRB = dialog.findViewById(R.id.lyingOnsideRB);
        fastingRB = dialog.findViewById(R.id.fastingRB);
        recentmealRB = dialog.findViewById(R.id.recentmealRB);
        aftermealRB = dialog.findViewById(R.id.aftermealRB);
        randommealRB = dialog.findViewById(R.id.randommealRB);

        linPainscale = dialog.findViewById(R.id.linPainscale);
        painTypeSpinner = (Spinner) dialog.findViewById(R.id.painTypeSpinner);
        emojitsLayout = dialog.findViewById(R.id.emojitsLayout);
        numeric_layout = dialog.findViewById(R.id.numeric_layout);

        img_0 = (ImageView) dialog.findViewById(R.id.img_0);
        img_2 = (ImageView) dialog.findViewById(R.id.img_2);
        img_4 = (ImageView) dialog.findViewById(R.id.img_4);
        img_6 = (ImageView) dialog.findViewById(R.id.img_6);
        img_8 = (ImageView) dialog.findViewById(R.id.img_8);
        img_10 = (ImageView) dialog.findViewById(R.id.img_10);
        seek_bar = (TickSeekBar) dialog.findViewById(R.id.seek_bar);

        TickSeekBar.with(TaskActivity.this).progressValueFloat(true).showTickMarksType(3)
                .tickMarksColor(getResources().getColor(R.color.blue)).tickMarksSize(6).tickTextsSize(13).build();
        // The slider and the pain spinner mirror each other: progress p selects spinner position
        // p, and each face covers a range of values. Example: 0 lights the first face, 1 and 2 the
        // second, 3 and 4 the third, 5 and 6 the fourth, 7 and 8 the fifth, and 9 and 10 the
        // sixth.
        seek_bar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seek_bar.getProgress() == 0) {
                    PainLevelSPID.setSelection(0);
                    img_0.setImageResource(R.drawable.emoji_1active);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 1) {
                    PainLevelSPID.setSelection(1);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2active);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 2) {
                    PainLevelSPID.setSelection(2);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2active);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 3) {
                    PainLevelSPID.setSelection(3);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3active);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 4) {
                    PainLevelSPID.setSelection(4);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3active);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 5) {
                    PainLevelSPID.setSelection(5);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4active);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 6) {
                    PainLevelSPID.setSelection(6);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4active);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 7) {
                    PainLevelSPID.setSelection(7);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5active);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 8) {
                    PainLevelSPID.setSelection(8);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5active);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 9) {
                    PainLevelSPID.setSelection(9);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6active);
                } else if (seek_bar.getProgress() == 10) {
                    PainLevelSPID.setSelection(10);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6active);
                }
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {

            }
        });

        medicationLayout = (LinearLayout) dialog.findViewById(R.id.medicationLayout);
        optionsSwitch = (CheckBox) dialog.findViewById(R.id.optionsSwitch);
        medSpinner = (MultiSelectSpinner) dialog.findViewById(R.id.medSpinner);
        other_med = (EditText) dialog.findViewById(R.id.other_med);
        other_dose = (EditText) dialog.findViewById(R.id.other_dose);
        medTime = (EditText) dialog.findViewById(R.id.medTime);

        Cardmedicine = dialog.findViewById(R.id.Cardmedicine);

        // The medication section is shown only while the box is checked. The save reads the
        // multi-select and the other-medicine fields whether the section is visible or not.
        optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    medicationLayout.setVisibility(View.VISIBLE);
                } else {
                    medicationLayout.setVisibility(View.GONE);
                }
            }
        });

        final ViewFlipper valueSwitcher = (ViewFlipper) dialog.findViewById(R.id.valueSwitcher);

        RelativeLayout saveBT = (RelativeLayout) dialog.findViewById(R.id.saveBT);
        SwipeMenuExpandableListView deviceListELID = (SwipeMenuExpandableListView) dialog.findViewById(R.id.deviceListELID);

        final LinearLayout addManualLayout = (LinearLayout) dialog.findViewById(R.id.addManualLayout);
        final LinearLayout addFromDeviceLayout = (LinearLayout) dialog.findViewById(R.id.addFromDeviceLayout);
        final RelativeLayout deviceListBT = (RelativeLayout) dialog.findViewById(R.id.deviceListBT);

        // The single height field gets a fixed hint. The feet and inch fields are shown instead
        // only when the height unit spinner picks "ft inch".
        heightUnit.setHint("height");

        // A non-null list gets a device adapter that carries the same units, field keys and task
        // id as this dialog. A non-empty list opens on the device view with a button to come back
        // to it; a null or empty list shows only manual entry.
        if (configList != null) {
            deviceListELID.setAdapter(new SavedVitalDevicesAdapter(this, configList, this, medication, unit1, unit2, keyUnit1, keyUnit2, taskid));
        }
        if (configList != null && (configList.size() > 0)) {
            addManualLayout.setVisibility(View.GONE);
            addFromDeviceLayout.setVisibility(View.VISIBLE);
            deviceListBT.setVisibility(View.VISIBLE);
        } else {
            addManualLayout.setVisibility(View.VISIBLE);
            addFromDeviceLayout.setVisibility(View.GONE);
            deviceListBT.setVisibility(View.GONE);
        }
        // These two buttons switch between the device view and the manual view without rebuilding
        // the dialog, so values typed in the manual view are kept.
        deviceListBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addManualLayout.setVisibility(View.GONE);
                addFromDeviceLayout.setVisibility(View.VISIBLE);
            }
        });

        RelativeLayout addManuallyListBT = (RelativeLayout) dialog.findViewById(R.id.addManuallyListBT);
        addManuallyListBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addManualLayout.setVisibility(View.VISIBLE);
                addFromDeviceLayout.setVisibility(View.GONE);
            }
        });

        RelativeLayout connectBT = (RelativeLayout) dialog.findViewById(R.id.connectBT);
        connectBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Closing is the only way out besides a successful save or requestData, because the dialog
        // is not cancelable.
        TextView closeDialog = (TextView) dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Sections are chosen from the title. Pain, Blood Pressure, Temperature, Blood Sugar and
        // Oxygen saturation need an exact match ignoring case. The weight check uses contains and
        // is case-sensitive, so "Weight & Height" from addWeightVitals shows the weight,
        // weight-unit and height-unit rows.
        if (title.equalsIgnoreCase("Pain")) {
            linPainscale.setVisibility(View.VISIBLE);
        } else {
            linPainscale.setVisibility(View.GONE);
        }

        if (title.contains("Weight")) {
            lin_weight_dialysis.setVisibility(View.VISIBLE);
            lin_weight_measure.setVisibility(View.VISIBLE);
            lin_height_measure.setVisibility(View.VISIBLE);
        } else {
            lin_weight_dialysis.setVisibility(View.GONE);
            lin_weight_measure.setVisibility(View.GONE);
            lin_height_measure.setVisibility(View.GONE);
        }

        if (title.equalsIgnoreCase("Blood Pressure")) {
            lin_bp_site.setVisibility(View.VISIBLE);
        } else {
            lin_bp_site.setVisibility(View.GONE);
        }

        // Temperature drops the second value field here. The unit2 check further down would also
        // hide it, because the temperature callers pass an empty unit2.
        if (title.equalsIgnoreCase("Temperature")) {
            lin_temp_type.setVisibility(View.VISIBLE);
            lin_temp_measure.setVisibility(View.VISIBLE);
            edUnit2.setVisibility(View.GONE);
        } else {
            lin_temp_type.setVisibility(View.GONE);
            lin_temp_measure.setVisibility(View.GONE);
            edUnit2.setVisibility(View.VISIBLE);
        }

        // Blood Sugar shows the meal-context radios and the medication card and hides the optional
        // section. The later medication check would leave that section visible, because the sugar
        // callers pass true.
        if (title.equalsIgnoreCase("Blood Sugar")) {
            blood_sugar_RadioBT.setVisibility(View.VISIBLE);
            Cardmedicine.setVisibility(View.VISIBLE);
            optionalLayout.setVisibility(View.GONE);
            med_timeValue = medTime.getText().toString();
        } else {
            blood_sugar_RadioBT.setVisibility(View.GONE);
            Cardmedicine.setVisibility(View.GONE);
            med_timeValue = "";
        }

        if (title.equalsIgnoreCase("Oxygen saturation")) {
            lin_o2_Type.setVisibility(View.VISIBLE);
        } else {
            lin_o2_Type.setVisibility(View.GONE);
        }

        String time = Utils.initialDisplayTimeFormat(TaskActivity.this);
        medTime.setText(time);
        // The medication time is picked through its own picker, which sets isMedTime so that the
        // shared callback updates this field and serverMedTime.
        medTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMedTime();
            }
        });

        String date = Utils.initialDisplayDateFormat(TaskActivity.this);
        entryDate.setText(date);

        String homeTime = Utils.initialDisplayTimeFormat(TaskActivity.this);
        entryTime.setText(homeTime);

        // Both server-format times are reset to now together with the display fields above. A save
        // made without opening a picker records the moment the dialog opened.
        serverStartTime = Utils.initialServerTimeFormat();
        serverMedTime = Utils.initialServerTimeFormat();

        entryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker opens on today, and the maximum date is set to today, so a later date
                // cannot be chosen.
                Calendar now = Calendar.getInstance();

                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        TaskActivity.this, now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)
                );

                dpd.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                dpd.setMaxDate(now);

                // show the date picker dialog
                dpd.show(getFragmentManager(), "datePicker");
            }
        });

        entryTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFromTime();
            }
        });

        // Child 1 is the view that addPainVitals asks for, and every other caller passes 0. The
        // save check below skips the first-value requirement only while child 1 is showing.
        valueSwitcher.setDisplayedChild(num);

        edUnit1.setHint(unit1);

        // An empty unit2 hides the second field. The save check only demands a second value while
        // that field is visible.
        if (unit2.length() == 0) {
            edUnit2.setVisibility(View.GONE);
        } else {
            edUnit2.setHint(unit2);
        }

        // A caller passing false hides the optional context section. With true, the section keeps
        // whatever visibility the title checks gave it.
        if (!medication) {
            optionalLayout.setVisibility(View.GONE);
        }

        // Each face sets the even level at the low end of its range, moving both the slider and
        // the pain spinner there. From left to right the faces set 0, 2, 4, 6, 8 and 10.
        img_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_0.setImageResource(R.drawable.emoji_1active);
                img_2.setImageResource(R.drawable.emoji_2);
                img_4.setImageResource(R.drawable.emoji_3);
                img_6.setImageResource(R.drawable.emoji_4);
                img_8.setImageResource(R.drawable.emoji_5);
                img_10.setImageResource(R.drawable.emoji_6);
                PainLevelSPID.setSelection(0);
                seek_bar.setProgress(0);
            }
        });
        img_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_0.setImageResource(R.drawable.emoji_1);
                img_2.setImageResource(R.drawable.emoji_2active);
                img_4.setImageResource(R.drawable.emoji_3);
                img_6.setImageResource(R.drawable.emoji_4);
                img_8.setImageResource(R.drawable.emoji_5);
                img_10.setImageResource(R.drawable.emoji_6);
                PainLevelSPID.setSelection(2);
                seek_bar.setProgress(2);

            }
        });
        img_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_0.setImageResource(R.drawable.emoji_1);
                img_2.setImageResource(R.drawable.emoji_2);
                img_4.setImageResource(R.drawable.emoji_3active);
                img_6.setImageResource(R.drawable.emoji_4);
                img_8.setImageResource(R.drawable.emoji_5);
                img_10.setImageResource(R.drawable.emoji_6);
                PainLevelSPID.setSelection(4);
                seek_bar.setProgress(4);

            }
        });
        img_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_0.setImageResource(R.drawable.emoji_1);
                img_2.setImageResource(R.drawable.emoji_2);
                img_4.setImageResource(R.drawable.emoji_3);
                img_6.setImageResource(R.drawable.emoji_4active);
                img_8.setImageResource(R.drawable.emoji_5);
                img_10.setImageResource(R.drawable.emoji_6);
                PainLevelSPID.setSelection(6);
                seek_bar.setProgress(6);

            }
        });
        img_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_0.setImageResource(R.drawable.emoji_1);
                img_2.setImageResource(R.drawable.emoji_2);
                img_4.setImageResource(R.drawable.emoji_3);
                img_6.setImageResource(R.drawable.emoji_4);
                img_8.setImageResource(R.drawable.emoji_5active);
                img_10.setImageResource(R.drawable.emoji_6);
                PainLevelSPID.setSelection(8);
                seek_bar.setProgress(8);

            }
        });
        img_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_0.setImageResource(R.drawable.emoji_1);
                img_2.setImageResource(R.drawable.emoji_2);
                img_4.setImageResource(R.drawable.emoji_3);
                img_6.setImageResource(R.drawable.emoji_4);
                img_8.setImageResource(R.drawable.emoji_5);
                img_10.setImageResource(R.drawable.emoji_6active);
                PainLevelSPID.setSelection(10);
                seek_bar.setProgress(10);
            }
        });

        // The save sends the selected position of this spinner as the pain level, not the item
        // text.
        ArrayAdapter<String> PainLevelArray = new ArrayAdapter<>(this, R.layout.spinner_items, AppUtilities.entryPainLevelsArray);
        PainLevelArray.setDropDownViewResource(R.layout.spinner_dropdown_view);
        PainLevelSPID.setAdapter(PainLevelArray);
        PainLevelSPID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    seek_bar.setProgress(0);
                    img_0.setImageResource(R.drawable.emoji_1active);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (position == 1) {
                    seek_bar.setProgress(1);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2active);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (position == 2) {
                    seek_bar.setProgress(2);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2active);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (position == 3) {
                    seek_bar.setProgress(3);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3active);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (position == 4) {
                    seek_bar.setProgress(4);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3active);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (position == 5) {
                    seek_bar.setProgress(5);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4active);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (position == 6) {
                    seek_bar.setProgress(6);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4active);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (position == 7) {
                    seek_bar.setProgress(7);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5active);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (position == 8) {
                    seek_bar.setProgress(8);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5active);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (position == 9) {
                    seek_bar.setProgress(9);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6active);
                } else if (position == 10) {
                    seek_bar.setProgress(10);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6active);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // entrySource Array Adapter
        ArrayAdapter<String> entrySourceArray = new ArrayAdapter<>(this, R.layout.spinner_items, AppUtilities.entrySourceArray);
        // Source and via are sent as the array entries at the selected positions. The order of
        // these adapters must therefore match the arrays read in the save.
        entrySourceArray.setDropDownViewResource(R.layout.spinner_dropdown_view);
        entrySourceSpinner.setAdapter(entrySourceArray);

        ArrayAdapter<String> entryViaArray = new ArrayAdapter<>(this, R.layout.spinner_items, AppUtilities.entryViaArray);
        entryViaArray.setDropDownViewResource(R.layout.spinner_dropdown_view);
        entryViaSpinner.setAdapter(entryViaArray);

        saveBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String MedicationName = "";
                String MedicationDose = "";

                for (int i = 0; i < medSpinner.getSelectedIndicies().size(); i++) {

                    // Selected indices index straight into medicineName and medicineDose. Those
                    // arrays are filled by the medication reply in the same order as the spinner
                    // items, so they have to exist and be aligned before a save.
                    MedicationName += "zz||zz" + medicineName[medSpinner.getSelectedIndicies().get(i)];
                    MedicationDose += "zz||zz" + medicineDose[medSpinner.getSelectedIndicies().get(i)];
                }

                // Every name and dose is prefixed with the six-character separator, so the first
                // six characters are dropped once. Example: selecting indices 0 and 2 of A, B, C
                // builds zz||zzAzz||zzC, which becomes Azz||zzC. With nothing selected, both
                // strings stay empty.
                if (MedicationName.length() > 6) {
                    MedicationName = MedicationName.substring(6);
                }
                if (MedicationDose.length() > 6) {
                    MedicationDose = MedicationDose.substring(6);
                }

                // The typed name and dose are always joined with the separator, so two empty
                // fields still send the separator on its own.
                String otherMedicationVal = other_med.getText().toString() + "zz||zz" + other_dose.getText().toString();

                // The checks run in order and stop at the first failure. First, an empty first
                // value fails unless the pain view is showing. Next, an empty second value fails
                // while that field is visible. Only when both pass is the record posted.
                if (edUnit1.getText().toString().length() <= 0 && valueSwitcher.getDisplayedChild() != 1) {
                    Utils.showCustomToast(unit1 + getString(R.string.value_notempty), TaskActivity.this);
                } else if (edUnit2.getVisibility() == View.VISIBLE && edUnit2.getText().toString().length() == 0) {
                    Utils.showCustomToast(unit2 + getString(R.string.value_notempty), TaskActivity.this);
                } else {
                    // The entry date's display text is converted to server form with the
                    // MM-dd-yyyy pattern. Each unchecked context radio sends an empty string. The
                    // medication time is sent only when its field holds text.
                    addVitalValue(title, Utils.convertToServerFormat(entryDate.getText().toString(), TaskActivity.this, "MM-dd-yyyy"), serverStartTime,
                            AppUtilities.entrySourceArray[entrySourceSpinner.getSelectedItemPosition()],
                            AppUtilities.entryViaArray[entryViaSpinner.getSelectedItemPosition()],
                            edUnit1.getText().toString(),
                            edUnit2.getText().toString(),
                            restingRB.isChecked() ? "Resting" : "",
                            activityRB.isChecked() ? "Activity" : "",
                            sittingRB.isChecked() ? "Sitting" : "",
                            standingRB.isChecked() ? "Standing" : "",
                            supineRB.isChecked() ? "Supine" : "",
                            notes.getText().toString(),
                            PainLevelSPID.getSelectedItemPosition() + "",
                            keyUnit1, keyUnit2, taskid,
                            proneRB.isChecked() ? "Prone" : "",
                            lyingOnsideRB.isChecked() ? "Lying on side" : "", bpSiteValue,
                            tempMeasureID, tempTypeID, weightDiaID, o2Value, o2Edittext.getText().toString(),
                            fastingRB.isChecked() ? "Fasting" : "",
                            recentmealRB.isChecked() ? "Recent Meal" : "",
                            aftermealRB.isChecked() ? "More than two hours after a meal" : "",
                            randommealRB.isChecked() ? "Random" : "",
                            type_pain_scale, heightmeasureValue, weightmeasureValue,
                            MedicationName, MedicationDose, otherMedicationVal,
                            medTime.length() > 0 ? serverMedTime : "", heightUnit.getText().toString(), heighft.getText().toString(), heighinch.getText().toString());
                }
            }
        });

        // Shown last, after every listener and adapter is attached. The option replies may still
        // arrive after the dialog is already on screen.
        dialog.show();
    }

    /**********************************************************************************************/
    // Final vital value update post call after minimum condition satisfied
    private void addVitalValue(String title, String date, String time, String source, String via,
                               String unit1Value, String unit2Value, String resting, String activity,
                               String sitting, String standing, String supine, String notes,
                               String pain_level, String keyUnit1, String keyUnit2, String taskid, String prone, String lying_on_side,
                               String bp_site, String temp_measurement, String temp_site, String weight_dialysis, String o2Type, String o2_val,
                               String fasting, String recentMeal, String moreTwoMEal, String random, String pain_scale_type,
                               String height_measure, String weight_measure, String otherName, String otherDose, String otherValue, String medTimeValue,
                               String height_in_cms, String height_in_ft, String inch) {
        // When the device is offline nothing is sent and no HUD opens. The dialog stays open with
        // its values.
        if (Utils.isOnline(TaskActivity.this)) {
            Map<String, String> fields = new HashMap<>();

            mHud = AppUtilities.showProgressDialog(TaskActivity.this, getString(R.string.added_data));

            fields.put("loginuser", MySharedPreference.getPreferences(TaskActivity.this, "USER_ID"));
            fields.put("patientid", MySharedPreference.getPreferences(TaskActivity.this, "USER_ID"));

            // Date and time are joined, parsed and converted into the user's saved time zone, then
            // split again into separate Date and Time fields.
            Date date1 = Utils.getDateFormat(date + " " + time);
            String strTimeZone = Utils.getTimeZoneSting(MySharedPreference.getPreferences(TaskActivity.this,
                    "USER_TIME_ZONE"));

            fields.put("Date", Utils.changeTimeZoneDate(strTimeZone, date1));
            fields.put("Time", Utils.changeTimeZoneTime(strTimeZone, date1));
            fields.put("Source", source);
            fields.put("Via", via);
            fields.put("Contextrest", resting);
            fields.put("Contextactivity", activity);
            fields.put("Contextsitting", sitting);
            fields.put("Contextstanding", standing);
            fields.put("con2supine", supine);
            fields.put("sheduleid", "");
            fields.put("taskid", taskid);
            fields.put("Notes", notes);
            fields.put("con2prone", prone);
            fields.put("con2lyingonsidepine", lying_on_side);

            fields.put("bpsite", bp_site);
            fields.put("tempmesure", temp_measurement);
            fields.put("temptype", temp_site);
            fields.put("weightprepost", weight_dialysis);

            fields.put("o2_sat_air_type", o2Type);
            fields.put("o2_sat_amount_unit", o2_val);

            fields.put("Fasting", fasting);
            fields.put("RecentMeal", recentMeal);
            fields.put("AfterMeal", moreTwoMEal);
            fields.put("con2random", random);

            fields.put("type_pain_scale", pain_scale_type);
            fields.put("height_mesurement", height_measure);
            fields.put("weight_mesurement", weight_measure);

            fields.put("MedicineName", otherName);
            fields.put("MedicineDose", otherDose);
            fields.put("OtherMedicine", otherValue);

            fields.put("height_cm", height_in_cms);
            fields.put("height_ft", height_in_ft);
            fields.put("height_in", inch);

            Date date2 = Utils.getDateFormat(date + " " + medTimeValue);
            String strTimeZone1 = Utils.getTimeZoneSting(MySharedPreference.getPreferences(TaskActivity.this,
                    "USER_TIME_ZONE"));
            // MedicineTime is filled only for Blood Sugar. Every other vital sends it empty.
            if (title.equalsIgnoreCase("Blood Sugar")) {
                fields.put("MedicineTime", Utils.changeTimeZoneTime(strTimeZone1, date2));
            } else {
                fields.put("MedicineTime", "");
            }

            // keyUnit1 names the field for the main value. When the first value is empty, which
            // only the pain view allows, the pain level is sent instead. Example: a pain dialog at
            // position 4 sends Pain_Level=4.
            fields.put(keyUnit1, unit1Value.length() > 0 ? unit1Value : pain_level);

            // Single-value vitals pass an empty keyUnit2, so no second value field is added to the
            // request.
            if (keyUnit2.length() > 0) {
                fields.put(keyUnit2, unit2Value);
            }

            fields.put("app", "1");
            // Tagged REQ_ADD_VITALS_DATA. The reply branch dismisses the dialog and refetches the
            // tab only on status 1.
            makeRequest(fields, MyServiceRequests.REQ_ADD_VITALS_DATA, "https://portal.example/pub/appApi/insetallvitalrecord.php");
        }
    }

    /**********************************************************************************************/
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {

        // The picked date is kept only as display text. The save converts that text back to server
        // form.
        String newDate = Utils.getDisplayedDateFormat(day, month, year, TaskActivity.this);
        entryDate.setText(newDate);
    }

    /**********************************************************************************************/
    public void selectFromTime() {
        // The flag is set before the picker opens, because onTimeSelected reads only this flag to
        // decide which field and which server value to update.
        isMedTime = false;
        CustomTimePicker customTimePicker = new CustomTimePicker(this, this);
        Bundle parameters = new Bundle();
        customTimePicker.setArguments(parameters);
        customTimePicker.show(getSupportFragmentManager(), "Time Picker with Theme");
    }

    /**********************************************************************************************/
    public void selectMedTime() {
        // Same picker as selectFromTime. The flag sends the result to the medication time pair
        // instead.
        isMedTime = true;
        CustomTimePicker customTimePicker = new CustomTimePicker(this, this);
        Bundle parameters = new Bundle();
        customTimePicker.setArguments(parameters);
        customTimePicker.show(getSupportFragmentManager(), "Time Picker with Theme");
    }

    /**********************************************************************************************/
    public void addBpVital(String taskid, ArrayList<VitalDeviceConfig> configList) {

        // AddManually is allowed
        if (configList.size() == 1) {

            // Exactly one configured device skips the dialog and hands straight to that device's
            // screen. Zero or several devices open the dialog, which lists the devices when there
            // are any. configList must not be null here, because size() is called on it.
            requestData(configList.get(0), true, "Systolic", "Diastolic", "Systolic_bp", "Diastolic_bp", taskid);
        } else {
            showDialog(this, "Blood Pressure", 0, true, "Systolic mmhg", "Diastolic mmhg", "Systolic_bp", "Diastolic_bp", taskid, configList);
        }
    }

    /**********************************************************************************************/
    // Opens the brand-specific device screen for a single configured device
    public void requestData(VitalDeviceConfig config, boolean medication, String unit1, String unit2, String keyUnit1,
                            String keyUnit2, String taskid) {

        // brand must be "Taidoc", "iHealth" or "Teche" (any case). For any other value intentVital
        // stays null and no device screen opens.
        if (dialog != null) {
            // An open entry dialog is closed first, even when no device screen opens afterwards.
            dialog.dismiss();
        }
        Intent intentVital = null;

        if (config.getBrand().equalsIgnoreCase("Taidoc")) {

            intentVital = new Intent(TaskActivity.this, TaiDocDeviceControlsActivity.class);

        } else if (config.getBrand().equalsIgnoreCase("iHealth")) {

            // This brand needs the SDK license check in authenticate to pass. On failure a toast
            // is shown and no screen opens.
            if (!authenticate()) {
                Utils.showCustomToast(getString(R.string.authentication_failed), TaskActivity.this);
                return;
            } else {
                intentVital = new Intent(TaskActivity.this, DeviceInstructionManualActivity.class);
            }
        } else if (config.getBrand().equalsIgnoreCase("Teche")) {

            intentVital = new Intent(TaskActivity.this, DeviceInstructionManualActivity.class);
        }
        if (intentVital == null) {
            return;
        }

        // The device's identity, the units, the field keys and the task id go to the device
        // screen. It gets the same values the manual dialog would have used.
        intentVital.putExtra("title", config.getDeviceName());
        intentVital.putExtra("deviceModel", config.getModelno());
        intentVital.putExtra("macAddress", config.getMacaddress());
        intentVital.putExtra("brand", config.getBrand());
        intentVital.putExtra("photo", config.getPhoto());
        intentVital.putExtra("deviceId", config.getId());
        intentVital.putExtra("showExtraOptions", medication);

        intentVital.putExtra("unit1", unit1);
        intentVital.putExtra("unit2", unit2);
        intentVital.putExtra("keyUnit1", keyUnit1);
        intentVital.putExtra("keyUnit2", keyUnit2);
        intentVital.putExtra("taskid", taskid);
        intentVital.putExtra("patientId", MySharedPreference.getPreferences(this, "USER_ID"));

        startActivity(intentVital);
        // This screen is finished after the hand-off, so coming back from the device screen does
        // not return here or run this screen's onResume refetch.
        TaskActivity.this.finish();
    }

    /**********************************************************************************************/
    public void addHRVitals(String taskid, ArrayList<VitalDeviceConfig> configList) {

        // AddManually is allowed
        if (configList.size() == 1) {
            requestData(configList.get(0), true, "Beats/min", "", "Heart_Rate_Beats", "", taskid);
        } else {
            showDialog(this, "Heart Rate", 0, true, "Beats/min", "", "Heart_Rate_Beats", "", taskid, configList);
        }
    }

    /**********************************************************************************************/
    public void addWeightVitals(String taskid, ArrayList<VitalDeviceConfig> configList) {

        // AddManually is allowed
        if (configList.size() == 1) {
            // The direct device path always uses Lbs. The dialog path uses the user's saved weight
            // unit as the hint of the first field.
            requestData(configList.get(0), false, "Lbs", "", "Weight_Lbs", "", taskid);
        } else {
            showDialog(this, "Weight & Height", 0, false, MySharedPreference.getPreferences(this, "KEY_USER_WEIGHT_UNIT"), "", "Weight_Lbs", "", taskid, configList);
        }
    }

    /**********************************************************************************************/
    public void addHeightVitals(String taskid) {
        // Height never offers devices. It always opens the dialog with a feet field and an inch
        // field.
        showDialog(this, "Height", 0, false, "ft", "inch", "height_ft", "height_in", taskid, null);
    }

    /**********************************************************************************************/
    public void addRespiratoryRateVitals(String taskid) {
        showDialog(this, "Respiratory Rate", 0, true, "Breaths/min", "", "Respiratory_Rate_Breaths", "", taskid, null);
    }

    /**********************************************************************************************/
    public void addTemperatureVitals(String taskid, ArrayList<VitalDeviceConfig> configList) {

        // AddManually is allowed
        if (configList.size() == 1) {
            requestData(configList.get(0), false, "\u2109", "", "Temperature_Frn", "", taskid);
        } else {
            showDialog(this, "Temperature", 0, false, "\u2109", "", "Temperature_Frn", "", taskid, null);
        }
    }

    /**********************************************************************************************/
    public void addPainVitals(String taskid) {
        // Pain is the only caller that asks for view 1 and passes an empty first unit. Its value
        // therefore comes from the pain level, not from a typed number.
        showDialog(this, "Pain", 1, false, "", "", "Pain_Level", "", taskid, null);
    }

    /**********************************************************************************************/
    public void addBloodSugarVitals(String taskid, ArrayList<VitalDeviceConfig> configList) {

        // AddManually is allowed
        if (configList.size() == 1) {
            requestData(configList.get(0), true, "mg/dL", "", "Sugar", "", taskid);
        } else {
            showDialog(this, "Blood Sugar", 0, true, "Sugar mg/dL", "", "Sugar", "", taskid, configList);
        }
    }

    /**********************************************************************************************/
    public void addOxygenUseVitals(String taskid) {
        showDialog(this, "Oxygen Use", 0, false, "Liters/min", "", "Oxygen", "", taskid, null);
    }

    /**********************************************************************************************/
    public void addPulseOximetryVitals(String taskid, ArrayList<VitalDeviceConfig> configList) {

        // AddManually is allowed
        if (configList.size() == 1) {
            requestData(configList.get(0), true, "O2 Sat", "", "O2_Sat", "", taskid);
        } else {
            // The dialog title here is Oxygen saturation, which is the title showDialog checks
            // before showing the O2 type section.
            showDialog(this, "Oxygen saturation", 0, true, "O2 Sat%", "", "O2_Sat", "", taskid, configList);
        }
    }

    /**********************************************************************************************/
    public void addSpirometerVitals(String taskid) {
        showDialog(this, "Spirometer", 0, true, "PEF mL/min", "FEV1 mL", "pef_mL", "fev1", taskid, null);
    }

    /**********************************************************************************************/
    public void addStepsVitals(String taskid) {
        showDialog(this, "Steps", 0, false, "Steps", "", "Steps_add", "", taskid, null);
    }

    /**********************************************************************************************/
    public void addPTINRVitals(String taskid) {
        showDialog(this, "PT/INR", 0, false, "PT/INR", "", "pt_inr_add", "", taskid, null);
    }

    /**********************************************************************************************/
    public void acceptAndInsertValue(String title, String id, ArrayList<VitalDeviceConfig> configList) {

        // Titles are matched ignoring case, and a title with no branch opens nothing. The incoming
        // title need not equal the dialog title: Pulse Oximetry opens an Oxygen saturation dialog,
        // and Weight opens Weight & Height.
        if (title.equalsIgnoreCase("Blood Pressure")) {

            addBpVital(id, configList);
        } else if (title.equalsIgnoreCase("Temperature")) {

            addTemperatureVitals(id, configList);
        } else if (title.equalsIgnoreCase("Respiratory Rate")) {

            addRespiratoryRateVitals(id);
        } else if (title.equalsIgnoreCase("Pain")) {

            addPainVitals(id);
        } else if (title.equalsIgnoreCase("Blood Sugar")) {

            addBloodSugarVitals(id, configList);
        } else if (title.equalsIgnoreCase("Oxygen Use")) {

            addOxygenUseVitals(id);
        } else if (title.equalsIgnoreCase("Spirometer")) {

            addSpirometerVitals(id);
        } else if (title.equalsIgnoreCase("Pulse Oximetry")) {

            addPulseOximetryVitals(id, configList);
        } else if (title.equalsIgnoreCase("Steps")) {

            addStepsVitals(id);
        } else if (title.equalsIgnoreCase("PT/INR")) {

            addPTINRVitals(id);
        } else if (title.equalsIgnoreCase("Heart Rate")) {

            addHRVitals(id, configList);
        } else if (title.equalsIgnoreCase("Weight")) {

            addWeightVitals(id, configList);
        } else if (title.equalsIgnoreCase("Height")) {

            addHeightVitals(id);
        }
    }

    /**********************************************************************************************/
    // Open universal activity comment
    public void openActivityComments(String Id, String title) {

        //Open next screen for specific activity page
        Intent intent = new Intent(TaskActivity.this, UniversalCommentsActivity.class);
        // The comments screen is generic. These extras tell it which request keys and endpoints to
        // use; here they are keyed by schedule and shift ids for activities.
        intent.putExtra("title", title);
        intent.putExtra("typeId", Id);
        intent.putExtra("keyTypeId", "scheduleid");
        intent.putExtra("keyUserId", "blissid");
        intent.putExtra("keyTypeIdForList", "shiftid");
        intent.putExtra("keyUserIdForList", "");
        intent.putExtra("keyComment", "comment");
        intent.putExtra("addurlInfo", "https://portal.example/pub/appApi/setactivitypostcomment.php");
        intent.putExtra("listurlInfo", "https://portal.example/pub/appApi/getactivitypostcomment.php");
        startActivity(intent);
    }

    /**********************************************************************************************/
    public void setCareResourceStatus(String msg, String id, String videoId) {

        if (Utils.isOnline(TaskActivity.this)) {
            Map<String, String> fields = new HashMap<>();

            // No HUD is shown, and the reply tag has no branch in onVolleyResultListener, so
            // nothing on screen changes when the reply arrives.
            fields.put("loginperson", MySharedPreference.getPreferences(this, "USER_ID"));
            fields.put("videoid", videoId);
            fields.put("taskid", id);

            makeRequest(fields, MyServiceRequests.REQ_RESOURCE_VIEW_TATUS, "https://portal.example/pub/appApi/CareResourceview.php");
        }
    }

    /**********************************************************************************************/
    public void openDetailDialog(final TasksCareResources carePackage) {

        // Reports the resource as viewed before the video dialog opens.
        setCareResourceStatus("", carePackage.getId(), carePackage.getVideoID());
        MyDialog.showVideoDailog2(TaskActivity.this, onEventThisListener, carePackage);
    }

    /**********************************************************************************************/
    public void showChildren(ActivitiesData pendingForm) {

        // The flag is raised before the fetch, because getChildActivities sends nothing while it
        // is false. The close button lowers it again.
        shownChild = true;

        final Dialog NodataDialog;
        NodataDialog = new Dialog(TaskActivity.this);
        NodataDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        NodataDialog.setCancelable(false);
        NodataDialog.setContentView(R.layout.featured_ongoing_meetings);

        ((TextView) NodataDialog.findViewById(R.id.closeDialog)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                markShownChildStatus();

                NodataDialog.dismiss();
            }
        });

        childMeetingsList = (SwipeMenuExpandableListView) NodataDialog.findViewById(R.id.careNetworkELID);
        List<ActivitiesData> list = new ArrayList<>();
        // The child list starts empty and reuses currentlyShowing and key, so it is set up for the
        // same tab state as the parent list.
        childListViewAdapter = new TasksActivitiesAdapter(TaskActivity.this, list, this, currentlyShowing, key);
        childMeetingsList.setAdapter(childListViewAdapter);

        RelativeLayout startNewBT = (RelativeLayout) NodataDialog.findViewById(R.id.startNewBT);
        // The new-item button of the shared dialog layout is hidden, so this dialog only lists.
        startNewBT.setVisibility(View.GONE);

        getChildActivities(pendingForm.getId());

        NodataDialog.show();
    }

    /**********************************************************************************************/
    public void getChildActivities(String id) {

        if (shownChild) {
            // Asks for the children of one visit id with stage=scheduled, through the request
            // overload that shows a HUD.
            Map<String, String> fields = new HashMap<>();

            fields.put("blissid", MySharedPreference.getPreferences(TaskActivity.this, "USER_ID"));
            fields.put("Visitid", id);
            fields.put("stage", "scheduled");
            fields.put("app", "1");
            makeRequest("Fetching..", fields, "https://portal.example/pub/datatableapi/ParentActivities.php", MyServiceRequests.REQ_ACTIVITY_CHILDREN);
        }
    }

    /**********************************************************************************************/
    public void markShownChildStatus() {
        shownChild = false;
    }

    /**********************************************************************************************/
    // Make Future meeting request post call
    private void makeRequest(final String message, Map<String, String> maps, final String url, int tag) {

        // Unlike the three-argument overload, this one checks connectivity itself and shows a HUD
        // with the given message. The HUD closes when any reply or error arrives.
        if (Utils.isOnline(this)) {

            mHud = AppUtilities.showProgressDialog(this, message);
            MyServiceRequests.makingStringRequest(this, maps, this, Request.Method.POST, url, tag);
        }
    }

    /**********************************************************************************************/
    // Starts the call for an activity that carries a play link
    public void initcall(ActivitiesData activityData) {

        // A null or empty verifyquest does nothing. Only playbuttonwithlink goes on; any other
        // value shows the cannot-start toast.
        if (activityData.getVerifyquest() != null && !activityData.getVerifyquest().equalsIgnoreCase("")) {

            if (activityData.getVerifyquest().equalsIgnoreCase("playbuttonwithlink")) {
                // These values are kept in fields because the conference path continues in
                // onSettingRecievedSuccess, which receives only the settings reply.
                activeShiftId = activityData.getShift_Id();
                activeMeetingId = activityData.getInviteroomid();
                patientFname = activityData.getCustomer_Name();
                referencePatientId = activityData.getBliss_Customer_Number();
                activeActivityData = activityData;

                AddMeetingDataHolder.getInstance().setMeetingType(activityData.getActivityName());
                rowID = activityData.getId();

                // A Request medication activity cannot start a call from here and only shows a
                // toast.
                if (activityData.getActivityName().trim().equalsIgnoreCase("Request medication")) {
                    Utils.showCustomToast(getString(R.string.web_proceed),
                            TaskActivity.this);
                } else {

                    // Consultation id "0" takes the conference route through the country-settings
                    // fetch. Any other id already has session details, so the video call screen
                    // opens at once with them.
                    if (activityData.getConsultationId().equals("0")) {

                        if (mParam2 == null || mParam2.length() <= 0) {
                            // The HUD is skipped when mParam2 arrived with text. Otherwise it
                            // stays up until one of the two settings callbacks closes it.
                            mHud = AppUtilities.showProgressDialog(this, getString(R.string.intialting_call));
                        }

                        new MyServiceRequests(this).fetchSettings(countryPrefrences.getCountryCode(), referencePatientId, this);

                    } else {

                        Intent intent = new Intent(TaskActivity.this, VideoCallActivity.class);
                        intent.putExtra("api_key", activityData.getTokapiKey());
                        intent.putExtra("session_id", activityData.getToksessionId());
                        intent.putExtra("token", activityData.getToktoken1());
                        intent.putExtra("patientId", referencePatientId);
                        intent.putExtra("patientFName", patientFname);
                        intent.putExtra("rowID", rowID);
                        intent.putExtra("activeShiftId", activeShiftId);
                        startActivity(intent);
                    }
                }
            } else {
                Utils.showCustomToast(getString(R.string.cannot_start_call), TaskActivity.this);
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Errors only close the HUD. deleteIndex stays set, the entry dialog stays open and no
        // list changes.
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onEvent(int i) {

    }

    @Override
    public void onEvent(int position, Object data) {
    }

    public boolean authenticate() {

        boolean result = false;
        try {
            // The license asset is read into a buffer sized by available() and handed to the
            // device SDK. The method returns the SDK's answer, and a read failure returns false.
            InputStream open = getAssets().open("iHealth_license.pem");
            int available = open.available();
            byte[] bytes = new byte[available];
            open.read(bytes);
            open.close();
            result = iHealthDevicesManager.getInstance().sdkAuthWithLicense(bytes);

        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public void onTimeSelected(String time, String serverTime) {
        // Updates both the shown text and the server-format value, so the save uses the picked
        // time. isMedTime chooses between the medication-time pair and the entry-time pair.
        if (isMedTime) {

            medTime.setText(time);
            serverMedTime = serverTime;
        } else {

            entryTime.setText(time);
            serverStartTime = serverTime;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen, for example from comments or a call, refetches the tab and
        // the vital extension. The extension reply writes into dialog widgets, which are only
        // assigned once showDialog has run.
        callResultsOfActiveTab(key);
        fetchVitalExtension();
    }

    /**********************************************************************************************/
    // Show user shared attchements
    public void sendToAttachmentScreen(ArrayList<Attachments> attachments) {

        // Two parallel arrays: the i-th file type belongs to the i-th path, because both helpers
        // walk the list in the same order.
        String[] attachmentList = getAttachmentArray(attachments);
        String[] attachmentList2 = getAttachmentFileTypeArray(attachments);

        Intent intent = new Intent(TaskActivity.this, UniversalViewAttachmentsActivity.class);
        intent.putExtra("attachments", attachmentList);
        intent.putExtra("filetypes", attachmentList2);
        startActivity(intent);
    }

    /**********************************************************************************************/
    // Collect the attachment file types as a string array
    private String[] getAttachmentFileTypeArray(ArrayList<Attachments> attachments) {

        ArrayList<String> attachmentList = new ArrayList<>();

        for (int i = 0; i < attachments.size(); i++) {

            attachmentList.add(attachments.get(i).getFiletype());
        }

        // An empty attachment list gives an empty array, so the attachments screen still receives
        // both extras.
        return attachmentList.toArray(new String[]{});
    }

    /**********************************************************************************************/
    // Convert List of attachment to an array
    private String[] getAttachmentArray(ArrayList<Attachments> attachments) {

        ArrayList<String> attachmentList = new ArrayList<>();

        for (int i = 0; i < attachments.size(); i++) {

            // Each stored path is prefixed with the portal's base address to form a full link for
            // the attachments screen.
            attachmentList.add("https://portal.example/pub/" + attachments.get(i).getOriginal());
        }

        return attachmentList.toArray(new String[]{});
    }

    /**********************************************************************************************/
    // Open universal activity comment
    public void openComments(String Id, String title) {

        //Open next screen for specific message comment
        Intent intent = new Intent(TaskActivity.this, UniversalCommentsActivity.class);
        // The same generic comments screen as openActivityComments, but keyed by task id and user
        // number and pointed at the task-comment endpoints.
        intent.putExtra("title", title);
        intent.putExtra("typeId", Id);
        intent.putExtra("keyTypeId", "TaskId");
        intent.putExtra("keyUserId", "BlissNo");
        intent.putExtra("keyTypeIdForList", "taskId");
        intent.putExtra("keyUserIdForList", "");
        intent.putExtra("keyComment", "Comment");
        intent.putExtra("addurlInfo", "https://portal.example/pub/appApi/MyTaskComment.php");
        intent.putExtra("listurlInfo", "https://portal.example/pub/appApi/getassigntaskcomment.php");
        startActivity(intent);
    }

    /**********************************************************************************************/
    public void changeTaskStatus(final String status, String id, String message, final int index) {
        if (Utils.isOnline(TaskActivity.this)) {
            Map<String, String> fields = new HashMap<>();
            // An empty message sends the request without a HUD. The reply still closes whatever
            // mHud holds at that time.
            if (message.length() > 0) {
                mHud = AppUtilities.showProgressDialog(TaskActivity.this, message);
            }
            fields.put("Id", id);
            fields.put("loginuserID", MySharedPreference.getPreferences(TaskActivity.this, "USER_ID"));
            fields.put("status", status);

            // The row position is remembered before the request, because the reply carries no
            // index. A second status change sent before the first reply overwrites it.
            deleteIndex = index;
            makeRequest(fields, MyServiceRequests.REQ_CHANGE_TASK_STATUS, "https://portal.example/pub/appApi/Pendingtaskstatus.php");
        }
    }

    /**********************************************************************************************/
    public void changeTaskStatusExpired(final String status, String id, String message, final int index) {
        if (Utils.isOnline(TaskActivity.this)) {
            Map<String, String> fields = new HashMap<>();

            // Unlike changeTaskStatus, this method always shows a HUD. Its reply carries a
            // different tag, so the expired branch of onVolleyResultListener handles it.
            mHud = AppUtilities.showProgressDialog(TaskActivity.this, message);

            fields.put("Id", id);
            fields.put("loginuserID", MySharedPreference.getPreferences(TaskActivity.this, "USER_ID"));
            fields.put("status", status);

            // Same rule as changeTaskStatus: the reply removes the row at this index.
            deleteIndex = index;
            makeRequest(fields, MyServiceRequests.REQ_CHANGE_EXPIRED_STATUS, "https://portal.example/pub/appApi/Pendingtaskstatus.php");
        }
    }

    public void prepareListOfMedication(String medTime) {
        if (Utils.isOnline(TaskActivity.this)) {
            mHud = AppUtilities.showProgressDialog(TaskActivity.this, "Fetching data");
            // The user id and medTime are appended to the query string as given. The reply comes
            // back tagged REQ_MEDICATION_NOTIFICATION.
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET,
                    "https://portal.example/pub/appApi/ReminderMedication.php?action=getMedication&blissno=" + MySharedPreference.getPreferences(TaskActivity.this,
                            "USER_ID") + "&medTime=" + medTime,
                    MyServiceRequests.REQ_MEDICATION_NOTIFICATION);
        }
    }

    @Override
    public void onSettingRecievedSuccess(Response<CountrySettingResponse> response) {

        // Closes the HUD opened by initcall and starts the conference. It uses the room, patient
        // and shift saved there, plus the video and relay server addresses from the settings
        // reply.
        AppUtilities.hideProgressDialog(mHud);
        openVideoDirectly(activeMeetingId, response.body().getResponse().getVideoServerUrl()
                , response.body().getResponse().getTurnServerUrl(), referencePatientId, activeShiftId);
    }

    @Override
    public void onSettingRecievedError(String error) {
        // A failed settings fetch ends the attempt with a toast. The saved call fields stay until
        // the next initcall overwrites them.
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(getString(R.string.cannot_start_call), TaskActivity.this);
    }

    /**********************************************************************************************/
    private void openVideoDirectly(String meetingRoom, String videoServer, String turnServer, String patientId, String activeShiftId) {

        // The display name is the first and last name from preferences joined by a space.
        // Customers get the patient steps screen, and every other category gets the provider steps
        // screen.
        final String displayName = MySharedPreference.getPreferences(this, "KEY_USER_FIRST_NAME")
                + " " + MySharedPreference.getPreferences(TaskActivity.this, "KEY_USER_LAST_NAME");

        Intent intent;
        if (MySharedPreference.getPreferences(TaskActivity.this,
                "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
            intent = new Intent(TaskActivity.this, PatientStepsActivity.class);
        } else {
            intent = new Intent(TaskActivity.this, ProviderStepsActivity.class);
        }

        ConferenceInitiater ci = new ConferenceInitiater();
        // The same bandwidth, 256, goes into the token and into the bandwidth extra, so a change
        // to one must be made to the other.
        intent.putExtra(getString(R.string.INTENT_EXTRA_JWTTOKEN), ci.getJwtTokenBliss(meetingRoom, displayName, 256));
        intent.putExtra(getString(R.string.INTENT_EXTRA_DISPNAME), displayName);
        intent.putExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER), meetingRoom);
        intent.putExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH), 256);
        intent.putExtra(getString(R.string.INTENT_EXTRA_MYID), ci.getMyID());
        intent.putExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER), videoServer);
        intent.putExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER), turnServer);
        intent.putExtra("patientId", patientId);
        intent.putExtra("patientFName", patientFname);
        intent.putExtra("quickmeeting", "Quick");
        intent.putExtra("patientLName", "");
        intent.putExtra("rowID", rowID);
        intent.putExtra("activeShiftId", activeShiftId);
        intent.putExtra("activeActivityData", activeActivityData);

        // Started for a result, so this screen stays underneath during the call. When the call
        // screen finishes, this screen resumes and onResume refetches its tab.
        startActivityForResult(intent, MeetingRoom.RESULT_CODE_WEBRTC_MEETING);
    }
}
