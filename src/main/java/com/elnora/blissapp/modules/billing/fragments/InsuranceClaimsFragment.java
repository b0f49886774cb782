/*
 * Loads one page of insurance claims for the stored user and shows them in an expandable list, or
 * shows a no-data text when the server reports failure. onCreateView binds the views and sends the
 * request. The response returns through onVolleyResultListener, which ignores it once the view has
 * been destroyed and otherwise parses the response array into a new adapter.
 */
package com.elnora.blissapp.modules.billing.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.billing.adapters.InsuranceClaimsAdapter;
import com.elnora.blissapp.modules.billing.models.InsuranceClaimsData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Billing screen listing insurance claims in one list, loaded once when the view is created. Its
 * response comes back with flag REQ_INSURANCE_CLAIMS.
 */
public class InsuranceClaimsFragment extends Fragment implements VolleyRequestCallBack {
/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private static final String ARG_PARAM1 = "param1";
private static final String ARG_PARAM2 = "param2";

private String mParam1;
private String mParam2;
private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    /**
     * InsuranceClaimsFragment_ViewBinding fills these in onCreateView, and unbind sets them back
     * to null in onDestroyView.
     */
    @BindView(R.id.insuranceDetailsELID)
    SwipeMenuExpandableListView insuranceDetailsELID;
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
    private KProgressHUD mHud;

    public InsuranceClaimsFragment() {
// Required empty public constructor
        }

/**
 * The arguments go in the Bundle so they come back when the framework recreates the fragment
 * through the empty constructor.
 */
public static InsuranceClaimsFragment newInstance(String param1, String param2) {
final InsuranceClaimsFragment fragment = new InsuranceClaimsFragment();
final Bundle args = new Bundle();
args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
        }

@Override
public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        mParam1 = getArguments().getString(ARG_PARAM1);
        mParam2 = getArguments().getString(ARG_PARAM2);
        }
        }

@Override
public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
final View view = inflater.inflate(R.layout.fragment_insurance_claims, container, false);
        // Binding must happen before loading, because the response handler writes to these views.
        unbinder = ButterKnife.bind(this, view);
        loadInsurances();
        return view;
        }

    private void loadInsurances(){
        Map<String, String> params = new HashMap<>();
        // Only page 1 is requested. LoginId and patientId both carry the stored USER_ID.
        params.put("app", "1");
        params.put("page", "1");
        params.put("LoginId", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        params.put("patientId", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        makeRequest(getString(R.string.loadin_claims), params, "https://billing-portal.example/pub/datatableapi/ClaimManager.php", MyServiceRequests.REQ_INSURANCE_CLAIMS);
    }
    /**
     * When offline, no dialog is shown, no request is sent, and no message tells the user.
     */
    private void makeRequest(String message, Map<String, String> params, String request, int screenFlag){
        if(Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), message);
            MyServiceRequests.makingStringRequest(getActivity(), params,this, Request.Method.POST,request, screenFlag);
        }
    }
public void onButtonPressed(final Uri uri) {
        if (mListener != null) {
        mListener.onFragmentInteraction(uri);
        }
        }

@Override
public void onDestroyView() {
        super.onDestroyView();
        // unbind throws on a second call, so the field is nulled after the first call. The
        // response handler later checks for this null.
        if (unbinder != null) {
        unbinder.unbind();
        unbinder = null;
        }
        }

@Override
public void onDetach() {
        super.onDetach();
        mListener = null;
        }

    @Override
    public void onVolleyResultListener(final Object result, final int resultFlag) {
        AppUtilities.hideProgressDialog(mHud);
        // A null unbinder means onDestroyView has run and the bound views are null, so a response
        // that arrives after that only closes the dialog.
        if (unbinder == null) {
            return;
        }
        try{
            if (resultFlag == MyServiceRequests.REQ_INSURANCE_CLAIMS) {

                String jsonResponse = result.toString();
                final JSONObject object = new JSONObject(jsonResponse);
                // A missing or non-numeric status throws into the catch and leaves the views as
                // they were.
                int status = object.getInt("status");
                if (status == 1) {

                    dataAvailableTVID.setVisibility(View.GONE);
                    insuranceDetailsELID.setVisibility(View.VISIBLE);

                    // Claims come under the key response, not result as in the adjustments list.
                    // An empty array gives an empty adapter with the list still visible.
                    JSONArray resultArray = object.getJSONArray("response");
                    InsuranceClaimsData[] insuranceDatas = new Gson().fromJson(resultArray.toString(), InsuranceClaimsData[].class);
                    List<InsuranceClaimsData> insuranceDataList = new ArrayList<>();
                    for (InsuranceClaimsData data : insuranceDatas) {
                        insuranceDataList.add(data);
                    }
                    // Each response sets a fresh adapter over a list copied from the parsed array.
                    InsuranceClaimsAdapter insuranceAdapter = new InsuranceClaimsAdapter(getActivity(), insuranceDataList);
                    insuranceDetailsELID.setAdapter(insuranceAdapter);
                } else {
                    insuranceDetailsELID.setVisibility(View.GONE);
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e)
        {
            // Parse errors are only printed, and the screen stays unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onVolleyErrorListener(Object result) {
        // A request error closes the dialog and changes nothing else on screen.
        AppUtilities.hideProgressDialog(mHud);
    }

/**
 * Host callback used by onButtonPressed, which skips it when no listener is set. onDetach clears
 * the listener.
 */
public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
}
}
