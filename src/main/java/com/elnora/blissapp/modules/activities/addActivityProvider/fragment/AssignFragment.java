/*
 * Lets the user choose how an activity is assigned: to one person, to a group, or left unassigned.
 * The choice is written into the AddProgramDataHolder singleton. onCreateView binds the views and
 * wires radio buttons that show or hide the matching pickers. It also attaches a provider search
 * and sends two network requests, whose replies arrive in onVolleyResultListener and fill the
 * member and group spinners. Spinner and search callbacks record the picked id in requestedTo,
 * searchedProviderTo or requestPosition. The public saveData validates the checked mode from those
 * fields and writes the result to the holder, and spinner labels stored there restore the
 * selections when the lists reload.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.CareCommunityMember;
import com.elnora.blissapp.model.CareCommunityMembers;
import com.elnora.blissapp.modules.activities.addActivityProvider.dataholder.AddProgramDataHolder;
import com.elnora.blissapp.modules.meeting.addMeeting.adapters.SearchNetworkAdapter;
import com.elnora.blissapp.modules.meeting.addMeeting.model.NetworkData;
import com.elnora.blissapp.modules.requestCare.dataHolder.AddMedicationDataHolder;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VolleyRequestCallBack so that the replies to both requests it sends come back to this
 * instance, told apart by request code.
 */
public class AssignFragment extends Fragment implements VolleyRequestCallBack {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.assignToIndividual)
    RadioButton assignToIndividual;
    @BindView(R.id.assignToGroup)
    RadioButton assignToGroup;
    @BindView(R.id.unassigned)
    RadioButton unassigned;
    @BindView(R.id.careCommunityRB)
    RadioButton careCommunityRB;
    @BindView(R.id.providerRB)
    RadioButton providerRB;
    @BindView(R.id.individualLayout)
    RadioGroup individualLayout;
    @BindView(R.id.groupSpinnerSPID)
    Spinner groupSpinnerSPID;
    @BindView(R.id.categorySpinnerSPID)
    Spinner categorySpinnerSPID;
    @BindView(R.id.searchProviderEditText)
    AutoCompleteTextView searchProviderEditText;
    @BindView(R.id.groupUnderline)
    LinearLayout groupUnderline;
    @BindView(R.id.categoryUnderline)
    LinearLayout categoryUnderline;
    @BindView(R.id.providerLay)
    LinearLayout providerLay;
    @BindView(R.id.dropdownsLayout)
    LinearLayout dropdownsLayout;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields hold views only between those two points.
     */
    Unbinder unbinder;


    private String mParam1;
    private String mParam2;

    /**
     * onButtonPressed skips the call while this is null, and onDetach resets it to null.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Bliss number of the member last selected in the category spinner, also written when a
     * provider suggestion is picked; validation reads it when careCommunityRB is checked.
     */
    private String requestedTo = "";
    /**
     * Group id (not a row index) taken from the parallel groupIds list; while empty,
     * validateGroupDetails fails.
     */
    private String requestPosition = "";
    /**
     * Bliss number picked from the provider search; empty until a suggestion is chosen.
     */
    private String searchedProviderTo = "";
    /**
     * Goes into the members URL, the group request parameters and the search adapter, so the
     * holder must have it set before the view is created.
     */
    private String friend_id;
    /**
     * Members from the REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS request, kept in the same order as the
     * category spinner rows, so a spinner position indexes this list directly.
     */
    private ArrayList<CareCommunityMember> getCareCommunityList;
    /**
     * Rows are labels of the form "First Last, SubCategory", added in the same order as
     * getCareCommunityList; getPosition on a stored label finds the row to restore.
     */
    private ArrayAdapter<Object> listCareCommunityAdapter;
    /**
     * Supplies suggestions to the provider field; its getSuggestionList is indexed by the clicked
     * position.
     */
    private SearchNetworkAdapter searchDesc;


    public AssignFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AssignFragment.
     */
    public static AssignFragment newInstance(String param1, String param2) {
        AssignFragment fragment = new AssignFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is created through the empty constructor, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_assign, container, false);
        // Must run before any listener is attached, because every listener below reads the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        //  Getting user bliss_id from holder class
        friend_id  = AddProgramDataHolder.getInstance().getFrined_id();
        // Each listener acts only when its button becomes checked and ignores the false callback,
        // so visibility is set by whichever button was checked last.
        assignToIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (state) {
                    //  Selector for assign to individual radio button
                    individualLayout.setVisibility(View.VISIBLE);
                    // Individual mode hides every picker until careCommunityRB or providerRB is
                    // chosen inside individualLayout.
                    dropdownsLayout.setVisibility(View.GONE);
                    categorySpinnerSPID.setVisibility(View.GONE);
                    categoryUnderline.setVisibility(View.GONE);
                    providerLay.setVisibility(View.GONE);
                    groupSpinnerSPID.setVisibility(View.GONE);
                    groupUnderline.setVisibility(View.GONE);

                }
            }
        });
        // careCommunityRB and providerRB reveal parts of dropdownsLayout but leave
        // individualLayout visible, because they are sub-choices inside it.
        careCommunityRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (state) {
                    //  Selector for care community radio button
                    dropdownsLayout.setVisibility(View.VISIBLE);
                    categorySpinnerSPID.setVisibility(View.VISIBLE);
                    categoryUnderline.setVisibility(View.VISIBLE);
                    providerLay.setVisibility(View.GONE);
                    groupSpinnerSPID.setVisibility(View.GONE);
                    groupUnderline.setVisibility(View.GONE);
                }
            }
        });
        providerRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (state) {
                    //  Seletor for provider radio button
                    dropdownsLayout.setVisibility(View.VISIBLE);
                    providerLay.setVisibility(View.VISIBLE);
                    categorySpinnerSPID.setVisibility(View.GONE);
                    categoryUnderline.setVisibility(View.GONE);
                    groupSpinnerSPID.setVisibility(View.GONE);
                    groupUnderline.setVisibility(View.GONE);
                }
            }
        });
        assignToGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (state) {
                    //  Selector for assign to group radio button
                    dropdownsLayout.setVisibility(View.VISIBLE);
                    groupSpinnerSPID.setVisibility(View.VISIBLE);
                    groupUnderline.setVisibility(View.VISIBLE);
                    // Hiding individualLayout does not change the checked state of careCommunityRB
                    // or providerRB; only the visibility changes.
                    individualLayout.setVisibility(View.GONE);
                    categorySpinnerSPID.setVisibility(View.GONE);
                    categoryUnderline.setVisibility(View.GONE);
                    providerLay.setVisibility(View.GONE);
                }
            }
        });
        unassigned.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (state) {
                    //  Selector for Unassigned radio button
                    individualLayout.setVisibility(View.GONE);
                    categorySpinnerSPID.setVisibility(View.GONE);
                    categoryUnderline.setVisibility(View.GONE);
                    providerLay.setVisibility(View.GONE);
                    dropdownsLayout.setVisibility(View.GONE);
                    groupSpinnerSPID.setVisibility(View.GONE);
                    groupUnderline.setVisibility(View.GONE);
                }
            }
        });
        searchProviderEditText.setText("");
        searchDesc = new SearchNetworkAdapter(getActivity(), friend_id);
        // Suggestions are requested from the first typed character.
        searchProviderEditText.setThreshold(1);
        searchProviderEditText.setAdapter(searchDesc);

        searchProviderEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position indexes the adapter's current suggestion list, so that list
                // must be the one on screen.
                NetworkData networkData = searchDesc.getSuggestionList().get(i);
                String providerName = "";
                // An empty business name falls back to first and last name; for example, first A,
                // last B and number N show "A B, Id:N".
                if (networkData.getBusinessName().equals("")) {
                    providerName = networkData.getFirstname() + " " + networkData.getLastname();
                } else {
                    providerName = networkData.getBusinessName();
                }
                searchProviderEditText.setText(providerName + ", Id:" + networkData.getBliss_Number());
                // Both fields get the number, and validation reads searchedProviderTo when
                // providerRB is checked and requestedTo otherwise. A later member spinner
                // selection overwrites only requestedTo.
                requestedTo = networkData.getBliss_Number();
                searchedProviderTo = networkData.getBliss_Number();
            }
        });
        //  Calling preparing list of specific member method to prepare list of member
        prepareListOfSpecificMember();
        //  Calling prepare list of groups methods to prepare list of groups
        prepareListOfGroups();
        return view;
    }

    /**
     * Forwards the Uri to the attached listener, if there is one.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a second onDestroyView from calling unbind again, which
        // the binding class rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Checks run in a chain on isSelected, so only the first failure shows a toast. For example,
     * with group checked and no group loaded, oneOptionSelected returns true, then
     * validateGroupDetails shows pls_sel_group and false is returned. A true result means the
     * holder has been updated.
     */
    public boolean saveData() {
        boolean isSelected = oneOptionSelected();
        if (isSelected && assignToIndividual.isChecked()) {
            isSelected = validateIndividualDetails();
        }
        if (isSelected && assignToGroup.isChecked()) {
            isSelected = validateGroupDetails();
        }
        if (isSelected && unassigned.isChecked()) {
            isSelected = validateUnassignedDetails();
        }
        return isSelected;
    }


    /**
     * Always succeeds after recording the unassigned label.
     */
    private boolean validateUnassignedDetails() {
        saveUnassigneddata();
        return true;
    }

    private void saveUnassigneddata() {
        AddProgramDataHolder.getInstance().setSelectgroup("Unassigned");

    }

    private boolean validateCareCommunityDetails() {
        saveCareCommunitydata();
        return true;
    }

    private void saveCareCommunitydata() {
        AddMedicationDataHolder.getInstance().getAppointmentData().setSelectgroup("Assign to carecommunity");
    }


    /**
     * Passes only after the group spinner callback has recorded an id.
     */
    private boolean validateGroupDetails() {
        if (requestPosition.length() > 0) {
            saveGroupdata();
            return true;
        } else {
            Utils.showCustomToast(getString(R.string.pls_sel_group), getActivity());
        }
        return false;
    }

    /**
     * Stores the localized assign_to_group label together with the group id.
     */
    private void saveGroupdata() {
        AddProgramDataHolder.getInstance().setSelectgroup(getString(R.string.assign_to_group));
        AddProgramDataHolder.getInstance().setRequestposition(requestPosition);
    }

    /**
     * One of the two sub-options is required, and it decides the source of the id. For example,
     * with careCommunityRB checked and member number N selected, requestedTo is "N", its length is
     * above 0, and the choice is saved.
     */
    private boolean validateIndividualDetails() {


        if (!careCommunityRB.isChecked() && !providerRB.isChecked()) {
            Utils.showCustomToast(getString(R.string.select_care_provider), getActivity());
            return false;
        } else {
            String chosenTo = providerRB.isChecked() ? searchedProviderTo : requestedTo;
            if (chosenTo.length() > 0) {
                saveIndividualdata();
                return true;
            } else {
                Utils.showCustomToast(getString(R.string.pls_sel_individual), getActivity());
            }
        }
        return false;
    }

    private void saveIndividualdata() {
        AddProgramDataHolder.getInstance().setSelectgroup(getString(R.string.assign_to_individual));

        // Uses the same source rule as validateIndividualDetails, so the stored id is the one that
        // was just checked.
        AddProgramDataHolder.getInstance().setRequestto(providerRB.isChecked() ? searchedProviderTo : requestedTo);
    }

    /**
     * Returns false only when none of the three top-level buttons is checked.
     */
    private boolean oneOptionSelected() {
        if (!assignToIndividual.isChecked() && !assignToGroup.isChecked() && !unassigned.isChecked()) {
            Utils.showCustomToast(getString(R.string.pls_select_one), getActivity());
            return false;
        }
        // Stores both spinner labels so the selection can be restored when the lists reload. A
        // spinner with no items returns null from getSelectedItem(); its label is then skipped
        // while the other is still stored, and the method still returns true.
        try {
            if (groupSpinnerSPID.getSelectedItem() != null) {
                AddProgramDataHolder.getInstance().setGroupspinnervalue(groupSpinnerSPID.getSelectedItem().toString());
            }
            if (categorySpinnerSPID.getSelectedItem() != null) {
                AddProgramDataHolder.getInstance().setCategoryvalue(categorySpinnerSPID.getSelectedItem().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    private String getDate() {
        String dateStr = null;
        String year = null;
        Calendar c = Calendar.getInstance();
        year = String.valueOf(c.get(Calendar.YEAR));
        int month = c.get(Calendar.MONTH) + 1;
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        if (month < 10) {
            dateStr = "0" + month;
        } else {
            dateStr = "" + month;
        }
        if (dayOfMonth < 10) {
            dateStr = dateStr + "-" + "0" + dayOfMonth;
        } else {
            dateStr = dateStr + "-" + dayOfMonth;
        }
        return dateStr + "-" + year;
    }

    private String getTime() {
        Calendar c = Calendar.getInstance();
        String year = String.valueOf(c.get(Calendar.YEAR));
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);
        String hoursStr = "" + hour, minutsStr = "" + minutes;
        if (hour < 10)
            hoursStr = ("0" + hour);
        if (minutes < 10) {
            minutsStr = ("0" + minutes);
        }
        return hoursStr + ":" + minutsStr;
    }

    private void setCurrentDateTime() {
        Calendar c = Calendar.getInstance();
        String year = String.valueOf(c.get(Calendar.YEAR));
        int month = c.get(Calendar.MONTH) + 1;
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        String monthStr = "" + month, dayOfMonthStr = "" + dayOfMonth;
        if (month < 10)
            monthStr = "0" + month;
        if (dayOfMonth < 10)
            dayOfMonthStr = "0" + dayOfMonth;
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);
        String hoursStr = "" + hour, minutsStr = "" + minutes;
        if (hour < 10)
            hoursStr = "0" + hour;
        if (minutes < 10)
            minutsStr = "0" + minutes;
    }

    /**
     * When offline, no request is sent and the member spinner stays empty.
     * REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS routes the reply to the matching branch below.
     */
    private void prepareListOfSpecificMember() {
        if (Utils.isOnline(getActivity())) {
            Map<String, String> params = new HashMap<>();
            // The community id and the stored USER_ID preference travel in the query string, while
            // the POST params map stays empty.
            String url = "https://care-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?community="+friend_id+"&loginperson="+ MySharedPreference.getPreferences(getActivity(),"USER_ID");
            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, url, MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS);
        }

    }

    @Override
    public void onVolleyResultListener(Object object, int requestCode) {
        // A reply can arrive after the view has been destroyed and the bound fields set to null;
        // returning here keeps the code from touching them.
        if (getView() == null) {
            return;
        }
        if (requestCode == MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS) {
            try {
                JSONObject obj = new JSONObject(object.toString());
                // Any status other than 1 leaves the spinner unchanged, and malformed text raises
                // a JSONException that is printed and then ignored.
                if (obj.getInt("status") == 1) {
                    CareCommunityMembers members = new Gson().fromJson(obj.toString(), CareCommunityMembers.class);
                    getCareCommunityList = members.getResult().getMembers();
                    // An empty member list leaves the spinner without a new adapter and leaves
                    // requestedTo unchanged.
                    if (getCareCommunityList.size() > 0) {
                        listCareCommunityAdapter = new ArrayAdapter<Object>(getActivity(), R.layout.spinner_items);
                        for (int i = 0; i < getCareCommunityList.size(); i++) {

                            // For example, first name A, last name B and subcategory C give the
                            // row "A B, C".
                            listCareCommunityAdapter.add(getCareCommunityList.get(i).getFirstname() + " " + getCareCommunityList.get(i).getLastname() + ", " + getCareCommunityList.get(i).getSubCategoryName());
                        }
                        listCareCommunityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        categorySpinnerSPID.setAdapter(listCareCommunityAdapter);
                        listCareCommunityAdapter.notifyDataSetChanged();
                        // Row 0 is selected first, then replaced by the stored label's row when
                        // the holder has one.
                        categorySpinnerSPID.setSelection(0);

                        String categoryvalue = AddProgramDataHolder.getInstance().getCategoryvalue();
                        if (categoryvalue != null) {
                            // getPosition matches label strings by equals, so a label saved by
                            // oneOptionSelected maps back to its row while the new list still
                            // contains it.
                            int position = listCareCommunityAdapter.getPosition(categoryvalue);
                            categorySpinnerSPID.setSelection(position);
                        } else {
                            categorySpinnerSPID.setSelection(0);
                        }

                        categorySpinnerSPID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Position i indexes getCareCommunityList directly, because the
                                // rows were added in list order.
                                requestedTo = getCareCommunityList.get(i).getBliss_Number();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_GROUP_DATA) {
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                if (jsonObject.getInt("status") == 1) {
                    // Each entry must carry groupname and Id; a missing key throws JSONException
                    // and drops the whole list.
                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                    List<String> groupNames = new ArrayList<>();
                    // Parallel to groupNames, so spinner row i maps to groupIds.get(i); it is
                    // final so that the listener can capture it.
                    final List<String> groupIds = new ArrayList<>();
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(index);
                        groupNames.add(jsonObject1.getString("groupname"));
                        groupIds.add(jsonObject1.getString("Id"));
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, groupNames);
                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    groupSpinnerSPID.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    groupSpinnerSPID.setSelection(0);

                    String groupspinnervalue = AddProgramDataHolder.getInstance().getGroupspinnervalue();
                    if (groupspinnervalue != null) {
                        // Restores the label saved by oneOptionSelected in the same way as the
                        // member spinner.
                        int position = adapter.getPosition(groupspinnervalue);
                        groupSpinnerSPID.setSelection(position);
                    } else {
                        groupSpinnerSPID.setSelection(0);
                    }

                    groupSpinnerSPID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            requestPosition = groupIds.get(i);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Request failures cause no change on screen, so the spinners keep whatever they held before.
     */
    @Override
    public void onVolleyErrorListener(Object object) {

    }

    /**
     * Sends the community id and a fixed typeofrequest of "consult" as POST parameters; the reply
     * is handled under REQ_GROUP_DATA.
     */
    private void prepareListOfGroups() {
        if (Utils.isOnline(getActivity())) {
            Map<String, String> params = new HashMap<>();
            params.put("userid", friend_id);
            params.put("typeofrequest", "consult");
            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, "https://care-portal.example/pub/php/getgroupdropdown.php", MyServiceRequests.REQ_GROUP_DATA);
        }
    }

    /**
     * A host can implement this to receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
