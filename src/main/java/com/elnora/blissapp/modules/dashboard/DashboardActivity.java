/*
 * Runs the main dashboard screen. It shows a horizontal strip of widgets, a vertical list of quick
 * tasks, a side drawer menu and a container that holds one module fragment at a time. onCreate
 * reads the launch extras and the user category, builds the header and drawer, then fetches
 * widgets. The widget callback starts the quick-task fetch, and the quick-task callbacks decide
 * whether to open a default widget. Nearly every navigation passes through closeDrawer2, which
 * either starts another activity or sets the header and icons and asks the navigation manager for
 * a fragment, while toggleViews swaps between the lists and the container.
 */
package com.elnora.blissapp.modules.dashboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elnora.blissapp.HelpActivity;
import com.elnora.blissapp.PatientLHRActivity;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.dataholder.DataHolder;
import com.elnora.blissapp.interfaces.RecyclerItemClickListener;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.addConsult.RequestConsultActivity;
import com.elnora.blissapp.modules.activities.fragments.CommonActivitiesFragment;
import com.elnora.blissapp.modules.billing.BillingDetailsActivity;
import com.elnora.blissapp.modules.billing.DetailedBillingActivity;
import com.elnora.blissapp.modules.billing.MembershipModalActivity;
import com.elnora.blissapp.modules.billing.PaymentMethodsActivity;
import com.elnora.blissapp.modules.careActionPlan.fragments.CarePlanFragment;
import com.elnora.blissapp.modules.careCommunity.fragments.CareCommunityFragment;
import com.elnora.blissapp.modules.careNetwork.fragements.CareNetworkFragment;
import com.elnora.blissapp.modules.careResources.fragments.CareResourcesFragment;
import com.elnora.blissapp.modules.carefeed.fragments.CareFeedsFragment;
import com.elnora.blissapp.modules.dashboard.adapters.CustomMenuListAdapter;
import com.elnora.blissapp.modules.dashboard.adapters.QTListAdapter;
import com.elnora.blissapp.modules.dashboard.adapters.WidgetsListAdapter;
import com.elnora.blissapp.modules.dashboard.interfaces.OnFetchQuickTask;
import com.elnora.blissapp.modules.dashboard.interfaces.OnFetchWidgets;
import com.elnora.blissapp.modules.dashboard.models.HamBurgerMenu;
import com.elnora.blissapp.modules.dashboard.models.QuickTaks;
import com.elnora.blissapp.modules.dashboard.models.QuickTaskItem;
import com.elnora.blissapp.modules.dashboard.models.WidgetItem;
import com.elnora.blissapp.modules.dashboard.models.WidgetsData;
import com.elnora.blissapp.modules.documents.fragments.MyDocumentsFragment;
import com.elnora.blissapp.modules.login.LogHistoryActivity;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.modules.login.ResetLoginDetailsActivity;
import com.elnora.blissapp.modules.medication.fragments.MedicationFragment;
import com.elnora.blissapp.modules.meeting.fragments.MeetingListFragment;
import com.elnora.blissapp.modules.notifications.ListNotificationActivity;
import com.elnora.blissapp.modules.patientPopulation.fragments.PatientPopulationFragment;
import com.elnora.blissapp.modules.profile.CommonProfileActivity;
import com.elnora.blissapp.modules.reminders.fragments.ReminderFragment;
import com.elnora.blissapp.modules.requestCare.RequestCareActivity;
import com.elnora.blissapp.modules.requestCare.fagments.RequestCareFragment;
import com.elnora.blissapp.modules.todo.fragments.TasksFragment;
import com.elnora.blissapp.modules.vitalAlert.fragments.VitalAlertFragment;
import com.elnora.blissapp.modules.vitalAlert.models.VitalDataholder;
import com.elnora.blissapp.modules.vitals.fragments.VitalsFragment;
import com.elnora.blissapp.navigation.FragmentNavigationManager;
import com.elnora.blissapp.navigation.NavigationManager;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Connectivity;
import com.elnora.blissapp.utils.ImageFilePath;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three callback interfaces are implemented: the widget and quick-task fetches report through
 * OnFetchWidgets and OnFetchQuickTask, and the string requests for banner, consult permission and
 * unread count report through VolleyRequestCallBack, where the request code picks the branch.
 */
public class DashboardActivity extends AppCompatActivity implements OnFetchWidgets, OnFetchQuickTask, VolleyRequestCallBack {

    /**
     * Labels double as fragment tags: drawer actions pass them to closeDrawer2 as both action and
     * label, and CURRENT_TAG holds one of them or a widget label. The lookup in widgetAvailable
     * compares them ignoring case, while enableAddButton compares exactly.
     */
    private static final String TAG_HOME = "DashBoard";
    private static final String TAG_MEETING_ROOM = "Meeting Room";
    private static final String TAG_QUICK_MEETING = "Quick Meeting";
    private static final String TAG_JOIN_MEETING = "Join Meeting";
    private static final String TAG_CARE_COMMUNITY = "Care Community";
    private static final String TAG_MY_ACCOUNT = "my account";
    private static final String TAG_MY_CARE_FEEDS = "My Care Feed";
    private static final String TAG_MY_ASSIGNED_TASKS = "My Assigned Tasks";
    private static final String TAG_APPOINTMENT = "Appointment";
    private static final String TAG_REMINDERS = "Reminders";
    private static final String TAG_MY_AVAILABILITY = "My Availability";
    /**
     * Request code matched in onActivityResult; a RESULT_OK reply must carry an "imagePath" extra
     * with the new profile picture URI.
     */
    private static final int UPDATE_PROFILE = 100;

    /**
     * Static, so its value outlives this instance. closeDrawer2 sets it to every label it shows,
     * and closeDrawer and selectFirstItemAsDefault pass it to the navigation manager.
     */
    public static String CURRENT_TAG = TAG_HOME;
    /**
     * Static and public; menuSetupInit resets it to 0 on every creation, so the initial 2 only
     * holds until then.
     */
    public static int navItemIndex = 2;
    /**
     * Views below are bound by ButterKnife.bind in onCreate, which must run after setContentView;
     * they are null before that call.
     */
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.widgetsRecyclerView)
    RecyclerView widgetsRecyclerView;
    @BindView(R.id.quickTasksRecyclerView)
    RecyclerView quickTasksRecyclerView;
    @BindView(R.id.dropdown)
    RelativeLayout dropdown;
    @BindView(R.id.resultTypeIcon)
    ImageView resultTypeIcon;
    @BindView(R.id.img_checked)
    ImageView img_checked;
    @BindView(R.id.img_cleared)
    ImageView img_cleared;
    @BindView(R.id.imageLayout)
    RelativeLayout imageLayout;
    @BindView(R.id.bannerLayout)
    RelativeLayout bannerLayout;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.bannerText)
    TextView bannerText;
    @BindView(R.id.plainColorLayout)
    LinearLayout plainColorLayout;
    @BindView(R.id.search)
    ImageView search;
    /**
     * Static HUD handle that loadWidgets and loadQT set together with ownHud. onDestroy compares
     * the two so it only hides a HUD this instance created, not one another screen stored later.
     */
    public static KProgressHUD mHud;
    private KProgressHUD ownHud;
    ImageView mainMenuImage;
    ImageView quickTaskImage;
    VitalDataholder vitalDataholder;
    ViewFlipper viewFlipper;
    /**
     * Names of widgets this build can open; widgetAvailable checks tapped feed names against it.
     */
    private ArrayList<String> widgets = AppUtilities.getInstance().MEET_WIDGETS_LIST;
    /**
     * Chosen in onCreate from the user category; quickTaskAvailable checks tapped action names
     * against it.
     */
    private ArrayList<String> quickTasks;
    /**
     * Replaced by the server list in onWidgetSuccess. Widget taps, switchActiveTab and the Patient
     * Population lookups all index into it, so its order must match the adapter's.
     */
    private ArrayList<WidgetItem> itemListWidget = new ArrayList<>();
    /**
     * Replaced in onQTSuccess and kept as is on onQTError. Quick-task taps index into it, and back
     * handling and the default-widget checks test whether it holds a usable action.
     */
    private ArrayList<QuickTaskItem> itemListQuickTask = new ArrayList<>();
    private ExpandableListView mExpandableListView;
    private ExpandableListView mExpandableListView2;
    /**
     * Group positions in this list are mapped to fixed actions in the group click handler, so its
     * order must match that mapping.
     */
    private ArrayList<HamBurgerMenu> mExpandableListTitle = new ArrayList<>();
    private ArrayList<HamBurgerMenu> mExpandableListTitle2;
    private DrawerLayout mDrawerLayout;
    private NavigationManager mNavigationManager;
    private RelativeLayout sideMenuRL;
    private ActionBarDrawerToggle mDrawerToggle;
    private Toolbar toolbar;
    ExpandableListAdapter mExpandableListAdapter;
    ExpandableListAdapter mExpandableListAdapter2;
    private TextView headerTitleIV;
    private ImageView settingIV, menu_bar;
    /**
     * Mirrors CURRENT_TAG for this instance; drawer actions and closeDrawer2 write it.
     */
    public String CURRENT_TAG_HOME = "";
    private String meetingRoom = "";
    /**
     * Comes from the "patientId" extra; used both for a meeting launch and for launchLHR.
     */
    private String patientIdForMeeting = "";
    private String moduleName = "";
    /**
     * Passed once to the navigation manager in closeDrawer2, then cleared so later navigations do
     * not carry it.
     */
    private String joinNowId = "";
    /**
     * Keeps the default widget from being opened again on each refresh. onWidgetSuccess sets it,
     * and the dashboard button clears it when no usable quick task exists.
     */
    private boolean defaultLoaded = false;
    private WidgetsListAdapter mAdapter;
    /**
     * Kept so each setUp call can remove the listener it added last time before adding a new one.
     */
    private RecyclerItemClickListener widgetsClick, quickTasksClick;
    /**
     * Set once a banner with attachments has been shown, so toggleViews(false) brings it back when
     * returning from a module.
     */
    private boolean bannerShown = false;
    /**
     * Unread care-feed count text from the server. It stays "" until the first successful response
     * and is applied to the widget adapter only when unCheckcount is next called.
     */
    String result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is applied before the layout is inflated.
        Utils.statusBarSetup(this);
        setContentView(R.layout.home_all);
        // Runs before menuSetupInit, which sizes the logout row from Utils.screenHeight.
        Utils.setDimensions(this);
        vitalDataholder = VitalDataholder.getInstance();
        // Only the category "customer" (any case) gets the customer list; every other category
        // gets the provider list.
        quickTasks = MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("customer") ? AppUtilities.getInstance().QUICK_TASKS_LIST : AppUtilities.getInstance().QUICK_TASKS_LIST_PROVIDER;
        // Binding must come before any use of the annotated views, starting with the two
        // vital-alert icons hidden next.
        ButterKnife.bind(this);
        img_cleared.setVisibility(View.GONE);
        img_checked.setVisibility(View.GONE);
        // getStringExtra returns null for a missing extra, so later checks test each of these for
        // both null and empty.
        Intent intent = getIntent();
        meetingRoom = intent.getStringExtra("MeetingRoom");
        patientIdForMeeting = intent.getStringExtra("patientId");
        moduleName = intent.getStringExtra("moduleName");
        joinNowId = intent.getStringExtra("joinNowId");
        Connectivity.getWifiSpeed(this);

        // Header, drawer and navigation manager must exist before widgets load, because the widget
        // callbacks and activateDefaultWidget use headerTitleIV, settingIV and mNavigationManager.
        menuSetupInit();
        setUpWidgets();
        // Only customers opened without a moduleName extra see the emergency notice, the optional
        // amount-due dialog shown after it, and the banner check.
        if (MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("customer") && moduleName == null) {
            showEmergencyDialog();
            if (MySharedPreference.getPreferences(this, "KEY_IS_PAYMENT_DUE").equalsIgnoreCase("true")) {
                showDueAmount();
            }
            String userId = MySharedPreference.getPreferences(this, "USER_ID");
            checkBanner(userId);
        }
        // Unread count is also requested in onResume; its reply lands in the
        // REQ_CAREFEED_UNREAD_COUNT branch.
        getUnreadCount();
        // The explanatory video comes up with the dashboard until its "don't show again" is ticked.
        if (!MySharedPreference.getPreferences(this, "APP_TUTORIAL_FLAG").equals("1"))
            launchTutorial();
    }

    @Override
    public void onVolleyResultListener(Object result, int method) {
        // Each branch handles the request code that was passed to makeRequest or
        // makingStringRequest: REQ_CHECK_CALL_PERMISSIONS from checkConsultPermissions,
        // REQ_BANNER_SETTINGS from checkBanner, REQ_BANNER_ACTIVITY_START from the banner click and
        // REQ_CAREFEED_UNREAD_COUNT from getUnreadCount.
        if (method == MyServiceRequests.REQ_CHECK_CALL_PERMISSIONS) {
            // Any parse error or missing key is only printed, so the dashboard stays as it was.
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                // Status 1 grants the consult. The tap left the lists visible for AddConsult, and
                // toggleViews(false) keeps them so, before RequestConsultActivity opens on top.
                if (jsonObject.getInt("status") == 1) {
                    toggleViews(false);
                    Intent intent = new Intent(DashboardActivity.this, RequestConsultActivity.class);
                    startActivity(intent);
                } else {
                    // A refusal shows the server's "response" text as a toast.
                    String response = jsonObject.getString("response");
                    Utils.showCustomToast(response, DashboardActivity.this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (method == MyServiceRequests.REQ_BANNER_SETTINGS) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") == 1) {
                    // Only the first entry of the response array is used.
                    JSONObject responseObj = jsonObject.getJSONArray("response").getJSONObject(0);
                    // Captured as finals so the click listener below can send them later.
                    final String quickENCPOSITION = responseObj.getString("quickENCPOSITION");
                    final String quickENCACTID = responseObj.getString("quickENCACTID");
                    final String quickENCProgramID = responseObj.getString("quickENCProgramID");
                    final String quickENCCHAPTER = responseObj.getString("quickENCCHAPTER");
                    final String label = responseObj.getString("Label");
                    final JSONArray formattach = responseObj.getJSONArray("formsattach");
                    // The banner appears only when the entry has attachments; a status-1 reply
                    // with an empty "formsattach" array leaves the banner as it was.
                    if (formattach.length() > 0) {
                        bannerShown = true;
                        bannerLayout.setVisibility(View.VISIBLE);
                        bannerText.setText(label);
                        bannerLayout.setOnClickListener(null);
                        bannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click posts the four captured values plus the current user
                                // id as both patid and loginperson; its reply is handled under
                                // REQ_BANNER_ACTIVITY_START.
                                Map<String, String> jsonParams = new HashMap<String, String>();
                                jsonParams.put("quickENCPOSITION", quickENCPOSITION);
                                jsonParams.put("quickENCACTID", quickENCACTID);
                                jsonParams.put("quickENCProgramID", quickENCProgramID);
                                jsonParams.put("quickENCCHAPTER", quickENCCHAPTER);
                                jsonParams.put("patid", MySharedPreference.getPreferences(DashboardActivity.this, "USER_ID"));
                                jsonParams.put("loginperson", MySharedPreference.getPreferences(DashboardActivity.this, "USER_ID"));

                                makeRequest("", jsonParams, "https://portal.example/pub/datatableapi/ClinicalProfileNew/defaultsetactivity.php", MyServiceRequests.REQ_BANNER_ACTIVITY_START);
                            }
                        });


                    }
                } else {
                    // Any status other than 1 hides the banner.
                    bannerLayout.setVisibility(View.GONE);


                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (method == MyServiceRequests.REQ_BANNER_ACTIVITY_START) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") == 1) {
                    // The first entry's "url" opens in BannerDetailsActivity, titled with the
                    // banner's current text.
                    String actionUpdated = jsonObject.getJSONArray("patientformsattach").getJSONObject(0).getString("url");
                    Intent intent = new Intent(DashboardActivity.this, BannerDetailsActivity.class);
                    intent.putExtra("url", actionUpdated);
                    intent.putExtra("title", bannerText.getText().toString());

                    startActivity(intent);
                } else {
                    // A failed start reads its message from "result", not "response" as the
                    // consult branch does.
                    String res = jsonObject.getString("result");
                    Utils.showCustomToast(res, DashboardActivity.this);


                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (method == MyServiceRequests.REQ_CAREFEED_UNREAD_COUNT) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                // Only status 1 replaces the stored count; otherwise the previous value stays.
                if (status==1){
                    this.result = jsonObject.getString("result");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

}

    /**
     * Errors from the string requests are ignored, and no dialog is left to hide because
     * makeRequest shows none.
     */
    @Override
    public void onVolleyErrorListener(Object error) {

    }

    /**
     * Reuses the info layout. It cannot be cancelled, so only its two buttons close it.
     */
    private void showDueAmount() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.info_layout);

        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView informationText = dialog.findViewById(R.id.informationText);
        TextView numText = dialog.findViewById(R.id.numText);
        TextView close = dialog.findViewById(R.id.close);

        informationText.setText("Total amount due");

        close.setVisibility(View.VISIBLE);
        numText.setText(Utils.getEmergencyNumber(DashboardActivity.this));
        informationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        numText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // The stored amount is shown with a dollar prefix; a stored "45.00" reads "$45.00".
        numText.setText("$" + MySharedPreference.getPreferences(DashboardActivity.this, "KEY_PAYMENT_AMOUNT"));
        TextView closeDialog = dialog.findViewById(R.id.closeDialog);
        // The primary button becomes "pay now" and opens self-paid billing details before
        // dismissing.
        closeDialog.setText(getResources().getString(R.string.pay_now));
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, DetailedBillingActivity.class);
                intent.putExtra("type", "selfpaid");
                startActivity(intent);
                dialog.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sent only when online, as a GET with the user id as both blissno and blissnoset. Offline, no
     * request is made and the stored count is unchanged.
     */
    private void getUnreadCount() {
        if (Utils.isOnline(this))
        {
            MyServiceRequests.makingStringRequest(DashboardActivity.this, null, this, Request.Method.GET,"https://portal.example/pub/php/getsetfacilityform.php?api=getunreadcountcarefeed&typeofcarefeed=mycarefeed&home=home&blissno=" + MySharedPreference.getPreferences(this, "USER_ID") + "&blissnoset=" + MySharedPreference.getPreferences(this, "USER_ID") + "&postedby=", MyServiceRequests.REQ_CAREFEED_UNREAD_COUNT);

        }


    }

    /**
     * Not cancellable, so the notice stays until closeDialog is tapped.
     */
    private void showEmergencyDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.info_layout);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView informationText = dialog.findViewById(R.id.informationText);
        TextView numText = dialog.findViewById(R.id.numText);

        informationText.setText("In case of emergency, please call ");
        numText.setText(Utils.getEmergencyNumber(DashboardActivity.this));
        informationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        numText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);


        TextView closeDialog = dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers the update dialog only when the stored IS_LATEST_APP value is exactly "0".
     */
    private void checkLatestApp() {
        if (MySharedPreference.getPreferences(this, "IS_LATEST_APP").equals("0"))
            updateApp();
    }

    private void setUpQuickTasks() {
        // Each call refetches the quick tasks; the reply replaces itemListQuickTask and its
        // adapter.
        loadQT();
        // Each reload replaces the previous tap listener, so one tap acts once.
        quickTasksRecyclerView.removeOnItemTouchListener(quickTasksClick);
        quickTasksRecyclerView.addOnItemTouchListener(quickTasksClick = new RecyclerItemClickListener(this, quickTasksRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Label parts are trimmed and joined with one space when the second part is not
                // blank; "Request " and " Care" give "Request Care", and a blank second part
                // leaves just "Request".
                String qtLabel = itemListQuickTask.get(position).getQTLabel1().trim();
                if (itemListQuickTask.get(position).getQTLabel2().trim().length() > 0) {
                    qtLabel = qtLabel + " " + itemListQuickTask.get(position).getQTLabel2().trim();
                }
                final String actionName = itemListQuickTask.get(position).getActionName();
                // Actions absent from the category's quickTasks list only show the not-available
                // toast.
                if (quickTaskAvailable(actionName)) {
                    // AddConsult stays on the dashboard while its permission check runs; the
                    // REQ_CHECK_CALL_PERMISSIONS result decides whether to leave.
                    if (!actionName.equalsIgnoreCase("AddConsult")) {
                        toggleViews(true);
                    }
                    // The built label becomes the header title for fragment actions.
                    closeDrawer2(actionName, qtLabel);
                } else {
                    Utils.showCustomToast(getString(R.string.item_not_avalable), DashboardActivity.this);
                }

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    /**
     * Passing true shows the fragment container and hides banner, quick tasks and the plain
     * background; false reverses this. The banner returns only if one was loaded, and the widget
     * strip is never touched.
     */
    private void toggleViews(boolean s) {
        if (s) {
            bannerLayout.setVisibility(View.GONE);
            quickTasksRecyclerView.setVisibility(View.GONE);
            plainColorLayout.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
        } else {
            if (bannerShown)
                bannerLayout.setVisibility(View.VISIBLE);
            quickTasksRecyclerView.setVisibility(View.VISIBLE);
            plainColorLayout.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        }
    }

    private void loadQT() {
        // Both handles point at the new HUD; onQTSuccess and onQTError hide whatever mHud holds
        // then.
        mHud = ownHud = AppUtilities.showProgressDialog(this, getString(R.string.loading));
        QuickTaks quickTaks = new QuickTaks();
        quickTaks.setBlissNo(MySharedPreference.getPreferences(this, "USER_ID"));
        // The cast picks which listener type the request object receives, since this class
        // implements both fetch interfaces.
        MyServiceRequests myServiceRequests = new MyServiceRequests((OnFetchQuickTask) this);
        myServiceRequests.fetchQT(quickTaks, this);
    }

    private void setUpWidgets() {
        loadWidgets();
        // Removing the old listener first keeps one tap from being handled once per earlier
        // reload.
        widgetsRecyclerView.removeOnItemTouchListener(widgetsClick);
        widgetsRecyclerView.addOnItemTouchListener(widgetsClick = new RecyclerItemClickListener(this, widgetsRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Unknown feed names show the not-available toast instead of opening.
                if (widgetAvailable(itemListWidget.get(position).getFeedName())) {
                    // Tapping the widget whose label is already the header title does nothing, so
                    // it is not reloaded.
                    if (!headerTitleIV.getText().toString().equals(itemListWidget.get(position).getFeedLabel())) {
                        toggleViews(true);
                        closeDrawer2(itemListWidget.get(position).getFeedName(), itemListWidget.get(position).getFeedLabel());
                        switchActiveTab(position);
                        // Reapplies the last unread count to the strip after the active flag
                        // changes.
                        mAdapter.unCheckcount(result);
                    }

                } else {
                    Utils.showCustomToast(getString(R.string.item_not_avalable), DashboardActivity.this);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

    }

    /**
     * Marks only position as active; passing -1, or any index outside the list, clears every
     * widget.
     */
    private void switchActiveTab(int position) {
        for (int i = 0; i < itemListWidget.size(); i++) {
            if (i == position) {
                itemListWidget.get(i).setActive(true);
            } else {
                itemListWidget.get(i).setActive(false);
            }
        }
        // mAdapter is null until the first onWidgetSuccess builds it, and the exception from that
        // case is caught and printed.
        try{
            mAdapter.setRefreshedList(itemListWidget);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void loadWidgets() {
        // This HUD is hidden in onWidgetSuccess or onWidgetError before the quick-task fetch shows
        // its own.
        mHud = ownHud = AppUtilities.showProgressDialog(this, getString(R.string.loading));
        WidgetsData widgetsData = new WidgetsData();
        widgetsData.setBlissNo(MySharedPreference.getPreferences(this, "USER_ID"));
        MyServiceRequests myServiceRequests = new MyServiceRequests((OnFetchWidgets) this);
        myServiceRequests.fetchWidgets(widgetsData, this);
    }

    @Override
    public void onWidgetSuccess(WidgetsData widgetsData) {
        // Quick tasks are requested first, so they load even if processing the widget list below
        // throws.
        AppUtilities.hideProgressDialog(mHud);
        setUpQuickTasks();
        try {
            // The server list replaces the previous one before any default selection reads it.
            itemListWidget = widgetsData.getResponse();
            // Only non-customers opened without a module or meeting get a default widget here,
            // once per defaultLoaded. Customers reach theirs through the quick-task callbacks.
            if ((moduleName == null || moduleName.length() == 0) && !MySharedPreference.getPreferences(DashboardActivity.this, "KEY_USER_CATEGORY").equalsIgnoreCase("customer") && !defaultLoaded && (moduleName == null || moduleName.length() == 0) && (meetingRoom == null || meetingRoom.length() == 0)) {
                // Set before opening so refreshes and showDashboard do not reopen it until the
                // flag is cleared.
                defaultLoaded = true;
                // On the first load mAdapter is still null, so switchActiveTab's refresh throws
                // and is caught. The active flags it set on itemListWidget still reach the new
                // adapter built below.
                activateDefaultWidget();

            }
            mAdapter = new WidgetsListAdapter(this, itemListWidget);
            // The reverse flag passed here is cleared on the next line, so widgets run left to
            // right in list order.
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
            horizontalLayoutManagaer.setReverseLayout(false);
            widgetsRecyclerView.setLayoutManager(horizontalLayoutManagaer);
            widgetsRecyclerView.setAdapter(mAdapter);
            // Pushes the stored unread count, which is "" until the count reply has arrived.
            mAdapter.unCheckcount(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void activateDefaultWidget() {
        // Container is shown before any check, so an empty provider list leaves an empty container
        // on screen.
        toggleViews(true);
        if ((MySharedPreference.getPreferences(DashboardActivity.this, "KEY_USER_CATEGORY").equalsIgnoreCase("customer"))) {
            // Customers with no widgets get a toast and stay on the empty container.
            if (itemListWidget.size() == 0) {
                Utils.showCustomToast(getResources().getString(R.string.no_qt_no_widget), DashboardActivity.this);
                return;
            }
            // Customers always get the first widget.
            closeDrawer2(itemListWidget.get(0).getFeedName(), itemListWidget.get(0).getFeedLabel());
            switchActiveTab(0);
            return;

        } else {
            // Providers open the Patient Population widget if present, otherwise the first one
            boolean selected = false;
            for (int i = 0; i < itemListWidget.size(); i++) {
                if (itemListWidget.get(i).getFeedLabel().equalsIgnoreCase("Patient Population")) {
                    closeDrawer2(itemListWidget.get(i).getFeedName(), itemListWidget.get(i).getFeedLabel());
                    switchActiveTab(i);
                    selected = true;
                    break;
                }
            }
            if (!selected && itemListWidget.size() > 0) {
                closeDrawer2(itemListWidget.get(0).getFeedName(), itemListWidget.get(0).getFeedLabel());
                switchActiveTab(0);

            }
        }


    }

    /**
     * A failed widget fetch still loads quick tasks, and itemListWidget keeps its earlier
     * contents.
     */
    @Override
    public void onWidgetError(String response) {
        AppUtilities.hideProgressDialog(mHud);
        setUpQuickTasks();
    }

    /**
     * True when feedName matches an entry of widgets ignoring case. "My Care Feed" and "My Care
     * Community" also pass, but only inside the loop: with an empty widgets list, "My Care Feed"
     * returns false.
     */
    private boolean widgetAvailable(String feedName) {
        boolean available = false;
        for (String i : widgets) {
            if (i.equalsIgnoreCase(feedName) || feedName.equalsIgnoreCase(TAG_MY_CARE_FEEDS) || feedName.equalsIgnoreCase("My Care Community")) {
                available = true;
                break;
            }
        }
        return available;
    }

    private void setUpHeader() {
        ((ImageView) findViewById(R.id.back_button)).setVisibility(View.GONE);
        // The setting icon acts as a refresh button with the refresh image.
        settingIV = findViewById(R.id.setting);
        settingIV.setVisibility(View.VISIBLE);
        settingIV.setImageResource(R.drawable.abliss_refresh_button);
        settingIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a visible container is refreshed, through whichever of these fragment types
                // is current; any other fragment is skipped.
                if (container.getVisibility() == View.VISIBLE) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment instanceof MeetingListFragment) {
                        ((MeetingListFragment) fragment).refreshFully();
                        ((MeetingListFragment) fragment).switchTabs(0);
                    } else if (fragment instanceof CareFeedsFragment) {
                        ((CareFeedsFragment) fragment).refreshList();
                    } else if (fragment instanceof RequestCareFragment) {
                        ((RequestCareFragment) fragment).refreshList();
                    } else if (fragment instanceof CareCommunityFragment) {
                        ((CareCommunityFragment) fragment).onResume();
                    } else if (fragment instanceof VitalsFragment) {
                        ((VitalsFragment) fragment).reloadVitals();
                    } else if (fragment instanceof MyDocumentsFragment) {
                        ((MyDocumentsFragment) fragment).showMyDocuments();
                    } else if (fragment instanceof CommonActivitiesFragment) {
                        ((CommonActivitiesFragment) fragment).showAll();
                    } else if (fragment instanceof MedicationFragment) {
                        ((MedicationFragment) fragment).showCurrentLayout();
                    } else if (fragment instanceof CareResourcesFragment) {
                        ((CareResourcesFragment) fragment).onResume();
                    } else if (fragment instanceof TasksFragment) {
                        ((TasksFragment) fragment).onResume();
                    } else if (fragment instanceof ReminderFragment) {
                        ((ReminderFragment) fragment).onResume();
                    } else if (fragment instanceof PatientPopulationFragment) {
                        ((PatientPopulationFragment) fragment).refreshFully("", true);
                    } else if (fragment instanceof CarePlanFragment) {
                        ((CarePlanFragment) fragment).onResume();
                    } else if (fragment instanceof CareNetworkFragment) {
                        ((CareNetworkFragment) fragment).onResume();
                    } else if (fragment instanceof VitalAlertFragment) {
                        ((VitalAlertFragment) fragment).refreshList();
                    }

                }
                // Every refresh tap also reloads widgets, and through onWidgetSuccess the quick
                // tasks too.
                setUpWidgets();
            }
        });
        ImageView reminder = findViewById(R.id.reminder);
        menu_bar = findViewById(R.id.menu_bar);
        menu_bar.setVisibility(View.VISIBLE);
        menu_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand header icon opens the side menu.
                mDrawerLayout.openDrawer(sideMenuRL);
            }
        });
        ImageView menu_bar_left = findViewById(R.id.menu_bar_left);
        menu_bar_left.setVisibility(View.VISIBLE);
        menu_bar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no usable quick task, defaultLoaded is cleared first. For a provider the
                // widget reload in showDashboard then opens the default widget again instead of
                // staying on the lists.
                if (itemListQuickTask.size() == 0 || !quickTaskAvailable2(itemListQuickTask)) {
                    defaultLoaded = false;
                }
                showDashboard();
            }
        });
    }

    /**
     * Closes the drawer, resets title and icons, clears the active widget, shows the lists and
     * reloads widgets, which in turn reloads quick tasks.
     */
    public void showDashboard() {
        mDrawerLayout.closeDrawer(sideMenuRL);
        headerTitleIV.setText(R.string.dashboard);
        switchActiveTab(-1);
        settingIV.setVisibility(View.VISIBLE);
        toggleViews(false);
        dropdown.setVisibility(View.GONE);
        img_cleared.setVisibility(View.GONE);
        img_checked.setVisibility(View.GONE);
        loadWidgets();

    }


    /**
     * These four swap the menu and quick-task icons between their filled and plain drawables.
     */
    private void activateMenu() {
        mainMenuImage.setImageResource(R.drawable.ic_hamburger_icon_f);
    }

    private void deactivateMenu() {
        mainMenuImage.setImageResource(R.drawable.ic_hamburger_icon);
    }

    private void activateQuickTask() {
        quickTaskImage.setImageResource(R.drawable.ic_quick_task_f);
    }

    private void deactivateQuickTask() {
        quickTaskImage.setImageResource(R.drawable.ic_quick_task);
    }

    private void menuSetupInit() {
        // setUpHeader assigns menu_bar, which refreshMenuUserDetails loads the profile image into,
        // so this order is needed.
        setUpHeader();
        refreshMenuUserDetails("");
        headerTitleIV = findViewById(R.id.headerTitleTVID);
        headerTitleIV.setText(getString(R.string.dashboard));
        LinearLayout logoutLL = findViewById(R.id.logoutLLID);
        ViewGroup.LayoutParams lp = logoutLL.getLayoutParams();
        // The logout row gets one eleventh of the screen height; a 2200 px screen gives 200 px.
        lp.height = (int) (Utils.screenHeight / 11.0);
        logoutLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mExpandableListView = (ExpandableListView) findViewById(R.id.navList);
        mExpandableListView2 = (ExpandableListView) findViewById(R.id.navList2);
        // Fragments for labels and tags are shown through this manager.
        mNavigationManager = FragmentNavigationManager.obtain(this);
        sideMenuRL = (RelativeLayout) findViewById(R.id.sideMenuRLID);
        viewFlipper = findViewById(R.id.viewFlipper);
        mainMenuImage = findViewById(R.id.mainMenuImage);
        quickTaskImage = findViewById(R.id.quickTaskImage);
        LinearLayout homeClickLayout = findViewById(R.id.homeClickLayout);
        homeClickLayout.setVisibility(View.GONE);
        homeClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navItemIndex = 0;
                loadHome();
            }
        });
        LinearLayout menuClickLayout = findViewById(R.id.menuClickLayout);
        homeClickLayout.setVisibility(View.GONE);
        menuClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Opening the profile also finishes the dashboard.
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, CommonProfileActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Provider items are used for the drawer whatever the user category.
        mExpandableListTitle = Utils.getProviderHamBurgerMenuItems(this);
        mExpandableListAdapter = new CustomMenuListAdapter(this, mExpandableListTitle);
        mExpandableListView.setAdapter(mExpandableListAdapter);
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Position decides the action: 0 membership, 1 reminders, 2 join meeting, 3
                // billing, 4 login reset, 5 log history, 6 notifications, 7 logout. Positions 1
                // and 2 stay in this activity and load a fragment; the rest open other screens.
                if (groupPosition == 0) {
                    Intent intent = new Intent(DashboardActivity.this, MembershipModalActivity.class);
                    startActivity(intent);

                } else if (groupPosition == 1) {
                    headerTitleIV.setText(mExpandableListTitle.get(groupPosition).getName());
                    navItemIndex = 1;
                    CURRENT_TAG = TAG_REMINDERS;
                    CURRENT_TAG_HOME = TAG_REMINDERS;
                    switchActiveTab(-1);
                    toggleViews(true);
                    closeDrawer2(TAG_REMINDERS, TAG_REMINDERS);
                }
                if (groupPosition == 2) {
                    headerTitleIV.setText(mExpandableListTitle.get(groupPosition).getName());
                    navItemIndex = 2;
                    CURRENT_TAG = TAG_JOIN_MEETING;
                    CURRENT_TAG_HOME = TAG_JOIN_MEETING;
                    switchActiveTab(-1);
                    // The refresh icon is hidden for join meeting here, and closeDrawer2 hides it
                    // too through enableAddButton.
                    settingIV.setVisibility(View.INVISIBLE);
                    toggleViews(true);
                    closeDrawer2(TAG_JOIN_MEETING, TAG_JOIN_MEETING);
                } else if (groupPosition == 3) {
                    Intent intent = new Intent(DashboardActivity.this, BillingDetailsActivity.class);
                    startActivity(intent);
                }
                else if (groupPosition == 4) {
                    Intent intent = new Intent(DashboardActivity.this, ResetLoginDetailsActivity.class);
                    startActivity(intent);
                } else if (groupPosition == 5) {
                    Intent intent = new Intent(DashboardActivity.this, LogHistoryActivity.class);
                    startActivity(intent);
                } else if (groupPosition == 6) {
                    Intent intent = new Intent(DashboardActivity.this, ListNotificationActivity.class);
                    startActivity(intent);
                } else if (groupPosition == 7) {
                    logout();
                }
                // Returning false leaves the list's own group handling in place, so groups with
                // children still expand.
                return false;
            }
        });

        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

        mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Every child row opens the profile screen.
                Intent intent = new Intent(DashboardActivity.this, CommonProfileActivity.class);
                startActivity(intent);
                return false;
            }
        });


        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // The toggle's indicator is turned off; the drawer opens from menu_bar instead.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerLayout.setDrawerListener(mDrawerToggle);


        // Reset on every creation, so drawer navigation starts from index 0.
        navItemIndex = 0;
        // A MeetingRoom extra opens the join-meeting screen at once, storing the room and patient
        // id in DataHolder first. Otherwise a moduleName extra opens that module.
        if (meetingRoom != null && !meetingRoom.equalsIgnoreCase("")) {
            DataHolder.getInstance().setMeetingRoom(meetingRoom);
            DataHolder.getInstance().setPatientIdForMeeting(patientIdForMeeting);
            headerTitleIV.setText(getString(R.string.menu_join_meeting));
            settingIV.setVisibility(View.VISIBLE);
            toggleViews(true);
            CURRENT_TAG = TAG_JOIN_MEETING;
            closeDrawer2(TAG_JOIN_MEETING, TAG_JOIN_MEETING);
        } else if (moduleName != null && moduleName.length() > 0) {
            String title = findTitle(moduleName);
            // Employees asking for Vital get the patient record screen instead of a fragment.
            if (title.equalsIgnoreCase("Vital") && MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("Employee"))
                launchLHR(patientIdForMeeting, title);
            else {
                toggleViews(true);
                // The raw module name is the action and its mapped title the label; an unmapped
                // name yields an empty title.
                closeDrawer2(moduleName, title);
            }
        }

    }

    /**
     * Maps a module name, ignoring case, to a header title. Several titles depend on the category;
     * for example "care feed" gives "My Care Feed" for a customer and "Care Feed" otherwise.
     * Unmatched names give "".
     */
    private String findTitle(String moduleName) {
        String title = "";
        if (moduleName.equalsIgnoreCase(TAG_MEETING_ROOM)) {
            if (MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("customer"))
                title = "My Activities";
            else
                title = "Manage Activities";
        } else if (moduleName.equalsIgnoreCase("Medication")) {
            title = "Medications";
        } else if (moduleName.equalsIgnoreCase("Vital")) {
            title = "Vital";
        } else if (moduleName.equalsIgnoreCase("Request Care")) {
            title = "Request Care";
        } else if (moduleName.equalsIgnoreCase("Documents")) {
            title = "My Documents";
        } else if (moduleName.equalsIgnoreCase("Todo")) {
            title = "Todo";
        } else if (moduleName.equalsIgnoreCase("Care Resources")) {
            title = "Care Resources";
        } else if (moduleName.equalsIgnoreCase("Reminders")) {
            title = "Reminders";
        } else if (moduleName.equalsIgnoreCase("Care Feed")) {
            if (MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("customer"))
                title = "My Care Feed";
            else
                title = "Care Feed";
        } else if (moduleName.equalsIgnoreCase("Care Community")) {
            if (MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("customer"))
                title = "My Care Community";
            else
                title = "Care Community";
        } else if (moduleName.equalsIgnoreCase("Care Exchange")) {
            title = "Care Exchange";
        } else if (moduleName.equalsIgnoreCase("Activities") || moduleName.equalsIgnoreCase("Activity")) {
            if (MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("customer"))
                title = "My Activities";
            else
                title = "Manage Activities";
        } else if (moduleName.equalsIgnoreCase("Payment Summary")) {
            // This title is never used for a fragment: closeDrawer2 starts PaymentMethodsActivity
            // when the action is "Payment Summary".
            title = "Payment Modes";
        } else if (moduleName.equalsIgnoreCase("")) {
            title = "My Activities";
        } else if (moduleName.equalsIgnoreCase("Patient Population")) {
            title = "Patient Population";
        } else if (moduleName.equalsIgnoreCase("Care Action Plan")) {
            title = "My Care Plan";
        }
        return title;
    }


    /**
     * Opens the help screen; onCreate calls this until APP_TUTORIAL_FLAG is "1".
     */
    private void launchTutorial() {
        Intent intent = new Intent(this, HelpActivity.class);
        startActivity(intent);
    }


    /**
     * Shows the home tag with whatever navItemIndex currently holds.
     */
    public void loadHome() {
        headerTitleIV.setText(getString(R.string.dashboard));
        CURRENT_TAG = TAG_HOME;
        selectFirstItemAsDefault();
    }

    private void refreshMenuUserDetails(String returnedUri) {
        ImageView profilePicIV =
                (ImageView) findViewById(R.id.img_icon);

        TextView menuUserNameTV = (TextView)
                findViewById(R.id.usernameTVID);
        TextView menuUserPosTV =
                (TextView) findViewById(R.id.position);
        TextView menuUserIdTV =
                (TextView) findViewById(R.id.user_id);
        TextView menuGreetingTV =
                (TextView) findViewById(R.id.username1TVID);


        String firstName = MySharedPreference.getPreferences(this, "KEY_USER_FIRST_NAME");
        String lastName = MySharedPreference.getPreferences(this, "KEY_USER_LAST_NAME");
        String position = MySharedPreference.getPreferences(this, "KEY_USER_SUB_CATEGORY");
        String userId = MySharedPreference.getPreferences(this, "USER_ID");
        String imageExtension = MySharedPreference.getPreferences(this, "KEY_USER_PHOTO_EXT");
        String businessName = MySharedPreference.getPreferences(this, "KEY_USER_BUSINESS_NAME");
        // A non-empty business name replaces the person's name in the drawer header.
        if (businessName.equalsIgnoreCase("")) {
            menuUserNameTV.setText(firstName + " " + lastName);
        } else {
            menuUserNameTV.setText(businessName);
        }
        menuUserPosTV.setText(position);
        menuUserIdTV.setText("ID : " + userId);

        // A URI from the profile editor is decoded from local storage. Without one, the stored
        // photo path is loaded into both the header menu icon and the drawer avatar.
        if (returnedUri.length() > 0) {
            profilePicIV.setImageDrawable(null);
            profilePicIV.setImageBitmap(BitmapFactory.decodeFile(ImageFilePath.getPath(this, Uri.parse(returnedUri))));
        } else {
            loadProfileImage(imageExtension, menu_bar);
            loadProfileImage(imageExtension, profilePicIV);
        }
        TextView appVersion = findViewById(R.id.appVersion);
        String versionInfo = getResources().getString(R.string.copyright) + Utils.getMeetVersionName(this);
        appVersion.setText(Html.fromHtml(versionInfo));

    }

    public void loadProfileImage(String imageExtension, final ImageView profilePicIV) {
        // Signature based on the local time of day, so the cached image is refreshed over time
        Calendar calendar = Calendar.getInstance();
        long offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        // Milliseconds since local midnight; at 14:30 local it is 52,200,000. The value changes
        // between calls, so each load builds a new cache key.
        long sinceMidnight = (calendar.getTimeInMillis() + offset) % (24 * 60 * 60 * 1000);
        // The key combines the photo path string with that time value.
        MediaStoreSignature signature = new MediaStoreSignature(imageExtension, sinceMidnight, 0);
        // A path containing the default bitmap name shows the bundled placeholder instead of a
        // network load.
        if (imageExtension.contains("images/untitled.bmp")) {
            profilePicIV.setImageResource(R.drawable.profile_pic);
        } else {
            Glide.with(this)
                    .load(imageExtension)
                    .clone()
                    .apply(RequestOptions.signatureOf(signature))
                    .into(profilePicIV);
        }
    }

    /**
     * Shows the fragment for CURRENT_TAG and navItemIndex, then closes the side menu.
     */
    private void closeDrawer() {
        mNavigationManager.showFragmentAction(mDrawerLayout, CURRENT_TAG, navItemIndex);
        mDrawerLayout.closeDrawer(sideMenuRL);
    }

    /**
     * Central dispatch: four action names open their own flows, and every other action shows a
     * fragment under the given label with matching header icons.
     */
    public void closeDrawer2(String actionName, String label) {
        if (actionName.equalsIgnoreCase("AddConsult")) {
            // AddConsult only sends the permission check; the REQ_CHECK_CALL_PERMISSIONS reply
            // opens the screen.
            checkConsultPermissions(MySharedPreference.getPreferences(DashboardActivity.this, "USER_ID"));
        } else if (actionName.equalsIgnoreCase("Request Medication")) {
            // Screens started from here first restore the lists, so returning lands on the
            // dashboard rather than an empty container.
            toggleViews(false);
            Intent intent = new Intent(this, RequestCareActivity.class);
            startActivity(intent);
        } else if (actionName.equalsIgnoreCase("Invoice")) {
            toggleViews(false);
            Intent intent = new Intent(this, DetailedBillingActivity.class);
            intent.putExtra("type", "selfpaid");
            startActivity(intent);
        } else if (actionName.equalsIgnoreCase("Payment Summary")) {
            toggleViews(false);
            Intent intent = new Intent(this, PaymentMethodsActivity.class);
            startActivity(intent);
        } else {
            // Decided by label, so join meeting hides the refresh icon.
            enableAddButton(label);
            CURRENT_TAG = label;
            CURRENT_TAG_HOME = label;
            headerTitleIV.setText(label);

            // The result-type dropdown appears only for Patient Population.
            if (label.equalsIgnoreCase("Patient Population")) {
                dropdown.setVisibility(View.VISIBLE);

            } else {
                dropdown.setVisibility(View.GONE);
            }
            // Vital-alert icons appear for "Vital Alert"; checkclearzone can hide them again.
            if (label.equalsIgnoreCase("Vital Alert")) {
                img_checked.setVisibility(View.VISIBLE);
                img_cleared.setVisibility(View.VISIBLE);
            } else {
                img_checked.setVisibility(View.GONE);
                img_cleared.setVisibility(View.GONE);
            }

            // Four feed labels show the search icon; any other label hides it.
            if (label.equalsIgnoreCase("Care Feed") || label.equalsIgnoreCase("My Care Feed") || label.equalsIgnoreCase("my feeds") || label.equalsIgnoreCase("Care Message Feed")) {
                search.setVisibility(View.VISIBLE);
                // A view holds one click listener, so this replaces any earlier listener on the
                // search icon. From then on a tap only forwards to the care
                // feed fragment's search.
                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                        if (fragment instanceof CareFeedsFragment) {
                            ((CareFeedsFragment) fragment).searchdata();
                        }
                    }
                });
            } else
                search.setVisibility(View.GONE);

            // Reattached on every navigation; the taps act only while a VitalAlertFragment is
            // current.
            img_checked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedvalue();


                }
            });

            img_cleared.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleardvalue();
                }
            });
                // The label is the fragment tag. joinNowId is forwarded and then cleared, so only
                // the first navigation after launch carries it.
                mNavigationManager.showFragmentQuickTaskAction(mDrawerLayout, label, 0, joinNowId, actionName);
                mDrawerLayout.closeDrawer(sideMenuRL);
                joinNowId = "";
        }

    }

    /**
     * A "clear" zone, ignoring case, hides both vital-alert icons; any other zone shows them.
     */
    public void checkclearzone() {
        if (vitalDataholder.getVitalzone().equalsIgnoreCase("clear")) {
            img_checked.setVisibility(View.GONE);
            img_cleared.setVisibility(View.GONE);

        } else {
            img_checked.setVisibility(View.VISIBLE);
            img_cleared.setVisibility(View.VISIBLE);

        }
    }


    /**
     * POSTs the patient id with assessment "1"; the reply is handled under REQ_BANNER_SETTINGS.
     */
    public void checkBanner(String patientId) {
        Map<String, String> params = new HashMap<>();
        params.put("assessment", "1");
        params.put("PatientID", patientId);
        makeRequest("", params, "https://portal.example/pub/appApi/getrequestactivities.php", MyServiceRequests.REQ_BANNER_SETTINGS);

    }

    /**
     * POSTs the user id as PID; the reply is handled under REQ_CHECK_CALL_PERMISSIONS.
     */
    public void checkConsultPermissions(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("api", "checkquickconsult");
        params.put("PID", userId);
        makeRequest("Checking permission...", params, "https://portal.example/pub/php/getsetfacilityform.php?", MyServiceRequests.REQ_CHECK_CALL_PERMISSIONS);

    }

    /**
     * Offline, the request is dropped and no callback follows.
     */
    private void makeRequest(String progressText, Map<String, String> params, String url, int method) {
        if (Utils.isOnline(this))
            MyServiceRequests.makingStringRequest(DashboardActivity.this, params, this, Request.Method.POST, url, method);
    }

    /**
     * The match is exact, so "join meeting" in lower case still shows the refresh icon.
     */
    private void enableAddButton(String label) {
        if (label.equals(TAG_JOIN_MEETING)) {
            settingIV.setVisibility(View.GONE);
        } else {
            settingIV.setVisibility(View.VISIBLE);
        }
    }

    private void selectFirstItemAsDefault() {
        // Guarded because the manager exists only after menuSetupInit.
        if (mNavigationManager != null) {
            mNavigationManager.showFragmentAction(mDrawerLayout, CURRENT_TAG, navItemIndex);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mDrawerToggle != null) {
            // syncState runs after the activity is created, and the indicator is turned off again
            // so the toggle's icon never shows.
            mDrawerToggle.syncState();
            mDrawerToggle.setDrawerIndicatorEnabled(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDrawerToggle != null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false when there is no toggle or it does not handle the item; super is not
        // consulted.
        return mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another screen always finds the side menu closed.
        mDrawerLayout.closeDrawer(sideMenuRL);
    }

    public void logout() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(DashboardActivity.this, R.style.mytheme_new);

        try {
            dialog.setTitle(R.string.logout);
            dialog.setMessage(R.string.are_you_logout);
            dialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    // Confirming stores the logout flag, opens login and finishes the dashboard;
                    // declining only dismisses.
                    MySharedPreference.setPreference(DashboardActivity.this, "KEY_USER_LOGOUT", "1");

                    startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
                    finish();
                }

            });
            dialog.setNegativeButton(getString(R.string.No), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {


                }

            });
            dialog.show();
        } catch (Exception e) {
            // A failure to build or show the dialog is only logged.
            e.printStackTrace();
            Log.e("Back Press", "Alert " + dialog);
        }

    }

    public void updateApp() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(DashboardActivity.this, R.style.mytheme_new);

        try {
            dialog.setTitle(R.string.upate_avalbe);
            dialog.setMessage(R.string.new_ver);
            dialog.setPositiveButton(R.string.upate_now, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    final String appPackageName = getPackageName();
                    // Opens the store page for this package through the market scheme.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    startActivity(intent);
                }

            });
            dialog.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {


                }

            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Back Press", "Alert " + dialog);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread count is refreshed each time the dashboard returns to the foreground.
        getUnreadCount();

    }

    @Override
    protected void onDestroy() {
        // Hides the shared HUD only when it is still this instance's own, then clears both
        // references.
        if (ownHud != null && mHud == ownHud) {
            AppUtilities.hideProgressDialog(mHud);
            mHud = null;
        }
        ownHud = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UPDATE_PROFILE:
                // Only UPDATE_PROFILE with RESULT_OK reloads the drawer header with the returned
                // image path.
                if (resultCode == RESULT_OK) {
                    String uri = data.getStringExtra("imagePath");
                    refreshMenuUserDetails(uri);
                    break;

                }
        }
    }

    @Override
    public void onQTSuccess(QuickTaks quickTaks) {
        AppUtilities.hideProgressDialog(mHud);
        // The reply replaces the quick-task list and its adapter.
        itemListQuickTask = quickTaks.getResponse();
        QTListAdapter qtListAdapter = new QTListAdapter(this, itemListQuickTask);
        LinearLayoutManager verticalLayoutManagaer = new LinearLayoutManager(this);
        quickTasksRecyclerView.setLayoutManager(verticalLayoutManagaer);
        quickTasksRecyclerView.setAdapter(qtListAdapter);
        // No usable quick task, no earlier default, no module and no meeting opens the default
        // widget. This is how customers reach one, since onWidgetSuccess skips them. This path
        // does not set defaultLoaded.
        if ((itemListQuickTask.size() == 0 || !quickTaskAvailable2(itemListQuickTask) || !quickTaskAvailable2(itemListQuickTask)) && !defaultLoaded && (moduleName == null || moduleName.length() == 0) && (meetingRoom == null || meetingRoom.length() == 0)) {
            activateDefaultWidget();
        }
        // Cleared after the first reply, so later reloads no longer treat the launch as a meeting
        // launch.
        meetingRoom = "";
    }

    /**
     * True as soon as any item's action name is in the category's list, ignoring case. The
     * labelled break ends both loops at the first match, and an empty list gives false.
     */
    private boolean quickTaskAvailable2(ArrayList<QuickTaskItem> itemListQuickTask) {
        boolean itemAvailable = false;
        ArrayList<String> QT_LIST = MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("customer") ? AppUtilities.getInstance().QUICK_TASKS_LIST : AppUtilities.getInstance().QUICK_TASKS_LIST_PROVIDER;
        qtloop:
        for (int i = 0; i < itemListQuickTask.size(); i++) {

            for (String str : QT_LIST) {
                if (str.equalsIgnoreCase(itemListQuickTask.get(i).getActionName())) {
                    itemAvailable = true;
                    break;
                }
            }
            if (itemAvailable) {
                break qtloop;
            }
        }
        return itemAvailable;
    }

    @Override
    public void onQTError(String response) {
        AppUtilities.hideProgressDialog(mHud);
        // Uses the previous quick-task list, since a failed fetch does not replace it.
        boolean ItemAvailabe = true;
        if (itemListQuickTask.size() == 0 || !quickTaskAvailable2(itemListQuickTask)) {
            ItemAvailabe = false;
        }
        // Same fallback as onQTSuccess. A failed fetch with no earlier usable quick tasks still
        // lands on the default widget if it was not opened yet.
        if (!ItemAvailabe && !defaultLoaded && (moduleName == null || moduleName.length() == 0) && (meetingRoom == null || meetingRoom.length() == 0)) {
            activateDefaultWidget();
        }
        meetingRoom = "";
    }


    /**
     * Matches one action name against the category's list, ignoring case.
     */
    private boolean quickTaskAvailable(String actionName) {
        boolean itemAvailable = false;
        for (String str : quickTasks) {
            if (str.equalsIgnoreCase(actionName)) {
                itemAvailable = true;
                break;
            }
        }
        return itemAvailable;
    }

    /**
     * Bound by ButterKnife to the dropdown view. It builds a popup whose rows appear only for
     * values listed in the Patient Population widget's dropdown entries.
     */
    @OnClick(R.id.dropdown)
    public void showPopup() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.result_type_menu_items, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background plus outside touch lets a tap outside the popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        LinearLayout myFeeds = popupView.findViewById(R.id.myCareCommunity);
        LinearLayout solo = popupView.findViewById(R.id.myAffiliate);
        LinearLayout separatorSolo = popupView.findViewById(R.id.separatorAffiliation);
        LinearLayout universe = popupView.findViewById(R.id.globalResults);
        LinearLayout separatorUniverse = popupView.findViewById(R.id.separatorGlobal);
        LinearLayout patient = popupView.findViewById(R.id.mypatient);
        LinearLayout separatorpatient = popupView.findViewById(R.id.separatorpatient);

        // Entry count comes from the widget labelled Patient Population, which is looked up again
        // for each entry below.
        int count = itemListWidget.get(getActiveWidgetIndex("Patient Population")).getDropdown().size();

        boolean isfeedAvailable = false;
        boolean isSoloAvailable = false;
        boolean isUniverseAvailable = false;
        boolean isOwnAvailable = false;


        for (int i = 0; i < count; i++) {

            String label = itemListWidget.get(getActiveWidgetIndex("Patient Population")).getDropdown().get(i).getValue();

            if (label.equalsIgnoreCase("mycommunitypppatients")) {

                isfeedAvailable = true;

                // Each row's click passes the matching value to loadRespectiveData and dismisses
                // the popup.
                myFeeds.setOnClickListener((v) -> {
                    loadRespectiveData(popupWindow, label);
                });

            }

            if (label.equalsIgnoreCase("myaffilatepppatients")) {

                isSoloAvailable = true;

                solo.setOnClickListener((v) -> {
                    loadRespectiveData(popupWindow, label);
                });

            }

            if (label.equalsIgnoreCase("allsystempppatients")) {

                isUniverseAvailable = true;

                universe.setOnClickListener((v) -> {
                    loadRespectiveData(popupWindow, label);
                });

            }

            if (label.equalsIgnoreCase("mypppatients")) {

                isOwnAvailable = true;

                patient.setOnClickListener((v) -> {
                    loadRespectiveData(popupWindow, label);
                });

            }

        }
        // Rows without a matching value are hidden along with their separators; the community row
        // has none.
        if (!isfeedAvailable) {
            myFeeds.setVisibility(View.GONE);
        }
        if (!isSoloAvailable) {
            solo.setVisibility(View.GONE);
            separatorSolo.setVisibility(View.GONE);
        }
        if (!isUniverseAvailable) {
            universe.setVisibility(View.GONE);
            separatorUniverse.setVisibility(View.GONE);
        }
        if (!isOwnAvailable) {
            patient.setVisibility(View.GONE);
            separatorpatient.setVisibility(View.GONE);
        }
        // The popup opens anchored below the dropdown.
        popupWindow.showAsDropDown(dropdown);
    }

    private void loadRespectiveData(PopupWindow popupWindow, String label) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Only a current PatientPopulationFragment is refreshed, and the icon changes with it; the
        // popup closes in every case.
        if (fragment instanceof PatientPopulationFragment) {
            activateDropdwon(label);
            ((PatientPopulationFragment) fragment).refreshFully(label, false);
        }

        popupWindow.dismiss();
    }

    /**
     * Both icon handlers forward only to a current VitalAlertFragment.
     */
    private void checkedvalue() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof VitalAlertFragment) {
            ((VitalAlertFragment) fragment).checkeddata();

        }
    }

    private void cleardvalue() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof VitalAlertFragment) {
            ((VitalAlertFragment) fragment).cleareddata();

        }
    }

    /**
     * Index of the first widget with that label, ignoring case, or -1 when none matches.
     */
    private int getActiveWidgetIndex(String populationLbl) {
        int index = -1;
        for (int i = 0; i < itemListWidget.size(); i++) {
            if (populationLbl.equalsIgnoreCase(itemListWidget.get(i).getFeedLabel())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the first matching widget's default dropdown value, or "" when no label matches, and
     * sets the result icon to it. An unmatched value leaves the icon unchanged.
     */
    public String getDefaultDropDown(String label) {
        String defaultVal = "";
        for (int i = 0; i < itemListWidget.size(); i++) {
            if (label.equalsIgnoreCase(itemListWidget.get(i).getFeedLabel())) {
                defaultVal = itemListWidget.get(i).getDropdowndefault();
                break;
            }
        }
        activateDropdwon(defaultVal);
        return defaultVal;
    }

    /**
     * Maps the four dropdown values to their icons; any other value leaves the current icon.
     */
    private void activateDropdwon(String label) {
        if (label.equalsIgnoreCase("mycommunitypppatients")) {
            resultTypeIcon.setImageResource(R.drawable.menu_care_community);

        } else if (label.equalsIgnoreCase("myaffilatepppatients")) {
            resultTypeIcon.setImageResource(R.drawable.menu_calendar_active);

        } else if (label.equalsIgnoreCase("allsystempppatients")) {
            resultTypeIcon.setImageResource(R.drawable.abliss_world_active);

        } else if (label.equalsIgnoreCase("mypppatients")) {
            resultTypeIcon.setImageResource(R.drawable.user_active);

        }
    }

    public void loadMeetingRoom(boolean relaunch) {
    }

    /**
     * Opens the patient record screen, passing the module name as the default tab.
     */
    public void launchLHR(String patientId, String module) {
        Intent intent = new Intent(this, PatientLHRActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("defaultTab", module);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // With a module showing and a usable quick task, Back returns to the dashboard. Otherwise
        // it follows the default behaviour; a provider with no matching quick tasks viewing
        // Patient Population leaves the activity.
        if (container.getVisibility() == View.VISIBLE && itemListQuickTask.size() > 0) {
            boolean available = false;
            if (itemListQuickTask.size() != 0 && quickTaskAvailable2(itemListQuickTask)) {
                available = true;
            }
            if (!available) {
                super.onBackPressed();
            } else
                showDashboard();
        } else
            super.onBackPressed();
    }

    /**
     * Writes count into the first green counter of the Patient Population widget, checking index 0
     * and then 1; with counters [grey, green] the second is updated. The strip is then refreshed,
     * and a missing adapter is caught.
     */
    public void setPopulationCount(String count) {
        int size = itemListWidget.size();
        for (int i = 0; i < size; i++) {
            if (itemListWidget.get(i).getFeedLabel().equalsIgnoreCase("Patient Population")) {
                if (itemListWidget.get(i).getCounterlable().get(0).getColor().equals("green")) {
                    itemListWidget.get(i).getCounterlable().get(0).setCount(count);
                } else if (itemListWidget.get(i).getCounterlable().get(1).getColor().equals("green")) {
                    itemListWidget.get(i).getCounterlable().get(1).setCount(count);
                }
            }
        }
        try{
            mAdapter.setRefreshedList(itemListWidget);
        } catch (Exception e){
            e.printStackTrace();
        }

    }


}
