/*
 * Shows the signed-in user's activities in six status tabs (all, upcoming, pending, cancelled,
 * completed, needs attention), each with a count badge, a paged list, a child-activity dialog, and
 * buttons that start visit or video-call screens. A tab click or onResume resets the paging state
 * and requests the tab counts. The count reply fills the badges and then loads page 1 of the tab
 * named by currentlyShowing, and each page reply is appended to the list. Scrolling to the end of
 * the list requests the next page. Every server reply arrives in onVolleyResultListener and is
 * routed by its request code. When an invite-room id is passed as the second argument, the first
 * loaded page is searched once for that row, and its call or workflow is opened without a tap.
 */
package com.elnora.blissapp.modules.activities.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.LoadingView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.globalViews.UniversalViewAttachmentsActivity;
import com.elnora.blissapp.globalViews.interfaces.OnCountrySettingEvent;
import com.elnora.blissapp.globalViews.models.Attachments;
import com.elnora.blissapp.globalViews.models.CountrySettingResponse;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.adapters.ActivitiesListAdapter;
import com.elnora.blissapp.modules.activities.addActivityProvider.AddProviderActivity;
import com.elnora.blissapp.modules.activities.addConsult.dataHolder.AddConsultDataHolder;
import com.elnora.blissapp.modules.activities.conference.ConferenceInitiater;
import com.elnora.blissapp.modules.activities.models.ActivitiesData;
import com.elnora.blissapp.modules.activities.patientstepActivity.PatientStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.notifications.fcm.NotifyDefaultTabNameHolder;
import com.elnora.blissapp.modules.requestCare.AddRequestCareActivity;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Tabbed, paged list of activities. Requests and replies share one callback, told apart by request
 * code: REQ_ACTIVITY_TABS_COUNT for tab counts, REQ_FETCH_ACTIVITIES for a list page,
 * REQ_ACTIVITY_CHILDREN for child activities, REQ_ACTIVITIES_TYPES for request types.
 */
public class CommonActivitiesFragment extends Fragment implements VolleyRequestCallBack, OnCountrySettingEvent {

    /**
     * Argument keys written by newInstance and read back in onCreate; the first carries a patient
     * id, the second an invite-room id to open automatically.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Tab identifiers held in currentlyShowing and handed to each adapter; COMPLETED's value is
     * also the stage parameter that loadCompleted sends.
     */
    public static final String UPCOMING = "Future";
    public static final String PENDING = "pending";
    public static final String CANCELLED = "cancelled";
    public static final String COMPLETED = "approvalwaiting";
    public static final String NEED_ATTENTION = "Attention";
    public static final String ALL ="all";

    /**
     * Stay null when the fragment is created without arguments; mParam1 becomes patientId for
     * non-customer users, and mParam2 is matched against each row's invite-room id.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Cleared in onDetach; onButtonPressed forwards to it only when it is non-null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Each tab has a container, a label, a count badge and an icon, bound here and restyled
     * together by the matching activate and deactivate methods.
     */
    @BindView(R.id.allLLID)
    LinearLayout allLLID;
    @BindView(R.id.allTVID)
    TextView allTVID;
    @BindView(R.id.allTabCount)
    TextView allTabCount;
    @BindView(R.id.allTabIcon)
    ImageView allTabIcon;
    @BindView(R.id.pendingTabIcon)
    ImageView pendingTabIcon;
    @BindView(R.id.upcomingTVID)
    TextView upcomingTVID;
    @BindView(R.id.upcomingTabCount)
    TextView upcomingTabCount;
    @BindView(R.id.upcomingTabIcon)
    ImageView upcomingTabIcon;
    @BindView(R.id.pendingConfirmationTVID)
    TextView pendingConfirmationTVID;
    @BindView(R.id.pendingConfirmationTabCount)
    TextView pendingConfirmationTabCount;
    @BindView(R.id.cancelledVID)
    TextView cancelledVID;
    @BindView(R.id.cancelledTabCount)
    TextView cancelledTabCount;
    @BindView(R.id.completedVID)
    TextView completedVID;
    @BindView(R.id.completedTabCount)
    TextView completedTabCount;
    @BindView(R.id.needAttentionVID)
    TextView needAttentionVID;
    @BindView(R.id.needAttentionTabCount)
    TextView needAttentionTabCount;
    @BindView(R.id.completedLLID)
    LinearLayout completedLLID;
    @BindView(R.id.needAttentionLLID)
    LinearLayout needAttentionLLID;
    @BindView(R.id.cancelledLLID)
    LinearLayout cancelledLLID;
    @BindView(R.id.upcomingLLID)
    LinearLayout upcomingLLID;
    @BindView(R.id.pendingConfirmationLLID)
    LinearLayout pendingConfirmationLLID;
    @BindView(R.id.completedTabIcon)
    ImageView completedTabIcon;
    @BindView(R.id.needsAttentionTabIcon)
    ImageView needsAttentionTabIcon;
    @BindView(R.id.cancelledTabIcon)
    ImageView cancelledTabIcon;

    /**
     * Main list; it receives the loading footer in onCreateView and is given a new empty adapter
     * when a page request returns no data.
     */
    @BindView(R.id.activitiesELID)
    SwipeMenuExpandableListView activitiesELID;
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
    /**
     * Returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.scrollLayout)
    HorizontalScrollView scrollLayout;
    /**
     * addIV opens the request-care screen and addActivity opens the add-provider screen;
     * onCreateView shows only one of them, based on the user category.
     */
    private AddFloatingActionButton addIV;
    private AddFloatingActionButton addActivity;
    /**
     * Holds the most recent progress dialog; each makeRequest call replaces it, and every reply,
     * error and settings callback hides it.
     */
    private  KProgressHUD mHud;

    /**
     * Adapter behind the main list; it is reassigned when an empty result replaces it, so later
     * calls always reach the adapter currently on screen.
     */
    private ActivitiesListAdapter vitalListViewAdapter;

    /**
     * Backing list given to the first adapter; onResume clears it together with the adapter.
     */
    private ArrayList<ActivitiesData> srrayList1;
    /**
     * Becomes true once the mParam2 auto-open has been tried, or at once when there is no mParam2,
     * so the auto-open runs at most once per fragment.
     */
    boolean processed = false;

    /**
     * Tab whose data is loaded and paged; it picks the load method in both the count reply and the
     * scroll listener.
     */
    private String currentlyShowing = ALL;
    /**
     * The signed-in user's own id for customers, otherwise mParam1; when it is non-empty, list
     * requests filter by CustomerId instead of CaregiverId.
     */
    private String patientId;
    /**
     * Set to "yes" only when a non-customer opens the fragment with a patient id, and then sent as
     * the fromlhr parameter on every page request.
     */
    private String fromlhr="";
    /**
     * Last page requested; each load method increments it before sending, so the first request
     * after a reset asks for page 1.
     */
    int currentPage = 0;
    LoadingView loadingView;
    /**
     * Paging guards read by the scroll listener: reachedMaxLimit stops further pages, isLoading
     * blocks a second request while one is in flight, and firstTImeLoad blocks scroll loading
     * until the first page reply has arrived.
     */
    boolean reachedMaxLimit = false;
    boolean isLoading = false;
    boolean firstTImeLoad = true;
    /**
     * Total page count from the last page reply; -1 means no reply yet, so it cannot equal
     * currentPage right after a reset.
     */
    int totalPages = -1;
    /**
     * True while the child-activity dialog is open; getChildActivities uses it to choose between
     * fetching children and reloading the main list.
     */
    boolean shownChild = false;
    /**
     * The dialog's list and adapter are created anew by each showChildren call;
     * REQ_ACTIVITY_CHILDREN replies append to this adapter.
     */
    private SwipeMenuExpandableListView childMeetingsList;
    private ActivitiesListAdapter childListViewAdapter;
    /**
     * Supplies the country code that initcall passes to fetchSettings.
     */
    private CountryPrefrences countryPrefrences;
    /**
     * Captured by initcall from the chosen row so that openVideoDirectly can use them when the
     * settings reply arrives later.
     */
    private String requestTypeId="";

    private String activeShiftId = "";
    private String activeMeetingId = "";
    private String referencePatientId = "";
    private String patientFname = "";
    private String rowID = "";

    /**
     * Row chosen in initcall; it is passed whole to the call screen as an extra.
     */
    private ActivitiesData activeActivityData;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * arguments go through newInstance instead.
     */
    public CommonActivitiesFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the argument bundle, so they survive recreation and are read again in
     * onCreate.
     */
    public static CommonActivitiesFragment newInstance(String param1, String param2) {
        CommonActivitiesFragment fragment = new CommonActivitiesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If no argument bundle is set, both parameters stay null, and onCreateView treats that as no
     * patient and no room to auto-open.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Binds views, picks the patient and the add button from the stored user category, installs
     * end-of-list paging and styles the starting tab; the data itself is loaded by the onResume
     * that follows.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_activities, container, false);
        // Binding must happen before any bound view below is touched, or those fields are still
        // null.
        unbinder = ButterKnife.bind(this, view);

        addIV = (AddFloatingActionButton) view.findViewById(R.id.addIV);
        addIV.setColorNormalResId(R.color.abliss_approval_waiting_text);
        addIV.setColorPressedResId(R.color.abliss_approval_waiting_text);
        addActivity = (AddFloatingActionButton) view.findViewById(R.id.addActivity);
        addActivity.setColorNormalResId(R.color.abliss_approval_waiting_text);
        addActivity.setColorPressedResId(R.color.abliss_approval_waiting_text);
        // A customer, compared ignoring case, always sees their own activities, whatever argument
        // was passed.
        if( MySharedPreference.getPreferences(getActivity(),"KEY_USER_CATEGORY").equalsIgnoreCase("customer"))
        {
            patientId= MySharedPreference.getPreferences(getActivity(),"USER_ID");
        }
        else
        {
            // Other users see the patient given as the first argument; a non-empty id also sets
            // fromlhr so list requests carry that flag.
            patientId = mParam1;
            if (mParam1 != null && mParam1.length() > 0)
            {
                fromlhr ="yes";
            }
        }
        // This check is case-sensitive; on a match, addIV is shown at once, and the activity-types
        // reply may hide it again.
        if(  MySharedPreference.getPreferences(getActivity(),"KEY_USER_CATEGORY").equals("Customer"))
        {
            addIV.setVisibility(View.VISIBLE);
            addActivity.setVisibility(View.GONE);
            requestActivitiesTypes();
        }
        else
        {
            addIV.setVisibility(View.GONE);
            addActivity.setVisibility(View.VISIBLE);
        }
        // Opens the request-care screen in add mode for the current patientId.
        addIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), AddRequestCareActivity.class);
                i.putExtra("mode","add");
                i.putExtra("patientId",patientId);
                startActivity(i);
            }
        });

        addActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), AddProviderActivity.class);
                startActivity(i);
            }
        });

        // Footer view shown below the list rows.
        loadingView = new LoadingView(getContext());

        countryPrefrences = new CountryPrefrences(getActivity());


        // With no room id to look for, the auto-open in showActivitiesResults is marked done
        // before any page loads.
        if (mParam2 == null || mParam2.length() == 0) {
            processed = true;
        }

        // The footer is added before setAdapter below.
        activitiesELID.addFooterView(loadingView);

        activitiesELID.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Loads the next page once the last item is visible; for example, firstVisibleItem 10
            // plus visibleItemCount 5 equals totalItemCount 15. The other checks skip this while a
            // request is in flight, after the last page, or before the first page reply.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // load more items once the end of the list is reached
                if (!isLoading && !reachedMaxLimit
                        && firstVisibleItem + visibleItemCount == totalItemCount
                        && currentPage != totalPages
                        && !firstTImeLoad) {

                    // Set before dispatching so further scroll callbacks during the same request
                    // do nothing; the page reply clears it again.
                    isLoading = true;
                    System.out.println("on scroll");

                    if (currentlyShowing.equals(UPCOMING)) {
                        loadUpcoming();
                    } else if (currentlyShowing.equals(PENDING)) {
                        loadPending();
                    } else if (currentlyShowing.equals(CANCELLED)) {
                        loadCancelled();
                    } else if (currentlyShowing.equals(COMPLETED)) {
                        loadCompleted();
                    } else if (currentlyShowing.equals(NEED_ATTENTION)) {
                        loadNeedAttention();
                    } else if(currentlyShowing.equals(ALL)){
                        loadAll();
                    }
                } else if (currentPage == totalPages) {
                    reachedMaxLimit = true;
                }
            }
        });


        // srrayList1 is passed as the adapter's starting list, and currentlyShowing is still ALL
        // at this point.
        srrayList1 = new ArrayList<>();
        vitalListViewAdapter = new ActivitiesListAdapter(getActivity(), srrayList1, CommonActivitiesFragment.this, currentlyShowing);

        activitiesELID.setAdapter(vitalListViewAdapter);

        // Chooses the starting tab from the notification holder: empty selects ALL (index 5),
        // pending selects 1, cancelled selects 2, and any other value selects UPCOMING (0).
        if (NotifyDefaultTabNameHolder.getInstance().getTabName().equals(""))
        {
            currentlyShowing = ALL;
            switchView(5);
        }
        else if (NotifyDefaultTabNameHolder.getInstance().getTabName().equals(PENDING))
        {
            currentlyShowing = PENDING;
            switchView(1);
        }
        else if (NotifyDefaultTabNameHolder.getInstance().getTabName().equals(CANCELLED))
        {
            currentlyShowing = CANCELLED;
            switchView(2);
        }
        else
        {
            currentlyShowing = UPCOMING;
            switchView(0);
        }
        // Cleared after use, so a later creation without a new notification starts on ALL.
        NotifyDefaultTabNameHolder.getInstance().setTabName("");
        return view;
    }

    /**
     * Sent only when online and without a progress dialog; the REQ_ACTIVITIES_TYPES reply decides
     * whether addIV stays visible.
     */
    private void requestActivitiesTypes()
    {
        if (Utils.isOnline(getActivity())) {

            Map<String, String> params = new HashMap<>();

            params.put("PatientID", patientId);


            MyServiceRequests.makingStringRequest(getActivity(),  params, this, Request.Method.POST, "https://care-portal.example/pub/appApi/getrequestactivities.php", MyServiceRequests.REQ_ACTIVITIES_TYPES);
        }


    }
    /**
     * Example: a provider viewing patient P sends usertype "Customer", from "LHR" and CustomerId
     * P; with an empty patientId, usertype is the stored category and no CustomerId is added.
     */
    private void makeTabsRequest(String s) {

        Map<String, String> params = new HashMap<>();

        params.put("userid", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        params.put("defaultact", "myactivity");
        params.put("usertype",( patientId.length()==0?MySharedPreference.getPreferences(getActivity(),"KEY_USER_CATEGORY"):"Customer"));

        if(! MySharedPreference.getPreferences(getActivity(),"KEY_USER_CATEGORY").equalsIgnoreCase("customer"))
        {
            if(patientId.length()>0)
            {
                params.put("from","LHR");
                params.put("CustomerId",patientId);
            }
        }

        String url = "https://care-portal.example/pub/php/loginboardcountapp.php";
        makeRequest(s, params, url, MyServiceRequests.REQ_ACTIVITY_TABS_COUNT);
    }

    /**
     * When offline, nothing is sent, no dialog is shown and no callback follows; otherwise the
     * dialog shows s until a reply or error hides it.
     */
    private void makeRequest(String s, Map<String, String> params, String url, int v) {
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(),s);
            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, url, v);
        }
    }

    /**
     * Forwards the uri to the listener only when one is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Hides the progress dialog first for every request code, then parses the reply for the code's
     * own branch; a parse failure is printed and the rest of that branch is skipped.
     */
    @Override
    public void onVolleyResultListener(Object object, int requestCode) {
        AppUtilities.hideProgressDialog(mHud);

        if (requestCode == MyServiceRequests.REQ_ACTIVITY_TABS_COUNT) {

            try {
                // Status 1 fills all six badges and then loads page 1 of the current tab; any
                // other status leaves the badges as they were and loads no list.
                JSONObject jsonObject = new JSONObject(object.toString());

                if (jsonObject.getInt("status") == 1) {


                    upcomingTabCount.setText(jsonObject.getString("upcomming"));
                    pendingConfirmationTabCount.setText(jsonObject.getString("pending"));
                    cancelledTabCount.setText(jsonObject.getString("cancel"));
                    completedTabCount.setText(jsonObject.getString("completed"));
                    needAttentionTabCount.setText(jsonObject.getString("needsattension"));
                    allTabCount.setText(jsonObject.getString("allactivity"));

                    // Same tab-to-loader mapping as the scroll listener; because onResume set
                    // currentPage to 0, each loader sends page 1 here.
                    if(currentlyShowing.equals(UPCOMING))
                    {
                        loadUpcoming();
                    }
                    else if(currentlyShowing.equals(PENDING))
                    {
                        loadPending();
                    }
                    else if(currentlyShowing.equals(CANCELLED))
                    {
                        loadCancelled();
                    }
                    else if(currentlyShowing.equals(COMPLETED))
                    {
                        loadCompleted();
                    }
                    else if(currentlyShowing.equals(NEED_ATTENTION))
                    {
                        loadNeedAttention();
                    }
                    else if(currentlyShowing.equals(ALL))
                    {
                        loadAll();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_FETCH_ACTIVITIES) {
            try {
                // Cleared before parsing, so scroll paging is enabled again even if this reply
                // turns out to be malformed.
                firstTImeLoad = false;
                isLoading = false;


                JSONObject jsonObject = new JSONObject(object.toString());

                int status = jsonObject.getInt("status");
                // Read before status, so a totalpage of 0 switches paging off even when the status
                // is not 1.
                totalPages = jsonObject.getInt("totalpage");

                if (totalPages == 0) {
                    reachedMaxLimit = true;

                }

                // Rows are parsed from the response array with Gson and appended to the current
                // adapter, not put in place of it.
                if (status == 1) {
                    dataAvailableTVID.setVisibility(View.GONE);


                    JSONArray jsonArray = jsonObject.getJSONArray("response");

                    Gson gson = new Gson();
                    ActivitiesData[] mT = gson.fromJson(jsonArray.toString(), ActivitiesData[].class);

                    showActivitiesResults(mT, currentlyShowing);


                } else {
                    // The empty-result path puts in a new adapter over a new empty list, and
                    // vitalListViewAdapter now refers to that adapter.
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    dataAvailableTVID.setText(R.string.no_activites_found);
                    ArrayList<ActivitiesData> srrayList = new ArrayList<>();
                    vitalListViewAdapter = new ActivitiesListAdapter(getActivity(), srrayList, CommonActivitiesFragment.this, currentlyShowing);
                    activitiesELID.setAdapter(vitalListViewAdapter);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_ACTIVITY_CHILDREN) {
            // Child rows go to the dialog's adapter, not the main list; the TypeToken supplies the
            // generic list type Gson needs, and the local srrayList1 is separate from the field of
            // the same name.
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<ActivitiesData>>() {
                    }.getType();
                    ArrayList<ActivitiesData> srrayList1 = gson.fromJson(jsonArray.toString(), type);

                    childListViewAdapter.addMoreItems(srrayList1, currentlyShowing);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else if (requestCode == MyServiceRequests.REQ_ACTIVITIES_TYPES)
        {
            // addIV is shown only when status is 1 and the response array has at least one entry;
            // any other reply hides it, and a parse failure leaves it as it was.
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    if(jsonObject.getJSONArray("response").length()>0)
                        addIV.setVisibility(View.VISIBLE);
                    else
                        addIV.setVisibility(View.GONE);
                }
                else
                {
                    addIV.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the count string inside the nested object under key, or "0" when the key or its
     * count field is missing or malformed.
     */
    private String getCount(JSONObject jsonObject, String key) {

        try {
            return jsonObject.getJSONObject(key).getString("count");
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Appends one page to the main list and then, the first time only, looks in that page for the
     * row given by mParam2.
     */
    private void showActivitiesResults(ActivitiesData[] activitiesData, String currentlyShowing) {
        final ArrayList<ActivitiesData> srrayList = new ArrayList<>();

        for (ActivitiesData activitiesData1 : activitiesData) {
            srrayList.add(activitiesData1);
        }
        vitalListViewAdapter.addMoreItems(srrayList, currentlyShowing);



        // Only the first page that arrives is searched: whether a match is found or not, processed
        // becomes true and later pages are not checked.
        if (mParam2 != null && mParam2.length() > 0 && !processed) {
            int position = findPosition(srrayList);
            if (position >= 0) {
                processed = true;
                // The matched row's additional info is stored before either branch runs, so both
                // the workflow screens and the call flow can read it.
                AddConsultDataHolder.getInstance().setActiveActivityData(srrayList.get(position).getAdditionalinfo());
                // "Video" is the receiver of equals, so a null visit mode counts as non-video;
                // these rows start the steps workflow only when authorizeinappstart is "1",
                // otherwise a toast is shown.
                if (!"Video".equals(srrayList.get(position).getVisitModeShift()))
                {
                    if(srrayList.get(position).getAuthorizeinappstart().equalsIgnoreCase("1"))
                    {
                        beginWorkFlow(srrayList.get(position).getBliss_Customer_Number(),srrayList.get(position).getId(),srrayList.get(position).getShift_Id(),srrayList.get(position).getRequesttype());
                    }
                    else{
                        Utils.showCustomToast(getString(R.string.web_proceed), getActivity());
                    }



                }
                else {

                    // Video rows store the parent activity and row id in the meeting holder, then
                    // go through the same call start as a tap.
                    AddMeetingDataHolder.getInstance().setParentActivityId(srrayList.get(position).getParentactivity());
                    AddMeetingDataHolder.getInstance().setVisitShiftId(srrayList.get(position).getId());

                    initcall(srrayList.get(position));
                }
            } else {
                processed = true;
            }
        }
    }
    /**
     * Acts only when verifyquest is "playbuttonwithlink": it records the row's ids, then asks for
     * country settings, and the reply then opens the call screen. A null or empty verifyquest does
     * nothing, and any other value shows a toast.
     */
    public void initcall(ActivitiesData activititesData) {

        if (activititesData.getVerifyquest() != null && !activititesData.getVerifyquest().equalsIgnoreCase("")) {
            if (activititesData.getVerifyquest().equalsIgnoreCase("playbuttonwithlink")) {

                activeShiftId = activititesData.getShift_Id();
                activeMeetingId = activititesData.getInviteroomid();
                requestTypeId = activititesData.getRequesttype();
                patientFname = activititesData.getCustomer_Name();
                referencePatientId = activititesData.getBliss_Customer_Number();
                activeActivityData= activititesData;
                AddMeetingDataHolder.getInstance().setMeetingType(activititesData.getActivityName());
                rowID = activititesData.getId();

                // Medication requests never start a call from the app and only show a toast.
                if (activititesData.getActivityName().trim().equalsIgnoreCase("Request medication"))
                {
                    Utils.showCustomToast(getString(R.string.use_website), getActivity());
                }
                else {
                    // Settings are fetched only when consultationId is "0"; the progress dialog is
                    // skipped during the mParam2 auto-open, and the result arrives in
                    // onSettingRecievedSuccess or onSettingRecievedError.
                    if (activititesData.getConsultationId().equals("0")) {
                        if (mParam2 == null || mParam2.length() <= 0) {
                            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.intialting_call));
                        }
                        MyServiceRequests myServiceRequests = new MyServiceRequests(this);
                        myServiceRequests.fetchSettings(countryPrefrences.getCountryCode(), referencePatientId, getActivity());
                    }


                }


            } else {
                Utils.showCustomToast("Cannot start a call", getActivity());
            }
        }
    }
    /**
     * Only hides the dialog; the list and paging state stay as they were.
     */
    @Override
    public void onVolleyErrorListener(Object object) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Returns the index of the first row whose invite-room id equals mParam2 ignoring case, or -1
     * when none matches.
     */
    private int findPosition(ArrayList<ActivitiesData> srrayList) {
        for (int i = 0; i < srrayList.size(); i++) {
            if (mParam2.equalsIgnoreCase(srrayList.get(i).getInviteroomid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens a non-cancelable dialog that only the close label dismisses, with a new empty adapter
     * for the child rows of the given activity.
     */
    public void showChildren(ActivitiesData activitiesData) {

        // Must be set before getChildActivities below, or that call would reload the main list
        // instead of fetching children.
        shownChild = true;
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.featured_ongoing_meetings);
        TextView closeDialog = (TextView) dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag first means any later getChildActivities call reloads the main
                // list again.
                markShownChildStatus();
                dialog.dismiss();

            }
        });

        childMeetingsList = (SwipeMenuExpandableListView) dialog.findViewById(R.id.careNetworkELID);
        ArrayList<ActivitiesData> acc = new ArrayList<>();

        childListViewAdapter = new ActivitiesListAdapter(getActivity(), acc, CommonActivitiesFragment.this, currentlyShowing);

        childMeetingsList.setAdapter(childListViewAdapter);

        RelativeLayout startNewBT = (RelativeLayout) dialog.findViewById(R.id.startNewBT);
        startNewBT.setVisibility(View.GONE);
        getChildActivities(activitiesData.getId());



        dialog.show();


    }

    /**
     * When the dialog is open, child rows for visit s are fetched with
     * REQ_ACTIVITY_CHILDREN. Otherwise the main list is cleared and fully reloaded through
     * onResume.
     */
    public void getChildActivities(String s) {

        if (shownChild) {

            Map<String, String> params = new HashMap<>();

            // The children are requested for the signed-in user and the given visit id, with stage
            // "scheduled" and app "1".
            params.put("blissid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            params.put("Visitid", s);
            params.put("stage", "scheduled");
            params.put("app", "1");
            String url = "https://care-portal.example/pub/datatableapi/ParentActivities.php";

            makeRequest("Fetching..", params, url, MyServiceRequests.REQ_ACTIVITY_CHILDREN);

        } else {
            // Clears the main list first, then onResume resets paging and reloads the counts and
            // page 1 of the current tab.
            vitalListViewAdapter.clearList();
            onResume();

        }
    }

    /**
     * Called when the child dialog closes, so that getChildActivities goes back to reloading the
     * main list.
     */
    public void markShownChildStatus() {
        shownChild = false;

    }

    /**
     * The getActivity check stops here when the fragment is no longer attached; otherwise the ids
     * stored by initcall and the server URLs from the reply go to the call screen.
     */
    @Override
    public void onSettingRecievedSuccess(final Response<CountrySettingResponse> response) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded

        openVideoDirectly(activeMeetingId, response.body().getResponse().getVideoServerUrl(), response.body().getResponse().getTurnServerUrl(), referencePatientId, activeShiftId);
    }

    @Override
    public void onSettingRecievedError(String string) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Customers get the patient steps screen and everyone else the provider steps screen; the
     * token is built for the room and display name with bandwidth 256, the same value sent as the
     * bandwidth extra.
     */
    private void openVideoDirectly(String roomId, String serverUrl, String turnServerUrl, String patientId,String activeShiftId) {
        Intent intent;

        // Display name is the stored first and last name joined by one space.
        String dispName = MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME") + " " + MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME");

        ConferenceInitiater conferenceInitiater = new ConferenceInitiater();

        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("Customer"))
            intent = new Intent(getActivity(), PatientStepsActivity.class);
        else
            intent = new Intent(getActivity(), ProviderStepsActivity.class);

        intent.putExtra(getString(R.string.INTENT_EXTRA_JWTTOKEN),
                conferenceInitiater.getJwtTokenBliss(roomId, dispName, 256));
        intent.putExtra(getString(R.string.INTENT_EXTRA_DISPNAME), dispName);
        intent.putExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER), roomId);
        intent.putExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH), 256);
        intent.putExtra(getString(R.string.INTENT_EXTRA_MYID), conferenceInitiater.getMyID());
        intent.putExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER), serverUrl);
        intent.putExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER), turnServerUrl);
        // These extras come from the fields initcall recorded, so this method depends on initcall
        // having run for the same row.
        intent.putExtra("patientId", patientId);
        intent.putExtra("patientFName", patientFname);
        intent.putExtra("quickmeeting", "Quick");
        intent.putExtra("patientLName", "");
        intent.putExtra("rowID", rowID);
        intent.putExtra("activeShiftId",activeShiftId);
        intent.putExtra("activeActivityData",activeActivityData);
        intent.putExtra("requestType",requestTypeId);


        startActivity(intent);

    }

    /**
     * Styles the tab, switches the current tab, resets the page and clears the list, then calls
     * onResume directly, which requests counts and then page 1.
     */
    @OnClick(R.id.allLLID)
    public void showAll()
    {
        switchView(5);
        currentlyShowing = ALL;
        currentPage = 0;

        vitalListViewAdapter.clearList();
        onResume();
    }
    /**
     * Example: after a reset, currentPage goes from 0 to 1 and "1" is sent as page. The
     * all-activities endpoint uses stage "scheduled", filtered by CustomerId when a patient is
     * set, else by the user's own id as CaregiverId.
     */
    private void loadAll() {

        currentPage = currentPage + 1;
        isLoading = true;
        Map<String, String> params = new HashMap<>();

        params.put("blissid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        params.put("stage", "scheduled");
        if(patientId.length()>0) {
            params.put("CustomerId",patientId);
        }
        else
        {
            params.put("CaregiverId",MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        }
        params.put("page", "" + currentPage);
        params.put("app", "1");
        if (fromlhr.equals("yes"))
        {
            params.put("fromlhr","yes");
        }
        String url = "https://care-portal.example/pub/datatableapi/AddActivitiesall.php";

        buildData(params, url,getString(R.string.fetching_all));
    }

    /**
     * Same reset-and-reload sequence as showAll, for the upcoming tab at index 0.
     */
    @OnClick(R.id.upcomingLLID)
    public void showUpcoming()
    {
        switchView(0);
        currentlyShowing = UPCOMING;
        currentPage = 0;
        vitalListViewAdapter.clearList();
        onResume();
    }

    /**
     * Same parameters as loadAll, including stage "scheduled", but sent to the plain activities
     * endpoint.
     */
    private void loadUpcoming() {

        currentPage = currentPage + 1;
        isLoading = true;
        Map<String, String> params = new HashMap<>();

        params.put("blissid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        params.put("stage", "scheduled");
        if(patientId.length()>0) {
            params.put("CustomerId",patientId);
        }
        else
        {
            params.put("CaregiverId",MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        }
        params.put("page", "" + currentPage);
        params.put("app", "1");
        if (fromlhr.equals("yes"))
        {
            params.put("fromlhr","yes");
        }
        String url = "https://care-portal.example/pub/datatableapi/AddActivities.php";

        buildData(params, url,getString(R.string.fetching_upcoming));
    }

    /**
     * All list pages share REQ_FETCH_ACTIVITIES, so their replies are handled by the same branch.
     */
    private void buildData( Map<String, String> params,  String url,String s) {
       makeRequest(s, params, url, MyServiceRequests.REQ_FETCH_ACTIVITIES);
    }

    /**
     * Same reset-and-reload sequence for the pending tab at index 1.
     */
    @OnClick(R.id.pendingConfirmationLLID)
    public void showPending()
    {
        switchView(1);
        currentlyShowing = PENDING;
        currentPage = 0;
        vitalListViewAdapter.clearList();
        onResume();
    }
    /**
     * Unlike the other tabs, pending sends a category parameter instead of stage, to its own
     * endpoint.
     */
    private void loadPending() {

        currentPage = currentPage + 1;
        isLoading = true;
        Map<String, String> params = new HashMap<>();

        params.put("blissid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        params.put("category", "pending");
        if(patientId.length()>0) {
            params.put("CustomerId",patientId);
        }
        else
        {
            params.put("CaregiverId",MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        }
        params.put("page", "" + currentPage);
        params.put("app", "1");
        if (fromlhr.equals("yes"))
        {
            params.put("fromlhr","yes");
        }
        String url = "https://care-portal.example/pub/datatableapi/AddActivitiesP.php";

        buildData(params, url,getString(R.string.fetching_pending));
    }

    /**
     * Same reset-and-reload sequence for the cancelled tab at index 2.
     */
    @OnClick(R.id.cancelledLLID)
    public void showCancelled()
    {
        switchView(2);
        currentlyShowing = CANCELLED;
        currentPage = 0;
        vitalListViewAdapter.clearList();
        onResume();
    }

    /**
     * Same endpoint as loadUpcoming, with stage "cancelled".
     */
    private void loadCancelled() {

        currentPage = currentPage + 1;
        isLoading = true;
        Map<String, String> params = new HashMap<>();

        params.put("blissid", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        params.put("stage", "cancelled");
        if(patientId.length()>0) {
            params.put("CustomerId",patientId);
        }
        else
        {
            params.put("CaregiverId",MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        }
        params.put("page", "" + currentPage);
        params.put("app", "1");
        if (fromlhr.equals("yes"))
        {
            params.put("fromlhr","yes");
        }
        String url = "https://care-portal.example/pub/datatableapi/AddActivities.php";

        buildData(params, url,getString(R.string.fetching_cancelled));
    }

    /**
     * Same reset-and-reload sequence for the completed tab at index 3.
     */
    @OnClick(R.id.completedLLID)
    public void showCompleted()
    {
        switchView(3);
        currentlyShowing = COMPLETED;
        currentPage = 0;
        vitalListViewAdapter.clearList();
        onResume();
    }
    /**
     * Completed activities are requested with stage "approvalwaiting", matching the COMPLETED
     * constant, from the manage-activities endpoint.
     */
    private void loadCompleted() {

        currentPage = currentPage + 1;
        isLoading = true;
        Map<String, String> params = new HashMap<>();

        params.put("blissid", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        params.put("stage", "approvalwaiting");
        if(patientId.length()>0) {
            params.put("CustomerId",patientId);
        }
        else
        {
            params.put("CaregiverId",MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        }
        params.put("page", "" + currentPage);
        params.put("app", "1");
        if (fromlhr.equals("yes"))
        {
            params.put("fromlhr","yes");
        }
        String url = "https://care-portal.example/pub/datatableapi/ManageActivities.php";

        buildData(params, url,getString(R.string.fetching_complete));
    }

    /**
     * Same reset-and-reload sequence for the needs-attention tab at index 4.
     */
    @OnClick(R.id.needAttentionLLID)
    public void showNeedAttention()
    {
        switchView(4);
        currentlyShowing = NEED_ATTENTION;
        currentPage = 0;
        vitalListViewAdapter.clearList();
        onResume();
    }
    /**
     * Same endpoint as loadUpcoming, with stage "Attention".
     */
    private void loadNeedAttention() {

        currentPage = currentPage + 1;
        isLoading = true;
        Map<String, String> params = new HashMap<>();

        params.put("blissid", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        params.put("stage", "Attention");
        if(patientId.length()>0) {
            params.put("CustomerId",patientId);
        }
        else
        {
            params.put("CaregiverId",MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        }
        params.put("page", "" + currentPage);
        params.put("app", "1");
        if (fromlhr.equals("yes"))
        {
            params.put("fromlhr","yes");
        }
        String url = "https://care-portal.example/pub/datatableapi/AddActivities.php";

        buildData(params, url,getString(R.string.fetching_need_attention));
    }

    /**
     * Indexes are 5 all, 0 upcoming, 1 pending, 2 cancelled, 3 completed and 4 needs attention;
     * each case activates one tab and deactivates the other five, and any other value changes
     * nothing.
     */
    private void switchView(int value) {
        switch (value)
        {
            case 5:
                activateAll();
                deactivateUpcoming();
                deactivatePendingConfirmation();
                deactivateCancelled();
                deactivateCompleted();
                deactivateNeedAttention();
                break;
            case 0:
                deactivateAll();
                activateUpcoming();
                deactivatePendingConfirmation();
                deactivateCancelled();
                deactivateCompleted();
                deactivateNeedAttention();
                break;
            case 1:
                deactivateAll();
                deactivateUpcoming();
                activatePendingConfirmation();
                deactivateCancelled();
                deactivateCompleted();
                deactivateNeedAttention();
                break;
            case 2:
                deactivateAll();
                deactivateUpcoming();
                deactivatePendingConfirmation();
                activateCancelled();
                deactivateCompleted();
                deactivateNeedAttention();
                break;
            case 3:
                deactivateAll();
                deactivateUpcoming();
                deactivatePendingConfirmation();
                deactivateCancelled();
                activateCompleted();
                deactivateNeedAttention();
                break;
            case 4:
                deactivateAll();
                deactivateUpcoming();
                deactivatePendingConfirmation();
                deactivateCancelled();
                deactivateCompleted();
                activateNeedAttention();
                break;
        }
    }

    /**
     * Active style: highlighted tab and badge backgrounds, the active label colour and the
     * coloured icon; it needs an attached activity to resolve colours.
     */
    private void activateAll() {
        allTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        allLLID.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        allTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        allTVID.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        allTabIcon.setImageResource(R.drawable.ic_all);
    }

    /**
     * Inactive style: plain backgrounds, white label and the inactive icon; the badge text stays
     * white in both states.
     */
    private void deactivateAll() {

        allTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        allTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        allLLID.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        allTVID.setTextColor(getActivity().getResources().getColor(R.color.white));
        allTabIcon.setImageResource(R.drawable.ic_all_inctive);
    }

    private void activateUpcoming() {
        upcomingTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        upcomingLLID.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        upcomingTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        upcomingTVID.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        upcomingTabIcon.setImageResource(R.drawable.ic_upcoming);
    }

    private void deactivateUpcoming() {
        upcomingTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        upcomingTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        upcomingLLID.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        upcomingTVID.setTextColor(getActivity().getResources().getColor(R.color.white));
        upcomingTabIcon.setImageResource(R.drawable.ic_upcoming_inactive);
    }

    private void activatePendingConfirmation() {
        pendingConfirmationTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        pendingConfirmationLLID.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        pendingConfirmationTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        pendingConfirmationTVID.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        pendingTabIcon.setImageResource(R.drawable.ic_pending);
    }

    private void deactivatePendingConfirmation() {
        pendingConfirmationTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        pendingConfirmationTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        pendingConfirmationLLID.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        pendingConfirmationTVID.setTextColor(getActivity().getResources().getColor(R.color.white));
        pendingTabIcon.setImageResource(R.drawable.ic_pending_inactive);
    }

    private void activateCancelled() {
        cancelledTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        cancelledLLID.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        cancelledTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        cancelledVID.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        cancelledTabIcon.setImageResource(R.drawable.ic_cancelled);
    }

    private void deactivateCancelled() {
        cancelledTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        cancelledTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        cancelledLLID.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        cancelledVID.setTextColor(getActivity().getResources().getColor(R.color.white));
        cancelledTabIcon.setImageResource(R.drawable.ic_cancelled_inactive);
    }

    private void activateCompleted() {
        completedTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        completedLLID.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        completedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        completedVID.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        completedTabIcon.setImageResource(R.drawable.ic_completed);
    }

    private void deactivateCompleted() {
        completedTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        completedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        completedLLID.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        completedVID.setTextColor(getActivity().getResources().getColor(R.color.white));
        completedTabIcon.setImageResource(R.drawable.ic_complete_inactive);
    }

    private void activateNeedAttention() {
        needAttentionTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        needAttentionLLID.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        needAttentionTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        needAttentionVID.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        needsAttentionTabIcon.setImageResource(R.drawable.ic_need_attention);
    }

    private void deactivateNeedAttention() {
        needAttentionTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        needAttentionTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        needAttentionLLID.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        needAttentionVID.setTextColor(getActivity().getResources().getColor(R.color.white));
        needsAttentionTabIcon.setImageResource(R.drawable.ic_need_attention_inactive);
    }


    /**
     * The shared comments screen is configured entirely by extras: the title, the activity id, the
     * request field names for adding and listing, and the two endpoints it calls.
     */
    public void openActivityComments(String typeId, String title) {

        Intent openActivityComments = new Intent(getActivity(), UniversalCommentsActivity.class);
        openActivityComments.putExtra("title", title);
        openActivityComments.putExtra("typeId", typeId);
        //keys are for adding comments
        openActivityComments.putExtra("keyTypeId", "scheduleid");
        openActivityComments.putExtra("keyUserId", "blissid");
        //keys are for getting lists of data
        openActivityComments.putExtra("keyTypeIdForList", "shiftid");
        openActivityComments.putExtra("keyUserIdForList", "");
        //key is for comments
        openActivityComments.putExtra("keyComment", "comment");
        //sending api for adding comments
        openActivityComments.putExtra("addurlInfo", "https://care-portal.example/pub/appApi/setactivitypostcomment.php");
        //sending api for comments list
        openActivityComments.putExtra("listurlInfo", "https://care-portal.example/pub/appApi/getactivitypostcomment.php");

        startActivity(openActivityComments);
    }

    /**
     * Sends two parallel arrays built in the same order, so index i of each describes the same
     * attachment.
     */
    public void sendToAttachmentScreen(ArrayList<Attachments> attachments) {
        String[] attachmentArray = getAttachmentArray(attachments);
        String[] attachmentFileTypeArray = getAttachmentFileTypeArray(attachments);

        Intent intent = new Intent(getActivity(), UniversalViewAttachmentsActivity.class);
        intent.putExtra("attachments",attachmentArray);
        intent.putExtra("filetypes",attachmentFileTypeArray);
        startActivity(intent);
    }

    /**
     * An empty attachment list gives an empty array; a null file type is copied as null.
     */
    private String[] getAttachmentFileTypeArray(ArrayList<Attachments> attachments) {
        ArrayList<String> attachmentList = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            attachmentList.add(attachments.get(i).getFiletype());
        }
        String[] attachmentlist = new String[0];
        attachmentlist = attachmentList.toArray(attachmentlist);
        return attachmentlist;
    }

    /**
     * Each entry is the portal base path with the attachment's original path appended, forming the
     * address the viewer loads.
     */
    private String[] getAttachmentArray(ArrayList<Attachments> attachments) {
        ArrayList<String> attachmentList = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            attachmentList.add("https://care-portal.example/pub/"+attachments.get(i).getOriginal());
        }
        String[] attachmentlist = new String[0];
        attachmentlist = attachmentList.toArray(attachmentlist);
        return attachmentlist;
    }

    /**
     * Every tab change and child reload goes through here. All paging state returns to "nothing
     * loaded, total unknown", then the tab counts are fetched. The reply to that count request
     * (REQ_ACTIVITY_TABS_COUNT) loads page 1 of the current tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Both are cleared because, after an empty result, the adapter holds its own list rather
        // than srrayList1.
        srrayList1.clear();
        vitalListViewAdapter.clearList();
        isLoading = false;
        reachedMaxLimit = false;
        firstTImeLoad = true;
        currentPage = 0;
        // -1 cannot equal currentPage 0, so the scroll listener does not mark paging finished
        // before the first reply.
        totalPages = -1;
        makeTabsRequest("Loading..");

    }

    /**
     * The full scroll to the left edge runs 100 ms later through the view's message queue, not
     * right away.
     */
    @OnClick(R.id.leftIV)
    public void scrollLeft()
    {
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout. fullScroll(HorizontalScrollView.FOCUS_LEFT);
            }
        }, 100L);
    }

    /**
     * Mirror of scrollLeft, moving to the right edge after the same delay.
     */
    @OnClick(R.id.rightIV)
    public void scrollRight()
    {
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100L);
    }

    /**
     * Picks the screen by user category, as openVideoDirectly does, but passes only the patient,
     * row, shift and request-type ids, with no call settings or token.
     */
    private void beginWorkFlow(String patientId, String rowID, String activeShiftId,String requestTypId) {
        Intent intent;
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {

            intent = new Intent(getActivity(), PatientStepsActivity.class);
        } else {
            intent = new Intent(getActivity(), ProviderStepsActivity.class);
        }

        intent.putExtra("patientId", patientId);
        intent.putExtra("rowID",rowID);
        intent.putExtra("activeShiftId", activeShiftId);
        intent.putExtra("requestType", requestTypId);
        startActivity(intent);

    }

}
