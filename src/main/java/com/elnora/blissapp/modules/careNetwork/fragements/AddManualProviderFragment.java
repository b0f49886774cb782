/*
 * Shows a form for adding a staff member to the care network and posts it to the server, together
 * with the position, status and verification data needed for it. onCreateView binds the views and
 * starts two dropdown requests: positions fill the role spinner, whose selection sets roleId, and
 * statuses fill the status spinner. When an organization code is stored and the second argument is
 * "network", it also asks whether verification is needed. The reply sets the shared type field,
 * which decides how the verification field behaves and under which key its value is sent. The add
 * button validates the input, builds the POST map and clears the form when the server returns
 * status 1.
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
 * Volley replies for the affiliation check and the add request arrive in onVolleyResultListener,
 * and username checks arrive in the two live-username callbacks. Date picks arrive in onDateSet.
 */
public class AddManualProviderFragment extends Fragment implements OnLiveUsernameCheckEvents, VolleyRequestCallBack, DatePickerDialog.OnDateSetListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * prov_ac_username, prov_ac_password and prov_ac_confirm sit inside the rows that the
     * credentials switch shows and hides, so they only matter when that switch is on.
     */
    EditText prov_ac_username, prov_ac_password, prov_ac_confirm, prov_ac_first_name, prov_ac_last_name, prov_ac_email;
    MaskedEditText prov_ac_mobile;
    private SwitchCompat autoSwitch;
    private OnFragmentInteractionListener mListener;
    CheckBox textLoginCredentials, emailLoginCredentials;
    /**
     * Parallel arrays filled by makeDropDownRequest. The index of a name in categoryName is the
     * spinner position, and the same index in categoryId gives the id sent as usersubtype.
     */
    private String[] categoryId, categoryName;
    /**
     * Shared by the add request and both dropdown callbacks; each of them hides whatever dialog is
     * stored here when it finishes.
     */
    private KProgressHUD mHud;
    /**
     * mParam1, when non-empty, shows the status row and is sent as meetingregarding; mParam2 equal
     * to "network" enables the affiliation check.
     */
    private String mParam1, mParam2;
    /**
     * Stays null until the role spinner reports a selection, and addNewCareGiver sends nothing
     * while it is null or empty.
     */
    String roleId;

    EditText verificationField;
    TextView verificationMessage;
    private LinearLayout verificationNeededLayout;
    @BindView(R.id.statusSpinner)
    Spinner statusSpinnerSPID;
    @BindView(R.id.statuslay)
    LinearLayout statuslay;
    @BindView(R.id.loginCredSwitchLay)
    LinearLayout loginCredSwitchLay;
    /**
     * Status titles in server order. The position selected in statusSpinnerSPID indexes this list
     * to get the currentstatus value.
     */
    ArrayList<String> statusListTitle = new ArrayList<>();
    private ArrayAdapter<String> dataAdapterStatus;
    CountryPrefrences prefrences;
    /**
     * Verification method from the affiliation reply, for example "dob", "zipcode", "npi",
     * "phone", "email" or "code". It stays empty when no verification reply with status 1 has
     * arrived, so no verification key is added to the request.
     */
    private String type = "";

    private Unbinder unbinder;
    Spinner affiliationSpinner;
    public AddManualProviderFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AddManualProviderFragment.
     */
    public static AddManualProviderFragment newInstance(String param1, String param2) {
        // Both values go into the arguments bundle, so onCreate can read them back after the
        // fragment is recreated.
        AddManualProviderFragment fragment = new AddManualProviderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_manual, container, false);

        prefrences = new CountryPrefrences(getActivity());
        unbinder = ButterKnife.bind(this, view);
        // A non-empty first argument shows the status row. The customer check further down can
        // hide it again, because it runs later.
        if (mParam1.length() > 0) {
            statuslay.setVisibility(View.VISIBLE);
        } else {
            statuslay.setVisibility(View.GONE);
        }

        LinearLayout input_row_last = (LinearLayout) view.findViewById(R.id.input_row_last);
        // The password row and the username row start hidden. Only the credentials switch listener
        // makes them visible.
        input_row_last.setVisibility(View.GONE);
        LinearLayout input_row_td = (LinearLayout) view.findViewById(R.id.username_layout);
        input_row_td.setVisibility(View.GONE);
        verificationNeededLayout = (LinearLayout) view.findViewById(R.id.verificationNeededLayout);
        verificationField = (EditText) view.findViewById(R.id.verificationField);
        verificationMessage = (TextView) view.findViewById(R.id.verificationMessage);
        RadioButton yesVerificationRB = (RadioButton) view.findViewById(R.id.yesVerificationRB);
        textLoginCredentials = (CheckBox) view.findViewById(R.id.textLoginCredentials);
        emailLoginCredentials = (CheckBox) view.findViewById(R.id.emailLoginCredentials);

        autoSwitch = (SwitchCompat) view.findViewById(R.id.createCredentials);
        // Switching on reveals both credential rows, and switching off hides them again. The
        // entered text stays in the fields either way.
        autoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    input_row_last.setVisibility(View.GONE);
                    input_row_td.setVisibility(View.GONE);
                } else {
                    input_row_last.setVisibility(View.VISIBLE);
                    input_row_td.setVisibility(View.VISIBLE);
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
        RelativeLayout addCareGiverButton = (RelativeLayout) view.findViewById(R.id.addCareGiverBT);

        // Caps the mobile field at the per-country digit limit from CountryPrefrences before the
        // phone mask is applied.
        prov_ac_mobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(prefrences.getPhoneNumberDigitLimit())});
        Utils.applyPhoneFormat(prov_ac_mobile, getActivity());


        // Checks the username when focus leaves the field. An empty value or one under 8
        // characters only shows a toast. Any longer value goes to the server, and the answer
        // arrives in onLiveUsernameCheckSuccess.
        prov_ac_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String username = prov_ac_username.getText().toString();
                    if (username.equals("")) {
                        Utils.showCustomToast(getString(R.string.value_requied), getActivity());
                    } else if (username.length() < 8) {
                        Utils.showCustomToast(getString(R.string.minimum_eight), getActivity());
                    } else {
                        LiveUsername mLiveUsername = new LiveUsername();
                        mLiveUsername.setUsername(username);
                        MyServiceRequests mMyServiceRequests = new MyServiceRequests(AddManualProviderFragment.this);
                        mMyServiceRequests.CheckUsername(mLiveUsername, getActivity());
                    }
                }
            }
        });


        // Unchecking hides both the field and the message. Checking always shows the message but
        // shows the field only for types other than phone, email and code, which are the same
        // three that setUpEditText hides.
        yesVerificationRB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                verificationField.setVisibility(View.GONE);
                verificationMessage.setVisibility(View.GONE);
            } else {
                if (!type.equalsIgnoreCase("phone") && !type.equalsIgnoreCase("email") && !type.equalsIgnoreCase("code")) {
                    verificationField.setVisibility(View.VISIBLE);
                }
                verificationMessage.setVisibility(View.VISIBLE);
            }
        });

        addCareGiverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toAdd = true;
                // A visible, empty verification field blocks the add while the yes option is
                // checked, and the toast names the type. For example, with type "zipcode" the
                // toast reads "zipcode is required." A hidden field never blocks, so phone, email
                // and code types pass this check.
                if (yesVerificationRB.isChecked() && verificationField.getVisibility() == View.VISIBLE && verificationField.length() == 0) {
                    toAdd = false;
                    Utils.showCustomToast(type + " is required.", getActivity());
                }
                if (toAdd) {
                    String first_name = prov_ac_first_name.getText().toString();
                    String last_name = prov_ac_last_name.getText().toString();
                    String email = prov_ac_email.getText().toString();
                    String mobile = prov_ac_mobile.getText().toString();
                    // The "yes"/"no" string carries the switch state into validateFields and
                    // addNewCareGiver, where it picks the credential rules and the autogenerate
                    // flag.
                    String cretadeCredentials = autoSwitch.isChecked() ? "yes" : "no";
                    String username = prov_ac_username.getText().toString();
                    String password = prov_ac_password.getText().toString();
                    String confirm = prov_ac_confirm.getText().toString();
                    // The verification text goes through Utils.convertToServerFormat with the
                    // "MM-dd-yyyy" pattern whatever the type is. The result is sent only for the
                    // dob, zipcode and npi types.
                    addNewCareGiver(first_name, last_name, email, mobile, cretadeCredentials, username, password, confirm, textLoginCredentials.isChecked(), emailLoginCredentials.isChecked(), yesVerificationRB.isChecked(), Utils.convertToServerFormat(verificationField.getText().toString(), getActivity(), "MM-dd-yyyy"));
                }
            }
        });


        affiliationSpinner = (Spinner) view.findViewById(R.id.roleSpinner);
        affiliationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes categoryId, which holds the ids in the same order as the
                // names shown by the spinner adapter.
                roleId = categoryId[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Both dropdown requests run asynchronously. Until the position reply arrives, roleId
        // stays null and pressing add sends nothing.
        makeDropDownRequest();
        makeStatusDropDownRequest();
        // Customer users never see the credentials switch or the status row, whatever the first
        // argument was.
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            loginCredSwitchLay.setVisibility(View.GONE);
            statuslay.setVisibility(View.GONE);
        }
        // The verification check runs only when an organization code is stored and the fragment
        // was opened with "network" as its second argument.
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_ORG_CODE").length() > 0 && mParam2.equalsIgnoreCase("network")) {
            fetchAffiliationSettings(MySharedPreference.getPreferences(getActivity(), "KEY_USER_ORG_CODE"));
        }
        return view;
    }

    private void fetchAffiliationSettings(String affiliationCode) {
        Map<String, String> map = new HashMap<>();
        map.put("api", "checkagencyverification");
        map.put("useraff", affiliationCode);
        map.put("checkfor", "Employee");
        // REQ_AFFILIATION_SETTINGS routes the reply to the verification branch of onVolleyResultListener.
        // The add request uses REQ_ADD_CARE_NETWORK_STAFF.
        MyServiceRequests.makingStringRequest(getActivity(), map, this, Request.Method.POST, "https://careportal.example/pub/php/getsetfacilityform.php?", MyServiceRequests.REQ_AFFILIATION_SETTINGS);
    }

    private void addNewCareGiver(String firstName, String lastName, String email, String mobile, String autoCredentials, String username, String password,
                                 String confirmPassword, boolean textLogin, boolean emailLogin, boolean isVerificationNeeded, String verificationValue) {
        // Validation failures show their own toast. A missing roleId, however, ends the method
        // silently with no dialog and no request.
        if (validateFields(firstName, lastName, email, mobile, autoCredentials, username, password, confirmPassword, textLogin)) {
            if (roleId != null && roleId.length() > 0) {
                // The dialog stays up until onVolleyResultListener or onVolleyErrorListener hides
                // it.
                mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding));
                Map<String, String> map = new HashMap<>();
                map.put("regthru", "android");
                map.put("firstname", firstName);
                map.put("lastname", lastName);
                map.put("usertype", "2");
                map.put("usersubtype", roleId);
                map.put("registerby", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
                // Empty defaults. meetingregarding is overwritten below when a first argument is
                // present.
                map.put("meetingregarding", "");
                map.put("orgname", "");
                map.put("yourphone", mobile);
                map.put("youremail", email);
                // With the switch off, the typed username and password are ignored and values from
                // Utils.randomString(8) are sent in their place.
                map.put("username", autoCredentials.equals("no") ? Utils.randomString(8) : username);
                map.put("password", autoCredentials.equals("no") ? Utils.randomString(8) : password);


                // The first argument becomes meetingregarding, and the selected status title
                // becomes currentstatus.
                if (mParam1 != null && mParam1.length() > 0) {
                    map.put("meetingregarding", mParam1);
                    int statusPos = statusSpinnerSPID.getSelectedItemPosition();
                    // The bounds check skips currentstatus when the status list is empty or
                    // nothing is selected, since Spinner reports -1 for no selection.
                    if (statusPos >= 0 && statusPos < statusListTitle.size()) {
                        map.put("currentstatus", statusListTitle.get(statusPos));
                    }
                }


                map.put("tcheckbox", textLogin ? "1" : "0");
                map.put("isemail", emailLogin ? "1" : "0");

                // The type decides which key carries the verification value. For example, type
                // "npi" sends it as NPI. Any other type, including an empty one, sends no value
                // key, but verificationeeded is still sent.
                if (type.equalsIgnoreCase("dob")) {
                    map.put("birthDates", verificationValue);
                } else if (type.equalsIgnoreCase("zipcode")) {
                    map.put("zipcode", verificationValue);
                } else if (type.equalsIgnoreCase("npi")) {
                    map.put("NPI", verificationValue);
                }
                map.put("verificationeeded", isVerificationNeeded ? "yes" : "no");

                // Any stored organization code marks the request with owner set to yes.
                if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_ORG_CODE").length() > 0) {
                    map.put("owner", "yes");
                }
                // The flag is the inverse of the switch. Switch on ("yes") sends "0", and switch
                // off ("no") sends "1" alongside the randomly filled credentials.
                map.put("autogeneratelogindetails", !autoCredentials.equals("no") ? "0" : "1");
                MyServiceRequests.makingStringRequest(getActivity(), map, this, Request.Method.POST, "https://careportal.example/pub/php/addnewuserphysician.php", MyServiceRequests.REQ_ADD_CARE_NETWORK_STAFF);

            }
        }
    }

    /**
     * Stops at the first failing rule, so only one toast shows. The credential rules apply only
     * when the switch is "yes". The mobile check for text login runs last, whatever the switch.
     * The username and the password need at least 8 characters, and the password must match the
     * confirmation.
     */
    private boolean validateFields(String firstName, String lastName, String email, String mobile, String autoCredentials, String username, String password, String confirmPassword, boolean textLogin) {
        // isValid also gates the final mobile check, so that check only runs when every earlier
        // rule passed.
        boolean isValid = true;
        if (firstName.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_first), getActivity());
            isValid = false;
        } else if (lastName.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_last), getActivity());
            isValid = false;
        } else if (email.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_email), getActivity());
            isValid = false;
        } else if (!Utils.isValidEmail(email)) {
            Utils.showCustomToast(getString(R.string.pls_enter_valid_email), getActivity());
            isValid = false;
        } else if (autoCredentials.equals("yes")) {
            if (username.length() < 8) {
                Utils.showCustomToast(getString(R.string.username_should_be_8), getActivity());
                isValid = false;
            } else if (password.length() < 8) {
                Utils.showCustomToast(getString(R.string.password_atleast_eight), getActivity());
                isValid = false;
            } else if (!password.equals(confirmPassword)) {
                Utils.showCustomToast(getString(R.string.pass_not_matched), getActivity());
                isValid = false;
            }
        }
        if (isValid && textLogin && mobile.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_valid_phone), getActivity());
            isValid = false;
        }


        return isValid;
    }

    public void onButtonPressed(Uri uri) {
        // Does nothing when no listener is set.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener here means onButtonPressed does nothing after the fragment leaves
        // its activity.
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

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picked date is stored in display format. The add button converts it back through
        // Utils.convertToServerFormat.
        String sb = Utils.getDisplayedDateFormat(day, month, year, getActivity());
        verificationField.setText(sb);
    }

    /**
     * Both request codes land here, and the progress dialog is hidden first for either. On REQ_ADD_CARE_NETWORK_STAFF
     * only status 1 clears the form; any other status keeps the input, and parse errors are only
     * logged.
     */
    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        // Runs before the request code is checked, so the dialog is hidden even for a reply this
        // method ignores.
        AppUtilities.hideProgressDialog(mHud);
        if (requestCode == MyServiceRequests.REQ_ADD_CARE_NETWORK_STAFF) {
            try {
                JSONObject response = new JSONObject(result.toString());
                String resp = response.getString("status");
                // The status arrives as a string and is parsed. A non-numeric value throws and is
                // only logged, and the form is left unchanged.
                if (resp != null && Integer.parseInt(resp) == 1) {
                    clearAllFields();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_AFFILIATION_SETTINGS) {
            try {
                JSONObject response = new JSONObject(result.toString());
                // Status 1 turns verification on: the server message is shown and the type is
                // stored before setUpEditText shapes the field for it.
                if (response.getInt("status") == 1) {
                    verificationNeededLayout.setVisibility(View.VISIBLE);
                    verificationMessage.setText(response.getString("message"));
                    verificationMessage.setVisibility(View.VISIBLE);
                    // optString yields an empty string when the key is missing. That empty type
                    // matches no branch in setUpEditText, which leaves the field visible as free
                    // text.
                    type = response.optString("verificationthrough");
                    setUpEditText(type);
                } else {
                    // Any other status hides the whole verification area, so the required check on
                    // add never triggers.
                    verificationNeededLayout.setVisibility(View.GONE);
                    verificationMessage.setVisibility(View.GONE);
                    verificationField.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void setUpEditText(String type) {
        // Shown first, then hidden again below for the phone, code and email types.
        verificationField.setVisibility(View.VISIBLE);
        if (type.equalsIgnoreCase("dob")) {
            // Not focusable, so a tap opens the date picker instead of the keyboard; the field is
            // filled only through onDateSet.
            verificationField.setFocusable(false);
            verificationField.setOnClickListener(view -> {
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
                // The maximum is today, so a future date cannot be picked.
                datePickerDialog.setMaxDate(calendar);
                datePickerDialog.show(getActivity().getFragmentManager(), "DatePicker");
            });
        } else if (type.equalsIgnoreCase("zipcode")) {
            verificationField.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Zip codes are limited to 5 digits and use a numeric keyboard.
            InputFilter[] filter = {new InputFilter.LengthFilter(5)};
            verificationField.setFilters(filter);
        } else if (type.equalsIgnoreCase("npi")) {
            verificationField.setInputType(InputType.TYPE_CLASS_NUMBER);
            // NPI values are limited to 10 digits.
            InputFilter[] filter = {new InputFilter.LengthFilter(10)};
            verificationField.setFilters(filter);
        } else if (type.equalsIgnoreCase("phone") || type.equalsIgnoreCase("code") || type.equalsIgnoreCase("email")) {
            // These types need no typed value. The field stays hidden, and the radio listener
            // keeps it hidden too.
            verificationField.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Failures only hide the dialog: no toast is shown and the form keeps its input.
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Fetches the positions for usertype 2 and fills the role spinner.
     */
    public void makeDropDownRequest() {
        try {
            RequestQueue MyRequestQueue = MyServiceRequests.getRequestQueue(getActivity());
            StringRequest MyStringRequest = new StringRequest(Request.Method.POST, "https://careportal.example/pub/appApi/getposition.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                String status = jsonObj.getString("status");
                                // Only status 1 rebuilds the arrays. Any other status shows the
                                // server's response text as a toast.
                                if (status != null && Integer.parseInt(status) == 1) {
                                    JSONArray Jarray = jsonObj.getJSONArray("response");
                                    // Both arrays are reallocated to the reply's length, so a
                                    // second reply replaces the first one completely.
                                    categoryName = new String[Jarray.length()];
                                    categoryId = new String[Jarray.length()];
                                    for (int i = 0; i < Jarray.length(); i++) {
                                        JSONObject object = Jarray.getJSONObject(i);
                                        String id = object.getString("UserSubCategoryID");
                                        String name = object.getString("SubCategoryName");
                                        categoryName[i] = name;
                                        categoryId[i] = id;
                                    }

                                    // The adapter wraps categoryName, which keeps spinner
                                    // positions aligned with categoryId.
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, categoryName);
                                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);

                                    affiliationSpinner.setAdapter(adapter);


                                } else {
                                    String msg = jsonObj.getString("response");
                                    onErrorListener(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Also hides a dialog left by the add request, since mHud is
                                // shared.
                                AppUtilities.hideProgressDialog(mHud);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures show Volley's error text as a toast.
                    onErrorListener(error.toString());
                    AppUtilities.hideProgressDialog(mHud);
                }
            }) {
                protected Map<String, String> getParams() {
                    // Posting parameters to the url
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("usertype", "2");

                    return params;
                }


                @Override
                protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                    String jsonString = null;
                    try {
                        // Decodes the body with the charset from the response headers. If that
                        // charset is unsupported, the string stays null and the JSON parse in
                        // onResponse fails and is logged.
                        jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return com.android.volley.Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));

                }

            };
            // A 90-second timeout with no retries, and caching is turned off, so every fragment
            // creation fetches fresh data.
            MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MyStringRequest.setShouldCache(false);
            MyRequestQueue.add(MyStringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the user statuses for usertype 2 and fills the status spinner, preselecting "Just
     * Registered".
     */
    public void makeStatusDropDownRequest() {
        try {
            RequestQueue MyRequestQueue = MyServiceRequests.getRequestQueue(getActivity());
            StringRequest MyStringRequest = new StringRequest(Request.Method.POST, "https://careportal.example/pub/php/getuserstatusa.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                String status = jsonObj.getString("status");
                                if (status != null && Integer.parseInt(status) == 1) {
                                    JSONArray Jarray = jsonObj.getJSONArray("response");
                                    statusListTitle.clear();
                                    // A new list replaces the old one, so the new adapter and
                                    // addNewCareGiver both read the reply's titles.
                                    statusListTitle = new ArrayList<>();
                                    int selectIndex = 0;
                                    for (int i = 0; i < Jarray.length(); i++) {
                                        JSONObject object = Jarray.getJSONObject(i);
                                        String id = object.getString("userstatus");
                                        object.getString("UserType");
                                        // The match ignores case. With several matches the last
                                        // one wins, and with none the first entry stays selected.
                                        if (id.equalsIgnoreCase("Just Registered")) {
                                            selectIndex = i;
                                        }
                                        statusListTitle.add(id);
                                    }
                                    dataAdapterStatus = new ArrayAdapter<String>(getActivity(),
                                            R.layout.spinner_items, statusListTitle);

                                    dataAdapterStatus.setDropDownViewResource(R.layout.spinner_dropdown_view);

                                    statusSpinnerSPID.setAdapter(dataAdapterStatus);
                                    // Selecting by index keeps the spinner position and
                                    // statusListTitle in step for the currentstatus lookup.
                                    statusSpinnerSPID.setSelection(selectIndex);


                                } else {
                                    // A reply whose status is not 1 shows its response text as a
                                    // toast.
                                    String msg = jsonObj.getString("response");
                                    onErrorListener(msg);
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
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onErrorListener(error.toString());
                    AppUtilities.hideProgressDialog(mHud);
                }
            }) {
                protected Map<String, String> getParams() {
                    // Posting parameters to the url
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("usertype", "2");
                    params.put("regthru", "android");

                    return params;
                }


                @Override
                protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                    String jsonString = null;
                    try {
                        jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return com.android.volley.Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));

                }

            };
            MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MyStringRequest.setShouldCache(false);
            MyRequestQueue.add(MyStringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onErrorListener(Object errorMsg) {
        // A null message shows nothing.
        if (errorMsg != null) {
            Utils.showCustomToast(errorMsg.toString(), getActivity());
        }
    }

    @Override
    public void onLiveUsernameCheckSuccess(retrofit2.Response<LiveUsername> response) {
        // Any reply whose text lacks "Unique" counts as taken and shows a toast. A unique name
        // shows nothing.
        if (!response.body().getResponse().contains("Unique")) {
            Utils.showCustomToast(getString(R.string.user_already_taken), getActivity());
        }
    }

    @Override
    public void onLiveUsernameCheckFailure(String response) {
    }


    /**
     * Called only after a successful add. Unchecking the switch also hides the credential rows
     * through its listener. The spinners, the verification radio and the verification type keep
     * their state.
     */
    private void clearAllFields() {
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
}
