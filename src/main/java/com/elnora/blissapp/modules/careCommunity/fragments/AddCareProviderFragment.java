/*
 * Runs the form for adding a care provider. onCreateView binds the views and lets a switch show or
 * hide the username and password rows. It checks a typed username with the server when that field
 * loses focus, and starts two Volley POSTs that fill the position and status spinners. Tapping the
 * add button reads every input and runs validateFields, then addNewCareGiver builds an
 * AddNewCareGiver from the inputs and the selected spinner rows and hands it to MyServiceRequests.
 * The result comes back through onAddNewCareGiverSuccess or onAddNewCareGiverError, which hide the
 * progress HUD and show a toast. A spinner's selected position indexes that spinner's lists, so
 * the lists must match what its adapter shows.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.modules.careCommunity.interfaces.OnAddNewCareGiverEvent;
import com.elnora.blissapp.modules.careCommunity.models.AddNewCareGiver;
import com.elnora.blissapp.modules.careCommunity.models.CategoriesData;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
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

public class AddCareProviderFragment extends Fragment implements OnAddNewCareGiverEvent, OnLiveUsernameCheckEvents {
    /**
     * Bundle keys used by newInstance to store the two arguments, which onCreate reads back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * onButtonPressed forwards to this listener only while it is not null, and onDetach sets it
     * back to null.
     */
    private OnFragmentInteractionListener mListener;
    private Unbinder unbinder;
    EditText prov_ac_first_name, prov_ac_last_name, prov_ac_email, prov_ac_username, prov_ac_password, prov_ac_confirm;
    MaskedEditText prov_ac_mobile;
    CountryPrefrences prefrences;
    /**
     * positionsListTitle holds the titles of positionsList in the same order, so index i in both
     * lists describes the same position; the spinner shows the titles and the selected index is
     * used to read the id.
     */
    ArrayList<String> positionsListTitle = new ArrayList<String>();
    ArrayList<CategoriesData> positionsList = new ArrayList<CategoriesData>();
    private Spinner positionSpinnerSPID;

    /**
     * Parallel status lists filled by makeStatusDropDownRequest. Each entry uses the same
     * "userstatus" text as both id and title.
     */
    ArrayList<String> statusListTitle = new ArrayList<String>();
    ArrayList<CategoriesData> statusList = new ArrayList<CategoriesData>();

    /**
     * Filled by ButterKnife.bind in onCreateView through AddCareProviderFragment_ViewBinding, and
     * set back to null when onDestroyView unbinds.
     */
    @BindView(R.id.statusSpinnerSPID) Spinner statusSpinnerSPID;


    /**
     * Stays null until makeDropDownRequest gets a successful response, and is replaced by a new
     * adapter on each such response.
     */
    private ArrayAdapter<String> dataAdapterCategoryName;
    private ArrayAdapter<String> dataAdapterStatus;
    private SwitchCompat autoSwitch;
    /**
     * Assigned only in addNewCareGiver. The spinner callbacks also pass it to hideProgressDialog,
     * so it can still be null when they run first.
     */
    private KProgressHUD mHud;

    public AddCareProviderFragment() {

    }

    /**
     * Packs the two strings into the arguments Bundle rather than constructor fields, because the
     * framework restores the arguments when it recreates the fragment.
     */
    public static AddCareProviderFragment newInstance(String param1, String param2) {
        AddCareProviderFragment fragment = new AddCareProviderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was made with the bare constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View baseView=inflater.inflate(R.layout.fragment_add_care, container, false);

        // Binds statusSpinnerSPID; the returned Unbinder must be kept so onDestroyView can release
        // the binding.
        unbinder= ButterKnife.bind(this,baseView);
        prefrences=new CountryPrefrences(getActivity());
        // The last input row and the username row both start hidden, whatever the switch's
        // starting state, until the switch listener below changes them.
        final LinearLayout input_row_last=baseView.findViewById(R.id.input_row_last);
        input_row_last.setVisibility(View.GONE);
        final LinearLayout username_layout=baseView.findViewById(R.id.username_layout);
        username_layout.setVisibility(View.GONE);
        final CheckBox textLoginCredentials = baseView.findViewById(R.id.textLoginCredentials);
        final CheckBox emailLoginCredentials = baseView.findViewById(R.id.emailLoginCredentials);
        autoSwitch=baseView.findViewById(R.id.createCredentials);
        // Turning the switch on shows both credential rows and turning it off hides them;
        // clearAllFields sets the switch to checked, which goes through this listener.
        autoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    input_row_last.setVisibility(View.GONE);
                    username_layout.setVisibility(View.GONE);
                }else {
                    input_row_last.setVisibility(View.VISIBLE);
                    username_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        prov_ac_username = baseView.findViewById(R.id.prov_ac_username);
        prov_ac_password = baseView.findViewById(R.id.prov_ac_password);
        prov_ac_confirm = baseView.findViewById(R.id.prov_ac_confirm);
        prov_ac_first_name = baseView.findViewById(R.id.prov_ac_first_name);
        prov_ac_last_name = baseView.findViewById(R.id.prov_ac_last_name);
        prov_ac_email = baseView.findViewById(R.id.prov_ac_email);
        prov_ac_mobile=baseView.findViewById(R.id.prov_ac_mobile);
        positionSpinnerSPID=baseView.findViewById(R.id.positionSpinnerSPID);
        RelativeLayout email_rl = baseView.findViewById(R.id.addCareGiverBT);


        positionSpinnerSPID.setAdapter(dataAdapterCategoryName);

        Utils.applyPhoneFormat(prov_ac_mobile,getActivity());


        // The username is checked only when the field loses focus. An empty value or one under 8
        // characters shows a toast and sends nothing, and anything longer goes to the server. The
        // answer comes back in onLiveUsernameCheckSuccess.
        prov_ac_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    String userStr=prov_ac_username.getText().toString();
                    if (userStr.equals("")) {
                        Utils.showCustomToast(getString(R.string.value_requied), getActivity());
                    } else if (userStr.length()<8) {
                        Utils.showCustomToast(getString(R.string.minimum_eight), getActivity());
                    } else {
                        LiveUsername liveUsername = new LiveUsername();
                        liveUsername.setUsername(userStr);
                        // The fragment implements both callback interfaces, so the cast passes it
                        // as the username-check listener.
                        MyServiceRequests m = new MyServiceRequests((OnLiveUsernameCheckEvents) AddCareProviderFragment.this);
                        m.CheckUsername(liveUsername, getActivity());
                    }
                }

            }
        });
        // Reads every field as typed and passes it on, so validation happens in addNewCareGiver
        // and not here.
        email_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String prov_ac_first_nameStr = prov_ac_first_name.getText().toString();
                String prov_ac_last_nameStr = prov_ac_last_name.getText().toString();
                String prov_ac_emailStr = prov_ac_email.getText().toString();
                String prov_ac_mobileStr = prov_ac_mobile.getText().toString();
                // The switch maps to a flag string: checked gives "yes" (typed credentials are
                // used), unchecked gives "no" (random ones are generated later).
                String autoStr = autoSwitch.isChecked() ? "yes" : "no";
                String prov_ac_usernameStr = prov_ac_username.getText().toString();
                String prov_ac_passwordStr = prov_ac_password.getText().toString();
                String prov_ac_confirmStr = prov_ac_confirm.getText().toString();
                addNewCareGiver(prov_ac_first_nameStr, prov_ac_last_nameStr, prov_ac_emailStr, prov_ac_mobileStr, autoStr, prov_ac_usernameStr, prov_ac_passwordStr, prov_ac_confirmStr,textLoginCredentials.isChecked(),emailLoginCredentials.isChecked());
            }
        });
        // Both spinner requests are started each time the view is created, and each builds its own
        // RequestQueue.
        makeDropDownRequest();
        makeStatusDropDownRequest();
        return baseView;
    }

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
        // Clears statusSpinnerSPID. The binding throws IllegalStateException if it is unbound a
        // second time.
        unbinder.unbind();
    }

    @Override
    public void onAddNewCareGiverSuccess(AddNewCareGiver obj) {
        AppUtilities.hideProgressDialog(mHud);
        // The form is cleared only when the server returns status 1, but the server's response
        // text is shown as a toast in every case.
        if (obj.getStatus()==1){
            clearAllFields();
        }

        Utils.showCustomToast(obj.getResponse(),getActivity());

    }
    /**
     * Empties all text fields and sets the switch back to checked; the spinner selections are left
     * as they are.
     */
    private void clearAllFields(){
        prov_ac_first_name.setText("");
        prov_ac_last_name.setText("");
        prov_ac_email.setText("");
        prov_ac_mobile.setText("");
        prov_ac_username.setText("");
        prov_ac_password.setText("");
        prov_ac_confirm.setText("");
        autoSwitch.setChecked(true);
    }
    @Override
    public void onAddNewCareGiverError(String error) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(error,getActivity());
    }


    /**
     * Loads the position choices with a form POST carrying usertype=2. It expects JSON with a
     * "status" and a "response" field. The queue is stopped in whichever callback runs, and the
     * progress HUD is hidden afterwards.
     */
    public void makeDropDownRequest() {
        try {
            final RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
            StringRequest request = new StringRequest(Request.Method.POST, "https://app-backend.example/pub/appApi/getposition.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    requestQueue.stop();

                    try {
                        JSONObject object = new JSONObject(response);

                        String resp_status = object.getString("status");
                        // status arrives as a string and is parsed as an int: "1" fills the
                        // spinner, and any other number toasts the "response" text. A non-numeric
                        // status throws, and the throw is caught below.
                        if (resp_status != null && Integer.parseInt(resp_status) == 1) {
                            JSONArray results = object.getJSONArray("response");

                            // Both lists are rebuilt from nothing on each success, so the indexes
                            // of the two lists stay matched with no leftovers from an earlier
                            // load.
                            positionsListTitle.clear();
                            positionsList.clear();
                            positionsList = new ArrayList<CategoriesData>();
                            positionsListTitle = new ArrayList<String>();
                            for (int i = 0; i < results.length(); i++) {
                                JSONObject jsonObject = results.getJSONObject(i);
                                String operatorId = jsonObject.getString("UserSubCategoryID");
                                String operatorTitle = jsonObject.getString("SubCategoryName");
                                positionsList.add(new CategoriesData(operatorId, operatorTitle));

                            }
                            // Copies the titles in the same order as positionsList, which keeps
                            // the spinner index valid for both lists.
                            if (positionsList.size() > 0) {
                                for (int i = 0; i < positionsList.size(); i++) {
                                    positionsListTitle.add(positionsList.get(i).getOperatorTitle());
                                }
                            }
                            // The new adapter wraps the freshly built positionsListTitle, and the
                            // spinner is given it here because the adapter set in onCreateView was
                            // still null then.
                            dataAdapterCategoryName = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, positionsListTitle);
                            dataAdapterCategoryName.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            positionSpinnerSPID.setAdapter(dataAdapterCategoryName);
                        } else {
                            String results = object.getString("response");
                            onErrorListener(results);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Dismiss the progress dialog
                        AppUtilities.hideProgressDialog(mHud);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors and timeouts are shown to the user through onErrorListener as
                    // the error's toString text.
                    requestQueue.stop();
                    onErrorListener(error.toString());

                    // Dismiss the progress dialog
                    AppUtilities.hideProgressDialog(mHud);
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> savedValues = new HashMap<String, String>();
                    savedValues.put("usertype","2");
                    return savedValues;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed=null;
                    try {
                        parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                }

            };

            // Adding request to request queue
            int socketTimeout = 1000 * 90; // 90 seconds
            // 90 000 ms timeout, 0 retries and a backoff multiplier of 1.0, so the request is
            // tried exactly once.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
            request.setRetryPolicy(policy);
            // Caching is turned off, so each call fetches fresh choices from the server.
            request.setShouldCache(false);
            requestQueue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as makeDropDownRequest, but it fills the status spinner and also sends
     * regthru=android in the form body.
     */
    public void makeStatusDropDownRequest(){
        try{
            final RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
            StringRequest request = new StringRequest(Request.Method.POST, "https://app-backend.example/pub/php/getuserstatusa.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    requestQueue.stop();

                    try {
                        JSONObject object = new JSONObject(response);

                        String resp_status = object.getString("status");
                        if (resp_status != null && Integer.parseInt(resp_status) == 1) {
                            JSONArray results = object.getJSONArray("response");

                            statusListTitle.clear();
                            statusList.clear();
                            statusList = new ArrayList<CategoriesData>();
                            statusListTitle = new ArrayList<String>();
                            for (int i = 0; i < results.length(); i++) {
                                JSONObject jsonObject = results.getJSONObject(i);
                                String operatorId = jsonObject.getString("userstatus");
                                // Id and title both come from the same "userstatus" key, so the
                                // status is later sent as its display text.
                                String operatorTitle = jsonObject.getString("userstatus");
                                statusList.add(new CategoriesData(operatorId, operatorTitle));

                            }
                            if (statusList.size() > 0) {
                                for (int i = 0; i < statusList.size(); i++) {
                                    statusListTitle.add(statusList.get(i).getOperatorTitle());
                                }
                            }
                            // Attaching a new adapter replaces the status spinner's contents and
                            // drops any earlier choice.
                            dataAdapterStatus = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, statusListTitle);
                            dataAdapterStatus.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            statusSpinnerSPID.setAdapter(dataAdapterStatus);
                        } else {
                            String results = object.getString("response");
                            onErrorListener(results);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Dismiss the progress dialog
                        AppUtilities.hideProgressDialog(mHud);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    requestQueue.stop();
                    onErrorListener(error.toString());

                    // Dismiss the progress dialog
                    AppUtilities.hideProgressDialog(mHud);
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> savedValues = new HashMap<String, String>();
                    savedValues.put("usertype","2");
                    savedValues.put("regthru","android");
                    return savedValues;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed=null;
                    try {
                        parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                }

            };

            // Adding request to request queue
            int socketTimeout = 1000 * 90; // 90 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
            request.setRetryPolicy(policy);
            request.setShouldCache(false);
            requestQueue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A null argument shows nothing; anything else is shown as its toString text.
     */
    public void onErrorListener(Object object) {
        if (object != null) {
            Utils.showCustomToast(object.toString(), getActivity());
        }
    }

    /**
     * Runs validateFields first, then requires both spinners to have a selection. Only then does
     * it show the HUD and send the request, so a failed check never leaves a HUD open.
     */
    public void addNewCareGiver(String prov_ac_first_nameStr, String prov_ac_last_nameStr, String prov_ac_emailStr, String prov_ac_mobileStr, String autoStr,
                                String prov_ac_usernameStr, String prov_ac_passwordStr, String prov_ac_confirmStr,boolean textLoginCredentials,boolean emailLoginCredentials) {
        if(validateFields(prov_ac_first_nameStr,prov_ac_last_nameStr,prov_ac_emailStr,prov_ac_mobileStr,autoStr,prov_ac_usernameStr,prov_ac_passwordStr,prov_ac_confirmStr,textLoginCredentials)){
            // getSelectedItemPosition returns -1 when nothing is selected, for example while a
            // spinner's list has not loaded or came back empty.
            if (positionSpinnerSPID.getSelectedItemPosition() < 0 || statusSpinnerSPID.getSelectedItemPosition() < 0) {
                Utils.showCustomToast(getString(R.string.value_requied), getActivity());
                return;
            }
            mHud=AppUtilities.showProgressDialog(getActivity(),"Adding..");
            AddNewCareGiver  addNewCareGiverr=new AddNewCareGiver();

            // With the switch off ("no"), the typed username and password are ignored and each is
            // replaced by a separate Utils.randomString(8) call. With it on, the typed values are
            // used, and validateFields has already checked them.
            addNewCareGiverr.setPassword(autoStr.equals("no")?Utils.randomString(8):prov_ac_passwordStr);
            addNewCareGiverr.setUsername(autoStr.equals("no")?Utils.randomString(8):prov_ac_usernameStr);
            addNewCareGiverr.setRegisterby(MySharedPreference.getPreferences(getActivity(),"USER_ID"));
            // The patient id comes from the shared AddMeetingDataHolder singleton, so it is
            // whichever patient was selected in that flow.
            addNewCareGiverr.setMeetingregarding(AddMeetingDataHolder.getInstance().getEstablisPurposeData().getSelectedPatientId());
            addNewCareGiverr.setFirstname(prov_ac_first_nameStr);
            addNewCareGiverr.setLastname(prov_ac_last_nameStr);
            addNewCareGiverr.setYouremail(prov_ac_emailStr);
            addNewCareGiverr.setYourphone(prov_ac_mobileStr);
            // Sends the raw "yes"/"no" switch flag.
            addNewCareGiverr.setForcepassword(autoStr);
            // The same selected index reads the id from positionsList and the title from
            // positionsListTitle, which works because the two lists are built in step.
            addNewCareGiverr.setUsersubtype(positionsList.get(positionSpinnerSPID.getSelectedItemPosition()).getUserSubCategoryID());
            addNewCareGiverr.setSubcategoryName(positionsListTitle.get(positionSpinnerSPID.getSelectedItemPosition()));
            // Each checkbox is sent as "1" when ticked and "0" when not.
            addNewCareGiverr.setTcheckbox(textLoginCredentials ? "1" : "0");
            // The status is sent as its displayed text, which is also its id.
            addNewCareGiverr.setCurrentstatus(statusListTitle.get(statusSpinnerSPID.getSelectedItemPosition()));
            addNewCareGiverr.setIsemail(emailLoginCredentials ? "1" : "0");

            // The cast passes the fragment as the add-caregiver listener, so the result arrives in
            // onAddNewCareGiverSuccess or onAddNewCareGiverError.
            MyServiceRequests obj=new MyServiceRequests((OnAddNewCareGiverEvent) this);
            obj.addNewCareGiver(addNewCareGiverr,getActivity());

        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast. For example,
     * first name "Ann" with an empty last name shows pls_enter_last and returns false before the
     * email is looked at.
     */
    private boolean validateFields(String prov_ac_first_nameStr, String prov_ac_last_nameStr, String prov_ac_emailStr, String prov_ac_mobileStr, String autoStr,
                                   String prov_ac_usernameStr, String prov_ac_passwordStr, String prov_ac_confirmStr, boolean textLoginCredentials) {
        if (prov_ac_first_nameStr.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_first), getActivity());
            return false;
        }
        if (prov_ac_last_nameStr.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_last), getActivity());
            return false;
        }
        if (prov_ac_emailStr.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_email), getActivity());
            return false;
        }
        // A non-empty email must also pass Utils.isValidEmail.
        if(!Utils.isValidEmail(prov_ac_emailStr)){
            Utils.showCustomToast(getString(R.string.pls_enter_valid_email), getActivity());
            return false;
        }

        // Switch on: username and password need at least 8 characters, and the confirmation must
        // match exactly.
        if (autoStr.equals("yes")==true) {
            if (prov_ac_usernameStr.length()<8) {
                Utils.showCustomToast(getString(R.string.username_should_be_8), getActivity());
                return false;
            }
            if (prov_ac_passwordStr.length() < 8) {
                Utils.showCustomToast(getString(R.string.password_atleast_eight), getActivity());
                return false;
            }
            if(!prov_ac_passwordStr.equals(prov_ac_confirmStr)){
                Utils.showCustomToast(getString(R.string.pass_not_matched), getActivity());
                return false;
            }
        }
        // A phone number is required only when text delivery of credentials is ticked. Otherwise
        // the mobile number is not checked.
        if(textLoginCredentials){
            if (prov_ac_mobileStr.length() == 0) {
                Utils.showCustomToast(getString(R.string.pls_enter_valid_phone), getActivity());
                return false;
            }
        }
        return true;
    }

    /**
     * Shows a toast whenever the server's response text does not contain "Unique"; otherwise it
     * stays silent.
     */
    @Override
    public void onLiveUsernameCheckSuccess(retrofit2.Response<LiveUsername> obj) {
        if(!obj.body().getResponse().contains("Unique"))
            Utils.showCustomToast(getString(R.string.user_already_taken), getActivity());
    }

    /**
     * A failed username check shows nothing to the user.
     */
    @Override
    public void onLiveUsernameCheckFailure(String msg) {

    }

    /**
     * Callback that onButtonPressed uses to pass a Uri to whoever holds mListener.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
