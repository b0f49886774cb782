/*
 * Collects how a care request should be assigned and writes that choice into the appointment data
 * held by AddMedicationDataHolder. Radio-button listeners show or hide the individual options, the
 * member spinner, the provider search box and the group spinner. Two POST requests, sent from
 * onCreateView, fill the member and group spinners when their responses reach
 * onVolleyResultListener. Spinner picks and search-suggestion clicks store the chosen target in
 * requestedTo or requestPosition. The host calls saveData, which validates the checked mode and,
 * if it passes, records the target, requester, time zone, current date and time, and notes.
 */
package com.elnora.blissapp.modules.requestCare.fagments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.timepicker.CustomTimePicker;
import com.elnora.blissapp.customControls.timepicker.TimeSelectedListener;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.CareCommunityMember;
import com.elnora.blissapp.model.CareCommunityMembers;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link Fragment} subclass.
 * Use the {@link ConfirmFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ConfirmFragment extends Fragment implements VolleyRequestCallBack,DatePickerDialog.OnDateSetListener, TimeSelectedListener{
    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 is sent as the community and userid request values, passed to the search adapter,
     * and stored as requestedBy in every mode except unassigned.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Filled by a member-spinner pick, a search-suggestion click, or checking careCommunityRB, and
     * reset to empty when careCommunityRB or providerRB is checked; validateIndividualDetails
     * rejects it while empty.
     */
    private String requestedTo = "";//id of the selected individual
    /**
     * Holds the Id string of the picked group, taken from the group response, not a spinner index;
     * it stays empty until a group is picked, and validateGroupDetails rejects it while empty.
     */
    private String requestPosition = "";
    /**
     * Parsed members, in the same order as the labels in listCareCommunityAdapter, so spinner
     * position i maps to element i; null until the members response arrives.
     */
    private ArrayList<CareCommunityMember> getCareCommunityList;
    private ArrayAdapter<Object> listCareCommunityAdapter;
    @BindView(R.id.providerRB)
    RadioButton providerRB;
    @BindView(R.id.careCommunityRB)
    RadioButton careCommunityRB;
    @BindView(R.id.providerLay)
    LinearLayout providerLay;
    @BindView(R.id.groupSpinnerSPID)
    Spinner groupSpinnerSPID;
    @BindView(R.id.groupUnderline)
    LinearLayout groupUnderline;
    @BindView(R.id.categoryUnderline)
    LinearLayout categoryUnderline;
    @BindView(R.id.dropdownsLayout)
    LinearLayout dropdownsLayout;
    @BindView(R.id.searchProviderEditText)
    AutoCompleteTextView searchProviderEditText;
    @BindView(R.id.unassigned)RadioButton unassigned;
    @BindView(R.id.assignToCareCommunity)RadioButton assignToCareCommunity;
    @BindView(R.id.assignToIndividual)RadioButton assignToIndividual;
    @BindView(R.id.assignToGroup)RadioButton assignToGroup;
    @BindView(R.id.categorySpinnerSPID)Spinner categorySpinnerSPID;
    /**
     * Container of the individual choices, shown only while assignToIndividual is checked.
     */
    @BindView(R.id.individualLayout)RadioGroup individualLayout;
    @BindView(R.id.notesETEdit)EditText notesETEdit;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * are only usable between those two calls.
     */
    Unbinder unbinder;
    private OnFragmentInteractionListener mListener;
    /**
     * Autocomplete adapter for provider search; the item-click handler reads its suggestion list
     * by position, so that list must match the shown rows.
     */
    private SearchNetworkAdapter searchDesc;

    public ConfirmFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ConfirmFragment.
     */
    public static ConfirmFragment newInstance(String param1, String param2) {
        // Stores both strings as arguments so onCreate can read them back when the fragment is
        // recreated.
        ConfirmFragment fragment = new ConfirmFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 and mParam2 stay null, and null is then passed to the search
        // adapter, the request URL and requestedBy.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.confirm_fragment, container, false);
        // Binding has to come first, because every listener below uses the injected view fields.
        unbinder = ButterKnife.bind(this, v);
        // Each mode listener acts only when its button becomes checked (b true) and sets the
        // visibility of the panels itself; unchecking a button changes nothing.
        assignToIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    individualLayout.setVisibility(View.VISIBLE);
                    dropdownsLayout.setVisibility(View.GONE);
                    categorySpinnerSPID.setVisibility(View.GONE);
                    categoryUnderline.setVisibility(View.GONE);
                    providerLay.setVisibility(View.GONE);
                    groupSpinnerSPID.setVisibility(View.GONE);
                    groupUnderline.setVisibility(View.GONE);

                }
            }
        });
        // Picking the care-community source takes the member already selected in the spinner as
        // the target at once, so the user does not have to pick it again.
        careCommunityRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    requestedTo = "";
                    // The adapter check also guards the list: the adapter is set only after
                    // getCareCommunityList is filled with at least one member, so with no members
                    // response or an empty one, requestedTo stays empty.
                    if (categorySpinnerSPID.getAdapter() != null && categorySpinnerSPID.getSelectedItemPosition() >= 0) {
                        requestedTo = getCareCommunityList.get(categorySpinnerSPID.getSelectedItemPosition()).getBliss_Number();
                    }
                    dropdownsLayout.setVisibility(View.VISIBLE);
                    categorySpinnerSPID.setVisibility(View.VISIBLE);
                    categoryUnderline.setVisibility(View.VISIBLE);
                    providerLay.setVisibility(View.GONE);
                    groupSpinnerSPID.setVisibility(View.GONE);
                    groupUnderline.setVisibility(View.GONE);

                }
            }
        });
        // Switching to provider search clears both the target and the search text, so a target
        // counts only after a suggestion is clicked.
        providerRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    requestedTo = "";
                    searchProviderEditText.setText("");
                    dropdownsLayout.setVisibility(View.VISIBLE);
                    providerLay.setVisibility(View.VISIBLE);
                    categorySpinnerSPID.setVisibility(View.GONE);
                    categoryUnderline.setVisibility(View.GONE);
                    groupSpinnerSPID.setVisibility(View.GONE);
                    groupUnderline.setVisibility(View.GONE);

                }
            }
        });
        // Group mode shows only the group spinner; requestPosition keeps any earlier pick.
        assignToGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    dropdownsLayout.setVisibility(View.VISIBLE);
                    groupSpinnerSPID.setVisibility(View.VISIBLE);
                    groupUnderline.setVisibility(View.VISIBLE);
                    individualLayout.setVisibility(View.GONE);
                    categorySpinnerSPID.setVisibility(View.GONE);
                    categoryUnderline.setVisibility(View.GONE);
                    providerLay.setVisibility(View.GONE);

                }
            }
        });
        // Care-community and unassigned modes need no target, so every option panel is hidden.
        assignToCareCommunity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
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
        unassigned.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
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
        searchDesc = new SearchNetworkAdapter(getActivity(), mParam1);
        // Suggestions start after the first typed character.
        searchProviderEditText.setThreshold(1);
        searchProviderEditText.setAdapter(searchDesc);
        searchProviderEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NetworkData result = searchDesc.getSuggestionList().get(position);
                // Uses the business name when it is non-empty, otherwise first and last name; e.g.
                // business "", first "X", last "Y" shows "X Y, Id:" followed by the number.
                String data = (result.getBusinessName().equals("")) ? result.getFirstname() + " " + result.getLastname() : result.getBusinessName();
                searchProviderEditText.setText(data + ", Id:" + result.getBliss_Number());
                // The target is the chosen suggestion's getBliss_Number value, not the text left
                // in the box.
                requestedTo = result.getBliss_Number();
            }
        });
        // Both requests are async, and either response may come first; each one fills only its own
        // spinner.
        prepareListOfSpecificMember();
        prepareListOfGroups();
        // Called after the listeners are attached, so the care-community listener runs and hides
        // every option panel, giving the default state.
        assignToCareCommunity.setChecked(true);
        return v;
    }

    /**
     * Forwards the uri to the host listener, and does nothing while mListener is null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; a response that arrives after this is dropped by the view
        // check in onVolleyResultListener.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the host activity is not held after it goes away.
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
     * Returns true only if at least one mode is checked and every checked mode passes its check;
     * the checks run in the order individual, group, care community, unassigned, and each one
     * after a failure is skipped. For example, with group checked and requestPosition "", a toast
     * is shown and false is returned, and nothing is written.
     */
    public boolean saveData(){
        //check if one even one option got selected
        boolean isSelected = oneOptionSelected();
        //if selected
        if(isSelected){
            if (assignToIndividual.isChecked()){
                isSelected = validateIndividualDetails();
            }
        }

        if(isSelected){
            if (assignToGroup.isChecked()){
                isSelected = validateGroupDetails();
            }
        }

        if(isSelected){
            if (assignToCareCommunity.isChecked()){
                isSelected = validateCareCommunityDetails();
            }
        }

        if(isSelected){
            if (unassigned.isChecked()){
                isSelected = validateUnassignedDetails();
            }
        }


        // On true, the save method of each checked mode has already written to the holder.
        return isSelected;
    }

    /**
     * Unassigned needs no target, so it always saves and passes.
     */
    private boolean validateUnassignedDetails() {
        saveUnassigneddata();
        return true;
    }

    /**
     * Unlike the other modes, requestedBy here is the stored USER_ID preference, not mParam1.
     */
    private void saveUnassigneddata() {
        AddMedicationDataHolder.getInstance().getAppointmentData().setSelectgroup("Unassigned");

        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setRequestedBy(MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setTimezone(MySharedPreference.getPreferences(getActivity(),"USER_TIME_ZONE"));

        // Date and time are taken from the device clock at save time, through getDate and getTime.
        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setSinglefrmDatec(getDate());

        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setFrmTimec(getTime());

        // The notes text is added straight onto the comments the holder already has, with no
        // separator between them.
        String comments = AddMedicationDataHolder.getInstance()
                .getAppointmentData().getComments() + notesETEdit.getText().toString();
        AddMedicationDataHolder.getInstance()
                .getAppointmentData().setComments(comments);

    }

    /**
     * Care-community mode has no target to check, so it always saves and passes.
     */
    private boolean validateCareCommunityDetails() {
        saveCareCommunitydata();
        return true;
    }

    /**
     * Writes the mode label, requester, time zone, current date and time, and appended notes; no
     * target field is set.
     */
    private void saveCareCommunitydata() {
        AddMedicationDataHolder.getInstance().getAppointmentData().setSelectgroup("Assign to carecommunity");

        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setRequestedBy(mParam1);
        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setTimezone(MySharedPreference.getPreferences(getActivity(),"USER_TIME_ZONE"));

        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setSinglefrmDatec(getDate());

        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setFrmTimec(getTime());
        String comments = AddMedicationDataHolder.getInstance()
                .getAppointmentData().getComments() + notesETEdit.getText().toString();
        AddMedicationDataHolder.getInstance()
                .getAppointmentData().setComments(comments);


    }

    /**
     * Fails with a toast until a group pick has set requestPosition; there is no default group.
     */
    private boolean validateGroupDetails() {
        if(requestPosition.length()>0){
            saveGroupdata();
            return true;
        }
        else{
            Utils.showCustomToast(getString(R.string.pls_sel_group),getActivity());
            return false;
        }

    }

    /**
     * Stores the picked group id through setRequestposition, next to the shared fields.
     */
    private void saveGroupdata() {
        AddMedicationDataHolder.getInstance().getAppointmentData().setSelectgroup("Assign to group");
        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setRequestposition(requestPosition);
        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setRequestedBy(mParam1);
        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setTimezone(MySharedPreference.getPreferences(getActivity(),"USER_TIME_ZONE"));
        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setSinglefrmDatec(getDate());

        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setFrmTimec(getTime());
        String comments = AddMedicationDataHolder.getInstance()
                .getAppointmentData().getComments() + notesETEdit.getText().toString();
        AddMedicationDataHolder.getInstance()
                .getAppointmentData().setComments(comments);
    }

    /**
     * Two checks in order: a source (care community or provider) must be checked, then requestedTo
     * must be non-empty; each failure shows its own toast.
     */
    private boolean validateIndividualDetails() {
        //if either care community or provider is checked
        if((careCommunityRB.isChecked()) || (providerRB.isChecked())) {
            //if an individual has been selected
            if(requestedTo.length()>0 )
            {
                saveIndividualdata();
                return true;
            }
            else{
                Utils.showCustomToast(getString(R.string.pls_sel_individual),getActivity());
                return false;
            }
        }else{

            Utils.showCustomToast(getString(R.string.select_care_provider),getActivity());
            return false;
        }
    }

    /**
     * The only save that sets requestedTo, so the chosen member or provider reaches the holder
     * only in this mode.
     */
    private void saveIndividualdata() {
        AddMedicationDataHolder.getInstance().getAppointmentData().setSelectgroup("Assign to individual");

        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setRequestedTo(requestedTo);
        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setRequestedBy(mParam1);
        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setTimezone(MySharedPreference.getPreferences(getActivity(),"USER_TIME_ZONE"));
        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setSinglefrmDatec(getDate());

        AddMedicationDataHolder.getInstance().getAppointmentData()
                .setFrmTimec(getTime());
        String comments = AddMedicationDataHolder.getInstance()
                .getAppointmentData().getComments() + notesETEdit.getText().toString();
        AddMedicationDataHolder.getInstance()
                .getAppointmentData().setComments(comments);
    }

    /**
     * Shows a toast when none of the four mode buttons is checked, which stops saveData before any
     * writes.
     */
    private boolean oneOptionSelected() {

        if((assignToIndividual.isChecked()) ||
                (assignToGroup.isChecked())||
                (assignToCareCommunity.isChecked())||
                (unassigned.isChecked())) {
            return true;
        }else{

            Utils.showCustomToast(getString(R.string.pls_select_one),getActivity());
            return false;
        }
    }

    /**
     * Formats today as MM-dd-yyyy with a zero-padded month and day: Calendar's zero-based month 0
     * becomes "01", and day 7 becomes "07".
     */
    private String getDate() {
        String dayStr="";
        String monthStr="";

        Calendar c = Calendar.getInstance();
        String year =  String.valueOf(c.get(Calendar.YEAR));
        // Calendar.MONTH counts from zero, so 1 is added to get 1 to 12.
        int month =  c.get(Calendar.MONTH)+1;
        int day =  c.get(Calendar.DATE);
        monthStr = String.valueOf(month);
        dayStr = String.valueOf(day);
        //full total current date
        if (month < 10) {
            monthStr = "0" + monthStr;
        }
        if (day < 10) {
            dayStr = "0" + dayStr;
        }
        return monthStr+"-"+dayStr+"-"+year;
    }

    /**
     * Returns the current time as 24-hour HH:mm, e.g. hour 9 and minute 5 give "09:05".
     */
    private String getTime() {
        String minStr ="" ,hourStr ="";
        Calendar c = Calendar.getInstance();
        String year =  String.valueOf(c.get(Calendar.YEAR));
        int month =  c.get(Calendar.MONTH);
        int day =  c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY); //hour
        int minute = c.get(Calendar.MINUTE); //min
        hourStr = String.valueOf(hour);
        minStr = String.valueOf(minute);
        //full time
        if(hour < 10){
            hourStr = "0"+hourStr;
        }
        if(minute<10){
            minStr = "0"+minStr;
        }
        return hourStr+":"+minStr;
    }


    /**
     * Builds zero-padded month, day, hour and minute strings from the current clock with the same
     * rules as getDate and getTime.
     */
    private void setCurrentDateTime() {
        String monthStr="" ,dayStr="" ,minStr ="" ,hourStr ="";
        Calendar c = Calendar.getInstance();
        String year =  String.valueOf(c.get(Calendar.YEAR));
        int month =  c.get(Calendar.MONTH)+1;
        int day =  c.get(Calendar.DATE);

        monthStr = String.valueOf(month);
        dayStr = String.valueOf(day);

        //full total current date
        if (month < 10) {
            monthStr = "0" + monthStr;
        }
        if (day < 10) {
            dayStr = "0" + dayStr;
        }

        int hour = c.get(Calendar.HOUR_OF_DAY); //hour
        int minute = c.get(Calendar.MINUTE); //min

        hourStr = String.valueOf(hour);
        minStr = String.valueOf(minute);

        //full time
        if(hour < 10){
            hourStr = "0"+hourStr;
        }
        if(minute<10){
            minStr = "0"+minStr;
        }
    }

    /**
     * Only sends when Utils.isOnline is true; otherwise the member spinner gets no adapter and
     * careCommunityRB leaves requestedTo empty.
     */
    private void prepareListOfSpecificMember() {
        if (Utils.isOnline(getActivity())) {
            HashMap<String, String> request = new HashMap<>();
            // The community and login person go in the query string, while the POST body map stays
            // empty.
            String url = "https://care-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?community=" + mParam1 + "&loginperson="
                    + MySharedPreference.getPreferences(getActivity(), "USER_ID");

            // This fragment is the callback, and the result comes back to onVolleyResultListener
            // tagged with REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS.
            MyServiceRequests.makingStringRequest(getActivity(), request, this, Request.Method.POST, url
                    , MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS);
        }
    }
    @Override
    public void onVolleyResultListener(Object response, int requestCode) {
        // The request codes REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS and REQ_GROUP_DATA must match the codes passed to makingStringRequest in
        // prepareListOfSpecificMember and prepareListOfGroups. Any other code is ignored. A status
        // other than 1 leaves the spinner without an adapter.
        if (getActivity() == null || getView() == null) {
            // A response can arrive after the view is destroyed or the fragment is detached; going
            // on would build adapters with a null context and touch released views.
            return;
        }
        if (requestCode == MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS) {
            try {
                // A reply that is not JSON, or that has no integer status, throws JSONException,
                // which is caught below and leaves the spinner without an adapter.
                JSONObject jsonObject = new JSONObject(response.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    Gson gson = new Gson();
                    // Gson maps the whole reply into CareCommunityMembers, and the member list is
                    // read from its result.
                    CareCommunityMembers memberRes = gson.fromJson(jsonObject.toString(), CareCommunityMembers.class);
                    getCareCommunityList = memberRes.getResult().getMembers();
                    if (getCareCommunityList.size() > 0) {
                        // An empty member list sets no adapter, so the careCommunityRB guard keeps
                        // requestedTo empty.
                        listCareCommunityAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items);
                        for (int i = 0; i < getCareCommunityList.size(); i++) {
                            // Each label reads "first last, sub-category" and is added in list
                            // order, which keeps spinner positions matched to
                            // getCareCommunityList.
                            listCareCommunityAdapter.add(getCareCommunityList.get(i).getFirstname() + " " + getCareCommunityList.get(i).getLastname() + ", " + getCareCommunityList.get(i).getSubCategoryName());
                        }
                        listCareCommunityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        categorySpinnerSPID.setAdapter(listCareCommunityAdapter);
                        categorySpinnerSPID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Position i indexes the same list the labels came from, so the
                                // member's number becomes the target.
                                requestedTo = getCareCommunityList.get(i).getBliss_Number();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        else if (requestCode == MyServiceRequests.REQ_GROUP_DATA) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {

                    // The groups come from the "response" array; each element must have
                    // "groupname" and "Id" strings.
                    final JSONArray groupJsonArray = jsonObject.getJSONArray("response");

                    final ArrayList<String> groupsNameList = new ArrayList<>();
                    final ArrayList<String> idsOfGroupsList = new ArrayList<>(); //ids of the groups, in the same order as their names


                    // The two lists grow together, so index i of the names and of the ids is the
                    // same group; a missing key throws before the adapter is set, so the spinner
                    // gets no groups at all.
                    for (int i = 0; i < groupJsonArray.length(); i++) {
                        JSONObject groupObject = groupJsonArray.getJSONObject(i);
                        groupsNameList.add(groupObject.getString("groupname"));
                        idsOfGroupsList.add(groupObject.getString("Id"));//add group id
                    }
                    final ArrayAdapter<String> listSubCategoryAdapter = new ArrayAdapter<>(getActivity()
                            , R.layout.spinner_items, groupsNameList);
                    listSubCategoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    groupSpinnerSPID.setAdapter(listSubCategoryAdapter);

                    // A pick maps the spinner position to the group's Id and stores it in
                    // requestPosition, which validateGroupDetails checks.
                    groupSpinnerSPID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            //group id saved here
                            requestPosition = idsOfGroupsList.get(i);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object errorResponse) {

    }

    /**
     * Sends userid and typeofrequest as POST body values, only when Utils.isOnline is true; the
     * reply comes back under REQ_GROUP_DATA.
     */
    private void prepareListOfGroups() {
        if (Utils.isOnline(getActivity())) {
            Map<String, String> request = new HashMap<>();
            request.put("userid", mParam1);
            request.put("typeofrequest", "consult");

            MyServiceRequests.makingStringRequest(getActivity(), request, this, Request.Method.POST, "https://care-portal.example/pub/php/getgroupdropdown.php"
                    , MyServiceRequests.REQ_GROUP_DATA);
        }
    }


    /**
     * Passes this fragment as the picker's TimeSelectedListener; it needs an attached activity,
     * since it uses getActivity() both for the picker and for its fragment manager.
     */
    public void selectFromTime() {
        CustomTimePicker timePickerDialog = new CustomTimePicker(this,getActivity());
        Bundle args = new Bundle();
        timePickerDialog.setArguments(args);
        timePickerDialog.show(getActivity().getSupportFragmentManager(), "Time Picker with Theme");
    }
    /**
     * The picker's monthOfYear is zero-based, so it is raised by 1, and month and day are padded
     * to two digits as in getDate.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String dayStr="";
        String monthStr="";

        monthStr = String.valueOf(monthOfYear+1);
        dayStr = String.valueOf(dayOfMonth);

        //full total current date
        if ((monthOfYear+1) < 10) {
            monthStr = "0" + monthStr;
        }
        if (dayOfMonth < 10) {
            dayStr = "0" + dayStr;
        }

    }

    @Override
    public void onTimeSelected(String hour, String minute) {
    }
}
