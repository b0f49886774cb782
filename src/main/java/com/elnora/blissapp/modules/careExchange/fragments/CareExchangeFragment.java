package com.elnora.blissapp.modules.careExchange.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.globalViews.UniversalViewAttachmentsActivity;
import com.elnora.blissapp.globalViews.models.Attachments;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.careExchange.AddCareExchangeActivity;
import com.elnora.blissapp.modules.careExchange.adapters.CareExchangeListAdapter;
import com.elnora.blissapp.modules.careExchange.models.CareExchangeData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Constants;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lists the care-exchange records (shared faxes and documents) of one status tab: pending,
 * completed or withdrawn. Server replies come back through the Volley callback, keyed by the
 * request codes REQ_FETCH_CARE_EXCHANGE for the list and REQ_UPDATE_STATUS_CARE_EXCHANGE for a
 * status change made from a row.
 */
public class CareExchangeFragment extends Fragment implements VolleyRequestCallBack {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Sent as "category". The adapter shows signatures instead of the status picker for the last
     * two, matched ignoring case.
     */
    public static final String PENDING = "Pending";
    public static final String COMPLETED = "Completed";
    public static final String WITHDRAWN = "Withdrawn";

    private String mParam1;
    private String mParam2;
    private String currentlyShowing = PENDING;
    /**
     * For customers their own USER_ID; for everyone else the patient passed as param2 (the LHR
     * tab), or "" from the quick task, which lists the logged-in user's own exchanges.
     */
    private String patientId = "";
    private KProgressHUD mHud;

    private LinearLayout[] tabs;
    private TextView[] tabTexts;
    private SwipeMenuExpandableListView careExchangeELID;
    private TextView dataAvailableTVID;

    public CareExchangeFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is only stored. param2 carries the patient id when opened from a patient's LHR.
     */
    public static Fragment newInstance(String param1, String param2) {
        CareExchangeFragment fragment = new CareExchangeFragment();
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
        View view = inflater.inflate(R.layout.fragment_care_exchange, container, false);
        careExchangeELID = view.findViewById(R.id.careExchangeELID);
        dataAvailableTVID = view.findViewById(R.id.dataAvailableTVID);
        tabs = new LinearLayout[]{view.findViewById(R.id.pendingExchangeTab),
                view.findViewById(R.id.completedExchangeTab), view.findViewById(R.id.withdrawnExchangeTab)};
        tabTexts = new TextView[]{view.findViewById(R.id.pendingExchangeTabText),
                view.findViewById(R.id.completedExchangeTabText), view.findViewById(R.id.withdrawnExchangeTabText)};
        final String[] types = {PENDING, COMPLETED, WITHDRAWN};
        for (int i = 0; i < tabs.length; i++) {
            final String type = types[i];
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(type);
                }
            });
        }

        // AddCareExchangeActivity reads no extras: the patient is picked on its first step.
        AddFloatingActionButton addIV = view.findViewById(R.id.addIV);
        addIV.setColorNormalResId(R.color.abliss_approval_waiting_text);
        addIV.setColorPressedResId(R.color.abliss_approval_waiting_text);
        addIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddCareExchangeActivity.class));
            }
        });

        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            patientId = MySharedPreference.getPreferences(getActivity(), "USER_ID");
        } else if (mParam2 != null) {
            patientId = mParam2;
        }
        return view;
    }

    /**
     * Every resume reloads the open tab, for example after signing a record or adding one.
     * PatientLHRActivity calls it to refresh the open tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        showTab(currentlyShowing);
    }

    private void showTab(String type) {
        currentlyShowing = type;
        String[] types = {PENDING, COMPLETED, WITHDRAWN};
        for (int i = 0; i < tabs.length; i++) {
            boolean active = types[i].equals(type);
            tabs[i].setBackgroundResource(active ? R.drawable.abliss_active_tab_bg : R.drawable.abliss_inactive_tab_bg);
            tabTexts[i].setTextColor(getResources().getColor(active ? R.color.abliss_active__tab_text : R.color.white));
        }
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("blissid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        params.put("PatientID", patientId);
        params.put("category", currentlyShowing);
        makeRequest(getString(R.string.fetching_data), params, Constants.CARE_EXCHANGE_URL,
                MyServiceRequests.REQ_FETCH_CARE_EXCHANGE);
    }

    /**
     * When offline nothing is sent and the screen keeps its contents.
     */
    private void makeRequest(String message, Map<String, String> params, String url, int requestCode) {
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), message);
            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, url, requestCode);
        }
    }

    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        AppUtilities.hideProgressDialog(mHud);
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            int status = jsonObject.getInt("status");
            if (requestCode == MyServiceRequests.REQ_FETCH_CARE_EXCHANGE) {
                List<CareExchangeData> list = new ArrayList<>();
                // Only status 1 carries a "response" array; anything else shows the empty text.
                if (status == 1) {
                    list.addAll(Arrays.asList(new Gson().fromJson(
                            jsonObject.getJSONArray("response").toString(), CareExchangeData[].class)));
                }
                dataAvailableTVID.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                careExchangeELID.setAdapter(new CareExchangeListAdapter(getActivity(), list, this,
                        currentlyShowing, false));
            } else if (requestCode == MyServiceRequests.REQ_UPDATE_STATUS_CARE_EXCHANGE) {
                // A changed record leaves the current tab, so the tab is fetched again.
                if (status == 1) {
                    loadData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Called by the adapter with a record id and "Completed" or "Withdrawn".
     */
    public void changeStatus(String id, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("loginperson", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        params.put("id", id);
        params.put("status", status);
        makeRequest(getString(R.string.updating), params, Constants.CARE_EXCHANGE_STATUS_CHANGE_URL,
                MyServiceRequests.REQ_UPDATE_STATUS_CARE_EXCHANGE);
    }

    /**
     * The comments screen posts the record id as "faxid" and the user as "blissno", and lists by
     * "Id".
     */
    public void openActivityComments(String typeId, String title) {
        Intent intent = new Intent(getActivity(), UniversalCommentsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("typeId", typeId);
        intent.putExtra("keyTypeId", "faxid");
        intent.putExtra("keyUserId", "blissno");
        intent.putExtra("keyTypeIdForList", "Id");
        intent.putExtra("keyUserIdForList", "");
        intent.putExtra("keyComment", "comment");
        intent.putExtra("addurlInfo", Constants.CARE_EXCHANGE_COMMENTS_ADD_URL);
        intent.putExtra("listurlInfo", Constants.CARE_EXCHANGE_COMMENTS_LIST_URL);
        startActivity(intent);
    }

    /**
     * Index i of both arrays describes the same attachment. Stored paths are relative to the
     * portal base.
     */
    public void sendToAttachmentScreen(ArrayList<Attachments> attachments) {
        String[] attachmentArray = new String[attachments.size()];
        String[] fileTypeArray = new String[attachments.size()];
        for (int i = 0; i < attachments.size(); i++) {
            attachmentArray[i] = Constants.BASE_URL + attachments.get(i).getOriginal();
            fileTypeArray[i] = attachments.get(i).getFiletype();
        }
        Intent intent = new Intent(getActivity(), UniversalViewAttachmentsActivity.class);
        intent.putExtra("attachments", attachmentArray);
        intent.putExtra("filetypes", fileTypeArray);
        startActivity(intent);
    }
}
