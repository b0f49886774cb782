/*
 * Collects a family or friend caregiver's name, email, phone numbers and optional login
 * credentials, then submits them through MyServiceRequests.addNewCareGiver. When the view is
 * created, it binds the form, picks the patient id and posts a Volley request whose reply sets
 * categoryId by matching categoryName. The click handler sends nothing until that id is non-empty.
 * One AddNewCareGiver model is shared by the radio listeners, the credential checks and the
 * submission, and a successful add replaces it. Usernames are checked live when their field loses
 * focus, and results come back through the OnLiveUsernameCheckEvents and OnAddNewCareGiverEvent
 * callbacks this class implements.
 */
package com.elnora.blissapp.modules.careCommunity.fragments;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.elnora.blissapp.modules.careCommunity.interfaces.OnAddNewCareGiverEvent;
import com.elnora.blissapp.modules.careCommunity.models.AddNewCareGiver;
import com.elnora.blissapp.modules.registration.carerecipient.api.events.OnLiveUsernameCheckEvents;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.LiveUsername;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AddFamilyFriendsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddFamilyFriendsFragment extends Fragment implements OnAddNewCareGiverEvent,OnLiveUsernameCheckEvents {
    /**
     * Bundle keys written by newInstance and read in onCreate; the first value becomes patientLHR
     * in onCreateView, and the second is only stored in mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host callback; onButtonPressed forwards to it only when non-null, and onDetach clears it so
     * a detached fragment never calls its former host.
     */
    private OnFragmentInteractionListener mListener;
    EditText prov_ac_first_name, prov_ac_last_name, prov_ac_email;
    MaskedEditText prov_ac_mobile, prov_ac_other;
    CheckBox textLoginCredentials, emailLoginCredentials;
    /**
     * Patient id sent as meetingregarding; it starts as the first argument and falls back to the
     * USER_ID preference when that argument is empty.
     */
    String patientLHR = "";
    /**
     * Bound by setUpMoreFields to the fragment layout and read by addNewFamilyFriend,
     * setUpUserDetials and clearAllFields; showDialog declares its own locals with the same names
     * and does not touch these.
     */
    private RadioButton sendNewCredentialNo,sendNewCredentialYes;
    private EditText prov_ac_user_name,prov_ac_user_pass,prov_ac_user_conform_pass;
    CountryPrefrences prefrences;

    /**
     * Exact SubCategoryName looked for in the position list reply, and also sent with the
     * caregiver as its subcategory name.
     */
    private String categoryName = "Family/Friend Caregiver";

    /**
     * Progress indicator opened in addNewFamilyFriend and hidden by both add callbacks and by both
     * dropdown callbacks.
     */
    private KProgressHUD mHud;
    /**
     * Created lazily by makeDropDownRequest; onDestroyView stops it and sets it to null, so the
     * next created view builds a fresh queue.
     */
    private RequestQueue requestQueue;
    /**
     * Stays empty until the dropdown reply contains an entry named categoryName;
     * addNewFamilyFriend submits only when this is non-empty.
     */
    private String categoryId = "";
    /**
     * Model shared across the form: the radio listeners write the default-credentials flag, the
     * credential checks write username and password, and addNewFamilyFriend fills in the rest just
     * before sending it.
     */
    AddNewCareGiver addNewCareGiver = new AddNewCareGiver();

    public AddFamilyFriendsFragment() {
        // Required empty public constructor
    }


    /**
     * Factory that stores both strings as arguments so they survive fragment recreation and reach
     * onCreate.
     */
    public static AddFamilyFriendsFragment newInstance(String param1, String param2) {
        AddFamilyFriendsFragment fragment = new AddFamilyFriendsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_add_family_friends, container, false);
        // An empty first argument makes the USER_ID preference the patient id, which is the same
        // value later sent as registerby.
        patientLHR = mParam1;
        if(patientLHR.length()==0){
            patientLHR = MySharedPreference.getPreferences(getActivity(),"USER_ID");
        }
        prefrences = new CountryPrefrences(getActivity());

        prov_ac_first_name = (EditText) view.findViewById(R.id.prov_ac_first_name);
        prov_ac_last_name = (EditText) view.findViewById(R.id.prov_ac_last_name);
        prov_ac_email = (EditText) view.findViewById(R.id.prov_ac_email);
        prov_ac_mobile = (MaskedEditText) view.findViewById(R.id.prov_ac_mobile);
        prov_ac_other = (MaskedEditText) view.findViewById(R.id.prov_ac_other);
        RelativeLayout addCareGiverBT = (RelativeLayout) view.findViewById(R.id.addCareGiverBT);
        textLoginCredentials = (CheckBox) view.findViewById(R.id.textLoginCredentials);
        emailLoginCredentials = (CheckBox) view.findViewById(R.id.emailLoginCredentials);
        // Caps the mobile field at the country preference's digit limit; the other-phone field
        // gets the phone format but no length cap here.
        prov_ac_mobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(prefrences.getPhoneNumberDigitLimit())});

        Utils.applyPhoneFormat(prov_ac_mobile, getActivity());
        Utils.applyPhoneFormat(prov_ac_other, getActivity());
        // Reads the raw field text and checkbox states at click time; all validation and model
        // filling happen inside addNewFamilyFriend.
        addCareGiverBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String firstName = prov_ac_first_name.getText().toString();
                String lastName = prov_ac_last_name.getText().toString();
                String email = prov_ac_email.getText().toString();
                String mobile = prov_ac_mobile.getText().toString();
                String other = prov_ac_other.getText().toString();
                addNewFamilyFriend(firstName, lastName, email, mobile, other, textLoginCredentials.isChecked(), emailLoginCredentials.isChecked());

            }
        });
        // setUpMoreFields must run before any click, because addNewFamilyFriend dereferences
        // sendNewCredentialYes; makeDropDownRequest starts the category lookup that unlocks
        // submission.
        setUpMoreFields(view);
        makeDropDownRequest();
        return view;
    }

    /**
     * Offers the same credential options in a non-cancelable dialog, pre-filled from
     * addNewCareGiver; it closes through closeDialog or through a save that passes every check.
     */
    private void showDialog() {
        final  Dialog dialog = new Dialog(getActivity(),R.style.mytheme_new);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.notify_family_options_dialog);
        RelativeLayout  addCareGiverBT = (RelativeLayout) dialog.findViewById(R.id.saveDetailsBT);
        LinearLayout secondOption = (LinearLayout) dialog.findViewById(R.id.secondOption);
        LinearLayout fields = (LinearLayout)dialog.findViewById(R.id.fields);
        final RadioButton sendEmailNo = (RadioButton) dialog.findViewById(R.id.sendEmailNo);
        final RadioButton sendEmailYes = (RadioButton) dialog.findViewById(R.id.sendEmailYes);
        final RadioButton sendNewCredentialNo = (RadioButton) dialog.findViewById(R.id.sendNewCredentialNo);
        final RadioButton sendNewCredentialYes = (RadioButton) dialog.findViewById(R.id.sendNewCredentialYes);

        final EditText prov_ac_user_name = (EditText)dialog.findViewById(R.id.prov_ac_user_name);
        final EditText prov_ac_user_pass = (EditText)dialog.findViewById(R.id.prov_ac_user_pass);
        final EditText prov_ac_user_conform_pass = (EditText)dialog.findViewById(R.id.prov_ac_user_conform_pass);
        // The yes/no pair is kept mutually exclusive by hand: checking Yes stores true in the
        // model and hides secondOption, and unchecking it checks No and shows secondOption.
        sendEmailYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                addNewCareGiver.setSendDefaultCredentials(isChecked);
                if(isChecked){
                    sendEmailNo.setChecked(false);
                    secondOption.setVisibility(View.GONE);
                }else{
                    sendEmailNo.setChecked(true);
                    secondOption.setVisibility(View.VISIBLE);
                }
            }
        });

        // Checking Yes for new credentials unchecks No and reveals the username and password
        // fields; unchecking it reverses both.
        sendNewCredentialYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    sendNewCredentialNo.setChecked(false);
                    fields.setVisibility(View.VISIBLE);
                }else{
                    sendNewCredentialNo.setChecked(true);
                    fields.setVisibility(View.GONE);
                }
            }
        });
        // Restores the saved default-credentials choice. If the model already holds a username,
        // the fields are filled (password twice), default credentials are turned off and new
        // credentials selected.
        sendEmailYes.setChecked(addNewCareGiver.isSendDefaultCredentials());
        if(!addNewCareGiver.getUsername().equals("")){
            fields.setVisibility(View.VISIBLE);
            prov_ac_user_name.setText(addNewCareGiver.getUsername());
            prov_ac_user_pass.setText(addNewCareGiver.getPassword());
            prov_ac_user_conform_pass.setText(addNewCareGiver.getPassword());
            sendEmailYes.setChecked(false);
            sendNewCredentialYes.setChecked(true);
        }
        // On focus loss, an empty or shorter-than-8 username only shows a toast; a username of 8
        // or more characters is sent to the server, and the reply arrives in
        // onLiveUsernameCheckSuccess.
        prov_ac_user_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b){
                    String  username = prov_ac_user_name.getText().toString();
                    if(username.equals("")){
                        Utils.showCustomToast(getString(R.string.value_requied), getActivity());
                    }else if(username.length()<8){
                        Utils.showCustomToast(getString(R.string.minimum_eight), getActivity());

                    }else {
                        LiveUsername liveUsername = new LiveUsername();
                        liveUsername.setUsername(username);
                        MyServiceRequests requests = new MyServiceRequests((OnLiveUsernameCheckEvents) AddFamilyFriendsFragment.this);
                        requests.CheckUsername(liveUsername, getActivity());
                    }
                }
            }
        });
        TextView  closeDialog = (TextView)dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Checks in order: username of at least 8 characters, password of at least 8, non-empty
        // confirmation, then an exact match; the first rule that fails shows its toast. For
        // example, "caregiver1" with "secret12" entered twice passes, the values are stored if new
        // credentials is selected, and the dialog closes.
        addCareGiverBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(prov_ac_user_name.getText().toString().length()>=8) {
                    if (prov_ac_user_pass.getText().toString().length() >= 8) {
                        if (prov_ac_user_conform_pass.getText().toString().length() >0) {
                            if(prov_ac_user_pass.getText().toString().equals(prov_ac_user_conform_pass.getText().toString())) {
                                if(sendNewCredentialYes.isChecked()){
                                    addNewCareGiver.setUsername(prov_ac_user_name.getText().toString());
                                    addNewCareGiver.setPassword(prov_ac_user_pass.getText().toString());
                                }
                               dialog.dismiss();
                            }else {
                                Utils.showCustomToast(getString(R.string.pass_not_matched), getActivity());

                            }
                        } else {
                            Utils.showCustomToast(getString(R.string.pls_confirm_password), getActivity());
                        }
                    }else{
                        Utils.showCustomToast(getString(R.string.password_atleast_eight), getActivity());
                    }

                }else {
                    Utils.showCustomToast(getString(R.string.username_should_be_8), getActivity());
                }
            }
        });
        dialog.show();
    }
    /**
     * Wires the credential options embedded in the fragment layout itself, using the same listener
     * logic as showDialog but with the fields2 container and the class fields.
     */
    private void setUpMoreFields(View view) {
        LinearLayout secondOption = (LinearLayout) view.findViewById(R.id.secondOption);
        LinearLayout fields = (LinearLayout)view.findViewById(R.id.fields2);
        final RadioButton sendEmailNo = (RadioButton) view.findViewById(R.id.sendEmailNo);
        final RadioButton sendEmailYes = (RadioButton) view.findViewById(R.id.sendEmailYes);
        // Stored in fields rather than locals because the submit path and clearAllFields read
        // these controls later.
        sendNewCredentialNo = (RadioButton) view.findViewById(R.id.sendNewCredentialNo);
        sendNewCredentialYes = (RadioButton) view.findViewById(R.id.sendNewCredentialYes);

        prov_ac_user_name = (EditText)view.findViewById(R.id.prov_ac_user_name);
        prov_ac_user_pass = (EditText)view.findViewById(R.id.prov_ac_user_pass);
        prov_ac_user_conform_pass = (EditText)view.findViewById(R.id.prov_ac_user_conform_pass);
        // Same exclusive yes/no behaviour as in the dialog; the flag written to addNewCareGiver is
        // what is sent with the caregiver.
        sendEmailYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                addNewCareGiver.setSendDefaultCredentials(isChecked);
                if (isChecked) {
                    sendEmailNo.setChecked(false);
                    secondOption.setVisibility(View.GONE);
                } else {
                    sendEmailNo.setChecked(true);
                    secondOption.setVisibility(View.VISIBLE);
                }
            }
        });

        sendNewCredentialYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sendNewCredentialNo.setChecked(false);
                    fields.setVisibility(View.VISIBLE);
                } else {
                    sendNewCredentialNo.setChecked(true);
                    fields.setVisibility(View.GONE);
                }
            }
        });
        // Same live username check as in the dialog: only usernames of 8 or more characters reach
        // the server when focus leaves the field.
        prov_ac_user_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b){
                    String  username = prov_ac_user_name.getText().toString();
                    if(username.equals("")){
                        Utils.showCustomToast(getString(R.string.value_requied), getActivity());
                    }else if(username.length()<8){
                        Utils.showCustomToast(getString(R.string.minimum_eight), getActivity());

                    }else {
                        LiveUsername liveUsername = new LiveUsername();
                        liveUsername.setUsername(username);
                        MyServiceRequests requests = new MyServiceRequests((OnLiveUsernameCheckEvents) AddFamilyFriendsFragment.this);
                        requests.CheckUsername(liveUsername, getActivity());
                    }
                }
            }
        });
    }

    /**
     * Called only while new credentials is selected; returns true and copies username and password
     * into the model when all four checks pass. Otherwise it shows the first failing rule's toast
     * and returns false; for example, username "abc" gives username_should_be_8 and false.
     */
    private boolean setUpUserDetials() {
        if(prov_ac_user_name.getText().toString().length()>=8) {
            if (prov_ac_user_pass.getText().toString().length() >= 8) {
                if (prov_ac_user_conform_pass.getText().toString().length() >0) {
                    if(prov_ac_user_pass.getText().toString().equals(prov_ac_user_conform_pass.getText().toString())) {
                        if(sendNewCredentialYes.isChecked()){
                            addNewCareGiver.setUsername(prov_ac_user_name.getText().toString());
                            addNewCareGiver.setPassword(prov_ac_user_pass.getText().toString());
                            return true;
                        }
                    }else {
                        Utils.showCustomToast(getString(R.string.pass_not_matched), getActivity());
                    }
                } else {
                    Utils.showCustomToast(getString(R.string.pls_confirm_password), getActivity());
                }
            }else{
                Utils.showCustomToast(getString(R.string.password_atleast_eight), getActivity());
            }

        }else {
            Utils.showCustomToast(getString(R.string.username_should_be_8), getActivity());
        }
        return false;
    }

    private void addNewFamilyFriend(String firstName, String lastName, String email, String mobile, String other, boolean textLoginChecked, boolean emailLoginChecked) {
        boolean canMove = false;
        // Typed credentials are validated only when the user chose to set them; otherwise the
        // credential step counts as passed.
        if(sendNewCredentialYes.isChecked()){
            canMove = setUpUserDetials();
        }else{
            canMove = true;
        }
        // validateFields runs first and shows its own toast; the request is sent only when the
        // fields are valid, the category id has arrived and the credential step passed.
        if (validateFields(firstName, lastName, email, mobile, textLoginChecked)&&categoryId.length()>0&&canMove) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding));
            // Any missing password or username is filled from Utils.randomString(8), so the
            // request always carries both. These values stay in the model until a successful add
            // replaces it, so a retry after a failure resends them.
            if(addNewCareGiver.getPassword().length()==0){
                addNewCareGiver.setPassword(Utils.randomString(8));
            }
            if(addNewCareGiver.getUsername().length()==0){
                addNewCareGiver.setUsername(Utils.randomString(8));
            }
            // registerby comes from the USER_ID preference and meetingregarding from patientLHR;
            // both are the same id when patientLHR fell back to that preference.
            addNewCareGiver.setRegisterby(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            addNewCareGiver.setMeetingregarding(patientLHR);
            addNewCareGiver.setFirstname(firstName);
            addNewCareGiver.setLastname(lastName);
            addNewCareGiver.setYouremail(email);
            addNewCareGiver.setYourphone(mobile);
            addNewCareGiver.setUsersubtype(categoryId);
            addNewCareGiver.setSubcategoryName(categoryName);
            addNewCareGiver.setOtherphone(other);
            // Flags go to the server as the strings "1" or "0", not as booleans; forcommunity is
            // always "1" from this screen.
            addNewCareGiver.setForcommunity("1");
            addNewCareGiver.setTcheckbox(textLoginChecked ? "1" : "0");
            addNewCareGiver.setIsemail(emailLoginChecked ? "1" : "0");
            // Passes this fragment as the event target, so the outcome arrives in
            // onAddNewCareGiverSuccess or onAddNewCareGiverError, and both hide mHud.
            MyServiceRequests myServiceRequests = new MyServiceRequests((OnAddNewCareGiverEvent) this);
            myServiceRequests.addNewCareGiver(addNewCareGiver, getActivity());
        }
    }


    /**
     * Forwards the URI to the host listener only when one is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the queue when the view goes away lets no further dropdown reply be processed
        // through it; nulling it forces makeDropDownRequest to create a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void onAddNewCareGiverSuccess(AddNewCareGiver response) {
        AppUtilities.hideProgressDialog(mHud);
        // Only status 1 resets the form; the server's message is shown as a toast whatever the
        // status.
        if(response.getStatus()==1){
            clearAllFields();
        }
        Utils.showCustomToast(response.getResponse(),getActivity());

    }

    /**
     * Resets every input for the next caregiver; unchecking new credentials fires its listener,
     * which checks No and hides fields2 if Yes had been selected.
     */
    private void clearAllFields() {
        prov_ac_first_name.setText("");
        prov_ac_last_name.setText("");
        prov_ac_email.setText("");
        prov_ac_mobile.setText("");
        prov_ac_other.setText("");
        prov_ac_user_name.setText("");
        prov_ac_user_pass.setText("");
        prov_ac_user_conform_pass.setText("");
        sendNewCredentialYes.setChecked(false);
        sendNewCredentialNo.setChecked(true);
        emailLoginCredentials.setChecked(false);
        textLoginCredentials.setChecked(false);
        // Starts a fresh model so the next caregiver does not inherit this one's username or
        // password. The default-credentials flag is kept to match the radio, which is not reset.
        boolean sendDefaultCredentials = addNewCareGiver.isSendDefaultCredentials();
        addNewCareGiver = new AddNewCareGiver();
        addNewCareGiver.setSendDefaultCredentials(sendDefaultCredentials);
    }

    @Override
    public void onAddNewCareGiverError(String error) {
        // Hides the progress indicator before showing the error text, leaving the form and model
        // unchanged so the user can resubmit.
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(error,getActivity());
    }
    /**
     * POSTs usertype "2" to fetch the position list, with caching off, a 90-second timeout and no
     * retries. It scans the reply for categoryName and keeps the first matching id.
     */
    public void makeDropDownRequest() {
        StringRequest stringRequest;
        try {
            String url = "https://backend.example/pub/appApi/getposition.php";
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getActivity());
            }
            stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    try {

                        JSONObject jo = new JSONObject(response);
                        String status = jo.getString("status");

                        // The status arrives as a string and is parsed as an int; a non-numeric
                        // value throws and is only logged by the catch below, leaving categoryId
                        // empty.
                        if (status != null && Integer.parseInt(status) == 1) {
                            JSONArray jsonArray = jo.getJSONArray("response");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String id = jsonObject.getString("UserSubCategoryID");
                                String name = jsonObject.getString("SubCategoryName");
                                // The match is exact and case-sensitive; if no entry matches,
                                // categoryId stays empty and addNewFamilyFriend never sends.
                                if(name.equals(categoryName)){
                                    categoryId = id;
                                    break;
                                }

                            }
                        } else {
                            // For a status other than 1, the reply's response text is shown to the
                            // user as a toast.
                            String error = jo.getString("response");
                            onErrorListener(error);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Placed in its own try after the parse block, so the indicator is hidden even
                    // when parsing failed.
                    try {
                        AppUtilities.hideProgressDialog(mHud);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Shows the VolleyError's own text as a toast, then hides the progress
                    // indicator.
                    String e = error.toString();
                    onErrorListener(e);
                    AppUtilities.hideProgressDialog(mHud);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("usertype", "2");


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
            // 90 second timeout, no retries
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Caching is off so every created view fetches the current list instead of a stored
            // reply.
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows any non-null error's toString as a toast; null is ignored.
     */
    public void onErrorListener(Object Error) {
        if (Error != null) {
            Utils.showCustomToast(Error.toString(),getActivity());
        }
    }
    /**
     * Checks in order first name, last name, email presence, email format, then mobile, stopping
     * at the first failure with its toast. Mobile is required only when text login is checked, and
     * the other phone is never checked. For example, first "Ann" with an empty last name shows
     * pls_enter_last and returns false.
     */
    private boolean validateFields(String firstName, String lastName, String email, String mobile, boolean isTextLoginChecked) {
        if (firstName.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_first), getActivity());
            return false;
        } else if (lastName.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_last), getActivity());
            return false;
        } else if (email.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_email), getActivity());
            return false;
        } else if (Utils.isValidEmail(email) == false) {
            Utils.showCustomToast(getString(R.string.pls_enter_valid_email), getActivity());
            return false;
        } else if (isTextLoginChecked && mobile.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_valid_phone), getActivity());
            return false;
        }
        return true;
    }

    @Override
    public void onLiveUsernameCheckSuccess(retrofit2.Response<LiveUsername> response) {
        // Any reply text that does not contain "Unique" shows the username_should_be_8 toast; the
        // field is not cleared and submission is not blocked by this check.
        String userRes = response.body().getResponse();
        if (!userRes.contains("Unique")){
            Utils.showCustomToast(getString(R.string.username_should_be_8), getActivity());
        }
    }

    @Override
    public void onLiveUsernameCheckFailure(String error) {

    }


    /**
     * Callback for passing interaction events from this fragment to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
