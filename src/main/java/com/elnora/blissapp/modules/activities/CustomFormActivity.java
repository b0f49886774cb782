/*
 * Shows the clinical form for a shift. onCreate reads the patient and shift ids, titles the header
 * "Form" and posts the shift id to the activity-steps endpoint. The reply is scanned for the first
 * OasisChartDisplay step with at least one form URL. That step's first entry supplies the header
 * title and the URL that ClinicalFormFragment loads into formContainer. When the device is
 * offline, the status is not 1 or no such step exists, the screen keeps its placeholder title and
 * an empty container. moveToNext opens SendEncounterActivity with the same two ids and closes this
 * screen.
 */
package com.elnora.blissapp.modules.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.addConsult.SendEncounterActivity;
import com.elnora.blissapp.modules.activities.models.ActivityStepsResponse;
import com.elnora.blissapp.modules.activities.models.FormUrlDetails;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.ClinicalFormFragment;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomFormActivity extends AppCompatActivity implements VolleyRequestCallBack {
    private String patientId = "";
    private String shiftId = "";
    private KProgressHUD mHud;
    /**
     * Kept as a field so the steps reply can retitle the header with the form name.
     */
    private TextView headerTitleTV;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_custom_form);
        // Slides in from the right; the back path reverses it with the opposite pair of
        // animations.
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        ButterKnife.bind(this);
        
        Intent intent = getIntent();
        patientId = intent.getStringExtra("patientId");
        shiftId = intent.getStringExtra("shiftId");
        
        // Assigns headerTitleTV, which the steps reply later writes to.
        setUpHeader("Form");
        makeRequest(shiftId);
    }
    
    private void setUpHeader(String title){
        RelativeLayout headerRL = (RelativeLayout) (findViewById(R.id.headerRLID));
        headerTitleTV = (TextView) (findViewById(R.id.headerTitleTVID));
        headerTitleTV.setText(title);
        (findViewById(R.id.setting)).setVisibility(View.INVISIBLE);
        (findViewById(R.id.reminder)).setVisibility(View.GONE);
        (findViewById(R.id.menu_bar)).setVisibility(View.GONE);
        ImageView back = (ImageView) (findViewById(R.id.back_button));
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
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
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }
    
    private void makeRequest(String shiftId){
        // Offline, no request is made, so the form never loads and no progress dialog appears.
        if (Utils.isOnline(this)){
            Map<String, String> params = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading));

            params.put("Shift_Id", shiftId);
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, "https://portal.example/pub/appApi/getactivitystepv1.php", MyServiceRequests.REQ_GET_ACTIVITY_STEPS_URL);
        }
    }
    
    @Override
    public void onVolleyResultListener(Object response, int requestCode) {
        // The request code is not checked, so any reply is parsed as an activity-step list.
        AppUtilities.hideProgressDialog(mHud);
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.getInt("status") == 1){
                JSONArray jsonArray = jsonObject.getJSONArray("response");
                ActivityStepsResponse[] items = new Gson().fromJson(jsonArray.toString(), ActivityStepsResponse[].class);

                FormUrlDetails details = null;

                for (ActivityStepsResponse item : items) {
                    // The size check keeps get(0) from running on a step with an empty URL list;
                    // the loop moves on to later steps instead.
                    if (item.getName().equalsIgnoreCase("OasisChartDisplay") && item.getFormurls().size() > 0){
                        details = item.getFormurls().get(0);
                        break;
                    }
                }

                if (details != null){
                    headerTitleTV.setText(details.getFormName());
                    // commitAllowingStateLoss lets the fragment be added even if the reply arrives
                    // after the activity state was saved, at the cost of losing the transaction on
                    // restore.
                    getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                        .replace(R.id.formContainer, ClinicalFormFragment.newInstance(patientId, shiftId, details.getUrl()), "")
                        .commitAllowingStateLoss();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    
    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
    }
    
    
    /**
     * Carries the same patient and shift ids forward and finishes, so back from the next screen
     * skips this form.
     */
    public void moveToNext(){
        Intent intent = new Intent(this, SendEncounterActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("shiftId", shiftId);
        startActivity(intent);
        finish();
    }
}
