/*
 * Collects a new care recipient's name, contact details, optional own login credentials and
 * optional verification value, and sends them as an AddNewCareRecipient request. On view creation
 * it starts up to three requests at once: a position lookup that fills categoryId, an affiliation
 * list that fills the spinner and main_usertype, and a verification-settings query that sets type
 * and shapes verificationField. The settings query is sent only in "network" mode when an org code
 * is saved. Submitting needs categoryId, so it depends on the position lookup having succeeded
 * first. Replies come back through the callback interfaces the fragment implements, and a
 * successful add clears the form.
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.careCommunity.interfaces.AddNewCareRecipientEvent;
import com.elnora.blissapp.modules.careCommunity.models.AddNewCareRecipient;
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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the listener for every request it sends, so each reply lands in one of the overridden
 * callbacks below rather than in separate listener objects.
 */
public class AddPatientFragment extends Fragment implements AddNewCareRecipientEvent, OnLiveUsernameCheckEvents, VolleyRequestCallBack, DatePickerDialog.OnDateSetListener {

    /**
     * Country settings created in onCreateView; here they only supply the digit limit for the
     * mobile field.
     */
    CountryPrefrences prefrences;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Copied from the arguments in onCreate; mParam2 equal to "network" (any case) is one
     * condition for sending the verification settings request.
     */
    private String mParam1;
    private String mParam2;
    /**
     * When on, the user types a username and password; when off, addNewCareRecipient generates
     * random 8-character ones.
     */
    private SwitchCompat autoSwitch;

    /**
     * Sent as the tcheckbox and isemail flags; a checked text box also makes the mobile number
     * required in validateFields.
     */
    CheckBox textLoginCredentials, emailLoginCredentials;

    private OnFragmentInteractionListener mListener;
    /**
     * Compared exactly, case included, with SubCategoryName in the position reply to choose
     * categoryId.
     */
    private String categoryName = "Care Recipient";
    /**
     * UserSubCategoryID of the matching position, sent as the affiliation ID; while it is empty a
     * submit sends nothing and shows no message.
     */
    private String categoryId = "";

    /**
     * Progress dialog shown while an add request runs; onAddCRSuccess, onAddCRError and the
     * position reply handlers hide it.
     */
    private KProgressHUD mHud;


    /**
     * Filled from the affiliation reply (request code REQ_AFFILIATIONS) and sent unchanged with each new
     * recipient. It stays empty if that reply has not arrived or lacked status 1.
     */
    private String main_usertype = "";

    @BindView(R.id.affiliactionlay)
    LinearLayout affiliactionlay;
    Spinner affiliationSpinner;
    /**
     * Parsed affiliation list; entry i of the spinner was built from data[i].
     */
    private AffiliationData[] data;
    private String selectedCode = "";
    private Unbinder unbinder;

    EditText prov_ac_username, prov_ac_password, prov_ac_confirm, prov_ac_first_name, prov_ac_last_name, prov_ac_email;
    MaskedEditText prov_ac_mobile;
    EditText prov_group_name, prov_group_num;
    EditText verificationField;
    private LinearLayout verificationNeededLayout;
    TextView verificationMessage;
    /**
     * Verification kind from the settings reply (request code REQ_AFFILIATION_SETTINGS), such as "dob", "zipcode",
     * "npi", "phone", "email" or "code". It decides how verificationField is set up and which
     * request field gets its value. It is empty when no settings arrived.
     */
    private String type = "";

    public AddPatientFragment() {
    }

    /**
     * Stores both strings in the arguments Bundle so they come back after the fragment is
     * re-created; onCreate reads them out.
     */
    public static AddPatientFragment newInstance(String param1, String param2) {
        AddPatientFragment fragment = new AddPatientFragment();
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
     * Inflates the form, wires every listener, then starts the remote requests; the listeners rely
     * on the fields assigned here, so it must run before any reply can arrive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View r = inflater.inflate(R.layout.fragment_add_care_recipient, container, false);
        prefrences = new CountryPrefrences(getActivity());
        // Only affiliactionlay is bound through the generated binding; every other view is looked
        // up by hand below.
        unbinder = ButterKnife.bind(this, r);
        affiliactionlay.setVisibility(View.GONE);
        final LinearLayout input_row_last = (LinearLayout) r.findViewById(R.id.input_row_last);
        // Password rows and username row start hidden because the credentials switch starts off.
        input_row_last.setVisibility(View.GONE);
        final LinearLayout username_layout = (LinearLayout) r.findViewById(R.id.username_layout);
        username_layout.setVisibility(View.GONE);

        verificationNeededLayout = (LinearLayout) r.findViewById(R.id.verificationNeededLayout);
        verificationField = (EditText) r.findViewById(R.id.verificationField);
        verificationMessage = (TextView) r.findViewById(R.id.verificationMessage);


        textLoginCredentials = (CheckBox) r.findViewById(R.id.textLoginCredentials);
        emailLoginCredentials = (CheckBox) r.findViewById(R.id.emailLoginCredentials);

        autoSwitch = r.findViewById(R.id.createCredentials);
        autoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Shows the credential rows only while the switch is on, matching validateFields,
                // which checks them only for "yes".
                if (!isChecked) {
                    input_row_last.setVisibility(View.GONE);
                    username_layout.setVisibility(View.GONE);
                } else {
                    input_row_last.setVisibility(View.VISIBLE);
                    username_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        prov_ac_username = r.findViewById(R.id.prov_ac_username);
        prov_ac_password = r.findViewById(R.id.prov_ac_password);
        prov_ac_confirm = r.findViewById(R.id.prov_ac_confirm);

        prov_ac_first_name = r.findViewById(R.id.prov_ac_first_name);
        prov_ac_last_name = r.findViewById(R.id.prov_ac_last_name);
        prov_ac_email = r.findViewById(R.id.prov_ac_email);
        prov_ac_mobile = r.findViewById(R.id.prov_ac_mobile);

        prov_group_name = r.findViewById(R.id.prov_group_name);
        prov_group_num = r.findViewById(R.id.prov_group_num);

        RelativeLayout addCareGiverLayout = r.findViewById(R.id.addCareGiverBT);
        final RadioButton yesVerificationRB = r.findViewById(R.id.yesVerificationRB);
        // Caps the typed mobile length at the country's digit limit.
        prov_ac_mobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(prefrences.getPhoneNumberDigitLimit())});
        Utils.applyPhoneFormat(prov_ac_mobile, getActivity());
        // Checks the username on focus loss: empty gives a required toast, fewer than 8 characters
        // gives a minimum-length toast, else a live uniqueness check is sent.
        prov_ac_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String username = prov_ac_username.getText().toString();
                    if (username.equals(""))
                        Utils.showCustomToast(getString(R.string.value_requied), getActivity());
                    else if (username.length() < 8)
                        Utils.showCustomToast(getString(R.string.minimum_eight), getActivity());
                    else {
                        LiveUsername liveUsername = new LiveUsername();
                        liveUsername.setUsername(username);
                        // The cast fixes which callback interface the request object gets, so the
                        // reply arrives in onLiveUsernameCheckSuccess or
                        // onLiveUsernameCheckFailure.
                        new MyServiceRequests((OnLiveUsernameCheckEvents) AddPatientFragment.this).CheckUsername(liveUsername, getActivity());
                    }
                }
            }
        });
        yesVerificationRB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                verificationField.setVisibility(View.GONE);
                verificationMessage.setVisibility(View.GONE);
            } else {
                // For phone, email and code types the field stays hidden and only the message
                // shows, since setUpEditText hides the field for those types.
                if (!(type.equalsIgnoreCase("phone") || type.equalsIgnoreCase("email") || type.equalsIgnoreCase("code"))) {
                    verificationField.setVisibility(View.VISIBLE);
                }
                verificationMessage.setVisibility(View.VISIBLE);
            }
        });

        addCareGiverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A submit is blocked only when verification is chosen, the field is visible and
                // empty; the toast then names the type, e.g. "zipcode is required.".
                boolean flag = true;
                if (yesVerificationRB.isChecked()) {
                    if (verificationField.getVisibility() == View.VISIBLE) {
                        if (verificationField.length() == 0) {
                            flag = false;
                            Utils.showCustomToast(type + " is required.", getActivity());
                        }
                    }
                }
                if (flag) {
                    String firstName = prov_ac_first_name.getText().toString();
                    String lastName = prov_ac_last_name.getText().toString();
                    String email = prov_ac_email.getText().toString();
                    String mobile = prov_ac_mobile.getText().toString();
                    boolean isAutoGenerate = autoSwitch.isChecked();
                    // Switch on gives "yes" (user-chosen credentials), off gives "no" (generated
                    // credentials).
                    String createCreds = "";
                    if (isAutoGenerate)
                        createCreds = "yes";
                    else
                        createCreds = "no";
                    String usernm = prov_ac_username.getText().toString();
                    String passw = prov_ac_password.getText().toString();
                    String confpass = prov_ac_confirm.getText().toString();
                    String groupName = prov_group_name.getText().toString();
                    String grpNum = prov_group_num.getText().toString();

                    // The verification text goes through convertToServerFormat with the
                    // "MM-dd-yyyy" pattern whatever the type; addNewCareRecipient then uses it
                    // only for dob and zipcode.
                    addNewCareRecipient(firstName, lastName, email, mobile, createCreds, usernm, passw, confpass, textLoginCredentials.isChecked(),
                            emailLoginCredentials.isChecked(), yesVerificationRB.isChecked(), Utils.convertToServerFormat(verificationField.getText().toString(), getActivity(), "MM-dd-yyyy"), groupName, grpNum);
                }

            }
        });

        affiliationSpinner = (Spinner) r.findViewById(R.id.affiliationSpinner);


        affiliationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parrent, View view, int position, long id) {
                // position indexes data directly, so the spinner entries must stay in the same
                // order as data (built under request code REQ_AFFILIATIONS).
                selectedCode = data[position].getCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The three requests run at the same time and their replies may come back in any order;
        // only the position reply must succeed before a submit can go through.
        makeDropDownRequest();
        makeAffiliationDropDown();
        // Verification settings are fetched only when an org code is saved and the fragment was
        // opened with "network" as the second argument.
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_ORG_CODE").length() > 0 && mParam2.equalsIgnoreCase("network")) {
            fetchAffiliationSettings(MySharedPreference.getPreferences(getActivity(), "KEY_USER_ORG_CODE"));
        }
        return r;
    }


    /**
     * Asks whether the agency with this affiliation code requires verification for new customers.
     * The reply comes back as request code REQ_AFFILIATION_SETTINGS.
     */
    private void fetchAffiliationSettings(String affCode) {
        // Sent as POST form fields; the reply is handled in onVolleyResultListener under
        // REQ_AFFILIATION_SETTINGS.
        Map<String, String> params;
        params = new HashMap<String, String>();
        params.put("api", "checkagencyverification");
        params.put("useraff", affCode);
        params.put("checkfor", "Customer");
        MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, "https://care-portal.example/pub/php/getsetfacilityform.php?", MyServiceRequests.REQ_AFFILIATION_SETTINGS);
    }

    /**
     * Loads affiliations for the logged-in user; the reply is handled under request code REQ_AFFILIATIONS.
     */
    private void makeAffiliationDropDown() {
        // The user ID is appended straight into the query string of this GET request.
        String url = "https://care-portal.example/pub/php/getsetfacilityform.php?api=getaffilations&logid=" + MySharedPreference.getPreferences(getActivity(), "USER_ID");
        MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, url, MyServiceRequests.REQ_AFFILIATIONS);
    }

    private void addNewCareRecipient(String firstName, String lastName, String email, String mobile, String createCreds,
                                     String username, String password, String confirmPassword, boolean isTextChecked,
                                     boolean isEmailChecked, boolean isVerificationNeeded, String verificationField, String group_name, String group_number) {

        // Both validation and a found categoryId are needed; if categoryId is empty, no dialog,
        // request or message follows.
        if (validateFields(firstName, lastName, email, mobile, createCreds, username, password, confirmPassword, isTextChecked) && categoryId.length() > 0) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding));
            AddNewCareRecipient careRecipient = new AddNewCareRecipient();
            // With "no", username and password become separate random 8-character strings, so the
            // typed (hidden) credential fields are ignored.
            careRecipient.setPassword(createCreds.equals("no") ? Utils.randomString(8) : password);
            careRecipient.setUsername(createCreds.equals("no") ? Utils.randomString(8) : username);
            careRecipient.setLoginperson(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            careRecipient.setYourfname(firstName);
            careRecipient.setYourlname(lastName);
            careRecipient.setEmail(email);
            careRecipient.setMobile(mobile);
            careRecipient.setAffilationID(categoryId);
            careRecipient.setTcheckbox(isTextChecked ? "1" : "0");
            careRecipient.setMain_usertype(main_usertype);
            // Starts empty and is replaced below, together with owner "yes", when an org code is
            // saved.
            careRecipient.setAffiliation_code("");
            careRecipient.setIsemail(isEmailChecked ? "1" : "0");
            careRecipient.setVerificationeeded(isVerificationNeeded ? "yes" : "no");

            careRecipient.setGroup_name(group_name.equalsIgnoreCase("") ? "" : group_name);
            careRecipient.setGroup_num(!group_number.equalsIgnoreCase("") ? group_number : "");

            // Only dob and zipcode copy the verification value into the request; other types send
            // no value from the field.
            if (type.equalsIgnoreCase("dob")) {
                careRecipient.setBirthDate(verificationField);
            } else if (type.equalsIgnoreCase("zipcode")) {
                careRecipient.setZipcode(verificationField);
            }

            if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_ORG_CODE").length() > 0) {
                careRecipient.setAffiliation_code(MySharedPreference.getPreferences(getActivity(), "KEY_USER_ORG_CODE"));
                careRecipient.setOwner("yes");
            }

            // Inverse of createCreds: "no" (generated credentials) is sent as "1", "yes" as "0".
            careRecipient.setAutogeneratelogindetails(createCreds.equals("no") ? "1" : "0");

            // The cast picks the add-recipient callback; the reply arrives in onAddCRSuccess or
            // onAddCRError, which hide mHud.
            new MyServiceRequests((AddNewCareRecipientEvent) this).addNewCR(careRecipient, getActivity());
        }

    }

    /**
     * Checks run in order and stop at the first failure, showing one toast. First name, last name
     * and a valid email are always required. With own credentials, the username and password need
     * at least 8 characters and the passwords must match. A phone is required when text login is
     * checked.
     */
    private boolean validateFields(String fName, String lName, String email, String phone,
                                   String createCredentials, String username, String password,
                                   String confirmPassword, boolean textLogin) {
        if (fName.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_first), getActivity());
            return false;
        }
        if (lName.length() == 0) {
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
        if (createCredentials.equals("yes")) {
            if (username.length() < 8) {
                Utils.showCustomToast(getString(R.string.username_should_be_8), getActivity());
                return false;
            }
            if (password.length() < 8) {
                Utils.showCustomToast(getString(R.string.password_atleast_eight), getActivity());
                return false;
            }
            if (!password.equals(confirmPassword)) {
                Utils.showCustomToast(getString(R.string.pass_not_matched), getActivity());
                return false;
            }
        }
        if (textLogin && phone.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_valid_phone), getActivity());
            return false;
        }
        return true;
    }

    /**
     * Does nothing while mListener is null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Resets the inputs after a successful add; unchecking autoSwitch also fires its listener and
     * hides the credential rows again.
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

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onAddCRSuccess(AddNewCareRecipient response) {
        AppUtilities.hideProgressDialog(mHud);
        // The form is cleared only for status 1, but a message is shown for any status.
        if (response.getStatus() == 1)
            clearAllFields();
        // Exactly one text is shown at most: with an empty result the response text appears; with
        // a result and an empty response the result appears; when both are non-empty nothing is
        // shown.
        if (response.getResult() == null || response.getResult().equals(""))
            Utils.showCustomToast(response.getResponse(), getActivity());
        else if (response.getResponse().length() == 0)
            Utils.showCustomToast(response.getResult(), getActivity());
    }

    @Override
    public void onAddCRError(String error) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(error, getActivity());
    }

    @Override
    public void onVolleyErrorListener(Object object) {

    }

    @Override
    public void onVolleyResultListener(Object object, int requestCode) {
        // REQ_AFFILIATIONS is the affiliation list from makeAffiliationDropDown; REQ_AFFILIATION_SETTINGS is the verification
        // settings from fetchAffiliationSettings. A parse failure is only logged and leaves the
        // form as it was.
        if (requestCode == MyServiceRequests.REQ_AFFILIATIONS) {
            try {
                JSONObject jobject = new JSONObject(object.toString());
                int success = jobject.getInt("status");
                if (success == 1) {
                    // Stored for the next submit; it is read from this reply only when status is
                    // 1.
                    main_usertype = jobject.getString("main_usertype");
                    JSONArray jarray = jobject.getJSONArray("affarray");
                    data = new Gson().fromJson(jarray.toString(), AffiliationData[].class);
                    ArrayList<String> affiliationList = new ArrayList<>();
                    for (int i = 0; i < data.length; i++) {
                        // Each entry reads as code, comma, name, e.g. code "A1" and name "North"
                        // give "A1, North".
                        affiliationList.add(data[i].getCode() + ", " + data[i].getName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, affiliationList);
                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    affiliationSpinner.setAdapter(adapter);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_AFFILIATION_SETTINGS) {
            try {
                JSONObject jobject = new JSONObject(object.toString());
                int success = jobject.getInt("status");
                if (success == 1) {
                    verificationNeededLayout.setVisibility(View.VISIBLE);
                    verificationMessage.setText(jobject.getString("message"));
                    verificationMessage.setVisibility(View.VISIBLE);
                    // optString gives an empty string when the key is missing, and setUpEditText
                    // then leaves the field visible with default input settings.
                    type = jobject.optString("verificationthrough");
                    setUpEditText(type);
                } else {
                    // Any status other than 1 hides the whole verification block, so type stays as
                    // it was and submit needs no verification value.
                    verificationNeededLayout.setVisibility(View.GONE);
                    verificationMessage.setVisibility(View.GONE);
                    verificationField.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Always makes the field visible first, then adjusts it for the given type; for phone, code
     * and email it ends hidden again.
     */
    private void setUpEditText(String selectedString) {
        verificationField.setVisibility(View.VISIBLE);
        if (selectedString.equalsIgnoreCase("dob")) {
            // Not focusable, so tapping opens the date picker instead of a keyboard, and a date
            // can only be entered through onDateSet.
            verificationField.setFocusable(false);
            verificationField.setOnClickListener(view -> {
                //To show current date in the datepicker
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = DatePickerDialog.newInstance(this, mYear, mMonth, mDay);
                // The picker opens on today and accepts no later date.
                mDatePicker.setMaxDate(mcurrentDate);
                mDatePicker.show(getActivity().getFragmentManager(), "DatePicker");
            });
        } else if (selectedString.equalsIgnoreCase("zipcode")) {
            verificationField.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filters = new InputFilter[1];
            // Zip codes are limited to 5 digits; this replaces any filters set before on the
            // field.
            filters[0] = new InputFilter.LengthFilter(5);
            verificationField.setFilters(filters);
        } else if (selectedString.equalsIgnoreCase("npi")) {
            verificationField.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filters = new InputFilter[1];
            // NPI values are limited to 10 digits.
            filters[0] = new InputFilter.LengthFilter(10);
            verificationField.setFilters(filters);
        } else if (selectedString.equalsIgnoreCase("phone") || selectedString.equalsIgnoreCase("code") || selectedString.equalsIgnoreCase("email")) {
            verificationField.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear comes from the picker seeded with Calendar.MONTH, so it counts from 0; the
        // shown text is what the submit later converts with the "MM-dd-yyyy" pattern.
        String date = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, getActivity());
        verificationField.setText(date);
    }

    /**
     * Posts usertype 1 to the position service on a new request queue and stores the ID of the
     * "Care Recipient" sub-category in categoryId; any exception while building the request is
     * only logged.
     */
    public void makeDropDownRequest() {
        try {
            RequestQueue request = Volley.newRequestQueue(getActivity());
            StringRequest postRequest = new StringRequest(Request.Method.POST, "https://care-portal.example/pub/appApi/getposition.php",
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The queue belongs to this single request, so it is stopped once the
                            // reply arrives.
                            request.stop();


                            try {

                                JSONObject json = new JSONObject(response);
                                String status = json.getString("status");
                                // Integer.parseInt throws on a non-numeric status, and that is
                                // caught and logged below.
                                if (status != null && Integer.parseInt(status) == 1) {
                                    JSONArray jsonarray = json.getJSONArray("response");
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonobj = jsonarray.getJSONObject(i);
                                        String categoryId = jsonobj.getString("UserSubCategoryID");
                                        // The first entry whose name matches wins; with no match
                                        // categoryId stays as it was.
                                        if (jsonobj.getString("SubCategoryName").equals(categoryName)) {
                                            AddPatientFragment.this.categoryId = categoryId;
                                            break;
                                        }

                                    }


                                } else {
                                    // On a non-1 status, the response field is read as text and
                                    // shown in a toast.
                                    String result = json.getString("response");
                                    onErrorListener(result);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            try {
                                // Wrapped separately so a failure while hiding the dialog is only
                                // logged.
                                AppUtilities.hideProgressDialog(mHud);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    request.stop();
                    // The Volley error text is shown as a toast, then the dialog is hidden.
                    onErrorListener(error.toString());
                    AppUtilities.hideProgressDialog(mHud);
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("usertype", "1");
                    return params;
                }

                @Override
                protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                    String string = null;
                    try {
                        string = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return com.android.volley.Response.success(string
                            , HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            // 90-second timeout and no retries, so a slow server gives one attempt only.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Turned off so every call reaches the server instead of using a cached reply.
            postRequest.setShouldCache(false);
            request.add(postRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null argument shows nothing; anything else is shown through its toString.
     */
    public void onErrorListener(Object a) {
        if (a != null)
            Utils.showCustomToast(a.toString(), getActivity());
    }

    @Override
    public void onLiveUsernameCheckSuccess(retrofit2.Response<LiveUsername> response) {
        // Any reply text without "Unique" is treated as a taken username.
        if (!response.body().getResponse().contains("Unique")) {
            Utils.showCustomToast(getString(R.string.user_already_taken), getActivity());
        }
    }

    @Override
    public void onLiveUsernameCheckFailure(String error) {

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
