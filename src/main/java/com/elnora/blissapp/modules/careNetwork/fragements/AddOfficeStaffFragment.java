/*
 * Builds a form that registers a new staff user of type 5 from a name, email, mobile number, role
 * and optional login details, and posts it through MyServiceRequests. When the view is created,
 * two Volley requests on one lazily built queue load the role list and the status list into
 * spinners. The role spinner's position indexes a parallel id array to get the role id. For users
 * with an organization code, and when the second argument is "network", an agency verification
 * check runs; its reply sets type, which decides which verification input appears and which extra
 * parameter goes with the submit. Replies to the submit and to the check both arrive in
 * onVolleyResultListener, told apart by service code, and a successful add clears the form.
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
 * The fragment is its own callback for three sources: live username checks, generic Volley replies
 * from MyServiceRequests, and the date picker used for date-of-birth verification.
 */
public class AddOfficeStaffFragment extends Fragment implements OnLiveUsernameCheckEvents,
        VolleyRequestCallBack, DatePickerDialog.OnDateSetListener {

    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private KProgressHUD mHud;
    private Unbinder unbinder;

    private SwitchCompat autoSwitch;
    EditText prov_ac_username, verificationField, prov_ac_password, prov_ac_confirm;
    EditText prov_ac_first_name, prov_ac_last_name, prov_ac_email;
    MaskedEditText prov_ac_mobile;
    Spinner affiliationSpinner;
    /**
     * Set only in the role spinner's selection listener from categoryId, so it stays null until
     * the role list has loaded and the spinner reports a position; addNewOfficeStaff sends nothing
     * while it is null or empty.
     */
    String roleId;
    @BindView(R.id.statusSpinner)
    Spinner statusSpinnerSPID;
    @BindView(R.id.statuslay)
    LinearLayout statuslay;
    CheckBox textLoginCredentials, emailLoginCredentials;
    private LinearLayout verificationNeededLayout;
    TextView verificationMessage;
    /**
     * Holds the verification method from the agency settings reply; the values the code reacts to
     * are "dob", "zipcode", "npi", "phone", "email" and "code", compared ignoring case.
     */
    private String type = "";
    /**
     * Parallel arrays filled by makeDropDownRequest: index i of categoryName is the spinner label
     * and index i of categoryId is the id sent as usersubtype.
     */
    private String[] categoryName, categoryId;
    /**
     * Status labels shown in the status spinner, read back by position when currentstatus is sent.
     */
    ArrayList<String> statusListTitle = new ArrayList<>();
    private ArrayAdapter<String> dataAdapterStatus;
    @BindView(R.id.loginCredSwitchLay)
    LinearLayout loginCredSwitchLay;
    CountryPrefrences prefrences;
    private OnFragmentInteractionListener mListener;
    /**
     * Shared by both dropdown requests; onDestroy stops it and drops the reference.
     */
    private RequestQueue requestQueue;

    public AddOfficeStaffFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AddOfficeStaffFragment.
     */
    public static AddOfficeStaffFragment newInstance(String param1, String param2) {
        // A non-empty param1 shows the status row and is sent as meetingregarding; a param2 of
        // "network" allows the agency verification check.
        AddOfficeStaffFragment fragment = new AddOfficeStaffFragment();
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
        View view = inflater.inflate(R.layout.fragment_add_office_staff, container, false);
        prefrences = new CountryPrefrences(getActivity());
        // statuslay, statusSpinnerSPID and loginCredSwitchLay are set only by this bind, so it
        // must run before any of them is touched below; the Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this, view);
        // The status row appears only for a non-empty param1, the same case in which
        // addNewOfficeStaff sends currentstatus.
        if (mParam1.length() > 0) {
            statuslay.setVisibility(View.VISIBLE);
        } else {
            statuslay.setVisibility(View.GONE);
        }
        // The username and password rows start hidden because the credentials switch starts off;
        // the switch listener below shows or hides them together.
        LinearLayout input_row_last = (LinearLayout) view.findViewById(R.id.input_row_last);
        input_row_last.setVisibility(View.GONE);
        LinearLayout username_layout = (LinearLayout) view.findViewById(R.id.username_layout);
        username_layout.setVisibility(View.GONE);
        verificationNeededLayout = view.findViewById(R.id.verificationNeededLayout);
        verificationField = view.findViewById(R.id.verificationField);
        verificationMessage = view.findViewById(R.id.verificationMessage);
        RadioButton yesVerificationRB = view.findViewById(R.id.yesVerificationRB);
        textLoginCredentials = view.findViewById(R.id.textLoginCredentials);
        emailLoginCredentials = view.findViewById(R.id.emailLoginCredentials);
        autoSwitch = (SwitchCompat) view.findViewById(R.id.createCredentials);
        // Switch on means the user types a username and password; switch off means
        // addNewOfficeStaff generates random ones, so the rows are visible only when their values
        // will be sent.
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
        prov_ac_username = (EditText) view.findViewById(R.id.prov_ac_username);
        prov_ac_password = (EditText) view.findViewById(R.id.prov_ac_password);
        prov_ac_confirm = (EditText) view.findViewById(R.id.prov_ac_confirm);
        prov_ac_first_name = (EditText) view.findViewById(R.id.prov_ac_first_name);
        prov_ac_last_name = (EditText) view.findViewById(R.id.prov_ac_last_name);
        prov_ac_email = (EditText) view.findViewById(R.id.prov_ac_email);
        prov_ac_mobile = (MaskedEditText) view.findViewById(R.id.prov_ac_mobile);
        RelativeLayout layout2 = (RelativeLayout) view.findViewById(R.id.addCareGiverBT);
        prov_ac_mobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(prefrences.getPhoneNumberDigitLimit())});
        Utils.applyPhoneFormat(prov_ac_mobile, getActivity());
        // On focus loss, an empty username or one shorter than 8 characters only shows a toast;
        // otherwise the name goes to a live uniqueness check whose reply arrives in
        // onLiveUsernameCheckSuccess. For example "staff01" has 7 characters, so it shows the
        // minimum-eight toast and makes no request.
        prov_ac_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String username = prov_ac_username.getText().toString();
                    if (username.equals("")) {
                        Utils.showCustomToast(getString(R.string.value_requied), getActivity());
                        return;
                    } else if (username.length() < 8) {
                        Utils.showCustomToast(getString(R.string.minimum_eight), getActivity());
                        return;
                    }
                    LiveUsername lu = new LiveUsername();
                    lu.setUsername(username);
                    new MyServiceRequests(AddOfficeStaffFragment.this).CheckUsername(lu, getActivity());
                }
            }
        });
        // Checking yes shows the message and, unless type is phone, email or code, the input field
        // too; for those three types no field value is collected.
        yesVerificationRB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                verificationField.setVisibility(View.GONE);
                verificationMessage.setVisibility(View.GONE);
            } else {
                if (!(type.equalsIgnoreCase("phone") || type.equalsIgnoreCase("email") || type.equalsIgnoreCase("code"))) {
                    verificationField.setVisibility(View.VISIBLE);
                }
                verificationMessage.setVisibility(View.VISIBLE);
            }
        });
        // A visible but empty verification field blocks the submit with a toast built from type,
        // for example "zipcode is required."; otherwise every field is read and handed to
        // addNewOfficeStaff, which runs its own validation.
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValidFields = true;
                if (yesVerificationRB.isChecked() && verificationField.getVisibility() == View.VISIBLE) {
                    if (verificationField.length() == 0) {
                        isValidFields = false;
                        Utils.showCustomToast(type + " is required.", getActivity());
                    }
                }
                if (isValidFields) {
                    String firstName = prov_ac_first_name.getText().toString();
                    String lastName = prov_ac_last_name.getText().toString();
                    String email = prov_ac_email.getText().toString();
                    String mobile = prov_ac_mobile.getText().toString();
                    // The switch state travels as the isadmin argument: "yes" means typed
                    // credentials, "no" means generated ones.
                    String isAutoGenerate = autoSwitch.isChecked() ? "yes" : "no";
                    String username = prov_ac_username.getText().toString();
                    String password = prov_ac_password.getText().toString();
                    String confirmPasswrod = prov_ac_confirm.getText().toString();
                    boolean isTextLogin = textLoginCredentials.isChecked();
                    boolean isEmailLogin = emailLoginCredentials.isChecked();
                    // The verification text is passed through convertToServerFormat with the
                    // "MM-dd-yyyy" pattern argument whatever the verification type.
                    addNewOfficeStaff(firstName, lastName, email, mobile, isAutoGenerate, username, password,
                            confirmPasswrod, isTextLogin, isEmailLogin, yesVerificationRB.isChecked(), Utils.convertToServerFormat(
                                    verificationField.getText().toString(), getActivity(), "MM-dd-yyyy"));

                }

            }
        });

        affiliationSpinner = (Spinner) view.findViewById(R.id.roleSpinner);
        // Indexing categoryId by spinner position works because the adapter is built from
        // categoryName in the same order.
        affiliationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                roleId = categoryId[position];

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Load the role and status lists.
        makeDropDownRequest();
        // Both list requests go on the shared queue at once; each reply fills its own spinner
        // whenever it arrives, in either order.
        makeStatusDropDownRequest();
        // Customer-category users never see the credentials switch or the status row; this runs
        // after the param1 check, so it overrides a visible status row.
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            loginCredSwitchLay.setVisibility(View.GONE);
            statuslay.setVisibility(View.GONE);
        }
        // Without this check no verification UI is set up and no verification-specific parameter
        // is sent.
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_ORG_CODE").length() > 0 && mParam2.equalsIgnoreCase("network")) {
            fetchAffiliationSettings(MySharedPreference.getPreferences(getActivity(), "KEY_USER_ORG_CODE"));
        }
        return view;
    }

    /**
     * Asks whether the agency requires verification when adding an Admin. The reply is handled
     * under service code REQ_AFFILIATION_SETTINGS.
     */
    private void fetchAffiliationSettings(String orgCode) {
        Map<String, String> params = new HashMap<>();
        params.put("api", "checkagencyverification");
        params.put("useraff", orgCode);
        params.put("checkfor", "Admin");
        MyServiceRequests.makingStringRequest(getActivity(), params, this,
                Request.Method.POST, "https://api.example/pub/php/getsetfacilityform.php?", MyServiceRequests.REQ_AFFILIATION_SETTINGS);
    }

    private void addNewOfficeStaff(String firstName, String lastName, String email, String mobile,
                                   String isadmin, String username, String pass, String cpass,
                                   boolean isTextLogin, boolean isEmailLogin, boolean verification, String verificationValue) {
        // The progress HUD is opened only once validation passes and a role id exists, so a failed
        // check leaves no dialog to close.
        if (validateFields(firstName, lastName, email, mobile, isadmin, username, pass, cpass, isTextLogin) && roleId != null && roleId.length() > 0) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding));
            Map<String, String> params = new HashMap<>();
            params.put("regthru", "android");
            params.put("firstname", firstName);
            params.put("lastname", lastName);
            // The same user type "5" is sent when loading the role and status lists.
            params.put("usertype", "5");
            params.put("usersubtype", roleId);
            params.put("registerby", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            params.put("meetingregarding", "");
            params.put("orgname", "");
            params.put("yourphone", mobile);
            params.put("youremail", email);
            // With generated credentials (switch off) username and password are each an
            // 8-character random string; with typed credentials they are sent as entered, already
            // checked for length and match.
            params.put("username", isadmin.equals("no") ? Utils.randomString(8) : username);
            params.put("password", isadmin.equals("no") ? Utils.randomString(8) : pass);
            // meetingregarding was first put as empty; this second put on the HashMap replaces it.
            if (mParam1 != null && mParam1.length() > 0) {
                params.put("meetingregarding", mParam1);
                // This uses the selected position to index statusListTitle, and is skipped until the
                // status list has loaded and filled the spinner. It is sent only in the same
                // mParam1 case that makes the status row visible.
                int statusPosition = statusSpinnerSPID.getSelectedItemPosition();
                if (statusPosition >= 0 && statusPosition < statusListTitle.size()) {
                    params.put("currentstatus", statusListTitle.get(statusPosition));
                }
            }
            params.put("tcheckbox", isTextLogin ? "1" : "0");
            params.put("isemail", isEmailLogin ? "1" : "0");
            // Only dob, zipcode and npi add a parameter, each under its own key; any other type,
            // including empty, sends no verification value but still sends verificationeeded.
            if (type.equalsIgnoreCase("dob")) {
                params.put("birthDates", verificationValue);
            } else if (type.equalsIgnoreCase("zipcode")) {
                params.put("zipcode", verificationValue);
            } else if (type.equalsIgnoreCase("npi")) {
                params.put("NPI", verificationValue);
            }
            params.put("verificationeeded", verification ? "yes" : "no");
            // owner is added only for users with an organization code and left out otherwise.
            if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_ORG_CODE").length() > 0) {
                params.put("owner", "yes");
            }
            // autogeneratelogindetails is the inverse of the typed-credentials choice: "1" when
            // the switch was off, "0" when on.
            params.put("autogeneratelogindetails", isadmin.equals("no") ? "1" : "0");
            // The reply comes back to onVolleyResultListener under REQ_ADD_CARE_NETWORK_STAFF,
            // which hides the HUD opened above.
            MyServiceRequests.makingStringRequest(getActivity(), params, this,
                    Request.Method.POST, "https://api.example/pub/php/addnewuserphysician.php", MyServiceRequests.REQ_ADD_CARE_NETWORK_STAFF);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast and returning
     * false; for example an empty first name keeps any email problem from being reported until the
     * name is filled in.
     */
    private boolean validateFields(String firstName, String lastName, String email, String mobile,
                                   String isadmin, String username, String pass, String cpass, boolean isTextLogin) {
        if (firstName.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_first), getActivity());
            return false;
        }
        if (lastName.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_last), getActivity());
            return false;
        }
        if (email.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_email), getActivity());
            return false;
        }
        if (!Utils.isValidEmail(email)) {
            Utils.showCustomToast(getString(R.string.pls_enter_valid_email), getActivity());
            return false;
        }
        // Username and password rules apply only to typed credentials. Passwords "abcdefgh" and
        // "abcdefgi" both pass the length test and then fail the match test.
        if (isadmin.equals("yes")) {
            if (username.length() < 8) {
                Utils.showCustomToast(getString(R.string.username_should_be_8), getActivity());
                return false;
            }
            if (pass.length() < 8) {
                Utils.showCustomToast(getString(R.string.password_atleast_eight), getActivity());
                return false;
            }
            if (!pass.equals(cpass)) {
                Utils.showCustomToast(getString(R.string.pass_not_matched), getActivity());
                return false;
            }
        }
        // With text delivery chosen, a mobile number is required to send the login details to.
        if (isTextLogin && mobile.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_valid_phone), getActivity());
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers; nulling the field lets getRequestQueue build a
        // fresh queue if asked again.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    private RequestQueue getRequestQueue() {
        // Built lazily on the first request and reused after that.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        return requestQueue;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the listener cleared, onButtonPressed does nothing until a new listener is set.
        mListener = null;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // Called by the date picker that setUpEditText opens for dob; the date is shown in display
        // format, and the submit handler later converts it to server format.
        String date = Utils.getDisplayedDateFormat(day, month, year, getActivity());
        verificationField.setText(date);
    }


    @Override
    public void onVolleyResultListener(Object response, int serviceCode) {
        // The HUD is hidden for every service code, including the agency check, which never opened
        // one.
        AppUtilities.hideProgressDialog(mHud);
        // Response codes must match the codes passed to makingStringRequest: REQ_ADD_CARE_NETWORK_STAFF is the add-staff
        // submit and REQ_AFFILIATION_SETTINGS is the agency verification check. Any other code only hides the progress
        // dialog.
        if (serviceCode == MyServiceRequests.REQ_ADD_CARE_NETWORK_STAFF) {
            try {
                JSONObject object = new JSONObject(response.toString());
                String status = object.getString("status");
                // Only status 1 clears the form; any other status leaves the entries in place, and
                // a missing key or non-numeric status is caught and logged.
                if (status != null && Integer.parseInt(status) == 1) {
                    clearAllFields();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (serviceCode == MyServiceRequests.REQ_AFFILIATION_SETTINGS) {
            try {
                JSONObject object = new JSONObject(response.toString());
                // Status 1 means the agency wants verification: the layout and the server's
                // message are shown and the field is prepared for the returned type; any other
                // status hides the layout, message and field.
                if (object.getInt("status") == 1) {
                    verificationNeededLayout.setVisibility(View.VISIBLE);
                    verificationMessage.setText(object.getString("message"));
                    verificationMessage.setVisibility(View.VISIBLE);
                    // This is the only place type is set. Until the REQ_AFFILIATION_SETTINGS response arrives it stays
                    // empty, so the verification field's visibility and the extra verification
                    // parameter both depend on this response.
                    type = object.optString("verificationthrough");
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
     * Makes verificationField visible first in every case, then shapes its input by type, hiding
     * it again for phone, code and email.
     */
    private void setUpEditText(String type) {
        verificationField.setVisibility(View.VISIBLE);
        if (type.equalsIgnoreCase("dob")) {
            // For dob the field cannot take focus, so a tap opens the date picker, starting at
            // today with today as the latest allowed date, instead of a keyboard.
            verificationField.setFocusable(false);
            verificationField.setOnClickListener(e -> {
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setMaxDate(now);
                dpd.show(getActivity().getFragmentManager(), "DatePicker");
            });

        } else if (type.equalsIgnoreCase("zipcode")) {
            // Zip codes are numeric and capped at 5 characters; setFilters replaces any earlier
            // filters on the field.
            verificationField.setInputType(InputType.TYPE_CLASS_NUMBER);
            int maxLengthofEditText = 5;
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(maxLengthofEditText);
            verificationField.setFilters(fArray);
        } else if (type.equalsIgnoreCase("npi")) {
            // NPI values are numeric and capped at 10 characters.
            verificationField.setInputType(InputType.TYPE_CLASS_NUMBER);
            int maxLengthofEditText = 10;
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(maxLengthofEditText);
            verificationField.setFilters(fArray);
        }else if (type.equalsIgnoreCase("phone") || type.equalsIgnoreCase("code")||type.equalsIgnoreCase("email")){
            verificationField.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Errors only hide the HUD; no message is shown.
        AppUtilities.hideProgressDialog(mHud);

    }

    /**
     * Loads the role list: POSTs usertype 5 and, on status 1, fills the parallel arrays and the
     * role spinner; any other status shows the server's response text as a toast.
     */
    public void makeDropDownRequest() {
        try {
            RequestQueue requestQueue = getRequestQueue();
            StringRequest so = new StringRequest(Request.Method.POST,
                    "https://api.example/pub/appApi/getposition.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String jsonString) {
                    try {

                        JSONObject obj = new JSONObject(jsonString);
                        String status = obj.getString("status");
                        // The status is read as a string and parsed, so both "1" and the JSON
                        // number 1 pass; a non-numeric value throws and is logged.
                        if (status != null && Integer.parseInt(status) == 1) {
                            JSONArray dataArry = obj.getJSONArray("response");
                            int catSize = dataArry.length();
                            categoryName = new String[catSize];
                            categoryId = new String[catSize];
                            for (int i = 0; i < catSize; i++) {
                                JSONObject dataObj = dataArry.getJSONObject(i);
                                String subId = dataObj.getString("UserSubCategoryID");
                                String catName = dataObj.getString("SubCategoryName");
                                categoryName[i] = catName;
                                categoryId[i] = subId;

                            }
                            // Building the adapter from categoryName keeps spinner positions
                            // aligned with categoryId indexes.
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                                    R.layout.spinner_items, categoryName);
                            dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            affiliationSpinner.setAdapter(dataAdapter);
                        } else {
                            String message = obj.getString("response");
                            onErrorListener(message);
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The HUD is hidden after parsing whether parsing succeeded or not.
                    try {
                        AppUtilities.hideProgressDialog(mHud);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors are shown as a toast with the error's text.
                    onErrorListener(error.toString());
                    AppUtilities.hideProgressDialog(mHud);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("usertype", "5");
                    return params;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                }


            };
            // 90-second timeout with zero retries; caching is off, so each view creation fetches a
            // fresh list.
            so.setRetryPolicy(new DefaultRetryPolicy(90000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            so.setShouldCache(false);
            requestQueue.add(so);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Loads the staff status list and preselects "Just Registered" when it is present.
     */
    public void makeStatusDropDownRequest() {
        try {
            RequestQueue requestQueue = getRequestQueue();
            StringRequest so = new StringRequest(Request.Method.POST,
                    "https://api.example/pub/php/getuserstatusa.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String jsonString) {
                    try {
                        JSONObject obj = new JSONObject(jsonString);
                        String status = obj.getString("status");
                        if (status != null && Integer.parseInt(status) == 1) {
                            JSONArray dataArry = obj.getJSONArray("response");
                            // statusListTitle now points at a new list, which is the one the new
                            // adapter and addNewOfficeStaff read.
                            statusListTitle.clear();
                            statusListTitle = new ArrayList<>();
                            int catSize = dataArry.length();
                            // The default is the last entry whose name matches "Just Registered"
                            // ignoring case, or 0 when none does; for labels ["Active", "Just
                            // Registered", "Inactive"] it selects 1.
                            int defaultPosition = 0;
                            for (int i = 0; i < catSize; i++) {
                                JSONObject dataObj = dataArry.getJSONObject(i);
                                String catName = dataObj.getString("userstatus");
                                // Entries without a user type are rejected.
                                dataObj.getString("UserType");
                                if(catName.equalsIgnoreCase("Just Registered")){
                                    defaultPosition = i;
                                }
                                statusListTitle.add(catName);

                            }
                            dataAdapterStatus = new ArrayAdapter<String>(getActivity(),
                                    R.layout.spinner_items, statusListTitle);
                            dataAdapterStatus.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            statusSpinnerSPID.setAdapter(dataAdapterStatus);
                            statusSpinnerSPID.setSelection(defaultPosition);

                        } else {
                            String message = obj.getString("response");
                            onErrorListener(message);

                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        AppUtilities.hideProgressDialog(mHud);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onErrorListener(error.toString());
                    AppUtilities.hideProgressDialog(mHud);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {

                    // Same usertype as the role list, plus regthru set to android.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("usertype", "5");
                    params.put("regthru", "android");
                    return params;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                }


            };
            // Same timeout, retry and cache settings as the role list request.
            so.setRetryPolicy(new DefaultRetryPolicy(90000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            so.setShouldCache(false);
            requestQueue.add(so);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Shared by both dropdown requests for server error text and network errors; a null error is
     * ignored.
     */
    public void onErrorListener(Object error) {
        if (error != null)
            Utils.showCustomToast(error.toString(), getActivity());
    }

    @Override
    public void onLiveUsernameCheckSuccess(retrofit2.Response<LiveUsername> response) {
        // The live check only warns when the reply lacks the word "Unique"; it does not stop a
        // later submit.
        if (!response.body().getResponse().contains("Unique")) {
            Utils.showCustomToast(getString(R.string.user_already_taken), getActivity());
        }
    }

    @Override
    public void onLiveUsernameCheckFailure(String errMsg) {

    }

    /**
     * Runs only after a successful add. Setting the switch off fires its listener, which hides the
     * username and password rows again; the spinners, the verification option and type keep their
     * values.
     */
    private void clearAllFields(){
        prov_ac_first_name.setText("");
        prov_ac_last_name.setText("");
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

    /**
     * Callback through which this fragment reports interactions to its host.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Host contract called by onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
