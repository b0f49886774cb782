/*
 * Loads the lines of one invoice and shows them in two tabs, chapters and adjustments. onCreate
 * takes the invoice id from the "id" extra and posts it together with the stored user id. The
 * reply, recognised by REQ_INVOICE_LINES, is parsed with Gson into invoiceLineData; that fills
 * both tab counts and then opens the chapters tab. switchTabs styles the chosen tab as active and
 * hides the other list, then either fills the chosen list with a new adapter or shows the
 * empty-data text. showChapterDetails opens a details screen for one chapter.
 */
package com.elnora.blissapp.modules.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.billing.adapters.InvoiceLineAdjustmentsAdapter;
import com.elnora.blissapp.modules.billing.adapters.InvoiceLineChapterAdapter;
import com.elnora.blissapp.modules.billing.models.InvoiceLine;
import com.elnora.blissapp.modules.billing.models.InvoiceLineChapter;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InvoiceLineActivity extends AppCompatActivity implements VolleyRequestCallBack{


    /**
     * Header of the chapters tab. Its click calls showChapters.
     */
    @BindView(R.id.chaptersLayout)
    RelativeLayout chaptersLayout;
    @BindView(R.id.fromChapters)
    TextView fromChapters;
    @BindView(R.id.chaptersTabCount)
    TextView chaptersTabCount;
    @BindView(R.id.fromAdjustmentsLayout)
    RelativeLayout fromAdjustmentsLayout;
    @BindView(R.id.fromAdjustments)
    TextView fromAdjustments;
    @BindView(R.id.adjustmentsTabCount)
    TextView adjustmentsTabCount;
    /**
     * The two lists share the screen. switchTabs keeps at most one of them visible, and
     * dataAvailableTVID replaces whichever list has no rows.
     */
    @BindView(R.id.chaptersELID)
    SwipeMenuExpandableListView chaptersELID;
    @BindView(R.id.adjustmentsELID)
    SwipeMenuExpandableListView adjustmentsELID;
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
    /**
     * Set by makeRequest only when the device is online. Both Volley callbacks pass it to
     * hideProgressDialog.
     */
    private KProgressHUD mHud;
    /**
     * Stays null until REQ_INVOICE_LINES returns status 1. switchTabs does nothing while it is null.
     */
    private InvoiceLine invoiceLineData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_inoice_line);
        ButterKnife.bind(this);

        Utils.setDimensions(this);
        // setUpHeader reads Utils.screenHeight and runs after Utils.setDimensions(this).
        setUpHeader();

        // Sent unchanged as the invoice_id request parameter.
        String invoiceId = getIntent().getStringExtra("id");

        refreshData(invoiceId);

    }


    private void setUpHeader() {
        RelativeLayout headerRL = (RelativeLayout) findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = headerRL.getLayoutParams();
        // Screen height divided by 10.8 and truncated: 1920 gives 177.77, so the header is 177 px.
        params.height = (int) (Utils.screenHeight / 10.8);
        headerRL.requestLayout();

        TextView headerTitleTV = (TextView) findViewById(R.id.headerTitleTVID);
        headerTitleTV.setText(R.string.invoice_line);

        ImageView setting = (ImageView) findViewById(R.id.setting);
        setting.setVisibility(View.INVISIBLE);

        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView menu_bar = (ImageView) findViewById(R.id.menu_bar);
        menu_bar.setVisibility(View.GONE);

        ImageView back_button = (ImageView) findViewById(R.id.back_button);
        back_button.setVisibility(View.VISIBLE);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedAnimationByCHK();
            }
        });
    }


    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    @Override
    public void onVolleyResultListener(Object response, int requestID) {
        // Runs before the request id is checked, so any reply dismisses the HUD, including a
        // failed parse.
        AppUtilities.hideProgressDialog(mHud);

        switch (requestID) {

            case MyServiceRequests.REQ_INVOICE_LINES:
                try {
                    String responseStr = response.toString();

                    // The reply is parsed twice: first into a JSONObject only to read status, then
                    // whole by Gson into InvoiceLine.
                    JSONObject jsonResponse = new JSONObject(responseStr);
                    Integer status = jsonResponse.getInt("status");
                    // Any status other than 1 leaves invoiceLineData unchanged and updates no
                    // view. A parse error is caught below and only printed.
                    if (status == 1) {
                        Gson gson = new Gson();
                        invoiceLineData = gson.fromJson(responseStr, InvoiceLine.class);

                        // Concatenating with an empty string turns the size into text. Passing a
                        // bare int to setText would be read as a string resource id.
                        chaptersTabCount.setText(""+invoiceLineData.getChapterlist().size());
                        adjustmentsTabCount.setText(""+invoiceLineData.getInvoiceadjustment().size());

                        // Once the data is present, the chapters tab opens by default.
                        showChapters();


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    /**
     * Index 0 shows chapters and 1 shows adjustments; any other value changes nothing. Each switch
     * sets a new adapter built from the stored list.
     */
    private void switchTabs(int index) {
        // Nothing to show until the invoice lines have been loaded
        if (invoiceLineData == null) {
            return;
        }
        switch (index) {

            case 0:
                /*
                 * Show chapters
                 */
                activateFromChapter();
                deactivateFromAdjustment();
                // The other list is hidden first, so the two lists are never shown together.
                adjustmentsELID.setVisibility(View.GONE);

                if(invoiceLineData.getChapterlist().size() > 0) {
                    chaptersELID.setVisibility(View.VISIBLE);
                    dataAvailableTVID.setVisibility(View.GONE);

                    InvoiceLineChapterAdapter invoiceLineChapterAdapter = new InvoiceLineChapterAdapter(InvoiceLineActivity.this,invoiceLineData.getChapterlist(),"");
                    chaptersELID.setAdapter(invoiceLineChapterAdapter);

                } else{
                    // An empty chapter list shows dataAvailableTVID instead of the list. The
                    // adjustments case below does the same for its list.
                    chaptersELID.setVisibility(View.GONE);
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                }
                break;

            case 1:
                /*
                 * Show adjustments
                 */
                deactivateFromChapter();
                activateFromAdjustments();
                chaptersELID.setVisibility(View.GONE);

                if(invoiceLineData.getInvoiceadjustment().size() > 0) {
                    adjustmentsELID.setVisibility(View.VISIBLE);
                    dataAvailableTVID.setVisibility(View.GONE);
                    InvoiceLineAdjustmentsAdapter invoiceLineAdjustmentsAdapter = new InvoiceLineAdjustmentsAdapter(InvoiceLineActivity.this,invoiceLineData.getInvoiceadjustment(),"");
                    adjustmentsELID.setAdapter(invoiceLineAdjustmentsAdapter);
                } else{
                    adjustmentsELID.setVisibility(View.GONE);
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                }
                break;

            default:
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /*
     * Refresh data
     */
    private void refreshData(String invoiceId) {
        Map<String, String> param = new HashMap<>();
        param.put("invoice_id", invoiceId);
        param.put("loginuser", MySharedPreference.getPreferences(InvoiceLineActivity.this, "USER_ID"));
        // REQ_INVOICE_LINES is how onVolleyResultListener recognises this response.
        makeRequest(getString(R.string.loading_data), param, "https://app.example/pub/appApi/invoiceLines.php?", MyServiceRequests.REQ_INVOICE_LINES);
    }

    /*
     * Make HTTP request
     */
    private void makeRequest(String message, Map<String, String> param, String url, int requestId) {
        // When offline, nothing is sent and no HUD is shown. invoiceLineData then stays null and
        // both tabs keep doing nothing.
        if (Utils.isOnline(InvoiceLineActivity.this)) {
            //Progress
            mHud = AppUtilities.showProgressDialog(InvoiceLineActivity.this, message);
            //Request
            MyServiceRequests.makingStringRequest(InvoiceLineActivity.this, param, InvoiceLineActivity.this, Request.Method.POST, url, requestId);
        }
    }

    /**
     * Applies the active drawables and text colours to the chapters tab. Each activate method has
     * a deactivate counterpart with inactive drawables and white text, and every switchTabs branch
     * calls one of each.
     */
    private void activateFromChapter(){
        chaptersLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromChapters.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
        chaptersTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        chaptersTabCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
    }

    private void deactivateFromChapter(){
        chaptersLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromChapters.setTextColor(getResources().getColor(R.color.white));
        chaptersTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        chaptersTabCount.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateFromAdjustments(){
        fromAdjustmentsLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromAdjustments.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
        adjustmentsTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        adjustmentsTabCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
    }

    private void deactivateFromAdjustment(){
        fromAdjustmentsLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromAdjustments.setTextColor(getResources().getColor(R.color.white));
        adjustmentsTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        adjustmentsTabCount.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Bound to the chapters tab header, and also called directly after a successful load.
     */
    @OnClick(R.id.chaptersLayout)
    public void showChapters(){
        switchTabs(0);
    }

    @OnClick(R.id.fromAdjustmentsLayout)
    public void showAdjustments(){
        switchTabs(1);
    }


    /**
     * The chapter is passed as an intent extra, so InvoiceLineChapter must be Serializable or
     * Parcelable for putExtra to accept it.
     */
    public void showChapterDetails(InvoiceLineChapter invoiceLineChapter){
        Intent intent = new Intent(InvoiceLineActivity.this, InvoiceLineDetailsActivity.class);
        intent.putExtra("invoiceLineChapter", invoiceLineChapter);
        startActivity(intent);
    }
}
