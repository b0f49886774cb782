/*
 * Shows who has seen one care feed entry. onCreate reads the entry id from the intent and starts a
 * GET request for its view history, and the shared callback parses the reply into an adapter for
 * the expandable list. The progress dialog shown when the request starts is hidden in both the
 * result and error callbacks. The no-data text is hidden when the server reports status 1 and
 * shown for any other status.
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
import com.elnora.blissapp.modules.carefeed.adapters.MessageSeenAdapter;
import com.elnora.blissapp.modules.carefeed.models.MessageSeenResponse;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageSeenAtivity extends AppCompatActivity implements VolleyRequestCallBack {

    /**
     * Filled by ButterKnife.bind in onCreate, so these fields are null before that call.
     */
    @BindView(R.id.seenHistoryLV)
    SwipeMenuExpandableListView seenHistoryLV;
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;

    private KProgressHUD mHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_seen_ativity);
        Utils.statusBarSetup(this);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        ButterKnife.bind(this);
        // Requires an "id" string in the intent extras; with no extras bundle getExtras returns
        // null and this line throws.
        getHistory(getIntent().getExtras().getString("id"));
        setUpHeader();
    }

    private void setUpHeader() {
        RelativeLayout headerRL = (RelativeLayout) findViewById(R.id.headerRLID);
        TextView titleTV = findViewById(R.id.headerTitleTVID);
        titleTV.setText(R.string.seen_history);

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

    private void getHistory(String commentid) {
        // Offline, no request is made and no dialog is shown, leaving the list empty.
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.fetching_data));
            // The id is concatenated into the query without URL encoding.
            String carefeedurl = "https://care-portal.example/pub/php/getsetfacilityform.php?api=getcarefeedviewhistory&carefeedid="+commentid;
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET, carefeedurl, MyServiceRequests.REQ_SEEN_HISTORY);
        }
    }

    @Override
    public void onVolleyResultListener(Object object, int requestCode) {
        // Hidden first so the dialog closes whatever the parsing outcome.
        AppUtilities.hideProgressDialog(mHud);
        switch (requestCode) {
            case MyServiceRequests.REQ_SEEN_HISTORY:
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    int status = jsonObject.getInt("status");
                    // Status 1 means the rows follow in "result"; a missing "result" key throws
                    // and ends in the catch.
                    if (status == 1) {
                        dataAvailableTVID.setVisibility(View.GONE);
                        JSONArray resultString = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        // Each element of the result array becomes one MessageSeenResponse, copied
                        // into a List for the adapter; an empty array gives an empty list while
                        // the no-data text stays hidden.
                        MessageSeenResponse[] results = gson.fromJson(resultString.toString(), MessageSeenResponse[].class);
                        List<MessageSeenResponse> list = new ArrayList<MessageSeenResponse>();
                        for (MessageSeenResponse result : results) {
                            list.add(result);
                        }
                        MessageSeenAdapter editHistoryAdapter = new MessageSeenAdapter(this, list);
                        seenHistoryLV.setAdapter(editHistoryAdapter);
                    } else {
                        dataAvailableTVID.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged here; the no-data text keeps whatever
                    // visibility it had.
                    e.printStackTrace();
                }
        }
    }


    @Override
    public void onVolleyErrorListener(Object error) {
        // Errors only close the dialog; nothing else on screen changes.
        AppUtilities.hideProgressDialog(mHud);
    }
}
