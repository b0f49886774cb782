/*
 * Shows a patient's billing summary screen, loading money totals and per-category counts from two
 * web requests and letting the user open detail screens. onCreate binds the views, builds the
 * header, then fires a GET for the summary and a POST for the counts, both keyed by the stored
 * USER_ID. Both replies come back through onVolleyResultListener, where the request code picks the
 * parser: the summary parser formats amounts, the counts parser shows or hides badges. The
 * progress dialog in mHud is opened only by the summary request but closed on every result or
 * error.
 */
package com.elnora.blissapp.modules.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BillingDetailsActivity extends AppCompatActivity implements VolleyRequestCallBack {
    /**
     * Request codes sent with each request and handed back as what, so the single result callback
     * can tell the summary reply (172) from the counts reply (173).
     */
    private static final int BILLING_SUMMARY = 172;
    private static final int BILLING_COUNTS = 173;

    @BindView(R.id.textViewSelfPaidCount)
    TextView textViewSelfPaidCount;
    @BindView(R.id.textViewInsuranceClaimsCount)
    TextView textViewInsuranceClaimsCount;
    @BindView(R.id.textViewAdjustmentsCount)
    TextView textViewAdjustmentsCount;
    @BindView(R.id.invoiceHeaderTV)
    TextView invoiceHeaderTV;
    @BindView(R.id.netdueValueTV)
    TextView netdueValueTV;
    @BindView(R.id.creditValueValueTV)
    TextView creditValueValueTV;
    @BindView(R.id.AdjustmentsHeaderTV)
    TextView AdjustmentsHeaderTV;
    @BindView(R.id.securityValueTV)
    TextView securityValueTV;
    @BindView(R.id.insuranceValueValueTV)
    TextView insuranceValueValueTV;
    @BindView(R.id.claimPaidHeaderTV)
    TextView claimPaidHeaderTV;
    @BindView(R.id.membershipTitle)
    LinearLayout membershipTitle;
    @BindView(R.id.insuranceTitle)
    LinearLayout insuranceTitle;
    @BindView(R.id.AdjustmentsTitle)
    LinearLayout AdjustmentsTitle;
    @BindView(R.id.paymentModesTitle)
    LinearLayout paymentModesTitle;
    @BindView(R.id.selfPaidTitle)
    LinearLayout selfPaidTitle;

    /**
     * Set only when the summary request starts while online; every reply and every error hides it,
     * including the counts reply, which never opens one of its own.
     */
    private KProgressHUD mHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_billing_details);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        // Must follow setContentView, because binding looks up the @BindView ids in the inflated
        // layout; the membership check below uses a bound view.
        ButterKnife.bind(this);
        Utils.setDimensions(this);
        setUpHeader();
        // When the stored membership flag is "0", ignoring case, the membership row is removed
        // from the layout with GONE, so it takes no space and cannot be clicked.
        if (MySharedPreference.getPreferences(this, "KEY_MEMBERSHIP").equalsIgnoreCase("0")) {
            membershipTitle.setVisibility(View.GONE);
        }
        // The user id is appended as-is as the patientminiInvoice query value, and the reply is
        // parsed under BILLING_SUMMARY.
        makeRequestSummary("https://bliss-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?patientminiInvoice=" + MySharedPreference.getPreferences(this, "USER_ID"));
        getCounts();
    }

    private void setUpHeader() {
        RelativeLayout headerRL = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = headerRL.getLayoutParams();
        // With a screenHeight of 1920 the header height is 1920 / 10.8 = 177.7, truncated to 177
        // by the int cast.
        params.height = (int) (Utils.screenHeight / 10.8);
        headerRL.requestLayout();
        TextView headerTitleTextView = findViewById(R.id.headerTitleTVID);
        headerTitleTextView.setText(R.string.billing_details);
        ImageView settingImageView = findViewById(R.id.setting);
        // INVISIBLE keeps the settings icon's space in the header row, while GONE on the reminder
        // and menu icons removes theirs.
        settingImageView.setVisibility(View.INVISIBLE);
        ImageView reminderImageView = findViewById(R.id.reminder);
        reminderImageView.setVisibility(View.GONE);
        ImageView menuImageView = findViewById(R.id.menu_bar);
        menuImageView.setVisibility(View.GONE);
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedAnimationByCHK();
            }
        });
    }


    /**
     * Finishes the screen and plays the slide opposite to the one set in onCreate, so leaving
     * mirrors the entry animation.
     */
    private void onBackPressedAnimationByCHK() {
        this.finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    @Override
    public void onVolleyResultListener(Object jsonObject, int what) {
        // The dialog is hidden before any parsing, so it closes even when parsing throws or the
        // status is not 1.
        AppUtilities.hideProgressDialog(mHud);
        if (what == BILLING_SUMMARY) {
            try {
                String mResponse = jsonObject.toString();
                JSONObject response = new JSONObject(mResponse);
                // Any status other than 1 leaves every summary view as laid out, with no message
                // shown.
                if (response.getInt("status") == 1) {
                    System.out.println("payment " + response.toString());
                    // Negative amounts are shown in parentheses, zero or empty as $0.00
                    invoiceHeaderTV.setText(null != response.getString("TotalDue") && !response.getString("TotalDue").isEmpty() && !response.getString("TotalDue").equals("0") ? response.getString("TotalDue").contains("-") ? "($" + response.getString("TotalDue").replace("-", "") + ")" : "$" + response.getString("TotalDue") : "$0.00");
                    netdueValueTV.setText(response.getString("NetDue") != null && !response.getString("NetDue").isEmpty() && !response.getString("NetDue").equals("0") ? response.getString("NetDue").contains("-") ? "($" + response.getString("NetDue").replace("-", "") + ")" : "$" + response.getString("NetDue") : "$0.00");
                    creditValueValueTV.setText(response.getString("creditlimit") != null && !response.getString("creditlimit").isEmpty() && !response.getString("creditlimit").equals("0") ? response.getString("creditlimit").contains("-") ? "($" + response.getString("creditlimit").replace("-", "") + ")" : "$" + response.getString("creditlimit") : "$0.00");
                    AdjustmentsHeaderTV.setText(response.getString("pendingAdj") != null && !response.getString("pendingAdj").isEmpty() && !response.getString("pendingAdj").equals("0") ? response.getString("pendingAdj").contains("-") ? "($" + response.getString("pendingAdj").replace("-", "") + ")" : "$" + response.getString("pendingAdj") : "$0.00");
                    securityValueTV.setText(response.getString("TotalDeposit") != null && !response.getString("TotalDeposit").isEmpty() && !response.getString("TotalDeposit").equals("0") ? response.getString("TotalDeposit").contains("-") ? "($" + response.getString("TotalDeposit").replace("-", "") + ")" : "$" + response.getString("TotalDeposit") : "$0.00");
                    insuranceValueValueTV.setText(response.getString("netclaim") != null && !response.getString("netclaim").isEmpty() && !response.getString("netclaim").equals("0") ? response.getString("netclaim").contains("-") ? "($" + response.getString("netclaim").replace("-", "") + ")" : "$" + response.getString("netclaim") : "$0.00");
                    claimPaidHeaderTV.setText(response.getString("netclaimPaid") != null && !response.getString("netclaimPaid").isEmpty() && !response.getString("netclaimPaid").equals("0") ? response.getString("netclaimPaid").contains("-") ? "($" + response.getString("netclaimPaid").replace("-", "") + ")" : "$" + response.getString("netclaimPaid") : "$0.00");
                }

            } catch (Exception e) {
                // Parse errors, including a missing key or a non-numeric status, are only printed;
                // views already set keep their new text.
                e.printStackTrace();
            }
        } else if (what == BILLING_COUNTS) {
            try {
                String mResponse = jsonObject.toString();
                JSONObject response = new JSONObject(mResponse);
                if (response.getInt("status") == 1) {
                    // A badge is shown only for a non-empty count other than "0": "3" makes it
                    // visible with the text 3, while "0" or "" hides it with GONE.
                    if(!response.getString("selfpay").equals("0")&&!response.getString("selfpay").equals("")) {
                        textViewSelfPaidCount.setVisibility(View.VISIBLE);
                        textViewSelfPaidCount.setText(response.getString("selfpay"));
                    }else {
                        textViewSelfPaidCount.setVisibility(View.GONE);
                    }

                   // Same rule as selfpay, for claimcount; a missing key throws from getString
                   // into the catch below, leaving the adjustments badge unchanged.
                   if(response.getString("claimcount")!=null&&!response.getString("claimcount").equals("0")&&!response.getString("claimcount").equals("")) {
                           textViewInsuranceClaimsCount.setVisibility(View.VISIBLE);
                           textViewInsuranceClaimsCount.setText(response.getString("claimcount"));
                    }else {
                           textViewInsuranceClaimsCount.setVisibility(View.GONE);
                       }

                    if(!response.getString("openadjustment").equals("0")&&!response.getString("openadjustment").equals("")) {
                        textViewAdjustmentsCount.setVisibility(View.VISIBLE);
                        textViewAdjustmentsCount.setText(response.getString("openadjustment"));
                    }else {
                        textViewAdjustmentsCount.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object volleyError) {
        // On any request error only the dialog is closed; the views keep their layout defaults and
        // no retry is made.
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Opens the membership screen with no extras; when the row was set to GONE in onCreate it
     * cannot receive this click.
     */
    @OnClick(R.id.membershipTitle)
    public void openMemberShip() {
        startActivity(new Intent(this, MembershipModalActivity.class));
    }

    @OnClick(R.id.paymentModesTitle)
    public void showPayments() {
        startActivity(new Intent(this, PaymentMethodsActivity.class));
    }

    /**
     * @param urlType the url of the summary request
     */
    private void makeRequestSummary(String urlType) {
        // When offline nothing is sent and no dialog is shown, so mHud is not assigned and the
        // summary views keep their defaults.
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(BillingDetailsActivity.this, "Loading Summary...");
            // No parameter map is passed because the user id already travels in the URL; the reply
            // arrives in onVolleyResultListener with what set to BILLING_SUMMARY.
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET, urlType, BILLING_SUMMARY);
        }
    }

    private void getCounts() {
        Map<String, String> userMap = new HashMap<>();
        // The counts endpoint receives the same stored user id, here as the POST parameter
        // blissid.
        userMap.put("blissid", MySharedPreference.getPreferences(this, "USER_ID"));
        makeRequest(getString(R.string.loadin_count), userMap, "https://bliss-portal.example/pub/php/paymentcountapp.php", BILLING_COUNTS);
    }

    private void makeRequest(String message, Map<String, String> userMap, String urlType, int what) {
        if (Utils.isOnline(this)) {
            // Sends nothing when offline; the reply comes back through onVolleyResultListener
            // under the given what code, and no dialog is opened for it.
            MyServiceRequests.makingStringRequest(this, userMap, this, Request.Method.POST, urlType, what);
        }
    }

    @OnClick(R.id.selfPaidTitle)
    public void showSelfPayments() {
        // DetailedBillingActivity is shared by the three category rows; only the type extra,
        // "selfpaid", "insurance" or "adjustment", tells the launches apart.
        Intent showSelfPayment = new Intent(this, DetailedBillingActivity.class);
        showSelfPayment.putExtra("type","selfpaid");
        startActivity(showSelfPayment);
    }

    @OnClick(R.id.insuranceTitle)
    public void showInsurancePayments() {
        Intent showInsurancePayments = new Intent(this, DetailedBillingActivity.class);
        showInsurancePayments.putExtra("type","insurance");
        startActivity(showInsurancePayments);
    }

    @OnClick(R.id.AdjustmentsTitle)
    public void showAdjustmentPayments() {
        Intent showSelfPayment = new Intent(this, DetailedBillingActivity.class);
        showSelfPayment.putExtra("type","adjustment");
        startActivity(showSelfPayment);
    }


}
