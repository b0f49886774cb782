/*
 * Shows a screen with one text box where the user enters a concern for a patient, and posts it to
 * the server as a Volley POST. onCreate reads the patient id from the launching intent and sizes
 * the header; tapping the post control sends the text together with the stored user id, while a
 * progress HUD is shown. The reply comes back through onVolleyResultListener, which hides the HUD,
 * toasts the server's message and closes the screen only when the status is 1.
 */
package com.elnora.blissapp.modules.careActionPlan;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public class AddConcernActivity extends AppCompatActivity implements VolleyRequestCallBack {
    /**
     * Overwritten in onCreate by the "patientId" intent extra, which is null if the launcher did
     * not supply it; it is sent unchanged as CustomerID.
     */
    String patientId = "";
    @BindView(R.id.commentET)
    EditText commentET;
    /**
     * Assigned only when a request actually starts, and hidden again by both Volley callbacks.
     */
    private KProgressHUD mHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_add_concern);
        // This enter animation is mirrored by the reverse pair in onBackPressedAnimationByCHK.
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        // Must follow setContentView so commentET and the post-click handler are found in the
        // inflated layout.
        ButterKnife.bind(this);
        patientId = getIntent().getStringExtra("patientId");
        setUpHeader();
    }

    private void setUpHeader() {
        RelativeLayout headerBG = (RelativeLayout) findViewById(R.id.headerRLID);

        ViewGroup.LayoutParams params = headerBG.getLayoutParams();
        // Header height is a tenth-and-a-bit of the screen: for a screen height of 1920 it is 1920
        // / 10.8 = 177.7, truncated to 177.
        params.height = (int) (Utils.screenHeight / 10.8);
        headerBG.requestLayout();

        TextView headertitleTV = (TextView) findViewById(R.id.headerTitleTVID);
        headertitleTV.setTypeface(Utils.regularFont);
        headertitleTV.setText(R.string.add_concern);

        ImageView settingBtn = (ImageView) findViewById(R.id.setting);
        // INVISIBLE, unlike the GONE icons, still reserves its space in the header.
        settingBtn.setVisibility(View.INVISIBLE);
        // Header icons are square at screenHeight / 22, e.g. 1920 / 22 = 87.2, truncated to 87.
        settingBtn.getLayoutParams().width = (int) (Utils.screenHeight / 22.0);
        settingBtn.getLayoutParams().height = (int) (Utils.screenHeight / 22.0);

        ImageView reminderBtn = (ImageView) findViewById(R.id.reminder);
        reminderBtn.setVisibility(View.GONE);
        reminderBtn.getLayoutParams().width = (int) (Utils.screenHeight / 22.0);
        reminderBtn.getLayoutParams().height = (int) (Utils.screenHeight / 22.0);

        ImageView menuBtn = (ImageView) findViewById(R.id.menu_bar);
        menuBtn.getLayoutParams().width = (int) (Utils.screenHeight / 22.0);
        menuBtn.getLayoutParams().height = (int) (Utils.screenHeight / 22.0);
        menuBtn.setVisibility(View.GONE);

        ImageView backBtn = (ImageView) findViewById(R.id.back_button);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.getLayoutParams().width = (int) (Utils.screenHeight / 22.0);
        backBtn.getLayoutParams().height = (int) (Utils.screenHeight / 22.0);


        // Routes the header back button through the same path as the hardware back key, so both
        // leave with the same animation.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Called after finish so the reverse slide applies to this screen's exit.
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    @Override
    public void onVolleyResultListener(Object result, int flowValue) {
        AppUtilities.hideProgressDialog(mHud);
        if (flowValue == MyServiceRequests.REQ_ADD_CARE_PLAN_CONCERN) {
            // A reply that isn't JSON or lacks "status" or "result" throws and is swallowed,
            // leaving the screen open with no toast.
            try {
                JSONObject resultObject = new JSONObject(result.toString());
                int resposecode = resultObject.getInt("status");
                String resultStatus = resultObject.getString("result");
                // The server's message is toasted for every status; only status 1 closes the
                // screen, and it does so without the reverse slide animation.
                Utils.showCustomToast(resultStatus, this);
                if (resposecode == 1) {
                    finish();
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onVolleyErrorListener(Object error) {
        // Errors only hide the HUD; the screen and its text stay, so the user can tap post again.
        AppUtilities.hideProgressDialog(mHud);
    }

    @OnClick(R.id.quickPostRLID )
    public void addConcern(){
        // Empty text sends nothing; the length is not trimmed, so a single space (length 1) is
        // still posted.
        if(commentET.getText().toString().length() > 0 ){
            Map<String, String> params = new HashMap<>();
            params.put("CustomerID", patientId);
            params.put("loggedINDS", MySharedPreference.getPreferences(this, "USER_ID"));
            params.put("NeedQucikSummaryCate", commentET.getText().toString());
            params.put("subfolderids", "LHR/CCD");
            params.put("app", "1");
            buildData(params, "https://app.example/pub/appApi/addcapv2.php", getString(R.string.adding_concern));
        }
    }

    private void buildData(Map<String, String> params, String url, String message) {
        // Every request carries tag REQ_ADD_CARE_PLAN_CONCERN, which is the only tag
        // onVolleyResultListener handles.
        makeRequest(message, params, url, MyServiceRequests.REQ_ADD_CARE_PLAN_CONCERN);
    }

    private void makeRequest(String message, Map<String, String> params, String url, int tag) {
        // When offline, nothing happens: no HUD, no request and no message.
        if (Utils.isOnline(this)) {
            // mHud is set before the request is sent so that whichever callback arrives can hide
            // it.
            mHud = AppUtilities.showProgressDialog(this, message);
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, url, tag);
        }
    }
}
