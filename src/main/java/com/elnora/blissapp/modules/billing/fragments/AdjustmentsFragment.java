/*
 * Shows billing adjustments in a three-tab list, with a count badge on each tab, using two POST
 * requests to the billing portal. onCreateView binds the views, sends the count request, then
 * selects the first tab. Each tab click sets serviceType and calls switchTabs, which restyles all
 * three tabs and sends a list request carrying serviceType. Both responses arrive in
 * onVolleyResultListener, which routes on the flag: counts fill the three badges, and a list
 * response either replaces the expandable list's adapter or shows the no-data text. Every handler
 * writes to bound views, so those views must exist when a click or a response arrives.
 */
package com.elnora.blissapp.modules.billing.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.billing.adapters.AdjustmentsAdapter;
import com.elnora.blissapp.modules.billing.models.AdjustmentsData;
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
 * Billing screen with three adjustment tabs: open, hold and past. Tab counts and the selected
 * tab's list come from two separate requests, which the callback tells apart by their flags,
 * REQ_PAYMENT_SUMMARY_COUNTS and REQ_ADJUSTMENTS.
 */
public class AdjustmentsFragment extends Fragment implements VolleyRequestCallBack {
/**
 * Bundle keys that newInstance writes and onCreate reads back, so the two strings come back when
 * the fragment is recreated from its arguments.
 */
private static final String ARG_PARAM1 = "param1";
private static final String ARG_PARAM2 = "param2";

private String mParam1;
private String mParam2;


    /**
     * AdjustmentsFragment_ViewBinding fills these fields during onCreateView, and unbind sets them
     * back to null in onDestroyView, so they point to views only between those two calls.
     */
    @BindView(R.id.paymentDetailsELID)
            SwipeMenuExpandableListView paymentDetailsELID;

    @BindView(R.id.fromCCLayout)
            LinearLayout fromCCLayout;

    @BindView(R.id.fromHealthInsuranceLayout)
            LinearLayout fromHealthInsuranceLayout;

    @BindView(R.id.fromBankDirectLayout)
            LinearLayout fromBankDirectLayout;

    @BindView(R.id.fromUnpaidInvoice)
            TextView fromUnpaidInvoice;

    @BindView(R.id.fromPaidInvoice)
            TextView fromPaidInvoice;

    @BindView(R.id.fromJournalEntry)
            TextView fromJournalEntry;
    @BindView(R.id.dataAvailableTVID)
            TextView dataAvailableTVID;
    @BindView(R.id.unpaidTabCount)
            TextView unpaidTabCount;
    @BindView(R.id.paidTabCount)
    TextView paidTabCount;
    @BindView(R.id.journalTabCount)
            TextView journalTabCount;



    /**
     * Server api name of the selected tab. refreshData sends it, and the list callback passes it
     * to the adapter using whatever value it holds when the response arrives.
     */
    private String serviceType = "";
    private OnFragmentInteractionListener mListener;
    /**
     * Set by ButterKnife.bind. onDestroyView calls unbind once and then clears this field, because
     * a second unbind throws.
     */
    Unbinder unbinder;
    private KProgressHUD mHud;

public AdjustmentsFragment() {
// Required empty public constructor
        }

/**
 * Keeps both strings in the arguments Bundle rather than in fields, because the framework rebuilds
 * a fragment through the empty constructor and restores only its arguments.
 */
public static AdjustmentsFragment newInstance(String param1, String param2) {
final AdjustmentsFragment fragment = new AdjustmentsFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
        }

@Override
public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the constructor instead of
        // newInstance, and then both strings stay null.
        if (getArguments() != null) {
        mParam1 = getArguments().getString(ARG_PARAM1);
        mParam2 = getArguments().getString(ARG_PARAM2);
        }
        }

@Override
public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_adjustments, container, false);
    // Binding must come before getCounts and showOpen, because showOpen restyles the bound tab
    // views at once and both responses write to bound views.
    unbinder = ButterKnife.bind(this, view);
    // Counts are requested once per view creation. Tab clicks reload only the list, so switching
    // tabs does not refresh the badges.
    getCounts();
        showOpen();
        return view;
        }

/**
 * Forwards the uri to the listener when one is set. onDetach clears the listener, so calls made
 * after detaching do nothing.
 */
public void onButtonPressed(final Uri uri) {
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
        // Guarded because unbind throws on a second call. The field is cleared so that the next
        // onCreateView binds afresh.
        if (unbinder != null) {
        unbinder.unbind();
        unbinder = null;
        }
        }

    /**
     * When offline, no dialog is shown and no request is sent, so the current list and tab styling
     * stay as they are with no message. screenFlag is the value the callback later routes on.
     */
    private void makeRequest(String message, Map<String, String> params, String request, int screenFlag){
        if(Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), message);
            MyServiceRequests.makingStringRequest(getActivity(), params,this, Request.Method.POST,request, screenFlag);
        }
    }

    // REQ_ADJUSTMENTS: adjustment list for the selected tab, REQ_PAYMENT_SUMMARY_COUNTS: tab counts
    @Override
    public void onVolleyResultListener(final Object result, final int resultFlag) {
        // The dialog is hidden before parsing, so it closes even when the JSON below fails.
        AppUtilities.hideProgressDialog(mHud);
        try{
            if (resultFlag == MyServiceRequests.REQ_ADJUSTMENTS) {

                String jsonResponse = result.toString();
                final JSONObject object = new JSONObject(jsonResponse);
                // getInt throws if status is missing or not numeric, and the catch then leaves
                // every view unchanged.
                int status = object.getInt("status");
                // Any status other than 1 hides the list and shows the no-data text.
                if (status == 1) {

                    dataAvailableTVID.setVisibility(View.GONE);
                    paymentDetailsELID.setVisibility(View.VISIBLE);

                    JSONArray resultArray = object.getJSONArray("result");

                    // Gson maps each array element to an AdjustmentsData. An empty array gives an
                    // empty list, which is still shown with the list visible rather than the
                    // no-data text.
                    AdjustmentsData[] invoiceDatas = new Gson().fromJson(resultArray.toString(), AdjustmentsData[].class);
                    List<AdjustmentsData> invoiceDatasList = new ArrayList<>();
                    for (AdjustmentsData data : invoiceDatas) {
                        invoiceDatasList.add(data);
                    }
                    // A new adapter replaces the old one on each response, so the list holds only
                    // the rows from the last response received.
                    AdjustmentsAdapter invoiceAdapter = new AdjustmentsAdapter(getActivity(), invoiceDatasList, serviceType);
                    paymentDetailsELID.setAdapter(invoiceAdapter);
                } else {
                    paymentDetailsELID.setVisibility(View.GONE);
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                }
            }
            else if (resultFlag == MyServiceRequests.REQ_PAYMENT_SUMMARY_COUNTS) {
                String jsonResponse = result.toString();
                final JSONObject object = new JSONObject(jsonResponse);
                int status = object.getInt("status");
                // With any status other than 1, the three badges keep their previous text.
                if (status == 1) {
                    // An empty count shows as 0. For example, openadjustment "" and holdadjustment
                    // "3" give badges 0 and 3. A missing key makes getString throw, so badges set
                    // before it keep their new text and the later ones stay as they were.
                    if(object.getString("openadjustment").equals(""))
                    {
                        unpaidTabCount.setText("0");
                    }else{
                        unpaidTabCount.setText(object.getString("openadjustment"));
                    }
                    if(object.getString("holdadjustment").equals(""))
                    {
                        paidTabCount.setText("0");
                    }else{
                        paidTabCount.setText(object.getString("holdadjustment"));
                    }
                    if(object.getString("pastadjustment").equals(""))
                    {
                        journalTabCount.setText("0");
                    }else{
                        journalTabCount.setText(object.getString("pastadjustment"));
                    }
                }
            }
        }catch (Exception e)
        {
            // Parse and missing-key errors are only printed, and the user sees no change.
            e.printStackTrace();
        }
    }

    @Override
    public void onVolleyErrorListener(Object result) {
        // On a request error only the dialog is hidden; the list, the badges and the no-data text
        // are left as they were.
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Sends blissid taken from the stored USER_ID. Unlike makeRequest it shows no progress dialog,
     * and when offline it does nothing.
     */
    private void getCounts(){
        Map<String, String> params = new HashMap<>();
        params.put("blissid", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        if (Utils.isOnline(getActivity())) {
            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, "https://billing-portal.example/pub/php/paymentcountapp.php", MyServiceRequests.REQ_PAYMENT_SUMMARY_COUNTS);
        }
    }
    /**
     * Each activate/deactivate pair restyles one tab: its layout background, its label colour and
     * its count badge. The active state uses the active drawables and colours, and the inactive
     * state uses the inactive drawables with white text. getActivity() must be non-null, so these
     * run only while the fragment is attached.
     */
    private void activateFromUnpaid(){
        fromCCLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromUnpaidInvoice.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        unpaidTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        unpaidTabCount.setTextColor(getActivity().getResources().getColor(R.color.abliss_text_light));
    }
    private void deactivateFromUnpaid(){
        fromCCLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromUnpaidInvoice.setTextColor(getActivity().getResources().getColor(R.color.white));
        unpaidTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        unpaidTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateFromPaid(){
        fromHealthInsuranceLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromPaidInvoice.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        paidTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        paidTabCount.setTextColor(getActivity().getResources().getColor(R.color.abliss_text_light));
    }
    private void deactivateFromPaid(){
        fromHealthInsuranceLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromPaidInvoice.setTextColor(getActivity().getResources().getColor(R.color.white));
        paidTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        paidTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateFromJournal(){
        fromBankDirectLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromJournalEntry.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        journalTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        journalTabCount.setTextColor(getActivity().getResources().getColor(R.color.abliss_text_light));
    }
    private void deactivateFromJournal(){
        fromBankDirectLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromJournalEntry.setTextColor(getActivity().getResources().getColor(R.color.white));
        journalTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        journalTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
    }
    /**
     * The binding class wires clicks to these three handlers. Each handler sets serviceType before
     * calling switchTabs, so refreshData sends the new tab's name.
     */
    @OnClick(R.id.fromCCLayout)
    public void showOpen(){
        serviceType = "pendingopenadjustments";
        switchTabs(0);
    }

    @OnClick(R.id.fromHealthInsuranceLayout)
    public void showHold(){
        serviceType = "pendingholdadjustments";
        switchTabs(1);
    }
    @OnClick(R.id.fromBankDirectLayout)
    public void showPast(){
        serviceType = "pendingpastadjustments";
        switchTabs(2);
    }
    /**
     * Index 0, 1 or 2 activates the fromCCLayout, fromHealthInsuranceLayout or
     * fromBankDirectLayout tab and deactivates the other two, so exactly one tab looks selected,
     * then reloads the list. Any other index does nothing: no restyle and no request.
     */
    public void switchTabs(int selected){
        switch (selected){
            case 0:
                activateFromUnpaid();
                deactivateFromPaid();
                deactivateFromJournal();
                refreshData();
                break;
            case 1:
                deactivateFromUnpaid();
                activateFromPaid();
                deactivateFromJournal();
                refreshData();
                break;

            case 2:
                deactivateFromUnpaid();
                deactivateFromPaid();
                activateFromJournal();
                refreshData();
                break;
            default:
                break;
        }
    }

    private void refreshData(){

        // Posts api=serviceType, app=1 and patientid from the stored USER_ID. For example, on the
        // hold tab api is pendingholdadjustments.
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("api", serviceType);
        loginParams.put("app", "1");
        loginParams.put("patientid", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        makeRequest(getString(R.string.loadin_adjustment), loginParams, "https://billing-portal.example/pub/php/getsetfacilityform.php", MyServiceRequests.REQ_ADJUSTMENTS);

    }

/**
 * Host callback, called only from onButtonPressed.
 */
public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
}
}
