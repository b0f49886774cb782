/*
 * Shows the tasks for one source, chosen by the Uniqid extra, sorted into six status tabs, and
 * lets the user add, delete or open tasks. onCreate reads that source's ids and wires the add
 * button. onResume then requests the list, through getalltask for a patient and getinnertakList
 * for the other sources. Every reply arrives in onVolleyResultListener, which sets the six tab
 * counts, sorts the tasks into six shared lists and opens the Pending tab through switchTabs. A
 * successful delete fetches the list again for the source stored in currentActive, and the six
 * lists are cleared and refilled in place rather than replaced.
 */
package com.elnora.blissapp.modules.lhrtask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.globalViews.UniversalViewAttachmentsActivity;
import com.elnora.blissapp.globalViews.models.Attachments;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.lhrtask.adapter.LHRTaskAdapter;
import com.elnora.blissapp.modules.lhrtask.model.LHRResulArray;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Utils;
import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the tasks for one source (care feed, patient, vital alert or reminder), split into six
 * status tabs. All three requests report back through onVolleyResultListener, which tells them
 * apart by request code: all of a patient's tasks, a source's inner list and a delete.
 */
public class LHRTaskActivity extends AppCompatActivity implements VolleyRequestCallBack {

    /**
     * The one list view shared by all six tabs. switchTabs gives it a new adapter for the chosen
     * tab's list, or hides it when that list is empty.
     */
    @BindView(R.id.lhrLV)
    SwipeMenuExpandableListView lhrLV;

    /**
     * Replaced on every tab switch with an adapter over the selected tab's list. The adapter
     * receives this activity as well as the list.
     */
    LHRTaskAdapter lhrTaskAdapter;
    /**
     * Holds the last progress dialog opened by a request method, and onVolleyResultListener and
     * onVolleyErrorListener hide it. A second request started before the first reply overwrites
     * this reference.
     */
    private KProgressHUD mHud;

    /**
     * The launching intent, kept so onResume can read the Uniqid extra again. It stays null until
     * onCreate assigns it.
     */
    Intent intent;
    /**
     * Opens AddLHRActivity with the current source's ids. It gets a click listener only when the
     * Uniqid extra matches one of the four known sources.
     */
    @BindView(R.id.addIV)
    AddFloatingActionButton addIV;

    //Counts Text TextView Start

    @BindView(R.id.pendingCount)
    TextView pendingCount;

    @BindView(R.id.activeCount)
    TextView activeCount;

    @BindView(R.id.expiredCount)
    TextView expiredCount;

    @BindView(R.id.inactiveCount)
    TextView inactiveCount;

    @BindView(R.id.completeCount)
    TextView completeCount;

    @BindView(R.id.rejectedCount)
    TextView rejectedCount;

    /**
     * Shown in place of the list when the selected tab's list is empty or the server status is not
     * 1. switchTabs and onVolleyResultListener always set it to the opposite visibility of lhrLV.
     */
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;

    //Counts Text TextView End


    //Title Textviews and Tab Background Start
    @BindView(R.id.pendingLayout)
    LinearLayout pendingLayout;

    @BindView(R.id.activeLayout)
    LinearLayout activeLayout;

    @BindView(R.id.expiredLayout)
    LinearLayout expiredLayout;

    @BindView(R.id.inactiveLayout)
    LinearLayout inactiveLayout;

    @BindView(R.id.completeLayout)
    LinearLayout completeLayout;

    @BindView(R.id.rejectedLayout)
    LinearLayout rejectedLayout;
    //Title Textviews and Tab Background End

    //Title Textviews and Tab text Start
    @BindView(R.id.pendingtext)
    TextView pendingtext;

    @BindView(R.id.activeText)
    TextView activeText;

    @BindView(R.id.expiredText)
    TextView expiredText;

    @BindView(R.id.inactiveText)
    TextView inactiveText;

    @BindView(R.id.completeText)
    TextView completeText;

    @BindView(R.id.rejectedText)
    TextView rejectedText;
    //Title Textviews and Tab text End

    //CareFeed
    String carefeedID;
    /**
     * Set only when Uniqid is carefeed. carefeedPatientID is sent as customer and carefeedID as
     * innerid in the CaseFeeds inner task request.
     */
    String carefeedPatientID;
    String carefeed_patient;

    //My Patient
    String patientLHR;
    /**
     * patientLHR is the customer value in getalltask's request, and this name is forwarded to
     * AddLHRActivity. Both are set only for the PatientActivity source.
     */
    String patient_name_patient;

    //Vital Alert
    String VitalID;
    /**
     * Set only for the Vitalalert source. VitalpatientID is the customer and VitalID the innerid
     * of a Healthcard request.
     */
    String VitalpatientID;
    String vital_patient_name;

    //Reminder
    String ReminderID;
    /**
     * Set only for the Reminder source. ReminderpatientID is the customer and ReminderID the
     * innerid of a Reminders request.
     */
    String ReminderpatientID;
    String Reminder_patient_name;

    /**
     * Source code set in onCreate: 0 care feed, 1 patient, 2 vital alert, 3 reminder. The delete
     * reply uses it to choose which list to fetch again. If Uniqid matches no source, it keeps its
     * default of 0.
     */
    int currentActive;
    //Initialize Array Lists
    List<LHRResulArray> pendingArray = new ArrayList<>();
    /**
     * Each of the six lists backs one tab. They are created once with the activity and afterwards
     * only cleared and refilled, so the fields always refer to the same instances.
     */
    List<LHRResulArray> activeArray = new ArrayList<>();
    List<LHRResulArray> expiredArray = new ArrayList<>();
    List<LHRResulArray> inactiveArray = new ArrayList<>();
    List<LHRResulArray> completeArray = new ArrayList<>();
    List<LHRResulArray> rejectArray = new ArrayList<>();


    /**
     * Stores the source and its ids and wires the add button, but makes no request itself.
     * onResume runs after onCreate and fetches the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lhr_task);
        Utils.statusBarSetup(LHRTaskActivity.this);/*Call this method to change status bar color*/
        // Plays this screen's enter animation in place of the default transition.
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        // Binds the @BindView fields and the @OnClick tab handlers. It must follow setContentView
        // so the views exist, and must precede any use of addIV or the count views.
        ButterKnife.bind(this);
        setUpHeader();

        intent = getIntent();
        if (intent != null) {
            // Uniqid selects one of four sources. Each branch sets currentActive to the code that
            // the delete reply relies on, and fills only that source's field group.
            String chk = intent.getExtras().getString("Uniqid");
            if (chk.equals("carefeed")) {
                currentActive = 0;
                carefeedID = getIntent().getStringExtra("carefeedID");
                carefeedPatientID = getIntent().getStringExtra("carefeedPatientID");
                carefeed_patient = getIntent().getStringExtra("carefeed_patien_name");

                // The add button forwards this source's ids to AddLHRActivity under the same extra
                // keys read above, with AddBTN naming the source. When the user comes back,
                // onResume fetches the list again.
                addIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(LHRTaskActivity.this, AddLHRActivity.class);
                        intent.putExtra("AddBTN", "carefeed");
                        intent.putExtra("carefeedID", carefeedID);
                        intent.putExtra("carefeedPatientID", carefeedPatientID);
                        intent.putExtra("carefeed_patien_name", carefeed_patient);
                        startActivity(intent);
                    }
                });

            } else if (chk.equals("PatientActivity")) {
                // With currentActive 1, a successful delete calls getalltask, which uses the
                // patientLHR value read next.
                currentActive = 1;
                patientLHR = getIntent().getStringExtra("patientLHR");
                patient_name_patient = getIntent().getStringExtra("patient_name");
                addIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(LHRTaskActivity.this, AddLHRActivity.class);
                        intent.putExtra("patientLHR", patientLHR);
                        intent.putExtra("AddBTN", "Patient");
                        intent.putExtra("patient_name", patient_name_patient);
                        startActivity(intent);
                    }
                });

            } else if (chk.equals("Vitalalert")) {
                // With currentActive 2, the vital ids read below feed both the add screen and the
                // Healthcard request.
                currentActive = 2;
                VitalID = getIntent().getStringExtra("VitalID");
                VitalpatientID = getIntent().getStringExtra("VitalpatientID");
                vital_patient_name = getIntent().getStringExtra("vital_patient_name");
                addIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(LHRTaskActivity.this, AddLHRActivity.class);
                        intent.putExtra("AddBTN", "Vital");
                        intent.putExtra("VitalID", VitalID);
                        intent.putExtra("VitalpatientID", VitalpatientID);
                        intent.putExtra("vital_patient_name", vital_patient_name);
                        startActivity(intent);
                    }
                });
            } else if (chk.equals("Reminder")) {
                // With currentActive 3, the reminder ids read below feed both the add screen and
                // the Reminders request.
                currentActive = 3;
                ReminderID = getIntent().getStringExtra("ReminderID");
                ReminderpatientID = getIntent().getStringExtra("ReminderpatientID");
                Reminder_patient_name = getIntent().getStringExtra("Reminder_patient_name");
                addIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(LHRTaskActivity.this, AddLHRActivity.class);
                        intent.putExtra("AddBTN", "Reminder");
                        intent.putExtra("ReminderID", ReminderID);
                        intent.putExtra("ReminderpatientID", ReminderpatientID);
                        intent.putExtra("Reminder_patient_name", Reminder_patient_name);
                        startActivity(intent);
                    }
                });
            }
        }

    }

    /**
     * Sets up the shared header: it sets the title, hides the settings, reminder and menu icons,
     * and shows a back button. The settings icon is made INVISIBLE, so it keeps its space, while
     * the other two are GONE and free theirs.
     */
    private void setUpHeader() {
        RelativeLayout headerRL = (RelativeLayout) findViewById(R.id.headerRLID);
        TextView headerTitleTV = (TextView) findViewById(R.id.headerTitleTVID);
        headerTitleTV.setText(R.string.lhr_task);
        ImageView rightImage = (ImageView) findViewById(R.id.setting);
        rightImage.setVisibility(View.INVISIBLE);
        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);
        ImageView menu = (ImageView) findViewById(R.id.menu_bar);
        menu.setVisibility(View.GONE);

        // To back on previous page
        ImageView backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        // The header back button and the system back key both go through
        // onBackPressedAnimationByCHK.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();

    }

    /**
     * Only ends the activity. Both back paths route here, so a change to how the screen is left is
     * made in one place.
     */
    private void onBackPressedAnimationByCHK() {

        finish();

    }

    //Get Patient LHR
    private void getalltask() {
        // Fetches all of a patient's tasks, with patientLHR as customer. The reply arrives under
        // GET_LHR_TASKLIST. When offline, nothing is sent and no dialog opens, so the lists and
        // counts keep their previous values.
        if (Utils.isOnline(LHRTaskActivity.this)) {
            mHud = AppUtilities.showProgressDialog(LHRTaskActivity.this, getString(R.string.fetching_data));
            String url = "https://portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?gettaskCategory=" + "alltask" + "&customer=" + patientLHR + "&app=1";
            // A null parameter map is passed for this GET, since every value travels in the query
            // string.
            MyServiceRequests.makingStringRequest(LHRTaskActivity.this, null, LHRTaskActivity.this, Request.Method.GET, url, MyServiceRequests.GET_LHR_TASKLIST);
        }
    }

    //Get All TaskList
    private void getinnertakList(String taskCategory, String customer_id, String inner_id, String innerType) {

        // Fetches one source's tasks. In the calls made here, taskCategory is CaseFeeds,
        // Healthcard or Reminders, customer_id is the patient id, inner_id the source item's id,
        // and innerType is always yes. The reply arrives under GET_INNER_TASK_LIST, and nothing is
        // sent when offline.
        if (Utils.isOnline(LHRTaskActivity.this)) {
            mHud = AppUtilities.showProgressDialog(LHRTaskActivity.this, getString(R.string.fetching_data));
            String url = "https://portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?gettaskCategoryv2=" + taskCategory + "&customer=" + customer_id + "&innertype=" + innerType + "&innerid=" + inner_id + "&app=1";
            MyServiceRequests.makingStringRequest(LHRTaskActivity.this, null, LHRTaskActivity.this, Request.Method.GET, url, MyServiceRequests.GET_INNER_TASK_LIST);
        }
    }

    /**
     * Each tab header click passes its fixed position to switchTabs: 0 Pending, 1 Active, 2
     * Expired, 3 Inactive, 4 Completed, 5 Rejected. loadpending is also called after every list
     * reply.
     */
    @OnClick(R.id.pendingLayout)
    public void loadpending() {
        switchTabs(0);
    }

    @OnClick(R.id.activeLayout)
    public void loadactive() {
        switchTabs(1);
    }

    @OnClick(R.id.expiredLayout)
    public void loadexpired() {
        switchTabs(2);
    }

    @OnClick(R.id.inactiveLayout)
    public void loadinactive() {
        switchTabs(3);
    }

    @OnClick(R.id.completeLayout)
    public void loadincomplete() {
        switchTabs(4);
    }

    @OnClick(R.id.rejectedLayout)
    public void loadrejected() {
        switchTabs(5);
    }

    /**
     * Highlights the tab at position, dims the other five, then shows that tab's list. Example:
     * position 2 calls activeExpired and the five deactivate methods. If expiredArray then holds
     * three tasks, a new adapter over it is set and the list is shown; if it is empty, the list is
     * hidden and dataAvailableTVID is shown. A position outside 0 to 5 changes nothing.
     */
    private void switchTabs(int position) {
        switch (position) {
            case 0:
                activePending();
                deactivateActive();
                deactivateExpired();
                deactivateInactive();
                deactivateCompleted();
                deactivateRejected();
                break;
            case 1:
                deactivatePending();
                activeActive();
                deactivateExpired();
                deactivateInactive();
                deactivateCompleted();
                deactivateRejected();
                break;
            case 2:
                deactivatePending();
                deactivateActive();
                activeExpired();
                deactivateInactive();
                deactivateCompleted();
                deactivateRejected();
                break;
            case 3:
                deactivatePending();
                deactivateActive();
                deactivateExpired();
                activeInactive();
                deactivateCompleted();
                deactivateRejected();
                break;
            case 4:
                deactivatePending();
                deactivateActive();
                deactivateExpired();
                deactivateInactive();
                activeCompleted();
                deactivateRejected();
                break;
            case 5:
                deactivatePending();
                deactivateActive();
                deactivateExpired();
                deactivateInactive();
                deactivateCompleted();
                activeRejected();
                break;
            default:
                break;
        }

        // A fresh adapter is built on every switch instead of updating the old one, so the list
        // view starts from the selected list's current contents.
        if (position == 0) {
            if (pendingArray.size() > 0) {
                lhrLV.setVisibility(View.VISIBLE);
                lhrTaskAdapter = new LHRTaskAdapter(LHRTaskActivity.this, pendingArray, LHRTaskActivity.this);
                lhrLV.setAdapter(lhrTaskAdapter);
                dataAvailableTVID.setVisibility(View.GONE);
            } else {
                lhrLV.setVisibility(View.GONE);
                dataAvailableTVID.setVisibility(View.VISIBLE);
            }
        } else if (position == 1) {
            if (activeArray.size() > 0) {
                lhrLV.setVisibility(View.VISIBLE);
                lhrTaskAdapter = new LHRTaskAdapter(LHRTaskActivity.this, activeArray, LHRTaskActivity.this);
                lhrLV.setAdapter(lhrTaskAdapter);
                dataAvailableTVID.setVisibility(View.GONE);
            } else {
                lhrLV.setVisibility(View.GONE);
                dataAvailableTVID.setVisibility(View.VISIBLE);
            }
        } else if (position == 2) {
            if (expiredArray.size() > 0) {
                lhrLV.setVisibility(View.VISIBLE);
                lhrTaskAdapter = new LHRTaskAdapter(LHRTaskActivity.this, expiredArray, LHRTaskActivity.this);
                lhrLV.setAdapter(lhrTaskAdapter);
                dataAvailableTVID.setVisibility(View.GONE);
            } else {
                lhrLV.setVisibility(View.GONE);
                dataAvailableTVID.setVisibility(View.VISIBLE);
            }
        } else if (position == 3) {
            if (inactiveArray.size() > 0) {
                lhrLV.setVisibility(View.VISIBLE);
                lhrTaskAdapter = new LHRTaskAdapter(LHRTaskActivity.this, inactiveArray, LHRTaskActivity.this);
                lhrLV.setAdapter(lhrTaskAdapter);
                dataAvailableTVID.setVisibility(View.GONE);
            } else {
                lhrLV.setVisibility(View.GONE);
                dataAvailableTVID.setVisibility(View.VISIBLE);
            }
        } else if (position == 4) {
            if (completeArray.size() > 0) {
                lhrLV.setVisibility(View.VISIBLE);
                lhrTaskAdapter = new LHRTaskAdapter(LHRTaskActivity.this, completeArray, LHRTaskActivity.this);
                lhrLV.setAdapter(lhrTaskAdapter);
                dataAvailableTVID.setVisibility(View.GONE);
            } else {
                lhrLV.setVisibility(View.GONE);
                dataAvailableTVID.setVisibility(View.VISIBLE);
            }
        } else if (position == 5) {
            if (rejectArray.size() > 0) {
                lhrLV.setVisibility(View.VISIBLE);
                lhrTaskAdapter = new LHRTaskAdapter(LHRTaskActivity.this, rejectArray, LHRTaskActivity.this);
                lhrLV.setAdapter(lhrTaskAdapter);
                dataAvailableTVID.setVisibility(View.GONE);
            } else {
                lhrLV.setVisibility(View.GONE);
                dataAvailableTVID.setVisibility(View.VISIBLE);
            }
        }
    }

    // Active Click Tab
    private void activePending() {
        // Selected style: active count and tab backgrounds, light count text and active tab text
        // colour. All six tabs use this same set of drawables and colours, so a style change must
        // be repeated in each active and deactivate pair.
        pendingCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        pendingLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        pendingCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
        pendingtext.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    // Deactive Click Tab
    private void deactivatePending() {
        // Unselected style: inactive backgrounds and white text for both the count and the title.
        pendingCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        pendingCount.setTextColor(getResources().getColor(R.color.white));
        pendingLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        pendingtext.setTextColor(getResources().getColor(R.color.white));
    }

    // Active Click Tab
    private void activeActive() {
        activeCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        activeLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        activeCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
        activeText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    // Deactive Click Tab
    private void deactivateActive() {
        activeCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        activeCount.setTextColor(getResources().getColor(R.color.white));
        activeLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        activeText.setTextColor(getResources().getColor(R.color.white));
    }

    // Active Click Tab
    private void activeExpired() {
        expiredCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        expiredLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        expiredCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
        expiredText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    // Deactive Click Tab
    private void deactivateExpired() {
        expiredCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        expiredCount.setTextColor(getResources().getColor(R.color.white));
        expiredLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        expiredText.setTextColor(getResources().getColor(R.color.white));
    }

    // Rejected Active Click Tab
    private void activeRejected() {
        // The Rejected tab shows tasks whose status is Re-assigned, as sorted in
        // onVolleyResultListener.
        rejectedCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        rejectedLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        rejectedCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
        rejectedText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    // Rejected Deactive Click Tab
    private void deactivateRejected() {
        rejectedCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        rejectedCount.setTextColor(getResources().getColor(R.color.white));
        rejectedLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        rejectedText.setTextColor(getResources().getColor(R.color.white));
    }

    // Complete Active Click Tab
    private void activeCompleted() {
        completeCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        completeLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        completeCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
        completeText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }


    // Complete Deactive Click Tab
    private void deactivateCompleted() {
        completeCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        completeCount.setTextColor(getResources().getColor(R.color.white));
        completeLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        completeText.setTextColor(getResources().getColor(R.color.white));
    }

    // Inactive Active Click Tab
    private void activeInactive() {
        inactiveCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        inactiveLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        inactiveCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
        inactiveText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    // Inactive Deactive Click Tab
    private void deactivateInactive() {
        inactiveCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        inactiveCount.setTextColor(getResources().getColor(R.color.white));
        inactiveLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        inactiveText.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * Handles every reply by request code. Both list codes parse the same JSON shape: a status,
     * six count strings keyed Active, Completed, InActive, Rejected, Pending and Expired, and on
     * status 1 a result array. Any other code is checked against REQ_DELETE_LHR_TASK, and other
     * codes do nothing beyond hiding the dialog.
     */
    @Override
    public void onVolleyResultListener(Object obj, int requestCode) {
        // Runs first for every request code and before any parsing, so a reply that fails to parse
        // still removes the dialog.
        AppUtilities.hideProgressDialog(mHud);
        JSONObject jsonObject;
        if (requestCode == MyServiceRequests.GET_LHR_TASKLIST) {
            try {
                jsonObject = new JSONObject(obj.toString());
                int success = jsonObject.getInt("status");
                // All six counts are read before the status is checked. If any key is missing,
                // getString throws JSONException and the catch below logs it, so the lists, counts
                // and selected tab keep their previous state.
                String active = jsonObject.getString("Active");
                String completed = jsonObject.getString("Completed");
                String inactive = jsonObject.getString("InActive");
                String rejected = jsonObject.getString("Rejected");
                String pending = jsonObject.getString("Pending");
                String expired = jsonObject.getString("Expired");

                // The badges come straight from the server strings, not from the sizes of the
                // sorted lists. A badge can therefore differ from the number of rows its tab
                // shows, for example when the date tests drop a task.
                activeCount.setText(active);
                completeCount.setText(completed);
                inactiveCount.setText(inactive);
                rejectedCount.setText(rejected);
                pendingCount.setText(pending);
                expiredCount.setText(expired);//Counts Text TextView SetText

                // Only status 1 carries a result array. Any other status empties the stored lists,
                // shows the no-data text and then returns to the Pending tab.
                if (success == 1) {
                    dataAvailableTVID.setVisibility(View.GONE);
                    lhrLV.setVisibility(View.VISIBLE);

                    // Gson maps each element of result to an LHRResulArray. An empty array gives
                    // zero tasks, so after sorting every tab shows the no-data text.
                    JSONArray asArray = jsonObject.getJSONArray("result");
                    Gson gson = new Gson();
                    LHRResulArray[] lhrResulWrapper = gson.fromJson(asArray.toString(), LHRResulArray[].class);

                    List<LHRResulArray> pendingtempArray = new ArrayList<>();
                    List<LHRResulArray> activetempArray = new ArrayList<>();
                    List<LHRResulArray> expiredtempArray = new ArrayList<>();
                    List<LHRResulArray> inactivetempArray = new ArrayList<>();
                    List<LHRResulArray> completetempArray = new ArrayList<>();
                    List<LHRResulArray> rejecttempArray = new ArrayList<>();

                    // Each task goes to at most one tab. The status tests run in order, ignore
                    // case, and the first match wins. Pending, InActive, Re-assigned and Completed
                    // map to their tabs directly, and any other status falls through to the date
                    // tests.
                    for (int i = 0; i < lhrResulWrapper.length; i++) {
                        LHRResulArray lhrResulArray = lhrResulWrapper[i];
                        if (lhrResulArray.getActionStatus().equalsIgnoreCase("Pending")) {
                            pendingtempArray.add(lhrResulArray);
                        } else if (lhrResulArray.getActionStatus().equalsIgnoreCase("InActive")) {
                            inactivetempArray.add(lhrResulArray);
                        } else if (lhrResulArray.getActionStatus().equalsIgnoreCase("Re-assigned")) {
                            rejecttempArray.add(lhrResulArray);
                        } else if (lhrResulArray.getActionStatus().equalsIgnoreCase("Completed")) {
                            completetempArray.add(lhrResulArray);
                        } else {
                            // The first test sends a task to Active when its status is Active and
                            // it is due today, or when its due date is after today whatever its
                            // status. Otherwise, a task with status Active goes to Expired when it
                            // is due before today or its fulfilment value equals the string
                            // 00-00-0000. A task matching neither, such as one with another status
                            // due today or earlier, is placed in no tab. A due date that fails to
                            // parse is caught here and also drops the task.
                            try {
                                // Today is formatted to yyyy-MM-dd and parsed back, which gives
                                // midnight of today, so comparisons with the parsed due date are
                                // by calendar day only. Example: a task with status Active due
                                // tomorrow goes to Active; the same task due yesterday goes to
                                // Expired.
                                String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                if ((lhrResulArray.getActionStatus().equalsIgnoreCase("Active") &&
                                        sdf.parse(currentDateTimeString).equals(sdf.parse(lhrResulArray.getDuebycmp()))) ||
                                        sdf.parse(lhrResulArray.getDuebycmp()).after(sdf.parse(currentDateTimeString))) {

                                    activetempArray.add(lhrResulArray);

                                } else if ((lhrResulArray.getActionStatus().equalsIgnoreCase("Active") &&
                                        sdf.parse(lhrResulArray.getDuebycmp()).before(sdf.parse(currentDateTimeString)))
                                        ||
                                        (lhrResulArray.getActionStatus().equalsIgnoreCase("Active") &&
                                                lhrResulArray.getFullfillmentIdeallyBy().equalsIgnoreCase("00-00-0000"))
                                ) {

                                    expiredtempArray.add(lhrResulArray);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Clearing happens only after sorting has finished, so a JSONException from
                    // getJSONArray earlier leaves the shared lists as they were.
                    clearTaskLists();

                    pendingArray.addAll(pendingtempArray);
                    inactiveArray.addAll(inactivetempArray);
                    rejectArray.addAll(rejecttempArray);
                    activeArray.addAll(activetempArray);
                    expiredArray.addAll(expiredtempArray);
                    completeArray.addAll(completetempArray);

                    // Reopens the Pending tab after every load, whichever tab was selected before,
                    // so the visible list is rebuilt from the refreshed data.
                    loadpending();

                } else {
                    // On a status other than 1, the shared lists are emptied so no stale tasks
                    // remain. The counts set above still show the server's values.
                    clearTaskLists();
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    lhrLV.setVisibility(View.GONE);
                    loadpending();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.GET_INNER_TASK_LIST) {
            try {
                // Same reply shape and handling as the GET_LHR_TASKLIST branch, applied to one
                // source's inner list.
                jsonObject = new JSONObject(obj.toString());
                int success = jsonObject.getInt("status");
                String active = jsonObject.getString("Active");
                String completed = jsonObject.getString("Completed");
                String inactive = jsonObject.getString("InActive");
                String rejected = jsonObject.getString("Rejected");
                String pending = jsonObject.getString("Pending");
                String expired = jsonObject.getString("Expired");
                activeCount.setText(active);
                completeCount.setText(completed);
                inactiveCount.setText(inactive);
                rejectedCount.setText(rejected);
                pendingCount.setText(pending);
                expiredCount.setText(expired);//Counts Text TextView SetText
                if (success == 1) {
                    dataAvailableTVID.setVisibility(View.GONE);
                    lhrLV.setVisibility(View.VISIBLE);

                    JSONArray asArray = jsonObject.getJSONArray("result");
                    Gson gson = new Gson();
                    LHRResulArray[] lhrResulWrapper = gson.fromJson(asArray.toString(), LHRResulArray[].class);

                    List<LHRResulArray> pendingtempArray = new ArrayList<>();
                    List<LHRResulArray> activetempArray = new ArrayList<>();
                    List<LHRResulArray> expiredtempArray = new ArrayList<>();
                    List<LHRResulArray> inactivetempArray = new ArrayList<>();
                    List<LHRResulArray> completetempArray = new ArrayList<>();
                    List<LHRResulArray> rejecttempArray = new ArrayList<>();

                    // The sorting here is the same as for GET_LHR_TASKLIST. Keep the two in step,
                    // or the tabs would split differently depending on the source.
                    for (int i = 0; i < lhrResulWrapper.length; i++) {
                        LHRResulArray lhrResulArray = lhrResulWrapper[i];
                        if (lhrResulArray.getActionStatus().equalsIgnoreCase("Pending")) {
                            pendingtempArray.add(lhrResulArray);
                        } else if (lhrResulArray.getActionStatus().equalsIgnoreCase("InActive")) {
                            inactivetempArray.add(lhrResulArray);
                        } else if (lhrResulArray.getActionStatus().equalsIgnoreCase("Re-assigned")) {
                            rejecttempArray.add(lhrResulArray);
                        } else if (lhrResulArray.getActionStatus().equalsIgnoreCase("Completed")) {
                            completetempArray.add(lhrResulArray);
                        } else {
                            try {
                                String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                                if ((lhrResulArray.getActionStatus().equalsIgnoreCase("Active") &&
                                        sdf.parse(currentDateTimeString).equals(sdf.parse(lhrResulArray.getDuebycmp()))) ||
                                        sdf.parse(lhrResulArray.getDuebycmp()).after(sdf.parse(currentDateTimeString))) {

                                    activetempArray.add(lhrResulArray);

                                } else if ((lhrResulArray.getActionStatus().equalsIgnoreCase("Active") &&
                                        sdf.parse(lhrResulArray.getDuebycmp()).before(sdf.parse(currentDateTimeString)))
                                        ||
                                        (lhrResulArray.getActionStatus().equalsIgnoreCase("Active") &&
                                                lhrResulArray.getFullfillmentIdeallyBy().equalsIgnoreCase("00-00-0000"))
                                ) {

                                    expiredtempArray.add(lhrResulArray);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    clearTaskLists();

                    pendingArray.addAll(pendingtempArray);
                    inactiveArray.addAll(inactivetempArray);
                    rejectArray.addAll(rejecttempArray);
                    activeArray.addAll(activetempArray);
                    expiredArray.addAll(expiredtempArray);
                    completeArray.addAll(completetempArray);

                    loadpending();
                } else {
                    clearTaskLists();
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    lhrLV.setVisibility(View.GONE);
                    loadpending();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // On status 1 the list for the current source is fetched again, so the counts and
                // tabs reflect the removal. Any other status only hides the progress dialog, which
                // happened above.
                if (requestCode == MyServiceRequests.REQ_DELETE_LHR_TASK) {
                    // Only the status is read from a delete reply. A JSON error here is caught and
                    // logged, and the list stays as it was.
                    jsonObject = new JSONObject(obj.toString());
                    int success = jsonObject.getInt("status");
                    if (success == 1) {
                        // The toast appears before the refetch, and the refetch opens its own
                        // progress dialog.
                        Utils.showCustomToast(getString(R.string.del_records), LHRTaskActivity.this);
                        // Maps currentActive to the same request onResume makes for that source: 0
                        // CaseFeeds with the care feed ids, 1 getalltask, 2 Healthcard with the
                        // vital ids, 3 Reminders with the reminder ids.
                        if (currentActive == 0) {
                            //CareFeceds
                            getinnertakList("CaseFeeds", carefeedPatientID, carefeedID, "yes");
                        } else if (currentActive == 1) {
                            //My Patient
                            getalltask();
                        } else if (currentActive == 2) {
                            //Vital Alert
                            getinnertakList("Healthcard", VitalpatientID, VitalID, "yes");
                        } else if (currentActive == 3) {
                            //Reminder
                            getinnertakList("Reminders", ReminderpatientID, ReminderID, "yes");
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Empties the six tab lists, keeping the same list instances.
     */
    private void clearTaskLists() {
        // Only the contents change, so each of the six fields keeps referring to the list created
        // with the activity. Callers refill the lists right after, or show the no-data state.
        pendingArray.clear();
        inactiveArray.clear();
        rejectArray.clear();
        activeArray.clear();
        expiredArray.clear();
        completeArray.clear();
    }

    @Override
    public void onVolleyErrorListener(Object obj) {
        // On a failed request, only the dialog is hidden. No message is shown, and the lists,
        // counts and selected tab keep their previous values.
        AppUtilities.hideProgressDialog(mHud);
    }


    /**
     * Asks the server to delete one task by its row id. The reply reloads the current source's
     * list on success. When offline, nothing is sent.
     */
    public void deleteLHR(String taskID) {
        if (Utils.isOnline(LHRTaskActivity.this)) {
            // The two values are sent as POST form parameters: type set to deletetask and rowid
            // set to taskID. deleteLHR is public and has no caller in this class, and its reply
            // comes back under REQ_DELETE_LHR_TASK.
            Map<String, String> getParams = new HashMap<>();
            // The dialog opens before the request and is closed in onVolleyResultListener or
            // onVolleyErrorListener.
            mHud = AppUtilities.showProgressDialog(LHRTaskActivity.this, getString(R.string.removing_selection));
            getParams.put("type", "deletetask");
            getParams.put("rowid", taskID);
            String url = "https://portal.example/pub/appApi/task.php";
            MyServiceRequests.makingStringRequest(LHRTaskActivity.this, getParams, LHRTaskActivity.this, Request.Method.POST, url, MyServiceRequests.REQ_DELETE_LHR_TASK);
        }
    }

    /**
     * Opens the attachment viewer with two arrays built from the same list in the same order, so
     * entry i of filetypes describes entry i of attachments. An empty list gives two empty arrays.
     * This method is public and has no caller in this class.
     */
    public void sendToAttachmentScreen(ArrayList<Attachments> array) {
        String[] attachmentArray = getAttachmentArray(array);
        String[] filetypeArray = getAttachmentFileTypeArray(array);
        Intent intent = new Intent(LHRTaskActivity.this, UniversalViewAttachmentsActivity.class);
        intent.putExtra("attachments", attachmentArray);
        intent.putExtra("filetypes", filetypeArray);
        startActivity(intent);
    }

    private String[] getAttachmentArray(ArrayList<Attachments> array) {
        ArrayList<String> strArray = new ArrayList<>();
        // Each attachment's original value is appended to this fixed base, so the viewer receives
        // addresses formed from the base plus the stored value.
        String filePath = "https://portal.example/pub/";
        for (int i = 0; i < array.size(); i++) {
            strArray.add(filePath + array.get(i).getOriginal());
        }

        // toArray with a zero-length array returns a new String array sized to the list.
        return strArray.toArray(new String[0]);

    }

    /**
     * Collects each attachment's filetype in list order, matching getAttachmentArray index for
     * index.
     */
    private String[] getAttachmentFileTypeArray(ArrayList<Attachments> array) {
        ArrayList<String> strArray = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            strArray.add(array.get(i).getFiletype());
        }
        return strArray.toArray(new String[0]);
    }

    /**
     * Opens the shared comments screen for one task: taskID is the item id and dbValue the title.
     * The key extras and the two endpoint extras are fixed values passed for that screen to read
     * when it adds and lists comments.
     */
    public void openActivityComments(String taskID, String dbValue) {
        Intent intent = new Intent(LHRTaskActivity.this, UniversalCommentsActivity.class);
        intent.putExtra("title", dbValue);
        intent.putExtra("typeId", taskID);
        intent.putExtra("keyTypeId", "TaskId");
        intent.putExtra("keyUserId", "BlissNo");
        intent.putExtra("keyTypeIdForList", "taskId");
        intent.putExtra("keyUserIdForList", "");
        intent.putExtra("keyComment", "Comment");
        intent.putExtra("addurlInfo", "https://portal.example/pub/appApi/MyTaskComment.php");
        intent.putExtra("listurlInfo", "https://portal.example/pub/appApi/getassigntaskcomment.php");
        startActivity(intent);
    }


    /**
     * Runs after onCreate and again each time the screen returns to the foreground, for example
     * after AddLHRActivity or the comments screen closes. The task list and counts are therefore
     * fetched again on every return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(intent !=null){
            String chk = intent.getExtras().getString("Uniqid");
            // Uses the same source mapping as onCreate. An unknown Uniqid sends no request.
            if (chk.equals("carefeed")) {

                //CareFeceds
                getinnertakList("CaseFeeds", carefeedPatientID, carefeedID, "yes");

            } else if (chk.equals("PatientActivity")) {

                //My Patient
                getalltask();

            } else if (chk.equals("Vitalalert")) {
                //Vital Alert

                getinnertakList("Healthcard", VitalpatientID, VitalID, "yes");

            } else if (chk.equals("Reminder")) {

                //Reminder
                getinnertakList("Reminders", ReminderpatientID, ReminderID, "yes");
            }
        }
    }
}
