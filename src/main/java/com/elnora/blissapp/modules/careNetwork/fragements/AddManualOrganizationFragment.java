/*
 * Builds and submits a form that registers an organization (usertype "3") on behalf of the
 * signed-in user. When the view is created, it binds the widgets, wires their listeners and starts
 * two self-contained Volley requests that fill the role and status spinners. If the user has an
 * org code and the second argument is "network", it also asks the server which verification the
 * organization uses; that reply sets the shared type field and changes how verificationField
 * accepts input. The add button collects the inputs, and addNewAgency validates them and posts the
 * form. Replies to the MyServiceRequests calls come back through onVolleyResultListener, keyed by
 * request id, and a status of 1 clears the form.
 */
package com.elnora.blissapp.modules.careNetwork.fragements;

import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.registration.carerecipient.api.events.OnLiveUsernameCheckEvents;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.LiveUsername;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements three callbacks: the live username check result, the result and error pair used by
 * MyServiceRequests, and the date picker's choice, which fills verificationField when the
 * verification type is dob.
 */
public class AddManualOrganizationFragment extends Fragment implements OnLiveUsernameCheckEvents, VolleyRequestCallBack, DatePickerDialog.OnDateSetListener {

    /**
     * Keys under which newInstance stores its two strings in the argument bundle; onCreate reads
     * them back by the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1, when non-empty, shows the status row and is sent as meetingregarding together with
     * the selected status. mParam2 is compared with "network" to decide whether to fetch
     * verification settings. onCreateView calls methods on both, so the fragment must be created
     * with arguments holding non-null strings.
     */
    private String mParam1;
    private String mParam2;
Spinner affiliationSpinner;
    /**
     * Titles shown by the status spinner, in adapter order, so a spinner position indexes this
     * list directly; each successful status response replaces it.
     */
    ArrayList<String> statusListTitle = new ArrayList<>();

    private OnFragmentInteractionListener mListener;
    /**
     * Parallel arrays built from the same JSON array, so index i of the role spinner's names
     * matches categoryId[i], which becomes roleId.
     */
    private String[] categoryName, categoryId;
    /**
     * Progress dialog shown only by addNewAgency; every response and error path hides it, even
     * when no dialog was ever shown and it is still null.
     */
    private KProgressHUD mHud;
    CheckBox textLoginCredentials, emailLoginCredentials;
    /**
     * Verification method named by the server's verificationthrough value; it picks which key
     * addNewAgency sends and which input rules setUpEditText applies.
     */
    private String type = "";
    private LinearLayout verificationNeededLayout;
    private Unbinder unbinder;
    CountryPrefrences prefrences;
    private ArrayAdapter<String> dataAdapterStatus;
/**
 * Null until the role spinner reports a selection; addNewAgency sends nothing while it is null or
 * empty.
 */
String roleId;
    @BindView(R.id.statusSpinner)
    Spinner statusSpinnerSPID;
    @BindView(R.id.loginCredSwitchLay)
    LinearLayout loginCredSwitchLay;
    @BindView(R.id.statuslay)
    LinearLayout statuslay;
    EditText verificationField;
    TextView  verificationMessage;
    private SwitchCompat autoSwitch;
    EditText  prov_ac_username, prov_ac_password, prov_ac_confirm, prov_ac_first_name,
            prov_ac_email;
    MaskedEditText prov_ac_mobile;
    public AddManualOrganizationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AddManualOrganizationFragment.
     */
    public static AddManualOrganizationFragment newInstance(String param1, String param2) {
        AddManualOrganizationFragment fragment = new AddManualOrganizationFragment();
        Bundle args = new Bundle();
        // The values go into the argument bundle rather than straight into fields, because Android
        // restores a fragment's arguments when it re-creates the fragment.
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the no-arg constructor, and then both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_add_manual_organization, container, false);
        prefrences = new CountryPrefrences(getActivity());
        // ButterKnife fills the @BindView fields here, so statuslay, statusSpinnerSPID and
        // loginCredSwitchLay can only be used after this call.
        unbinder = ButterKnife.bind(this, view);
        // The status row is shown only for a non-empty mParam1; the customer check further down
        // can hide it again.
        if (mParam1.length() > 0) {
            statuslay.setVisibility(View.VISIBLE);
        } else {
            statuslay.setVisibility(View.GONE);
        }
        ////////////////                    Autopop div section show and hide  based on switch change                         //////////////////////
        autoSwitch = view.findViewById(R.id.createCredentials);
        final LinearLayout input_row_last = view.findViewById(R.id.input_row_last);
        input_row_last.setVisibility(View.GONE);
        final LinearLayout username_layout = view.findViewById(R.id.username_layout);
        username_layout.setVisibility(View.GONE);
        textLoginCredentials=view.findViewById(R.id.textLoginCredentials);
        emailLoginCredentials=view.findViewById(R.id.emailLoginCredentials);
        verificationNeededLayout=view.findViewById(R.id.verificationNeededLayout);
        verificationField=view.findViewById(R.id.verificationField);
        verificationMessage=view.findViewById(R.id.verificationMessage);
        RadioButton yesVerificationRB=view.findViewById(R.id.yesVerificationRB);
        // Shows the password row and the username row only while the switch is checked; when it is
        // off, addNewAgency ignores the typed credentials and sends generated ones.
        autoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked){
                    input_row_last.setVisibility(View.GONE);
                    username_layout.setVisibility(View.GONE);
                } else{
                    input_row_last.setVisibility(View.VISIBLE);
                    username_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        //////////////////////////////////////               Find Views By Ids               ///////////////////////
        prov_ac_username = view.findViewById(R.id.prov_ac_username);
        prov_ac_password = view.findViewById(R.id.prov_ac_password);
        prov_ac_confirm = view.findViewById(R.id.prov_ac_confirm);
        prov_ac_first_name = view.findViewById(R.id.prov_ac_first_name);
        prov_ac_email = view.findViewById(R.id.prov_ac_email);
        prov_ac_mobile = view.findViewById(R.id.prov_ac_mobile);
RelativeLayout layout2 = view.findViewById(R.id.addCareGiverBT);
        Utils.applyPhoneFormat(prov_ac_mobile, getActivity());

        // When the username field loses focus, the text is first checked locally and only then
        // sent for a server uniqueness check whose reply arrives in onLiveUsernameCheckSuccess.
        // For example, "abc" shows the eight-character toast and sends no request.
        prov_ac_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    String username = prov_ac_username.getText().toString();
                    if (username.equals(""))
                        Utils.showCustomToast(getString(R.string.value_requied), getActivity());
                    else if (username.length() < 8)
                        Utils.showCustomToast(getString(R.string.minimum_eight), getActivity());
                    else {
                        LiveUsername liveUsername = new LiveUsername();
                        liveUsername.setUsername(username);
                        MyServiceRequests requests = new MyServiceRequests(AddManualOrganizationFragment.this);
                        requests.CheckUsername(liveUsername, getActivity());
                    }
                }

            }
        });

        // type is set only by the REQ_AFFILIATION_SETTINGS response. Until then it is "", so checking the radio button
        // shows the field.
        yesVerificationRB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!isChecked) {
                verificationField.setVisibility(View.GONE);
                verificationMessage.setVisibility(View.GONE);
            }
            else {
                // For phone, email and code types, setUpEditText has hidden the input, so only the
                // message is shown; dob, zipcode, npi and the initial empty type show the field.
                if(!type.equalsIgnoreCase("phone") && !type.equalsIgnoreCase("email") && !type.equalsIgnoreCase("code")) {
                    verificationField.setVisibility(View.VISIBLE);
                }
                verificationMessage.setVisibility(View.VISIBLE);
            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // b gates submission only on the verification field; the other required fields are
                // checked later in validateFields.
                boolean b = true;
                if(yesVerificationRB.isChecked() && verificationField.getVisibility() == View.VISIBLE) {
                    if(verificationField.length() == 0) {
                        b = false;
                        // The toast starts with the raw type value, for example "zipcode is
                        // required." when type is zipcode.
                        Utils.showCustomToast(type+" is required.", getActivity());
                    }
                }
                String prov_ac_first_name_str = prov_ac_first_name.getText().toString();
                String prov_ac_email_str = prov_ac_email.getText().toString();
                String prov_ac_mobile_str = prov_ac_mobile.getText().toString();
                // The switch state travels as the string "yes" or "no", which validateFields and
                // addNewAgency both compare against.
                String autoSwitch_str = autoSwitch.isChecked() ? "yes" : "no" ;
                String prov_ac_username_str = prov_ac_username.getText().toString();
                String prov_ac_password_str = prov_ac_password.getText().toString();
                String prov_ac_confirm_str = prov_ac_confirm.getText().toString();
// The verification text goes through Utils.convertToServerFormat with the pattern MM-dd-yyyy for
// every type; addNewAgency uses it only as the value of the one key chosen by type.
if (b)
                addNewAgency(prov_ac_first_name_str,prov_ac_email_str,prov_ac_mobile_str,autoSwitch_str,
                        prov_ac_username_str,prov_ac_password_str,prov_ac_confirm_str,
                        textLoginCredentials.isChecked(),emailLoginCredentials.isChecked(),yesVerificationRB.isChecked(), Utils.convertToServerFormat(verificationField.getText().toString(),getActivity(),"MM-dd-yyyy"));

            }
        });
        affiliationSpinner = view.findViewById(R.id.roleSpinner);
        affiliationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter is built from categoryName, which has the same length as categoryId,
                // so the position i is always a valid index here.
                roleId = categoryId[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Each request uses its own queue, so the role and status replies can arrive in either
        // order and fill their spinners independently.
        makeDropDownRequest();
        makeStatusDropDownRequest();
        // Customers never see the credential switch or the status row, overriding the mParam1
        // check above. Hiding the row does not change the switch's checked state.
        if (MySharedPreference.getPreferences(getActivity(),"KEY_USER_CATEGORY").equalsIgnoreCase("customer")){
            loginCredSwitchLay.setVisibility(View.GONE);
            statuslay.setVisibility(View.GONE);
        }

        // Verification settings are fetched only when an org code is stored and mParam2 equals
        // "network" ignoring case; otherwise type stays "".
        if (MySharedPreference.getPreferences(getActivity(),"KEY_USER_ORG_CODE").length() > 0 &&
                mParam2.equalsIgnoreCase("network"))
        {
            fetchAffiliationSettings(MySharedPreference.getPreferences(getActivity(),"KEY_USER_ORG_CODE"));
        }
        return view;
    }

    /**
     * Posts the api name, the org code as useraff and checkfor "Agency", with no progress dialog.
     */
    private void fetchAffiliationSettings(String org_code) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("api","checkagencyverification");
        map.put("useraff",org_code);
        map.put("checkfor","Agency");
        // REQ_AFFILIATION_SETTINGS routes the reply to the verification branch of onVolleyResultListener.
        MyServiceRequests.makingStringRequest(getActivity(),map, this, Request.Method.POST,
                "https://portal.example/pub/php/getsetfacilityform.php?", MyServiceRequests.REQ_AFFILIATION_SETTINGS);
    }

    /**
     * Runs validateFields first, then requires a role. A missing roleId returns silently with no
     * toast. The progress dialog is shown before the request and hidden in onVolleyResultListener
     * or onVolleyErrorListener.
     */
    private void addNewAgency(String prov_ac_first_name_str, String prov_ac_email_str, String prov_ac_mobile_str, String autoSwitch_str, String prov_ac_username_str, String prov_ac_password_str, String prov_ac_confirm_str, boolean textLogin, boolean emailLogin, boolean verificationNeeded, String verificationValue) {

        if (validateFields(prov_ac_first_name_str,prov_ac_email_str,prov_ac_mobile_str,autoSwitch_str,
                prov_ac_username_str,prov_ac_password_str,prov_ac_confirm_str,textLogin)){
            if (roleId != null && roleId.length() > 0){
                mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding));
                Map<String, String> map = new HashMap<String, String>();
                map.put("regthru","android");
                map.put("orgname",prov_ac_first_name_str);
                map.put("usertype","3");
                map.put("usersubtype",roleId);
                map.put("registerby", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
                // meetingregarding is always present: it is "" unless mParam1 is non-empty, in
                // which case it is overwritten below.
                map.put("meetingregarding","");
                map.put("yourphone",prov_ac_mobile_str);
                map.put("youremail",prov_ac_email_str);
                // With the switch off, username and password each come from a separate
                // Utils.randomString(8) call and the typed values are ignored;
                // autogeneratelogindetails is then "1".
                map.put("username",autoSwitch_str.equals("no") ? Utils.randomString(8) : prov_ac_username_str);
                map.put("password",autoSwitch_str.equals("no") ? Utils.randomString(8) : prov_ac_password_str);
                if (mParam1 != null && mParam1.length() > 0){
                    map.put("meetingregarding",mParam1);
                    int currentStatusPos = statusSpinnerSPID.getSelectedItemPosition();
                    // The spinner position indexes statusListTitle directly. Until the status
                    // list has loaded, no status is sent.
                    if (currentStatusPos >= 0 && currentStatusPos < statusListTitle.size()) {
                        String currentStatus = statusListTitle.get(currentStatusPos);
                        map.put("currentstatus",currentStatus);
                    }
                }
                // Both checkbox states are sent as "1" or "0".
                map.put("tcheckbox",textLogin ? "1" : "0");
                map.put("isemail",emailLogin ? "1" : "0");
                // Only one verification key is sent, chosen by type from the REQ_AFFILIATION_SETTINGS response. If type
                // is empty or any other value, none of the three is added.
                if (type.equalsIgnoreCase("dob")) {
                    map.put("birthDates",verificationValue);
                } else if (type.equalsIgnoreCase("zipcode")) {
                    map.put("zipcode",verificationValue);
                } else if (type.equalsIgnoreCase("npi")) {
                    map.put("NPI",verificationValue);
                }
                map.put("verificationeeded",verificationNeeded ? "yes" : "no");
                // owner is added as "yes" only when an org code is stored; otherwise the key is
                // left out entirely.
                if (MySharedPreference.getPreferences(getActivity(),"KEY_USER_ORG_CODE").length() > 0){
                    map.put("owner","yes");
                }
                map.put("autogeneratelogindetails",autoSwitch_str.equals("no") ? "1" : "0");
                // REQ_ADD_CARE_NETWORK_STAFF routes the reply to the add-result branch of onVolleyResultListener.
                MyServiceRequests.makingStringRequest(getActivity(),map, this, Request.Method.POST,
                        "https://portal.example/pub/php/addnewuserphysician.php", MyServiceRequests.REQ_ADD_CARE_NETWORK_STAFF);
            }
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with one toast. For example,
     * an empty name plus an invalid email shows only the first-name message. Username, password
     * and confirmation are checked only when the switch string is "yes", and the phone only when
     * text login is chosen.
     */
    private boolean validateFields(String prov_ac_first_name_str, String prov_ac_email_str, String prov_ac_mobile_str, String autoSwitch_str, String prov_ac_username_str, String prov_ac_password_str, String prov_ac_confirm_str, boolean textLogin) {
        if (prov_ac_first_name_str.length() == 0){
            Utils.showCustomToast(getString(R.string.pls_enter_first),getActivity());
            return false;
        } else if (prov_ac_email_str.length() == 0){
            Utils.showCustomToast(getString(R.string.pls_enter_email),getActivity());
             return false;
        } else if (!Utils.isValidEmail(prov_ac_email_str)){
            Utils.showCustomToast(getString(R.string.pls_enter_valid_email),getActivity());
            return false;
        } else if (autoSwitch_str.equals("yes")){
            if (prov_ac_username_str.length() < 8){
                Utils.showCustomToast(getString(R.string.username_should_be_8),getActivity());
                return false;
            } else if (prov_ac_password_str.length() < 8){
                Utils.showCustomToast(getString(R.string.password_atleast_eight),getActivity());
                return false;
            } else if (!prov_ac_password_str.equals(prov_ac_confirm_str)){
                Utils.showCustomToast(getString(R.string.pass_not_matched),getActivity());
                return false;
            }
        }
        // The phone is checked only for emptiness; its format comes from the masking set up by
        // Utils.applyPhoneFormat.
        if (textLogin && prov_ac_mobile_str.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_valid_phone), getActivity());
            return false;
        }
        return true;
    }

    /**
     * Forwards the uri only while a listener is set; onDetach clears it so the detached activity
     * is not called.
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
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // The picker's year, month and day are formatted for display by
        // Utils.getDisplayedDateFormat; the button handler converts this text to server format at
        // submit time.
        String dobStr = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, getActivity());
        verificationField.setText(dobStr);
    }
    @Override
    public void onVolleyResultListener(Object result, int what) {
        // This runs for both request ids. The REQ_AFFILIATION_SETTINGS request shows no dialog, so mHud may still be
        // null when its result arrives.
        AppUtilities.hideProgressDialog(mHud);
        // The add reply's status is read as a string and parsed. Only 1 clears the form; any other
        // value or a parse error leaves the inputs as they are, with no message.
        if (what == MyServiceRequests.REQ_ADD_CARE_NETWORK_STAFF){
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                String status = jsonObject.getString("status");
                if (status != null && Integer.parseInt(status) == 1) {
                    clearAllFields();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (what == MyServiceRequests.REQ_AFFILIATION_SETTINGS){
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                // A status of 1 shows the verification section with the server's message and sets
                // type; any other status hides the section, the message and the input.
                int status = jsonObject.getInt("status");
                if(status == 1) {
                    verificationNeededLayout.setVisibility(View.VISIBLE);
                    verificationMessage.setText(jsonObject.getString("message"));
                    verificationMessage.setVisibility(View.VISIBLE);
                    // optString returns "" when verificationthrough is absent, so type never
                    // becomes null and the equalsIgnoreCase checks elsewhere stay valid.
                    type = jsonObject.optString("verificationthrough");
                    setUpEditText(type);
                } else {
                    verificationNeededLayout.setVisibility(View.GONE);
                    verificationMessage.setVisibility(View.GONE);
                    verificationField.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the verification input visible, then adapts it to type: dob opens a date picker,
     * zipcode and npi take digits up to 5 and 10 characters, and phone, code and email hide it
     * again. Any other type leaves it visible with its default input.
     */
    private void setUpEditText(String type) {
        verificationField.setVisibility(View.VISIBLE);
        if(type.equalsIgnoreCase("dob")) {
            // Not focusable, so a tap reaches the click listener and opens the date picker instead
            // of the keyboard.
            verificationField.setFocusable(false);
            verificationField.setOnClickListener(view -> {
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // The maximum date is today, so no future date can be picked.
                dpd.setMaxDate(calendar);
                dpd.show(getActivity().getFragmentManager(),"DatePicker");
            });
        } else if(type.equalsIgnoreCase("zipcode")) {
            verificationField.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filterArray = new InputFilter[1];
            // setFilters replaces any existing filters on the field, and LengthFilter stops input
            // beyond the limit, for example a sixth digit of a zipcode.
            filterArray[0] = new InputFilter.LengthFilter(5);
            verificationField.setFilters(filterArray);
        } else if(type.equalsIgnoreCase("npi")) {
            verificationField.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(10);
            verificationField.setFilters(filterArray);
        } else if(type.equalsIgnoreCase("phone") || type.equalsIgnoreCase("code") || type.equalsIgnoreCase("email")) {
            verificationField.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // A failed request only hides the progress dialog; no message is shown and the form keeps
        // its values.
        AppUtilities.hideProgressDialog(mHud);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    /**
     * Posts usertype "3" and fills the role spinner from the reply. Each call creates its own
     * request queue, which the response and error handlers stop once the single request has
     * finished.
     */
    public void makeDropDownRequest(){
        try {

            RequestQueue stringRequest = Volley.newRequestQueue(getActivity());
            StringRequest sr = new StringRequest(Request.Method.POST,"https://portal.example/pub/appApi/getposition.php", new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The queue exists for this one request only, so it is stopped as soon as a
                    // reply arrives.
                    stringRequest.stop();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status != null && Integer.parseInt(status) == 1) {
                            JSONArray array = jsonObject.getJSONArray("response");
                            // Both arrays are replaced whole on every success, keeping names and
                            // ids aligned for the spinner listener.
                            categoryName = new String[array.length()];
                            categoryId = new String[array.length()];
                            String categoryName_str;
                            String categoryId_str;
                            for (int i = 0; i < array.length(); i++){
                                JSONObject jsonObject_data = array.getJSONObject(i);
                                categoryId_str = jsonObject_data.getString("UserSubCategoryID");
                                categoryName_str = jsonObject_data.getString("SubCategoryName");
                                categoryName[i] = categoryName_str;
                                categoryId[i] = categoryId_str;
                            }
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                                    R.layout.spinner_items, categoryName);
                            dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            affiliationSpinner.setAdapter(dataAdapter);


                        } else {
                            // A status other than 1 carries its message in the response field, and
                            // that message is shown as a toast.
                            String message = jsonObject.getString("response");
                            onErrorListener(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        AppUtilities.hideProgressDialog(mHud);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    stringRequest.stop();
                    onErrorListener(error.toString());
                    AppUtilities.hideProgressDialog(mHud);
                }

            }

            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();

                    params.put("usertype", "3");
                    return params;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response)  {
                    String str = null;
                    try {
                        // The bytes are decoded with the charset from the response headers;
                        // Volley's parseCharset falls back to ISO-8859-1 when no charset is given.
                        str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
                }


            };
            // A 90-second timeout with zero retries, so a slow or failed call reaches the error
            // listener once.
            sr.setRetryPolicy(new DefaultRetryPolicy(90000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            sr.setShouldCache(false);
            stringRequest.add(sr);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Same request pattern as makeDropDownRequest, adding regthru "android", and fills the status
     * spinner with the userstatus titles.
     */
    public void makeStatusDropDownRequest(){
        try {

            RequestQueue stringRequest = Volley.newRequestQueue(getActivity());
            StringRequest sr = new StringRequest(Request.Method.POST,"https://portal.example/pub/php/getuserstatusa.php", new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    stringRequest.stop();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status != null && Integer.parseInt(status) == 1) {
                            JSONArray array = jsonObject.getJSONArray("response");
                            statusListTitle.clear();
                            statusListTitle = new ArrayList<String>();
                            // defaultPosition stays 0 when no title matches; if several match, the
                            // last match wins. For example, with titles [Active, Just Registered],
                            // position 1 is selected.
                            int defaultPosition = 0;
                            for (int i = 0; i < array.length(); i++){
                                JSONObject subItem = array.getJSONObject(i);
                                String title = subItem.getString("userstatus");
                                subItem.getString("UserType");
                                // "Just Registered" is preselected in the spinner
                                if(title.equalsIgnoreCase("Just Registered"))
                                {
                                    defaultPosition = i;
                                }

                                statusListTitle.add(title);

                            }
                            dataAdapterStatus = new ArrayAdapter<String>(getActivity(),
                                    R.layout.spinner_items, statusListTitle);
                            dataAdapterStatus.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            statusSpinnerSPID.setAdapter(dataAdapterStatus);
                            // Preselects the "Just Registered" position, which addNewAgency then
                            // reads through getSelectedItemPosition.
                            statusSpinnerSPID.setSelection(defaultPosition);

                        } else {
                            String message = jsonObject.getString("response");
                            onErrorListener(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        AppUtilities.hideProgressDialog(mHud);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    stringRequest.stop();
                    onErrorListener(error.toString());
                    AppUtilities.hideProgressDialog(mHud);
                }

            }

            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();

                    params.put("usertype", "3");
                    params.put("regthru", "android");
                    return params;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response)  {
                    String str = null;
                    try {
                        str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
                }


            };
            sr.setRetryPolicy(new DefaultRetryPolicy(90000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            sr.setShouldCache(false);
            stringRequest.add(sr);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null argument is ignored; any other object is shown as a toast of its toString text.
     */
    public void onErrorListener(Object object) {
        if (object != null)
            Utils.showCustomToast(object.toString(), getActivity());
    }
    @Override
    public void onLiveUsernameCheckSuccess(retrofit2.Response<LiveUsername> response) {
        // The name counts as taken unless the response text contains "Unique", matched
        // case-sensitively.
        if (!response.body().getResponse().contains("Unique")) {
            Utils.showCustomToast(getString(R.string.user_already_taken), getActivity());
        }
    }

    @Override
    public void onLiveUsernameCheckFailure(String response) {

    }
    /**
     * Resets the text fields and toggles after a successful add. Unchecking autoSwitch fires its
     * listener, which hides the credential rows again. The spinners and the verification radio
     * button keep their current state.
     */
    private void clearAllFields() {

        ///Now clear all fields
    prov_ac_first_name.setText("");
prov_ac_email.setText("");
prov_ac_mobile.setText("");
        prov_ac_username.setText("");
prov_ac_password.setText("");
prov_ac_confirm.setText("");
        autoSwitch.setChecked(false);
        emailLoginCredentials.setChecked(false);
        textLoginCredentials.setChecked(false);
        verificationField.setText("");

    }
}
