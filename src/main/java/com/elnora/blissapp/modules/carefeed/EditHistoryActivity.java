/*
 * Shows the edit history of one care feed entry. onCreate reads the entry id from the intent and
 * starts a GET request, and the shared callback later parses the reply into an adapter for the
 * expandable list. A progress dialog is shown when the request starts and hidden in both the
 * result and error callbacks. The no-data text is hidden when the server reports data, and shown
 * when it does not or when the reply cannot be parsed.
 */
package com.elnora.blissapp.modules.carefeed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.carefeed.adapters.EditHistoryAdapter;
import com.elnora.blissapp.modules.carefeed.models.EditHistoryResponse;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditHistoryActivity extends AppCompatActivity implements VolleyRequestCallBack {

    /**
     * Filled by ButterKnife.bind in onCreate through the binding class, so these fields are null
     * until that call.
     */
    @BindView(R.id.historyLV)
    SwipeMenuExpandableListView historyLV;
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;

    private KProgressHUD mHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_history);
        Utils.statusBarSetup(this);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        ButterKnife.bind(this);
        // The extras bundle must hold an "id" string; with no extras at all getExtras returns null
        // and this line throws.
        getEditHistory(getIntent().getExtras().getString("id"));
        setUpHeader();
    }

    private void setUpHeader() {
        RelativeLayout headerRL = (RelativeLayout) findViewById(R.id.headerRLID);
        TextView titleTV = findViewById(R.id.headerTitleTVID);
        titleTV.setText(R.string.edit_history);

        ImageView settingsView = findViewById(R.id.setting);
        settingsView.setVisibility(View.INVISIBLE);

        ImageView reminderIV = findViewById(R.id.reminder);
        reminderIV.setVisibility(View.GONE);

        ImageView menuBarIV = findViewById(R.id.menu_bar);
        menuBarIV.setVisibility(View.GONE);

        ImageView backButtonIV = findViewById(R.id.back_button);
        backButtonIV.setVisibility(View.VISIBLE);
        backButtonIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }


    private void onBackPressedAnimationByCHK() {
        finish();
    }

    private void getEditHistory(String commentid) {
        // When offline nothing is requested and no progress dialog appears, so the list stays
        // empty with the no-data text at its layout default.
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.fetching_data));
            // The id is appended to the query string as given, without URL encoding.
            String carefeedurl = "https://care-portal.example/pub/php/getsetfacilityform.php?api=getcarefeededithistory&carefeedid="+commentid;
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET, carefeedurl, MyServiceRequests.REQ_EDIT_HISTORY);
        }
    }

    @Override
    public void onVolleyResultListener(Object object, int requestCode) {
        // Hidden before parsing so the dialog goes away even when parsing throws.
        AppUtilities.hideProgressDialog(mHud);
        switch (requestCode) {
            case MyServiceRequests.REQ_EDIT_HISTORY:
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    // Only status 1 counts as data; any other value shows the no-data text. A
                    // missing status or result key throws JSONException and lands in the catch
                    // below.
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        dataAvailableTVID.setVisibility(View.GONE);
                        JSONArray resultString = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        // Gson maps each array element to one EditHistoryResponse, and the loop
                        // copies the array into a List for the adapter; an empty array gives an
                        // empty list with the no-data text hidden.
                        EditHistoryResponse[] results = gson.fromJson(resultString.toString(), EditHistoryResponse[].class);
                        List<EditHistoryResponse> list = new ArrayList<EditHistoryResponse>();
                        for (EditHistoryResponse result : results) {
                            list.add(result);
                        }
                        EditHistoryAdapter editHistoryAdapter = new EditHistoryAdapter(this, list);
                        historyLV.setAdapter(editHistoryAdapter);
                    } else {
                        dataAvailableTVID.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A parse failure is logged and shows the no-data text.
                    e.printStackTrace();
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                }
        }
    }


    @Override
    public void onVolleyErrorListener(Object error) {
        // On a request error only the dialog is closed; the list and the no-data text are left as
        // they were.
        AppUtilities.hideProgressDialog(mHud);
    }
}
