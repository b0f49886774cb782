/*
 * Shows one patient's record screen: a header, a list of tabs fetched from the server, and a
 * footer with the patient's details and action buttons. onCreate reads the patient id and an
 * optional default tab, then onLoadTabs posts a Volley request. Its reply, routed by request code
 * through onVolleyResultListener, fills the tab list, the profile JSON and the footer, and opens
 * the default tab in the fragment container if one was given. Tapping an allowed tab swaps the
 * list for the container through closeDrawer. The quick meeting button starts a chain of calls:
 * permission check, type dialog, quick meeting request, notification, country settings fetch, and
 * finally the launch of a steps activity. Fields such as profileObject, addMeetingData, meetingId,
 * patientid, shitid and rowID carry state between these asynchronous steps, so each step relies on
 * the one before it having stored its reply.
 */
package com.elnora.blissapp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elnora.blissapp.adapters.LHRTabsListAdapter;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.interfaces.OnCountrySettingEvent;
import com.elnora.blissapp.globalViews.models.CountrySettingResponse;
import com.elnora.blissapp.interfaces.RecyclerItemClickListener;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.LHRTabsResponse;
import com.elnora.blissapp.modules.activities.addConsult.PatientProfileSummaryActivity;
import com.elnora.blissapp.modules.activities.addactivityLHR.AddactivityLHRPatient;
import com.elnora.blissapp.modules.activities.conference.ConferenceInitiater;
import com.elnora.blissapp.modules.activities.conference.MeetingRoom;
import com.elnora.blissapp.modules.activities.fragments.CommonActivitiesFragment;
import com.elnora.blissapp.modules.activities.patientstepActivity.PatientStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.modules.careActionPlan.fragments.CarePlanFragment;
import com.elnora.blissapp.modules.careCommunity.fragments.CareCommunityFragment;
import com.elnora.blissapp.modules.careExchange.fragments.CareExchangeFragment;
import com.elnora.blissapp.modules.careResources.fragments.CareResourcesFragment;
import com.elnora.blissapp.modules.carefeed.fragments.CareFeedsFragment;
import com.elnora.blissapp.modules.documents.fragments.MyDocumentsFragment;
import com.elnora.blissapp.modules.lhrtask.LHRTaskActivity;
import com.elnora.blissapp.modules.medication.fragments.MedicationFragment;
import com.elnora.blissapp.modules.meeting.addMeeting.AddMeetingActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.meeting.addMeeting.model.AddMeetingData;
import com.elnora.blissapp.modules.meeting.interfaces.OnAddQuickMeetingEvent;
import com.elnora.blissapp.modules.reminders.fragments.ReminderFragment;
import com.elnora.blissapp.modules.requestCare.fagments.RequestCareFragment;
import com.elnora.blissapp.modules.vitals.fragments.VitalsFragment;
import com.elnora.blissapp.navigation.FragmentNavigationManager;
import com.elnora.blissapp.navigation.NavigationManager;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.getbase.floatingactionbutton.FloatingActionButton;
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
 * Receives three kinds of asynchronous replies: Volley string responses dispatched by request
 * code, the quick meeting result, and the country settings result. The video call can only start
 * once all of them have arrived in order.
 */
public class PatientLHRActivity extends AppCompatActivity implements VolleyRequestCallBack, OnAddQuickMeetingEvent,
        OnCountrySettingEvent {
    @BindView(R.id.headerTitleTVID)
    TextView headerTitleTVID;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.patientIcon)
    ImageView patientIcon;
    /**
     * Keeps the currently installed touch listener so that onLoadTabs can remove it before adding
     * a new one.
     */
    private RecyclerItemClickListener tabsClick;
    @BindView(R.id.patientName)
    TextView patientName;
    @BindView(R.id.patientGeneralDetails)
    TextView patientGeneralDetails;
    @BindView(R.id.emailsCall)
    FloatingActionButton emailsCall;
    @BindView(R.id.phoneCall)
    FloatingActionButton phoneCall;
    @BindView(R.id.quickMeetCall)
    FloatingActionButton quickMeetCall;
    @BindView(R.id.task)
    FloatingActionButton task;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.plainColorLayout)
    LinearLayout plainColorLayout;
    @BindView(R.id.lhrTabsRecyclerView)
    RecyclerView lhrTabsRecyclerView;
    @BindView(R.id.editProfile)
    LinearLayout editProfile;
    @BindView(R.id.dnr_dni)
    TextView dnr_dni;

    @BindView(R.id.affilation_code)
    TextView affilation_code;
    /**
     * Taken from the "patientId" intent extra and sent with every request and child screen. It is
     * null if the extra is absent.
     */
    String patientId;
    /**
     * Holds only the most recently shown HUD. makeRequest, startQuickMeeting and initcall each
     * overwrite it, so any later hide call acts on the newest HUD.
     */
    KProgressHUD mHud;
    /**
     * Rebuilt on every tabs reply. The tap handler indexes it by adapter position, so it must
     * match the adapter currently attached.
     */
    ArrayList<LHRTabsResponse> tabsList;
    /**
     * Names of the tabs that may be opened, compared case-insensitively with each tab's bname in
     * quickTaskAvailable.
     */
    private ArrayList<String> lhrTabs = AppUtilities.getInstance().LHR_TABS_LIST;
    /**
     * The "profile" object from the last successful tabs reply. It stays null until that reply
     * arrives, and both meeting dialog buttons read it.
     */
    private JSONObject profileObject;
    private NavigationManager mNavigationManager;
    /**
     * Read once from the intent and consumed after the first successful tabs reply. It is then
     * cleared to "" so that later reloads do not reopen it.
     */
    private String defaultTab = "";
    @BindView(R.id.name_lay)
    LinearLayout name_lay;
    @BindView(R.id.addactivity)
    FloatingActionButton addactivity;
    private int selectedPosition = -1;
    private String patientFname;
    private String patientLname;
    private String timeZone;
    private AddMeetingData addMeetingData;
    /**
     * Set to true only by the instant meeting button and never reset in this class. It selects the
     * notification parameter and is passed on to the meeting screen.
     */
    private boolean instantMeeting = false;
    CountryPrefrences countryPrefrences;
    /**
     * Filled from a successful quick meeting reply and read later, after the settings reply, when
     * the meeting screen is launched.
     */
    String rowID,patient_name,shitid;
    /**
     * Meeting and patient ids from the quick meeting reply. onSettingRecievedSuccess uses these
     * fields rather than any arguments.
     */
    String meetingId,patientid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_patient_lhr);
        ButterKnife.bind(this);
        countryPrefrences = new CountryPrefrences(this);

        // This id must be set before onLoadTabs runs, because fetchTabs sends it as PatientId.
        patientId = getIntent().getStringExtra("patientId");
        // The footer's edit link opens this patient's profile for editing.
        editProfile.setOnClickListener(v -> startActivity(new Intent(this, LHRProfileEditActivity.class).putExtra("patientLHR", patientId)));
        // A default tab of "Vital", in any letter case, is renamed "Vital Signs" before it is used
        // as both the fragment item and the header title. Any other value passes through
        // unchanged, and null or "" means no default tab.
        defaultTab = getIntent().getStringExtra("defaultTab");
        if (defaultTab != null && defaultTab.length() > 0) {
            if (defaultTab.equalsIgnoreCase("Vital")) {
                defaultTab = "Vital Signs";
            }
        }
        // The navigation manager must exist before the tabs reply arrives, since that reply may
        // call closeDrawer for the default tab.
        this.mNavigationManager = FragmentNavigationManager.obtain(this);
        onLoadTabs();
    }



    /**
     * Sets the header title, then shows the search icon only for the "Care Message Feed" title,
     * matched case-insensitively, and hides it for any other title.
     */
    private void setUpHeader(String title) {
        headerTitleTVID.setText(title);
        // The search click looks up whatever fragment is in the container at the time of the tap.
        // It calls searchdata only if that fragment is a CareFeedsFragment; otherwise the tap does
        // nothing.
        if (title.equalsIgnoreCase("Care Message Feed")) {
            search.setVisibility(View.VISIBLE);
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment openedInstance = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (openedInstance instanceof CareFeedsFragment)
                        ((CareFeedsFragment) openedInstance).searchdata();
                }
            });
        } else {
            search.setVisibility(View.GONE);
        }
    }

    /**
     * The system back key goes through the same finish-and-slide path as the header back button.
     */
    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    @OnClick(R.id.backPressedCHID)
    public void onBackPressedAnimationByCHK() {
        finish();
        // Called after finish so that the closing screen uses the slide-out animation pair instead
        // of the default transition.
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * Also bound to a tap on the header title, so tapping the title from an open fragment goes
     * back to the tab list and fetches it again.
     */
    @OnClick(R.id.headerTitleTVID)
    public void onLoadTabs() {
        setUpHeader(getString(R.string.lhr));
        lhrTabsRecyclerView.setVisibility(View.VISIBLE);
        plainColorLayout.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        // Sends a request only when the device is online. When offline, the list keeps its
        // previous contents and no reply follows.
        fetchTabs();
        // Each reload replaces the previous tap listener, so one tap acts once.
        lhrTabsRecyclerView.removeOnItemTouchListener(tabsClick);
        lhrTabsRecyclerView.addOnItemTouchListener(tabsClick = new
                RecyclerItemClickListener(PatientLHRActivity.this, lhrTabsRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both values are trimmed, so " Vitals " becomes "Vitals". bname decides whether
                // the tab may open and which fragment is shown, while label becomes the header
                // title.
                String label = tabsList.get(position).getDataLabel().trim();
                String bname = tabsList.get(position).getBname().trim();
                // A tap before the first reply, when tabsList is still null, cannot reach this
                // code, because the list has no adapter and so no rows to tap.
                if (quickTaskAvailable(bname)) {
                    lhrTabsRecyclerView.setVisibility(View.GONE);
                    plainColorLayout.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    closeDrawer(bname, label);
                } else {
                    Utils.showCustomToast(getString(R.string.itm_not_avl), PatientLHRActivity.this);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    /**
     * Fills the footer from the profile fields and wires up its buttons. It runs on every
     * successful tabs reply, so each run replaces the earlier click listeners.
     */
    private void setUpFooter(String patName, String dob, String gender, final String email,
                             String img_url, final String phone, String affilation_code, String dnr_dni) {
        patientName.setText(patName);
        this.dnr_dni.setText(dnr_dni);
        String dobFormat = "";
        // A dob of "0000-00-00" leaves the date text empty, and so does a parse failure, which is
        // only logged.
        if (!dob.equalsIgnoreCase("0000-00-00")) {
            try {
                dobFormat = Utils.convertShortDateFormat(dob,PatientLHRActivity.this);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String geneDetails = "";
        // For example, a formatted date D with gender "Male" gives "D / Male". An empty gender
        // gives just D, and when both are empty the text is "".
        if (gender.length() > 0) {
            geneDetails = dobFormat + " / " + gender;
        } else {
            geneDetails = dobFormat;
        }
        patientGeneralDetails.setText(geneDetails);
        this.affilation_code.setText(affilation_code);
        // Only the stored value "0" hides the button. Any other value leaves its visibility as it
        // is and does not force it to show.
        if (MySharedPreference.getPreferences(PatientLHRActivity.this, "KEY_QUICK_MEETING_ALLOWED").
                equalsIgnoreCase("0")) {
            quickMeetCall.setVisibility(View.GONE);
        }
        quickMeetCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("api", "checkquickmeeting");
                params.put("PID", patientId);
                // REQ_CHECK_CALL_PERMISSIONS routes the reply to the permission branch of
                // onVolleyResultListener. Status 1 opens the meeting type dialog, and anything
                // else shows the server's response text.
                makeRequest(getString(R.string.checking_permission), params,
                        "https://app.example/pub/php/getsetfacilityform.php?", MyServiceRequests.REQ_CHECK_CALL_PERMISSIONS);
            }
        });
        // The email and phone buttons appear only when the matching profile field is non-empty;
        // optString gives "" for a missing key, which hides them.
        if (email.length() > 0) {
            emailsCall.setVisibility(View.VISIBLE);
        } else {
            emailsCall.setVisibility(View.GONE);
        }
        if (phone.length() > 0) {
            phoneCall.setVisibility(View.VISIBLE);
        } else {
            phoneCall.setVisibility(View.GONE);
        }
        task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatientLHRActivity.this, LHRTaskActivity.class);
                intent.putExtra("patientLHR", patientId);
                // patient_name is the "Firstname Lastname" string built in the latest tabs reply.
                intent.putExtra("patient_name", patient_name);
                intent.putExtra("Uniqid", "PatientActivity");
                startActivity(intent);
            }
        });

        addactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatientLHRActivity.this, AddactivityLHRPatient.class);
                intent.putExtra("patientID", patientId);
                // Once a quick meeting has been set up, its stored start date and time are sent;
                // otherwise the current time is sent. Both forms follow the "MM-dd-yyyy HH:mm"
                // pattern produced by getDate and getTime.
                if (addMeetingData == null) intent.putExtra("meetingDateTime", getDate() + " " + getTime());
                else
                    intent.putExtra("meetingDateTime", addMeetingData.getStartdate_mr() + " " +
                            addMeetingData.getStarttime_mr());
                startActivity(intent);
            }
        });
        // Email goes through a warning dialog first, while the phone button dials directly.
        emailsCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmationDialog(email);
            }
        });
        phoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mob = phone;
                // Strips every non-digit, so "(12) 34-5" becomes "12345". A number with no digits
                // at all shows the not-available toast instead.
                mob = mob.replaceAll("[^0-9]", "");
                if (!mob.equalsIgnoreCase("")) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + mob));
                    // Without the CALL_PHONE grant, the click returns silently: no call is placed
                    // and no permission request is made.
                    if (ActivityCompat.checkSelfPermission(PatientLHRActivity.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                } else {
                    Utils.showCustomToast(getString(R.string.phone_not_available), PatientLHRActivity.this);
                }
            }
        });
        // Time of day in local time, used as the image signature so the picture is refreshed
        Calendar starCalendar = Calendar.getInstance();
        int startZoneOffset = starCalendar.get(java.util.Calendar.ZONE_OFFSET);
        int startDstOffset = starCalendar.get(java.util.Calendar.DST_OFFSET);
        // The zone and DST offsets are added to the UTC epoch time, and the result is reduced
        // modulo 86,400,000, giving milliseconds since local midnight. For example, 09:30 local
        // time yields 34,200,000.
        long startTime = (starCalendar.getTimeInMillis() + (startZoneOffset + startDstOffset)) % (24 * 60 * 60 * 1000);
        MediaStoreSignature signature = new MediaStoreSignature(img_url, startTime, 0);
        // A URL containing the placeholder image path shows the bundled default drawable and skips
        // the network load.
        if (img_url.contains("images/untitled.bmp")) {
            patientIcon.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(this).load(img_url).clone()
                    .apply(RequestOptions.signatureOf(signature)).into(patientIcon);
        }
    }

    /**
     * Shows a warning before handing off to an email app. OK opens a chooser with an ACTION_SEND
     * intent addressed to the patient, and Cancel only closes the dialog.
     */
    private void showConfirmationDialog(final String email) {
        String title = getResources().getString(R.string.app_name);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(PatientLHRActivity.this, R.style.mytheme_new);
        try {
            builder1.setTitle(title);
            builder1.setMessage("You are leaving the secure HIPPA-compliant " + title + " " +
                    "system, please do not include any sensitive information in your message/mail.");
            builder1.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            String recipients[] = {email};
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setData(Uri.parse("mailto:"));
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
                            startActivity(Intent.createChooser(intent, "Send Email"));
                        }
                    });

            builder1.setNegativeButton(
                    "Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                        }
                    });

            builder1.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is logged, and no email is offered.
            e.printStackTrace();
            Log.e("Back Press", "Alert " + builder1);
        }
    }

    /**
     * Dispatches on the request code. Replies to codes other than the tabs and permission codes
     * fall through without any further action.
     */
    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        // The HUD is hidden for every reply except the notification reply.
        if (requestCode != MyServiceRequests.REQ_NOTIFY_QUICK_MEETING) AppUtilities.hideProgressDialog(mHud);
        if (requestCode == MyServiceRequests.REQ_FETCH_LHR_TABS) {
            try {
                JSONObject mainObject = new JSONObject(result.toString());
                // Any status other than 1 leaves the tabs, footer and profile untouched, although
                // the HUD has already been hidden.
                if (mainObject.getInt("status") == 1) {
                    JSONArray responseArray = mainObject.getJSONArray("response");
                    Gson gson = new Gson();
                    // Gson maps each element of the "response" array to one LHRTabsResponse, in
                    // order, which becomes the row order of the list.
                    LHRTabsResponse[] responses = gson.fromJson(responseArray.toString(), LHRTabsResponse[].class);
                    addDataToList(responses);

                    // Stored in the field so that the meeting dialog can read the names, email and
                    // phone later. The local variable below reads the same object.
                    profileObject = mainObject.getJSONObject("profile");
                    JSONObject profileObject = mainObject.getJSONObject("profile");
                    // optString returns "" for a missing key, so a profile with no names gives a
                    // patient_name of " ".
                    patient_name = profileObject.optString("Firstname") + " " + profileObject.optString("Lastname");
                    String pDob = profileObject.optString("dob");
                    String pGender = profileObject.optString("Gender");
                    String pEmail = profileObject.optString("Email");
                    String pUrl = profileObject.optString("image");
                    String pPhone = profileObject.optString("Phone");
                    String affilation_code = profileObject.optString("affiliation_code");
                    String dnr_dni = profileObject.optString("dnr_dni");

                    setUpFooter(patient_name, pDob, pGender, pEmail, pUrl, pPhone, affilation_code, dnr_dni);
                    // The default tab opens only after the list and footer are filled, because
                    // closeDrawer reads the patient name from the footer view.
                    if (defaultTab != null && defaultTab.length() > 0) {
                        lhrTabsRecyclerView.setVisibility(View.GONE);
                        plainColorLayout.setVisibility(View.GONE);
                        container.setVisibility(View.VISIBLE);
                        closeDrawer(defaultTab, defaultTab);
                        // Cleared here so that a later reload via the title or refresh does not
                        // jump back into this tab.
                        defaultTab = "";
                    }
                }
            } catch (Exception e) {
                // A missing "status", "response" or "profile" lands here. Because the tabs are
                // added before the profile is read, a missing profile leaves the list filled but
                // the footer empty.
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_CHECK_CALL_PERMISSIONS) {
            try {
                JSONObject mainObject = new JSONObject(result.toString());
                // openTypeDialog ignores its argument; only the profile data and patientId feed
                // the meeting.
                if (mainObject.getInt("status") == 1) {
                    openTypeDialog(selectedPosition);
                } else {
                    Utils.showCustomToast(mainObject.getString("response"), this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a non-cancelable, title-less dialog, so it can only close through its three image
     * buttons.
     */
    public void openTypeDialog(final int position) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.activity_type_dialog);
        // A transparent window background lets only the dialog layout's own drawing show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageView startInstantMeeting = dialog.findViewById(R.id.startInstantMeeting);
        ImageView scheduleMeeting = dialog.findViewById(R.id.scheduleMeeting);
        ImageView cnclBtn = dialog.findViewById(R.id.cancel);
        cnclBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        startInstantMeeting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                instantMeeting = true;
                try {
                        // This reads the profileObject field filled by the REQ_FETCH_LHR_TABS
                        // reply. A missing name key throws JSONException, so no meeting is started,
                        // but the dialog still closes.
                        startQuickMeeting(profileObject.getString("Firstname"), profileObject.getString("Lastname"),
                                patientId);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                dialog.dismiss();
            }
        });
        // getString throws on a missing Firstname, Lastname, Email or Phone key, so the meeting
        // screen does not open. A missing utctimezone is sent as "" because optString is used for
        // it.
        scheduleMeeting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(PatientLHRActivity.this, AddMeetingActivity.class);
                try {
                    intent.putExtra("patientF", profileObject.getString("Firstname"));
                    intent.putExtra("patientL", profileObject.getString("Lastname"));
                    intent.putExtra("patientID", patientId);
                    intent.putExtra("patientE", profileObject.getString("Email"));
                    intent.putExtra("patientP", profileObject.getString("Phone"));
                    intent.putExtra("patientTZ", profileObject.optString("utctimezone"));
                    intent.putExtra("setUpType", "new");
                    startActivity(intent);
                } catch (Exception e) {
                    // Also catches a NullPointerException from a null profileObject, if the tabs
                    // reply never succeeded. The dialog is dismissed either way.
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void addDataToList(LHRTabsResponse[] responses) {
        // A new list and adapter are made on every REQ_FETCH_LHR_TABS reply, which replaces the
        // previous tabs entirely. An empty response array gives an empty list.
        tabsList = new ArrayList<>();
        for (LHRTabsResponse res : responses) {
            tabsList.add(res);
        }

        // A fresh layout manager and adapter are attached each time, so the list always shows
        // exactly the latest reply.
        LHRTabsListAdapter adapter = new LHRTabsListAdapter(PatientLHRActivity.this, tabsList);
        LinearLayoutManager manager = new LinearLayoutManager(PatientLHRActivity.this);
        lhrTabsRecyclerView.setLayoutManager(manager);
        lhrTabsRecyclerView.setAdapter(adapter);
    }

    /**
     * Any failed Volley request only hides the current HUD; no message is shown and no state
     * changes.
     */
    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Posts the logged-in user id and the patient id. The reply comes back under
     * REQ_FETCH_LHR_TABS.
     */
    public void fetchTabs() {
        Map<String, String> map = new HashMap<>();
        map.put("loginId", MySharedPreference.getPreferences(PatientLHRActivity.this,
                "USER_ID"));
        map.put("PatientId", patientId);
        makeRequest(getString(R.string.loading_lhr), map, "https://app.example/pub/appApi/lhrquicktask.php", MyServiceRequests.REQ_FETCH_LHR_TABS);
    }

    /**
     * Shared sender for the tabs and permission requests. It shows a HUD with the given message
     * and posts the params, with replies arriving in onVolleyResultListener under reqCode.
     */
    private void makeRequest(String msg, Map<String, String> params, String url, int reqCode) {
        // When offline, nothing is shown or sent, mHud keeps its old value, and no callback
        // arrives.
        if (Utils.isOnline(PatientLHRActivity.this)) {
            mHud = AppUtilities.showProgressDialog(PatientLHRActivity.this, msg);
            MyServiceRequests.makingStringRequest(PatientLHRActivity.this, params,
                    PatientLHRActivity.this, Request.Method.POST, url, reqCode);
        }
    }


    /**
     * Linear, case-insensitive search of the allowed tab names. It returns false for an empty list
     * or when no name matches.
     */
    private boolean quickTaskAvailable(String bname) {
        boolean goAhead = false;
        for (String pos : lhrTabs) {
            if (pos.equalsIgnoreCase(bname)) {
                goAhead = true;
                break;
            }
        }
        return goAhead;
    }

    /**
     * Reloads whatever is visible. If a fragment is open, it calls that fragment's own reload
     * method; otherwise it fetches the tab list again.
     */
    @OnClick(R.id.refreshID)
    public void refreshView() {
        // Only one of the container and the list is made visible at a time by this class's code,
        // so the container check wins when a fragment is open.
        if (container.getVisibility() == View.VISIBLE) {
            Fragment openedInstance = getSupportFragmentManager().findFragmentById(R.id.container);
            // Fragments of any other type are left untouched by the refresh.
            if (openedInstance instanceof CareFeedsFragment)
                ((CareFeedsFragment) openedInstance).refreshList();
            else if (openedInstance instanceof RequestCareFragment)
                ((RequestCareFragment) openedInstance).refreshList();
            else if (openedInstance instanceof CareCommunityFragment)
                ((CareCommunityFragment) openedInstance).onResume();
            else if (openedInstance instanceof VitalsFragment)
                ((VitalsFragment) openedInstance).reloadVitals();
            else if (openedInstance instanceof MyDocumentsFragment)
                ((MyDocumentsFragment) openedInstance).showMyDocuments();
            else if (openedInstance instanceof CommonActivitiesFragment)
                ((CommonActivitiesFragment) openedInstance).showUpcoming();
            else if (openedInstance instanceof MedicationFragment)
                ((MedicationFragment) openedInstance).showCurrentLayout();
            else if (openedInstance instanceof CareResourcesFragment)
                ((CareResourcesFragment) openedInstance).onResume();
            else if (openedInstance instanceof ReminderFragment)
                ((ReminderFragment) openedInstance).onResume();
            else if (openedInstance instanceof CarePlanFragment)
                ((CarePlanFragment) openedInstance).onResume();
            else if (openedInstance instanceof CareExchangeFragment)
                ((CareExchangeFragment) openedInstance).onResume();
            else if (openedInstance instanceof CareExchangeFragment)
                ((CareExchangeFragment) openedInstance).onResume();
        } else if (lhrTabsRecyclerView.getVisibility() == View.VISIBLE) {
            // The same path as a title tap, so the header resets and the tab listener is
            // reinstalled.
            this.onLoadTabs();
        }
    }

    /**
     * Sets the header to the given label and asks the navigation manager to show the fragment
     * named by item for this patient. The default-tab path passes the same string as both
     * arguments.
     */
    public void closeDrawer(String item, String header) {
        setUpHeader(header);
        // The patient name is taken from the header view, which is only filled once the
        // REQ_FETCH_LHR_TABS reply has been handled.
        this.mNavigationManager.showFragmentLHRTabAction(item, 0, patientId, patientName.getText().toString(), "");
    }

    /**
     * Both the picture and the name row open the same profile summary screen for this patient.
     */
    @OnClick(R.id.patientIcon)
    public void patientIcon() {
        Intent intent = new Intent(PatientLHRActivity.this, PatientProfileSummaryActivity.class);
        intent.putExtra("patientLHR", patientId);
        startActivity(intent);
    }
    @OnClick(R.id.name_lay)
    public void name_lay(){
        Intent intent = new Intent(PatientLHRActivity.this, PatientProfileSummaryActivity.class);
        intent.putExtra("patientLHR", patientId);
        startActivity(intent);
    }

    /**
     * Stores the patient names for the later meeting screen, then fills the rest from preferences:
     * the user's time zone, first and last name, and user id.
     */
    public void startQuickMeeting(String patientFName, String patientLName, String patientId) {
        this.patientFname = patientFName;
        this.patientLname = patientLName;
        displayAndSaveData(patientFName, patientLName, patientId, MySharedPreference.getPreferences(PatientLHRActivity.this,
                        "USER_TIME_ZONE"),
                MySharedPreference.getPreferences(PatientLHRActivity.this, "KEY_USER_FIRST_NAME"),
                MySharedPreference.getPreferences(PatientLHRActivity.this, "KEY_USER_LAST_NAME"),
                MySharedPreference.getPreferences(PatientLHRActivity.this, "USER_ID"));

    }

    /**
     * Builds the meeting request from the patient and the logged-in user, then sends it. The start
     * date and time are stamped with the current time.
     */
    private void displayAndSaveData(String patientFName, String patientLName, String pID, String timeZone,
                                    String contactFName, String contactLName, String contactID) {
        // For example, "A B, Id:7" describes the patient the meeting is about.
        String mWhat = patientFName + " " + patientLName + ", Id:" + pID;
        String mWhom = "";
        // Only users whose category is "Customer" list themselves as the invitee; any other
        // category sends an empty invitee.
        if (MySharedPreference.getPreferences(PatientLHRActivity.this,
                "KEY_USER_CATEGORY").equalsIgnoreCase("Customer"))
            mWhom = contactFName + " " + contactLName + " Id:" + contactID;
        addMeetingData = new AddMeetingData();
        addMeetingData.setMeetingregarding_mr(mWhat);
        this.timeZone = timeZone;
        addMeetingData.setInvitemember_pr(mWhom);
        addMeetingData.setValidfor_pr("10");
        addMeetingData.setHeaderusertype(MySharedPreference.getPreferences(PatientLHRActivity.this,
                "KEY_USER_CATEGORY"));
        // Must come after addMeetingData is created, since it writes into that object.
        setCurrentDateTime();
        addMeetingData.setInvitecr_mr("0");
        addMeetingData.setUtctimezone(timeZone);
        addMeetingData.setProviderid(MySharedPreference.getPreferences(PatientLHRActivity.this, "USER_ID"));
        addMeetingData.setLoginuserid(MySharedPreference.getPreferences(PatientLHRActivity.this, "USER_ID"));
        startQuickMeeting();
    }

    /**
     * Returns the current local date as "MM-dd-yyyy", with the month and day zero-padded.
     */
    private String getDate() {
        Calendar c = Calendar.getInstance();
        String curYear = String.valueOf((c.get(Calendar.YEAR)));
        // Calendar.MONTH is zero-based, so adding one turns index 2 into month "03".
        int curMonth = c.get(Calendar.MONTH) + 1;
        int curDay = c.get(Calendar.DAY_OF_MONTH);
        String mm = String.valueOf(curMonth);
        String dd = String.valueOf(curDay);
        if (curMonth < 10) {
            mm = "0" + curMonth;
        }
        if (curDay < 10) dd = "0" + curDay;
        String curDate = mm + "-" + dd + "-" + curYear;
        return curDate;
    }

    /**
     * Returns the current local time as a 24-hour "HH:mm" string, with both parts zero-padded, so
     * 9:05 becomes "09:05".
     */
    private String getTime() {
        Calendar time = Calendar.getInstance();
        String curYear = String.valueOf((time.get(Calendar.YEAR)));
        int curMonth = time.get(Calendar.MONTH) + 1;
        int curDay = time.get(Calendar.DAY_OF_MONTH);
        int curHour = time.get(Calendar.HOUR_OF_DAY);
        int curMin = time.get(Calendar.MINUTE);
        String mm = String.valueOf(curHour);
        String dd = String.valueOf(curMin);
        if (curHour < 10) mm = "0" + curHour;
        if (curMin < 10) dd = "0" + curMin;
        String curTime = mm + ":" + dd;
        return curTime;
    }

    /**
     * Stamps the meeting with the current date and time from two separate Calendar reads.
     */
    private void setCurrentDateTime() {
        addMeetingData.setStartdate_mr(getDate());
        addMeetingData.setStarttime_mr(getTime());
    }

    /**
     * Needs addMeetingData to be already filled. The result arrives in onAddQuickMeetingSuccess or
     * onAddQuiickMeetingError.
     */
    public void startQuickMeeting() {
        mHud = AppUtilities.showProgressDialog(PatientLHRActivity.this, "Confirming\nconnection..");
        MyServiceRequests myServiceRequests = new MyServiceRequests((OnAddQuickMeetingEvent) PatientLHRActivity.this);
        myServiceRequests.addQuickMeeting(addMeetingData, this);
    }

    /**
     * The server's message is shown whatever the status. Only status 1 stores the ids and goes on
     * to the notification and the call setup.
     */
    @Override
    public void onAddQuickMeetingSuccess(AddMeetingData meetingData) {
        AppUtilities.hideProgressDialog(mHud);
        try {
            Utils.showCustomToast(meetingData.getResponse(), this);
            if (meetingData.getStatus() == 1) {
                meetingId = meetingData.getMeetingid();
                patientid = meetingData.getPatientid();
                shitid = meetingData.getMainshiftid();
                rowID = meetingData.getLastinsertid();
                // Sent before initcall, so the notification and the settings fetch are in flight
                // together.
                sendNotification(rowID);
                // Both holder ids are set to the same inserted row id.
                AddMeetingDataHolder.getInstance().setParentActivityId(rowID);
                AddMeetingDataHolder.getInstance().setVisitShiftId(rowID);
                initcall(meetingId,patientid,shitid);
            }
        } catch (Exception e) {
            // Any exception, such as a null field in the reply, shows a generic error and stops
            // the chain.
            Utils.showCustomToast("Server error.", this);
            e.printStackTrace();
        }

    }

    /**
     * The HUD is hidden and the chain stops; no meeting screen opens.
     */
    @Override
    public void onAddQuiickMeetingError(String error) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast("Server error.", this);
    }

    /**
     * Tells the server about the meeting row just created. The flag sent depends on whether the
     * instant meeting path was used.
     */
    private void sendNotification(String lastId) {
        Map<String, String> params = new HashMap<>();
        // Because instantMeeting is never reset, once an instant meeting has been started, every
        // later notification from this screen sends Quickvideo.
        if (instantMeeting) params.put("Quickvideo", "1");
        else params.put("fromapp", "yes");
        params.put("loginID", MySharedPreference.getPreferences(PatientLHRActivity.this, "USER_ID"));
        params.put("last_id", lastId);
        // REQ_NOTIFY_QUICK_MEETING has no branch in onVolleyResultListener, and its reply leaves
        // the HUD as it is. initcall shows the "Initiating call.." HUD
        // right after this request is sent.
        MyServiceRequests.makingStringRequest(PatientLHRActivity.this, params,
                PatientLHRActivity.this, Request.Method.POST, "https://app.example/pub/php/notifyquickactivity.php",
                MyServiceRequests.REQ_NOTIFY_QUICK_MEETING);
    }

    /**
     * Shows the "Initiating call.." HUD and fetches the country settings for the stored country
     * code and patient id. The reply goes to onSettingRecievedSuccess or onSettingRecievedError.
     */
    private void initcall(String meetingID, String patientid, String shiftid) {
        mHud = AppUtilities.showProgressDialog(this, "Initiating call..");
        MyServiceRequests myServiceRequests = new MyServiceRequests((OnCountrySettingEvent) this);
        myServiceRequests.fetchSettings(countryPrefrences.getCountryCode(),patientid,this);
    }

    /**
     * Pulls the video server and TURN server URLs from the settings reply and combines them with
     * the meeting id and patient id stored earlier.
     */
    @Override
    public void onSettingRecievedSuccess(Response<CountrySettingResponse> response) {
        AppUtilities.hideProgressDialog(mHud);
        openVideoDirectly(meetingId, response.body().getResponse().getVideoServerUrl(),
                response.body().getResponse().getTurnServerUrl(),patientid);
    }

    /**
     * When the settings fail, the meeting row already exists but no call screen opens.
     */
    @Override
    public void onSettingRecievedError(String errorMsg) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast("Unable to fetch servers.",this);
    }

    /**
     * Launches the call screen with a token, the server URLs and the stored meeting details.
     */
    private void openVideoDirectly(String roomName, String videoServerUrl, String turnServerUrl, String patientId) {
        String displayName = "";
        displayName = MySharedPreference.getPreferences(PatientLHRActivity.this, "KEY_USER_FIRST_NAME") +
                " " + MySharedPreference.getPreferences(PatientLHRActivity.this, "KEY_USER_LAST_NAME");
        int bandWidth = 256;

        ConferenceInitiater conferenceInitiater = new ConferenceInitiater();

        Intent intent;
        // "Customer" users go to the patient steps screen, and every other category goes to the
        // provider steps screen.
        if (MySharedPreference.getPreferences(PatientLHRActivity.this, "KEY_USER_CATEGORY").
                equalsIgnoreCase("Customer")) {
            intent = new Intent(PatientLHRActivity.this, PatientStepsActivity.class);
        } else {
            intent = new Intent(PatientLHRActivity.this, ProviderStepsActivity.class);
        }
        // The token is built from the room name, which is the meeting id, the user's display name
        // and a bandwidth of 256. The same bandwidth is also passed as its own extra.
        intent.putExtra(getString(R.string.INTENT_EXTRA_JWTTOKEN), conferenceInitiater.getJwtTokenBliss(roomName,
                displayName, bandWidth));
        intent.putExtra(getString(R.string.INTENT_EXTRA_DISPNAME), displayName);
        intent.putExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER), roomName);
        intent.putExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH), bandWidth);
        intent.putExtra(getString(R.string.INTENT_EXTRA_MYID), conferenceInitiater.getMyID());
        intent.putExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER), videoServerUrl);
        intent.putExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER), turnServerUrl);
        intent.putExtra("patientId", patientId);
        intent.putExtra("quickmeeting", "Quick");
        intent.putExtra("patientFName", patientFname);
        intent.putExtra("patientLName", patientLname);
        intent.putExtra("timeZone", timeZone);
        intent.putExtra("rowID", rowID);
        intent.putExtra("instantMeeting", instantMeeting);
        // Uses the same date and time rule as the add-activity button, falling back to the current
        // time when no meeting data exists.
        if (addMeetingData == null) intent.putExtra("meetingDateTime", getDate() + " " + getTime());
        else
            intent.putExtra("meetingDateTime", addMeetingData.getStartdate_mr() + " " +
                    addMeetingData.getStarttime_mr());
        intent.putExtra("activeShiftId", shitid);
        // Started for a result under the meeting request code.
        startActivityForResult(intent, MeetingRoom.RESULT_CODE_WEBRTC_MEETING);
    }
}
