/*
 * Shows the third registration step, where the user enters an affiliation code. The field is
 * pre-filled from the shared RegistrationDataholder singleton and kept upper-case while typing.
 * Calling saveapi starts a two-stage network flow: codecheck posts the email and code, and
 * onVolleyResultListener parses the reply. On result "ok" it calls finalapi, which posts the
 * stored password, email and code. The second reply shows a success toast, hands control to the
 * host activity's login, and resets the held user object. Both requests share mHud and the one
 * callback, which tells them apart by request-type constant.
 */
package com.elnora.blissapp.modules.registration.caregiver.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.registration.caregiver.ProviderRegistrationActivity;
import com.elnora.blissapp.modules.registration.caregiver.dataholder.RegistrationDataholder;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviderRegThirdStep extends Fragment implements VolleyRequestCallBack {
    /**
     * Keys under which newInstance stores its two strings in the arguments bundle; onCreate reads
     * them back with the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.affiliationETID)
    EditText affiliationETID;
    KProgressHUD mHud;
    Unbinder unbinder;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    public ProviderRegThirdStep() {
        // Required empty public constructor
    }

    public static ProviderRegThirdStep newInstance(String param1, String param2) {
        ProviderRegThirdStep fragment = new ProviderRegThirdStep();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was created without arguments, mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_provider_reg_third_step, container, false);
        // Binding must come before any use of affiliationETID, which is null until ButterKnife
        // assigns it.
        unbinder = ButterKnife.bind(this, view);
        // The stored value is set before the watcher is attached, so a pre-filled lower-case code
        // stays as it is until the user edits the field.
        affiliationETID.setText(RegistrationDataholder.getInstance().getAffilation());
        // Keep the affiliation code upper-case while typing
        affiliationETID.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Replacing the text fires afterTextChanged again, but the new text already equals
                // its upper-case form, so this check ends the repeat. For example, typing "ab"
                // becomes "AB" after one extra pass.
                if (!text.equals(text.toUpperCase())) {
                    String upper = text.toUpperCase();
                    affiliationETID.setText(upper);
                    // setText leaves the cursor at the start, so it is moved to the end (position
                    // 2 for "AB") to let typing continue.
                    affiliationETID.setSelection(affiliationETID.length());
                }
            }
        });
        return view;
    }


    /**
     * Sends request type AFFILATION_CHECK_REQUEST only when online. When offline, nothing is sent
     * and no message is shown.
     */
    private void codecheck() {
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.pleaseWait));
            HashMap<String, String> hm = new HashMap<>();
            hm.put("api", "checkaffialtion");
            hm.put("email", RegistrationDataholder.getInstance().getEmail());
            hm.put("affcode", affiliationETID.getText().toString());
            // The request runs asynchronously; its reply comes back to onVolleyResultListener
            // tagged with AFFILATION_CHECK_REQUEST.
            MyServiceRequests.makingStringRequest(getActivity(), hm, this, Request.Method.POST,
                    "https://app.example/pub/php/getsetfacilityform.php", MyServiceRequests.AFFILATION_CHECK_REQUEST);
        }

    }

    /**
     * Starts the check and returns false at once. The outcome arrives later through
     * onVolleyResultListener, so the return value says nothing about whether registration
     * succeeded.
     */
    public boolean saveapi() {
        codecheck();
        return false;
    }


    @Override
    public void onVolleyResultListener(Object response, int REQUEST_TYPE) {
        // Hiding first covers both request types, since each one showed the dialog before sending.
        AppUtilities.hideProgressDialog(mHud);

        // AFFILATION_CHECK_REQUEST is the affiliation check and AFFILATION_CHECK_REQUEST_SUBMIT is
        // the final submission.
        if (REQUEST_TYPE == MyServiceRequests.AFFILATION_CHECK_REQUEST) {
            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject(response.toString());

                // The value is not kept, but a missing or non-integer status throws and leads to
                // the server_error toast.
                jsonObject.getInt("status");
                String result = jsonObject.getString("result");
                // newresponse is read before result is checked, so it must be present even on
                // success.
                String newResponse = jsonObject.getString("newresponse");
                // With result "ok" the flow moves on to the submit request. With any other result,
                // such as "fail", the server's newresponse text is shown and the flow stops.
                if (result.equals("ok")) {
                    finalapi();
                } else {
                    Utils.showCustomToast(newResponse, getActivity());
                }

            } catch (JSONException e) {
                Utils.showCustomToast(getString(R.string.server_error), getActivity());
            }

        }

        if (REQUEST_TYPE == MyServiceRequests.AFFILATION_CHECK_REQUEST_SUBMIT) {
            try {
                // The submit reply is only checked to parse as a JSON object; none of its fields
                // are read.
                new JSONObject(response.toString());

                // The host activity must be a ProviderRegistrationActivity, or the cast after this
                // toast throws ClassCastException.
                Utils.showCustomToast(getString(R.string.succesfully_register), getActivity());

                ((ProviderRegistrationActivity) getActivity()).callloginnclass();

                // The held user object is reset only after a submit reply that parses.
                RegistrationDataholder.getInstance().setUserobject("");

            } catch (JSONException e) {
                Utils.showCustomToast(getString(R.string.server_error), getActivity());
            }

        }
    }

    /**
     * Sends the stored password, email and code as request AFFILATION_CHECK_REQUEST_SUBMIT. Always
     * returns true, even when offline and no request is sent.
     */
    private boolean finalapi() {
        if (Utils.isOnline(getActivity())) {

            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.pleaseWait));
            HashMap<String, String> hm = new HashMap<>();
            // Password and email come from the shared holder rather than this screen, while the
            // code is read from the field again at send time.
            hm.put("pwd", RegistrationDataholder.getInstance().getPwd());
            hm.put("email", RegistrationDataholder.getInstance().getEmail());
            hm.put("affcode", affiliationETID.getText().toString());

            MyServiceRequests.makingStringRequest(getActivity(), hm, this, Request.Method.POST,
                    "https://app.example/pub/php/ownerpermission.php", MyServiceRequests.AFFILATION_CHECK_REQUEST_SUBMIT);
        }
        return true;
    }


    @Override
    public void onVolleyErrorListener(Object error) {
        // A failure in either request ends here: the dialog is hidden, a retry message is shown,
        // and no further request is sent.
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(getString(R.string.pls_try_again), getActivity());
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
