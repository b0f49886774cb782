/*
 * Shows a patient's billing in three tabs (unpaid invoices, paid invoices and journal entries) and
 * fills them from POST requests whose responses all come back through onVolleyResultListener, told
 * apart by request id. onCreateView binds the views, asks for the tab counts and opens the unpaid
 * tab. Each tab click stores a category in serviceType, restyles the three tabs and sends that
 * tab's list request, which carries the category. The same callback also opens an invoice PDF in a
 * full-screen dialog once showInvoice has fetched its link. mHud holds the latest progress dialog,
 * and both Volley callbacks hide it first.
 */
package com.elnora.blissapp.modules.billing.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.elnora.blissapp.modules.billing.InvoiceLineActivity;
import com.elnora.blissapp.modules.billing.PaymentMethodsActivity;
import com.elnora.blissapp.modules.billing.adapters.JournalsAdapter;
import com.elnora.blissapp.modules.billing.adapters.SelfPaidAdapter;
import com.elnora.blissapp.modules.billing.models.JournalData;
import com.elnora.blissapp.modules.billing.models.SelfPaidData;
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
 * Implementing VolleyRequestCallBack lets one pair of listener methods receive every request sent
 * here, with the int id picking the branch.
 */
public class SelfPaidFragment extends Fragment implements VolleyRequestCallBack {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Holds the binding made in onCreateView; unbinding it sets every bound view field below back
     * to null.
     */
    Unbinder unbinder;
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
    @BindView(R.id.unpaidTabCount)
    TextView unpaidTabCount;
    @BindView(R.id.paidTabCount)
    TextView paidTabCount;
    @BindView(R.id.journalTabCount)
    TextView journalTabCount;
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
    @BindView(R.id.paymentDetailsELID)
    SwipeMenuExpandableListView paymentDetailsELID;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Set by showInvoice and makeRequest; getCounts shows no dialog of its own, so the counts
     * response hides whichever dialog was stored last.
     */
    private KProgressHUD mHud;
    /**
     * Category of the current tab, one of "manuallyunpaid", "paid" or "passbook"; it is sent as
     * the request's "category" and handed to SelfPaidAdapter when the list arrives, so it must be
     * assigned before switchTabs runs.
     */
    private String serviceType = "";

    public SelfPaidFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the argument bundle, which Android keeps when it recreates the
     * fragment; onCreate reads them back.
     */
    public static SelfPaidFragment newInstance(String param1, String param2) {
        SelfPaidFragment fragment = new SelfPaidFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the empty constructor instead of
        // newInstance, and both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_self_paid, container, false);
        // Binding must come before the next two calls, because showUnPaid restyles bound views at
        // once and the responses write to them.
        unbinder = ButterKnife.bind(this, rootView);
        // The counts and the unpaid list are requested back to back; each response is matched by
        // its id, so their arrival order does not matter.
        getCounts();
        showUnPaid();
        return rootView;
    }

    /**
     * Does nothing unless mListener is set, and onDetach clears it.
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

    @Override
    public void onVolleyResultListener(Object respose, int id) {
        // Hiding comes before the id check, so any response, whatever its id or content, ends the
        // current progress dialog.
        AppUtilities.hideProgressDialog(mHud);
        // REQ_PAYMENT_SUMMARY_COUNTS is the tab counts. An empty string is shown as "0"; any other value is shown
        // verbatim. A missing key throws, so that count and the ones after it keep their old text.
        if (id == MyServiceRequests.REQ_PAYMENT_SUMMARY_COUNTS) {
            try {
                String result = respose.toString();
                // A body that is not a JSON object throws into the catch below.
                JSONObject obj = new JSONObject(result);
                // Any status other than 1 leaves all three counts as they were.
                if (obj.getInt("status") == 1) {
                    if (obj.getString("unpaidinvoice").equals("")) {
                        unpaidTabCount.setText("0");
                    } else {
                        unpaidTabCount.setText(obj.getString("unpaidinvoice"));
                    }
                    if (obj.getString("paidinvoice").equals("")) {
                        paidTabCount.setText("0");
                    } else {
                        paidTabCount.setText(obj.getString("paidinvoice"));
                    }
                    if (obj.getString("journalentry").equals("")) {
                        journalTabCount.setText("0");
                    } else {
                        journalTabCount.setText(obj.getString("journalentry"));
                    }
                }

            } catch (Exception ex) {
                // Failures are only printed; no message reaches the user.
                ex.printStackTrace();
            }
        } else if (id == MyServiceRequests.REQ_SELF_PAID) {
            try {
                String result = respose.toString();
                JSONObject obj = new JSONObject(result);
                // REQ_SELF_PAID is the unpaid or paid list. A count of zero swaps the list for the
                // empty-state text. A positive count shows whatever the "data" array holds.
                if (obj.getInt("recordsFiltered") > 0) {
                    dataAvailableTVID.setVisibility(View.GONE);
                    paymentDetailsELID.setVisibility(View.VISIBLE);
                    // The list is made visible before "data" is read, so a missing array throws
                    // with the list shown and the previous adapter still in place.
                    JSONArray jsonArray = obj.getJSONArray("data");
                    // Gson maps each array element onto SelfPaidData, and the loop copies them
                    // into a list in server order.
                    SelfPaidData[] selfPaidData = new Gson().fromJson(jsonArray.toString(), SelfPaidData[].class);
                    List<SelfPaidData> selfPaidDataList = new ArrayList<>();
                    for (SelfPaidData object : selfPaidData) {
                        selfPaidDataList.add(object);
                    }
                    // The adapter gets serviceType as it stands when the response arrives, not
                    // when the request was sent, plus this fragment.
                    SelfPaidAdapter selfPaidAdapter = new SelfPaidAdapter(getActivity(), selfPaidDataList, this.serviceType, this);
                    // Setting a new adapter replaces the whole list; rows from the previous tab
                    // are not merged.
                    paymentDetailsELID.setAdapter(selfPaidAdapter);
                } else {
                    paymentDetailsELID.setVisibility(View.GONE);
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (id == MyServiceRequests.REQ_JORUNAL) {
            try {
                String result = respose.toString();
                JSONObject obj = new JSONObject(result);
                // REQ_JORUNAL is the journal list. It uses "status" and "result", not the
                // "recordsFiltered" and "data" keys of REQ_SELF_PAID.
                if (obj.getInt("status") == 1) {
                    dataAvailableTVID.setVisibility(View.GONE);
                    paymentDetailsELID.setVisibility(View.VISIBLE);
                    JSONArray jsonArray = obj.getJSONArray("result");
                    // Journal rows are read as JournalData and shown with JournalsAdapter, which
                    // receives neither serviceType nor this fragment.
                    JournalData[] selfPaidData = new Gson().fromJson(jsonArray.toString(), JournalData[].class);
                    List<JournalData> selfPaidDataList = new ArrayList<>();
                    for (JournalData object : selfPaidData) {
                        selfPaidDataList.add(object);
                    }
                    JournalsAdapter selfPaidAdapter = new JournalsAdapter(getActivity(), selfPaidDataList);
                    paymentDetailsELID.setAdapter(selfPaidAdapter);
                } else {
                    paymentDetailsELID.setVisibility(View.GONE);
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (id == MyServiceRequests.REQ_INVOICE_PDF) {
            try {
                String result = respose.toString();
                JSONObject obj = new JSONObject(result);
                if (obj.getInt("status") == 1) {
                    // optString yields an empty string when "pdfurl" is absent, so the dialog
                    // opens only for status 1 with a non-empty link.
                    String url = obj.optString("pdfurl");
                    if (url.length() > 0) {
                        loadPdf(url);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object err) {
        // Any failed request only closes the progress dialog; the views keep their last content.
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * url is a path appended to the portal base. The response comes back as REQ_INVOICE_PDF and opens
     * loadPdf. When offline, nothing happens and nothing is shown.
     */
    public void showInvoice(String url) {
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), "Fetching invoice...");
            // Sent as a GET with no params; the url argument is concatenated onto the base exactly
            // as given.
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, "https://health-portal.example/pub/" + url, MyServiceRequests.REQ_INVOICE_PDF);
        }
    }

    private void loadPdf(String pdfUrl) {
        // The dialog is not cancelable, so the back key does not close it; only the close button
        // below does.
        final Dialog dialog = new Dialog(getActivity(), R.style.mytheme);
        dialog.setContentView(R.layout.document_viewer_web_view);
        dialog.setCancelable(false);
        TextView titleTV = (TextView) dialog.findViewById(R.id.dialog_event_name);
        titleTV.setText("Invoice Details");
        WebView mWebView = (WebView) dialog.findViewById(R.id.dialog_webViewEncounter);
        // The viewer page is opened with the PDF address appended as its url query value, without
        // URL encoding.
        mWebView.loadUrl("https://docs.google.com/viewer?url=" + pdfUrl);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the viewer follows inside this WebView rather than
        // handing them to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        dialog.show();
        TextView dialogClose = (TextView) dialog.findViewById(R.id.dialog_close_btn);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The invoice id goes under the key "id", while startPaymentProcess uses "invoiceId".
     */
    public void showPaymentLineDetails(String invoiceId) {
        Intent intent = new Intent(getActivity(), InvoiceLineActivity.class);
        intent.putExtra("id", invoiceId);
        startActivity(intent);
    }

    public void startPaymentProcess(SelfPaidData selfPaidData) {
        Intent intent = new Intent(getActivity(), PaymentMethodsActivity.class);
        // Only the row's id is passed on; the rest of the SelfPaidData stays here.
        intent.putExtra("invoiceId", selfPaidData.getId());
        startActivity(intent);
    }

    /**
     * Bound to the unpaid tab's click and also called from onCreateView, so the unpaid tab is the
     * one shown first.
     */
    @OnClick(R.id.fromCCLayout)
    public void showUnPaid() {
        serviceType = "manuallyunpaid";
        switchTabs(0);
    }

    @OnClick(R.id.fromHealthInsuranceLayout)
    public void showPaid() {
        serviceType = "paid";
        switchTabs(1);
    }

    @OnClick(R.id.fromBankDirectLayout)
    public void showBankDirect() {
        // "passbook" is the category that the no-argument refreshData sends to the journal
        // endpoint for tab 2.
        serviceType = "passbook";
        switchTabs(2);
    }

    /**
     * Each tab has an activate/deactivate pair that sets its layout background, label colour and
     * count badge; switchTabs calls one activate and two deactivates per tab.
     */
    private void activateFromUnpaid() {
        fromCCLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromUnpaidInvoice.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        unpaidTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        unpaidTabCount.setTextColor(getActivity().getResources().getColor(R.color.abliss_text_light));
    }

    private void deactivateFromUnpaid() {
        fromCCLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromUnpaidInvoice.setTextColor(getActivity().getResources().getColor(R.color.white));
        unpaidTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        unpaidTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateFromPaid() {
        fromHealthInsuranceLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromPaidInvoice.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        paidTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        paidTabCount.setTextColor(getActivity().getResources().getColor(R.color.abliss_text_light));
    }

    private void deactivateFromPaid() {
        fromHealthInsuranceLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromPaidInvoice.setTextColor(getActivity().getResources().getColor(R.color.white));
        paidTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        paidTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateFromJournal() {
        fromBankDirectLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromJournalEntry.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        journalTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        journalTabCount.setTextColor(getActivity().getResources().getColor(R.color.abliss_text_light));
    }

    private void deactivateFromJournal() {
        fromBankDirectLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromJournalEntry.setTextColor(getActivity().getResources().getColor(R.color.white));
        journalTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        journalTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    /**
     * Exactly one tab ends up active. Tabs 0 and 1 load through refreshData(url) and come back as
     * REQ_SELF_PAID; tab 2 loads the journal and comes back as REQ_JORUNAL. Any other index restyles nothing and
     * sends no request.
     */
    public void switchTabs(int tabIndex) {
        switch (tabIndex) {
            case 0:
                activateFromUnpaid();
                deactivateFromPaid();
                deactivateFromJournal();
                // Tabs 0 and 1 share the REQ_SELF_PAID id and differ only in endpoint and
                // serviceType, so both responses go through the same branch.
                refreshData("https://health-portal.example/pub/datatableapi/ManualInvoice.php");
                break;
            case 1:
                deactivateFromUnpaid();
                activateFromPaid();
                deactivateFromJournal();
                refreshData("https://health-portal.example/pub/datatableapi/PaidInvoice.php");
                break;
            case 2:
                deactivateFromUnpaid();
                deactivateFromPaid();
                activateFromJournal();
                // The no-argument overload picks the journal endpoint and the REQ_JORUNAL id.
                refreshData();
                break;
        }
    }

    /**
     * After showPaid the params are category "paid", app "1", and the stored USER_ID under both
     * "reqpatient" and "blissid".
     */
    private void refreshData(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("category", this.serviceType);
        params.put("app", "1");
        params.put("reqpatient", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        params.put("blissid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        makeRequest(getString(R.string.loading_data), params, url, MyServiceRequests.REQ_SELF_PAID);
    }

    /**
     * The journal request sends the user id as "patientid" and no "app" flag.
     */
    private void refreshData() {
        Map<String, String> params = new HashMap<>();
        params.put("category", this.serviceType);
        params.put("patientid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        makeRequest(getString(R.string.loading_data), params, "https://health-portal.example/pub/php/Qacatsave.php", MyServiceRequests.REQ_JORUNAL);
    }

    private void makeRequest(String msg, Map<String, String> params, String url, int id) {
        // When offline nothing is sent and no dialog shows, so the tab styling has changed while
        // the list keeps the previous tab's rows.
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), msg);
            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, url, id);
        }
    }

    /**
     * Called only from onCreateView, so switching tabs does not refresh the counts; unlike
     * makeRequest it shows no progress dialog.
     */
    private void getCounts() {
        Map<String, String> params = new HashMap<>();
        params.put("blissid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        if (Utils.isOnline(getActivity())) {
            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, "https://health-portal.example/pub/php/paymentcountapp.php", MyServiceRequests.REQ_PAYMENT_SUMMARY_COUNTS);
        }
    }

    /**
     * Receives the Uri that onButtonPressed forwards.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
