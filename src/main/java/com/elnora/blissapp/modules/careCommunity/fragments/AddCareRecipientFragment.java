/*
 * Registers a new care recipient from a form. When the view is built, two requests start. One
 * looks up the ID of the subcategory named in categoryName. The other loads the affiliations shown
 * in the spinner. Choosing an affiliation asks the server whether verification is needed and of
 * which type, and that answer reshapes verificationField. Submitting validates the inputs, fills
 * an AddNewCareRecipient and sends it through MyServiceRequests.addNewCR, with the answer arriving
 * in onAddCRSuccess or onAddCRError. The response handlers store categoryId, main_usertype,
 * selectedCode, type and data in fields, and submission reads them, so a submit before the
 * category lookup finishes sends nothing.
 */
package com.elnora.blissapp.modules.careCommunity.fragments;

import android.content.Intent;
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
import com.elnora.blissapp.modules.activities.addActivityProvider.AddProviderActivity;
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
 * Implements the three service callback interfaces and the date picker listener so every network
 * answer and picked date comes back to this instance. Each result then updates the fields that the
 * submit path reads.
 */
public class AddCareRecipientFragment extends Fragment implements AddNewCareRecipientEvent, OnLiveUsernameCheckEvents, VolleyRequestCallBack,DatePickerDialog.OnDateSetListener {

    TextView verificationMessage;
    EditText verificationField;
    CheckBox textLoginCredentials,emailLoginCredentials;
    /**
     * Bundle keys for the two newInstance arguments. onCreate reads them back into mParam1 and
     * mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private LinearLayout verificationNeededLayout;

    private SwitchCompat autoSwitch;
    private KProgressHUD mHud;
    private RequestQueue requestQueue;
    private String mParam1;
    private String mParam2;
    /**
     * Compared with exact, case-sensitive equality against each SubCategoryName in the position
     * list to find categoryId.
     */
    private String categoryName = "Care Recipient";
    /**
     * Stays empty until makeDropDownRequest finds a matching subcategory. While it is empty,
     * addNewCareRecipient passes validation but sends nothing and shows no message.
     */
    private String categoryId = "";
    /**
     * Copied from the affiliation list response and sent unchanged with each new recipient.
     */
    private String main_usertype = "";
    /**
     * Code of the affiliation last picked in the spinner, which is sent as affiliation_code.
     */
    private String selectedCode = "";
    /**
     * Verification type from the affiliation settings answer, such as dob, zipcode, npi, phone,
     * email or code. It stays empty until that answer arrives and decides both how
     * verificationField looks and which request field gets its value.
     */
    private String type = "";
    /**
     * Kept in fields rather than locals so onAddCRSuccess can return the submitted names to the
     * calling activity.
     */
    String fName="",lName="";
    EditText prov_ac_first_name;
    EditText prov_ac_last_name;
    EditText prov_ac_email;
    MaskedEditText prov_ac_mobile;
    EditText prov_ac_username;
    EditText prov_ac_password;
    EditText prov_ac_confirm;
    EditText prov_group_name;
    EditText prov_group_num;
    Spinner affiliationSpinner;
    CountryPrefrences prefrences;

    private OnFragmentInteractionListener mListener;

    /**
     * Affiliations in the same order as the spinner entries, so a spinner position indexes
     * straight into this array.
     */
    private AffiliationData[] data;
    /**
     * param1 is later compared with "providerActivity" in onAddCRSuccess to decide whether to hand
     * a result back and close the activity.
     */
    public static AddCareRecipientFragment newInstance(String param1, String param2) {
        AddCareRecipientFragment fragment = new AddCareRecipientFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public AddCareRecipientFragment() {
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
        View rootView = inflater.inflate(R.layout.fragment_add_care_recipient, container, false);
        prefrences = new CountryPrefrences(getActivity());


        // The credential rows start hidden to match the switch's initial state. The switch
        // listener below toggles them together.
        final LinearLayout input_row_last = (LinearLayout) rootView.findViewById(R.id.input_row_last);
        input_row_last.setVisibility(View.GONE);
        final LinearLayout username_layout = (LinearLayout) rootView.findViewById(R.id.username_layout);
        username_layout.setVisibility(View.GONE);

        verificationNeededLayout = (LinearLayout) rootView.findViewById(R.id.verificationNeededLayout);
        verificationField = (EditText) rootView.findViewById(R.id.verificationField);
        textLoginCredentials = (CheckBox) rootView.findViewById(R.id.textLoginCredentials);
        emailLoginCredentials = (CheckBox) rootView.findViewById(R.id.emailLoginCredentials);
        verificationMessage = (TextView) rootView.findViewById(R.id.verificationMessage);
        final CheckBox verifiedEmail = (CheckBox) rootView.findViewById(R.id.verifiedEmail);
        final CheckBox verifiedEPhone = (CheckBox) rootView.findViewById(R.id.verifiedEPhone);
        // Lets the user flag the email and phone as already verified. These flags are sent as "1"
        // or "0".
        verifiedEmail.setVisibility(View.VISIBLE);
        verifiedEPhone.setVisibility(View.VISIBLE);

        final RadioButton yesVerificationRB = (RadioButton) rootView.findViewById(R.id.yesVerificationRB);
        autoSwitch = rootView.findViewById(R.id.createCredentials);
        // Shows the password row and the username row only while the switch is on. Submission
        // reads the same switch to choose between the entered credentials and generated ones.
        autoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    input_row_last.setVisibility(View.GONE);
                    username_layout.setVisibility(View.GONE);
                }else{
                    input_row_last.setVisibility(View.VISIBLE);
                    username_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        prov_ac_username = (EditText) rootView.findViewById(R.id.prov_ac_username);
        prov_ac_password = (EditText) rootView.findViewById(R.id.prov_ac_password);
        prov_ac_confirm = (EditText) rootView.findViewById(R.id.prov_ac_confirm);


        prov_ac_first_name = (EditText) rootView.findViewById(R.id.prov_ac_first_name);
        prov_ac_last_name = (EditText) rootView.findViewById(R.id.prov_ac_last_name);
        prov_ac_email = (EditText) rootView.findViewById(R.id.prov_ac_email);
        prov_ac_mobile = (MaskedEditText) rootView.findViewById(R.id.prov_ac_mobile);
        prov_group_name = (EditText) rootView.findViewById(R.id.prov_group_name);
        prov_group_num = (EditText) rootView.findViewById(R.id.prov_group_num);
        RelativeLayout layout2 = (RelativeLayout) rootView.findViewById(R.id.addCareGiverBT);
        Utils.applyPhoneFormat(prov_ac_mobile,getActivity());

        // Checks the username when focus leaves the field. An empty value shows the required
        // message. A value shorter than eight characters, for example "abc" with length 3, shows
        // the minimum-length message. Any other value is sent for a live uniqueness check whose
        // answer arrives in onLiveUsernameCheckSuccess.
        prov_ac_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String username = prov_ac_username.getText().toString();
                    if(username.equals("")){
                        Utils.showCustomToast(getString(R.string.value_requied),getActivity());
                    }else {
                        if (username.length() < 8) {
                            Utils.showCustomToast(getString(R.string.minimum_eight), getActivity());
                        } else {
                            LiveUsername events = new LiveUsername();
                            events.setUsername(username);
                            new MyServiceRequests((OnLiveUsernameCheckEvents) AddCareRecipientFragment.this).CheckUsername(events, getActivity());
                        }
                    }
                }
            }
        });

        // Shows the verification message whenever "yes" is checked. It shows the input field only
        // for types other than phone, email and code, which matches setUpEditText hiding the field
        // for exactly those three.
        yesVerificationRB.setOnCheckedChangeListener((buttonView,  isChecked)->{
            if(!isChecked){
                verificationField.setVisibility(View.GONE);
                verificationMessage.setVisibility(View.GONE);
            }else{
                if(!type.equalsIgnoreCase("phone") && !type.equalsIgnoreCase("email") && !type.equalsIgnoreCase("code")) {
                    verificationField.setVisibility(View.VISIBLE);
                }
                verificationMessage.setVisibility(View.VISIBLE);
            }
        });
        // Submit handler. A "yes" verification answer blocks submission only when the field is
        // visible and empty, and the toast then names the type, for example "dob is required.".
        // Hidden phone, email and code types never block.
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean check = true;
                if(yesVerificationRB.isChecked()){
                    if(verificationField.getVisibility() == View.VISIBLE && verificationField.length() ==0){
                        check = false;
                        Utils.showCustomToast(type + " is required.",getActivity());
                    }
                }
                if(check){
                    fName = prov_ac_first_name.getText().toString();
                    lName = prov_ac_last_name.getText().toString();
                    String email = prov_ac_email.getText().toString();
                    String mobile = prov_ac_mobile.getText().toString();
                    String autogeneratelogindetails = autoSwitch.isChecked()?"yes":"no";
                    String username = prov_ac_username.getText().toString();
                    String password = prov_ac_password.getText().toString();
                    String confirmPassword = prov_ac_confirm.getText().toString();
                    String group_name = prov_group_name.getText().toString();
                    String group_num = prov_group_num.getText().toString();
                    // The verification text always goes through Utils.convertToServerFormat with
                    // "MM-dd-yyyy". addNewCareRecipient uses the result only when type is dob or
                    // zipcode.
                    addNewCareRecipient(fName, lName, email, mobile, autogeneratelogindetails, username, password, confirmPassword, textLoginCredentials.isChecked(), emailLoginCredentials.isChecked(), verifiedEmail.isChecked(), verifiedEPhone.isChecked(), yesVerificationRB.isChecked(), Utils.convertToServerFormat(verificationField.getText().toString(),getActivity(),"MM-dd-yyyy"),group_name, group_num);
                }
            }
        });
        affiliationSpinner = (Spinner) rootView.findViewById(R.id.affiliationSpinner);
        // Uses the spinner position as an index into data, which the same response that built the
        // adapter filled. Each pick stores the code and asks for that affiliation's verification
        // settings.
        affiliationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCode = data[position].getCode();
                fetchAffiliationSettings(data[position].getCode(),data[position].getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The position lookup runs on this fragment's own requestQueue, and the affiliation list
        // goes through MyServiceRequests. Both start together, and their answers may come back in
        // either order.
        makeDropDownRequest();
        makeAffiliationDropDown();
        return rootView;
    }

    /**
     * Answer comes back under tag REQ_AFFILIATION_SETTINGS in onVolleyResultListener and decides whether verification
     * is shown and of which type.
     */
    private void fetchAffiliationSettings(String s,String name) {
        // Only the affiliation code is sent, under useraff, with checkfor fixed to Customer. The
        // name argument is not put into the request.
        Map<String, String> params = new HashMap<>();
        params.put("api", "checkagencyverification");
        params.put("useraff",s);
        params.put("checkfor","Customer");
        MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, "https://app.example/pub/php/getsetfacilityform.php?", MyServiceRequests.REQ_AFFILIATION_SETTINGS);
    }


    /**
     * Sends its parameters in the query string, with the stored USER_ID appended, so it passes no
     * params map.
     */
    private void makeAffiliationDropDown() {
        String url = "https://app.example/pub/php/getsetfacilityform.php?"
                + "api=getaffilations&logid=" + MySharedPreference.getPreferences(getActivity(), "USER_ID");
        // Answer comes back under tag REQ_AFFILIATIONS and fills data, main_usertype and the spinner.
        MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, url, MyServiceRequests.REQ_AFFILIATIONS);
    }

    /**
     * Sends nothing unless validateFields passes and categoryId is non-empty. The progress HUD
     * shown here is hidden again in onAddCRSuccess or onAddCRError.
     */
    private void addNewCareRecipient(String fName, String lName, String email, String mobile, String autogeneratelogindetails, String username, String password, String confirmPassword, boolean checkSms_Key,boolean checkEmail_Key,boolean emailVerified,boolean phoneVerified,boolean verificationNeded, String verificationneededdate,String grp_name, String grp_num) {
        if (validateFields(fName, lName, email, mobile, autogeneratelogindetails, username, password, confirmPassword, checkSms_Key)) {
            if (categoryId.length() > 0) {
                mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding));

                AddNewCareRecipient events = new AddNewCareRecipient();
                // With the switch off (value "no"), a fresh Utils.randomString(8) is used for both
                // password and username instead of the typed values, which were also not validated
                // in that case.
                events.setPassword(autogeneratelogindetails.equals("no") ? Utils.randomString(8) : password);
                events.setUsername(autogeneratelogindetails.equals("no") ? Utils.randomString(8) : username);
                events.setLoginperson(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
                events.setYourfname(fName);
                events.setYourlname(lName);
                events.setEmail(email);
                events.setMobile(mobile);
                events.setAffilationID(categoryId);
                // Booleans travel as the strings "1" and "0", but the verification-needed flag
                // uses "yes" and "no".
                events.setTcheckbox(checkSms_Key?"1":"0");
                events.setMain_usertype(main_usertype);
                events.setAffiliation_code(selectedCode);
                events.setIsemail(checkEmail_Key?"1":"0");
                events.setIsemailverified(emailVerified?"1":"0");
                events.setIsphoneverified(phoneVerified?"1":"0");
                events.setVerificationeeded(verificationNeded ?"yes" : "no");
                events.setGroup_name(grp_name.equalsIgnoreCase("") ? "" : grp_name);
                events.setGroup_num(grp_num.equalsIgnoreCase("") ? "" : grp_num);
                // The single verification value becomes the birth date for dob or the zipcode for
                // zipcode. For npi and all other types neither field is set.
                if(type.equalsIgnoreCase("dob")){
                    events.setBirthDate(verificationneededdate);
                }else if(type.equalsIgnoreCase("zipcode")){
                    events.setZipcode(verificationneededdate);
                }
                // This flag is "1" exactly when the switch is off, which is the case where random
                // credentials were generated above.
                events.setAutogeneratelogindetails(autogeneratelogindetails.equals("no") ? "1" :"0");

                new MyServiceRequests((AddNewCareRecipientEvent) AddCareRecipientFragment.this).addNewCR(events, getActivity());
            }
        }
    }
    /**
     * Checks run in order and stop at the first failure with one toast: first name, last name,
     * email present, email valid, then the credentials only when the switch value is "yes". For
     * example, first name "Ann" with an empty last name shows only the last-name message and
     * returns false. The mobile check runs last, only if everything else passed and the
     * text-credentials box is checked.
     */
    private boolean validateFields(String fName, String lName, String email, String mobile, String autogeneratelogindetails, String username, String password, String confirmPassword, boolean checkSms_Key) {
        boolean check = true;
        if (fName.length() == 0) {
            check = false;
            Utils.showCustomToast(getString(R.string.pls_enter_first), getActivity());
        } else if (lName.length() == 0) {
            check = false;
            Utils.showCustomToast(getString(R.string.pls_enter_last), getActivity());

        } else if (email.length() == 0) {
            check = false;
            Utils.showCustomToast(getString(R.string.pls_enter_email), getActivity());


        } else if (!Utils.isValidEmail(email)) {
            check = false;
            Utils.showCustomToast(getString(R.string.pls_enter_valid_email), getActivity());

        } else if (autogeneratelogindetails.equals("yes")) {
            // With manual credentials, the username and password each need at least eight
            // characters and the confirmation must match exactly. For example, "password1" against
            // "Password1" fails the match.
            if (username.length() < 8) {
                check = false;
                Utils.showCustomToast(getString(R.string.username_should_be_8), getActivity());

            } else if (password.length() < 8) {
                check = false;
                Utils.showCustomToast(getString(R.string.password_atleast_eight), getActivity());

            } else if (!password.equals(confirmPassword)) {
                check = false;
                Utils.showCustomToast(getString(R.string.pass_not_matched), getActivity());

            }
        }
        if (check && checkSms_Key) {
            if (mobile.length() == 0) {
                check = false;
                Utils.showCustomToast(getString(R.string.pls_enter_valid_phone), getActivity());
            }
        }
        return check;
    }


    /**
     * Does nothing while mListener is null, the value onDetach restores.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * Empties the inputs after a successful add. Unchecking autoSwitch also fires its listener,
     * which hides the credential rows again. The affiliation choice and the verification type are
     * left as they are.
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

    /**
     * Stops the queue that makeDropDownRequest created so it stops dispatching once the view is
     * gone. Nulling it lets a later view creation build a new one.
     */
    @Override
    public void onDestroyView() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Status 1 clears the form. When the fragment was opened with "providerActivity", it also
     * returns result code 2 with the names and new user id and finishes the activity. Exceptions
     * are printed and the message step still runs. A non-empty result is shown only when response
     * is empty, and a null or empty result shows response, so a case with result "ok" and response
     * "done" shows nothing.
     */
    @Override
    public void onAddCRSuccess(AddNewCareRecipient addNewCareRecipient) {
        AppUtilities.hideProgressDialog(mHud);
        try {
            if (addNewCareRecipient.getStatus() == 1) {
                clearAllFields();

                if (mParam1.equalsIgnoreCase("providerActivity")) {
                    Intent resultIntent = new Intent(getActivity(), AddProviderActivity.class);
                    resultIntent.putExtra("patientFirstName", fName);
                    resultIntent.putExtra("patientLastName",lName);
                    resultIntent.putExtra("patientId",addNewCareRecipient.getUserid());
                    getActivity().setResult(2, resultIntent);
                    getActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(addNewCareRecipient.getResult() != null && !addNewCareRecipient.getResult().equals("")){
            if(addNewCareRecipient.getResponse().length() == 0){
                Utils.showCustomToast(addNewCareRecipient.getResult(), getActivity());
            }
        }else
            Utils.showCustomToast(addNewCareRecipient.getResponse(), getActivity());
    }

    @Override
    public void onAddCRError(String onVolleyErrorListener) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(onVolleyErrorListener,getActivity());

    }


    @Override
    public void onLiveUsernameCheckSuccess(retrofit2.Response<LiveUsername> response) {
        String res = response.body().getResponse();
        if (!res.contains("Unique")) {
            Utils.showCustomToast(getString(R.string.user_already_taken), getActivity());

        }

    }

    @Override
    public void onVolleyResultListener(Object response, int method) {
        if(method == MyServiceRequests.REQ_AFFILIATIONS){
            try {
                JSONObject jsonObject = new JSONObject(response.toString());

                // On status 1, the affarray entries are parsed with Gson into data, and each
                // spinner label becomes code and name joined by a comma, for example "A12, North".
                // Setting the adapter normally selects the first entry, which runs onItemSelected
                // and fetches that affiliation's settings.
                if (jsonObject.getInt("status") == 1) {
                    main_usertype = jsonObject.getString("main_usertype");
                    JSONArray jsonArray = jsonObject.getJSONArray("affarray");
                    data = new Gson().fromJson(jsonArray.toString(), AffiliationData[].class);
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < data.length; i++) {
                        list.add(data[i].getCode() + ", " +data[i].getName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, list);
                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    affiliationSpinner.setAdapter(adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (method == MyServiceRequests.REQ_AFFILIATION_SETTINGS) {
            try
            {
                JSONObject jsonObject = new JSONObject(response.toString());
                // Status 1 shows the verification block with the server message and stores
                // verificationthrough as type. optString gives an empty string when that key is
                // absent. Any other status hides the block, the message and the field.
                if(jsonObject.getInt("status")==1){
                    verificationNeededLayout.setVisibility(View.VISIBLE);
                    verificationMessage.setText(jsonObject.getString("message"));
                    verificationMessage.setVisibility(View.VISIBLE);
                    type = jsonObject.optString("verificationthrough");
                    setUpEditText(type);
                } else {
                    verificationNeededLayout.setVisibility(View.GONE);
                    verificationMessage.setVisibility(View.GONE);
                    verificationField.setVisibility(View.GONE);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the field visible and clears any earlier click listener before applying type-specific
     * behaviour. Types outside the listed ones leave it as a plain visible field.
     */
    private void setUpEditText(String checktype) {
        verificationField.setVisibility(View.VISIBLE);
        verificationField.setFocusableInTouchMode(true);
        verificationField.setOnClickListener(null);
        if (checktype.equalsIgnoreCase("dob")) {
            // For dob the field is made not focusable, so a tap opens the date picker instead of
            // the keyboard. The picker opens at today, cannot go past today, and reports back
            // through onDateSet.
            verificationField.setFocusable(false);
            verificationField.setOnClickListener(v -> {
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH),now.get(Calendar.DAY_OF_MONTH));
                dpd.setMaxDate(now);
                dpd.show(getActivity().getFragmentManager(),"DatePicker");
            });
        } else if (checktype.equalsIgnoreCase("zipcode")) {
            // zipcode allows digits only, up to 5 characters, and npi below allows up to 10. A
            // LengthFilter cuts off extra input instead of rejecting it.
            verificationField.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(5);
            verificationField.setFilters(FilterArray);
        } else if (checktype.equalsIgnoreCase("npi")) {
            verificationField.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(10);
            verificationField.setFilters(FilterArray);
        } else if (checktype.equalsIgnoreCase("phone") || checktype.equalsIgnoreCase("code") || checktype.equalsIgnoreCase("email")) {
            verificationField.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        String receivedDate = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, getActivity());
        verificationField.setText(receivedDate);
    }

    @Override
    public void onVolleyErrorListener(Object error) {

    }

    @Override
    public void onLiveUsernameCheckFailure(String message) {

    }

    /**
     * Callback that a host can supply, invoked through onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * POSTs usertype 1 and scans the returned positions for the first entry whose SubCategoryName
     * equals categoryName, storing its UserSubCategoryID in categoryId. If nothing matches,
     * categoryId stays empty and every later submit sends nothing.
     */
    public void makeDropDownRequest() {
        try {
            requestQueue = Volley.newRequestQueue(getActivity());
            StringRequest sr = new StringRequest(Request.Method.POST, "https://app.example/pub/appApi/getposition.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Status = jsonObject.getString("status");
                        // status arrives as a string and is parsed as an int. Non-numeric text
                        // throws, and the catch below absorbs it, leaving categoryId unchanged.
                        if (Status != null && Integer.parseInt(Status) == 1) {
                            JSONArray array = jsonObject.getJSONArray("response");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                String catId = obj.getString("UserSubCategoryID");
                                if (obj.getString("SubCategoryName").equals(categoryName)) {
                                    categoryId = catId;
                                    break;
                                }
                            }
                        } else {
                            // When the status is not 1, the server's response text is shown to the
                            // user through onErrorListener.
                            String msg = jsonObject.getString("response");
                            onErrorListener(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Kept in its own try so a failure while hiding the HUD cannot interfere with
                    // the parsing above.
                    try {
                        AppUtilities.hideProgressDialog(mHud);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures show the Volley error text and hide the HUD, the same as
                    // the success path does.
                    onErrorListener(error.toString());
                    AppUtilities.hideProgressDialog(mHud);
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    // Posting params
                    Map<String, String> params = new HashMap<>();
                    params.put("usertype", "1");
                    return params;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    //This code is executed on a background thread. You can parse response data here.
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
            // 90000 ms timeout, zero retries and a backoff multiplier of 1.0 mean a single attempt
            // that waits up to 90 seconds. Caching is off, so each call goes to the network.
            sr.setRetryPolicy(new DefaultRetryPolicy(90000, 0, 1.0F));
            sr.setShouldCache(false);
            requestQueue.add(sr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the error's string form as a toast and ignores null.
     */
    public void onErrorListener(Object Error) {
        if (Error != null)
        {
            Utils.showCustomToast(Error.toString(),getActivity());
        }
    }
}
