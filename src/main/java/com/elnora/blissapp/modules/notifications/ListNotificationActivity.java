/*
 * Shows notifications in a swipe-menu expandable list and fetches them page by page with POST
 * requests, handing each page to the adapter; the header's setting icon opens a settings dialog.
 * Every request goes through makeRequest, which shows a progress HUD and passes the parameter map
 * to MyServiceRequests with a request code. onVolleyResultListener branches on that code, and
 * onVolleyErrorListener hides the HUD. The scroll listener and these methods share the paging
 * state: currentPage counts pages requested, totalPages comes from each answer, and isLoading,
 * reachedMaxLimit and firstTimeLoad decide whether another page may be requested.
 */
package com.elnora.blissapp.modules.notifications;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.LoadingView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.notifications.adapters.ListNotificationAdapter;
import com.elnora.blissapp.modules.notifications.models.ListNotificationData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the user's notifications, loading further pages on scroll.
 */
public class ListNotificationActivity extends AppCompatActivity implements VolleyRequestCallBack {

    private ListNotificationAdapter listAdapter;
    private KProgressHUD mHud;
    /**
     * Created empty and given to the adapter in onCreate; later pages reach the adapter through
     * addMoreItems, not through this field.
     */
    private ArrayList<ListNotificationData> srrayList1;
    /**
     * Stays -1 until the first list answer arrives, so currentPage != totalPages holds until then;
     * after that it is set from each answer's "totalpage".
     */
    int totalPages = -1;
    LoadingView loadingView;
    /**
     * The number of the last page requested. callApiForType increments it before sending, so the
     * first request asks for page 1, and a failed page load steps it back.
     */
    int currentPage = 0;
    /**
     * isLoading blocks overlapping page requests. firstTimeLoad keeps the scroll listener from
     * requesting before the first answer arrives, because its bottom test also passes on an empty
     * list (0 + 0 == 0). reachedMaxLimit is never cleared, so once it is set paging stops for the
     * life of the activity.
     */
    boolean reachedMaxLimit = false, isLoading = false, firstTimeLoad = true;
    @BindView(R.id.logHistoryELID)
    SwipeMenuExpandableListView logHistoryELID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(ListNotificationActivity.this);
        setContentView(R.layout.activity_log_history);
        //this is for Animation purpose on loading screen
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        setUpHeader();
        // The binding must happen before logHistoryELID is used below; until then the field is
        // null.
        ButterKnife.bind(this);
        loadingView = new LoadingView(this);
        // The loading view is added as a footer, so it counts in totalItemCount in onScroll and
        // the bottom test includes it.
        logHistoryELID.addFooterView(loadingView);
        logHistoryELID.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //if list already loading or max limit reached OR current page is last page then don't make request
                if (!isLoading && !reachedMaxLimit && ((firstVisibleItem + visibleItemCount) == totalItemCount) && (currentPage != totalPages) && !firstTimeLoad) {
                    // Set before the call; callApiForType clears it again when offline, so a later
                    // scroll can retry.
                    isLoading = true;
                    System.out.println("on scroll");
                    callApiForType();
                }else if (currentPage == totalPages){
                    reachedMaxLimit = true;
                }

            }
        });
        srrayList1 = new ArrayList<>();
        listAdapter = new ListNotificationAdapter(this, srrayList1);
        // The adapter is attached before the first request because onVolleyResultListener appends
        // into listAdapter.
        logHistoryELID.setAdapter(listAdapter);
        callApiForType();
    }

    /**
     * This is used to set up the header dynamic.
     */
    private void setUpHeader() {
        RelativeLayout rlHeader = findViewById(R.id.headerRLID);
        TextView tvHeaderTitle = findViewById(R.id.headerTitleTVID);
        tvHeaderTitle.setText(getString(R.string.notification));
        ImageView ivSettings = findViewById(R.id.setting);
        ivSettings.setVisibility(View.VISIBLE);
        ivSettings.setImageResource(R.drawable.ic_setting02);
        ivSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a "get" request whose answer builds the dialog, so the dialog appears only
                // after the server replies.
                loadSettings("get", false, "");
            }
        });
        ImageView ivLeaveRequest = findViewById(R.id.reminder);
        ivLeaveRequest.setVisibility(View.GONE);

        ImageView ivMenu = findViewById(R.id.menu_bar);
        ivMenu.setVisibility(View.GONE);

        ImageView ivBackBtn = findViewById(R.id.back_button);
        ivBackBtn.setVisibility(View.VISIBLE);
        ivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    /**
     * "get" reads the current settings; "setv2" also sends the column and the new state as "1" or
     * "0". Only "get" uses request code REQ_NOTIFICATION_SETTINGS, whose answer opens the settings
     * dialog.
     */
    private void loadSettings(String type, boolean status, String typeOf) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("BlissId", MySharedPreference.getPreferences(this, "USER_ID"));
        // The same stored USER_ID is sent under both keys.
        map.put("login_id", MySharedPreference.getPreferences(this, "USER_ID"));
        if (type.equalsIgnoreCase("setv2")) {
            map.put("typeofcol", typeOf);
            map.put("on", status ? "1" : "0");
        }
        // Only "get" opens the dialog; a saved toggle needs no answer shown.
        makeRequest(getString(R.string.loading_settings), map, "https://app.example/pub/appApi/angazement.php", type.equalsIgnoreCase("get") ? MyServiceRequests.REQ_NOTIFICATION_SETTINGS : 0);
    }

    /**
     * This is used to do code for back pressed
     * call from devices button or from header back button.
     */
    @Override
    public void onBackPressed() {
        // Does not call super; the helper finishes the activity itself and applies the closing
        // transition.
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {
        finish();
        // Plays the reverse of the transition set in onCreate.
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }


    /**
     * this is used to call api and get the response of the current type api .
     */
    private void callApiForType() {
        // When offline, isLoading is cleared and currentPage is left unchanged, so a later scroll
        // requests the same page.
        if (!Utils.isOnline(this)) {
            isLoading = false;
            return;
        }
        isLoading = true;
        // Incremented before sending, and rolled back by onVolleyErrorListener on failure; for
        // example, 2 becomes 3 and page 3 is requested, and an error returns it to 2.
        currentPage++;
        Map<String, String> map = new HashMap<>();
        map.put("app", "1");
        map.put("loggedinID", MySharedPreference.getPreferences(this, "USER_ID"));
        map.put("page", "" + currentPage);
        buildData(map, "https://app.example/pub/datatableapi/listnotification.php", getString(R.string.fetching_notification));
    }


    /**
     * This is used to build the request list.
     *
     * @param map Request parameters for the Server.
     */
    private void buildData(Map<String, String> map, String ApiUrl, String message) {
        // REQ_NOTIFICATION_LIST routes the response to the notification list branch.
        makeRequest(message, map, ApiUrl, MyServiceRequests.REQ_NOTIFICATION_LIST);
    }

    /**
     * This is used to make the Object of the Request that has to be Sent to the Server.
     * And as well as call the method of MyServiceRequests Class for making the request.
     *
     * @param map Request parameters for the Server.
     */
    private void makeRequest(String message, Map<String, String> map, String ApiUrl, int type) {
        // When offline, nothing is sent, no HUD appears and no callback follows.
        if (Utils.isOnline(this)) {
            // mHud holds only the most recent HUD; each callback hides whatever it refers to at
            // that moment.
            mHud = AppUtilities.showProgressDialog(this, message);
            MyServiceRequests.makingStringRequest(this, map, this, Request.Method.POST, ApiUrl, type);
        }
    }

    @Override
    public void onVolleyResultListener(Object object, int type) {
        // The HUD is hidden before branching, so it also closes for code 0 from a "setv2" call,
        // which has no branch below.
        AppUtilities.hideProgressDialog(mHud);
        if (type == MyServiceRequests.REQ_NOTIFICATION_LIST) {
            try {
                firstTimeLoad = false;
                // Both flags are cleared before parsing, so an answer that throws below still lets
                // a later scroll request more pages.
                isLoading = false;
                JSONObject obj = new JSONObject(object.toString());
                int status = obj.getInt("status");
                // A missing "totalpage" key throws JSONException, which the catch below handles
                // after the flags are already cleared.
                totalPages = obj.getInt("totalpage");
                // With 0 pages, the scroll test currentPage != totalPages would keep passing (1 !=
                // 0), so paging is stopped here.
                if (totalPages == 0) {
                    reachedMaxLimit = true;
                }
                // Items are added only when status is 1; any other status still updates totalPages
                // but appends nothing.
                if (status == 1) {
                    JSONArray response = obj.getJSONArray("response");
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass carries the generic element type, so Gson
                    // builds ListNotificationData objects rather than generic maps.
                    Type listType = new TypeToken<ArrayList<ListNotificationData>>() {
                    }.getType();
                    ArrayList<ListNotificationData> items = gson.fromJson(response.toString(), listType);
                    listAdapter.addMoreItems(items);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == MyServiceRequests.REQ_NOTIFICATION_SETTINGS) {
            try {
                JSONObject obj = new JSONObject(object.toString());
                int status = obj.getInt("status");
                if (status == 1) {
                    // getString throws if any of the four keys is missing, and then no dialog
                    // opens.
                    JSONObject o = obj.getJSONObject("result");
                    String email = o.getString("email");
                    String phn = o.getString("phone");
                    String sms = o.getString("mobile");
                    String web = o.getString("web");
                    showSettingsDialog(email, phn, sms, web);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object object) {
        AppUtilities.hideProgressDialog(mHud);
        // Only when a page load is pending does currentPage step back, for example from 3 to 2, so
        // the next scroll asks for page 3 again.
        if (isLoading) {
            isLoading = false;
            currentPage--;
        }
    }

    private void showSettingsDialog(String email, String phn, String sms, String web) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog can't be cancelled, so only the close text dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.notification_setting_dialog);
        TextView txtClose = dialog.findViewById(R.id.closeDialog);

        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        SwitchCompat emailSwitch = dialog.findViewById(R.id.emailNotify);
        SwitchCompat phnSwitch = dialog.findViewById(R.id.phoneNotify);
        SwitchCompat smsSwitch = dialog.findViewById(R.id.mobilePushNotify);
        SwitchCompat webSwitch = dialog.findViewById(R.id.webPushNotify);

        // A switch is checked only when its value is "1"; any other value leaves it off.
        if (email.equalsIgnoreCase("1")) {
            emailSwitch.setChecked(true);
        }
        if (phn.equalsIgnoreCase("1")) {
            phnSwitch.setChecked(true);
        }
        if (sms.equalsIgnoreCase("1")) {
            smsSwitch.setChecked(true);
        }
        if (web.equalsIgnoreCase("1")) {
            webSwitch.setChecked(true);
        }

        // Listeners are attached after the initial setChecked calls, so showing the saved state
        // sends nothing. Each later toggle sends one "setv2" request naming its column, such as
        // "email" with on "1".
        emailSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                loadSettings("setv2", b, "email");
            }
        });
        phnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                loadSettings("setv2", b, "phone");
            }
        });
        smsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                loadSettings("setv2", b, "mobile");
            }
        });
        webSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                loadSettings("setv2", b, "web");
            }
        });

        dialog.show();
    }
}
