/*
 * Runs the first registration step, where the user searches NPI records as an individual provider
 * or as an organization. The radio buttons switch the visible search fields and record the choice
 * in RegistrationDataholder. fetchState fills the state spinner, and searchUsers checks the input
 * and then starts a paged search. Both requests answer through onVolleyResultListener, which
 * branches on the request id: the first search page opens a dialog with an expandable list, and
 * later pages are appended to that list's adapter. The response handler, the search methods and
 * the dialog scroll listeners share isLoading, reachedMaxLimit, firstTimeLoad and currentPage, so
 * searchUsers resets them before each new search.
 */
package com.elnora.blissapp.modules.registration.caregiver.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.LoadingView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.careNetwork.models.NpiOrganizationData;
import com.elnora.blissapp.modules.careNetwork.models.NpiUserData;
import com.elnora.blissapp.modules.registration.caregiver.ProviderRegistrationActivity;
import com.elnora.blissapp.modules.registration.caregiver.adapters.NpiOrganizationExpandableRegistrationAdapter;
import com.elnora.blissapp.modules.registration.caregiver.adapters.NpiUsersExpandableRegistrationAdapter;
import com.elnora.blissapp.modules.registration.caregiver.dataholder.RegistrationDataholder;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * First registration step. The user chooses an individual provider or an organization, optionally
 * picks a state, and searches NPI records. Results appear in a paged dialog. Volley responses
 * arrive here with request id REQ_GET_STATES_LIST for the state list and REQ_GET_NPI_USERS_LIST
 * for a search page.
 */
public class ProviderRegFirststepFragment extends Fragment implements VolleyRequestCallBack {

    @BindView(R.id.prov_ac_first_name)
    EditText prov_ac_first_name;
    @BindView(R.id.prov_ac_last_name)
    EditText prov_ac_last_name;
    @BindView(R.id.business_name)
    EditText business_name;
    @BindView(R.id.business_lay)
    LinearLayout business_lay;
    @BindView(R.id.fistname_lay)
    LinearLayout fistname_lay;
    @BindView(R.id.lastname_lay)
    LinearLayout lastname_lay;
    @BindView(R.id.reg_organization)
    RadioButton reg_organization;
    @BindView(R.id.reg_provider)
    RadioButton reg_provider;
    @BindView(R.id.lay_organization)
    LinearLayout lay_organization;

    /**
     * Adapter of the open provider-results dialog; while it is null, the next successful page
     * opens a new dialog instead of being appended.
     */
    private NpiUsersExpandableRegistrationAdapter listAdapter;
    /**
     * Organization counterpart of listAdapter, set by showDialog1 and cleared by searchUsers.
     */
    private NpiOrganizationExpandableRegistrationAdapter listAdapter1;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private Unbinder unbinder;
    private LoadingView loadingView;
    @BindView(R.id.stateSpinner)
    Spinner stateSpinner;
    /**
     * Parallel arrays built from the state response: index 0 holds the placeholder and index i+1
     * holds the i-th state returned, so they line up with spinner positions.
     */
    private String[] stateName;
    private String[] stateId;
    private String[] stateCode;
    /**
     * True while a search request is in flight, so the scroll listeners do not send a second page
     * request; both Volley callbacks clear it.
     */
    boolean isLoading = false;
    /**
     * Set when a page reports zero results, which stops scroll-triggered paging until searchUsers
     * resets it.
     */
    boolean reachedMaxLimit = false;
    /**
     * True until the first search response of a search arrives; the scroll listeners ignore scroll
     * events while it is true.
     */
    boolean firstTimeLoad = true;
    /**
     * Number of pages received for the current search; the next request skips currentPage * 10
     * records, so after two pages skip is 20.
     */
    int currentPage = 0;
    private OnFragmentInteractionListener mListener;
    /**
     * Progress indicator shown by searchNpiUsers and hidden at the start of both Volley callbacks.
     */
    private KProgressHUD mHud;
    public ProviderRegFirststepFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings in the argument bundle, so they survive re-creation of the fragment;
     * onCreate reads them back.
     */
    public static ProviderRegFirststepFragment newInstance(String param1, String param2) {
        ProviderRegFirststepFragment fragment = new ProviderRegFirststepFragment();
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

    /**
     * Inflates the layout, asks the host to show its next and previous controls, binds the views,
     * wires the mode buttons and the state spinner, starts the state fetch, and hides the
     * organization option outside the US. The host must be a ProviderRegistrationActivity, or the
     * casts throw ClassCastException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_provider_reg_firststep, container, false);

        ((ProviderRegistrationActivity)getActivity()).shownext();
        ((ProviderRegistrationActivity)getActivity()).showprevious();

        // Binding must run before any listener touches the bound fields.
        unbinder = ButterKnife.bind(this, view);

        reg_provider = (RadioButton) view.findViewById(R.id.reg_provider);
        reg_organization = (RadioButton) view.findViewById(R.id.reg_organization);
        try {
            // Records provider mode as the starting choice before any radio button fires; any
            // exception is swallowed.
            RegistrationDataholder.getInstance().setFindprovider("provider");
        }catch (Exception e){}
        // Only a checked button acts, because unchecking the other radio button also fires its
        // listener with isChecked false. Provider mode shows the two name rows and hides the
        // business row.
        reg_provider.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Respond to radio button selection
                if (isChecked){
                    try {
                        RegistrationDataholder.getInstance().setFindprovider("provider");
                        fistname_lay.setVisibility(View.VISIBLE);
                        lastname_lay.setVisibility(View.VISIBLE);
                        business_lay.setVisibility(View.GONE);
                    }catch (Exception e){
                    }
                }
            }
        });

        // Mirrors the provider listener: it records "organization", hides the name rows and shows
        // the business-name row.
        reg_organization.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Respond to radio button selection
                if(isChecked){
                    try {
                        RegistrationDataholder.getInstance().setFindprovider("organization");
                        fistname_lay.setVisibility(View.GONE);
                        lastname_lay.setVisibility(View.GONE);
                        business_lay.setVisibility(View.VISIBLE);
                    }catch (Exception e){
                    }
                }
            }
        });

        // The request is asynchronous; the spinner gets its adapter later, in
        // onVolleyResultListener.
        fetchState();
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    // Stores the label text rather than the position, so the state-list handler
                    // can restore the choice by matching the label against the new adapter.
                    RegistrationDataholder.getInstance().setStatespinnersearch(stateSpinner.getSelectedItem().toString());
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // For any country code other than "us" (case-insensitive), the organization choice is
        // hidden and the activity footer is switched off through setUpFooter(false).
        String countryCode = new CountryPrefrences(getActivity()).getCountryCode();
        if (!countryCode.equalsIgnoreCase("us")){
            lay_organization.setVisibility(View.GONE);
            ((ProviderRegistrationActivity)getActivity()).setUpFooter(false);
        }
        return  view;
    }

    /**
     * Requests the state list only when online; offline it does nothing, and the spinner keeps no
     * adapter. The response comes back under REQ_GET_STATES_LIST.
     */
    public void fetchState() {
        if (Utils.isOnline(getActivity())) {
            String url = "https://careportal.example/pub/php/getstate1.php?regthru=android&country=230";
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, url, MyServiceRequests.REQ_GET_STATES_LIST);
        }

    }

    @Override
    public void onVolleyResultListener(Object response, int requestId) {
        // The progress indicator is hidden first, for every response of either type.
        AppUtilities.hideProgressDialog(mHud);
        if (requestId == MyServiceRequests.REQ_GET_STATES_LIST) {
            try {
                JSONObject respObj = new JSONObject(response.toString());
                String status = respObj.getString("status");
                // A status of 1 means success. Any other number sends the server's response text
                // to onVolleyErrorListener. A non-numeric status throws NumberFormatException,
                // which the catch below prints.
                if (status != null && Integer.parseInt(status) == 1) {
                    JSONArray jsonArray = respObj.getJSONArray("response");
                    int length = jsonArray.length();
                    // The arrays are one entry longer than the result, so 50 states give 51
                    // entries.
                    stateName = new String[length + 1];
                    stateId = new String[length + 1];
                    stateCode = new String[length + 1];
                    // The placeholder's id and code are "-1". The search methods treat any spinner
                    // position at or below 0 as no state.
                    stateName[0] = "Select";
                    stateId[0] = "-1";
                    stateCode[0] = "-1";
                    //+ 1 because 0 index is assigned with select, the api doesn't return it so it is added here.
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        String name = jsonObject.getString("name");
                        String code = jsonObject.getString("code");
                        stateName[i+1] = name;
                        stateId[i+1] = id;
                        stateCode[i+1] = code;
                    }

                    ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, stateName);
                    arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    stateSpinner.setAdapter(arrayAdapter);

                    // Restores a state chosen earlier in this registration; getPosition returns -1
                    // when the stored label is not in the new list.
                    String statespinnersearch = RegistrationDataholder.getInstance().getStatespinnersearch();

                    if (statespinnersearch != null) {
                        int getspinnerposition = arrayAdapter.getPosition(statespinnersearch);
                        stateSpinner.setSelection(getspinnerposition);
                    }

                } else {
                    onVolleyErrorListener(respObj.getString("response"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestId == MyServiceRequests.REQ_GET_NPI_USERS_LIST) {
            try {
                // Both flags are cleared before parsing, so even a response that fails to parse
                // lets scroll paging run again.
                firstTimeLoad = false;
                isLoading = false;
                JSONObject respObj = new JSONObject(response.toString());
                // For this request the success flag is read from the "response" key. The records
                // sit under result.results, with their count in result.result_count.
                String status = respObj.getString("response");
                if (status != null && Integer.parseInt(status) == 1) {
                    JSONObject resultObj = respObj.getJSONObject("result");
                    // A count of 0 ends paging: reachedMaxLimit stops the scroll listeners and a
                    // no-results toast appears, on the first page as well as on later ones.
                    if(Integer.parseInt(resultObj.getString("result_count"))==0){
                        reachedMaxLimit = true;
                        Utils.showCustomToast(getString(R.string.no_results_found), getActivity());
                    }else {
                        JSONArray jsonArray = resultObj.getJSONArray("results");
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            try {
                                jsonArray.getJSONObject(i);
                                RegistrationDataholder.getInstance().setResultArray(respObj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Gson gson = new Gson();
                        // The radio state at the time of the response decides whether the page is
                        // parsed as NpiUserData or NpiOrganizationData.
                        if (reg_provider.isChecked()){
                            java.lang.reflect.Type type = new TypeToken<ArrayList<NpiUserData>>(){}.getType();
                            ArrayList<NpiUserData> chatlist =gson.fromJson(jsonArray.toString(), type);
                            // currentPage counts pages received; after the first page it is 1, so
                            // the next scroll request skips 10 records.
                            currentPage++;
                            // A non-null adapter means this search's dialog is already showing, so
                            // the page is appended; otherwise this is the first page and a new
                            // dialog opens.
                            if (listAdapter != null) {
                                listAdapter.addMoreItems(chatlist);
                            }else{
                                showDialog(getActivity(),"",chatlist);
                            }
                        }else{
                            java.lang.reflect.Type type = new TypeToken<ArrayList<NpiOrganizationData>>(){}.getType();
                            ArrayList<NpiOrganizationData> chatlist =gson.fromJson(jsonArray.toString(), type);
                            currentPage++;
                            if (listAdapter1 != null) {
                                listAdapter1.addMoreItems(chatlist);
                            }else{
                                showDialog1(getActivity(),"",chatlist);
                            }
                        }

                    }
                } else {
                    // A status other than 1 and any exception end in the same no-results toast.
                    Utils.showCustomToast(getString(R.string.no_results_found), getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showCustomToast(getString(R.string.no_results_found), getActivity());
            }
        }
    }

        @Override
        public void onVolleyErrorListener(Object error) {
            AppUtilities.hideProgressDialog(mHud);
            isLoading = false;
        }
        /**
         * Most recently shown results dialog; showDialog and showDialog1 overwrite it, and
         * hidedialog dismisses it.
         */
        Dialog dialog;
        /**
         * Builds a provider-results dialog that cannot be cancelled, so it closes only through its
         * close view or hidedialog. A LoadingView footer sits under the list, and the adapter
         * receives this fragment. msg is not used.
         */
        public void showDialog(Activity activity, String msg, final ArrayList<NpiUserData> chatlist){
             dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.npi_users_list_item);

            TextView closeDialog=(TextView)dialog.findViewById(R.id.closeDialog);
            closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            TextView mTvNoDetailFound = (TextView)dialog.findViewById(R.id.dataAvailableTVID);

            SwipeMenuExpandableListView mElvUsers = (SwipeMenuExpandableListView) dialog.findViewById(R.id.careNetworkELID);
            loadingView = new LoadingView(getContext());
            mElvUsers.addFooterView(loadingView);
            listAdapter = new NpiUsersExpandableRegistrationAdapter(getActivity(), chatlist,ProviderRegFirststepFragment.this);
            mElvUsers.setAdapter(listAdapter);
             if(chatlist.size()==0) {
                 mTvNoDetailFound.setVisibility(View.VISIBLE);
             }

            mElvUsers.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    // Requests the next page only when the last row is visible, no request is in
                    // flight, the end has not been reached and the first page has arrived. The
                    // query takes the provider fields as they read at this moment, with skip
                    // currentPage * 10.
                    if (!isLoading && !reachedMaxLimit && firstVisibleItem + visibleItemCount == totalItemCount && !firstTimeLoad) {
                        isLoading = true;
                        System.out.println("on scroll");
                        searchNpiUsers("", "NPI-1", "", prov_ac_first_name.getText().toString(), prov_ac_last_name.getText().toString(), "", "", "", stateSpinner.getSelectedItemPosition() <= 0 ? "":stateName[stateSpinner.getSelectedItemPosition()], "", "", currentPage * 10);
                    }
                }
            });
            dialog.show();
        }
    /**
     * Organization counterpart of showDialog: it uses listAdapter1 and pages with the business
     * name and "NPI-2".
     */
    public void showDialog1(Activity activity, String msg, final ArrayList<NpiOrganizationData> chatlist){
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.npi_users_list_item);

        TextView closeDialog=(TextView)dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView mTvNoDetailFound = (TextView)dialog.findViewById(R.id.dataAvailableTVID);

        SwipeMenuExpandableListView mElvUsers = (SwipeMenuExpandableListView) dialog.findViewById(R.id.careNetworkELID);
        loadingView = new LoadingView(getContext());
        mElvUsers.addFooterView(loadingView);
        listAdapter1 = new NpiOrganizationExpandableRegistrationAdapter(getActivity(), chatlist,ProviderRegFirststepFragment.this);
        mElvUsers.setAdapter(listAdapter1);
        if(chatlist.size()==0) {
            mTvNoDetailFound.setVisibility(View.VISIBLE);
        }

        mElvUsers.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (!isLoading && !reachedMaxLimit && firstVisibleItem + visibleItemCount == totalItemCount && !firstTimeLoad) {
                    isLoading = true;
                    System.out.println("on scroll");
                    searchNpiUsers("", "NPI-2", "", "", "", business_name.getText().toString(), "", "", stateSpinner.getSelectedItemPosition() <= 0 ? "":stateName[stateSpinner.getSelectedItemPosition()], "", "", currentPage * 10);
                }
            }
        });
        dialog.show();
    }
    /**
     * Requires that a results dialog has been shown, since dialog is null until then.
     */
    public void hidedialog(){
        dialog.dismiss();
    }

    /**
     * Starts a fresh search: it resets the paging state and drops both adapters, so the first
     * response opens a new dialog. A non-empty name shorter than two characters is rejected with a
     * toast and no request is sent, so "A" fails while "" and "Al" pass.
     */
    public void searchUsers(){
        currentPage = 0;
        listAdapter = null;
        firstTimeLoad = true;
        reachedMaxLimit = false;
        listAdapter1 = null;
        if (reg_provider.isChecked()){
            if((prov_ac_first_name.getText().toString().length()>0)&&(prov_ac_first_name.getText().toString().length()<2)){
                Utils.showCustomToast(getString(R.string.name_should_2_char),getActivity());
                return;
            }
            if((prov_ac_last_name.getText().toString().length()>0)&&(prov_ac_last_name.getText().toString().length()<2)){
                Utils.showCustomToast(getString(R.string.name_should_2_char), getActivity());
                return;
            }
        }
        // The organization name follows the same two-character rule, checked only in organization
        // mode.
        if (reg_organization.isChecked()&&(business_name.getText().toString().length()>0)&&(business_name.getText().toString().length()<2)) {
            Utils.showCustomToast(getString(R.string.org_shoul_2_char),getActivity());
            return;
        }
        if (reg_provider.isChecked()){
            // A spinner position of 0 (the placeholder) or -1 (nothing selected) sends an empty
            // state; any other position sends the state's name from stateName. skip is 0 here
            // because currentPage was just reset.
            searchNpiUsers("", "NPI-1", "", prov_ac_first_name.getText().toString(), prov_ac_last_name.getText().toString(), "", "", "", stateSpinner.getSelectedItemPosition() <= 0 ? "":stateName[stateSpinner.getSelectedItemPosition()], "", "", currentPage * 10);
        }else{
            searchNpiUsers("", "NPI-2", "", "", "", business_name.getText().toString(), "", "", stateSpinner.getSelectedItemPosition() <= 0 ? "":stateName[stateSpinner.getSelectedItemPosition()], "", "", currentPage * 10);
        }
    }
    /**
     * Builds the GET query from the given fields and sends it. Offline it only clears isLoading,
     * so no dialog or toast appears. isLoading is set before sending, so scrolling cannot queue a
     * duplicate request.
     */
    public void searchNpiUsers(String number, String enumeration_type, String taxonomy_description,
                               String first_name, String last_name, String organization_name,
                               String address_purpose, String city, String state,
                               String postal_code, String country_code, int skip){
        if (Utils.isOnline(getActivity())) {
            isLoading = true;
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.searching));
            // Each value is URL-encoded. A non-empty first name or organization name gets "*"
            // appended before encoding, so "Ann" is sent as "Ann*", while last_name is sent as
            // typed. The page size is fixed at 10, matching the skip arithmetic.
            String url = "https://careportal.example/pub/php/updatepayercsv.php?api=npidata"
                    + "&number="+Uri.encode(number)
                    + "&enumeration_type="+Uri.encode(enumeration_type)
                    + "&taxonomy_description="+Uri.encode(taxonomy_description)
                    + "&first_name="+((first_name.length() > 0)? Uri.encode(first_name + "*") : "")
                    + "&last_name="+Uri.encode(last_name)
                    + "&organization_name="+((organization_name.length() > 0)? Uri.encode(organization_name + "*") : "")
                    + "&address_purpose="+Uri.encode(address_purpose)
                    + "&city="+Uri.encode(city)
                    + "&state="+Uri.encode(state)
                    + "&postal_code="+Uri.encode(postal_code)
                    + "&country_code="+Uri.encode(country_code)
                    + "&limit=10"
                    + "&skip="+skip
                    + "&regthru=android";
            // Request id REQ_GET_NPI_USERS_LIST routes the response to the search branch of onVolleyResultListener.
            MyServiceRequests.makingStringRequest(getActivity(),null, this,Request.Method.GET , url,MyServiceRequests.REQ_GET_NPI_USERS_LIST);
        } else {
            isLoading = false;
        }
    }

    /**
     * Single-method callback through which a host can receive a Uri.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
