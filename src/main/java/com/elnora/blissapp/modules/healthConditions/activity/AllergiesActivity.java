/*
 * Shows one patient's allergies in three tabs, Active, Unverified and Removed, which share one
 * expandable list and one empty-state label. Each tab's click handler highlights its tab, records
 * it in currentlyShowing and requests that list. onVolleyResultListener routes each reply by
 * request code. It always updates that tab's count, but fills the list only when the reply belongs
 * to the tab still recorded in currentlyShowing. The public changeStatus, delHeathcondition,
 * deleteAllergy, deletfromRemoveTab and showdeletedialog methods send edits, and their replies
 * either rerun onResume to reload the current tab or restart the screen. Every request names the
 * patient by the patientId extra, or by the stored USER_ID preference when that extra is empty.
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
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.healthConditions.adapter.ActiveAllergyAdapter;
import com.elnora.blissapp.modules.healthConditions.adapter.UnVerifiedAllergiesAdapter;
import com.elnora.blissapp.modules.healthConditions.model.UnVerfiedAllergiesResponse;
import com.elnora.blissapp.modules.medication.models.AllergiesData;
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

/**
 * Passes itself as the listener of every request it sends, so each reply arrives in
 * onVolleyResultListener and each failure in onVolleyErrorListener, both on this instance.
 */
public class AllergiesActivity extends AppCompatActivity implements VolleyRequestCallBack {
    /**
     * Tab keys held in currentlyShowing. They are compared with equals, so onResume reloads
     * nothing unless the field holds one of these three strings.
     */
    public static final String Active = "Active";
    public static final String Removed = "Removed";
    public static final String Unverified = "Unverified";
    private static AllergiesActivity instance;
    AddFloatingActionButton allergiesConditions;
    @BindView(R.id.allergiesTabCount)
    TextView allergiesTabCount;
    @BindView(R.id.allergiesText)
    TextView allergiesText;

    @BindView(R.id.allergiesLayout)
    LinearLayout allergiesLayout;
    @BindView(R.id.scrollLayout)
    HorizontalScrollView scrollLayout;

    @BindView(R.id.allergiesConditionList)
    SwipeMenuExpandableListView allergiesConditionList;
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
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
     * Empty means the signed-in user's own record, and each list request then uses the USER_ID
     * preference instead. onCreate replaces it with the patientId extra, and every Intent this
     * screen builds passes it on again.
     */
    String patientId = "";
    /**
     * Holds the most recent progress dialog. Each tab load and each edit stores its own here, and
     * both Volley listeners hide whatever this holds when a reply or error comes back.
     */
    private KProgressHUD mHud;
    /**
     * Decides which tab owns the shared list. Each load method sets it before sending, onResume
     * reads it to pick what to reload, and each list reply reads it to decide whether to fill the
     * list or only its count.
     */
    private String currentlyShowing = Active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(AllergiesActivity.this);
        setContentView(R.layout.activity_allergies_conditions);
        // Slides the screen in from the right; onBackPressedAnimationByCHK plays the mirrored pair
        // on the way out.
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(AllergiesActivity.this);
        // Bound after setContentView because the @BindView fields and @OnClick handlers are looked
        // up in the inflated layout; setUpHeader and all later view access depend on this.
        ButterKnife.bind(this);
        setUpHeader();
        // Read before any request is built, since every URL and branch below depends on whether it
        // is empty.
        patientId = getIntent().getStringExtra("patientId");

        // onCreate only fetches the Unverified and Removed lists so their tab counts are filled;
        // the Active tab loads from onResume, which always follows onCreate.
        currentlyShowing = Active;
        // Offline, nothing is sent, so the Unverified and Removed counts keep whatever text they
        // already show.
        if (Utils.isOnline(AllergiesActivity.this)) {
            // Neither count request shows a progress dialog; their replies still call
            // hideProgressDialog on whatever mHud holds at that moment.
            if (patientId.length() == 0) {
                // The Unverified list is a GET keyed by selfReport with category=Allergies; its
                // count comes from the reply's countpending field rather than from the list
                // length.
                MyServiceRequests.makingStringRequest(AllergiesActivity.this, null, AllergiesActivity.this, Request.Method.GET, "https://clinic-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?selfReport=" +
                        MySharedPreference.getPreferences(AllergiesActivity.this, "USER_ID") + "&app=1&category=Allergies", MyServiceRequests.GET_UNVERIFIED_ALLERGIES_LIST);
            } else {
                MyServiceRequests.makingStringRequest(AllergiesActivity.this, null, AllergiesActivity.this, Request.Method.GET, "https://clinic-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?selfReport=" +
                        patientId + "&app=1&category=Allergies", MyServiceRequests.GET_UNVERIFIED_ALLERGIES_LIST);
            }
        }

        // The Removed list is the Active list query with removed=1 added; it is a POST with every
        // parameter in the URL and no body map.
        if (Utils.isOnline(AllergiesActivity.this)) {
            if (patientId.length() == 0) {
                MyServiceRequests.makingStringRequest(AllergiesActivity.this, null, AllergiesActivity.this, Request.Method.POST, "https://clinic-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?Allergy="
                        + MySharedPreference.getPreferences(AllergiesActivity.this, "USER_ID") + "&app=1&removed=1", MyServiceRequests.REQ_GET_REMOVED_LIST);
            } else {
                MyServiceRequests.makingStringRequest(AllergiesActivity.this, null, AllergiesActivity.this, Request.Method.POST, "https://clinic-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?Allergy="
                        + patientId + "&app=1&removed=1", MyServiceRequests.REQ_GET_REMOVED_LIST);
            }
        }
        // Found by hand rather than bound, then given the same colour resource for its normal and
        // pressed states so a press shows no colour change.
        allergiesConditions = (AddFloatingActionButton) findViewById(R.id.allergiesConditions);
        allergiesConditions.setColorNormalResId(R.color.abliss_approval_waiting_text);
        allergiesConditions.setColorPressedResId(R.color.abliss_approval_waiting_text);
        allergiesConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the add screen for the same patient and finishes this one, so this screen
                // is not left on the back stack behind the add screen.
                Intent startAddAllergiesActivity = new Intent(AllergiesActivity.this, AddAllergiesActivity.class);
                startAddAllergiesActivity.putExtra("patientId", patientId);
                startActivity(startAddAllergiesActivity);
                finish();
            }
        });
    }

    /**
     * Sets the header title, hides setting with INVISIBLE so it keeps its space, removes reminder
     * and menu_bar with GONE, and shows the back arrow, which takes the same exit path as the
     * system back key.
     */
    private void setUpHeader() {
        RelativeLayout headerRLID = (RelativeLayout) findViewById(R.id.headerRLID);
        TextView headerTitleTVID = (TextView) findViewById(R.id.headerTitleTVID);
        headerTitleTVID.setText("Allergies");
        ImageView setting = (ImageView) findViewById(R.id.setting);
        setting.setVisibility(View.INVISIBLE);
        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);
        ImageView menu_bar = (ImageView) findViewById(R.id.menu_bar);
        menu_bar.setVisibility(View.GONE);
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
     * Finishes first and then sets the exit animation; overridePendingTransition applies to the
     * transition that finish has just started.
     */
    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }


    @OnClick({R.id.leftImage})
    public void scrollLeft() {
        // The scroll runs on the UI thread after a 100 ms delay; fullScroll with FOCUS_LEFT jumps
        // to the start of the horizontal tab strip.
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(View.FOCUS_LEFT);
            }
        }, 100L);
    }

    @OnClick({R.id.rightButton})
    public void scrollRight() {
        // Same delayed scroll as scrollLeft, jumping to the far end of the tab strip instead.
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100L);
    }

    /**
     * currentlyShowing is set before the request because the response hands it to the adapter.
     */
    @OnClick({R.id.allergiesLayout})
    public void loadAllergies() {
        // The highlight moves before the reply arrives, so the chosen tab already looks selected
        // while the progress dialog shows.
        switchTabs(0);
        // For example, if Active and then Removed are tapped quickly, this field ends as Removed,
        // and the late Active reply only sets allergiesTabCount to, say, 3 and returns before it
        // touches the list.
        currentlyShowing = Active;
        if (Utils.isOnline(AllergiesActivity.this)) {
            // Both branches show the same dialog and send the same request; they differ only in
            // whose id fills the Allergy parameter.
            if (patientId.length() == 0) {
                mHud = AppUtilities.showProgressDialog(AllergiesActivity.this, getString(R.string.loading_data));
                MyServiceRequests.makingStringRequest(AllergiesActivity.this, null, AllergiesActivity.this, Request.Method.POST, "https://clinic-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?Allergy="
                        + MySharedPreference.getPreferences(AllergiesActivity.this, "USER_ID") + "&app=1", MyServiceRequests.REQ_GET_MEDCATION_ALLERGIES_MEDICATION_LIST);
            } else {
                mHud = AppUtilities.showProgressDialog(AllergiesActivity.this, getString(R.string.loading_data));
                MyServiceRequests.makingStringRequest(AllergiesActivity.this, null, AllergiesActivity.this, Request.Method.POST, "https://clinic-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?Allergy="
                        + patientId + "&app=1", MyServiceRequests.REQ_GET_MEDCATION_ALLERGIES_MEDICATION_LIST);
            }

        }
    }

    /**
     * Reloads the Unverified list with the same request onCreate makes for the tab count.
     */
    @OnClick({R.id.unverifiedLayout})
    public void loadUnverified() {
        // Marks Unverified as current before sending, so the reply fills the list instead of only
        // setting unverifiedTabCount.
        switchTabs(1);
        currentlyShowing = Unverified;
        if (Utils.isOnline(AllergiesActivity.this)) {
            if (patientId.length() == 0) {
                mHud = AppUtilities.showProgressDialog(AllergiesActivity.this, getString(R.string.loading_data));
                MyServiceRequests.makingStringRequest(AllergiesActivity.this, null, AllergiesActivity.this, Request.Method.GET, "https://clinic-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?selfReport=" +
                        MySharedPreference.getPreferences(AllergiesActivity.this, "USER_ID") + "&app=1&category=Allergies", MyServiceRequests.GET_UNVERIFIED_ALLERGIES_LIST);
            } else {
                mHud = AppUtilities.showProgressDialog(AllergiesActivity.this, getString(R.string.loading_data));
                MyServiceRequests.makingStringRequest(AllergiesActivity.this, null, AllergiesActivity.this, Request.Method.GET, "https://clinic-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?selfReport=" +
                        patientId + "&app=1&category=Allergies", MyServiceRequests.GET_UNVERIFIED_ALLERGIES_LIST);
            }
        }
    }

    /**
     * Reloads the Removed list with the same request onCreate makes for the tab count.
     */
    @OnClick({R.id.removedLayout})
    public void loadRemoved() {
        // Marks Removed as current before sending; the reply's removedTabCount is the size of the
        // returned result array.
        switchTabs(2);
        currentlyShowing = Removed;
        if (Utils.isOnline(AllergiesActivity.this)) {
            if (patientId.length() == 0) {
                mHud = AppUtilities.showProgressDialog(AllergiesActivity.this, getString(R.string.loading_data));
                MyServiceRequests.makingStringRequest(AllergiesActivity.this, null, AllergiesActivity.this, Request.Method.POST, "https://clinic-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?Allergy="
                        + MySharedPreference.getPreferences(AllergiesActivity.this, "USER_ID") + "&app=1&removed=1", MyServiceRequests.REQ_GET_REMOVED_LIST);
            } else {
                mHud = AppUtilities.showProgressDialog(AllergiesActivity.this, getString(R.string.loading_data));
                MyServiceRequests.makingStringRequest(AllergiesActivity.this, null, AllergiesActivity.this, Request.Method.POST, "https://clinic-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?Allergy="
                        + patientId + "&app=1&removed=1", MyServiceRequests.REQ_GET_REMOVED_LIST);
            }
        }
    }

    /**
     * onResume is also the refresh path: the DEL_ALLERGIES_STATUS, REQ_DELETE_ALLERGY and
     * REMOVE_ALLERGY_FULLY_STATUS responses call it to reload the current tab.
     */
    @Override
    protected void onResume() {
        // Runs after onCreate on first launch, where currentlyShowing is Active, and on every
        // return to the screen, so the visible tab's list and count are fetched again each time.
        super.onResume();
        if (currentlyShowing.equals(Active)) {
            loadAllergies();
        } else if (currentlyShowing.equals(Unverified)) {
            loadUnverified();
        } else if (currentlyShowing.equals(Removed)) {
            loadRemoved();
        }
    }

    /**
     * Maps 0 to Active, 1 to Unverified and 2 to Removed. Each case lights one tab and dims the
     * other two, and any other value changes nothing.
     */
    private void switchTabs(int i) {
        switch (i) {
            case 0:
                activateAllergies();
                deactivateUverified();
                deactivateRemoved();
                break;
            case 1:
                deactivateAllergies();
                activateUnverified();
                deactivateRemoved();
                break;
            case 2:
                deactivateAllergies();
                deactivateUverified();
                activatRemoved();
        }
    }

    /**
     * Active look: selected backgrounds on the count badge and the tab, white count text, and the
     * active-tab colour on the label.
     */
    private void activatRemoved() {
        removedTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        removedLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        removedTabCount.setTextColor(getResources().getColor(R.color.white));
        removedText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));

    }

    /**
     * Inactive look: inactive backgrounds on the badge and the tab, with both the count and the
     * label in white.
     */
    private void deactivateRemoved() {
        removedTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        removedTabCount.setTextColor(getResources().getColor(R.color.white));
        removedLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        removedText.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Same styling as activatRemoved, applied to the Unverified tab's badge, layout and label.
     */
    private void activateUnverified() {
        unverifiedTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        unverifiedLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        unverifiedTabCount.setTextColor(getResources().getColor(R.color.white));
        unverifiedText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    /**
     * Same styling as deactivateRemoved, for the Unverified tab.
     */
    private void deactivateUverified() {
        unverifiedTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        unverifiedTabCount.setTextColor(getResources().getColor(R.color.white));
        unverifiedLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        unverifiedText.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Same styling as activatRemoved, for the Active tab.
     */
    private void activateAllergies() {
        allergiesTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        allergiesLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        allergiesTabCount.setTextColor(getResources().getColor(R.color.white));
        allergiesText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    /**
     * Same styling as deactivateRemoved, for the Active tab.
     */
    private void deactivateAllergies() {
        allergiesTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        allergiesTabCount.setTextColor(getResources().getColor(R.color.white));
        allergiesLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        allergiesText.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * type is sent as the selfrpaaction value; the reply recreates the screen on success.
     */
    public void changeStatus(String id, String type) {
        // Offline, nothing is sent and no progress dialog appears.
        if (Utils.isOnline(AllergiesActivity.this)) {
            mHud = AppUtilities.showProgressDialog(AllergiesActivity.this, getString(R.string.loading));
            // Posted as the form body: Id names the entry, and loginpersons is always the stored
            // USER_ID, even when another patient's id is on screen.
            Map<String, String> sendapproveDetails = new HashMap<String, String>();
            sendapproveDetails.put("app", "1");
            sendapproveDetails.put("selfrpaaction", type);
            sendapproveDetails.put("category", "actionupdate");
            sendapproveDetails.put("Id", id);
            sendapproveDetails.put("loginpersons", MySharedPreference.getPreferences(AllergiesActivity.this, "USER_ID"));
            MyServiceRequests.makingStringRequest(AllergiesActivity.this, sendapproveDetails, AllergiesActivity.this, Request.Method.POST,
                    "https://clinic-portal.example/pub/php/HealthDatanew.php", MyServiceRequests.CHANGE_UNVERIFIED_STATUS);

        }
    }

    /**
     * Marks the entry as Removed under the Allergies category; the reply reloads the current tab
     * on success.
     */
    public void delHeathcondition(String id) {
        if (Utils.isOnline(AllergiesActivity.this)) {
            mHud = AppUtilities.showProgressDialog(AllergiesActivity.this, getString(R.string.loading));

            // Differs from changeStatus only in that the action is fixed to Removed and a
            // removecat of Allergies is added; category stays actionupdate.
            Map<String, String> sendapproveDetails = new HashMap<String, String>();
            sendapproveDetails.put("app", "1");
            sendapproveDetails.put("selfrpaaction", "Removed");
            sendapproveDetails.put("category", "actionupdate");
            sendapproveDetails.put("Id", id);
            sendapproveDetails.put("removecat", "Allergies");
            sendapproveDetails.put("loginpersons", MySharedPreference.getPreferences(AllergiesActivity.this, "USER_ID"));

            MyServiceRequests.makingStringRequest(AllergiesActivity.this, sendapproveDetails, AllergiesActivity.this, Request.Method.POST,
                    "https://clinic-portal.example/pub/php/HealthDatanew.php", MyServiceRequests.DEL_ALLERGIES_STATUS);

        }
    }

    /**
     * The reply reloads the current tab on success.
     */
    public void deleteAllergy(String value) {
        if (Utils.isOnline(AllergiesActivity.this)) {
            // Shows its own remove_allergy message and posts only the id, to a different endpoint
            // from the other edits.
            mHud = AppUtilities.showProgressDialog(AllergiesActivity.this, getString(R.string.remove_allergy));

            Map<String, String> sendapproveDetails = new HashMap<String, String>();
            sendapproveDetails.put("id", value);
            MyServiceRequests.makingStringRequest(AllergiesActivity.this, sendapproveDetails, AllergiesActivity.this, Request.Method.POST,
                    "https://clinic-portal.example/pub/appApi/deletemedicationallergies.php", MyServiceRequests.REQ_DELETE_ALLERGY);
        }
    }

    /**
     * Sends the same request as the "remove fully" choice in showdeletedialog; the reply
     * reloads the current tab.
     */
    public void deletfromRemoveTab(String id) {
        //  deleting fully from backend reccord
        if (Utils.isOnline(AllergiesActivity.this)) {
            mHud = AppUtilities.showProgressDialog(AllergiesActivity.this, getString(R.string.loading));
            // Posts removeallergyfully with the entry id and loginpersons in the body; the URL
            // carries no query parameters.
            Map<String, String> sendapproveDetails = new HashMap<String, String>();
            sendapproveDetails.put("removeallergyfully", id);
            sendapproveDetails.put("loginpersons", MySharedPreference.getPreferences(AllergiesActivity.this, "USER_ID"));
            MyServiceRequests.makingStringRequest(AllergiesActivity.this, sendapproveDetails, AllergiesActivity.this, Request.Method.POST, "https://clinic-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?", MyServiceRequests.REMOVE_ALLERGY_FULLY_STATUS);
        }
    }

    /**
     * Offers two removals for one entry: fully or from the tab.
     */
    public void showdeletedialog(String id) {
        // Not cancelable, so a back press or an outside tap does not close it; only closeDialog or
        // a send that goes out dismisses it.
        Dialog dialog = new Dialog(AllergiesActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.delete_dialog);
        final TextView closeDialog = (TextView) dialog.findViewById(R.id.closeDialog);
        RelativeLayout removefullyLay = (RelativeLayout) dialog.findViewById(R.id.removefullyLay);
        RelativeLayout removeTabLay = (RelativeLayout) dialog.findViewById(R.id.removeTabLay);

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Setting Click Listeners.
        removefullyLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss sits inside the online check, so an offline tap sends nothing and leaves
                // the dialog open.
                if (Utils.isOnline(AllergiesActivity.this)) {
                    mHud = AppUtilities.showProgressDialog(AllergiesActivity.this, getString(R.string.loading));
                    Map<String, String> sendapproveDetails = new HashMap<String, String>();
                    sendapproveDetails.put("removeallergyfully", id);
                    sendapproveDetails.put("loginpersons", MySharedPreference.getPreferences(AllergiesActivity.this, "USER_ID"));
                    MyServiceRequests.makingStringRequest(AllergiesActivity.this, sendapproveDetails, AllergiesActivity.this, Request.Method.POST, "https://clinic-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?", MyServiceRequests.REMOVE_ALLERGY_FULLY_STATUS);
                    // Dismissed right after sending; the REMOVE_ALLERGY_FULLY_STATUS reply later
                    // reruns onResume to reload the current tab.
                    dialog.dismiss();
                }
            }
        });

        removeTabLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same offline rule as the remove-fully choice: nothing is sent and the dialog
                // stays open.
                if (Utils.isOnline(AllergiesActivity.this)) {
                    mHud = AppUtilities.showProgressDialog(AllergiesActivity.this, getString(R.string.loading));

                    Map<String, String> sendapproveDetails = new HashMap<String, String>();
                    // Posts removeallergy with the entry id and the USER_ID under the key
                    // loginperson; a successful reply restarts the screen on the Active tab.
                    sendapproveDetails.put("removeallergy", id);
                    sendapproveDetails.put("loginperson", MySharedPreference.getPreferences(AllergiesActivity.this, "USER_ID"));

                    MyServiceRequests.makingStringRequest(AllergiesActivity.this, sendapproveDetails, AllergiesActivity.this, Request.Method.POST, "https://clinic-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?", MyServiceRequests.REMOVE_ALLERGY_TAB_STATUS);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }

    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        // Runs first for every request code and hides whichever dialog mHud holds, that is, the
        // one from the most recent request that set it.
        AppUtilities.hideProgressDialog(mHud);
        // The Unverified, Active and Removed list requests share one list view: the tab counts are
        // always set, the list and the empty-state text only by the reply of the tab on show
        // (onCreate asks for the Unverified and Removed lists for their counts alone).
        if (requestCode == MyServiceRequests.GET_UNVERIFIED_ALLERGIES_LIST) {
            try {

                JSONObject jsonObject = new JSONObject(result.toString());
                // Each branch handles only status 1 and 0; any other status leaves the count and
                // the list as they were, and malformed JSON is logged by the catch.
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    JSONArray result1 = jsonObject.getJSONArray("result");
                    // The Unverified count is taken from the countpending string as sent, not
                    // counted from the result array.
                    String countpending = jsonObject.getString("countpending");
                    unverifiedTabCount.setText(countpending);
                    // Returns here when the reply came from onCreate or from a tab the user has
                    // since left, so only the count changes.
                    if (!currentlyShowing.equals(Unverified)) return;
                    dataAvailableTVID.setVisibility(View.GONE);
                    allergiesConditionList.setVisibility(View.VISIBLE);
                    // Gson maps the result array to an array of entries, which is copied into a
                    // list and then copied again into responses1 before the adapter receives it.
                    UnVerfiedAllergiesResponse[] content = new Gson().fromJson(result1.toString(), UnVerfiedAllergiesResponse[].class);
                    List<UnVerfiedAllergiesResponse> responses = new ArrayList<>();
                    for (UnVerfiedAllergiesResponse v : content) {
                        responses.add(v);
                    }
                    List<UnVerfiedAllergiesResponse> responses1 = new ArrayList<>();
                    responses1.addAll(responses);
                    UnVerifiedAllergiesAdapter unVerifiedAllergiesAdapter = new UnVerifiedAllergiesAdapter(AllergiesActivity.this, responses1, AllergiesActivity.this);
                    allergiesConditionList.setAdapter(unVerifiedAllergiesAdapter);
                } else if (status == 0) {
                    // Status 0 means no entries: the count shows 0, and on the Unverified tab the
                    // empty label replaces the list.
                    unverifiedTabCount.setText("0");
                    if (!currentlyShowing.equals(Unverified)) return;
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    allergiesConditionList.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestCode == MyServiceRequests.CHANGE_UNVERIFIED_STATUS) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    // On success the screen restarts for the same patient with no transition
                    // animation. The new instance's onCreate sets currentlyShowing to Active, so
                    // it opens on the Active tab with all three counts fetched again.
                    Intent intent = new Intent(AllergiesActivity.this, AllergiesActivity.class);
                    intent.putExtra("patientId", patientId);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                    currentlyShowing = Unverified;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.DEL_ALLERGIES_STATUS) {
            try {

                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    // Reruns onResume, which reloads the current tab's list and count and shows a
                    // fresh progress dialog.
                    onResume();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_GET_MEDCATION_ALLERGIES_MEDICATION_LIST) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    JSONArray result1 = jsonObject.getJSONArray("result");
                    // Same parsing as the Removed tab; both use AllergiesData.
                    AllergiesData[] content = new Gson().fromJson(result1.toString(), AllergiesData[].class);
                    List<AllergiesData> responses = new ArrayList<>();
                    for (AllergiesData v : content) {
                        responses.add(v);
                    }
                    // The Active count is the number of parsed entries; for example, a result of 3
                    // objects sets the tab text to 3.
                    allergiesTabCount.setText(responses.size() + "");
                    if (!currentlyShowing.equals(Active)) return;
                    dataAvailableTVID.setVisibility(View.GONE);
                    allergiesConditionList.setVisibility(View.VISIBLE);
                    // Reached only when Active is current, so the currentlyShowing passed to the
                    // adapter here is Active.
                    ActiveAllergyAdapter unVerifiedAllergiesAdapter = new ActiveAllergyAdapter(AllergiesActivity.this, responses, AllergiesActivity.this, currentlyShowing);
                    allergiesConditionList.setAdapter(unVerifiedAllergiesAdapter);
                } else if (status == 0) {
                    // A status 0 reply zeroes the Active count whichever tab is showing; the empty
                    // label appears only on the Active tab.
                    allergiesTabCount.setText("0");
                    if (!currentlyShowing.equals(Active)) return;
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    allergiesConditionList.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_GET_REMOVED_LIST) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    JSONArray result1 = jsonObject.getJSONArray("result");
                    AllergiesData[] content = new Gson().fromJson(result1.toString(), AllergiesData[].class);
                    List<AllergiesData> responses = new ArrayList<>();
                    for (AllergiesData v : content) {
                        responses.add(v);
                    }
                    // Counted from the parsed list, as on the Active tab; an empty result array
                    // gives 0 here as well.
                    removedTabCount.setText(responses.size() + "");
                    if (!currentlyShowing.equals(Removed)) return;
                    dataAvailableTVID.setVisibility(View.GONE);
                    allergiesConditionList.setVisibility(View.VISIBLE);
                    // Differs from the Active path only in the count view, the tab check and the
                    // currentlyShowing value, now Removed, passed to the adapter.
                    ActiveAllergyAdapter unVerifiedAllergiesAdapter = new ActiveAllergyAdapter(AllergiesActivity.this, responses, AllergiesActivity.this, currentlyShowing);
                    allergiesConditionList.setAdapter(unVerifiedAllergiesAdapter);

                } else if (status == 0) {
                    // Zeroes the Removed count, then shows the empty label only if Removed is the
                    // current tab.
                    removedTabCount.setText("0");
                    if (!currentlyShowing.equals(Removed)) return;
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    allergiesConditionList.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_DELETE_ALLERGY) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    // A successful delete reloads whichever tab is current through onResume.
                    onResume();
                }
            } catch (Exception e) {
                // These last three branches catch any Exception, so a reply that is not JSON or
                // has no status is logged and the screen stays as it was.
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REMOVE_ALLERGY_TAB_STATUS) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    // Sets Active, finishes and restarts for the same patient with the default
                    // animations; the new instance also starts on Active through its own onCreate.
                    currentlyShowing = Active;
                    Intent intent = new Intent(AllergiesActivity.this, AllergiesActivity.class);
                    intent.putExtra("patientId", patientId);
                    finish();
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REMOVE_ALLERGY_FULLY_STATUS) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    // Same reload as a successful delete: onResume fetches the current tab again.
                    onResume();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object result) {
        // Any failed request, including a silent count request from onCreate, hides the dialog and
        // shows the empty label. The list keeps its current visibility and the tab counts are left
        // alone.
        AppUtilities.hideProgressDialog(mHud);
        dataAvailableTVID.setVisibility(View.VISIBLE);
    }
}
