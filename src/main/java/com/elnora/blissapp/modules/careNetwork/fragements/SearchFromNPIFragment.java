/*
 * Searches for NPI records through a backend and lets the user add one result to their network,
 * either an individual provider or an organization depending on the first argument. onCreateView
 * fixes the mode and starts the lookups for countries, taxonomy categories, affiliations and
 * positions. Every response made through MyServiceRequests comes back to onVolleyResultListener,
 * which branches on the request code and fills the parallel name, id and code arrays behind each
 * spinner. searchUsers resets the paging fields and calls searchNpiUsers; the first page opens a
 * results dialog, and scrolling to the end of that list requests more pages. shoAddUserView opens
 * a second dialog for one record and posts it through addProviderToNetwork or
 * addOrganizationToNetworkToNetwork. affiliationArray and categoryName2 must be filled before that
 * dialog opens, because its spinners are built from them.
 */
package com.elnora.blissapp.modules.careNetwork.fragements;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.LoadingView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.careNetwork.adapters.NpiOrganizationExpandableAdapter;
import com.elnora.blissapp.modules.careNetwork.adapters.NpiUsersExpandableAdapter;
import com.elnora.blissapp.modules.careNetwork.models.NpiOrganizationData;
import com.elnora.blissapp.modules.careNetwork.models.NpiUserData;
import com.elnora.blissapp.modules.patientPopulation.models.AffiliationData;
import com.elnora.blissapp.modules.registration.carerecipient.api.events.OnLiveUsernameCheckEvents;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.LiveUsername;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SearchFromNPIFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SearchFromNPIFragment extends Fragment implements OnLiveUsernameCheckEvents, VolleyRequestCallBack, DatePickerDialog.OnDateSetListener {
    /**
     * Bundle keys for the two string arguments. The first chooses provider or organization mode.
     * The second is either "network" or another value that the add methods send as addpatientid.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Footer view for the open results list. Each showDialog or showDialog1 call creates a new one
     * and overwrites this reference.
     */
    private LoadingView loadingView;

    /**
     * onCreateView calls equalsIgnoreCase on this with no null check, so the fragment has to be
     * created through newInstance with a non-null first argument.
     */
    private String mParam1;
    /**
     * Null, empty or "network" selects the affiliation path. Any other value is treated as a
     * patient id when a user is added.
     */
    private String mParam2;

    /**
     * In organization mode the same field holds the business name, and the search sends it as
     * organization_name instead of first_name.
     */
    @BindView(R.id.prov_ac_first_name)
    EditText prov_ac_first_name;

    /**
     * Hidden in organization mode, so only the provider search and the provider add form read it.
     */
    @BindView(R.id.prov_ac_last_name)
    EditText prov_ac_last_name;

    @BindView(R.id.lastNameUnderline)
    LinearLayout lastNameUnderline;
    /**
     * Sent unchanged as the number query parameter, URI-encoded, for both search modes.
     */
    @BindView(R.id.prov_ac_npi)
    EditText prov_ac_npi;

    @BindView(R.id.prov_ac_city)
    EditText prov_ac_city;

    @BindView(R.id.prov_ac_zip)
    EditText prov_ac_zip;

    /**
     * In provider mode this is backed by countryName from REQ_GET_COUNTRY_LIST. In organization
     * mode it has a single "Any" entry from initDefaultSpinners.
     */
    @BindView(R.id.countrySpinner)
    Spinner countrySpinner;
    /**
     * Parallel arrays indexed by countrySpinner position, with no placeholder row. countryId feeds
     * fetchState and countryCode is sent as country_code. In organization mode only countryName is
     * set.
     */
    private String countryName[];
    private String countryId[];
    private String countryCode[];

    /**
     * Filled by the REQ_AFFILIATIONS response and indexed by the affiliation spinner position.
     */
    private AffiliationData[] data;
    /**
     * One "code, name" label per entry of data, in the same order, so an affiliation spinner
     * position indexes straight back into data.
     */
    private ArrayList<String> affiliationArray;

    /**
     * Backed by stateName. Position 0 is always a non-state row ("Select" or "Any"), which the
     * search turns into an empty state parameter.
     */
    @BindView(R.id.stateSpinner)
    Spinner stateSpinner;
    /**
     * After REQ_GET_STATES_LIST, index 0 holds "Select" with id and code "-1" and real states
     * start at index 1. The search sends the state name, not its id or code.
     */
    private String stateName[];
    private String stateId[];
    private String stateCode[];

    /**
     * Position 0 is the "Select" row. Choosing any later row requests that category's
     * subcategories.
     */
    @BindView(R.id.categorySpinner)
    Spinner categorySpinner;
    /**
     * categoryName[0] is "Select" and categoryId[0] is "-1". The classification text, not its id,
     * is what getCategory and fetchSubCategory send.
     */
    private String categoryName[];
    private String categoryId[];

    /**
     * Filled from REQ_GET_PRO_ORG_SUB_CAT_LIST. When a row past 0 is chosen, getCategory sends it
     * in place of the category.
     */
    @BindView(R.id.subCatSpinner)
    Spinner subCategorySpinner;
    /**
     * Same layout as the category arrays: index 0 is "Select" with id "-1", and specializations
     * start at index 1.
     */
    private String subCategoryName[];
    private String subCategoryId[];

    /**
     * Positions from makeDropDownRequest, with no placeholder row. They back positionSpinner in
     * the add dialog, and categoryId2 at the selected position is sent as usersubtype.
     */
    private String categoryName2[];
    private String categoryId2[];

    /**
     * Only the most recent HUD is held. Every result and error callback hides whatever this points
     * to at that moment.
     */
    private KProgressHUD mHud;
    /**
     * Only onButtonPressed reads this. It is cleared in onDetach so the fragment does not keep the
     * host after detaching.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Created in onCreateView. It supplies the phone digit limit for the add dialog's phone
     * fields.
     */
    CountryPrefrences prefrences;
    private Unbinder unbinder;
    /**
     * Set once in onCreateView from mParam1. It decides the taxonomy type ("i" or "o"), NPI-1 or
     * NPI-2, usertype 2 or 3, and which results dialog opens.
     */
    boolean isProviderSearch = false;
    String enumerationType = "";
    /**
     * listAdapter holds provider results and listAdapter1 holds organization results. null means
     * the next REQ_GET_NPI_USERS_LIST response opens a new dialog instead of appending to a list.
     */
    private NpiUsersExpandableAdapter listAdapter;
    private NpiOrganizationExpandableAdapter listAdapter1;
    /**
     * Paging state for the results dialog, reset by searchUsers and updated by the REQ_GET_NPI_USERS_LIST response.
     */
    boolean reachedMaxLimit = false;
    /**
     * True while a page request is in flight. The scroll listeners check it so repeated onScroll
     * calls do not request the same page twice.
     */
    boolean isLoading = false;
    /**
     * Stays true until the first list response arrives, so the scroll listeners cannot request a
     * page before the first one has been handled.
     */
    boolean firstTimeLoad = true;
    /**
     * Number of non-empty pages received. It is used as skip = currentPage * 10; for example,
     * after two pages the next request uses skip 20.
     */
    int currentPage = 0;
    /**
     * Taken from the REQ_AFFILIATIONS response and sent unchanged as main_usertype in both add
     * forms.
     */
    private String main_usertype="";
    /**
     * Code of the affiliation chosen in the add dialog. It is sent as affiliation_code unless
     * mParam2 holds a patient id.
     */
    private String selectedCode="";

    /**
     * These point into whichever add dialog was opened last, and are null until shoAddUserView
     * first runs.
     */
    EditText verificationField;
    TextView verificationMessage;
    LinearLayout verificationNeededLayout;

    /**
     * Holds the "verificationthrough" value of the last REQ_AFFILIATION_SETTINGS response.
     */
    private String type = "";


    public SearchFromNPIFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the arguments Bundle rather than fields, so onCreate can read them back
     * whenever the fragment instance is created.
     */
    public static SearchFromNPIFragment newInstance(String param1, String param2) {
        SearchFromNPIFragment fragment = new SearchFromNPIFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null, and the provider check in onCreateView then has
        // nothing to compare.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_from_npisearch, container, false);
        // bind fills every @BindView field from this view, so it has to run before any of the
        // hint, visibility or listener setup below.
        unbinder = ButterKnife.bind(this, view);
        prefrences = new CountryPrefrences(getActivity());

        // The match ignores case, so "Provider" also selects provider mode. Any other value,
        // including an empty string, selects organization mode.
        if (mParam1.equalsIgnoreCase("provider")) {
            isProviderSearch = true;
            enumerationType = "NPI-1"; // provider
        } else {
            enumerationType = "NPI-2";  // organization
        }

        // Organization mode sets its hints, hides the last-name row, loads organization taxonomy
        // ("o"), and fixes country and state to a single "Any" row with no network lookup.
        if (!isProviderSearch) {
            prov_ac_first_name.setHint("Business name");
            prov_ac_last_name.setHint("Doing business as");
            prov_ac_last_name.setVisibility(View.GONE);
            lastNameUnderline.setVisibility(View.GONE);
            fetchCategory("o");
            initDefaultSpinners();
        } else {
            // Provider mode loads countries. The response selects a country, and the country
            // listener then requests that country's states.
            fetchCountries();
            fetchCategory("i");
        }

        // The mode guard matters because countryId is only filled in provider mode. In
        // organization mode the "Any" row would otherwise index an array that was never built.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isProviderSearch)
                    fetchState(countryId[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Position 0 is "Select" and sends nothing. Returning to it leaves the old subcategory
        // list in the spinner, but getCategory ignores that list while the category is at 0.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0)
                    fetchSubCategory(categoryName[position], (isProviderSearch ? "i" : "o"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Affiliations and positions are requested up front because shoAddUserView builds its
        // affiliation and position spinners from these responses.
        makeAffiliationDropDown();
        makeDropDownRequest();
        return view;
    }

    /**
     * Sends the logged-in user's id from shared preferences. The reply is handled under
     * REQ_AFFILIATIONS and fills main_usertype, data and affiliationArray.
     */
    private void makeAffiliationDropDown() {
        String url = "https://care-portal.example/pub/php/getsetfacilityform.php?api=getaffilations&logid=" + MySharedPreference.getPreferences(getActivity(), "USER_ID");
        MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, url, MyServiceRequests.REQ_AFFILIATIONS);
    }


    /**
     * Runs only in organization mode. Each spinner gets one "Any" row, so a search sends an empty
     * state, because position 0 maps to "", and an empty country code.
     */
    private void initDefaultSpinners() {
        // country
        countryName = new String[1];
        countryName[0] = "Any";
        ArrayAdapter<String> spnAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, countryName);
        spnAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        countrySpinner.setAdapter(spnAdapter);

        // state
        stateName = new String[1];
        stateName[0] = "Any";
        ArrayAdapter<String> spnAdapter1 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, stateName);
        spnAdapter1.setDropDownViewResource(R.layout.spinner_dropdown_view);
        stateSpinner.setAdapter(spnAdapter1);
    }


    /**
     * Forwards to the host listener only when one is attached, so the call does nothing after
     * onDetach.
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
     * Single callback for every request sent through MyServiceRequests with this fragment, chosen
     * by responseCode. The HUD is hidden first, whatever the response. List branches replace their
     * arrays and adapter only when status is 1; otherwise the server's "response" text goes to
     * onVolleyErrorListener. A parse failure is printed and leaves the previous arrays in place.
     */
    @Override
    public void onVolleyResultListener(Object response, int responseCode) {
        AppUtilities.hideProgressDialog(mHud);
        // Countries have no placeholder row. setSelection fires the country listener, which in
        // provider mode requests the states of the chosen country.
        if (responseCode == MyServiceRequests.REQ_GET_COUNTRY_LIST) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                String status = jsonObject.getString("status");
                int currentPosition = 0;
                // status arrives as a string and is parsed with parseInt. A non-numeric value
                // throws into the catch below, which leaves the spinner unchanged.
                if (status != null && Integer.parseInt(status) == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                    int length = jsonArray.length();

                    countryName = new String[length];
                    countryId = new String[length];
                    countryCode = new String[length];

                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String id = jsonObject1.getString("id");
                        String name = jsonObject1.getString("name");
                        String code = jsonObject1.getString("code");

                        countryName[i] = name;
                        countryId[i] = id;
                        countryCode[i] = code;

                        // Each code is compared with the top-level "selectedcountry"; if several
                        // match, the last one wins. Example: codes ["IN","US"] with
                        // selectedcountry "us" gives position 1, and with no match position 0 is
                        // used.
                        if (code.equalsIgnoreCase(jsonObject.getString("selectedcountry"))) {
                            currentPosition = i;
                        }
                    }
                    ArrayAdapter<String> spnAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, countryName);
                    spnAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    countrySpinner.setAdapter(spnAdapter);
                    countrySpinner.setSelection(currentPosition);

                } else {
                    String message = jsonObject.getString("response");
                    onVolleyErrorListener(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (responseCode == MyServiceRequests.REQ_GET_STATES_LIST) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                String status = jsonObject.getString("status");

                if (status != null && Integer.parseInt(status) == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                    int length = jsonArray.length();

                    stateName = new String[length + 1];
                    stateId = new String[length + 1];
                    stateCode = new String[length + 1];

                    stateName[0] = "Select";
                    stateId[0] = "-1";
                    stateCode[0] = "-1";

                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String id = jsonObject1.getString("id");
                        String name = jsonObject1.getString("name");
                        String code = jsonObject1.getString("code");

                        stateName[i + 1] = name;
                        stateId[i + 1] = id;
                        stateCode[i + 1] = code;
                    }
                    ArrayAdapter<String> spnAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, stateName);
                    spnAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    stateSpinner.setAdapter(spnAdapter);

                } else {
                    String message = jsonObject.getString("response");
                    onVolleyErrorListener(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (responseCode == MyServiceRequests.REQ_GET_PRO_ORG_CAT_LIST) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                String status = jsonObject.getString("status");

                if (status != null && Integer.parseInt(status) == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    int length = jsonArray.length();

                    categoryName = new String[length + 1];
                    categoryId = new String[length + 1];

                    categoryName[0] = "Select";
                    categoryId[0] = "-1";

                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String id = jsonObject1.getString("Id");
                        String classification = jsonObject1.getString("classification");

                        categoryName[i + 1] = classification;
                        categoryId[i + 1] = id;
                    }
                    ArrayAdapter<String> spnAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, categoryName);
                    spnAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    categorySpinner.setAdapter(spnAdapter);

                } else {
                    String message = jsonObject.getString("response");
                    onVolleyErrorListener(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (responseCode == MyServiceRequests.REQ_GET_PRO_ORG_SUB_CAT_LIST) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                String status = jsonObject.getString("status");

                if (status != null && Integer.parseInt(status) == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    int length = jsonArray.length();

                    subCategoryName = new String[length + 1];
                    subCategoryId = new String[length + 1];

                    subCategoryName[0] = "Select";
                    subCategoryId[0] = "-1";

                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String id = jsonObject1.getString("Id");
                        String classification = jsonObject1.getString("specialization");

                        subCategoryName[i + 1] = classification;
                        subCategoryId[i + 1] = id;
                    }
                    ArrayAdapter<String> spnAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, subCategoryName);
                    spnAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    subCategorySpinner.setAdapter(spnAdapter);

                } else {
                    String message = jsonObject.getString("response");
                    onVolleyErrorListener(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (responseCode == MyServiceRequests.REQ_GET_NPI_USERS_LIST) {
            try {
                firstTimeLoad = false;
                isLoading = false;
                JSONObject jsonObject = new JSONObject(response.toString());
                String status = jsonObject.getString("response");

                if (status != null && Integer.parseInt(status) == 1) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    // no data
                    if (Integer.parseInt(result.getString("result_count")) == 0) {
                        // A zero count blocks further scroll requests. On the first page of a
                        // search no dialog exists, so only the toast appears.
                        reachedMaxLimit = true;
                        Utils.showCustomToast(getString(R.string.no_results_found), getActivity());
                    } else {
                        JSONArray jsonArray = result.getJSONArray("results");

                        Gson gson = new Gson();
                        if (isProviderSearch) {
                            // The TypeToken gives Gson the generic element type. Without it the
                            // list would hold generic maps instead of NpiUserData objects.
                            Type type = new TypeToken<ArrayList<NpiUserData>>() {
                            }.getType();
                            ArrayList<NpiUserData> npi1DataList = gson.fromJson(jsonArray.toString(), type);
                            // Counted before appending, so the next scroll request skips the rows
                            // already shown. Example: after the first page currentPage is 1, and
                            // the next request uses skip 10.
                            currentPage++;
                            if (listAdapter != null) {
                                listAdapter.addMoreItems(npi1DataList);
                            } else {
                                showDialog(getActivity(), "", npi1DataList);
                            }
                        } else {
                            // organization npi
                            Type type = new TypeToken<ArrayList<NpiOrganizationData>>() {
                            }.getType();
                            ArrayList<NpiOrganizationData> npiOrganizationDataList = gson.fromJson(jsonArray.toString(), type);
                            currentPage++;
                            if (listAdapter1 != null) {
                                listAdapter1.addMoreItems(npiOrganizationDataList);
                            } else {
                                showDialog1(getActivity(), "", npiOrganizationDataList);
                            }
                        }
                    }
                } else {
                    Utils.showCustomToast(getString(R.string.no_results_found), getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showCustomToast(getString(R.string.no_results_found), getActivity());
            }
        } else if (responseCode == MyServiceRequests.REQ_AFFILIATIONS) {
            try {
                JSONObject object=new JSONObject(response.toString());
                int   status1 = object.getInt("status");
                if (status1 == 1) {
                    main_usertype = object.getString("main_usertype");
                    JSONArray jsonArray = object.getJSONArray("affarray");
                    Gson gson = new Gson();
                    data = gson.fromJson(jsonArray.toString(), AffiliationData[].class);

                    affiliationArray = new ArrayList<>();
                    // Builds the labels in data order, so affiliation spinner position i always
                    // refers to data[i].
                    for (int i = 0; i < data.length; i++) {
                        affiliationArray.add(data[i].getCode() + ", " + data[i].getName());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        } else if (responseCode == MyServiceRequests.REQ_ADD_NPI_USER) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    getActivity().finish();
                }

                String message = jsonObject.getString("response");
                Utils.showCustomToast(message, getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(responseCode==MyServiceRequests.REQ_AFFILIATION_SETTINGS){
            try {
                JSONObject  object=new JSONObject(response.toString());
                int   status = object.getInt("status");
                if (status == 1) {
                    // A REQ_AFFILIATION_SETTINGS status of 1 means the chosen affiliation needs verification. Any other
                    // status hides the whole verification block.
                    verificationNeededLayout.setVisibility(View.VISIBLE);
                    verificationMessage.setText(object.getString("message"));
                    verificationMessage.setVisibility(View.VISIBLE);
                    // optString returns an empty string when the key is missing. setUpEditText
                    // then matches no method, and the field stays visible with whatever setup it
                    // had before.
                    type = object.optString("verificationthrough");
                    setUpEditText(type);
                } else {

                    verificationNeededLayout.setVisibility(View.GONE);
                    verificationMessage.setVisibility(View.GONE);
                    verificationField.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Configures verificationField for the method named by the server and always makes it visible
     * first. dob turns the field into a date picker trigger. zipcode and npi take digits only,
     * limited to 5 and 10 characters. phone, code and email hide it again. setFilters replaces any
     * earlier filters, and clearing the click listener stops a dob picker from opening after a
     * later switch to typed input.
     */
    private void setUpEditText(String type) {
        verificationField.setVisibility(View.VISIBLE);
        if (type.equalsIgnoreCase("dob")) {

            // Not focusable, so tapping opens the picker instead of the keyboard, and the text can
            // only come from onDateSet.
            verificationField.setFocusable(false);
            verificationField.setOnClickListener(view1 -> {
                Calendar now = Calendar.getInstance();
                // Opens on today. Calendar.MONTH is 0-based, and the picker uses the same
                // convention.
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        SearchFromNPIFragment.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                // setMaxDate(now) means no future date can be picked.
                dpd.setMaxDate(now);
                // Shown through the activity's platform FragmentManager, the type this picker's
                // show takes.
                dpd.show(getActivity().getFragmentManager(), "DatePicker");
            });
        } else if (type.equalsIgnoreCase("zipcode")) {
            verificationField.setFocusableInTouchMode(true);
            verificationField.setOnClickListener(null);
            verificationField.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(5);
            verificationField.setFilters(FilterArray);
        } else if (type.equalsIgnoreCase("npi")) {
            verificationField.setFocusableInTouchMode(true);
            verificationField.setOnClickListener(null);
            verificationField.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(10);
            verificationField.setFilters(FilterArray);
        } else if (type.equalsIgnoreCase("phone") || type.equalsIgnoreCase("code") || type.equalsIgnoreCase("email")) {
            verificationField.setVisibility(View.GONE);
        }
    }
    /**
     * Writes the picked date in display form. When the add button is pressed, that text is
     * converted with Utils.convertToServerFormat and the "MM-dd-yyyy" pattern.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, getActivity());
        verificationField.setText(date);
    }
    @Override
    public void onVolleyErrorListener(Object message) {
        // Errors only dismiss the HUD and allow the next page to be requested. No message is shown.
        isLoading = false;
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onLiveUsernameCheckSuccess(Response<LiveUsername> response) {
        // contains is case-sensitive, so any server text without the exact word "Unique" counts as
        // taken and shows the toast.
        if (!(response.body().getResponse().contains("Unique")))
            Utils.showCustomToast(getString(R.string.user_already_taken), getActivity());
    }

    /**
     * A failed username check shows nothing and does not block the add button.
     */
    @Override
    public void onLiveUsernameCheckFailure(String errorMessgae) {

    }

    /*
    search user
     */
    @OnClick(R.id.searchUserNPIBT)
    public void searchUsers() {
        // Resetting the paging state and dropping both adapters makes the next REQ_GET_NPI_USERS_LIST response open a
        // new results dialog instead of appending to the old list.
        currentPage = 0;
        listAdapter = null;
        firstTimeLoad = true;
        reachedMaxLimit = false;
        listAdapter1 = null;


        // A one-character name is rejected, while an empty name or two or more characters pass.
        // Example: "A" shows the toast; "" and "Al" search. The reset above runs first, so even a
        // rejected search drops the previous result adapters.
        if (prov_ac_first_name.getText().toString().length() > 0 && prov_ac_first_name.getText().toString().length() < 2) {
            Utils.showCustomToast(getString(R.string.name_should_2_char), getActivity());
        } else if (prov_ac_last_name.getText().toString().length() > 0 && prov_ac_last_name.getText().toString().length() < 2) {
            Utils.showCustomToast(getString(R.string.name_should_2_char), getActivity());
        } else {

            // The name field goes to first_name in provider mode and to organization_name in
            // organization mode. Country code is sent only in provider mode. skip is always 0 here
            // because currentPage was just reset.
            searchNpiUsers(prov_ac_npi.getText().toString(),
                    enumerationType,
                    getCategory(),
                    isProviderSearch ? prov_ac_first_name.getText().toString() : "",
                    isProviderSearch ? prov_ac_last_name.getText().toString() : "",
                    !isProviderSearch ? prov_ac_first_name.getText().toString() : "",
                    "",
                    prov_ac_city.getText().toString(),
                    stateSpinner.getSelectedItemPosition() == 0 ? "" : stateName[stateSpinner.getSelectedItemPosition()],
                    prov_ac_zip.getText().toString(),
                    isProviderSearch ? countryCode[countrySpinner.getSelectedItemPosition()] : "",
                    (currentPage * 10)
            );
        }

    }

    /**
     * Prefers the subcategory text, then the category text, and sends "" when no category is
     * chosen. Example: category 2 with subcategory 0 gives categoryName[2]; with subcategory 3 it
     * gives subCategoryName[3]; category 0 gives "" whatever the subcategory.
     */
    private String getCategory() {
        return categorySpinner.getSelectedItemPosition() > 0 ?
                (subCategorySpinner.getSelectedItemPosition() > 0 ?
                        subCategoryName[subCategorySpinner.getSelectedItemPosition()] :
                        categoryName[categorySpinner.getSelectedItemPosition()]
                )
                : "";
    }

    /**
     * When offline nothing is sent, so the spinner keeps its current contents and no error is
     * shown.
     */
    public void fetchCountries() {
        if (Utils.isOnline(getActivity())) {
            String url = "https://care-portal.example/pub/php/getcountrylist.php?regthru=android";
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, url, MyServiceRequests.REQ_GET_COUNTRY_LIST);
        }
    }

    /**
     * countryId comes from the selected country row. The response rebuilds stateName with its
     * "Select" row.
     */
    public void fetchState(String countryId) {
        if (Utils.isOnline(getActivity())) {
            String url = "https://care-portal.example/pub/php/getstate1.php?regthru=android&country=" + countryId;
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, url, MyServiceRequests.REQ_GET_STATES_LIST);
        }
    }

    /**
     * npitype is "i" in provider mode and "o" in organization mode, matching the value
     * fetchSubCategory later sends.
     */
    public void fetchCategory(String npitype) {
        if (Utils.isOnline(getActivity())) {
            String url = "https://care-portal.example/pub/php/loadtaxonomy.php?api=getcategory&npitype=" + npitype;
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, url, MyServiceRequests.REQ_GET_PRO_ORG_CAT_LIST);
        }
    }

    /**
     * Sent as a POST form. The fetches above use GET.
     */
    private void fetchSubCategory(String category, String npitype) {
        // No online check is made here, unlike the GET fetches, so the request is always handed to
        // MyServiceRequests.
        Map<String, String> formData = new HashMap<>();
        formData.put("api", "getsubcategory");
        formData.put("npitype", npitype);
        formData.put("category", category);
        MyServiceRequests.makingStringRequest(getActivity(), formData, this, Request.Method.POST, "https://care-portal.example/pub/php/loadtaxonomy.php", MyServiceRequests.REQ_GET_PRO_ORG_SUB_CAT_LIST);
    }

    /**
     * Builds one GET URL with every value URI-encoded and a fixed page size of 10. skip is the row
     * offset the caller computes from currentPage. Empty values are still sent, as empty
     * parameters.
     */
    public void searchNpiUsers(String number, String enumeration_type, String taxonomy_description,
                               String first_name, String last_name, String organization_name, String address_purpose,
                               String city, String state, String postal_code, String country_code, int skip) {
        // When offline nothing is sent, the HUD is left as it was and no page counts as loading.
        if (Utils.isOnline(getActivity())) {
            // Set here as well as in the scroll listeners, so searchUsers also blocks scroll
            // paging until the reply arrives.
            isLoading = true;
            // Overwrites mHud. The HUD is hidden by whichever result or error callback runs next.
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.searching));

            // first and organization names are sent as prefix searches
            String url = "https://care-portal.example/pub/php/updatepayercsv.php?api=npidata&number="
                    + Uri.encode(number)
                    + "&enumeration_type=" + Uri.encode(enumeration_type)
                    + "&taxonomy_description=" + Uri.encode(taxonomy_description)
                    + "&first_name=" + (first_name.length() > 0 ? Uri.encode(first_name + "*") : "")
                    + "&last_name=" + Uri.encode(last_name)
                    + "&organization_name=" + (organization_name.length() > 0 ? Uri.encode(organization_name + "*") : "")
                    + "&address_purpose=" + Uri.encode(address_purpose)
                    + "&city=" + Uri.encode(city)
                    + "&state=" + Uri.encode(state)
                    + "&postal_code=" + Uri.encode(postal_code)
                    + "&country_code=" + Uri.encode(country_code)
                    + "&limit=" + 10 + "&skip=" + skip + "&regthru=android";
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, url, MyServiceRequests.REQ_GET_NPI_USERS_LIST);
        } else {
            isLoading = false;
        }

    }


    /**
     * Returns true only when the field holds two or more characters.
     */
    private boolean isValidValue(EditText prov_ac_password) {
        return prov_ac_password.getText().toString().length() >= 2;
    }


    /**
     * Results dialog for provider records. It cannot be cancelled by back or an outside tap, so
     * only the close text dismisses it. Closing leaves listAdapter set; only searchUsers clears
     * it.
     */
    public void showDialog(Activity activity, String msg, ArrayList<NpiUserData> data) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.npi_users_list_item);
        TextView closeDialog = dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView dataAvailableTVID = dialog.findViewById(R.id.dataAvailableTVID);
        SwipeMenuExpandableListView expListView = (SwipeMenuExpandableListView) dialog.findViewById(R.id.careNetworkELID);

        // The footer is added before setAdapter, the order that older ListView versions require.
        loadingView = new LoadingView(getContext());
        expListView.addFooterView(loadingView);

        // The adapter gets this fragment as well as the list. Later pages are appended to it
        // through addMoreItems.
        listAdapter = new NpiUsersExpandableAdapter(getActivity(), data, this);
        expListView.setAdapter(listAdapter);
        // Shows the empty-state text when the parsed page has no rows, even though result_count
        // was non-zero.
        if (data.size() == 0)
            dataAvailableTVID.setVisibility(View.VISIBLE);

        // load the next page when the list is scrolled to the end
        expListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The end of the list is reached when the last visible row is the final one,
                // footer included. Example: 10 rows plus the footer give totalItemCount 11, so
                // firstVisibleItem 3 with 8 visible rows triggers a request with skip currentPage
                // * 10.
                if ((!isLoading && !reachedMaxLimit) && (firstVisibleItem + visibleItemCount == totalItemCount) && !firstTimeLoad) {
                    // Set before the call so onScroll events fired before the request starts
                    // cannot queue a second copy. searchNpiUsers sets it back to false when
                    // offline.
                    isLoading = true;
                    System.out.println("on scroll");
                    searchNpiUsers(prov_ac_npi.getText().toString(),
                            enumerationType,
                            getCategory(),
                            prov_ac_first_name.getText().toString(),
                            prov_ac_last_name.getText().toString(),
                            "",
                            "",
                            prov_ac_city.getText().toString(),
                            stateSpinner.getSelectedItemPosition() == 0 ? "" : stateName[stateSpinner.getSelectedItemPosition()],
                            prov_ac_zip.getText().toString(),
                            countryCode[countrySpinner.getSelectedItemPosition()],
                            (currentPage * 10)
                    );
                }
            }
        });
        dialog.show();
    }

    /**
     * Same dialog for organization records, backed by listAdapter1. Its scroll request sends the
     * name field as organization_name and no country code, matching how searchUsers searches in
     * organization mode.
     */
    public void showDialog1(Activity activity, String msg, ArrayList<NpiOrganizationData> data) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.npi_users_list_item);
        TextView closeDialog = dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView dataAvailableTVID = dialog.findViewById(R.id.dataAvailableTVID);
        SwipeMenuExpandableListView expListView = (SwipeMenuExpandableListView) dialog.findViewById(R.id.careNetworkELID);

        loadingView = new LoadingView(getContext());
        expListView.addFooterView(loadingView);

        listAdapter1 = new NpiOrganizationExpandableAdapter(getActivity(), data, this);
        expListView.setAdapter(listAdapter1);

        if (data.size() == 0)
            dataAvailableTVID.setVisibility(View.VISIBLE);

        // load the next page when the list is scrolled to the end
        expListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if ((!isLoading && !reachedMaxLimit) && (firstVisibleItem + visibleItemCount == totalItemCount) && !firstTimeLoad) {
                    isLoading = true;
                    System.out.println("on scroll");
                    searchNpiUsers(prov_ac_npi.getText().toString(),
                            enumerationType,
                            getCategory(),
                            "",
                            "",
                            prov_ac_first_name.getText().toString(),
                            "",
                            prov_ac_city.getText().toString(),
                            stateSpinner.getSelectedItemPosition() == 0 ? "" : stateName[stateSpinner.getSelectedItemPosition()],
                            prov_ac_zip.getText().toString(),
                            "",
                            (currentPage * 10)
                    );
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the add form for an individual (usertype 2) and posts it; the reply is handled under
     * REQ_ADD_NPI_USER. Middle name and credential come from the NPI record's basic section.
     * Address, city, state, zip and fax come from its first address, or are empty when it has
     * none. The whole record is also sent as Gson JSON in jsondata.
     */
    private void addProviderToNetwork(String first_name, String last_name, String mobile, String isLoginPresent
            , String login_id, String password, String confirm_password, NpiUserData npiUserData, String categoryId, boolean canTextLoginCredentials
            , boolean canEmailLoginCredentials, String birthdate, boolean isVerificationNeeded, String emailId) {

        String jsondata = new Gson().toJson(npiUserData);
        Map<String, String> formData = new HashMap<>();
        formData.put("currentstatus", "Active");
        formData.put("usertype", "2");
        formData.put("usersubtype", categoryId);
        formData.put("yourfname", first_name);
        formData.put("yourmname", npiUserData.getBasic().getMiddle_name());
        formData.put("yourlname", last_name);
        formData.put("namesuffix", npiUserData.getBasic().getCredential());
        formData.put("JobTitle", "");
        formData.put("organizationid", "");
        formData.put("BusinessName_cg", "");
        formData.put("new_orgname", "");
        formData.put("new_usertype", "");
        formData.put("registercaregiver", "yes");
        formData.put("specialty_cg", "");
        formData.put("TAX_ID", "");
        formData.put("MEM_ID", "");
        formData.put("main_usertype", main_usertype);
        formData.put("comesfrom", "manageusertype");
        formData.put("org_code", "");

        // Both numbers get a "+1" prefix. With no address the fax is sent as "+1" alone.
        formData.put("phone", "+1" + mobile);
        formData.put("ext", "");
        formData.put("FaxNumber", "+1" + (npiUserData.getAddresses().size() > 0 ? npiUserData.getAddresses().get(0).getFax_number() : ""));
        formData.put("EmailIdknown", "no");
        formData.put("emailidcustum", "");

        formData.put("password", "DEFAULT_PASSWORD_PLACEHOLDER");
        // checkbox reflects the email-credentials box and tcheckbox the text-credentials box, each
        // as "1" or "0".
        formData.put("checkbox", (canEmailLoginCredentials ? "1" : "0"));
        formData.put("tcheckbox", (canTextLoginCredentials ? "1" : "0"));
        formData.put("emailid", emailId);
        // Login fields are sent only when Passwordknown is "yes". LoginHandlerr gets a new random
        // 8-character string on every call.
        formData.put("Passwordknown", isLoginPresent);
        formData.put("username", isLoginPresent.equals("yes") ? login_id : "");
        formData.put("LoginHandler", isLoginPresent.equals("yes") ? login_id : "");
        formData.put("pwd", isLoginPresent.equals("yes") ? password : "");
        formData.put("repwd", isLoginPresent.equals("yes") ? confirm_password : "");
        formData.put("LoginHandlerr", Utils.randomString(8));
        formData.put("pwds", "DEFAULT_PASSWORD_PLACEHOLDER");
        formData.put("repwds", "DEFAULT_PASSWORD_PLACEHOLDER");

        formData.put("NPI", npiUserData.getNumber());
        formData.put("address1", npiUserData.getAddresses().size() > 0 ? npiUserData.getAddresses().get(0).getAddress_1() : "");
        formData.put("address2", npiUserData.getAddresses().size() > 0 ? npiUserData.getAddresses().get(0).getAddress_2() : "");
        formData.put("City", npiUserData.getAddresses().size() > 0 ? npiUserData.getAddresses().get(0).getCity() : "");
        formData.put("states", npiUserData.getAddresses().size() > 0 ? npiUserData.getAddresses().get(0).getState() : "");
        formData.put("Zipcode", npiUserData.getAddresses().size() > 0 ? npiUserData.getAddresses().get(0).getPostal_code() : "");
        formData.put("zipExtension", "");
        formData.put("StateLicense", "");
        formData.put("MedicareNumber", "");
        formData.put("MedicaidNumber", "");
        formData.put("MedicarePTAN", "");
        formData.put("PrimaryTaxonomy", "");
        formData.put("SecondaryTaxonomy", "");
        formData.put("registerby", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        formData.put("jsondata", jsondata);

        formData.put("apiadd","");
        formData.put("addpatientid","");
        formData.put("addloginpersonid","");
        formData.put("regthru","android");

        // A patient id in mParam2 (not the "network" mode word) sends an add-to-care-community
        // request for that id with an empty affiliation code. Otherwise the affiliation picked in
        // the dialog is sent.
        if(mParam2!=null&&mParam2.length()>0&&!mParam2.equalsIgnoreCase("network")){
            formData.put("apiadd","addtocarecommunity");
            formData.put("addpatientid",mParam2);
            formData.put("addloginpersonid",MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            formData.put("affiliation_code","");
        }else{
            formData.put("affiliation_code",selectedCode);
        }


        // birthDate is only added when the converted verification text is non-empty. Otherwise the
        // key is left out.
        if(birthdate.length()>0){
            formData.put("birthDate","" + birthdate);
        }

        // autogeneratelogindetails is the inverse of the credentials switch: "1" when it is off.
        formData.put("verificationeeded", (isVerificationNeeded ? "yes" : "no"));
        formData.put("autogeneratelogindetails", (isLoginPresent.equals("no") ? "1" : "0"));
        MyServiceRequests.makingStringRequest(getActivity(), formData, this, Request.Method.POST, "https://care-portal.example/pub/php/addnewuserbynpi.php", MyServiceRequests.REQ_ADD_NPI_USER);
    }




    /**
     * Organization version of the same form, with usertype 3. The name field goes into
     * BusinessName_cg, and the person name fields are sent empty, so the last_name parameter is
     * not used.
     */
    private void addOrganizationToNetworkToNetwork(String first_name, String last_name, String mobile, String isLoginPresent
            , String login_id, String password, String confirm_password, NpiOrganizationData npiUserData, String categoryId
            , boolean canTextLoginCredentials, boolean canEmailLoginCredentials, String birthdate, boolean isVerificationNeeded, String emailId) {

        String jsondata = new Gson().toJson(npiUserData);
        Map<String, String> formData = new HashMap<>();
        formData.put("currentstatus", "Active");
        formData.put("usertype", "3");
        formData.put("usersubtype", categoryId);
        formData.put("yourfname", "");
        formData.put("yourmname", "");
        formData.put("yourlname", "");
        formData.put("namesuffix", "");
        formData.put("JobTitle", "");
        formData.put("organizationid", "");
        formData.put("BusinessName_cg", first_name);
        formData.put("new_orgname", "");
        formData.put("new_usertype", "");
        formData.put("registercaregiver", "yes");
        formData.put("specialty_cg", "");
        formData.put("TAX_ID", "");
        formData.put("MEM_ID", "");
        formData.put("main_usertype", main_usertype);
        formData.put("comesfrom", "manageusertype");
        formData.put("org_code", "");

        // Same "+1" prefix rule as the provider form, using the organization's first address for
        // fax.
        formData.put("phone", "+1" + mobile);
        formData.put("ext", "");
        formData.put("FaxNumber", "+1" + (npiUserData.getAddresses().size() > 0 ? npiUserData.getAddresses().get(0).getFax_number() : ""));

        formData.put("EmailIdknown", "no");
        formData.put("emailidcustum", "");

        formData.put("password", "DEFAULT_PASSWORD_PLACEHOLDER");
        formData.put("checkbox", (canEmailLoginCredentials ? "1" : "0"));
        formData.put("tcheckbox", (canTextLoginCredentials ? "1" : "0"));
        formData.put("emailid", emailId);
        formData.put("Passwordknown", isLoginPresent);
        formData.put("username", isLoginPresent.equals("yes") ? login_id : "");
        formData.put("LoginHandler", isLoginPresent.equals("yes") ? login_id : "");
        formData.put("pwd", isLoginPresent.equals("yes") ? password : "");
        formData.put("repwd", isLoginPresent.equals("yes") ? confirm_password : "");
        formData.put("LoginHandlerr", Utils.randomString(8));
        formData.put("pwds", "DEFAULT_PASSWORD_PLACEHOLDER");
        formData.put("repwds", "DEFAULT_PASSWORD_PLACEHOLDER");

        formData.put("NPI", npiUserData.getNumber());
        formData.put("address1", npiUserData.getAddresses().size() > 0 ? npiUserData.getAddresses().get(0).getAddress_1() : "");
        formData.put("address2", npiUserData.getAddresses().size() > 0 ? npiUserData.getAddresses().get(0).getAddress_2() : "");
        formData.put("City", npiUserData.getAddresses().size() > 0 ? npiUserData.getAddresses().get(0).getCity() : "");
        formData.put("states", npiUserData.getAddresses().size() > 0 ? npiUserData.getAddresses().get(0).getState() : "");
        formData.put("Zipcode", npiUserData.getAddresses().size() > 0 ? npiUserData.getAddresses().get(0).getPostal_code() : "");
        formData.put("zipExtension", "");
        formData.put("StateLicense", "");
        formData.put("MedicareNumber", "");
        formData.put("MedicaidNumber", "");
        formData.put("MedicarePTAN", "");
        formData.put("PrimaryTaxonomy", "");
        formData.put("SecondaryTaxonomy", "");
        formData.put("registerby", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        formData.put("jsondata", jsondata);

        formData.put("apiadd","");
        formData.put("addpatientid","");
        formData.put("addloginpersonid","");
        formData.put("regthru","android");

        // The same patient-id test as the provider form chooses between the add-to-care-community
        // fields and the selected affiliation code.
        if(mParam2!=null&&mParam2.length()>0&&!mParam2.equalsIgnoreCase("network")){
            formData.put("apiadd","addtocarecommunity");
            formData.put("addpatientid",mParam2);
            formData.put("addloginpersonid",MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            formData.put("affiliation_code","");
        }else{
            formData.put("affiliation_code",selectedCode);
        }


        if(birthdate.length()>0){
            formData.put("birthDate","" + birthdate);
        }
        formData.put("verificationeeded", (isVerificationNeeded ? "yes" : "no"));
        formData.put("autogeneratelogindetails", (isLoginPresent.equals("no") ? "1" : "0"));
        MyServiceRequests.makingStringRequest(getActivity(), formData, this, Request.Method.POST, "https://care-portal.example/pub/php/addnewuserbynpi.php", MyServiceRequests.REQ_ADD_NPI_USER);
    }









    /**
     * Opens the add form for one search result, which may be an NpiUserData or an
     * NpiOrganizationData. isProvider stays false for anything other than NpiUserData, and that
     * selects the organization layout and addOrganizationToNetworkToNetwork. The dialog cannot be
     * cancelled except through its close text.
     */
    public void shoAddUserView(Object npiData) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fragment_add_npiuser);
        TextView closeDialog = dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        LinearLayout affiliactionlay=dialog.findViewById(R.id.affiliactionlay);

        // In patient-id mode the affiliation row is hidden, because the add methods then send an
        // empty affiliation_code.
        if(mParam2!=null&&mParam2.length()>0 && !mParam2.equalsIgnoreCase("network")) {
            affiliactionlay.setVisibility(View.GONE);
        }

        LinearLayout last_lay=dialog.findViewById(R.id.lastNameLay);

        // These locals have the same names as the search form's fields but refer to this dialog's
        // views, so the add methods read the dialog's values.
        EditText prov_ac_username = dialog.findViewById(R.id.prov_ac_username);
        EditText prov_ac_password = dialog.findViewById(R.id.prov_ac_password);
        EditText prov_ac_confirm = dialog.findViewById(R.id.prov_ac_confirm);
        EditText prov_ac_first_name = dialog.findViewById(R.id.prov_ac_first_name);
        EditText prov_ac_last_name = dialog.findViewById(R.id.prov_ac_last_name);
        MaskedEditText prov_ac_mobile = dialog.findViewById(R.id.prov_ac_mobile);
        MaskedEditText prov_ac_mobile2 = dialog.findViewById(R.id.prov_ac_mobile2);
        EditText prov_ac_email = dialog.findViewById(R.id.prov_ac_email);

        // These fields now point at this dialog's views. Later REQ_AFFILIATION_SETTINGS responses and onDateSet write
        // to the most recently opened dialog.
        verificationNeededLayout = dialog.findViewById(R.id.verificationNeededLayout);
        verificationField = dialog.findViewById(R.id.verificationField);
        verificationMessage = dialog.findViewById(R.id.verificationMessage);
        RadioButton yesVerificationRB = dialog.findViewById(R.id.yesVerificationRB);

        CheckBox textLoginCredentials = dialog.findViewById(R.id.textLoginCredentials);
        CheckBox emailLoginCredentials = dialog.findViewById(R.id.emailLoginCredentials);

        boolean isProvider = false;
        // Pre-fills names and both phone fields from the record's first address, or blanks when it
        // has no addresses.
        if (npiData instanceof NpiUserData) {
            NpiUserData npiUserData = (NpiUserData) npiData;
            prov_ac_first_name.setText(npiUserData.getBasic().getFirst_name());
            prov_ac_last_name.setText(npiUserData.getBasic().getLast_name());
            ((EditText)prov_ac_mobile).setText(npiUserData.getAddresses().size() > 0 ? npiUserData.getAddresses().get(0).getTelephone_number() : "");
            ((EditText)prov_ac_mobile2).setText(npiUserData.getAddresses().size() > 0 ? npiUserData.getAddresses().get(0).getFax_number() : "");
            isProvider = true;
        } else if (npiData instanceof NpiOrganizationData) {
            NpiOrganizationData organizationData = (NpiOrganizationData) npiData;
            ((TextView)prov_ac_first_name).setText(organizationData.getBasic().getOrganization_name());
            ((TextView)prov_ac_mobile).setText(organizationData.getAddresses().size() > 0 ? organizationData.getAddresses().get(0).getTelephone_number() : "");
            ((TextView)prov_ac_mobile2).setText(organizationData.getAddresses().size() > 0 ? organizationData.getAddresses().get(0).getFax_number() : "");
        }

        // The organization form reuses the first-name field for the organization name and hides
        // the last-name row.
        if (!isProvider) {
            prov_ac_first_name.setHint(getString(R.string.organization_name));
            last_lay.setVisibility(View.GONE);
        }
        // Credential rows start hidden and are shown only while the createCredentials switch is
        // on.
        LinearLayout input_row_last = dialog.findViewById(R.id.input_row_last);
        input_row_last.setVisibility(View.GONE);
        LinearLayout username_layout = dialog.findViewById(R.id.username_layout);
        username_layout.setVisibility(View.GONE);


        Spinner affiliationSpinner=dialog.findViewById(R.id.affiliationSpinner);

        // Each selection updates selectedCode from data at the same position. Only "network" mode
        // asks the server whether verification is needed; calling equalsIgnoreCase on the literal
        // lets a null mParam2 just fail the test.
        affiliationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCode=data[position].getCode();
                if("network".equalsIgnoreCase(mParam2)){
                    fetchAffiliationSettings(selectedCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // affiliationArray must already hold the REQ_AFFILIATIONS response when this dialog opens. Setting the
        // adapter selects position 0 and fires the listener above for the first affiliation.
        ArrayAdapter<String> spnAdapter2 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, affiliationArray);
        spnAdapter2.setDropDownViewResource(R.layout.spinner_dropdown_view);
        affiliationSpinner.setAdapter(spnAdapter2);

        // Its checked state also decides Passwordknown ("yes" or "no") when the form is sent.
        SwitchCompat autoSwitch = dialog.findViewById(R.id.createCredentials);

        autoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    input_row_last.setVisibility(View.GONE);
                    username_layout.setVisibility(View.GONE);
                } else {
                    input_row_last.setVisibility(View.VISIBLE);
                    username_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Both phone fields are limited to the digit count from the country preferences before the
        // phone format is applied.
        prov_ac_mobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(prefrences.getPhoneNumberDigitLimit())});
        prov_ac_mobile2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(prefrences.getPhoneNumberDigitLimit())});
        Utils.applyPhoneFormat(prov_ac_mobile, getActivity());
        Utils.applyPhoneFormat(prov_ac_mobile2, getActivity());

        // check the username once the field loses focus
        prov_ac_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checked only when the field loses focus: empty shows the required toast, fewer
                // than 8 characters shows the minimum toast, and anything else goes to the server,
                // whose reply arrives in onLiveUsernameCheckSuccess.
                if (!hasFocus) {
                    String username = prov_ac_username.getText().toString();
                    if (username.equals(""))
                        Utils.showCustomToast(getString(R.string.value_requied), getActivity());
                    else if (username.length() < 8)
                        Utils.showCustomToast(getString(R.string.minimum_eight), getActivity());
                    else {
                        LiveUsername liveUsername = new LiveUsername();
                        liveUsername.setUsername(username);
                        new MyServiceRequests(SearchFromNPIFragment.this).CheckUsername(liveUsername, getActivity());
                    }
                }
            }
        });


        // Turning verification off hides the field and message. Turning it on shows the message,
        // and shows the field only for methods that need typed input.
        yesVerificationRB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                verificationField.setVisibility(View.GONE);
                verificationMessage.setVisibility(View.GONE);
            } else {
                // phone, email and code verification need no input field
                if(!type.equalsIgnoreCase("phone") && !type.equalsIgnoreCase("email") && !type.equalsIgnoreCase("code"))
                    verificationField.setVisibility(View.VISIBLE);
                verificationMessage.setVisibility(View.VISIBLE);
            }
        });

        // Built from categoryName2, so makeDropDownRequest must have completed before this dialog
        // opens.
        Spinner positionSpinner = dialog.findViewById(R.id.positionSpinner);
        ArrayAdapter<String> spnAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, categoryName2);
        spnAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        positionSpinner.setAdapter(spnAdapter);




        RelativeLayout addCareGiverButton = dialog.findViewById(R.id.addCareGiverBT);
        // Copied into a final local so the click listener below can read it.
        boolean finalIsProvider = isProvider;
        addCareGiverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When verification is on and the field is visible, an empty field blocks the add
                // and the toast names the method from type. The email must then be non-empty and
                // valid.
                boolean canProceed = true;
                if (yesVerificationRB.isChecked()) {
                    if (verificationField.getVisibility() == View.VISIBLE) {
                        if (verificationField.length() == 0) {
                            canProceed = false;
                            Utils.showCustomToast(type + getString(R.string.is_required), getActivity());
                        }
                    }
                }


                if(canProceed && prov_ac_email.getText().toString().length()>0 && Utils.isValidEmail(prov_ac_email.getText().toString())) {

                    String first_name = prov_ac_first_name.getText().toString();
                    String last_name = prov_ac_last_name.getText().toString();
                    String mobile = prov_ac_mobile.getText().toString();
                    String isloginPresent = autoSwitch.isChecked() ? "yes" : "no";
                    String usernmae = prov_ac_username.getText().toString();
                    String password = prov_ac_password.getText().toString();
                    String confirm_password = prov_ac_confirm.getText().toString();
                    // Hidden again when the REQ_ADD_NPI_USER response arrives.
                    mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding_user));
                    // usersubtype is categoryId2 at the selected position, whose indexes match
                    // categoryName2. The verification text is converted with the "MM-dd-yyyy"
                    // pattern and passed as birthdate whatever verification method applies.
                    if (finalIsProvider) {
                        addProviderToNetwork(first_name, last_name, mobile, isloginPresent, usernmae, password
                                , confirm_password, (NpiUserData) npiData, categoryId2[positionSpinner.getSelectedItemPosition()]
                        ,textLoginCredentials.isChecked(),emailLoginCredentials.isChecked(),
                                Utils.convertToServerFormat(verificationField.getText().toString(), getActivity(), "MM-dd-yyyy")
                                ,yesVerificationRB.isChecked(),prov_ac_email.getText().toString());
                    } else {
                        addOrganizationToNetworkToNetwork(first_name, last_name, mobile, isloginPresent, usernmae, password
                                , confirm_password, (NpiOrganizationData) npiData, categoryId2[positionSpinner.getSelectedItemPosition()]
                        ,textLoginCredentials.isChecked(),emailLoginCredentials.isChecked(),
                                Utils.convertToServerFormat(verificationField.getText().toString(), getActivity(), "MM-dd-yyyy")
                                ,yesVerificationRB.isChecked(),prov_ac_email.getText().toString());
                    }
                } else {
                    Utils.showCustomToast(getString(R.string.invalid_email), getActivity());
                }
            }
        });

        dialog.show();
    }

    /**
     * Posts the selected affiliation code with checkfor "Customer". The reply under
     * REQ_AFFILIATION_SETTINGS shows or hides the verification views of the most recently opened
     * add dialog.
     */
    private void fetchAffiliationSettings(String selectedCode) {
        Map<String, String> formData = new HashMap<>();
        formData.put("api", "checkagencyverification");
        formData.put("useraff", selectedCode);
        formData.put("checkfor","Customer");
        MyServiceRequests.makingStringRequest(getActivity(), formData, this, Request.Method.POST, "https://care-portal.example/pub/php/getsetfacilityform.php?", MyServiceRequests.REQ_AFFILIATION_SETTINGS);

    }

    /**
     * Lets a host receive a Uri from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Fetches positions with its own Volley queue instead of MyServiceRequests, so the reply is
     * handled here and never reaches onVolleyResultListener. getParams is called when the request
     * is sent, after onCreateView has set the mode, so usertype is "2" in provider mode and "3" in
     * organization mode.
     */
    public void makeDropDownRequest() {

        try {
            RequestQueue rQueue = Volley.newRequestQueue(getActivity());
            StringRequest loginRequest = new StringRequest(com.android.volley.Request.Method.POST, "https://care-portal.example/pub/appApi/getposition.php",
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jobj = new JSONObject(response);
                                int status = Integer.parseInt(jobj.getString("status"));
                                if (status == 1) {
                                    JSONArray jsonArray = jobj.getJSONArray("response");
                                    int size = jsonArray.length();
                                    // No placeholder row, so positionSpinner position i maps
                                    // directly to categoryId2[i].
                                    categoryName2 = new String[size];
                                    categoryId2 = new String[size];
                                    for(int i = 0; i < size; i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        String userSubCatId = jsonObject.getString("UserSubCategoryID");
                                        String userSubCatName = jsonObject.getString("SubCategoryName");

                                        categoryName2[i] = userSubCatName;
                                        categoryId2[i] = userSubCatId;
                                    }
                                } else {
                                    jobj.getString("response");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The queue made for this one request is stopped after the response or
                            // the error, so it holds no more work.
                            rQueue.stop();
                            try {
                                // Wrapped so a failure while hiding the HUD cannot escape the
                                // listener.
                                AppUtilities.hideProgressDialog(mHud);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    rQueue.stop();
                    AppUtilities.hideProgressDialog(mHud);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("usertype", (isProviderSearch ? "2" : "3"));
                    return params;
                }


                @Override
                protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return com.android.volley.Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                }

            };
            // Waits up to 90000 ms with zero retries, so a slow or failed request is not sent
            // again.
            loginRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            loginRequest.setShouldCache(false);
            rQueue.add(loginRequest);
        } catch (Exception r) {
            r.printStackTrace();
        }

    }
}
