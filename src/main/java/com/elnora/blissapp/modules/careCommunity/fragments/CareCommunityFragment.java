/*
 * A fragment that shows a patient's care community in one of two modes. Employees or admins with
 * no patient id get a paged list of care recipients: fetchEmployeeCC requests one page at a time
 * and onEmployeeCareCommunitySuccess appends it. Customers, or anyone with a patient id, get three
 * tabs (active members, inactive members, contacts), filled by a chained member request and then a
 * contacts request in onVolleyResultListener. A quick meeting runs through several replies in
 * turn: addQuickMeeting, then a notification and a country-settings fetch, then the meeting room
 * is launched. Those steps hand ids to each other through shared fields such as meetingId,
 * patientid, shitid and rowID, and through one shared progress HUD, mHud.
 */
package com.elnora.blissapp.modules.careCommunity.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableCreator;
import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.elnora.blissapp.PatientLHRActivity;
import com.elnora.blissapp.R;
import com.elnora.blissapp.adapters.FeaturedOngoingMeetingsAdapter;
import com.elnora.blissapp.customControls.LoadingView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.interfaces.OnCountrySettingEvent;
import com.elnora.blissapp.globalViews.models.CountrySettingResponse;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.FeaturedOngoingMetting;
import com.elnora.blissapp.modules.activities.conference.ConferenceInitiater;
import com.elnora.blissapp.modules.activities.conference.MeetingRoom;
import com.elnora.blissapp.modules.activities.conference.NativeLogin;
import com.elnora.blissapp.modules.activities.conference.VideoCallActivity;
import com.elnora.blissapp.modules.careCommunity.AddCareCommunityActivity;
import com.elnora.blissapp.modules.careCommunity.AddPharmacyActivity;
import com.elnora.blissapp.modules.careCommunity.CareCommunityWizardActivity;
import com.elnora.blissapp.modules.careCommunity.adapters.ContactInfoListAdapter;
import com.elnora.blissapp.modules.careCommunity.adapters.CustomerCareCommunityCareLeadListAdapter;
import com.elnora.blissapp.modules.careCommunity.adapters.CustomerCareCommunityMemberListAdapter;
import com.elnora.blissapp.modules.careCommunity.adapters.EmployeeCareCommunityListAdapter;
import com.elnora.blissapp.modules.careCommunity.interfaces.OnCareCommunityListEvent;
import com.elnora.blissapp.modules.careCommunity.interfaces.OnCareCommunityUpdate;
import com.elnora.blissapp.modules.careCommunity.models.CareCommCareLeads;
import com.elnora.blissapp.modules.careCommunity.models.CareCommMember;
import com.elnora.blissapp.modules.careCommunity.models.CareCommunityData;
import com.elnora.blissapp.modules.careCommunity.models.CareCommunityResponse;
import com.elnora.blissapp.modules.careCommunity.models.ContactInfoData;
import com.elnora.blissapp.modules.careCommunity.models.UpdateCareCommunity;
import com.elnora.blissapp.modules.meeting.addMeeting.AddMeetingActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.meeting.addMeeting.model.AddMeetingData;
import com.elnora.blissapp.modules.meeting.interfaces.OnAddQuickMeetingEvent;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class CareCommunityFragment extends Fragment implements OnCareCommunityListEvent, VolleyRequestCallBack, OnCareCommunityUpdate, OnAddQuickMeetingEvent, OnCountrySettingEvent {
    /**
     * The value under ARG_PARAM1 becomes patientIdLHR and the value under ARG_PARAM2 becomes
     * patientLHRName in onCreate. The value "TaskFragment" under ARG_PARAM2 switches the screen to
     * its reduced layout.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Built by displayAndSaveData and later read by openVideoDirectly for the meeting date and
     * time. It stays null until the first quick meeting is set up in this fragment.
     */
    private AddMeetingData addMeetingData;
    /**
     * An empty string means no patient was given. Its length decides the display mode in
     * onCreateView, loadMembers and onResume. For customers onCreateView replaces it with their
     * own USER_ID, and it is appended to the member and contact request URLs.
     */
    private String patientIdLHR = "";
    private String patientLHRName = "";
    @BindView(R.id.membersTabCount)
    TextView membersTabCount;
    @BindView(R.id.membersText)
    TextView membersText;
    @BindView(R.id.inactiveTabCount)
    TextView inactiveTabCount;
    @BindView(R.id.inactiveText)
    TextView inactiveText;
    @BindView(R.id.emergencyContactTabCount)
    TextView emergencyContactTabCount;
    @BindView(R.id.emergencyContactText)
    TextView emergencyContactText;
    @BindView(R.id.membersLayout)
    LinearLayout membersLayout;
    @BindView(R.id.inactiveLayout)
    LinearLayout inactiveLayout;
    @BindView(R.id.emergencyContactLayout)
    LinearLayout emergencyContactLayout;
    @BindView(R.id.appointmentsRLID)
    RelativeLayout appointmentsRLID;
    @BindView(R.id.careCommunityELID)
    SwipeMenuExpandableListView careCommunityELID;
    @BindView(R.id.multiActionLayout)
    RelativeLayout multiActionLayout;
    @BindView(R.id.membersELID)
    SwipeMenuExpandableListView membersELID;
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
    /**
     * Footer row for the employee list. It is attached only by initListScrollListener.
     */
    LoadingView loadingView;
    /**
     * Number of the last page requested. fetchEmployeeCC increments it before sending, so the
     * first request after refreshfully asks for page 1.
     */
    int currentPage = 0;
    /**
     * Blocks further scroll-triggered fetches. It is set when the server reports 0 total pages,
     * when a reply has status 0, or when a scroll happens with currentPage equal to totalPages.
     * Only refreshfully clears it.
     */
    boolean reachedMaxLimit = false;
    /**
     * Set when a scroll fetch starts. It is cleared only by a successful reply that carries at
     * least one item, or by refreshfully.
     */
    boolean isLoading = false;
    /**
     * Stays -1 until the first reply arrives, so the check currentPage != totalPages holds before
     * the server has reported a count.
     */
    int totalPages = -1;
    @BindView(R.id.careLeadsELID)
    SwipeMenuExpandableListView careLeadsELID;
    @BindView(R.id.hsvRLID)
    RelativeLayout hsvRLID;
    @BindView(R.id.separator)
    View separator;
    /**
     * Refilled in place by the REQ_CARE_COMMUNITY_MEMBER reply. switchTabs builds a new adapter over whichever list
     * the tab shows.
     */
    List<CareCommMember> careCommMemberList = new ArrayList<>();
    /**
     * Members whose deletestatus is "1", shown under tab 1.
     */
    List<CareCommMember> inActiveMemberList = new ArrayList<>();
    List<CareCommCareLeads> careCommCareLeadsList = new ArrayList<>();
    CustomerCareCommunityMemberListAdapter customerCareCommunityMemberListAdapter;
    CustomerCareCommunityCareLeadListAdapter customerCareCommunityCareLeadListAdapter;
    EmployeeCareCommunityListAdapter employeeCareCommunityListAdapter;
    /**
     * Backs the employee adapter. Group positions passed in from adapter callbacks index into this
     * list in updateStatus, startQuickMeeting, fetchOngoingMeeting and openTypeDialog.
     */
    private ArrayList<CareCommunityData> employeeCCList = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Holds 0, 1 or 2 as stored by switchTabs. listerForCustomer reads it to pick which member
     * list a swipe action refers to.
     */
    private int currentActivatedTab = 0;
    /**
     * Keeps onScroll from fetching before the first page reply has arrived. Without it, the first
     * layout pass, where the visible rows already equal the total, could start a second fetch
     * alongside the one from onResume.
     */
    private boolean firstTimeLoad = true;
    AddFloatingActionButton addIV;
    /**
     * Emergency contacts first, then other contacts. A new list is built on each REQ_CONTACTS_INFORMATION reply.
     */
    private ArrayList<ContactInfoData> combinedContacts = new ArrayList<>();
    Dialog dialog;
    private SwipeMenuExpandableListView featuredMeetingsList;
    private FeaturedOngoingMeetingsAdapter listAdapter1;
    private RelativeLayout startNewBT;
    /**
     * Set to true by the start buttons in the meeting dialogs and reset in onResume. It chooses
     * the notification parameters in sendNotification and is passed on to the meeting room.
     */
    private boolean instantMeeting = false;
    /**
     * onResume reloads data only while this is false.
     */
    private boolean goToHome = false;
    private FeaturedOngoingMetting mOngoingMeeting = null;

    /**
     * Read from USER_TIME_ZONE when a quick meeting starts, then passed to the meeting request and
     * to the meeting room intent.
     */
    private String timeZone;

    public CareCommunityFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CareCommunityFragment.
     */
    public static Fragment newInstance(String param1, String param2) {
        CareCommunityFragment fragment = new CareCommunityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private FloatingActionButton action_add_family;
    private FloatingActionButton action_add_staff;
    private FloatingActionButton action_add_providers;
    private FloatingActionButton action_add_organisation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their empty-string defaults. For employee or admin
        // users that selects the paged recipient list.
        if (getArguments() != null) {
            patientIdLHR = getArguments().getString(ARG_PARAM1);
            patientLHRName = getArguments().getString(ARG_PARAM2);


        }
    }

    CountryPrefrences prefrences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.care_community_main, null);
        // Binds the @BindView fields and the @OnClick tab handlers to the inflated view. Every
        // later step that touches those fields depends on this running first.
        unbinder = ButterKnife.bind(this, view);
        // For a customer the logged-in user is the patient, so their own id replaces any argument.
        // That id also puts them into tab mode below.
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            patientIdLHR = MySharedPreference.getPreferences(getActivity(), "USER_ID");

        }
        loadingView = new LoadingView(getContext());
        // Supplies the country code that initcall sends with the settings request.
        prefrences = new CountryPrefrences(getActivity());
        addIV = view.findViewById(R.id.addIV);
        addIV.setColorNormalResId(R.color.abliss_approval_waiting_text);
        addIV.setColorPressedResId(R.color.abliss_approval_waiting_text);
        // Opens the wizard for the current patient id. This button is visible only in the
        // employee/admin branch below, and only while adding care recipients is allowed.
        addIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), CareCommunityWizardActivity.class);
                intent.putExtra("patientIdLHR", patientIdLHR);
                startActivity(intent);


            }
        });
        // These four buttons open AddCareCommunityActivity through callActivity, each with its own
        // type key and title. Their final visibility is set by the permissions reply.
        action_add_staff = view.findViewById(R.id.action_add_staff);

        action_add_staff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callActivity("staff", "Add Office Staff");
            }
        });

        action_add_providers = view.findViewById(R.id.action_add_providers);
        action_add_providers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callActivity("provider", "Add Care Providers");
            }
        });

        action_add_organisation = view.findViewById(R.id.action_add_organisation);
        action_add_organisation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callActivity("organization", "Add Care Agency");
            }
        });

        action_add_family = view.findViewById(R.id.action_add_family);
        action_add_family.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callActivity("family", "Add Family/ Friend");
            }
        });

        FloatingActionButton action_add_pharmacy = view.findViewById(R.id.action_add_pharmacy);

        action_add_pharmacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddPharmacyActivity.class);
                intent.putExtra("patientIdLHR", patientIdLHR);
                startActivity(intent);


            }
        });

        // The pharmacy button is kept only when Utils.isUS reports true for this device's
        // settings.
        if (!Utils.isUS(getActivity())) {
            action_add_pharmacy.setVisibility(View.GONE);
        }


        // Chooses the mode. Employee or admin with no patient id gets the paged recipient list,
        // and only this branch installs the scroll listener. A customer, or any user with a
        // patient id, gets the tabbed member view with the add menu. For example, an admin opened
        // with patient id "42" fails the first test and lands in the second branch. Any other
        // category with no patient id matches neither branch and keeps the layout's default
        // visibility.
        if ((MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("employee")
                || MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("admin"))
                && patientIdLHR.length() == 0) {
            membersELID.setVisibility(View.GONE);
            careLeadsELID.setVisibility(View.GONE);
            hsvRLID.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            careCommunityELID.setVisibility(View.VISIBLE);
            multiActionLayout.setVisibility(View.GONE);
            addIV.setVisibility(View.VISIBLE);
            initListScrollListener();

        } else if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")
                || patientIdLHR.length() > 0) {

            membersELID.setVisibility(View.VISIBLE);
            careLeadsELID.setVisibility(View.GONE);
            careCommunityELID.setVisibility(View.GONE);
            hsvRLID.setVisibility(View.VISIBLE);
            separator.setVisibility(View.GONE);
            multiActionLayout.setVisibility(View.VISIBLE);
            addIV.setVisibility(View.GONE);

        }

        // For employees, a KEY_ADD_CARE_RECIPIENT_ALLOWED flag of exactly "0" hides the top add
        // button even though the branch above showed it.
        if (MySharedPreference.getPreferences(getActivity(), "KEY_ADD_CARE_RECIPIENT_ALLOWED").equals("0")
                && MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("employee")) {
            addIV.setVisibility(View.GONE);

        }

        // Reduced layout: hides the tabs, the add button and the add menu. fetchEmployeeCC also
        // asks for "newcases" instead of "usecases" in this case.
        if (patientLHRName != null && patientLHRName.equals("TaskFragment")) {
            hsvRLID.setVisibility(View.GONE);
            addIV.setVisibility(View.GONE);
            multiActionLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            appointmentsRLID.setPadding(0, 0, 0, 10);
        }
        // The family, organization, provider and staff buttons are finally decided by the REQ_CARE_COMMUNITY_PERMISSIONS
        // reply, overriding what is set here.
        getButtonsPermissions();


        return view;
    }

    /**
     * Posts the logged-in user id. The reply arrives in onVolleyResultListener with code REQ_CARE_COMMUNITY_PERMISSIONS.
     */
    private void getButtonsPermissions() {
        // POST body with the API name and the logged-in id as "loginperson". The reply is parsed
        // in the REQ_CARE_COMMUNITY_PERMISSIONS branch.
        Map<String, String> data = new HashMap<>();
        data.put("api", "getpermissionapi");
        data.put("loginperson", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        MyServiceRequests.makingStringRequest(getActivity(), data, this, Request.Method.POST,
                "https://portal.example/pub/php/getsetfacilityform.php?", MyServiceRequests.REQ_CARE_COMMUNITY_PERMISSIONS);

    }

    /**
     * The first argument goes out as the "type" extra. The buttons pass "staff", "provider",
     * "organization" or "family", together with a screen title and the current patient id.
     */
    private void callActivity(String organization, String title) {
        Intent intent = new Intent(getActivity(), AddCareCommunityActivity.class);
        intent.putExtra("type", organization);
        intent.putExtra("title", title);
        intent.putExtra("patientIdLHR", patientIdLHR);
        startActivity(intent);


    }

    /**
     * Initializing scroll listener for pagination
     * Hits the service when next page loads
     */
    private void initListScrollListener() {

        // The footer is added before onEmployeeCareCommunitySuccess sets the first adapter, so it
        // is part of the list from the start and counts in totalItemCount.
        careCommunityELID.addFooterView(loadingView);
        careCommunityELID.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fetches the next page once the last row, counting the footer, is visible and no
                // fetch or limit blocks it. Example: after page 1 of 3, scrolling to the bottom
                // gives first + visible == total, and 1 != 3, so page 2 is requested.
                if (!isLoading && !reachedMaxLimit && (firstVisibleItem + visibleItemCount) == totalItemCount
                        && currentPage != totalPages && !firstTimeLoad) {
                    isLoading = true;
                    System.out.println("on scroll");
                    fetchEmployeeCC();

                } else if (currentPage == totalPages) {

                    reachedMaxLimit = true;
                }


            }
        });


    }

    /**
     * Offline, this sends nothing and shows no dialog, so the member list cleared in onResume
     * stays empty. The reply uses code REQ_CARE_COMMUNITY_MEMBER.
     */
    private void makeRequestMembers(String url) {
        if (Utils.isOnline(getActivity())) {
            // The HUD reference replaces whatever mHud held. onVolleyResultListener or
            // onVolleyErrorListener hides it when the member reply arrives.
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.loading_care_comm));
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, url, MyServiceRequests.REQ_CARE_COMMUNITY_MEMBER);
        }
    }

    private void fetchEmployeeCC() {
        // Unlike the member and contact requests, this path sends without checking connectivity.
        // The HUD is hidden by onEmployeeCareCommunitySuccess or onEmployeeCareCommunityError.
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.loading_care_comm));
        CareCommunityResponse careCommunityResponse = new CareCommunityResponse();
        if (patientLHRName.equals("TaskFragment")) {
            careCommunityResponse.setCategory("newcases");
        } else {
            careCommunityResponse.setCategory("usecases");
        }
        // Incremented before sending and sent as a string. After refreshfully the request is "1",
        // and the next scroll fetch sends "2".
        currentPage++;
        careCommunityResponse.setPage("" + currentPage);
        careCommunityResponse.setBlissid(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        // The cast selects the service constructor for OnCareCommunityListEvent, because this
        // fragment implements several callback interfaces. The reply comes back through
        // onEmployeeCareCommunitySuccess or onEmployeeCareCommunityError.
        MyServiceRequests services = new MyServiceRequests((OnCareCommunityListEvent) this);
        services.fetchCareCommunity(careCommunityResponse, getActivity());

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Also called from the REQ_CARE_COMMUNITY_MEMBER reply to redraw tab 0. The action menu appears only in customer
     * or patient mode.
     */
    @OnClick(R.id.membersLayout)
    public void loadMembers() {


        switchTabs(0);

        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")
                || patientIdLHR.length() > 0) {
            multiActionLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.inactiveLayout)
    public void loadCareLeads() {

        // The inactive tab hides the add menu, because adding applies only from the members tab.
        switchTabs(1);
        multiActionLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.emergencyContactLayout)
    public void loadEmergencyContacts() {

        // The contacts tab also shows the information dialog each time it is tapped, even when
        // contacts are listed.
        switchTabs(2);
        multiActionLayout.setVisibility(View.GONE);
        showEmergencyContactDialog();
    }

    /**
     * Restyles the members tab as unselected: inactive drawables and white text. The count badge
     * text is white in both states.
     */
    private void deactivateMembers() {

        membersTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        membersTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        membersLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        membersText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    /**
     * Restyles the members tab as selected: active drawables and the active text color on the
     * label. The same pattern repeats for the other two tabs below.
     */
    private void activateMembers() {
        membersTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        membersLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        membersTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        membersText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));

    }

    private void deactivateCareLeads() {

        inactiveTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        inactiveTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        inactiveLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        inactiveText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateCareLeads() {
        inactiveTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        inactiveLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        inactiveTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        inactiveText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));

    }

    private void deactivateEmergencyContact() {
        emergencyContactTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        emergencyContactTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        emergencyContactLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        emergencyContactText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activatEmergencyContact() {
        emergencyContactTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        emergencyContactLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        emergencyContactTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        emergencyContactText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));

    }

    /**
     * First restyles the three tabs so that only the chosen one looks active. It then builds a
     * fresh adapter over the chosen list, so in-place refills of the member lists show up. An
     * empty list hides the list view and shows the no-data text instead. Example: 3 active and 0
     * inactive members means tab 1 shows only the no-data text.
     */
    private void switchTabs(int currentTab) {
        switch (currentTab) {
            case 0:
                activateMembers();
                deactivateCareLeads();
                deactivateEmergencyContact();
                break;
            case 1:
                deactivateMembers();
                activateCareLeads();
                deactivateEmergencyContact();
                break;

            case 2:
                deactivateMembers();
                deactivateCareLeads();
                activatEmergencyContact();
                break;
        }


        if (currentTab == 0) {
            if (careCommMemberList.size() > 0) {
                membersELID.setVisibility(View.VISIBLE);
                customerCareCommunityMemberListAdapter = new CustomerCareCommunityMemberListAdapter(getActivity(), careCommMemberList, this);
                membersELID.setAdapter(customerCareCommunityMemberListAdapter);
                dataAvailableTVID.setVisibility(View.GONE);
            } else {
                membersELID.setVisibility(View.GONE);
                dataAvailableTVID.setVisibility(View.VISIBLE);
            }


        } else if (currentTab == 1) {
            if (inActiveMemberList.size() > 0) {
                membersELID.setVisibility(View.VISIBLE);
                customerCareCommunityMemberListAdapter = new CustomerCareCommunityMemberListAdapter(getActivity(), inActiveMemberList, this);
                membersELID.setAdapter(customerCareCommunityMemberListAdapter);
                dataAvailableTVID.setVisibility(View.GONE);
            } else {
                membersELID.setVisibility(View.GONE);
                dataAvailableTVID.setVisibility(View.VISIBLE);
            }


        } else if (currentTab == 2) {
            if (combinedContacts.size() > 0) {
                membersELID.setVisibility(View.VISIBLE);
                // The contacts adapter is built over the current combinedContacts object. The
                // REQ_CONTACTS_INFORMATION reply replaces that object, so new contacts appear only
                // when this tab is opened again.
                ContactInfoListAdapter contactInfoListAdapter = new ContactInfoListAdapter(getActivity(), combinedContacts, this, "");
                membersELID.setAdapter(contactInfoListAdapter);
                dataAvailableTVID.setVisibility(View.GONE);
            } else {
                membersELID.setVisibility(View.GONE);
                dataAvailableTVID.setVisibility(View.VISIBLE);
            }

        }
        // Stored after rendering. Swipe actions in listerForCustomer use it to decide which list a
        // group position belongs to.
        currentActivatedTab = currentTab;
    }

    @Override
    public void onEmployeeCareCommunitySuccess(CareCommunityResponse response) {
        AppUtilities.hideProgressDialog(mHud);
        // total_pages is parsed with Integer.parseInt, so it must be numeric. A value of 0 means
        // there is nothing to page through.
        totalPages = Integer.parseInt(response.getTotal_pages());
        if (totalPages == 0) {
            reachedMaxLimit = true;
        }

        // Status 0 on page 1 replaces the list with the no-data text. On later pages the rows
        // already shown stay. In both cases paging stops.
        if (response.getStatus() == 0) {
            if (currentPage == 1) {
                appointmentsRLID.setVisibility(View.GONE);
                dataAvailableTVID.setVisibility(View.VISIBLE);
            }

            reachedMaxLimit = true;


        } else {
            if (response.getResponse().size() > 0) {
                appointmentsRLID.setVisibility(View.VISIBLE);
                dataAvailableTVID.setVisibility(View.GONE);
                isLoading = false;

                // The first non-empty page creates the adapter over employeeCCList and sets it on
                // the list. Later pages go through addMoreItms. Because refreshfully nulls the
                // adapter, a refresh builds and sets a new one.
                if (employeeCareCommunityListAdapter == null) {
                    employeeCCList.addAll(response.getResponse());
                    employeeCareCommunityListAdapter = new EmployeeCareCommunityListAdapter(getActivity(), employeeCCList, this);
                    careCommunityELID.setAdapter(employeeCareCommunityListAdapter);
                } else {
                    employeeCareCommunityListAdapter.addMoreItms(response.getResponse());
                }


            }


        }
        // Cleared after any successful reply, which from then on allows onScroll to request pages.
        firstTimeLoad = false;


    }

    private void addEmployeeCCListeners() {
        // A row whose acceptedOn is null or empty counts as a pending invitation and goes to
        // pendingListener; other rows go to acceptedListener. Returning false lets the list handle
        // the click in its default way.
        careCommunityELID.setOnMenuItemClickListener(new SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable() {
            @Override
            public boolean onMenuItemClick(final int groupPosition, int childPosition, SwipeMenu menu, final int index) {
                if (employeeCCList.get(groupPosition).getAcceptedOn() == null || employeeCCList.get(groupPosition).getAcceptedOn().equals("")) {
                    pendingListener(groupPosition, index);

                } else {
                    acceptedListener(groupPosition, index);
                }
                return false;
            }


        });
    }

    private void acceptedListener(int groupPositionInt, int index) {


    }

    private void pendingListener(int groupPosition, int index) {

        // Index 0 accepts and index 1 rejects. This matches the order createPendingMenu adds its
        // tick and cross items.
        switch (index) {

            case 0:
                updateStatus("Accept", groupPosition);
                break;
            case 1:
                updateStatus("Reject", groupPosition);
                break;


        }
    }

    /**
     * Sends the status word with the invitation id of the row at groupPosition. On success
     * onCareCommunityUpdateSuccess resets paging and reloads from page 1.
     */
    public void updateStatus(String statusValue, int groupPosition) {
        // The HUD text is the accepting message only for the exact string "Accept"; any other
        // value shows the rejecting message.
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(statusValue.equals("Accept") ? R.string.accepting : R.string.rejecting));
        UpdateCareCommunity updateCareCommunity = new UpdateCareCommunity();
        updateCareCommunity.setType(statusValue);
        updateCareCommunity.setId(employeeCCList.get(groupPosition).getInvitationID());
        MyServiceRequests services = new MyServiceRequests((OnCareCommunityUpdate) this);
        services.updateCareCommunity(updateCareCommunity, getActivity());


    }

    private void createEmployeeCCMenu() {
        SwipeMenuExpandableCreator creator = new SwipeMenuExpandableCreator() {
            @Override
            public void createGroup(SwipeMenu swipeMenu) {

                // Group rows of view type 0 get the two-item pending menu built below.
                switch (swipeMenu.getViewType()) {
                    case 0:

                        createPendingMenu(swipeMenu);
                        break;
                    case 1:
                        createAcceptedMenu(swipeMenu);
                        break;
                }
            }

            @Override
            public void createChild(SwipeMenu swipeMenu) {

            }

            private void createAcceptedMenu(SwipeMenu swipeMenu) {

            }


            private void createPendingMenu(SwipeMenu swipeMenu) {
                // The order of addMenuItem calls sets the index that pendingListener receives: the
                // tick is 0 and the cross is 1.
                SwipeMenuItem item1 = getSwipeMenuItenm(R.color.button_color, R.drawable.ic_tick_accept_swipe);
                swipeMenu.addMenuItem(item1);


                SwipeMenuItem item2 = getSwipeMenuItenm(android.R.color.holo_red_dark, R.drawable.ic_cross_decline_swipe);
                swipeMenu.addMenuItem(item2);

            }
        };

        careCommunityELID.setMenuCreator(creator);
    }

    @Override
    public void onEmployeeCareCommunityError(String message) {
        // A failed page load of any number replaces the list area with the no-data text.
        AppUtilities.hideProgressDialog(mHud);
        appointmentsRLID.setVisibility(View.GONE);
        dataAvailableTVID.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one swipe item 55 dp wide with the given background color resource and icon.
     */
    public SwipeMenuItem getSwipeMenuItenm(int color, int icon) {
        SwipeMenuItem item = new SwipeMenuItem(

                getActivity());
        item.setBackground(color);
// set item width
        item.setWidth(dp2px(55));
// set a icon
        item.setIcon(icon);
        return item;
    }

    /**
     * Converts dp to pixels with the display density, truncating the float. At density 2.0, 55 dp
     * gives 110 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onVolleyResultListener(Object message, int requestCode) {
        // Every reply hides mHud, including codes that showed no dialog (REQ_CONTACTS_INFORMATION, REQ_CARE_COMMUNITY_PERMISSIONS), except the
        // reply to sendNotification (REQ_NOTIFY_QUICK_MEETING), which leaves the "Initiating call.." HUD as it is.
        if (requestCode != MyServiceRequests.REQ_NOTIFY_QUICK_MEETING) AppUtilities.hideProgressDialog(mHud);
        // This parser is used for the member array. The other branches create their own Gson.
        Gson gson = new Gson();
        if (requestCode == MyServiceRequests.REQ_CARE_COMMUNITY_MEMBER) {
            try {
                String response = message.toString();
                JSONObject jObj = new JSONObject(response);
                // Only status 1 reads result.members. Any other status shows the no-data text, and
                // the member lists keep whatever onResume left in them.
                if (jObj.getInt("status") == 1) {

                    JSONObject jsonObject = jObj.getJSONObject("result");
                    JSONArray jsonArray = jsonObject.getJSONArray("members");
                    CareCommMember[] careCommMembers = gson.fromJson(jsonArray.toString(), CareCommMember[].class);
                    List<CareCommMember> activeList = new ArrayList<>();
                    List<CareCommMember> inactiveList = new ArrayList<>();
                    for (CareCommMember careCommMember : careCommMembers) {
                        // A deletestatus of "1", compared without regard to case, marks an
                        // inactive member; every other value counts as active. Any exception while
                        // parsing or sorting lands in the catch below, which shows the no-data
                        // text.
                        if (careCommMember.getDeletestatus().equalsIgnoreCase("1")) {
                            inactiveList.add(careCommMember);
                        } else {
                            activeList.add(careCommMember);
                        }
                    }
                    // The lists are cleared and refilled in place, so the field references keep
                    // pointing at the same list objects.
                    careCommMemberList.clear();
                    inActiveMemberList.clear();
                    careCommMemberList.addAll(activeList);
                    inActiveMemberList.addAll(inactiveList);

                    // Tab counts come from the split. Example: 5 members of which 2 have
                    // deletestatus "1" gives inactive 2 and members 3.
                    inactiveTabCount.setText("" + inActiveMemberList.size());
                    membersTabCount.setText("" + careCommMemberList.size());
                    // Every successful member reload returns the screen to tab 0, whichever tab
                    // was open. Only then is the contacts request chained, so contacts load only
                    // after a good member reply.
                    loadMembers();
                    callContactWebService();

                    appointmentsRLID.setVisibility(View.VISIBLE);
                    dataAvailableTVID.setVisibility(View.GONE);


                } else {
                    appointmentsRLID.setVisibility(View.GONE);
                    dataAvailableTVID.setVisibility(View.VISIBLE);

                }

            } catch (Exception e) {
                appointmentsRLID.setVisibility(View.GONE);
                dataAvailableTVID.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == MyServiceRequests.REQ_FEATURED_ONGOING_MEETINGS) {
            try {

                JSONObject jObj = new JSONObject(message.toString());
                int status = jObj.getInt("status");
                // "showbutonyesornow" equal to "1" hides the start-new button; any other value
                // shows it. The key is read before the status, so a reply without it throws and
                // skips the list.
                if (jObj.getString("showbutonyesornow").equalsIgnoreCase("1")) {
                    startNewBT.setVisibility(View.GONE);
                } else {
                    startNewBT.setVisibility(View.VISIBLE);
                }

                if (status == 1) {
                    JSONArray jArray = jObj.getJSONArray("result");
                    Gson gson1 = new Gson();
                    Type ongoingMeetings = new TypeToken<ArrayList<FeaturedOngoingMetting>>() {
                    }.getType();
                    ArrayList<FeaturedOngoingMetting> ongoingMetting = gson1.fromJson(jArray.toString(), ongoingMeetings);
                    // Appends the meetings to the open dialog's adapter. A status other than 1
                    // leaves the dialog list empty.
                    listAdapter1.addMoreItems(ongoingMetting);
                }

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    appointmentsRLID.setVisibility(View.GONE);
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == MyServiceRequests.REQ_CONTACTS_INFORMATION) {
            try {
                JSONObject jObj = new JSONObject(message.toString());
                int status = jObj.getInt("status");
                if (status == 1) {
                    JSONObject result = jObj.getJSONObject("result");
                    // Both arrays must be present. If either is missing, the exception leaves the
                    // previous combinedContacts and count unchanged.
                    JSONArray emergencyArray = result.getJSONArray("EmergencyContact");
                    JSONArray contactArray = result.getJSONArray("OtherContact");
                    Gson gson1 = new Gson();
                    Type contactINfos = new TypeToken<ArrayList<ContactInfoData>>() {
                    }.getType();
                    ArrayList<ContactInfoData> allEContacts = gson1.fromJson(emergencyArray.toString(), contactINfos);
                    ArrayList<ContactInfoData> allContacts = gson1.fromJson(contactArray.toString(), contactINfos);
                    // Emergency contacts are added first, then the others. The tab count is their
                    // total, for example 2 + 3 = 5.
                    combinedContacts = new ArrayList<>();
                    combinedContacts.addAll(allEContacts);
                    combinedContacts.addAll(allContacts);
                    emergencyContactTabCount.setText("" + combinedContacts.size());
                } else {

                    // A non-1 status empties the contacts and sets the count to 0.
                    combinedContacts = new ArrayList<>();
                    emergencyContactTabCount.setText("" + combinedContacts.size());

                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    appointmentsRLID.setVisibility(View.GONE);
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                }

            }
        } else if (requestCode == MyServiceRequests.REQ_CARE_COMMUNITY_PERMISSIONS) {
            try {
                JSONObject jObj = new JSONObject(message.toString());
                int status = jObj.getInt("status");
                if (status == 1) {

                    // Each entry in "response" names an activity, matched without regard to case.
                    // A button is shown only when its named entry is present, and hidden
                    // otherwise. Example: a reply listing only "View Provider Tab in CC" shows the
                    // providers button and hides the family, organization and staff buttons. A
                    // status other than 1 leaves the buttons as onCreateView set them.
                    JSONArray jArray = jObj.getJSONArray("response");
                    boolean isFamilyDisabled = false;
                    boolean isOrganizationDisabled = false;
                    boolean isProviderDisabled = false;
                    boolean isAdminDisabled = false;
                    boolean isQuickMeetingDisabled = false;

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        String activityName = jsonObject.getString("ActivityName");
                        if (activityName.equalsIgnoreCase("View Family and Friend Tab in CC")) {
                            isFamilyDisabled = true;

                        } else if (activityName.equalsIgnoreCase("View Organization Tab in CC")) {
                            isOrganizationDisabled = true;

                        } else if (activityName.equalsIgnoreCase("View Provider Tab in CC")) {
                            isProviderDisabled = true;

                        } else if (activityName.equalsIgnoreCase("View Admin/Office")) {
                            isAdminDisabled = true;

                        } else if (activityName.equalsIgnoreCase("Quick Meeting")) {
                            isQuickMeetingDisabled = true;

                        }

                    }

                    if (isFamilyDisabled) {
                        action_add_family.setVisibility(View.VISIBLE);
                    } else {
                        action_add_family.setVisibility(View.GONE);
                    }

                    if (isOrganizationDisabled) {
                        action_add_organisation.setVisibility(View.VISIBLE);
                    } else {
                        action_add_organisation.setVisibility(View.GONE);
                    }

                    if (isProviderDisabled) {
                        action_add_providers.setVisibility(View.VISIBLE);
                    } else {
                        action_add_providers.setVisibility(View.GONE);
                    }

                    // The staff button also requires a non-customer user, so customers never see
                    // it, whatever the reply contains.
                    if (isAdminDisabled && !MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
                        action_add_staff.setVisibility(View.VISIBLE);
                    } else {
                        action_add_staff.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    appointmentsRLID.setVisibility(View.GONE);
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    private void callContactWebService() {
        // Uses patientIdLHR as the patient whose contacts are fetched. The reply is handled under
        // REQ_CONTACTS_INFORMATION.
        makeRequestContact("https://portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?getContactofpatient=" + patientIdLHR);

    }

    private void makeRequestContact(String url) {
        // When offline nothing is sent, and the contacts tab keeps its previous count and list.
        if (Utils.isOnline(getActivity())) {
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, url, MyServiceRequests.REQ_CONTACTS_INFORMATION);
        }
    }


    private void addCustomerListeners() {
        // Both member lists share one handler, which hands the item index and row to
        // listerForCustomer.
        membersELID.setOnMenuItemClickListener(new SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable() {
            @Override
            public boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, final int index) {
                listerForCustomer(index, groupPosition);
                return false;
            }


        });

        careLeadsELID.setOnMenuItemClickListener(new SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable() {
            @Override
            public boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, final int index) {
                listerForCustomer(index, groupPosition);
                return false;
            }


        });
    }

    /**
     * Index 0 sends an email and index 1 places a call, matching the item order in
     * createCustomereCCMenu. The row comes from the list of the current tab. On tab 2 neither
     * inner switch has a case, so nothing happens.
     */
    private void listerForCustomer(final int index, int groupPosition) {
        switch (index) {

            case 0:

                switch (currentActivatedTab) {
                    case 0:
                        sendEmail(careCommMemberList.get(groupPosition).getEmail());
                        break;
                    case 1:
                        sendEmail(inActiveMemberList.get(groupPosition).getEmail());
                        break;

                }
                break;
            case 1:
                switch (currentActivatedTab) {
                    case 0:
                        makePhoneCall(careCommMemberList.get(groupPosition).getPhone());
                        break;
                    case 1:

                        makePhoneCall(inActiveMemberList.get(groupPosition).getPhone());
                        break;

                }
                break;
        }


    }

    public void makePhoneCall(String phone) {

        // Strips every non-digit, so "(12) 34-56" becomes "123456". If no digits remain, a toast
        // appears instead of a call.
        String numberOnly = phone.replaceAll("[^0-9]", "");
        if (!numberOnly.equalsIgnoreCase("")) {
            // ACTION_CALL dials without further confirmation and needs the CALL_PHONE permission
            // to have been granted.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + numberOnly));
            startActivity(intent);
        } else {
            Utils.showCustomToast(getActivity().getString(R.string.phone_not_available), getActivity());
        }


    }

    public void sendEmail(final String email) {

        // No mail is composed until the user taps Ok on the warning dialog.
        showConfirmationDialog(email);
    }

    private void showConfirmationDialog(final String email) {
        final String appName = getResources().getString(R.string.app_name);


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.mytheme_new);

        try {

            // set title
            dialogBuilder.setTitle(appName);
            // set dialog message
            dialogBuilder
                    .setMessage("You are leaving the secure HIPPA-compliant " + appName + " system, please do not include any sensitive information in your message/mail.")

                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // The mail is sent to a single recipient through a system chooser
                            // titled "Send Email".
                            String[] TO = {email};

                            Intent emailIntent = new Intent(Intent.ACTION_SEND);

                            emailIntent.setData(Uri.parse("mailto:"));
                            emailIntent.setType("text/plain");
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);

                            startActivity(Intent.createChooser(emailIntent, "Send Email"));


                        }
                    });
            dialogBuilder
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });

            // create alert dialog
            final AlertDialog alertDialog = dialogBuilder.create();

            // show it
            alertDialog.show();
        } catch (Exception e) {
            // If building or showing the dialog fails, the error is only logged and no mail screen
            // opens.
            e.printStackTrace();
            Log.e("Back Press", "Alert " + dialogBuilder);
        }
    }

    @Override
    public void onVolleyErrorListener(Object errorMessage) {
        // Handles a failure of any Volley request the same way, including the permissions and
        // contacts requests: the HUD is hidden and the no-data text replaces the list area.
        AppUtilities.hideProgressDialog(mHud);
        appointmentsRLID.setVisibility(View.GONE);
        dataAvailableTVID.setVisibility(View.VISIBLE);
    }


    private void createCustomereCCMenu() {
        SwipeMenuExpandableCreator creator = new SwipeMenuExpandableCreator() {
            @Override
            public void createGroup(SwipeMenu swipeMenu) {


                // Every group row gets the same two items, whatever its view type.
                createAcceptedMenu(swipeMenu);

            }

            @Override
            public void createChild(SwipeMenu swipeMenu) {

            }


            private void createAcceptedMenu(SwipeMenu swipeMenu) {

                // Email is added first (index 0) and phone second (index 1), which is the order
                // listerForCustomer expects.
                SwipeMenuItem item1 = getSwipeMenuItenm(R.color.appoint, R.drawable.abliss_email);
                swipeMenu.addMenuItem(item1);
                SwipeMenuItem item2 = getSwipeMenuItenm(R.color.appoint, R.drawable.abliss_telephone_inactive);
                swipeMenu.addMenuItem(item2);


            }

        };

        // One creator instance serves both member lists.
        membersELID.setMenuCreator(creator);
        careLeadsELID.setMenuCreator(creator);
    }


    @Override
    public void onCareCommunityUpdateSuccess(UpdateCareCommunity updateCareCommunity) {
        AppUtilities.hideProgressDialog(mHud);
        // After an accept or reject, paging is reset and page 1 is fetched again, so the changed
        // row shows its new state.
        refreshfully();
        fetchEmployeeCC();
    }

    /**
     * Returns paging to its starting state and drops the adapter, so the next successful reply
     * creates and sets a new one. The list view keeps its old adapter on screen until that reply
     * arrives.
     */
    private void refreshfully() {
        employeeCCList.clear();
        isLoading = false;
        reachedMaxLimit = false;
        firstTimeLoad = true;
        currentPage = 0;
        employeeCareCommunityListAdapter = null;
        totalPages = -1;
    }

    @Override
    public void onCareCommunityUpdateError(String errorMessage) {
        // On failure only the HUD is hidden; the list and paging state stay as they were.
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * rowID, meetingId, patientid and shitid are set by onAddQuickMeetingSuccess or initExisting.
     * openVideoDirectly and onSettingRecievedSuccess read them when the settings reply arrives.
     */
    String rowID;

    /**
     * Holds the most recently shown progress HUD. Each hide call acts on whatever this holds at
     * that moment.
     */
    public KProgressHUD mHud;
    String meetingId;
    String patientid;
    String shitid;
    private String patientFname;
    private String patientLname;

    /**
     * Employee side: the recipient at groupPosition becomes the meeting subject, and the logged-in
     * user's names and id go in as the loggedIn arguments.
     */
    public void startQuickMeeting(int groupPosition) {
        patientFname = employeeCCList.get(groupPosition).getFirstname();
        patientLname = employeeCCList.get(groupPosition).getLastname();
        String loggedInFName = MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME");
        String loggedInLName = MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME");
        String loggedInID = MySharedPreference.getPreferences(getActivity(), "USER_ID");
        timeZone = MySharedPreference.getPreferences(getActivity(), "USER_TIME_ZONE");

        displayAndSaveData(employeeCCList.get(groupPosition).getFirstname(), employeeCCList.get(groupPosition).getLastname(), employeeCCList.get(groupPosition).getBliss_Number(), timeZone
                , loggedInFName, loggedInLName, loggedInID);


    }

    /**
     * Builds the quick meeting request and sends it at once. The subject reads "first last,
     * Id:id", for example "Ann Lee, Id:77". The invite field is filled only for the Customer
     * category, for example "Bo Ray Id:5"; for everyone else it is empty.
     */
    private void displayAndSaveData(String fname, String lname, String id, String timezone, String loggedInFName, String loggedInLName, String loggedInID) {


        String quickMeetingRegarding = fname + " " + lname + ", Id:" + id;

        String quickInviteOthers = MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("Customer") ? loggedInFName + " " + loggedInLName + " Id:" + loggedInID : "";
        addMeetingData = new AddMeetingData();
        addMeetingData.setMeetingregarding_mr(quickMeetingRegarding);
        addMeetingData.setInvitemember_pr(quickInviteOthers);
        // Fixed values "10" for validfor_pr and "0" for invitecr_mr are sent with every quick
        // meeting.
        addMeetingData.setValidfor_pr("10");

        addMeetingData.setHeaderusertype(MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY"));

        // Start date and time come from the device clock at the moment of creation. addMeetingData
        // must already exist here, which is why it is assigned just above.
        setCurrentDateTime();
        addMeetingData.setInvitecr_mr("0");
        addMeetingData.setUtctimezone(timezone);
        addMeetingData.setProviderid(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        addMeetingData.setLoginuserid(MySharedPreference.getPreferences(getActivity(), "USER_ID"));

        startQuickMeeting();


    }


    /**
     * Returns month-day-year with a two-digit month and day. Calendar.MONTH is zero-based, so a
     * value of 2 is incremented to 3 and padded to "03"; day 5 becomes "05".
     */
    private String getDate() {
        Calendar c = Calendar.getInstance();
        String year = String.valueOf(c.get(Calendar.YEAR));
        int month_int = c.get(Calendar.MONTH);
        month_int += 1;
        String month, day;
        int day_int = c.get(Calendar.DAY_OF_MONTH);
        month = month_int + "";
        day = day_int + "";
        if (month_int < 10)
            month = "0" + month;
        if (day_int < 10)
            day = "0" + day;

        return month + "-" + day + "-" + year;

    }

    /**
     * Returns a 24-hour "HH:mm" time, zero-padded. Hour 9 and minute 7 give "09:07".
     */
    private String getTime() {

        Calendar c = Calendar.getInstance();
        String year = String.valueOf(c.get(Calendar.YEAR));
        int month_int = c.get(Calendar.MONTH);
        month_int += 1;
        String month, day;
        int day_int = c.get(Calendar.DAY_OF_MONTH);
        month = month_int + "";
        day = day_int + "";
        if (month_int < 10)
            month = "0" + month;
        if (day_int < 10)
            day = "0" + day;
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        String pHour = hour + "";
        String pMin = min + "";

        if (hour < 10) {
            pHour = "0" + pHour;
        }

        if (min < 10) {
            pMin = "0" + pMin;
        }

        String time = pHour + ":" + pMin;

        return time;
    }

    private void setCurrentDateTime() {

        addMeetingData.setStartdate_mr(getDate());
        addMeetingData.setStarttime_mr(getTime());


    }

    /**
     * Needs addMeetingData from displayAndSaveData. The cast selects the service constructor for
     * OnAddQuickMeetingEvent, and the reply arrives in onAddQuickMeetingSuccess or
     * onAddQuiickMeetingError.
     */
    public void startQuickMeeting() {
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.confirming_connection));
        MyServiceRequests services = new MyServiceRequests((OnAddQuickMeetingEvent) this);
        services.addQuickMeeting(addMeetingData, getActivity());


    }

    @Override
    public void onAddQuickMeetingSuccess(AddMeetingData addMeeting) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded
        try {
            // The server's response text is shown whatever the status. Only status 1 continues to
            // the call.
            Utils.showCustomToast(addMeeting.getResponse(), getActivity());
            if (addMeeting.getStatus() == 1) {
                meetingId = addMeeting.getMeetingid();
                patientid = addMeeting.getPatientid();
                shitid = addMeeting.getMainshiftid();
                rowID = addMeeting.getLastinsertid();

                // The notification and the settings fetch go out back to back. The notification
                // reply does not hide the HUD, so the "Initiating call" HUD from initcall stays up
                // until the settings reply.
                sendNotification(rowID);
                // rowID (the server's last insert id) is stored as both the parent activity id and
                // the visit shift id on the shared holder.
                AddMeetingDataHolder.getInstance().setParentActivityId(rowID);
                AddMeetingDataHolder.getInstance().setVisitShiftId(rowID);
                initcall(meetingId, patientid, shitid);
            }
        } catch (Exception e) {
            Utils.showCustomToast("Server error.", getActivity());
            e.printStackTrace();
        }
    }

    /**
     * "Quickvideo"=1 for instant meetings, otherwise "fromapp"=yes. The reply arrives with code
     * REQ_NOTIFY_QUICK_MEETING.
     */
    private void sendNotification(String rowID) {
        Map<String, String> data = new HashMap<>();
        if (instantMeeting) {
            data.put("Quickvideo", "1");
        } else {
            data.put("fromapp", "yes");
        }
        data.put("loginID", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        data.put("last_id", rowID);
        MyServiceRequests.makingStringRequest(getActivity(), data, this, Request.Method.POST,
                "https://portal.example/pub/php/notifyquickactivity.php", MyServiceRequests.REQ_NOTIFY_QUICK_MEETING);

    }

    @Override
    public void onAddQuiickMeetingError(String errorMessage) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded
        Utils.showCustomToast("Server error.", getActivity());
    }

    /**
     * Fetches the video settings for the stored country code and this patient. The reply handler
     * reads the meetingId and patientid fields, so callers set those before calling.
     */
    private void initcall(String roomId, String patientid, String shiftid) {
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.intialting_call));
        MyServiceRequests services = new MyServiceRequests((OnCountrySettingEvent) this);
        services.fetchSettings(prefrences.getCountryCode(), patientid, getActivity());


    }

    /**
     * Launches NativeLogin with a token from ConferenceInitiater for the room and display name at
     * bandwidth 256, plus the server URLs and the stored patient and meeting fields.
     * MeetingRoom.RESULT_CODE_WEBRTC_MEETING is used as the request code.
     */
    private void openVideoDirectly(String roomId, String video, String turnServerUrl, String patientId) {

        String myName = MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME") + " " + MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME");
        Intent launchIntent = new Intent(getActivity(), NativeLogin.class);

        ConferenceInitiater conferenceInitiater = new ConferenceInitiater();

        launchIntent.putExtra(getString(R.string.INTENT_EXTRA_JWTTOKEN), conferenceInitiater.getJwtTokenBliss(roomId, myName, 256));
        launchIntent.putExtra(getString(R.string.INTENT_EXTRA_DISPNAME), myName);
        launchIntent.putExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER), roomId);
        launchIntent.putExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH), 256);
        launchIntent.putExtra(getString(R.string.INTENT_EXTRA_MYID), conferenceInitiater.getMyID());
        launchIntent.putExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER), video);
        launchIntent.putExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER), turnServerUrl);
        launchIntent.putExtra("patientId", patientId);
        launchIntent.putExtra("quickmeeting", "Quick");
        launchIntent.putExtra("patientFName", patientFname);
        launchIntent.putExtra("patientLName", patientLname);
        launchIntent.putExtra("timeZone", timeZone);
        launchIntent.putExtra("rowID", rowID);
        launchIntent.putExtra("instantMeeting", instantMeeting);
        // Once displayAndSaveData has run, the quick meeting's saved start date and time are sent.
        // Before that, the current device date and time are sent in the same format.
        if (addMeetingData == null) {
            launchIntent.putExtra("meetingDateTime", getDate() + " " + getTime());
        } else {
            launchIntent.putExtra("meetingDateTime", addMeetingData.getStartdate_mr() + " " + addMeetingData.getStarttime_mr());
        }
        launchIntent.putExtra("activeShiftId", shitid);


        startActivityForResult(launchIntent, MeetingRoom.RESULT_CODE_WEBRTC_MEETING);
    }

    @Override
    public void onSettingRecievedSuccess(Response<CountrySettingResponse> response) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded
        openVideoDirectly(meetingId, response.body().getResponse().getVideoServerUrl(), response.body().getResponse().getTurnServerUrl(), patientid);

    }

    @Override
    public void onSettingRecievedError(String error) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded
        Utils.showCustomToast(getString(R.string.unable_fetch_server), getActivity());
    }

    /**
     * Customer side: the logged-in user is the patient and the meeting subject. The selected
     * member goes in as the loggedIn arguments, so for a Customer the invite field names that
     * member.
     */
    public void startQuickMeetingForPatient(int groupPosition) {
        patientFname = MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME");
        patientLname = MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME");
        String loggedInID = MySharedPreference.getPreferences(getActivity(), "USER_ID");
        timeZone = MySharedPreference.getPreferences(getActivity(), "USER_TIME_ZONE");

        displayAndSaveData(patientFname, patientLname, loggedInID, timeZone
                , careCommMemberList.get(groupPosition).getFirstname(), careCommMemberList.get(groupPosition).getLastname(), careCommMemberList.get(groupPosition).getBliss_Number());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume so that an instant flag set in a dialog does not carry over into
        // a later meeting.
        instantMeeting = false;
        if (!goToHome) {
            // Customers and patient views clear the active members and request them again.
            // Employees reset paging and reload page 1. This is also the first load after
            // onCreateView.
            if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")
                    || patientIdLHR.length() > 0) {
                customerCareCommunityMemberListAdapter = null;
                careCommMemberList.clear();
                // The query carries the patient id as "community", the logged-in id as
                // "loginperson" and "mobile=yes".
                makeRequestMembers("https://portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?community=" + patientIdLHR
                        + "&loginperson=" + MySharedPreference.getPreferences(getActivity(), "USER_ID") + "&mobile=yes");


            } else {
                refreshfully();
                fetchEmployeeCC();
            }
        }

    }

    /**
     * Opens the patient record screen for the given id.
     */
    public void viewLHR(String patientID) {
        Intent intent = new Intent(getActivity(), PatientLHRActivity.class);
        intent.putExtra("patientId", patientID);
        startActivity(intent);

    }

    /**
     * Employee side: the recipient's Bliss_Number is passed as caregiver_email and ends up as the
     * "customer" value in getOngoingMeetings.
     */
    public void fetchOngoingMeeting(int groupPosition) {
        patientFname = employeeCCList.get(groupPosition).getFirstname();
        patientLname = employeeCCList.get(groupPosition).getLastname();
        String caregiver_email = employeeCCList.get(groupPosition).getBliss_Number();
        showDialog(patientFname, patientLname, caregiver_email, getActivity(), groupPosition);

    }

    /**
     * Patient side: the logged-in user's own id is passed as caregiver_email, and the time zone is
     * stored for a meeting started from the dialog.
     */
    public void fetchOngoingMeetingForPatient(int groupPosition) {
        patientFname = MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME");
        patientLname = MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME");
        String caregiver_email = MySharedPreference.getPreferences(getActivity(), "USER_ID");
        timeZone = MySharedPreference.getPreferences(getActivity(), "USER_TIME_ZONE");

        showDialog(patientFname, patientLname, caregiver_email, getActivity(), groupPosition);

    }

    /**
     * The start-new button stays hidden until the REQ_FEATURED_ONGOING_MEETINGS reply decides. The dialog is not
     * cancelable and closes only through closeDialog or closeFeaturedPopup.
     */
    public void showDialog(String fname, String lname, String caregiver_email, Activity context, final int groupPosition) {
        // Kept in a field so closeFeaturedPopup can dismiss it. Each call replaces the previous
        // reference.
        dialog = new Dialog(context);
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

        // Starts with an empty list; the REQ_FEATURED_ONGOING_MEETINGS reply fills it through
        // addMoreItems.
        listAdapter1 = new FeaturedOngoingMeetingsAdapter(getActivity(), new ArrayList<>(), this, caregiver_email);
        featuredMeetingsList.setAdapter(listAdapter1);
        startNewBT = dialog.findViewById(R.id.startNewBT);
        startNewBT.setVisibility(View.GONE);
        startNewBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new instant meeting from the dialog. Non-customers use the recipient
                // row and customers use the member row at the same position.
                instantMeeting = true;
                if (!MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
                    startQuickMeeting(groupPosition);
                } else {
                    startQuickMeetingForPatient(groupPosition);
                }


            }
        });
        // The request goes out before the dialog is shown. makeRequest shows the "Fetching.." HUD
        // when the device is online.
        getOngoingMeetings(caregiver_email, groupPosition);
        dialog.show();


    }

    public void closeFeaturedPopup() {

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * For customers, caregiverId is the selected member's number; for everyone else it is the
     * logged-in id. "customer" is id1. Example: an employee picking a recipient sends their own id
     * as caregiverId and the recipient's number as customer.
     */
    public void getOngoingMeetings(String id1, int groupPosition) {
        Map<String, String> data = new HashMap<>();
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            data.put("caregiverId", careCommMemberList.get(groupPosition).getBliss_Number());
        } else {
            data.put("caregiverId", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        }
        data.put("customer", id1);
        data.put("loggedInperson", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        makeRequest("Fetching..", data, "https://portal.example/pub/php/getactcurrenttapp.php", MyServiceRequests.REQ_FEATURED_ONGOING_MEETINGS);
    }

    private void makeRequest(String message, Map<String, String> data, String url, int requestCode) {
        // When offline nothing is sent and no HUD appears, so the dialog stays empty with its
        // start button hidden.
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), message);
            MyServiceRequests.makingStringRequest(getActivity(), data, this, Request.Method.POST, url, requestCode);
        }
    }

    public void initExisting(FeaturedOngoingMetting ongoingMetting, String patientID) {
        // Only a meeting whose Flashing is "1" can be joined; any other value shows its flashing
        // label as a toast. The chosen meeting's room, shift and row ids go into the shared fields
        // for the call steps.
        if (ongoingMetting.getFlashing().equalsIgnoreCase("1")) {
            mOngoingMeeting = ongoingMetting;
            meetingId = ongoingMetting.getInviteroomid();
            patientid = patientID;
            shitid = ongoingMetting.getShift_Id();
            rowID = ongoingMetting.getId();

            // The meeting type is set on the shared holder before any branch, including the
            // "Request medication" case, which is turned away with a toast.
            AddMeetingDataHolder.getInstance().setMeetingType(ongoingMetting.getActivityName());

            if (ongoingMetting.getActivityName().trim().equalsIgnoreCase("Request medication")) {
                Utils.showCustomToast(getString(R.string.pls_use_web), getActivity());
            } else {
                // A ConsultationId of "0" joins through the settings fetch and NativeLogin. Any
                // other value opens VideoCallActivity directly with the meeting's session
                // credentials.
                if (ongoingMetting.getConsultationId().equals("0")) {
                    initcall(meetingId, patientid, shitid);
                } else {
                    Intent launchIntent = new Intent(getActivity(), VideoCallActivity.class);
                    launchIntent.putExtra("api_key", ongoingMetting.getTokapiKey());
                    launchIntent.putExtra("session_id", ongoingMetting.getToksessionId());
                    launchIntent.putExtra("token", ongoingMetting.getToktoken1());
                    launchIntent.putExtra("patientId", patientid);
                    launchIntent.putExtra("patientFName", patientFname);
                    launchIntent.putExtra("rowID", rowID);
                    launchIntent.putExtra("activeShiftId", shitid);
                    startActivity(launchIntent);

                }
            }

        } else {
            Utils.showCustomToast(ongoingMetting.getFlashinglabel(), getActivity());
        }
    }

    /**
     * Offers an instant or a scheduled meeting. The dialog has a transparent window background,
     * cannot be cancelled by tapping outside, and closes after either choice or cancel.
     */
    public void openTypeDialog(int groupPosition) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.activity_type_dialog);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView startInstantMeeting = dialog.findViewById(R.id.startInstantMeeting);
        ImageView scheduleMeeting = dialog.findViewById(R.id.scheduleMeeting);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        startInstantMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instantMeeting = true;
                if (!MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
                    startQuickMeeting(groupPosition);
                } else {
                    startQuickMeetingForPatient(groupPosition);
                }
                dialog.dismiss();


            }
        });

        scheduleMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Employees pass the recipient's name, id, email, phone and time zone from
                // employeeCCList. Customers pass only the selected member's number as
                // "providerID". Both pass setUpType "new".
                Intent intent = new Intent(getActivity(), AddMeetingActivity.class);
                if (!MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
                    intent.putExtra("patientF", employeeCCList.get(groupPosition).getFirstname());
                    intent.putExtra("patientL", employeeCCList.get(groupPosition).getLastname());
                    intent.putExtra("patientID", employeeCCList.get(groupPosition).getBliss_Number());
                    intent.putExtra("patientE", employeeCCList.get(groupPosition).getEmail());
                    intent.putExtra("patientP", employeeCCList.get(groupPosition).getPhone());
                    intent.putExtra("patientTZ", employeeCCList.get(groupPosition).getUtctimezone());

                } else {
                    intent.putExtra("providerID", careCommMemberList.get(groupPosition).getBliss_Number());
                }
                intent.putExtra("setUpType", "new");
                startActivity(intent);
                dialog.dismiss();


            }
        });
        dialog.show();
    }

    /**
     * Shows the gotoweb message. The text size comes from a dimension resource, which getDimension
     * returns in pixels, hence COMPLEX_UNIT_PX.
     */
    private void showEmergencyContactDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.information_dialog);

        TextView textView = dialog.findViewById(R.id.informationText);
        textView.setText(getString(R.string.gotoweb));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.largesize));

        TextView ok = dialog.findViewById(R.id.closeDialog);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
