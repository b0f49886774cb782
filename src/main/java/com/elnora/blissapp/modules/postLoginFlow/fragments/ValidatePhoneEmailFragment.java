/*
 * Shows the user's registered email and phone with their verification state and drives a send-code
 * then check-code step for each. onCreateView binds the views, fills the agency contact text from
 * shared preferences and requests the registered contacts. That reply is parsed with Gson into the
 * data field, which setUpFields renders and which the phone send and check steps read for table
 * type and phone id. A successful send reveals the code entry row for that channel; a successful
 * check hides the rows, clears the entered codes and reloads the contacts. Each request shows a
 * HUD that both callbacks hide.
 */
package com.elnora.blissapp.modules.postLoginFlow.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.postLoginFlow.models.MyEmailPhoneData;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows the registered email and phone with their verification state, and runs the send-code and
 * check-code steps. Request codes route the replies: REQ_GET_REGISTERED_CONTACTS loads the data,
 * REQ_GET_CODE_REGISTERED_EMAIL and REQ_GET_CODE_REGISTERED_PHONE send an email or phone code, and
 * REQ_SEND_CODE_REGISTERED_EMAIL and REQ_SEND_CODE_REGISTERED_PHONE check an email or phone code.
 */
public class ValidatePhoneEmailFragment extends Fragment implements VolleyRequestCallBack {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;

    /**
     * Cleared in onDetach; onButtonPressed does nothing while it is null.
     */
    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    @BindView(R.id.validateEmailLayout)
    RelativeLayout validateEmailLayout;
    @BindView(R.id.yesEmailVerified)
    ImageView yesEmailVerified;
    @BindView(R.id.registeredEmail)
    TextView registeredEmail;
    @BindView(R.id.validateEmailUnderline)
    LinearLayout validateEmailUnderline;
    @BindView(R.id.validateText)
    TextView validateText;
    @BindView(R.id.sendCodeToEmail)
    EditText sendCodeToEmail;
    @BindView(R.id.validateEmail)
    LinearLayout validateEmail;
    @BindView(R.id.operationsEmail)
    TextView operationsEmail;
    @BindView(R.id.validatePhoneUnderline)
    LinearLayout validatePhoneUnderline;
    @BindView(R.id.sendCodeToPhone)
    EditText sendCodeToPhone;
    @BindView(R.id.validatePhone)
    LinearLayout validatePhone;
    @BindView(R.id.operationsPhone)
    TextView operationsPhone;
    @BindView(R.id.agencyName)
    TextView agencyName;
    @BindView(R.id.registeredPhone)
    MaskedEditText registeredPhone;
    @BindView(R.id.messageRB)
    RadioButton messageRB;
    @BindView(R.id.phoneRB)
    RadioButton phoneRB;
    @BindView(R.id.yesPhoneVerified)
    ImageView yesPhoneVerified;
    @BindView(R.id.validatePhoneLayout)
    RelativeLayout validatePhoneLayout;
    @BindView(R.id.radioButtonsLayout)
    LinearLayout radioButtonsLayout;

    private CountryPrefrences prefrences;

    /**
     * HUD of the latest request; each send replaces it, and both Volley callbacks hide it.
     */
    private KProgressHUD mHud;
    /**
     * Null until the first successful contacts reply; setUpFields, sendPhoneCode and
     * verifyPhoneCode read it.
     */
    private MyEmailPhoneData data;

    public ValidatePhoneEmailFragment() {
        // Required empty public constructor
    }


    public static ValidatePhoneEmailFragment newInstance(String param1, String param2) {
        ValidatePhoneEmailFragment fragment = new ValidatePhoneEmailFragment();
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
        View view = inflater.inflate(R.layout.fragment_validate_phone_email, container, false);
        unbinder = ButterKnife.bind(this, view);
        prefrences = new CountryPrefrences(getActivity());
        // Formatting is applied to the masked field before setUpFields writes the digits into it.
        Utils.applyPhoneFormat(registeredPhone, getActivity());
        loadRegisteredData("get", getString(R.string.loading));
        // Set before the listeners below are attached, so this call does not run them.
        messageRB.setChecked(true);
        // Keep the two radio buttons mutually exclusive
        messageRB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecking one button checks the other. The nested calls stop because setChecked
            // notifies only on a real state change: checking phoneRB unchecks messageRB, whose
            // listener sets phoneRB true, which is already true.
            if (isChecked) {
                phoneRB.setChecked(false);
            } else {
                phoneRB.setChecked(true);
            }
        });

        phoneRB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                messageRB.setChecked(false);
            } else {
                messageRB.setChecked(true);
            }
        });


        // Operations email, phone and agency name come from shared preferences, so they show
        // without waiting for the network.
        operationsEmail.setText(MySharedPreference.getPreferences(getActivity(), "KEY_OPERATIONS_EMAIL"));
        operationsPhone.setText(MySharedPreference.getPreferences(getActivity(), "KEY_OPERATIONS_PHONE"));
        agencyName.setText(MySharedPreference.getPreferences(getActivity(), "KEY_AGENCY_NAME"));
        return view;
    }

    /**
     * Load registered data for displaying response
     *
     * @param type
     * @param msg
     */
    private void loadRegisteredData(String type, String msg) {

        // When offline nothing is sent and no HUD is shown.
        if (Utils.isOnline(getActivity())) {
            Map<String, String> request = new HashMap<>();

            mHud = AppUtilities.showProgressDialog(getActivity(), msg);

            request.put("LoginUser", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            request.put("type", type);

            // The reply is routed as REQ_GET_REGISTERED_CONTACTS whatever type was posted.
            makeRequest(request, MyServiceRequests.REQ_GET_REGISTERED_CONTACTS, "https://portal.example/pub/appApi/ValidatePhoneEmail.php");
        }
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
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        AppUtilities.hideProgressDialog(mHud);
        // A reply can arrive after the view was destroyed and the bindings cleared; the HUD is
        // still hidden, but no view is touched.
        if (getView() == null) {
            return;
        }

        if (requestCode == MyServiceRequests.REQ_GET_REGISTERED_CONTACTS) {

            try {

                JSONObject res = new JSONObject(result.toString());

                int status = res.getInt("status");

                if (status == 1) {
                    JSONObject jsonObject = res.getJSONObject("response");
                    Gson gson = new Gson();
                    // Gson maps the response object onto MyEmailPhoneData, replacing any earlier
                    // data.
                    data = gson.fromJson(jsonObject.toString(), MyEmailPhoneData.class);

                    setUpFields();
                }

            } catch (Exception e) {
                // Also catches exceptions thrown while setUpFields renders the data.
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_GET_CODE_REGISTERED_EMAIL || requestCode == MyServiceRequests.REQ_GET_CODE_REGISTERED_PHONE) {
            try {

                JSONObject res = new JSONObject(result.toString());

                int status = res.getInt("status");
                // Read before the status check because a failure reply shows this text as a toast.
                String msg = res.getString("response");

                if (status == 1) {

                    // Reveals the code entry row only for the channel whose send succeeded.
                    if (requestCode == MyServiceRequests.REQ_GET_CODE_REGISTERED_EMAIL) {
                        validateEmailLayout.setVisibility(View.VISIBLE);
                        validateEmailUnderline.setVisibility(View.VISIBLE);
                        validateText.setVisibility(View.VISIBLE);
                        Utils.showCustomToast("Please check your email", getActivity());

                    } else if (requestCode == MyServiceRequests.REQ_GET_CODE_REGISTERED_PHONE) {
                        validatePhoneLayout.setVisibility(View.VISIBLE);
                        validatePhoneUnderline.setVisibility(View.VISIBLE);
                        Utils.showCustomToast(getString(R.string.check_phone_msg), getActivity());
                    }
                } else {
                    Utils.showCustomToast(msg, getActivity());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_SEND_CODE_REGISTERED_PHONE || requestCode == MyServiceRequests.REQ_SEND_CODE_REGISTERED_EMAIL) {
            try {

                JSONObject res = new JSONObject(result.toString());

                int status = res.getInt("status");
                String msg = res.getString("response");

                if (status == 1) {

                    // After a successful check, the entry rows are hidden and cleared, and a
                    // reload updates the verified icons.
                    resetFields();
                    loadRegisteredData("get", getString(R.string.loading));

                } else {
                    Utils.showCustomToast(msg, getActivity());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setUpFields() {
        registeredEmail.setText(data.getEmail());

        // Strip the country code prefix and keep only digits for the masked field
        String unmaskedPhone = data.getPhone();
        if (unmaskedPhone.contains("+1")) {
            unmaskedPhone = unmaskedPhone.replace("+1-","");
        } else if (unmaskedPhone.contains("+91")) {
            unmaskedPhone = unmaskedPhone.replace("+91-","");
        }

        String formattedPhone = unmaskedPhone.replaceAll("[^0-9]","");
        registeredPhone.setText(formattedPhone);

        // "1" means verified. INVISIBLE hides the send-code control but keeps its space in the
        // layout.
        if (data.getEmailVerified().equals("1")) {
            yesEmailVerified.setVisibility(View.VISIBLE);
            validateEmail.setVisibility(View.INVISIBLE);
        } else {
            yesEmailVerified.setVisibility(View.INVISIBLE);
            validateEmail.setVisibility(View.VISIBLE);
        }

        if (data.getPhoneVerified().equals("1")) {
            yesPhoneVerified.setVisibility(View.VISIBLE);
            validatePhone.setVisibility(View.INVISIBLE);
            // GONE removes the text/call choice entirely once the phone is verified.
            radioButtonsLayout.setVisibility(View.GONE);
        } else {
            yesPhoneVerified.setVisibility(View.INVISIBLE);
            validatePhone.setVisibility(View.VISIBLE);
            radioButtonsLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onVolleyErrorListener(Object error) {
        // On a network error only the HUD is hidden; entry rows and fields keep their state.
        AppUtilities.hideProgressDialog(mHud);
    }


    private void makeRequest(Map<String, String> request, int requestCode, String url) {

        MyServiceRequests.makingStringRequest(getActivity(), request, this, Request.Method.POST, url, requestCode);
    }

    @OnClick(R.id.validateEmail)
    public void validateEmail() {
        sendEmailCode("Sending code..");
    }

    @OnClick(R.id.validatePhone)
    public void validatePhone() {
        // The phone send needs table type and id from data; before contacts have loaded, a tap
        // reloads them instead, and the user must tap again.
        if (data == null) {
            loadRegisteredData("get", getString(R.string.loading));
            return;
        }
        // A checked messageRB requests a text; otherwise a call is requested.
        sendPhoneCode(messageRB.isChecked() ? "text" : "call", "Sending code..");
    }

    @OnClick(R.id.sendCodeToPhone)
    public void sendEnteredPhoneCode() {
        String code = sendCodeToPhone.getText().toString();
        // Only an empty code is rejected; the text is sent exactly as typed.
        if (code.length() > 0) {
            verifyPhoneCode(code, "Verifying..");
        } else {
            Utils.showCustomToast(getString(R.string.enter_code_first), getActivity());
        }

    }

    @OnClick(R.id.sendCodeToEmail)
    public void sendEnteredEmailCode() {
        String code = sendCodeToEmail.getText().toString();
        if (code.length() > 0) {
            verifyEmailCode(code, getString(R.string.verifing));
        } else {
            Utils.showCustomToast(getString(R.string.enter_code_first), getActivity());
        }

    }

    /**
     * Returns both channels to their pre-send state: entry rows hidden and typed codes cleared.
     */
    public void resetFields() {

        validateEmailLayout.setVisibility(View.GONE);
        validateEmailUnderline.setVisibility(View.GONE);
        validateText.setVisibility(View.GONE);

        validatePhoneLayout.setVisibility(View.GONE);
        validatePhoneUnderline.setVisibility(View.GONE);

        sendCodeToPhone.setText("");
        sendCodeToEmail.setText("");
    }

    private void sendEmailCode(String msg) {

        if (Utils.isOnline(getActivity())) {
            Map<String, String> request = new HashMap<>();

            mHud = AppUtilities.showProgressDialog(getActivity(), msg);

            // The email send posts only the stored user id.
            request.put("userid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));

            makeRequest(request, MyServiceRequests.REQ_GET_CODE_REGISTERED_EMAIL, "https://portal.example/pub/php/EmailVerification.php");
        }
    }

    private void sendPhoneCode(String smsType, String msg) {

        if (Utils.isOnline(getActivity())) {
            Map<String, String> request = new HashMap<>();

            mHud = AppUtilities.showProgressDialog(getActivity(), msg);

            request.put("userid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));

            // Null table type, phone id or send type are sent as empty strings rather than left
            // out of the form.
            request.put("smstype", smsType == null ? "" : smsType);
            request.put("tabletype", data.getPhone_tabletype() != null ? data.getPhone_tabletype() : "");
            request.put("phoneid", data.getPhone_id() != null ? data.getPhone_id() : "");

            makeRequest(request, MyServiceRequests.REQ_GET_CODE_REGISTERED_PHONE, "https://portal.example/pub/php/PhoneVerification.php");
        }
    }

    private void verifyPhoneCode(String code, String msg) {

        if (Utils.isOnline(getActivity())) {
            Map<String, String> request = new HashMap<>();

            mHud = AppUtilities.showProgressDialog(getActivity(), msg);

            request.put("userid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));

            // The stored user id is sent twice, under "userid" and "login_id".
            request.put("PhoneVerifyCode", code);
            request.put("login_id", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            request.put("tabletype", data.getPhone_tabletype() == null ? "" : data.getPhone_tabletype());
            request.put("phoneid", data.getPhone_id() != null ? data.getPhone_id() : "");
            request.put("via", "app");

            makeRequest(request, MyServiceRequests.REQ_SEND_CODE_REGISTERED_PHONE, "https://portal.example/pub/php/CheckPhoneVerificationv2.php");
        }
    }

    private void verifyEmailCode(String code, String msg) {

        if (Utils.isOnline(getActivity())) {
            Map<String, String> request = new HashMap<>();

            mHud = AppUtilities.showProgressDialog(getActivity(), msg);

            request.put("userid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));

            // The email check sends no table type or phone id, so it does not depend on data.
            request.put("EmailVerifyCode", code);
            request.put("login_id", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            request.put("via", "app");

            makeRequest(request, MyServiceRequests.REQ_SEND_CODE_REGISTERED_EMAIL, "https://portal.example/pub/php/CheckEmailVerification.php");
        }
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
}
