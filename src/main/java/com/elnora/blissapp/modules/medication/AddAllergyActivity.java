/*
 * Lets a user record one allergy for the patient whose id arrives in the "patientId" intent extra.
 * onCreate fills the allergy-type spinner from AppUtilities.allergyTypeArray and asks the server
 * for the vital extension setting. That reply decides whether the severity spinner lists labels
 * sent by the server or the local AppUtilities.allergySeverityArray. Pressing save checks that the
 * setting has arrived, validates the two text fields, posts the form, and closes the screen when
 * the server answers with status 1. Both replies come back through onVolleyResultListener and are
 * told apart by request code.
 */
package com.elnora.blissapp.modules.medication;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class AddAllergyActivity extends AppCompatActivity implements VolleyRequestCallBack {
    @BindView(R.id.noAllergies)
    CheckBox noAllergies;
    @BindView(R.id.noEnvironmentalAllergies)
    CheckBox noEnvironmentalAllergies;
    @BindView(R.id.noFoodAllergies)
    CheckBox noFoodAllergies;
    @BindView(R.id.allergyText)
    EditText allergyText;
    @BindView(R.id.reactionsText)
    EditText reactionsText;
    @BindView(R.id.allergyType)
    Spinner allergyType;
    @BindView(R.id.allergySeverity)
    Spinner allergySeverity;
    @BindView(R.id.saveAllergyLID)
    RelativeLayout saveAllergyLID;
    @BindView(R.id.underline1)
    LinearLayout underline1;
    @BindView(R.id.underline2)
    LinearLayout underline2;

    String patientId;
    /**
     * Stays null until a status-1 extension reply arrives. saveAllergies treats null as "severity
     * options not yet known" and "1" as "the spinner holds server labels".
     */
    String vital_ext;
    /**
     * Progress dialog shown only while a save request is in flight; both Volley callbacks hide it.
     */
    private KProgressHUD mHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_add_allergy);
        ButterKnife.bind(this);
        setUpHeader();
        // Sent as blissno when the form is saved.
        patientId = getIntent().getStringExtra("patientId");
        ArrayAdapter allergyTypeAdapter = new ArrayAdapter(this, R.layout.spinner_items, AppUtilities.allergyTypeArray);
        allergyTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        allergyType.setAdapter(allergyTypeAdapter);
        noAllergies.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        // The severity spinner has no adapter until the vital extension reply arrives. When offline
        // nothing is fetched.
        fetchVitalExtension();
    }

    /**
     * Sends a GET whose reply comes back with request code REQ_GET_VITAL_EXTENSION; no progress
     * dialog is shown for it.
     */
    public void fetchVitalExtension() {
        if (Utils.isOnline(this)) {
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET, "https://app.example/pub/appApi/getvitalextension.php", MyServiceRequests.REQ_GET_VITAL_EXTENSION);
        }
    }


    /**
     * Hides the settings icon with INVISIBLE, which keeps its layout space, while the reminder and
     * menu icons are set to GONE and take no space. The back icon leaves the screen the same way
     * as the system back key.
     */
    private void setUpHeader() {
        ((TextView) findViewById(R.id.headerTitleTVID)).setText(R.string.add_allergy);
        ImageView settingImageView = findViewById(R.id.setting);
        settingImageView.setVisibility(View.INVISIBLE);

        ImageView remindersImageView = findViewById(R.id.reminder);
        remindersImageView.setVisibility(View.GONE);

        ImageView menuImageView = findViewById(R.id.menu_bar);
        menuImageView.setVisibility(View.GONE);

        ImageView backImageView = findViewById(R.id.back_button);
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setOnClickListener(new View.OnClickListener() {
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

    /**
     * finish comes before overridePendingTransition so that the given animation pair replaces the
     * default exit transition.
     */
    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    @Override
    public void onVolleyResultListener(Object stringObject, int requestCode) {
        AppUtilities.hideProgressDialog(mHud);
        // 87 is the request code that makeRequest uses for the save POST.
        if (requestCode == 87) {
            try {
                JSONObject object = new JSONObject(stringObject.toString());
                int status = object.getInt("status");
                // Only status 1 closes the screen. Any other status leaves the form open with no
                // message; an unparsable reply leaves it open with a message.
                if (status == 1) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showCustomToast("Unable to save allergy", this);
            }
        } else if (requestCode == MyServiceRequests.REQ_GET_VITAL_EXTENSION) {
            try {
                JSONObject jsonObject = new JSONObject(stringObject.toString());
                int status = jsonObject.getInt("status");
                // A status other than 1 leaves vital_ext null, so the next save press fetches the
                // setting again.
                if (status == 1) {
                    JSONObject responseObject = jsonObject.getJSONObject("response");
                    String vital_ext = responseObject.getString("vital_ext");
                    // vital_ext is stored before either spinner adapter is built, so once a
                    // status-1 reply parses this far, saving is allowed.
                    this.vital_ext = vital_ext;
                    if (vital_ext.equalsIgnoreCase("1")) {
                        JSONObject jsonObject2 = responseObject.getJSONObject("data");
                        JSONArray callCatArray = jsonObject2.getJSONArray("allergy_severity");
                        int l = callCatArray.length();
                        // Both arrays get one extra slot for a leading "Select" entry with an
                        // empty id. A reply with two severities gives arrays of length 3, with the
                        // labels at positions 1 and 2.
                        String[] allergySeverityArray = new String[l + 1];
                        String[] allergySeverityId = new String[l + 1];
                        allergySeverityArray[0] = "Select";
                        allergySeverityId[0] = "";
                        for (int k = 0; k < l; k++) {
                            JSONObject severityObject = callCatArray.getJSONObject(k);
                            String id = severityObject.getString("id");
                            String label = severityObject.getString("label");
                            allergySeverityArray[k+1] = label;
                            allergySeverityId[k+1] = id;
                        }
                        ArrayAdapter allergySeverityAdapter = new ArrayAdapter(this, R.layout.spinner_items, allergySeverityArray);
                        allergySeverityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        allergySeverity.setAdapter(allergySeverityAdapter);
                    } else {
                        ArrayAdapter allergySeverityAdapter = new ArrayAdapter(this, R.layout.spinner_items, AppUtilities.allergySeverityArray);
                        allergySeverityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        allergySeverity.setAdapter(allergySeverityAdapter);
                    }
                }
            } catch (Exception e) {
                // Parse errors in the extension reply are only logged; no message is shown.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onVolleyErrorListener(Object errorObject) {
        AppUtilities.hideProgressDialog(mHud);
    }

    @OnClick(R.id.saveAllergyLID)
    public void saveAllergies() {
            // The severity options must have arrived before anything can be saved;
            // until then a press requests them again.
            if (vital_ext == null) {
                fetchVitalExtension();
                return;
            }
            if (!validFields()) return;
            Map<String, String> params = new HashMap<>();
            params.put("blissno", patientId);
            params.put("loginperson", MySharedPreference.getPreferences(this, "USER_ID"));
            // Each checkbox is sent as "1" when checked and "0" otherwise.
            params.put("Nodrug", noAllergies.isChecked() ? "1" : "0");
            params.put("NoEnvironment", noEnvironmentalAllergies.isChecked() ? "1" : "0");
            params.put("NoFood", noFoodAllergies.isChecked() ? "1" : "0");
            params.put("version", "1");
            // Position 0 sends an empty allergy type. Any other position sends the label at that
            // index of the same array the spinner was built from.
            params.put("allergy", allergyType.getSelectedItemPosition() == 0 ? "" : AppUtilities.allergyTypeArray[allergyType.getSelectedItemPosition()]);
            params.put("Allergen", allergyText.getText().toString());
            params.put("Reactions", reactionsText.getText().toString());
            // With server labels, position 0 ("Select") sends an empty severity and any other
            // position sends the label shown. With the local list, the entry at the selected
            // position is sent as is.
            if(vital_ext.equalsIgnoreCase("1")){
                params.put("allergyseverity", allergySeverity.getSelectedItemPosition() == 0 ? "" : allergySeverity.getSelectedItem().toString());
            } else {
                params.put("allergyseverity", AppUtilities.allergySeverityArray[allergySeverity.getSelectedItemPosition()]);

            }
            makeRequest(params);
    }

    /**
     * Checks the allergen before the reactions, so only the first empty field's message appears.
     * Text made only of spaces counts as filled, because only the length is tested.
     */
    private boolean validFields() {
        if (allergyText.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_add_allergy), this);
            return false;
        } else if (reactionsText.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_add_reaction), this);
            return false;
        } else {
            return true;
        }
    }

    /**
     * When offline, nothing is sent and no message is shown. Otherwise the dialog is shown before
     * the POST, so the reply callbacks have a dialog to hide.
     */
    private void makeRequest(Map<String, String> reqParams) {
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.saving_allergy));
            MyServiceRequests.makingStringRequest(this, reqParams, this, Request.Method.POST, "https://app.example/pub/appApi/AddMedicationAllergy.php", 87);
        }
    }
}
