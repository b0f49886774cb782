/*
 * Shows the external caregivers added so far for the meeting being set up, and adds new ones
 * through a dialog. The list lives in the AddMeetingDataHolder singleton, so entries survive this
 * fragment being rebuilt. A Volley POST fills the position choices in two parallel lists and
 * builds the spinner adapter. The add dialog picks up that adapter when it opens. Submitting
 * validates the form and sends the caregiver through MyServiceRequests. The success callback
 * appends the sent object to the shared list and redraws it, so the request object is kept in a
 * field between the send and the callback.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableCreator;
import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.modules.careCommunity.interfaces.OnAddNewCareGiverEvent;
import com.elnora.blissapp.modules.careCommunity.models.AddNewCareGiver;
import com.elnora.blissapp.modules.careCommunity.models.CategoriesData;
import com.elnora.blissapp.modules.meeting.addMeeting.adapters.NewlyAddedCGExpandableAdapter;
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

import retrofit2.Response;

/**
 * Acts as the callback target for both the add-caregiver request and the live username check, and
 * MyServiceRequests is built with this fragment cast to each interface.
 */
public class InviteExternalUsersFragment extends Fragment implements OnAddNewCareGiverEvent, OnLiveUsernameCheckEvents {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Parallel to positionsList: index i holds the title of positionsList entry i, so one spinner
     * position indexes both lists in addNewCareGiver.
     */
    ArrayList<String> positionsListTitle = new ArrayList<>();
    ArrayList<CategoriesData> positionsList = new ArrayList<>();
    @BindView(R.id.invitedELID)
    SwipeMenuExpandableListView invitedELID;
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
    /**
     * The caregiver last submitted, kept so onAddNewCareGiverSuccess can stamp the server id onto
     * it and add it to the shared list.
     */
    AddNewCareGiver appLevelNewCareGiver;
    Unbinder unbinder;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * The most recently built add dialog; a successful add dismisses it.
     */
    private Dialog dialog;
    private ArrayAdapter<String> dataAdapterCategoryName;
    /**
     * Lives inside the dialog and is looked up again each time the dialog is built, so it is only
     * usable while a dialog exists.
     */
    private Spinner positionSpinnerSPID;
    /**
     * Progress indicator shown while an add request runs; the add callbacks and the dropdown
     * response hide it.
     */
    private KProgressHUD mHud;
    CountryPrefrences prefrences;
    /**
     * Created on first use by makeDropDownRequest and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    public InviteExternalUsersFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the arguments bundle so they come back in onCreate after the
     * system recreates the fragment.
     */
    public static InviteExternalUsersFragment newInstance(String param1, String param2) {
        InviteExternalUsersFragment fragment = new InviteExternalUsersFragment();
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

        // Views are bound before the dropdown request and refreshLocalList, because
        // refreshLocalList touches the bound list and placeholder views.
        View view = inflater.inflate(R.layout.fragment_invite_external_users, container, false);
        unbinder = ButterKnife.bind(this, view);
        prefrences = new CountryPrefrences(getActivity());
        // Runs asynchronously; the spinner adapter exists only after its response has arrived.
        makeDropDownRequest();

        refreshLocalList();

        return view;
    }

    public void onButtonPressed(Uri uri) {
        // Forwards only while a listener is set; onDetach clears it.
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
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue keeps its dispatchers from delivering more responses to a destroyed
        // fragment; clearing the field makes a later makeDropDownRequest build a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    public void onAddNewCareGiverSuccess(AddNewCareGiver  addNewCareGiver) {
        AppUtilities.hideProgressDialog(mHud);

        // Only status 1 counts as success: the entry is added and the dialog closed. With any
        // other status the dialog stays open, and in both cases the server's response text is
        // shown.
        if(addNewCareGiver.getStatus() == 1){
            // The server's lastid is copied onto the locally built object, because that object,
            // not the reply, is what goes into the shared list.
            appLevelNewCareGiver.setLastid(addNewCareGiver.getLastid());
            AddMeetingDataHolder.getInstance().getNewlyAddedCGArray().add(appLevelNewCareGiver);
            if (dialog != null) {
                dialog.dismiss();
            }

            refreshLocalList();
        }
        Utils.showCustomToast(addNewCareGiver.getResponse(), getActivity());
    }

    @Override
    public void onAddNewCareGiverError(String errorMessage) {
        // The message is shown. The dialog stays open so the user can submit again.
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(errorMessage, getActivity());
    }

    @Override
    public void onLiveUsernameCheckSuccess(Response<LiveUsername> response) {
        // Any reply text that does not contain "Unique" is treated as a taken username; the check
        // only warns and does not block submission.
        if (!response.body().getResponse().contains("Unique")) {
            Utils.showCustomToast(getString(R.string.user_already_taken), getActivity());
        }
    }

    @Override
    public void onLiveUsernameCheckFailure(String localizedMessage) {

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Builds a new adapter over the shared list on every call. An empty list shows the placeholder
     * text and hides the list.
     */
    private void refreshLocalList() {
        if (AddMeetingDataHolder.getInstance().getNewlyAddedCGArray().size() > 0) {
            dataAvailableTVID.setVisibility(View.GONE);
            invitedELID.setVisibility(View.VISIBLE);
            NewlyAddedCGExpandableAdapter adapter = new NewlyAddedCGExpandableAdapter(getActivity(), AddMeetingDataHolder.getInstance().getNewlyAddedCGArray(), this);
            invitedELID.setAdapter(adapter);
        } else {
            dataAvailableTVID.setVisibility(View.VISIBLE);
            invitedELID.setVisibility(View.GONE);
        }
    }

    /**
     * POSTs usertype=2 and expects JSON with a numeric "status" and a "response" array of objects
     * carrying UserSubCategoryID and SubCategoryName. For example, a reply with two such objects
     * yields two CategoriesData entries and two spinner titles in the same order.
     */
    public void makeDropDownRequest() {
        try {

            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getActivity());
            }
            String URL = "https://care-portal.example/pub/appApi/getposition.php";

            StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String responseCode = jsonObject.getString("status");
                                // The status arrives as a string and is parsed as an integer, so
                                // "1" passes; a non-numeric status throws and lands in the catch
                                // below.
                                if (responseCode != null && Integer.parseInt(responseCode) == 1) {

                                    JSONArray responseArray = jsonObject.getJSONArray("response");

                                    // The old lists are emptied in place before fresh ones are
                                    // assigned, so an adapter built over the previous titles list
                                    // ends up empty instead of showing stale entries.
                                    positionsListTitle.clear();
                                    positionsList.clear();
                                    positionsList = new ArrayList<>();
                                    positionsListTitle = new ArrayList<>();
                                    JSONObject jObj;

                                    for (int i = 0; i < responseArray.length(); i++) {
                                        jObj = responseArray.getJSONObject(i);
                                        String operatorID = jObj.getString("UserSubCategoryID");
                                        String operatorTitle = jObj.getString("SubCategoryName");

                                        positionsList.add(new CategoriesData(operatorID, operatorTitle));
                                    }

                                    if (positionsList.size() > 0) {
                                        for (int i = 0; i < positionsList.size(); i++) {
                                            positionsListTitle.add(positionsList.get(i).getOperatorTitle());
                                        }
                                    }

                                    // The adapter is only built here, and a dialog opened later
                                    // picks it up; an already open dialog keeps whatever adapter
                                    // it was given.
                                    dataAdapterCategoryName = new ArrayAdapter<>(getActivity(),
                                            R.layout.spinner_items, positionsListTitle);
                                    dataAdapterCategoryName.setDropDownViewResource(R.layout.spinner_dropdown_view);


                                } else {
                                    // On a non-1 status the "response" field is read as the error
                                    // message and shown as a toast.
                                    String message = jsonObject.getString("response");
                                    onErrorListener(message);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Kept in its own try so a failure while hiding the progress
                                // indicator can't escape the network callback.
                                AppUtilities.hideProgressDialog(mHud);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            onErrorListener(error.toString());
                            AppUtilities.hideProgressDialog(mHud);
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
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
                    return com.android.volley.Response.success(parsed,
                            HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            // A 90000 ms timeout with 0 retries means one attempt that may wait up to 90 seconds.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Caching is off, so every call goes to the server and no earlier reply is reused.
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void onErrorListener(Object error) {
        // Null errors are ignored; anything else is shown via its toString.
        if (error != null) {
            Utils.showCustomToast(error.toString(), getActivity());
        }

    }

    public void addNewCareGiver(String fName, String lName, String email, String mobile, String autoCreds, String username, String password, String confirmPassword, boolean textLoginCredentials) {

        // The spinner position must index positionsList. With an empty list or no selection
        // (position -1), the method returns silently with no toast and no request.
        if (validateFields(fName, lName, email, mobile, autoCreds, username, password, confirmPassword, textLoginCredentials)
                && positionSpinnerSPID.getSelectedItemPosition() >= 0
                && positionSpinnerSPID.getSelectedItemPosition() < positionsList.size()) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding));
            AddNewCareGiver addnewCareGiver = new AddNewCareGiver();
            // Username and password come from separate randomString(8) calls when autoCreds is
            // "yes"; otherwise the typed values are used.
            addnewCareGiver.setPassword(autoCreds.equals("yes") ? com.elnora.blissapp.utils.Utils.randomString(8) : password);
            addnewCareGiver.setUsername(autoCreds.equals("yes") ? com.elnora.blissapp.utils.Utils.randomString(8) : username);
            addnewCareGiver.setRegisterby(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            // Ties the new caregiver to the patient picked earlier in the add-meeting flow, read
            // from the shared holder.
            addnewCareGiver.setMeetingregarding(AddMeetingDataHolder.getInstance().getEstablisPurposeData().getSelectedPatientId());
            addnewCareGiver.setFirstname(fName);
            addnewCareGiver.setLastname(lName);
            addnewCareGiver.setYouremail(email);
            addnewCareGiver.setYourphone(mobile);
            addnewCareGiver.setForcepassword(autoCreds);
            // The same spinner position indexes positionsList for the id and positionsListTitle
            // for the name, which relies on the two lists being built in the same order.
            addnewCareGiver.setUsersubtype(positionsList.get(positionSpinnerSPID.getSelectedItemPosition()).getUserSubCategoryID());
            addnewCareGiver.setSubcategoryName(positionsListTitle.get(positionSpinnerSPID.getSelectedItemPosition()));
            addnewCareGiver.setTcheckbox(textLoginCredentials ? "1" : "0");

            // Must be set before the request is sent, because the success callback reads it.
            appLevelNewCareGiver = addnewCareGiver;
            MyServiceRequests serviceRequests = new MyServiceRequests((OnAddNewCareGiverEvent) this);
            serviceRequests.addNewCareGiver(addnewCareGiver, getActivity());
        }
    }

    private boolean validateFields(String fName, String lName, String email, String mobile, String autoCreds, String username, String password, String confirmPassword, boolean textLoginCredentials) {
        // Checks run in order and stop at the first failure, which shows its own toast.
        if (fName.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_first), getActivity());
            return false;
        } else if (lName.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_last), getActivity());
            return false;
        } else if (email.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_email), getActivity());
            return false;
        } else if (!Utils.isValidEmail(email)) {
            Utils.showCustomToast(getString(R.string.pls_enter_valid_email), getActivity());
            return false;
        }
        else if (autoCreds.equals("no")) {
            // Usernames need at least 8 characters; "abcdefg" (7) is rejected. The password also
            // needs at least 8 characters and must equal the confirmation.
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
        // A phone number is required only when credentials are to be texted, and this check also
        // applies when credentials are generated automatically.
        if (textLoginCredentials) {
            if (mobile.length() == 0) {
                Utils.showCustomToast(getString(R.string.pls_enter_valid_phone), getActivity());
                return false;
            }
        }

        return true;
    }

    private void createMenu() {

        // Group rows get one delete item and child rows get no menu.
        SwipeMenuExpandableCreator creator = new SwipeMenuExpandableCreator() {

            @Override
            public void createChild(SwipeMenu childMenu) {
            }

            @Override
            public void createGroup(SwipeMenu groupMenu) {
                createDeleteMenu(groupMenu);
            }

            private void createDeleteMenu(SwipeMenu menu) {
                SwipeMenuItem deleteItem = getSwipeMenuItenm(android.R.color.holo_red_dark, R.drawable.ic_delete_swipe);
                menu.addMenuItem(deleteItem);
            }
        };

        invitedELID.setMenuCreator(creator);
    }

    /**
     * Builds a swipe item 55 dp wide with the given background color and icon.
     */
    public SwipeMenuItem getSwipeMenuItenm(int color, int imgResource) {
        SwipeMenuItem openItem = new SwipeMenuItem(
                getActivity());
        // set item background
        openItem.setBackground(color);
        // set item width
        openItem.setWidth(dp2px(55));
        openItem.setIcon(imgResource);
        return openItem;
    }

    private int dp2px(int dp) {
        // Converts dp to pixels for the current screen density and truncates. For example, at
        // density 2.0, 55 dp gives 110 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private void addListener() {
        // Any menu item on a row removes that row's group, whichever item index was tapped.
        invitedELID.setOnMenuItemClickListener(new SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable() {
            @Override
            public boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {
                removeEntry(groupPosition);
                return false;
            }
        });
    }


    public void removeEntry(int groupPosition) {
        // The group position indexes the shared list directly, which holds because
        // refreshLocalList builds the adapter over that same list. The redraw then rebuilds the
        // adapter.
        AddMeetingDataHolder.getInstance().getNewlyAddedCGArray().remove(groupPosition);
        refreshLocalList();
    }

    @OnClick(R.id.addNewFromEmailDialog)
    public void openAddDialog() {
        showAddFromEmailDialog(getActivity());
    }


    public void showAddFromEmailDialog(Activity activity) {

        // Each call builds a new dialog and replaces the dialog field. It can't be cancelled, so
        // only the close link or a successful add dismisses it.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.invite_from_external);

        final LinearLayout input_row_last = (LinearLayout) dialog.findViewById(R.id.input_row_last);
        // Both credential rows start hidden whatever the switch's initial state; they change only
        // when the switch is toggled, shown when it is off and hidden when it is on.
        input_row_last.setVisibility(View.GONE);
        LinearLayout username_layout = (LinearLayout) dialog.findViewById(R.id.username_layout);
        username_layout.setVisibility(View.GONE);
        CheckBox textLoginCredentials = (CheckBox) dialog.findViewById(R.id.textLoginCredentials);
        final SwitchCompat autoSwitch = (SwitchCompat) dialog.findViewById(R.id.createCredentials);

        autoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    input_row_last.setVisibility(View.GONE);
                    username_layout.setVisibility(View.GONE);
                } else {
                    input_row_last.setVisibility(View.VISIBLE);
                    username_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        final EditText prov_ac_username = (EditText) dialog.findViewById(R.id.prov_ac_username);
        final EditText prov_ac_password = (EditText) dialog.findViewById(R.id.prov_ac_password);
        final EditText prov_ac_confirm = (EditText) dialog.findViewById(R.id.prov_ac_confirm);
        final EditText prov_ac_first_name = (EditText) dialog.findViewById(R.id.prov_ac_first_name);
        final EditText prov_ac_last_name = (EditText) dialog.findViewById(R.id.prov_ac_last_name);
        final EditText prov_ac_email = (EditText) dialog.findViewById(R.id.prov_ac_email);
        final MaskedEditText prov_ac_mobile = (MaskedEditText) dialog.findViewById(R.id.prov_ac_mobile);
        positionSpinnerSPID = (Spinner) dialog.findViewById(R.id.positionSpinnerSPID);
        RelativeLayout close = (RelativeLayout) dialog.findViewById(R.id.addCareGiverBT);

        // Uses the adapter as it is at this moment; if the position request has not answered yet,
        // the spinner gets no entries.
        positionSpinnerSPID.setAdapter(dataAdapterCategoryName);
        Utils.applyPhoneFormat(prov_ac_mobile, getActivity());

        // The view held in close is the submit button: it collects the form and calls
        // addNewCareGiver.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String firstName = prov_ac_first_name.getText().toString();
                String lastName = prov_ac_last_name.getText().toString();
                String email = prov_ac_email.getText().toString();
                String phone = prov_ac_mobile.getText().toString();
                // The switch maps to the exact strings "yes" and "no" that addNewCareGiver and
                // validateFields compare against.
                String autoCredentials = "no";

                if (autoSwitch.isChecked()) {
                    autoCredentials = "yes";
                }
                String mUsername = prov_ac_username.getText().toString();
                String mPassword = prov_ac_password.getText().toString();
                String mConfirmPassword = prov_ac_confirm.getText().toString();


                addNewCareGiver(firstName, lastName, email, phone, autoCredentials, mUsername, mPassword, mConfirmPassword, textLoginCredentials.isChecked());

            }
        });
        prov_ac_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checks only when the field loses focus: empty or shorter than 8 characters gives
                // a toast, and otherwise it starts a server uniqueness check whose reply goes to
                // onLiveUsernameCheckSuccess.
                if (!hasFocus) {
                    String usernameS = prov_ac_username.getText().toString();
                    if (usernameS.equals("")) {
                        Utils.showCustomToast(getString(R.string.value_requied), getActivity());
                    } else {

                        if (usernameS.length() < 8) {
                            Utils.showCustomToast(getString(R.string.minimum_eight), getActivity());
                        } else {
                            LiveUsername liveUsername = new LiveUsername();
                            liveUsername.setUsername(usernameS);
                            MyServiceRequests serviceRequests = new MyServiceRequests((OnLiveUsernameCheckEvents) InviteExternalUsersFragment.this);
                            serviceRequests.CheckUsername(liveUsername, getActivity());
                        }
                    }
                }
            }
        });

        TextView closeDialog = (TextView) dialog.findViewById(R.id.closeDialog);
        // Dismisses without submitting; entries already added stay in the shared list.
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
