/*
 * Shows one person's medical conditions in three tabs (active, unverified and removed), all drawn
 * in a single swipe-menu expandable list, and posts changes to single conditions back to the
 * server. Every request goes through MyServiceRequests with this activity as the callback, and
 * onVolleyResultListener branches on the request code it gets back. The field currentlyShowing is
 * the state the tab loaders and handlers share: a list response always updates its tab's count
 * badge but replaces the list only when its tab is the one selected. The patient is the patientId
 * extra, or the logged-in user when that extra is empty. A successful change either reloads the
 * selected tab through onResume or restarts the whole activity for the same patient.
 */
package com.elnora.blissapp.modules.healthConditions.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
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
import com.elnora.blissapp.modules.healthConditions.adapter.ActiveMedAdapter;
import com.elnora.blissapp.modules.healthConditions.adapter.UnVerifiedMedAdapter;
import com.elnora.blissapp.modules.healthConditions.model.ActiveMedicalResponse;
import com.elnora.blissapp.modules.healthConditions.model.UnVerifiedMedResponse;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActiveConditionActivity extends AppCompatActivity implements VolleyRequestCallBack {
    /**
     * Tab tags held in currentlyShowing and compared with equals, so the exact strings matter only
     * inside this class.
     */
    public static final String Active = "Active";
    public static final String Unverified = "Unverified";
    public static final String Removed = "Removed";
    @BindView(R.id.activeConditionList)
    SwipeMenuExpandableListView activeConditionList;
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
    /**
     * Empty means the logged-in user's records; a non-empty value makes every list URL use this id
     * instead of the USER_ID preference.
     */
    String patientId = "";
    @BindView(R.id.scrollLayout)
    HorizontalScrollView scrollLayout;
    @BindView(R.id.activeTabCount)
    TextView activeTabCount;
    @BindView(R.id.activeText)
    TextView activeText;
    @BindView(R.id.activeLayout)
    LinearLayout activeLayout;
    @BindView(R.id.unverifiedTabCount)
    TextView unverifiedTabCount;
    @BindView(R.id.unverifiedText)
    TextView unverifiedText;
    @BindView(R.id.unverifiedLayout)
    LinearLayout unverifiedLayout;
    @BindView(R.id.removedTabCount)
    TextView removedTabCount;
    @BindView(R.id.removedText)
    TextView removedText;
    @BindView(R.id.removedLayout)
    LinearLayout removedLayout;
    /**
     * Holds only the most recently shown progress dialog; each request that shows one overwrites
     * it, and both Volley listeners hide whatever it holds when they return.
     */
    private KProgressHUD mHud;
    AddFloatingActionButton addMedConditions;
    /**
     * Starts as Active, so the first onResume loads the Active tab; each loadX method sets it
     * before its request goes out, and list handlers check it to drop responses for a tab no
     * longer shown.
     */
    private String currentlyShowing = Active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_active_condition);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        ButterKnife.bind(this);
        setUpHeader();
        // Read before any request is built, because every URL below picks between this id and the
        // USER_ID preference by testing whether its length is zero.
        patientId = getIntent().getStringExtra("patientId");
        //get unverified
        if (Utils.isOnline(this)) {
            // This request and the removed one below fill the Unverified and Removed badges, which
            // otherwise update only when their tab is opened: their handlers show the list only
            // while its tab is on show. No progress dialog is shown for either. The Active list
            // comes from onResume, which runs after onCreate.
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET
                    , patientId.length() == 0 ?
                            "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?selfReport=" + MySharedPreference.getPreferences(this, "USER_ID")
                                    + "&app=1&category=ActiveMedicalConditions" :
                            "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?selfReport=" + patientId
                                    + "&app=1&category=ActiveMedicalConditions", MyServiceRequests.REQ_GET_UNVERIFIED_LIST
            );
        }
        //get removed
        if (Utils.isOnline(this)) {
            // Uses the same URL as loadRemoved, removed=1 included, so the badge count here
            // matches the one the Removed tab later shows.
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET
                    , patientId.length() == 0 ?
                            "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?Currentcondition=" + MySharedPreference.getPreferences(this, "USER_ID") + "&app=1&removed=1"
                            : "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?Currentcondition=" + patientId + "&app=1&removed=1", MyServiceRequests.REQ_GET_REMOVE_LIST
            );
        }

        // Looked up by id rather than bound by ButterKnife; the button's normal and pressed
        // colours are set to the same resource, so pressing it gives no colour change.
        addMedConditions = (AddFloatingActionButton) findViewById(R.id.addMedConditions);
        addMedConditions.setColorNormalResId(R.color.abliss_approval_waiting_text);
        addMedConditions.setColorPressedResId(R.color.abliss_approval_waiting_text);
        addMedConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //navigate to add medical condition activity
                Intent intentAddFamilyHlt = new Intent(ActiveConditionActivity.this, AddMedicalConditionActivity.class);
                intentAddFamilyHlt.putExtra("patientId", patientId);
                startActivity(intentAddFamilyHlt);
                // Finishing here takes this screen off the back stack, so leaving the add screen
                // does not return to this list as it was.
                finish();
            }
        });
    }

    /**
     * Sets the shared header for this screen: fixed title, settings icon kept in the layout but
     * hidden, reminder and menu icons removed, and a visible back arrow that goes through the same
     * exit path as the system back key.
     */
    private void setUpHeader() {
        RelativeLayout headerView = (RelativeLayout) findViewById(R.id.headerRLID);
        TextView headerTitle = (TextView) findViewById(R.id.headerTitleTVID);
        headerTitle.setText("Active Medical Conditions");
        //setting icon
        ImageView settingIcon = (ImageView) findViewById(R.id.setting);
        settingIcon.setVisibility(View.INVISIBLE);
        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);
        //menu icon
        ImageView menu_bar = (ImageView) findViewById(R.id.menu_bar);
        menu_bar.setVisibility(View.GONE);
        //back button
        ImageView back_button = (ImageView) findViewById(R.id.back_button);
        back_button.setVisibility(View.VISIBLE);
        back_button.setOnClickListener(new View.OnClickListener() {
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

    /**
     * The transition is overridden after finish so the exit slides the opposite way to the
     * pull-in-right entrance set in onCreate.
     */
    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    @OnClick(R.id.scrollLayoutLeft)
    public void scrollLeft() {
        // Posts the scroll to run 100 ms later and then jumps the tab strip all the way to its
        // left edge rather than by one step; scrollRight does the same towards the right edge.
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(View.FOCUS_LEFT);
            }
        }, 100);
    }


    @OnClick(R.id.scrollLayoutRight)
    public void scrollRight() {
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);
    }

    /**
     * This reloads the tab named by currentlyShowing. The success handlers for DEL_HEALTH_STATUS,
     * UPDATE_BILLABLE_CONDITION and REMOVE_FULLY_STATUS call it directly to refresh after an
     * update.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Exactly one of the three loaders runs, chosen by currentlyShowing; since that field only
        // ever holds one of the three tags, one of the branches always matches.
        if (currentlyShowing.equals(Active))
            loadActive();
        else if (currentlyShowing.equals(Unverified)) {
            loadUnverified();
        } else if (currentlyShowing.equals(Removed))
            loadRemoved();
    }

    @OnClick(R.id.activeLayout)
    public void loadActive() {
        // Restyles the tabs before the network check, so the Active tab looks selected even when
        // offline and no request is sent.
        switchTabs(0);
        currentlyShowing = Active;
        if (Utils.isOnline(this)) {
            String url;
            // Both branches show the same progress dialog; they differ only in the id put after
            // Currentcondition=, for example the USER_ID preference when patientId is empty.
            if (patientId.length() == 0) {
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading_data));
                url = "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?Currentcondition=" + MySharedPreference.getPreferences(this, "USER_ID") + "&app=1";
            } else {
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading_data));
                url = "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?Currentcondition=" + patientId + "&app=1";
            }
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET
                    , url, MyServiceRequests.REQ_GET_ACTIVE_LIST);
        }
    }

    @OnClick(R.id.unverifiedLayout)
    public void loadUnverified() {
        currentlyShowing = Unverified;
        // Here the tag is set before the restyle, the reverse of loadActive; both run on the UI
        // thread before any response, so handlers see the new tag either way.
        switchTabs(1);

        if (Utils.isOnline(this)) {
            String url;
            if (patientId.length() == 0) {
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading_data));
                // Unverified entries are fetched with selfReport= and
                // category=ActiveMedicalConditions, unlike the Active and Removed lists, which use
                // Currentcondition=.
                url = "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?selfReport=" + MySharedPreference.getPreferences(this, "USER_ID")
                        + "&app=1&category=ActiveMedicalConditions";
            } else {
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading_data));
                url = "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?selfReport=" + patientId
                        + "&app=1&category=ActiveMedicalConditions";
            }
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET
                    , url, MyServiceRequests.REQ_GET_UNVERIFIED_LIST);
        }
    }

    @OnClick(R.id.removedLayout)
    public void loadRemoved() {
        switchTabs(2);
        currentlyShowing = Removed;
        if (Utils.isOnline(this)) {
            String url;
            if (patientId.length() == 0) {
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading_data));
                // Differs from the Active URL only by the trailing removed=1, which selects
                // removed conditions for the same person.
                url = "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?Currentcondition=" + MySharedPreference.getPreferences(this, "USER_ID") + "&app=1&removed=1";
            } else {
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading_data));
                url = "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?Currentcondition=" + patientId + "&app=1&removed=1";
            }
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET
                    , url, MyServiceRequests.REQ_GET_REMOVE_LIST);
        }
    }

    /**
     * Tab numbers are 0 for Active, 1 for Unverified and 2 for Removed; any other number matches
     * no case and leaves all three tabs styled as they were.
     */
    private void switchTabs(int tabNo) {
        switch (tabNo) {
            case 0:
                activateActiveMedications();
                deactivateUverified();
                deactivateRemoved();
                break;
            case 1:
                deactivateActiveMedication();
                activateUnverified();
                deactivateRemoved();
                break;
            case 2:
                deactivateActiveMedication();
                deactivateUverified();
                activatRemoved();
                break;
        }
    }

    /**
     * Selected style: active count background, active tab background, white count text and the
     * active tab text colour; the deactivate methods keep the white count text but turn the label
     * white and use the inactive backgrounds.
     */
    private void activatRemoved() {
        removedTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        removedLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        removedTabCount.setTextColor(getResources().getColor(R.color.white));
        removedText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateRemoved() {
        removedTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        removedTabCount.setTextColor(getResources().getColor(R.color.white));
        removedLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        removedText.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateUnverified() {
        unverifiedTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        unverifiedLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        unverifiedTabCount.setTextColor(getResources().getColor(R.color.white));
        unverifiedText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateUverified() {
        unverifiedTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        unverifiedTabCount.setTextColor(getResources().getColor(R.color.white));
        unverifiedLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        unverifiedText.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateActiveMedications() {
        activeTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        activeLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        activeTabCount.setTextColor(getResources().getColor(R.color.white));
        activeText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateActiveMedication() {
        activeTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        activeTabCount.setTextColor(getResources().getColor(R.color.white));
        activeLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        activeText.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Posts the new self-report action for one condition. On success the whole screen is
     * restarted rather than reloaded.
     */
    public void changeStatus(String conditionId, String statusUpdated) {
        // Posts the chosen action as selfrpaaction with category actionupdate for the condition
        // id; the CHANGE_UNVERIFIED_STATUS branch of onVolleyResultListener handles the reply.
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading));
            Map<String, String> params = new HashMap<>();
            params.put("app", "1");
            params.put("selfrpaaction", statusUpdated);
            params.put("category", "actionupdate");
            params.put("Id", conditionId);
            params.put("loginpersons", MySharedPreference.getPreferences(ActiveConditionActivity.this, "USER_ID"));
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST
                    , "https://health-portal.example/pub/php/HealthDatanew.php", MyServiceRequests.CHANGE_UNVERIFIED_STATUS
            );
        }
    }

    /**
     * Same endpoint and category as changeStatus but with the action fixed to Removed and
     * removecat added; success reloads the selected tab through onResume instead of restarting the
     * screen.
     */
    public void delHeathcondition(String conditionId) {
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading));
            Map<String, String> params = new HashMap<>();
            params.put("app", "1");
            params.put("selfrpaaction", "Removed");
            params.put("category", "actionupdate");
            params.put("Id", conditionId);
            params.put("removecat", "ActiveMedicalConditions");
            params.put("loginpersons", MySharedPreference.getPreferences(ActiveConditionActivity.this, "USER_ID"));
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST
                    , "https://health-portal.example/pub/php/HealthDatanew.php", MyServiceRequests.DEL_HEALTH_STATUS//changed for removal
            );
        }
    }

    /**
     * Sends the billable flag for one medical condition. No progress dialog is opened here, so the
     * result handler hides whatever dialog mHud last held.
     */
    public void loadbillabestatus(String activeId, boolean value) {
        if (Utils.isOnline(this)) {
            String selectedValueToUpdate;
            // Maps the flag to the string the form field carries: true sends "1", false sends "0".
            if (value == true)
                selectedValueToUpdate = "1";
            else
                selectedValueToUpdate = "0";
            Map<String, String> params = new HashMap<>();
            params.put("billable", selectedValueToUpdate);
            params.put("type", "medical_condition");
            params.put("id", activeId);
            params.put("bliss_no", MySharedPreference.getPreferences(ActiveConditionActivity.this, "USER_ID"));
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST
                    , "https://health-portal.example/pub/php/updateHealthCondData.php"
                    , MyServiceRequests.UPDATE_BILLABLE_CONDITION
            );
        }
    }

    /**
     * Builds two parallel arrays from the same list, so index i of filetypes describes the file at
     * index i of attachments, and passes both as extras.
     */
    public void sendToAttachmentScreen(ArrayList<Attachments> attachmentsArrayList) {
        String[] attachments = getAttachmentArray(attachmentsArrayList);
        String[] filetypes = getAttachmentFileTypeArray(attachmentsArrayList);
        Intent intent = new Intent(this, UniversalViewAttachmentsActivity.class);
        intent.putExtra("attachments", attachments);
        intent.putExtra("filetypes", filetypes);
        startActivity(intent);
    }

    /**
     * Sends the same request as the remove-fully option in showdeletedialog, REMOVE_FULLY_STATUS
     * included.
     * Keep the two in step.
     */
    public void deletfromRemoveTab(String conditionId) {
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading));
            Map<String, String> params = new HashMap<>();
            params.put("removeconditionfully", conditionId);
            params.put("loginpersons", MySharedPreference.getPreferences(ActiveConditionActivity.this, "USER_ID"));
            // The endpoint ends in a bare question mark; the condition id and login go in the POST
            // body under removeconditionfully and loginpersons.
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST
                    , "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?"
                    , MyServiceRequests.REMOVE_FULLY_STATUS//changed from removed tab to fully
            );
        }
    }

    /**
     * Offers two removals for one condition: removing it fully, or moving it to the Removed tab.
     * Both post to the same endpoint and differ in parameter keys and request code.
     */
    public void showdeletedialog(String conditionId) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key or a tap outside does not close it; only the close text
        // or a successful send dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.delete_dialog);
        TextView closeDialog = (TextView) dialog.findViewById(R.id.closeDialog);
        RelativeLayout removef = (RelativeLayout) dialog.findViewById(R.id.removefullyLay);
        RelativeLayout removet = (RelativeLayout) dialog.findViewById(R.id.removeTabLay);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        removef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline nothing is sent and the dialog stays open, because dismiss is
                // called only inside this branch.
                if (Utils.isOnline(ActiveConditionActivity.this)) {
                    mHud = AppUtilities.showProgressDialog(ActiveConditionActivity.this, getString(R.string.loading));
                    Map<String, String> params = new HashMap<>();
                    params.put("removeconditionfully", conditionId);
                    params.put("loginpersons", MySharedPreference.getPreferences(ActiveConditionActivity.this, "USER_ID"));
                    MyServiceRequests.makingStringRequest(ActiveConditionActivity.this, params, ActiveConditionActivity.this, Request.Method.POST
                            , "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?"
                            , MyServiceRequests.REMOVE_FULLY_STATUS
                    );
                    dialog.dismiss();
                }
            }
        });
        // This uses the removecondition key and PUSH_TO_REMOVE_STATUS. Success restarts the screen, unlike the
        // full delete, which only reloads.
        removet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isOnline(ActiveConditionActivity.this)) {
                    mHud = AppUtilities.showProgressDialog(ActiveConditionActivity.this, getString(R.string.loading));
                    Map<String, String> params = new HashMap<>();
                    params.put("removecondition", conditionId);
                    params.put("loginperson", MySharedPreference.getPreferences(ActiveConditionActivity.this, "USER_ID"));
                    MyServiceRequests.makingStringRequest(ActiveConditionActivity.this, params, ActiveConditionActivity.this, Request.Method.POST
                            , "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?"
                            , MyServiceRequests.PUSH_TO_REMOVE_STATUS//changed for removal from active tab to removed tab
                    );
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Prefixes each attachment's original path with the site base to form a full URL, for example
     * a path of files/a.pdf becomes the base followed by files/a.pdf.
     */
    private String[] getAttachmentArray(ArrayList<Attachments> attachmentsArrayList) {
        List<String> attachmentList = new ArrayList<>();
        try {
            for (int i = 0; i < attachmentsArrayList.size(); i++) {
                attachmentList.add("https://health-portal.example/pub/" + attachmentsArrayList.get(i).getOriginal());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachmentList.toArray(new String[0]);
    }

    /**
     * Collects each attachment's file type in list order, with the same catch-and-return-partial
     * handling as getAttachmentArray.
     */
    private String[] getAttachmentFileTypeArray(ArrayList<Attachments> attachmentsArrayList) {
        List<String> attachmentFileTypeList = new ArrayList<String>();
        try {
            for (int i = 0; i < attachmentsArrayList.size(); i++) {
                attachmentFileTypeList.add(attachmentsArrayList.get(i).getFiletype());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachmentFileTypeList.toArray(new String[0]);
    }

    /**
     * Passes the comment screen its title, the condition id, the names of the form fields to use,
     * and the endpoint for adding and listing comments.
     */
    public void openActivityComments(String activeConditionId, String comments) {
        Intent intent = new Intent(this, UniversalCommentsActivity.class);
        intent.putExtra("title", comments);
        intent.putExtra("typeId", activeConditionId);
        intent.putExtra("keyTypeId", "ID");
        // The user-id key for adding is sent empty, while the listing key is loginuserID.
        intent.putExtra("keyUserId", "");
        intent.putExtra("keyTypeIdForList", "ID");
        intent.putExtra("keyUserIdForList", "loginuserID");
        intent.putExtra("keyComment", "comments");
        intent.putExtra("type", "type");
        intent.putExtra("get", "get");
        intent.putExtra("set", "set");

        // Adding and listing comments both use the same endpoint.
        intent.putExtra("addurlInfo", "https://health-portal.example/pub/appApi/commentfinal.php");
        intent.putExtra("listurlInfo", "https://health-portal.example/pub/appApi/commentfinal.php");
        startActivity(intent);
    }

    @Override
    public void onVolleyResultListener(Object result, int method) {
        // Runs before the request code is checked, so the progress dialog is hidden for every
        // response.
        AppUtilities.hideProgressDialog(mHud);
        // Any other request code is ignored, apart from hiding the progress dialog.
        if (method == MyServiceRequests.REQ_GET_UNVERIFIED_LIST) {
            try {
                JSONObject resultObj = new JSONObject(result.toString());
                int status = resultObj.getInt("status");
                if (status == 1) {
                    JSONArray getResult = resultObj.getJSONArray("result");
                    // The Unverified badge uses the server's countpending value, not the number of
                    // entries in the result array as the other two tabs do.
                    String count = resultObj.getString("countpending");
                    unverifiedTabCount.setText(count);
                    // The badge is already updated at this point; the list is replaced only if the
                    // Unverified tab is still the one selected when the response arrives.
                    if (!currentlyShowing.equals(Unverified)) return;
                    dataAvailableTVID.setVisibility(View.GONE);
                    activeConditionList.setVisibility(View.VISIBLE);
                    // Gson turns the JSON array into a typed array, which is copied into a list
                    // and then into a second list, and that second list is what the adapter gets.
                    UnVerifiedMedResponse[] unVerifiedMedResponses = new Gson().fromJson(getResult.toString(), UnVerifiedMedResponse[].class);
                    List<UnVerifiedMedResponse> objectList = new ArrayList<>();
                    for (int i = 0; i < unVerifiedMedResponses.length; i++) {
                        objectList.add(unVerifiedMedResponses[i]);
                    }
                    List<UnVerifiedMedResponse> finalList1 = new ArrayList<>();
                    finalList1.addAll(objectList);
                    UnVerifiedMedAdapter unVerifiedMedAdapter = new UnVerifiedMedAdapter(this, finalList1, this);
                    activeConditionList.setAdapter(unVerifiedMedAdapter);
                } else if (status == 0) {
                    unverifiedTabCount.setText("0");
                    if (!currentlyShowing.equals(Unverified)) return;
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    activeConditionList.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (method == MyServiceRequests.REQ_GET_ACTIVE_LIST) {
            try {
                JSONObject resultObj = new JSONObject(result.toString());
                int status = resultObj.getInt("status");
                if (status == 1) {
                    JSONArray getResult = resultObj.getJSONArray("result");
                    ActiveMedicalResponse[] activeMedicalResponses = new Gson().fromJson(getResult.toString(), ActiveMedicalResponse[].class);
                    List<ActiveMedicalResponse> objectList = new ArrayList<>();
                    for (int i = 0; i < activeMedicalResponses.length; i++) {
                        objectList.add(activeMedicalResponses[i]);
                    }
                    List<ActiveMedicalResponse> finalList1 = new ArrayList<>();
                    finalList1.addAll(objectList);
                    // Here the badge is the entry count: a result array of three conditions sets
                    // it to 3.
                    activeTabCount.setText(finalList1.size() + "");
                    if (!currentlyShowing.equals(Active)) return;
                    dataAvailableTVID.setVisibility(View.GONE);
                    activeConditionList.setVisibility(View.VISIBLE);
                    // The adapter gets the current tab tag, which at this point is always Active;
                    // the Removed handler passes Removed to the same adapter class.
                    ActiveMedAdapter unVerifiedMedAdapter = new ActiveMedAdapter(this, finalList1, this, currentlyShowing);
                    activeConditionList.setAdapter(unVerifiedMedAdapter);
                } else if (status == 0) {
                    activeTabCount.setText("0");
                    if (!currentlyShowing.equals(Active)) return;
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    activeConditionList.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (method == MyServiceRequests.REQ_GET_REMOVE_LIST) {
            try {
                JSONObject resultObj = new JSONObject(result.toString());
                int status = resultObj.getInt("status");
                if (status == 1) {
                    JSONArray getResult = resultObj.getJSONArray("result");
                    ActiveMedicalResponse[] activeMedicalResponses = new Gson().fromJson(getResult.toString(), ActiveMedicalResponse[].class);
                    List<ActiveMedicalResponse> objectList = new ArrayList<>();
                    for (int i = 0; i < activeMedicalResponses.length; i++) {
                        objectList.add(activeMedicalResponses[i]);
                    }
                    List<ActiveMedicalResponse> finalList1 = new ArrayList<>();
                    finalList1.addAll(objectList);
                    removedTabCount.setText(finalList1.size() + "");
                    if (!currentlyShowing.equals(Removed)) return;
                    dataAvailableTVID.setVisibility(View.GONE);
                    activeConditionList.setVisibility(View.VISIBLE);
                    ActiveMedAdapter unVerifiedMedAdapter = new ActiveMedAdapter(this, finalList1, this, currentlyShowing);
                    activeConditionList.setAdapter(unVerifiedMedAdapter);
                } else {
                    removedTabCount.setText("0");
                    if (!currentlyShowing.equals(Removed)) return;
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    activeConditionList.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (method == MyServiceRequests.CHANGE_UNVERIFIED_STATUS) {//status changed, reopen on the unverified tab
            try {
                JSONObject result1 = new JSONObject(result.toString());
                int status = result1.getInt("status");
                if (status == 1) {
                    currentlyShowing = Unverified;
                    // Starts a new instance for the same patient and then finishes this one; the
                    // new instance runs its own onCreate and onResume, so every badge and list is
                    // fetched again.
                    Intent intent = new Intent(ActiveConditionActivity.this, ActiveConditionActivity.class);
                    intent.putExtra("patientId", patientId);
                    startActivity(intent);
                    finish();
                    // Zero animations make the restart look like a refresh of the same screen.
                    overridePendingTransition(0, 0);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (method == MyServiceRequests.DEL_HEALTH_STATUS) {//change status removed from active tab
            try {
                JSONObject result1 = new JSONObject(result.toString());
                int status = result1.getInt("status");
                // onResume reloads whichever tab is selected, so the list and badge refresh
                // without leaving the screen.
                if (status == 1) {
                    onResume();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (method == MyServiceRequests.UPDATE_BILLABLE_CONDITION) {
            try {
                JSONObject result1 = new JSONObject(result.toString());
                int status = result1.getInt("status");
                if (status == 1) {
                    onResume();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (method == MyServiceRequests.REMOVE_FULLY_STATUS) {
            try {
                JSONObject result1 = new JSONObject(result.toString());
                int status = result1.getInt("status");
                if (status == 1) {
                    onResume();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (method == MyServiceRequests.PUSH_TO_REMOVE_STATUS) {//moved to removed tab, reopen on the active tab
            try {
                JSONObject result1 = new JSONObject(result.toString());
                int status = result1.getInt("status");
                if (status == 1) {
                    currentlyShowing = Active;
                    Intent intent = new Intent(ActiveConditionActivity.this, ActiveConditionActivity.class);
                    intent.putExtra("patientId", patientId);
                    // Here this instance finishes before the new one starts, and the zero
                    // transition is set after each call so neither step animates.
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object result) {
        // On any failed request the progress dialog is hidden and the no-data text is made
        // visible; the list's own visibility is left as it was.
        AppUtilities.hideProgressDialog(mHud);
        dataAvailableTVID.setVisibility(View.VISIBLE);

    }
}
