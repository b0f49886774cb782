/*
 * Shows a patient's past medical conditions under two tabs, Past and Removed, each filled by a GET
 * request and rendered with PastHistoryAdapter in the same expandable list. currentlyShowing
 * records the selected tab: the tab loaders set it and onResume reloads it. The shared Volley
 * callback writes every tab count but fills the list only when the reply matches the selected tab.
 * An empty patientId makes every request use the stored USER_ID instead. The public delete,
 * comment and attachment methods open a dialog, post a removal or start another screen, and the
 * replies to removal posts reload the current tab or restart the screen on Past.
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
import com.elnora.blissapp.modules.healthConditions.adapter.PastHistoryAdapter;
import com.elnora.blissapp.modules.healthConditions.model.ActiveMedicalResponse;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PastHistoryActivity extends AppCompatActivity implements VolleyRequestCallBack {

    public static final String Unverified = "Unverified";
    /**
     * Past and Removed are the two values currentlyShowing takes. The reply handler compares
     * against them to decide whether to fill the list.
     */
    public static final String Past = "Past";
    public static final String Removed = "Removed";
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
    @BindView(R.id.pastConditionList)
    SwipeMenuExpandableListView pastConditionList;
    @BindView(R.id.pastText)
    TextView pastText;
    @BindView(R.id.removedText)
    TextView removedText;
    @BindView(R.id.pastTabCount)
    TextView pastTabCount;
    @BindView(R.id.removedTabCount)
    TextView removedTabCount;
    @BindView(R.id.pastLayout)
    LinearLayout pastLayout;
    @BindView(R.id.removedLayout)
    LinearLayout removedLayout;
    @BindView(R.id.scrollLayout)
    HorizontalScrollView scrollLayout;
    /**
     * Read from the intent in onCreate. An empty value lists the signed-in USER_ID's own
     * conditions; any other value is sent as the patient id.
     */
    String patientId = "";
    /**
     * One field holds whichever progress dialog was shown last. Each reply or error hides only
     * that one, and a newer request overwrites it.
     */
    private KProgressHUD mHud;
    /**
     * Starts as Past, so the first onResume after onCreate loads the Past tab.
     */
    private String currentlyShowing = Past;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_past_history);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        // Binding must come after setContentView, because the @BindView fields are looked up in
        // that layout.
        ButterKnife.bind(this);
        setUpHeader();
        // Read before any request, because each URL depends on whether this value is empty.
        patientId = getIntent().getStringExtra("patientId");
        // Both lists start loading when the screen opens: this request gets the Removed count, and
        // onResume, which runs next, loads the Past tab with a progress dialog.
        if (Utils.isOnline(this)) {
          // Fetches the Removed list with no progress dialog, for its tab count: its
          // handler shows the list only while the Removed tab is on show.
          MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET, patientId.length() == 0 ? "https://portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?medhistorynew="+MySharedPreference.getPreferences(this, "USER_ID")+"&app=1&removed=1" : "https://portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?medhistorynew="+patientId+"&app=1&removed=1", MyServiceRequests.REQ_GET_REMOVE_PAST_LIST);
        }
    }

    private void setUpHeader() {
        RelativeLayout headerRelativeLayout = findViewById(R.id.headerRLID);
        TextView headerTV = findViewById(R.id.headerTitleTVID);
        headerTV.setText("Past Medical Conditions");
        ImageView settings = findViewById(R.id.setting);
        // INVISIBLE keeps the settings icon's space in the header. The reminder and menu icons
        // below are taken out of the layout with GONE.
        settings.setVisibility(View.INVISIBLE);
        ImageView reminder = findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);
        ImageView menu = findViewById(R.id.menu_bar);
        menu.setVisibility(View.GONE);
        ImageView backbutton = findViewById(R.id.back_button);
        backbutton.setVisibility(View.VISIBLE);
        // The header back button and the system back key both go through
        // onBackPressedAnimationByCHK, so they play the same exit transition.
        backbutton.setOnClickListener(new View.OnClickListener() {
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
        // Set right after finish so it applies to this exit, pairing with the transition set in
        // onCreate.
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }


    @OnClick(R.id.scrollLeft)
    public void scrollLeft() {
        // The scroll runs 100 ms later on the scroll view's queue rather than at once. fullScroll
        // then jumps to the left edge of the tab strip.
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(HorizontalScrollView.FOCUS_LEFT);
            }
        }, 100L);
    }

    @OnClick(R.id.scrollRight)
    public void scrollRight() {
        // Same delayed pattern as scrollLeft, jumping to the right edge.
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whichever tab was last selected, so coming back from another screen refreshes
        // it. Any other value loads nothing.
        if (currentlyShowing.equals("Past")) {
            loadPastConditions();
        } else if (currentlyShowing.equals("Removed")) {
            loadRemoved();
        }
    }

    @OnClick(R.id.pastLayout)
    public void loadPastConditions() {
        // Tab styling and currentlyShowing change before the online check, so when offline the
        // Past tab looks selected but the list keeps its old contents.
        switchTabs(0);
        currentlyShowing = Past;
        if (Utils.isOnline(this)) {
            String url;
            // Both branches show the same dialog. They differ only in whose id goes into the
            // medhistorynew parameter.
            if (patientId.length()==0) {
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading_data));
                url = "https://portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?medhistorynew="+MySharedPreference.getPreferences(this, "USER_ID")+"&app=1";
            } else {
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading_data));
                url = "https://portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?medhistorynew="+patientId+"&app=1";
            }
            // The reply comes back through onVolleyResultListener under REQ_GET_PAST_HISTORY.
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET, url, MyServiceRequests.REQ_GET_PAST_HISTORY);
        }
    }

    @OnClick(R.id.removedLayout)
    public void loadRemoved() {
        // Mirrors loadPastConditions with removed=1 and REQ_GET_REMOVE_PAST_LIST. That is the same
        // request code as the count fetch in onCreate, so both replies are handled alike.
        switchTabs(1);
        currentlyShowing = Removed;
        if (Utils.isOnline(this)) {
            String url;
            if (patientId.length()==0) {
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading_data));
                url = "https://portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?medhistorynew="+MySharedPreference.getPreferences(this, "USER_ID")+"&app=1&removed=1";
            } else {
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading_data));
                url = "https://portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?medhistorynew="+patientId+"&app=1&removed=1";
            }
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET, url, MyServiceRequests.REQ_GET_REMOVE_PAST_LIST);
        }
    }

    private void switchTabs(int index) {
        // Index 0 selects Past and index 1 selects Removed. Any other value leaves both tabs
        // styled as they were.
        switch (index) {
            case 0:
                activateActiveMedications();
                deactivateRemoved();
                break;
            case 1:
                deactivateActiveMedication();
                activatRemoved();
                break;
        }
    }

    /**
     * Styles the Past tab as selected, using the active backgrounds, a white count and the active
     * text colour.
     */
    private void activateActiveMedications() {
        pastTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        pastLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        pastTabCount.setTextColor(getResources().getColor(R.color.white));
        pastText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    /**
     * Gives the Past tab its unselected look. The count text stays white in both states.
     */
    private void deactivateActiveMedication() {
        pastTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        pastTabCount.setTextColor(getResources().getColor(R.color.white));
        pastLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        pastText.setTextColor(getResources().getColor(R.color.white));
    }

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

    /**
     * Sends the same request as the dialog's full-removal action, without asking first. On
     * success, the reply refreshes the current tab.
     */
    public void deletfromRemoveTab(String id) {
        // When offline, nothing is sent and no progress dialog appears.
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading));
            Map<String, String> params = new HashMap<>();
            params.put("removeconditionfully", id);
            params.put("loginpersons", MySharedPreference.getPreferences(this, "USER_ID"));
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, "https://portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?", MyServiceRequests.REMOVE_FULLY_STATUS);
        }
    }

    /**
     * Offers two actions. removeconditionfully reloads the current tab. removecondition restarts
     * the screen on the Past tab. The user key is loginpersons for one and loginperson for the
     * other; keep each as written.
     */
    public void showdeletedialog(String id) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside taps leave it open. Only closeDialog or a
        // sent request dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.delete_dialog);
        TextView closeDialog=dialog.findViewById(R.id.closeDialog);
        RelativeLayout removeFullyLayout=  dialog.findViewById(R.id.removefullyLay);
        RelativeLayout removeTabLayout=  dialog.findViewById(R.id.removeTabLay);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        removeFullyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline the tap does nothing and the dialog stays open, because dismiss
                // sits inside the online check.
                if (Utils.isOnline(PastHistoryActivity.this)) {
                    mHud = AppUtilities.showProgressDialog(PastHistoryActivity.this, getString(R.string.loading));
                    Map<String, String> params = new HashMap<>();
                    params.put("removeconditionfully", id);
                    params.put("loginpersons", MySharedPreference.getPreferences(PastHistoryActivity.this, "USER_ID"));
                    MyServiceRequests.makingStringRequest(PastHistoryActivity.this, params, PastHistoryActivity.this, Request.Method.POST, "https://portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?", MyServiceRequests.REMOVE_FULLY_STATUS);
                    // Dismissed after the request is queued. The progress dialog shown above stays
                    // up until the reply or the error arrives.
                    dialog.dismiss();
                }
            }
        });

        removeTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isOnline(PastHistoryActivity.this)) {
                    mHud = AppUtilities.showProgressDialog(PastHistoryActivity.this, getString(R.string.loading));
                    Map<String, String> params = new HashMap<>();
                    params.put("removecondition", id);
                    params.put("loginperson", MySharedPreference.getPreferences(PastHistoryActivity.this, "USER_ID"));
                    // PUSH_TO_REMOVE_STATUS routes the reply to the branch that restarts this
                    // activity.
                    MyServiceRequests.makingStringRequest(PastHistoryActivity.this, params, PastHistoryActivity.this, Request.Method.POST, "https://portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?", MyServiceRequests.PUSH_TO_REMOVE_STATUS);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }


    public void openActivityComments(String id, String type) {

        // The extras give the comments screen a title, the record id and the key names to use in
        // its requests. Adding and listing share one endpoint.
        Intent addCommmentsIntent = new Intent(this, UniversalCommentsActivity.class);
        addCommmentsIntent.putExtra("title", type);
        addCommmentsIntent.putExtra("typeId", id);
        addCommmentsIntent.putExtra("keyTypeId", "ID");
        // keyUserId is passed empty, while the list call names its user key loginuserID.
        addCommmentsIntent.putExtra("keyUserId", "");
        addCommmentsIntent.putExtra("keyTypeIdForList", "ID");
        addCommmentsIntent.putExtra("keyUserIdForList", "loginuserID");
        addCommmentsIntent.putExtra("keyComment", "comments");

        // These three extras carry their own key names as their values.
        addCommmentsIntent.putExtra("type", "type");
        addCommmentsIntent.putExtra("get", "get");
        addCommmentsIntent.putExtra("set", "set");
        addCommmentsIntent.putExtra("addurlInfo", "https://portal.example/pub/appApi/commentfinal.php");
        addCommmentsIntent.putExtra("listurlInfo", "https://portal.example/pub/appApi/commentfinal.php");
        startActivity(addCommmentsIntent);

    }


    /**
     * The two arrays are parallel, so entry i of each describes the same attachment.
     */
    public void sendToAttachmentScreen(ArrayList<Attachments> attachments) {
        String[] attachmentArray = getAttachmentArray(attachments);
        String[] attachmentFileTypeArray = getAttachmentFileTypeArray(attachments);
        Intent intent = new Intent(this, UniversalViewAttachmentsActivity.class);
        intent.putExtra("attachments", attachmentArray);
        intent.putExtra("filetypes", attachmentFileTypeArray);
        startActivity(intent);
    }

    /**
     * Builds full URLs by putting the fixed base URL before each getOriginal path; for example, a
     * path uploads/x.pdf becomes the base followed by uploads/x.pdf. A null list gives an empty
     * array. A null element stops the loop, and the entries gathered before it are kept.
     */
    private String[] getAttachmentArray(ArrayList<Attachments> attachments) {
        ArrayList<String> attachmentArray = new ArrayList<>();
        try {
            for (int i = 0; i < attachments.size(); i++) {
                attachmentArray.add("https://portal.example/pub/"+attachments.get(i).getOriginal());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] str = new String[attachmentArray.size()];
        // The array is sized to the list, so toArray fills it in place.
        return str = attachmentArray.toArray(str);
    }

    /**
     * A null element stops this loop at the same index as getAttachmentArray, so both arrays keep
     * equal lengths.
     */
    private String[] getAttachmentFileTypeArray(ArrayList<Attachments> attachments) {
        ArrayList<String> fileTypeArray = new ArrayList<>();
        try {
            for (int i = 0; i < attachments.size(); i++) {
                fileTypeArray.add(attachments.get(i).getFiletype());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] str = new String[fileTypeArray.size()];
        return str = fileTypeArray.toArray(str);
    }

    @Override
    public void onVolleyResultListener(Object result, int request_code) {
        // Hidden first for every request code, including the onCreate count fetch, which showed no
        // dialog of its own.
        AppUtilities.hideProgressDialog(mHud);
        List<ActiveMedicalResponse> response;
        if (request_code == MyServiceRequests.REQ_GET_PAST_HISTORY) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                // Status 1 carries a result array and 0 means no conditions. Any other status, or
                // a JSONException, leaves the tab count and the list as they were.
                if (status == 1) {
                    JSONArray resultArray = jsonObject.getJSONArray("result");
                    // Gson maps each JSON object to an ActiveMedicalResponse. The count is the
                    // array length; for example, three objects show 3 on the Past tab.
                    ActiveMedicalResponse[] finaldataset = new Gson().fromJson(resultArray.toString(), ActiveMedicalResponse[].class);
                    response = new ArrayList<>();
                    for (ActiveMedicalResponse medicalResponse : finaldataset) {

                        response.add(medicalResponse);
                    }

                    List<ActiveMedicalResponse> list = new ArrayList<ActiveMedicalResponse>();
                    list.addAll(response);

                    // The count is written before the tab check so it stays current while the
                    // other tab is on show. Only the list rendering depends on the selected tab.
                    pastTabCount.setText("" + list.size());
                    if (!currentlyShowing.equals(Past)) return;
                    dataAvailableTVID.setVisibility(View.GONE);
                    pastConditionList.setVisibility(View.VISIBLE);

                    // A fresh adapter, given the current tab name, replaces the previous list
                    // contents each time.
                    PastHistoryAdapter adapter = new PastHistoryAdapter(this, list, this, currentlyShowing);
                    pastConditionList.setAdapter(adapter);
                } else if (status == 0) {
                    pastTabCount.setText("0");
                    if (!currentlyShowing.equals(Past)) return;
                    // For an empty result, the no-data label replaces the list.
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    pastConditionList.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (request_code == MyServiceRequests.REQ_GET_REMOVE_PAST_LIST) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    JSONArray resultArray = jsonObject.getJSONArray("result");
                    ActiveMedicalResponse[] finaldataset = new Gson().fromJson(resultArray.toString(), ActiveMedicalResponse[].class);
                    response = new ArrayList<>();
                    for (ActiveMedicalResponse medicalResponse : finaldataset) {
                        response.add(medicalResponse);
                    }

                    List<ActiveMedicalResponse> list = new ArrayList<ActiveMedicalResponse>();
                    list.addAll(response);
                    // Same pattern as the Past branch, applied to the Removed count and tab.
                    removedTabCount.setText("" + list.size());
                    if (!currentlyShowing.equals(Removed)) return;
                    dataAvailableTVID.setVisibility(View.GONE);
                    pastConditionList.setVisibility(View.VISIBLE);
                    PastHistoryAdapter adapter = new PastHistoryAdapter(this, list, this, currentlyShowing);
                    pastConditionList.setAdapter(adapter);
                } else if (status == 0) {
                    removedTabCount.setText("0");
                    if (!currentlyShowing.equals(Removed)) return;
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    pastConditionList.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (request_code == MyServiceRequests.REMOVE_FULLY_STATUS) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") == 1) {
                    // Calls onResume directly to re-request whichever tab is current, which also
                    // refreshes that tab's count.
                    onResume();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (request_code == MyServiceRequests.PUSH_TO_REMOVE_STATUS) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") == 1) {
                    // Restart this screen without animation so it reloads on the past tab
                    currentlyShowing = Past;
                    // patientId is passed on so the new instance shows the same patient.
                    Intent intent = new Intent(PastHistoryActivity.this, PastHistoryActivity.class);
                    intent.putExtra("patientId", patientId);
                    finish();
                    // Each overridePendingTransition(0, 0) follows the call it applies to: first
                    // finish, then startActivity.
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
        // An error only hides the dialog. Counts, the list and currentlyShowing keep their earlier
        // values, and nothing is retried.
        AppUtilities.hideProgressDialog(mHud);
    }
}
