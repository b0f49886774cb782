/*
 * Drives a tabbed list of care-network users from two GET endpoints whose responses both come back
 * through onVolleyResultListener, told apart by a request flag. The counts handler fills the four
 * badges, sets firstTimeShown and calls fetchData, which bumps currentPage and requests that page
 * for currentType. The scroll listener, the data handler and the error handler share isLoading,
 * currentPage, totalPages, reachedMaxLimit and firstTimeLoad to decide whether another page may be
 * requested. switchTabs resets that state and the adapter, so paging for a newly chosen tab starts
 * again from page 1. The floating buttons open AddCareNetworkActivity with a type and a title.
 */
package com.elnora.blissapp.modules.careNetwork.fragements;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.elnora.blissapp.customControls.LoadingView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.careNetwork.AddCareNetworkActivity;
import com.elnora.blissapp.modules.careNetwork.adapters.CareNetworkExpandableAdapter;
import com.elnora.blissapp.modules.careNetwork.models.CareNetworkData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows care-network users in four tabs, each with a count badge and a paged expandable list. On
 * each resume the counts load first (flag REQ_GET_CARE_NETWORK_COUNTS). Only their successful response requests page 1 of
 * the current tab (flag REQ_GET_CARE_NETWORK_DATA), and later pages load on scroll.
 */
public class CareNetworkFragment extends Fragment implements VolleyRequestCallBack {
    /**
     * Keys under which newInstance stores its two arguments and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    @BindView(R.id.providerLayout)
    LinearLayout providerLayout;
    @BindView(R.id.careAgencyLayout)
    LinearLayout careAgencyLayout;
    @BindView(R.id.officeRolesLibraryLayout)
    LinearLayout officeRolesLibraryLayout;
    @BindView(R.id.careRecipientLayout)
    LinearLayout careRecipientLayout;
    @BindView(R.id.scrollLayout)
    HorizontalScrollView scrollLayout;
    @BindView(R.id.providerText)
    TextView providerText;
    @BindView(R.id.careAgencyText)
    TextView careAgencyText;
    @BindView(R.id.officeRolesText)
    TextView officeRolesText;
    @BindView(R.id.careRecipientText)
    TextView careRecipientText;
    @BindView(R.id.providerTabCount)
    TextView providerTabCount;
    @BindView(R.id.careAgencyTabCount)
    TextView careAgencyTabCount;
    @BindView(R.id.officeRolesTabCount)
    TextView officeRolesTabCount;
    @BindView(R.id.careRecipientTabCount)
    TextView careRecipientTabCount;
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
    @BindView(R.id.careNetworkELID)
    SwipeMenuExpandableListView careNetworkELID;
    private Unbinder unbinder;
    /**
     * Number of the last page requested, where 0 means none yet; fetchData increments it before
     * building the URL, so the first request asks for page 1.
     */
    int currentPage = 0;
    /**
     * Category value sent to the server; each show handler sets it before calling switchTabs.
     */
    String currentType = "";
    LoadingView loadingView;
    /**
     * Backing list handed to the adapter; switchTabs replaces it with a new empty list on every
     * tab change.
     */
    private ArrayList<CareNetworkData> srrayList1;
    private CareNetworkExpandableAdapter listAdapter;
    private KProgressHUD mHud;
    /**
     * Becomes true only when a counts response succeeds; while it is false, switchTabs resets the
     * tab without requesting data and leaves page 1 to the counts handler.
     */
    private boolean firstTimeShown = false;
    private OnFragmentInteractionListener mListener;
    /**
     * Set once no further page should be loaded, either because currentPage equals totalPages or
     * because the server reports zero pages; it blocks scroll loads until switchTabs clears it.
     */
    boolean reachedMaxLimit = false;
    /**
     * True while a page request is outstanding; it keeps the scroll listener from firing a second
     * request and tells the error handler to roll currentPage back.
     */
    boolean isLoading = false;
    /**
     * True until a data response for the current tab arrives, so scrolling cannot request page 2
     * before page 1 has come back.
     */
    boolean firstTimeLoad = true;
    /**
     * Page count from the last data response; -1 means unknown, which never equals currentPage and
     * so never stops paging by itself.
     */
    int totalPages = -1;


    public CareNetworkFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CareNetworkFragment.
     */
    public static CareNetworkFragment newInstance(String param1, String param2) {
        CareNetworkFragment fragment = new CareNetworkFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_care_network, container, false);
        // Butter Knife fills the bound fields and tab click handlers from this view; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Each of the four buttons opens the add screen, and they differ only in the type key and
        // title they pass.
        FloatingActionButton actionA = (FloatingActionButton) view.findViewById(R.id.action_add_staff);
        actionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callActivity("staff", "Add Office Staff");
            }
        });

        FloatingActionButton actionB = (FloatingActionButton) view.findViewById(R.id.action_add_providers);
        actionB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callActivity("provider", "Add Care Providers");
            }
        });

        FloatingActionButton actionC = (FloatingActionButton) view.findViewById(R.id.action_add_organisation);
        actionC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callActivity("organization", "Add Care Agency");
            }
        });

        FloatingActionButton actionD = (FloatingActionButton) view.findViewById(R.id.action_add_patient);
        actionD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callActivity("patient", "Add Patients/ Care Recipients");
            }
        });

        loadingView = new LoadingView(getContext());
        careNetworkELID.addFooterView(loadingView);

        careNetworkELID.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads the next page only when the last row is on screen, nothing is pending,
                // page 1 has arrived and pages remain. Example: with totalpage 3, once page 3
                // arrives currentPage is 3, so the next scroll event takes the else branch and
                // sets reachedMaxLimit.
                if (!isLoading && !reachedMaxLimit && firstVisibleItem + visibleItemCount == totalItemCount
                        && currentPage != totalPages && !firstTimeLoad) {
                    // Set here as well as in fetchData so a burst of scroll events cannot queue a
                    // second request.
                    isLoading = true;
                    System.out.println("on scroll");
                    fetchData(getString(R.string.loading_result), currentType);
                } else if (currentPage == totalPages) {
                    reachedMaxLimit = true;
                }
            }
        });

        return view;
    }

    private void callActivity(String type, String title) {
        // Clears the flag so tab switches made before the next successful counts response only
        // reset the list.
        firstTimeShown = false;
        Intent addCareNetworkActivity = new Intent(getActivity(), AddCareNetworkActivity.class);
        addCareNetworkActivity.putExtra("type", type);
        addCareNetworkActivity.putExtra("title", title);
        startActivity(addCareNetworkActivity);
    }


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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Listener for passing interactions in this fragment on to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onVolleyResultListener(Object result, int flag) {
        // The progress dialog is hidden for either flag, before the response is parsed.
        AppUtilities.hideProgressDialog(mHud);
        // REQ_GET_CARE_NETWORK_COUNTS answers fetchCounts and REQ_GET_CARE_NETWORK_DATA answers fetchData. These must match the flags passed to
        // makingStringRequest.
        if (flag == MyServiceRequests.REQ_GET_CARE_NETWORK_COUNTS) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {

                    // Each badge shows the green and red totals added together, e.g. 4 green and 2
                    // red give "6". A missing key makes getInt throw, which the catch swallows
                    // after any badges already set, and page 1 is then not requested.
                    int providerTabCountInt = jsonObject.getInt("totalcaregiversgreen") + jsonObject.getInt("totalcaregiversred");
                    providerTabCount.setText("" + providerTabCountInt);

                    int careAgencyTabCountInt = jsonObject.getInt("totalagenciesgreen") + jsonObject.getInt("totalagenciesred");
                    careAgencyTabCount.setText("" + careAgencyTabCountInt);

                    int officeRolesTabCountInt = jsonObject.getInt("totaladmingreen") + jsonObject.getInt("totaladminred");
                    officeRolesTabCount.setText("" + officeRolesTabCountInt);

                    int careRecipientTabCountInt = jsonObject.getInt("totalpatientgreen") + jsonObject.getInt("totalpatientred");
                    careRecipientTabCount.setText("" + careRecipientTabCountInt);
                    // Page 1 is requested from here, so if the counts call fails or returns
                    // another status, firstTimeShown stays false and tab switches do not fetch
                    // either.
                    firstTimeShown = true;
                    fetchData(getString(R.string.loading_result), currentType);
                } else {
                    Utils.showCustomToast(getString(R.string.unabletofeth), getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == MyServiceRequests.REQ_GET_CARE_NETWORK_DATA) {
            try {
                // The loading flags are cleared before parsing, so a malformed response still
                // unblocks the scroll listener.
                firstTimeLoad = false;
                isLoading = false;
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                // totalpage is read before status is checked, so it updates paging even when
                // status is not 1, and a value of 0 ends paging at once.
                totalPages = jsonObject.getInt("totalpage");
                if(totalPages==0){
                    reachedMaxLimit = true;
                }
                if (status == 1) {
                    // On success Gson maps the response array into CareNetworkData items, and
                    // addMoreItems appends them to the adapter created in switchTabs after the
                    // rows already shown.
                    dataAvailableTVID.setVisibility(View.GONE);
                    JSONArray newData = jsonObject.getJSONArray("response");
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<CareNetworkData>>() {
                    }.getType();
                    ArrayList<CareNetworkData> careNetworkData = gson.fromJson(newData.toString(), type);
                    listAdapter.addMoreItems(careNetworkData);
                } else {
                    // Any status other than 1 shows the empty-data label and appends nothing.
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onVolleyErrorListener(Object result) {
        AppUtilities.hideProgressDialog(mHud);
        // Only an outstanding page request sets isLoading, and rolling currentPage back makes a
        // later fetch ask for the same page again; for page 1, firstTimeLoad is still true, so the
        // scroll listener does not retry it. A failed counts call leaves paging untouched because
        // switchTabs cleared isLoading during onResume.
        if (isLoading) {
            isLoading = false;
            currentPage = currentPage - 1;
        }
    }


    @OnClick(R.id.providerLayout)
    public void showProviders() {
        // Each show handler sets the category first, because switchTabs may fetch at once using
        // currentType.
        currentType = "PhysicianCaregivers";
        switchTabs(0);
    }

    @OnClick(R.id.careAgencyLayout)
    public void showCareAgencies() {
        currentType = "agencyblock";
        switchTabs(1);
    }

    @OnClick(R.id.officeRolesLibraryLayout)
    public void showOfficeRoles() {
        currentType = "Admin";
        switchTabs(2);
    }

    @OnClick(R.id.careRecipientLayout)
    public void showCareRecipients() {
        currentType = "patientblock";
        switchTabs(3);
    }


    /**
     * Drops any pending page request, resets paging and swaps in a new empty adapter, then restyles
     * the tabs. Positions 0 to 3 match the four show handlers, and any other value leaves the styles
     * unchanged.
     */
    public void switchTabs(int position) {
        // A page still pending for the previous tab must not reach the new tab's list, and its
        // dialog would otherwise stay shown.
        MyServiceRequests.getRequestQueue(getActivity()).cancelAll(request -> request.getUrl().contains("CareNetworkUsers.php"));
        // The URL filter matches only requests built by fetchData, so a counts request still
        // pending is left to finish and go on to request page 1.
        AppUtilities.hideProgressDialog(mHud);
        // Back to no page requested, an unknown page count and firstTimeLoad set, so the scroll
        // listener stays idle until page 1 of the new tab arrives.
        currentPage = 0;
        isLoading = false;
        reachedMaxLimit = false;
        firstTimeLoad = true;
        totalPages = -1;
        listAdapter = null;
        srrayList1 = new ArrayList<>();
        // A fresh adapter over an empty list discards the previous tab's rows, and the data
        // handler appends to this one.
        listAdapter = new CareNetworkExpandableAdapter(getActivity(), srrayList1);
        careNetworkELID.setAdapter(listAdapter);


        switch (position) {
            case 0:
                activateProviders();
                deactivateCareAgencies();
                deactivateOfficeRoles();
                deactivateCareRecipient();
                break;
            case 1:
                deactivateProviders();
                activateCareAgencies();
                deactivateOfficeRoles();
                deactivateCareRecipient();
                break;
            case 2:
                deactivateProviders();
                deactivateCareAgencies();
                activateOfficeRoles();
                deactivateCareRecipient();
                break;
            case 3:
                deactivateProviders();
                deactivateCareAgencies();
                deactivateOfficeRoles();
                activateCareRecipient();
                break;
        }

        // Before the first successful counts response this only resets the list, and the counts
        // handler requests page 1 instead.
        if (firstTimeShown) {
            fetchData("Loading results..", currentType);
        }
    }


    /**
     * The active tab gets the active backgrounds and the active label colour, the count text stays
     * white in both states, and the other three tabs follow the same pattern.
     */
    private void activateProviders() {
        providerTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        providerLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        providerTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        providerText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateProviders() {
        providerTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        providerTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        providerLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        providerText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateCareAgencies() {
        careAgencyTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        careAgencyLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        careAgencyTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        careAgencyText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateCareAgencies() {
        careAgencyTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        careAgencyTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        careAgencyLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        careAgencyText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateOfficeRoles() {
        officeRolesTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        officeRolesLibraryLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        officeRolesTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        officeRolesText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateOfficeRoles() {
        officeRolesTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        officeRolesTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        officeRolesLibraryLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        officeRolesText.setTextColor(getActivity().getResources().getColor(R.color.white));

    }

    private void activateCareRecipient() {
        careRecipientTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        careRecipientLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        careRecipientTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        careRecipientText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateCareRecipient() {
        careRecipientTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        careRecipientTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        careRecipientLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        careRecipientText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    public void fetchCounts(String msg) {
        // Offline, nothing happens and no dialog is shown; since page 1 on resume is only
        // requested from the counts response, the list then stays empty.
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), msg);
            // The user ID from shared preferences identifies whose network is counted.
            String url = "https://careapp.example/pub/php/getsetfacilityform.php?api=getusercount&accaffilation=yes&log_person=" + MySharedPreference.getPreferences(getActivity(), "USER_ID");
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, url, MyServiceRequests.REQ_GET_CARE_NETWORK_COUNTS);
        }
    }

    /**
     * Offline, nothing is requested, currentPage stays and no page counts as loading.
     */
    public void fetchData(String msg, String type) {
        if (Utils.isOnline(getActivity())) {
            isLoading = true;
            // Incremented before the request, so currentPage names the page in flight; the error
            // handler undoes it on failure.
            currentPage = currentPage + 1;
            mHud = AppUtilities.showProgressDialog(getActivity(), msg);
            // category comes from the type argument and page from currentPage, e.g. the third page
            // of the agency tab sends category=agencyblock&page=3.
            String url = "https://careapp.example/pub/datatableapi/CareNetworkUsers.php?searchapi=yes&app=1&loggedinID=" + MySharedPreference.getPreferences(getActivity(), "USER_ID") + "&category="+type+"&page=" + currentPage;
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, url, MyServiceRequests.REQ_GET_CARE_NETWORK_DATA);
        } else {
            isLoading = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so showProviders only resets the tab to providers without fetching,
        // leaving page 1 to the counts response; every resume therefore returns to the provider
        // tab.
        firstTimeShown = false;
        showProviders();
        fetchCounts(getString(R.string.fetching_network));
    }
}
