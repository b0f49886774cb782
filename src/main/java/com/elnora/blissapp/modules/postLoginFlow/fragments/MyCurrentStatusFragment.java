/*
 * Shows and edits the logged-in user's current location, time zone, address, phone and email.
 * onCreateView binds the layout and posts a "get". onVolleyResultListener parses the reply into
 * the shared data field and calls setUpFields, which fills the text views and both spinners. Each
 * edit, made through a spinner confirm button or a dialog, writes into data and posts a "set"
 * through updateValues. A successful set reply resets both flippers and issues a new "get", so the
 * screen is refilled from the server after each accepted write. The dialogs and spinner handlers
 * read data, so a get must have completed first.
 */
package com.elnora.blissapp.modules.postLoginFlow.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.SearchActivity;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.postLoginFlow.models.CurrentStatusArraysData;
import com.elnora.blissapp.modules.postLoginFlow.models.MyCurrentStatusData;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyCurrentStatusFragment extends Fragment implements VolleyRequestCallBack {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.myaddressTV)
    TextView myaddressTV;
    @BindView(R.id.myEmailTV)
    TextView myEmailTV;
    @BindView(R.id.myPhoneTV)
    MaskedEditText myPhoneTV;
    @BindView(R.id.MyTimeZoneTV)
    TextView MyTimeZoneTV;

    @BindView(R.id.message_text)
    TextView message_text;
    @BindView(R.id.myLocationTV)
    TextView myLocationTV;
    @BindView(R.id.layoutMyAddress)
    RelativeLayout layoutMyAddress;
    @BindView(R.id.layoutMyPhone)
    RelativeLayout layoutMyPhone;
    @BindView(R.id.layoutMyEmail)
    RelativeLayout layoutMyEmail;
    /**
     * Both flippers use child 0 for the current value and child 1 for the editing spinner. The
     * confirm and show-current click handlers switch between them, and a successful set returns
     * both flippers to child 0.
     */
    @BindView(R.id.viewFlipperMyLocation)
    ViewFlipper viewFlipperMyLocation;
    @BindView(R.id.viewFlipperMyTimeZone)
    ViewFlipper viewFlipperMyTimeZone;
    @BindView(R.id.myLocationSpinner)
    Spinner myLocationSpinner;
    @BindView(R.id.MyTimeZoneSpinner)
    Spinner MyTimeZoneSpinner;
    /**
     * Holds the location labels shown in myLocationSpinner, in the same order as data's location
     * dropdown list. Because the order matches, a spinner position can be used directly as an
     * index into that list.
     */
    private String[] locationTextArray;
    /**
     * Kept as a field rather than a local so onActivityResult can write the state chosen in
     * SearchActivity into the open address dialog. It always refers to the most recently built
     * address dialog.
     */
    private EditText addressState;
    /**
     * Holds the time zone labels shown in MyTimeZoneSpinner, in the same order as data's timezone
     * dropdown list.
     */
    private String[] timeZoneTextArray;
    private CountryPrefrences prefrences;
    /**
     * Remains null until a "get" reply with status 1 is parsed. setUpFields, the spinner listener,
     * the change buttons and every dialog read it without a null check.
     */
    private MyCurrentStatusData data;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    /**
     * A single field for the progress dialog, replaced on each request. A reply or an error hides
     * whichever dialog was shown last.
     */
    private KProgressHUD mHud;

    public MyCurrentStatusFragment() {
        // Required empty public constructor
    }


    /**
     * Arguments go through a Bundle so they survive fragment re-creation; onCreate reads them
     * back. param1 becomes the header text in onCreateView.
     */
    public static MyCurrentStatusFragment newInstance(String param1, String param2) {
        MyCurrentStatusFragment fragment = new MyCurrentStatusFragment();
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
        View view = inflater.inflate(R.layout.fragment_my_current_status, container, false);
        // Binding must come before any bound view is touched below. The returned Unbinder is kept
        // so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);

        prefrences = new CountryPrefrences(getActivity());
        Utils.applyPhoneFormat(myPhoneTV, getActivity());
        // Only the category "customer", compared without case, shows the location flipper and the
        // address row. Any other value hides both, while the time zone, phone and email rows stay
        // visible.
        String user_category = MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY");
        if (user_category.equalsIgnoreCase("customer")) {
            viewFlipperMyLocation.setVisibility(View.VISIBLE);
            layoutMyAddress.setVisibility(View.VISIBLE);
        } else {
            viewFlipperMyLocation.setVisibility(View.GONE);
            layoutMyAddress.setVisibility(View.GONE);

        }

        message_text.setText(mParam1);
        // The reply arrives asynchronously in onVolleyResultListener; the fields stay blank until
        // then. The spinners get their adapters only after a successful reply.
        loadMyCurrentStatus("get", getString(R.string.fetching_data),null);
        myLocationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner's position indexes the location dropdown list directly, which relies
                // on locationTextArray being built in list order. Picking an entry whose text is
                // "other", in any case, opens the free-text location dialog.
                final CurrentStatusArraysData arraysData = data.getLocation().getDropdown().get(i);
                if(arraysData.getText().equalsIgnoreCase("other"))
                    showLocationDialog(getActivity());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return view;
    }

    /**
     * Every write goes through here. It adds the logged-in user and forces type "set", so the
     * response arrives as REQ_SET_MY_CURRENT_STATUS. When offline, nothing is sent and no progress
     * dialog appears, but callers have already changed data locally.
     */
    private void updateValues(Map<String,String> params, String message) {
        // When offline nothing happens: there is no HUD and no request. Callers still dismiss
        // their dialogs, so the edit is silently not sent.
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), message);
            params.put("LoginUser", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            params.put("type", "set");
            makeRequest(params, MyServiceRequests.REQ_SET_MY_CURRENT_STATUS);
        }
    }

    /**
     * A "get" uses REQ_GET_MY_CURRENT_STATUS and any other type uses REQ_SET_MY_CURRENT_STATUS.
     */
    private void loadMyCurrentStatus(String type, String message,MyCurrentStatusData dataToSend) {
        // The "get" path builds a fresh map containing only LoginUser and type. The dataToSend
        // argument is not read.
        if (Utils.isOnline(getActivity())) {
            Map<String, String> params = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(getActivity(), message);
            params.put("LoginUser", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            params.put("type", type);
            if(type.equalsIgnoreCase("get")){
                makeRequest(params, MyServiceRequests.REQ_GET_MY_CURRENT_STATUS);
            }else {
                makeRequest(params, MyServiceRequests.REQ_SET_MY_CURRENT_STATUS);
            }
        }
    }

    /**
     * The int is passed through to MyServiceRequests and returned as the code in
     * onVolleyResultListener. It must stay REQ_GET_MY_CURRENT_STATUS for reads and
     * REQ_SET_MY_CURRENT_STATUS for writes.
     */
    private void makeRequest(Map<String, String> params, int type) {
        MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, "https://app.example/pub/appApi/mycurrentstatus.php", type);
    }

    /**
     * Forwards to the listener only when one is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Both requests come back here, told apart by the code makeRequest passed along.
     * REQ_GET_MY_CURRENT_STATUS is the "get" that fills the screen, and REQ_SET_MY_CURRENT_STATUS
     * is any "set" (location, timezone, address, phone, email). A new request type needs its own
     * code here and in makeRequest.
     */
    @Override
    public void onVolleyResultListener(Object success, int code) {
        // The HUD is hidden before the code is checked, so it closes even for an unknown code or
        // unparseable JSON.
        AppUtilities.hideProgressDialog(mHud);
        if (code == MyServiceRequests.REQ_GET_MY_CURRENT_STATUS) {
            try {
                // The reply must be a JSON object with an int "status". A malformed reply throws,
                // the exception is only printed, and the screen keeps its previous values.
                JSONObject object = new JSONObject(success.toString());
                int status = object.getInt("status");
                // Any status other than 1 leaves data and the fields as they were.
                if (status == 1) {
                    JSONObject objectData = object.getJSONObject("response");
                    data = new Gson().fromJson(objectData.toString(), MyCurrentStatusData.class);
                    setUpFields();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (code == MyServiceRequests.REQ_SET_MY_CURRENT_STATUS) {

            try {
                JSONObject object = new JSONObject(success.toString());
                int status = object.getInt("status");
                // The server's "response" text is shown as a toast whatever the status, so failure
                // messages reach the user too. Only status 1 resets the flippers and reloads.
                Utils.showCustomToast(object.getString("response"), getActivity());
                if (status == 1) {
                    viewFlipperMyLocation.setDisplayedChild(0);
                    viewFlipperMyTimeZone.setDisplayedChild(0);
                    // Reloading after a successful set replaces the locally edited data with the
                    // server's copy. This posts a new "get" with a fresh HUD.
                    loadMyCurrentStatus("get", "Fetching data..",null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void setUpFields() {
        // When the label is "Other", in any case, the free text is appended. For example, label
        // "Other" with othertext "Lake house" shows "Other, Lake house"; any other label is shown
        // alone.
        myLocationTV.setText(data.getLocation().getLable().equalsIgnoreCase("Other") ?
                data.getLocation().getLable() + ", " + data.getLocation().getOthertext() : data.getLocation().getLable());
        MyTimeZoneTV.setText(data.getTimezone().getLable());
        String address = "";
        String addressLine1 = data.getAddress1() != null && data.getAddress1().length() > 0 ? data.getAddress1() + "\n" : "";
        String addressLine2 = data.getAddress2() != null && data.getAddress2().length() > 0 ? data.getAddress2() + "\n" : "";
        String city = data.getCity() != null && data.getCity().length() > 0 ? data.getCity() + ", " : "";
        String state = data.getState() != null && data.getState().length() > 0 ? data.getState() + " " : "";
        String zipCode = data.getZipcode() != null && data.getZipcode().length() > 0 ? data.getZipcode() + " " : "";
        String zipExt = data.getZipExtension() != null && data.getZipExtension().length() > 0 ? "Ext. " + data.getZipExtension() : "";
        address += addressLine1;
        address += addressLine2;
        address += city;
        address += state;
        address += zipCode;
        address += zipExt;
        myaddressTV.setText(address);
        myEmailTV.setText(data.getEmail());

        // Trace: "+1-555-123-4567" loses "+1-" and then its non-digits, leaving "5551234567".
        // "+91-98765 43210" becomes "9876543210". A "+1" without a following hyphen, such as
        // "+15551234567", keeps the 1 and gives "15551234567".
        String resultPhone = data.getPrimaryphone();
        if (resultPhone.contains("+1"))
            resultPhone = resultPhone.replace("+1-", "");
        else if (resultPhone.contains("+91"))
            resultPhone = resultPhone.replace("+91-", "");

        resultPhone = resultPhone.replaceAll("[^0-9]", "");
        myPhoneTV.setText(resultPhone);
        // Together these two calls fill both spinners. Each call fills the spinner opposite to
        // what its name suggests, as the next two methods show.
        setUpLocationDropDown();
        setUpTimeZoneDropDown();
    }


    /**
     * Builds the location labels and sets them on myLocationSpinner. Setting the adapter makes the
     * spinner report its initial selection to the listener registered in onCreateView.
     */
    private void setUpTimeZoneDropDown() {
        locationTextArray = getStringArray(data.getLocation().getDropdown());
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, locationTextArray);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        myLocationSpinner.setAdapter(adapter);
    }

    /**
     * Keeps the list order so that spinner position i maps to dropdown.get(i). An empty list gives
     * an empty array and an empty spinner.
     */
    private String[] getStringArray(ArrayList<CurrentStatusArraysData> dropdown) {
        String[] textArray = new String[dropdown.size()];
        for (int i = 0; i < dropdown.size(); i++) {
            textArray[i] = dropdown.get(i).getText();
        }
        return textArray;
    }


    /**
     * Builds the time zone labels and sets them on MyTimeZoneSpinner.
     */
    private void setUpLocationDropDown() {
        timeZoneTextArray = getStringArray(data.getTimezone().getDropdown());
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, timeZoneTextArray);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        MyTimeZoneSpinner.setAdapter(adapter);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onVolleyErrorListener(Object success) {
        // Only the HUD is dismissed on a network error. No toast is shown and the fields keep
        // their current values.
        AppUtilities.hideProgressDialog(mHud);
    }


    @OnClick(R.id.confirmMyLocation)
    public void showConfirmMyLocation() {
        viewFlipperMyLocation.setDisplayedChild(1);

    }

    @OnClick(R.id.showCurrentMyLocation)
    public void showCurrentMyLocation() {
        viewFlipperMyLocation.setDisplayedChild(0);

    }

    @OnClick(R.id.changeMyLocationBT)
    public void changeLocation() {
        // Sends the entry's value, not its label, for the position the spinner shows. This reads
        // the index from data's dropdown list, so data must have been loaded.
        String itemSelected = data.getLocation().getDropdown().get(myLocationSpinner.getSelectedItemPosition()).getValue();
        data.getLocation().setValue(itemSelected);
        Map<String, String> params = new HashMap<String, String>();
        params.put("location", data.getLocation().getValue());
        updateValues(params,"Updating location..");
    }

    @OnClick(R.id.confirmMyTimeZone)
    public void showConfirmMyTimeZone() {
        viewFlipperMyTimeZone.setDisplayedChild(1);
    }


    @OnClick(R.id.showCurrentMyTimeZone)
    public void showCurrentMyTimeZone() {
        viewFlipperMyTimeZone.setDisplayedChild(0);
    }


    @OnClick(R.id.changeMyTimeZoneBT)
    public void changeTimeZone() {
        // As with location, the selected position picks the dropdown entry and its value is sent
        // under "timezone".
        String itemSelected = data.getTimezone().getDropdown().get(MyTimeZoneSpinner.getSelectedItemPosition()).getValue();
        data.getTimezone().setValue(itemSelected);
        Map<String, String> params = new HashMap<>();
        params.put("timezone", data.getTimezone().getValue());
        updateValues(params,"Updating timezone..");
    }

    @OnClick(R.id.layoutMyAddress)
    public void changeMyAddress() {
        showAddressDialog(getActivity());
    }

    @OnClick(R.id.layoutMyPhone)
    public void changeMyPhone() {
        showPhoneDialog(getActivity());
    }


    @OnClick(R.id.layoutMyEmail)
    public void changeMyEmail() {
        showEmailDialog(getActivity());
    }


    public void showAddressDialog(Activity activity) {
        // The dialog cannot be cancelled, so only the close link or a successful update dismisses
        // it. The same pattern is used in every dialog below.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.change_address_dialog);

        TextView closeDialog = dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final EditText addressLine1 = dialog.findViewById(R.id.addressLine1);
        final EditText addressLine2 = dialog.findViewById(R.id.addressLine2);
        final EditText addressCity = dialog.findViewById(R.id.addressCity);
        // Assigned to the field so that the SearchActivity result can reach this dialog's state
        // box.
        addressState = dialog.findViewById(R.id.addressState);
        final EditText zipCode = dialog.findViewById(R.id.zipCode);
        final EditText zipCodeExt = dialog.findViewById(R.id.zipCodeExt);

        // Null fields are shown as empty text, so the dialog never shows the word "null". Every
        // field is then sent back as a string, possibly empty.
        addressLine1.setText(data.getAddress1() == null ? "" : data.getAddress1());
        addressLine2.setText(data.getAddress2() == null ? "" : data.getAddress2());
        addressCity.setText(data.getCity() == null ? "" : data.getCity());
        addressState.setText(data.getState() == null ? "" : data.getState());
        zipCode.setText(data.getZipcode() == null ? "" : data.getZipcode());
        zipCodeExt.setText(data.getZipExtension() != null ? data.getZipExtension() : "");


        RelativeLayout updateAddressBT = dialog.findViewById(R.id.updateAddressBT);
        updateAddressBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies every box into data before building params, so all six address fields are
                // sent even if only one changed.
                data.setAddress1(addressLine1.getText().toString());
                data.setAddress2(addressLine2.getText().toString());
                data.setCity(addressCity.getText().toString());
                data.setState(addressState.getText().toString());
                data.setZipcode(zipCode.getText().toString());
                data.setZipExtension(zipCodeExt.getText().toString());
                Map<String, String> params = new HashMap<>();
                params.put("Address1", data.getAddress1());
                params.put("Address2", data.getAddress2());
                params.put("City", data.getCity());
                params.put("State", data.getState());
                params.put("Zipcode", data.getZipcode());
                params.put("ZipExtension", data.getZipExtension());
                updateValues(params,"Updating address..");
                dialog.dismiss();


            }
        });

        // Tapping the state box opens SearchActivity with type "states". Request code 1 is matched
        // in onActivityResult.
        addressState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", "states");
                startActivityForResult(intent, 1);
            }
        });


        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                String selectedData = data.getStringExtra("selectValue");
                addressState.setText(selectedData);
            }
        }
    }

    public void showPhoneDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_update_phone);
        TextView closeDialog = dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        final MaskedEditText phoneNumber = dialog.findViewById(R.id.phoneNumber);
        // The length limit comes from CountryPrefrences, so the number of digits allowed depends
        // on the stored country setting.
        phoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(prefrences.getPhoneNumberDigitLimit())});


        // As in setUpFields, a "+1-" or "+91-" prefix is removed before the length filter applies.
        String resultPhone = data.getPrimaryphone();
        if (resultPhone.contains("+1"))
            resultPhone = resultPhone.replace("+1-", "");
        else if (resultPhone.contains("+91"))
            resultPhone = resultPhone.replace("+91-", "");

        resultPhone = resultPhone.replaceAll("[^0-9]", "");
        // Uses the same phone mask as the main screen. The digits are set after the mask is
        // applied.
        Utils.applyPhoneFormat(phoneNumber, getActivity());
        phoneNumber.setText(resultPhone);


        RelativeLayout updatePhoneBT = dialog.findViewById(R.id.updatePhoneBT);
        updatePhoneBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only digits are stored and sent, so whatever separators the mask added are
                // removed.
                data.setPrimaryphone(phoneNumber.getText().toString().replaceAll("[^0-9]",""));

                Map<String,String> params = new HashMap<>();
                params.put("phone", data.getPrimaryphone());
                updateValues(params,"Updating phone number..");
                dialog.dismiss();

            }
        });


        dialog.show();
    }


    public void showEmailDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_update_email);
        TextView closeDialog = dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        final EditText emailAddress = dialog.findViewById(R.id.emailAddress);
        emailAddress.setText(data.getEmail());

        RelativeLayout updateEmailBT = dialog.findViewById(R.id.updateEmailBT);
        updateEmailBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid address shows a toast and leaves the dialog open. Nothing in data
                // changes until the check passes.
                if (Utils.isValidEmail(emailAddress.getText().toString())) {
                    data.setEmail(emailAddress.getText().toString());
                    Map<String, String> params = new HashMap<>();
                    params.put("email", data.getEmail());
                    updateValues(params,getString(R.string.update_email));
                    dialog.dismiss();
                } else {
                    Utils.showCustomToast(getString(R.string.pls_enter_valid_email), getActivity());
                }

            }
        });


        dialog.show();
    }

    /**
     * Reuses the email dialog layout, changing its button text, title and hint, so the view ids
     * still carry email names. It opens when "other" is picked in the location spinner.
     */
    public void showLocationDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_update_email);
        ((TextView)dialog.findViewById(R.id.nextBtnID)).setText(getString(R.string.save_loc));
        ((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.modify_loc));
        TextView closeDialog = dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final EditText emailAddress = dialog.findViewById(R.id.emailAddress);
        emailAddress.setHint(getString(R.string.enter_location));
        // Pre-fills with the current location label, not the saved othertext.
        emailAddress.setText(data.getLocation().getLable());

        RelativeLayout updateEmailBT = dialog.findViewById(R.id.updateEmailBT);
        updateEmailBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty text is accepted. The location value comes from the spinner's
                // current position, and the typed text is sent as "othertext".
                if (emailAddress.getText().toString().length() > 0) {
                    String selected = data.getLocation().getDropdown().get(myLocationSpinner.getSelectedItemPosition()).getValue();
                    data.getLocation().setValue(selected);
                    Map<String, String> params = new HashMap<>();
                    params.put("location", data.getLocation().getValue());
                    params.put("othertext", emailAddress.getText().toString());
                    updateValues(params,getString(R.string.update_loc));
                    dialog.dismiss();

                } else {
                    Utils.showCustomToast(getString(R.string.pls_enter_valid_email), getActivity());

                }
            }
        });


        dialog.show();
    }

}
