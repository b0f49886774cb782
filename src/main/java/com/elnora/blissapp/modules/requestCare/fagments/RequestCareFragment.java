/*
 * Shows the care requests of one patient under four status tabs and lets the user add a request,
 * change a request's status, open comments and view attachments. Selecting a tab, by click or from
 * onResume, stores the tab name in currentlyShowing, restyles all four tabs and posts a fetch
 * whose category is that name. The reply arrives in onVolleyResultListener, which fills the four
 * tab counts and replaces the list adapter. A successful status change selects the current tab
 * again, which starts a new fetch. patientId, fixed in onCreateView, decides whose requests are
 * fetched, and mHud holds the progress dialog that each reply or error hides.
 */
package com.elnora.blissapp.modules.requestCare.fagments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.globalViews.UniversalViewAttachmentsActivity;
import com.elnora.blissapp.globalViews.models.Attachments;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.requestCare.AddRequestCareActivity;
import com.elnora.blissapp.modules.requestCare.adapters.RequestCareListAdapter;
import com.elnora.blissapp.modules.requestCare.models.RequestCareData;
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
import org.json.JSONObject;

/**
 * Lists care requests for one of four status tabs. Server replies come back through the Volley
 * callback, keyed by request code: REQ_FETCH_CARE_REQUESTS for the list fetch and REQ_UPDATE_STATUS_CARE_REQUESTS for a status change.
 */
public class RequestCareFragment extends Fragment implements VolleyRequestCallBack {

    @BindView(R.id.OpenedTabCount)
    TextView OpenedTabCount;
    @BindView(R.id.InProcessConfirmationTabCount)
    TextView InProcessConfirmationTabCount;
    @BindView(R.id.completedTabCount)
    TextView completedTabCount;
    @BindView(R.id.ExpungedTabCount)
    TextView ExpungedTabCount;
    @BindView(R.id.OpenedTVID)
    TextView OpenedTVID;
    @BindView(R.id.InProcessConfirmationTVID)
    TextView InProcessConfirmationTVID;
    @BindView(R.id.completedVID)
    TextView completedVID;
    @BindView(R.id.ExpungedVID)
    TextView ExpungedVID;
    @BindView(R.id.OpenedLLID)
    LinearLayout OpenedLLID;
    @BindView(R.id.InProcessConfirmationLLID)
    LinearLayout InProcessConfirmationLLID;
    @BindView(R.id.completedLLID)
    LinearLayout completedLLID;
    @BindView(R.id.ExpungedLLID)
    LinearLayout ExpungedLLID;
    @BindView(R.id.scrollLayout)
    HorizontalScrollView scrollLayout;
    @BindView(R.id.requestCareELID)
    SwipeMenuExpandableListView requestCareELID;
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
    @BindView(R.id.plainColorLayout)
    LinearLayout plainColorLayout;
    /**
     * Argument keys used by newInstance; the first argument is either the marker "TaskFragment" or
     * a patient id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Tab names, sent to the server as the "category" parameter and compared case-insensitively
     * with currentlyShowing to choose a branch.
     */
    public static final String OPENED = "Open";
    public static final String IN_PROCESS = "In Process";
    public static final String COMPLETED = "Closed";
    public static final String EXPUNGED = "Expunged";
    /**
     * Name of the selected tab; empty until the first show call, and any value matching none of
     * the first three names is handled as Expunged by refreshList and by the status-update branch.
     */
    private String currentlyShowing = "";


    private String mParam1;
    private String mParam2;
    Unbinder unbinder;


    private OnFragmentInteractionListener mListener;

    /**
     * True when opened with the "TaskFragment" argument; passed to every adapter this fragment
     * creates.
     */
    boolean fromTasks = false;
    /**
     * Progress dialog of the latest request started while online; both Volley callbacks hide it.
     */
    private KProgressHUD mHud;

    /**
     * Looked up with findViewById rather than bound, so unbind leaves this reference in place.
     */
    AddFloatingActionButton addIV;
    /**
     * Whose requests to fetch, set in onCreateView; it stays empty for a non-customer opened from
     * the tasks screen, and loadData then falls back to the logged-in user's id.
     */
    private String patientId = "";

    public RequestCareFragment() {
        // Required empty public constructor
    }

    public static RequestCareFragment newInstance(String param1, String param2) {
        RequestCareFragment fragment = new RequestCareFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View currentView = inflater.inflate(R.layout.fragment_request_care, container, false);
        unbinder = ButterKnife.bind(this, currentView);
        addIV = (AddFloatingActionButton) currentView.findViewById(R.id.addIV);

        addIV.setColorNormalResId(R.color.abliss_approval_waiting_text);
        addIV.setColorPressedResId(R.color.abliss_approval_waiting_text);
        addIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddRequestCareActivity.class);
                intent.putExtra("mode", "add");
                intent.putExtra("patientId",patientId);
                startActivity(intent);

            }
        });

        // Customers always see their own requests; for anyone else the first argument is the
        // patient id unless it is the tasks marker.
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            patientId=MySharedPreference.getPreferences(getActivity(), "USER_ID");
        }
        else if (!"TaskFragment".equals(mParam1)) {
            patientId=mParam1;
        }
        // Opened from the tasks screen: hide the tab bar and the add button
        if (mParam1 != null && mParam1.equals("TaskFragment")) {
            plainColorLayout.setVisibility(View.GONE);
            addIV.setVisibility(View.GONE);
            fromTasks = true;
        }
        return currentView;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; they stay null until the next onCreateView binds a new
        // layout.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onVolleyResultListener(Object result, int method) {
        // Hidden before dispatching on the request code, so the dialog closes for any reply,
        // including one that fails to parse.
        AppUtilities.hideProgressDialog(mHud);
        if (method == MyServiceRequests.REQ_FETCH_CARE_REQUESTS) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                // Counts are written before status is checked, so they update even when the chosen
                // tab is empty; a missing key throws JSONException, the catch below swallows it
                // and the list keeps its old rows.
                OpenedTabCount.setText(jsonObject.getString("openCount"));
                InProcessConfirmationTabCount.setText(jsonObject.getString("inprocess"));
                completedTabCount.setText(jsonObject.getString("completecount"));
                ExpungedTabCount.setText(jsonObject.getString("expunged"));
                // Example: status 1 with a three-element "response" array gives three
                // RequestCareData rows; any other status shows the empty message.
                if (status == 1) {
                    dataAvailableTVID.setVisibility(View.GONE);
                    JSONArray response = jsonObject.getJSONArray("response");
                    RequestCareData[] activitiesData = new Gson().fromJson(response.toString()
                            , RequestCareData[].class);
                    showActivitiesResults(activitiesData, currentlyShowing);

                } else {
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    if (currentlyShowing.equalsIgnoreCase(OPENED)) {
                        dataAvailableTVID.setText(R.string.no_care_req_found);
                    } else if (currentlyShowing.equalsIgnoreCase(IN_PROCESS)) {
                        dataAvailableTVID.setText(R.string.no_care_req_found);
                    } else if (currentlyShowing.equalsIgnoreCase(COMPLETED)) {
                        dataAvailableTVID.setText(R.string.no_care_req_found);
                    } else {
                        dataAvailableTVID.setText(R.string.no_care_req_found);
                    }
                    // An empty adapter replaces the previous tab's rows, which would otherwise
                    // stay visible under the message.
                    ArrayList<RequestCareData> emptyData = new ArrayList<>();
                    RequestCareListAdapter adapter = new RequestCareListAdapter(getActivity(), emptyData, RequestCareFragment.this, currentlyShowing, fromTasks);
                    requestCareELID.setAdapter(adapter);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (method == MyServiceRequests.REQ_UPDATE_STATUS_CARE_REQUESTS) {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    int status = jsonObject.getInt("status");
                    // On success the current tab is selected again, which fetches both the list
                    // and the four counts; a failed update changes nothing on screen.
                    if (status == 1) {
                        if (currentlyShowing.equalsIgnoreCase(OPENED)) {
                            showOpened();
                        } else if (currentlyShowing.equalsIgnoreCase(IN_PROCESS)) {
                            showInProcess();
                        } else if (currentlyShowing.equalsIgnoreCase(COMPLETED)) {
                            showCompleted();
                        } else {
                            showExpunged();
                        }
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the parsed array into a list and installs a fresh adapter each time, so no rows carry
     * over from the previous fetch; the parameter shadows the field but the caller passes the
     * field's value.
     */
    private void showActivitiesResults(RequestCareData[] activitiesData, String currentlyShowing) {
        List<RequestCareData> activitiesList = new ArrayList<>();

        for (RequestCareData activities : activitiesData) {
            activitiesList.add(activities);

        }
        RequestCareListAdapter adapter = new RequestCareListAdapter(getActivity(),
                activitiesList, this, currentlyShowing, fromTasks);
        requestCareELID.setAdapter(adapter);


    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Only the dialog is hidden; the list, counts and selected tab keep their previous state.
        AppUtilities.hideProgressDialog(mHud);

    }

    /**
     * Reloads the selected tab; while currentlyShowing is still empty the final else picks
     * Expunged.
     */
    public void refreshList() {
        if (currentlyShowing.equalsIgnoreCase(OPENED)) {
            showOpened();
        } else if (currentlyShowing.equalsIgnoreCase(IN_PROCESS)) {
            showInProcess();
        } else if (currentlyShowing.equalsIgnoreCase(COMPLETED)) {
            showCompleted();
        } else {
            showExpunged();
        }
    }

    @OnClick(R.id.OpenedLLID)
    public void showOpened() {
        // Set before switchView because loadData reads currentlyShowing as the request's category;
        // the same order holds in the other three show methods.
        currentlyShowing = OPENED;
        switchView(0);
    }

    @OnClick(R.id.InProcessConfirmationLLID)
    public void showInProcess() {
        currentlyShowing = IN_PROCESS;
        switchView(1);
    }

    @OnClick(R.id.completedLLID)
    public void showCompleted() {
        currentlyShowing = COMPLETED;
        switchView(2);
    }

    @OnClick(R.id.ExpungedLLID)
    public void showExpunged() {
        currentlyShowing = EXPUNGED;
        switchView(3);
    }

    /**
     * Index 0 to 3 maps to Open, In Process, Closed and Expunged; each case makes one tab active
     * and the other three inactive, and any other index skips restyling but still loads data.
     */
    private void switchView(int index) {
        switch (index) {
            case 0:
                activateOpened();
                deactivateInProcess();
                deactivateCompleted();
                deactivateExpunged();
                break;
            case 1:
                deactivateOpened();
                activateInProcess();
                deactivateCompleted();
                deactivateExpunged();
                break;
            case 2:
                deactivateOpened();
                deactivateInProcess();
                activateCompleted();
                deactivateExpunged();
                break;
            case 3:
                deactivateOpened();
                deactivateInProcess();
                deactivateCompleted();
                activateExpunged();
                break;
        }

        loadData();

    }

    /**
     * The activate and deactivate helpers call getActivity(), so they need the fragment to be
     * attached.
     */
    private void activateOpened() {
        OpenedTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        OpenedLLID.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        OpenedTabCount.setTextColor(getActivity().getResources().getColor(R.color.abliss_text_light));
        OpenedTVID.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateOpened() {
        OpenedTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        OpenedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        OpenedLLID.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        OpenedTVID.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateInProcess() {
        InProcessConfirmationTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        InProcessConfirmationLLID.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        InProcessConfirmationTabCount.setTextColor(getActivity().getResources().getColor(R.color.abliss_text_light));
        InProcessConfirmationTVID.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateInProcess() {
        InProcessConfirmationTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        InProcessConfirmationTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        InProcessConfirmationLLID.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        InProcessConfirmationTVID.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateCompleted() {
        completedTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        completedLLID.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        completedTabCount.setTextColor(getActivity().getResources().getColor(R.color.abliss_text_light));
        completedVID.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateCompleted() {
        completedTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        completedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        completedLLID.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        completedVID.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateExpunged() {
        ExpungedTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        ExpungedLLID.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        ExpungedTabCount.setTextColor(getActivity().getResources().getColor(R.color.abliss_text_light));
        ExpungedVID.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateExpunged() {
        ExpungedTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        ExpungedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        ExpungedLLID.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        ExpungedVID.setTextColor(getActivity().getResources().getColor(R.color.white));
    }


    /**
     * Always uses request code REQ_FETCH_CARE_REQUESTS, which routes the reply to the list branch of
     * onVolleyResultListener.
     */
    private void buildData(Map<String, String> params, String appUrl, String message) {

        makeRequest(message, params, appUrl, MyServiceRequests.REQ_FETCH_CARE_REQUESTS);

    }

    /**
     * With no connection nothing is shown or sent and no callback follows, so the screen keeps its
     * last data; the dialog is shown before sending so the callback can hide it.
     */
    private void makeRequest(String message, Map<String, String> params, String appUrl, int reuestCode) {
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), message);
            MyServiceRequests.makingStringRequest(getActivity(), params,
                    RequestCareFragment.this,
                    Request.Method.POST, appUrl, reuestCode);
        }
    }

    /**
     * Trace: an employee opened from the tasks screen has patientId "" so blissid is the
     * employee's own USER_ID; an employee opened with a patient id sends that id; a customer sends
     * USER_ID, which onCreateView already copied into patientId.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").
                equalsIgnoreCase("employee") && patientId.length()>0) {
            params.put("blissid", patientId);
        } else {
            params.put("blissid",MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        }
        params.put("category", currentlyShowing);
        String appUrl = "https://care-portal.example/pub/appApi/RequestCare.php";
        String message = getString(R.string.fetching_data);
        buildData(params, appUrl, message);
    }

    /**
     * Every resume, including a return from the add screen, selects the Open tab again and
     * fetches, so a tab chosen before leaving is not restored.
     */
    @Override
    public void onResume() {
        super.onResume();
        showOpened();
    }

    /**
     * The extras tell the shared comments screen which endpoints and which parameter names to use
     * for this module; the patient name becomes its title.
     */
    public void openActivityComments(String jobId, String patientName) {
        Intent intent = new Intent(getActivity(), UniversalCommentsActivity.class);
        String title = patientName;
        intent.putExtra("title", title);
        intent.putExtra("typeId", jobId);
        intent.putExtra("keyTypeId", "Id");
        intent.putExtra("keyUserId", "loginperson");
        intent.putExtra("keyTypeIdForList", "Id");
        intent.putExtra("keyUserIdForList", "");
        intent.putExtra("keyComment", "comment");
        String addUrl = "https://care-portal.example/pub/appApi/requestcarecomment.php";
        intent.putExtra("addurlInfo", addUrl);
        String listUrl = "https://care-portal.example/pub/appApi/requestcarecommentlist.php";
        intent.putExtra("listurlInfo", listUrl);
        startActivity(intent);
    }

    /**
     * Builds two parallel arrays in the same order, so index i of "attachments" and "filetypes"
     * describes the same file.
     */
    public void sendToAttachmentScreen(ArrayList<Attachments> attachments) {
        String[] attachmentArray = getAttachmentArray(attachments);
        String[] fileTypeArray = getAttachmentFileTypeArray(attachments);
        Intent intent = new Intent(getActivity(), UniversalViewAttachmentsActivity.class);
        intent.putExtra("attachments", attachmentArray);
        intent.putExtra("filetypes", fileTypeArray);
        startActivity(intent);
    }

    /**
     * An empty list yields an empty array, here and in getAttachmentArray.
     */
    private String[] getAttachmentFileTypeArray(ArrayList<Attachments> attachments) {
        ArrayList<String> newAttachmentArray = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            newAttachmentArray.add(attachments.get(i).getFiletype());
        }
        return newAttachmentArray.toArray(new String[0]);
    }

    private String[] getAttachmentArray(ArrayList<Attachments> attachments) {
        ArrayList<String> newAttachmentArray = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            // Each stored path is made absolute by prefixing the site's base address.
            newAttachmentArray.add("https://care-portal.example/pub/" + attachments.get(i).getOriginal());
        }
        return newAttachmentArray.toArray(new String[0]);
    }

    /**
     * The server key "statutype" carries the id argument and "statusid" carries status, and
     * callers pass status first. The reply uses code REQ_UPDATE_STATUS_CARE_REQUESTS.
     */
    public void changeStatus(String status, String id) {
        // loginperson sends the current user's id along with the change.
        Map<String, String> params = new HashMap<>();
        params.put("loginperson", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        params.put("statutype", id);
        params.put("statusid", status);
        String appUrl = "https://care-portal.example/pub/appApi/requestcarestatuschange.php";
        String message = "Updating..";
        makeRequest(message, params, appUrl, MyServiceRequests.REQ_UPDATE_STATUS_CARE_REQUESTS);
    }

    /**
     * The scroll is posted with a 100 ms delay through the view's message queue; fullScroll then
     * jumps to the left end of the tab strip.
     */
    @OnClick(R.id.scrollLeft)
    public void scrollLeft() {
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(View.FOCUS_LEFT);
            }
        }, 100);
    }

    /**
     * Same delayed post as scrollLeft, jumping to the right end of the tab strip.
     */
    @OnClick(R.id.scrollRight)
    public void scrollRight() {
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);
    }
}
