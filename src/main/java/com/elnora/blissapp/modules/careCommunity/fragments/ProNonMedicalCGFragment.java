/*
 * Builds a form for adding a caregiver to a patient's care community. onCreateView wires the
 * fields, a credentials switch and a submit button, then asks the server for positions to fill the
 * spinner. Submitting runs validateFields and checks the spinner selection against the loaded
 * positions. It then fills an AddNewCareGiver request and hands it to MyServiceRequests; the
 * result returns through onAddNewCareGiverSuccess or onAddNewCareGiverError, which hide the
 * progress HUD shown before sending. Leaving the username field starts a live availability check
 * answered in onLiveUsernameCheckSuccess. positionsList and positionsListTitle are filled together
 * by the positions response and read by the same index on submit.
 */
package com.elnora.blissapp.modules.careCommunity.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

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
import com.elnora.blissapp.modules.careCommunity.interfaces.OnAddNewCareGiverEvent;
import com.elnora.blissapp.modules.careCommunity.models.AddNewCareGiver;
import com.elnora.blissapp.modules.careCommunity.models.CategoriesData;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProNonMedicalCGFragment extends Fragment implements OnAddNewCareGiverEvent,
        OnLiveUsernameCheckEvents {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private Spinner positionSpinnerSPID;
    private SwitchCompat autoSwitch;
    /**
     * Progress HUD shown by addNewCareGiver and hidden by the add-caregiver callbacks and the
     * positions callbacks; it stays null until the first submit that passes validation.
     */
    private KProgressHUD mHud;
    /**
     * Unset until the positions response builds it; onCreateView reattaches it when the view is
     * recreated after an earlier load.
     */
    private ArrayAdapter<String> dataAdapterCategoryName;
    /**
     * Parallel to positionsList: the title at index i belongs to the category at index i, which
     * lets one spinner position pick both on submit.
     */
    ArrayList<String> positionsListTitle = new ArrayList<>();
    ArrayList<CategoriesData> positionsList = new ArrayList<>();
    /**
     * Patient id sent through setMeetingregarding; empty until onCreateView resolves it.
     */
    String patientLHR = "";

    EditText prov_ac_first_name, prov_ac_last_name, prov_ac_email;
    MaskedEditText prov_ac_mobile;
    EditText prov_ac_username, prov_ac_password, prov_ac_confirm;
    CountryPrefrences prefrences;

    public ProNonMedicalCGFragment() {

    }

    /**
     * param1 becomes the patient id the caregiver is added for; an empty string makes onCreateView
     * fall back to the stored USER_ID.
     */
    public static ProNonMedicalCGFragment newInstance(String param1, String param2) {
        ProNonMedicalCGFragment fragment = new ProNonMedicalCGFragment();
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
        View rootView = inflater.inflate(R.layout.fragment_pro_non_medical_cg, container, false);

        // An empty argument falls back to the stored USER_ID, the same key addNewCareGiver reads
        // as registerBy, so both values are then the same id.
        patientLHR = mParam1;
        if (patientLHR.length() == 0)
            patientLHR = MySharedPreference.getPreferences(getActivity(), "USER_ID");
        prefrences = new CountryPrefrences(getActivity());

        // The credential rows start hidden, and the switch listener below shows them only while
        // the switch is checked. This matches validateFields, which checks username and password
        // only in that state.
        final LinearLayout input_row_last = (LinearLayout) rootView.findViewById(R.id.input_row_last);
        input_row_last.setVisibility(View.GONE);
        final LinearLayout username_layout = (LinearLayout) rootView.findViewById(R.id.username_layout);
        username_layout.setVisibility(View.GONE);
        final CheckBox textLoginCredentials = (CheckBox) rootView.findViewById(R.id.textLoginCredentials);
        final CheckBox emailLoginCredentials = (CheckBox) rootView.findViewById(R.id.emailLoginCredentials);
        autoSwitch = (SwitchCompat) rootView.findViewById(R.id.createCredentials);
        autoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    input_row_last.setVisibility(View.VISIBLE);
                    username_layout.setVisibility(View.VISIBLE);
                } else {
                    input_row_last.setVisibility(View.GONE);
                    username_layout.setVisibility(View.GONE);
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
        positionSpinnerSPID = (Spinner) rootView.findViewById(R.id.positionSpinnerSPID);
        RelativeLayout addCareGiverBT = (RelativeLayout) rootView.findViewById(R.id.addCareGiverBT);
        // On first creation the adapter field is still unset; after a recreation it restores the
        // earlier list until makeDropDownRequest replaces it.
        positionSpinnerSPID.setAdapter(dataAdapterCategoryName);

        Utils.applyPhoneFormat(prov_ac_mobile, getActivity());

        // Checks run when focus leaves the field. Empty and too-short values are reported locally,
        // and only a name of 8 or more characters goes to the server. For example, "carer01" has 7
        // characters and gets the minimum-length toast without a request.
        prov_ac_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    String username = prov_ac_username.getText().toString();
                    if (username.equals("")) {
                        Utils.showCustomToast(getString(R.string.value_requied), getActivity());
                    } else if (username.length() < 8) {
                        Utils.showCustomToast(getString(R.string.minimum_eight), getActivity());
                    } else {
                        LiveUsername liveRequest = new LiveUsername();
                        liveRequest.setUsername(username);
                        new MyServiceRequests((OnLiveUsernameCheckEvents) ProNonMedicalCGFragment.this).CheckUsername(
                                liveRequest, getActivity());
                    }
                }
            }
        });

        addCareGiverBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String firstname = prov_ac_first_name.getText().toString();
                String lastname = prov_ac_last_name.getText().toString();
                String email = prov_ac_email.getText().toString();
                String phoneno = prov_ac_mobile.getText().toString();
                // The switch becomes the string flag that validateFields and the request compare:
                // checked sends "yes" with the typed credentials, and unchecked sends "no".
                String forcePassword = "no";
                if (autoSwitch.isChecked())
                    forcePassword = "yes";


                String username = prov_ac_username.getText().toString();
                String password = prov_ac_password.getText().toString();
                String passwordConfirm = prov_ac_confirm.getText().toString();

                addNewCareGiver(firstname, lastname, email, phoneno, forcePassword, username,
                        password, passwordConfirm, textLoginCredentials.isChecked(),
                        emailLoginCredentials.isChecked());

            }
        });


        // Runs on every view creation, so the position list is reloaded each time the fragment's
        // view is rebuilt.
        makeDropDownRequest();

        return rootView;
    }

    /**
     * Forwards the uri only when a listener is set; onDetach clears it.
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
     * Hides the HUD shown by addNewCareGiver and clears the form only when the server status is 1.
     * The server's message is shown in both cases, so on a rejection the entered values stay
     * beside the reason.
     */
    @Override
    public void onAddNewCareGiverSuccess(AddNewCareGiver response) {
        AppUtilities.hideProgressDialog(mHud);
        if (response.getStatus() == 1) {
            clearAllFields();
        }
        Utils.showCustomToast(response.getResponse(), getActivity());

    }

    /**
     * Resets the text fields and turns the switch back on, which through its listener shows the
     * credential rows again. The spinner selection and both checkboxes keep their state.
     */
    private void clearAllFields() {
        prov_ac_first_name.setText("");
        prov_ac_last_name.setText("");
        prov_ac_email.setText("");
        prov_ac_mobile.setText("");
        prov_ac_username.setText("");
        prov_ac_password.setText("");
        prov_ac_confirm.setText("");
        autoSwitch.setChecked(true);
    }

    /**
     * Posts to the positions endpoint on a fresh RequestQueue and fills the spinner with the
     * allowed positions. The queue is stopped once either callback has run, so each call uses its
     * queue for this single request. Exceptions thrown while building or queuing are only printed.
     */
    public void makeDropDownRequest() {
        try {
            final RequestQueue queue = Volley.newRequestQueue(getActivity());

            StringRequest myReq = new StringRequest(Request.Method.POST,
                    "https://app.example/pub/appApi/getposition.php",

                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject responseJSON = new JSONObject(response);
                                // status is read as text and then parsed; a non-numeric value
                                // throws, and the catch below shows the exception text as a toast.
                                String statusCode = responseJSON.getString("status");
                                if (statusCode != null && Integer.parseInt(statusCode) == 1) {
                                    JSONArray jsonArray = responseJSON.getJSONArray("response");
                                    // The old lists are emptied and then replaced with new ones,
                                    // so a repeated response never appends to an earlier set.
                                    positionsListTitle.clear();
                                    positionsList.clear();
                                    positionsList = new ArrayList<CategoriesData>();
                                    positionsListTitle = new ArrayList<String>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        String userSubCategoryId = object.getString("UserSubCategoryID");
                                        String subCategoryName = object.getString("SubCategoryName");

                                        // Only these four names, compared ignoring case, are
                                        // offered. For example, entries Caregiver, Nurse and
                                        // provider keep Caregiver and provider in server order, so
                                        // the spinner shows two items.
                                        if (subCategoryName.equalsIgnoreCase("Volunteer") ||
                                                subCategoryName.equalsIgnoreCase("Facility Supervisor") ||
                                                subCategoryName.equalsIgnoreCase("Provider") ||
                                                subCategoryName.equalsIgnoreCase("Caregiver")) {
                                            positionsList.add(new CategoriesData(userSubCategoryId, subCategoryName));
                                        }

                                    }

                                    // Titles are built after filtering, so their indexes line up
                                    // with positionsList.
                                    if (positionsList.size() > 0) {
                                        for (int m = 0; m < positionsList.size(); m++) {
                                            positionsListTitle.add(positionsList.get(m).getOperatorTitle());
                                        }
                                    }
                                    // Creating adapter for spinner
                                    dataAdapterCategoryName = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, positionsListTitle);
                                    dataAdapterCategoryName.setDropDownViewResource(R.layout.spinner_dropdown_view);
                                    // A new adapter resets the spinner selection to its first
                                    // item, or to no selection when the list is empty.
                                    positionSpinnerSPID.setAdapter(dataAdapterCategoryName);

                                } else {
                                    // On any status other than 1, the response field holds the
                                    // message to show.
                                    String status = responseJSON.getString("response");
                                    onErrorListener(status);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                onErrorListener(ex.toString());
                            }
                            // The HUD is hidden inside its own try, so a failure there still lets
                            // queue.stop run.
                            try {
                                AppUtilities.hideProgressDialog(mHud);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            queue.stop();
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network errors and timeouts arrive here, and the toast shows the
                            // VolleyError's text.
                            onErrorListener(error.toString());
                            AppUtilities.hideProgressDialog(mHud);
                            queue.stop();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("usertype", "2");
                    return params;
                }

                @Override
                protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed = null;
                    try {
                        parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return com.android.volley.Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            // A 90000 ms timeout, zero retries and a 1.0 backoff multiplier give one long attempt,
            // so the POST is never resent.
            myReq.setRetryPolicy(new DefaultRetryPolicy(90000,
                    0,
                    1.0f));
            // No caching, so each call fetches the current positions.
            myReq.setShouldCache(false);
            queue.add(myReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddNewCareGiverError(String errorMessage) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(errorMessage, getActivity());
    }


    /**
     * Shared by both positions callbacks; a null error shows nothing.
     */
    public void onErrorListener(Object error) {
        if (error != null)
            Utils.showCustomToast(error.toString(), getActivity());
    }


    /**
     * Validation comes first. The spinner index is then checked against both parallel lists before
     * either is read by that index. The HUD is shown only after that, so a rejected form never
     * leaves a HUD open. With the switch off, random 8-character values replace the typed username
     * and password, and the two checkboxes become "1"/"0" flags.
     */
    public void addNewCareGiver(String firstName, String lastName, String email, String phone,
                                String forcePassword, String username, String password, String confirmPassword,
                                boolean textLoginCredentials, boolean emailLoginCredentials) {

        if (validateFields(firstName, lastName, email, phone, forcePassword, username, password, confirmPassword, textLoginCredentials)) {
            int selectedPosition = positionSpinnerSPID.getSelectedItemPosition();
            // A position of -1 (no selection) or one beyond the loaded lists is rejected with a
            // toast. For example, this happens when the spinner is still empty before the
            // positions response arrives.
            if (selectedPosition < 0 || selectedPosition >= positionsList.size()
                    || selectedPosition >= positionsListTitle.size()) {
                Utils.showCustomToast(getString(R.string.value_requied), getActivity());
                return;
            }
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding));
            AddNewCareGiver addNewCareGiverReq = new AddNewCareGiver();
            // validateFields skipped the credential checks in this case, so generated values are
            // sent instead.
            if (forcePassword.equals("no")) {
                password = Utils.randomString(8);
                username = Utils.randomString(8);
            }
            addNewCareGiverReq.setPassword(password);
            addNewCareGiverReq.setUsername(username);
            // registerBy is always the stored USER_ID, while meetingregarding carries patientLHR;
            // the two differ only when a non-empty argument was passed.
            String registerBy = MySharedPreference.getPreferences(getActivity(), "USER_ID");
            addNewCareGiverReq.setRegisterby(registerBy);
            addNewCareGiverReq.setMeetingregarding(patientLHR);
            addNewCareGiverReq.setFirstname(firstName);
            addNewCareGiverReq.setLastname(lastName);
            addNewCareGiverReq.setYouremail(email);
            addNewCareGiverReq.setYourphone(phone);
            addNewCareGiverReq.setForcepassword(forcePassword);
            addNewCareGiverReq.setUsersubtype(positionsList.get(positionSpinnerSPID.getSelectedItemPosition()).getUserSubCategoryID());
            addNewCareGiverReq.setSubcategoryName(positionsListTitle.get(positionSpinnerSPID.getSelectedItemPosition()));
            addNewCareGiverReq.setTcheckbox(textLoginCredentials ? "1" : "0");
            addNewCareGiverReq.setIsemail(emailLoginCredentials ? "1" : "0");

            new MyServiceRequests((OnAddNewCareGiverEvent) ProNonMedicalCGFragment.this).addNewCareGiver(addNewCareGiverReq, getActivity());
        }
    }

    /**
     * Stops at the first failure and shows one toast. It checks the names, then email presence and
     * format, then the credential rules only when forcePassword is "yes". Last, it requires a
     * phone number only when text delivery of credentials is checked. Lengths count characters as
     * typed, with no trimming, so eight spaces pass the 8-character username check.
     */
    private boolean validateFields(String firstName, String lastName, String email, String phone, String forcePassword,
                                   String username, String password, String confirmPassword, boolean textLoginCredentials) {
        if (firstName.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_first), getActivity());
            return false;
        } else if (lastName.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_last), getActivity());
            return false;
        } else if (email.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_email), getActivity());
            return false;
        } else if (!Utils.isValidEmail(email)) {
            Utils.showCustomToast(getString(R.string.pls_enter_valid_email), getActivity());
            return false;
        } else if (forcePassword.equals("yes")) {
            if (username.length() < 8) {
                Utils.showCustomToast(getString(R.string.username_should_be_8), getActivity());
                return false;
            } else if (password.length() < 8) {
                Utils.showCustomToast(getString(R.string.password_atleast_eight), getActivity());
                return false;
            } else if (!password.equals(confirmPassword)) {
                Utils.showCustomToast(getString(R.string.pass_not_matched), getActivity());
                return false;
            }
        }
        if (textLoginCredentials && phone.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_valid_phone), getActivity());
            return false;
        }
        return true;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    @Override
    public void onLiveUsernameCheckSuccess(retrofit2.Response<LiveUsername> response) {
        if (!response.body().getResponse().contains("Unique"))
            Utils.showCustomToast(getString(R.string.user_already_taken), getActivity());
    }

    @Override
    public void onLiveUsernameCheckFailure(String errorMessage) {

    }
}
