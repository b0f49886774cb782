/*
 * Lets a user enter allergy data, posts it to a web service, and then returns to
 * AllergiesActivity. onCreate binds the views and shows either the patient card or the provider
 * card, depending on whether patientId is empty. It then fills the type spinner from a fixed array
 * and requests the vital extension settings. The submit button posts a single text field through
 * addAllergies. The save button posts the detailed form through saveAllergies, which depends on
 * the vital_ext value set by the vital extension reply. Back presses and successful saves both
 * start AllergiesActivity with the same patientId and finish this screen.
 */
package com.elnora.blissapp.modules.healthConditions.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding allergies. All replies arrive in onVolleyResultListener and are told apart by
 * request code: the vital extension reply fills severity options, ADD_ALLERGIES answers
 * addAllergies, and 87 answers saveAllergies.
 */
public class AddAllergiesActivity extends AppCompatActivity implements VolleyRequestCallBack {

    /**
     * Free text that addAllergies sends as its single data value.
     */
    @BindView(R.id.editAllergiestext)
    EditText editAllergiestext;
    /**
     * Set only when the vital extension reply arrives with status 1. saveAllergies reads it to
     * choose how the severity value is taken.
     */
    String vital_ext;
    @BindView(R.id.submitRLBT)
    RelativeLayout submitRLBT;
    /**
     * Only one of these two cards is visible at a time, chosen in onCreate from patientId.
     */
    @BindView(R.id.patientAllergiesAdd)
    CardView patientAllergiesAdd;
    @BindView(R.id.providerAllergiesAdd)
    CardView providerAllergiesAdd;
    /**
     * Each of the three checkboxes is sent by saveAllergies as "1" when checked and "0" otherwise.
     */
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
    /**
     * Type position 0 is sent as an empty string. Any other position sends the matching entry of
     * AppUtilities.allergyTypeArray.
     */
    @BindView(R.id.allergyType)
    Spinner allergyType;
    @BindView(R.id.allergySeverity)
    Spinner allergySeverity;
    @BindView(R.id.notes)
    EditText notes;
    @BindView(R.id.saveAllergyLID)
    RelativeLayout saveAllergyLID;
    @BindView(R.id.underline1)
    LinearLayout underline1;
    @BindView(R.id.underline2)
    LinearLayout underline2;

    /**
     * Progress dialog opened by addAllergies or makeRequest and hidden by both result listeners.
     * Each new request overwrites the previous reference.
     */
    private KProgressHUD mHud;
    /**
     * Read from the intent in onCreate. It is passed back to AllergiesActivity on every exit and
     * sent with each save from saveAllergies.
     */
    String patientId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_add_allergies);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        // Binding must come after setContentView, because it finds the views in the inflated
        // layout. Every field access below depends on it.
        ButterKnife.bind(this);

        // Callers are expected to pass a patientId extra, since its length is read right after.
        patientId = getIntent().getStringExtra("patientId");

        setUpHeader();

        // An empty patientId such as "" shows the patient card. Any non-empty value shows the
        // provider card instead.
        if (patientId.length() == 0) {

            patientAllergiesAdd.setVisibility(View.VISIBLE);
            providerAllergiesAdd.setVisibility(View.GONE);


        } else {
            patientAllergiesAdd.setVisibility(View.GONE);
            providerAllergiesAdd.setVisibility(View.VISIBLE);

        }


        // The type adapter is set at once from a fixed array. Severity has to wait for a server
        // reply.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(AddAllergiesActivity.this, R.layout.spinner_items, AppUtilities.allergyTypeArray);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        allergyType.setAdapter(spinnerArrayAdapter);
        // The severity spinner gets an adapter only when the vital extension reply arrives; until
        // then it has none.
        fetchVitalExtension();


        submitRLBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addAllergies();

            }
        });


    }

    /**
     * Looks up the shared header views directly, since they are not bound fields. It sets the
     * title and hides three icons, and the back arrow uses the same exit as the system back key.
     */
    private void setUpHeader() {

        RelativeLayout headerRLID = (RelativeLayout) findViewById(R.id.headerRLID);


        TextView headerTitleTVID = (TextView) findViewById(R.id.headerTitleTVID);
        headerTitleTVID.setText("Allergies");


        ImageView setting = (ImageView) findViewById(R.id.setting);
        // INVISIBLE keeps this icon's space in the header, while the two GONE calls below remove
        // their icons' space.
        setting.setVisibility(View.INVISIBLE);

        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView menubar = findViewById(R.id.menu_bar);
        menubar.setVisibility(View.GONE);

        ImageView backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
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

    //Back Button Pressed
    private void onBackPressedAnimationByCHK() {
        // Starts AllergiesActivity with the current patientId rather than just finishing, so the
        // list screen is always recreated.
        Intent imd = new Intent(AddAllergiesActivity.this, AllergiesActivity.class);
        imd.putExtra("patientId", patientId);
        startActivity(imd);
        finish();
        // Called after finish so the left-to-right slide applies to this exit, reversing the entry
        // animation.
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }


    /**
     * Sends a GET with no parameters. When offline nothing is sent and no message appears, so
     * vital_ext stays null and the next saveAllergies press asks again.
     */
    public void fetchVitalExtension() {

        if (Utils.isOnline(AddAllergiesActivity.this)) {

            MyServiceRequests.makingStringRequest(AddAllergiesActivity.this, null, this
                    , Request.Method.GET, "https://health-portal.example/pub/appApi/getvitalextension.php", MyServiceRequests.REQ_GET_VITAL_EXTENSION);


        }

    }


    /**
     * Posts the free text with fixed app, category and view values plus the stored USER_ID. The
     * reply arrives under ADD_ALLERGIES. When offline, no dialog opens and nothing is sent.
     */
    private void addAllergies() {

        if (Utils.isOnline(AddAllergiesActivity.this)) {

            // The dialog opens before the request so that either the reply listener or the error
            // listener can close it.
            mHud = AppUtilities.showProgressDialog(AddAllergiesActivity.this, getString(R.string.loading));
            Map<String, String> params = new HashMap<>();
            params.put("app", "1");
            params.put("category", "Allergies");
            params.put("View", "insetmodule");
            params.put("datavalue", editAllergiestext.getText().toString());
            params.put("blissno", MySharedPreference.getPreferences(AddAllergiesActivity.this, "USER_ID"));

            MyServiceRequests.makingStringRequest(AddAllergiesActivity.this, params, this
                    , Request.Method.POST, "https://health-portal.example/pub/php/HealthDatanew.php", MyServiceRequests.ADD_ALLERGIES);
        }

    }

    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        // Runs for every reply, including the vital extension reply, which opened no dialog. mHud
        // may still be null if only that request has run.
        AppUtilities.hideProgressDialog(mHud);
        switch (requestCode) {
            // Reply to saveAllergies. A parse failure is logged, a message is shown and the
            // screen stays open.
            case 87:
                try {


                    JSONObject jsonObject = new JSONObject(result.toString());
                    int Status = jsonObject.getInt("status");
                    // A status other than 1 closes the dialog but shows nothing and leaves the
                    // form as it was. A missing or non-numeric status throws and shows the failure
                    // message.
                    if (Status == 1) {

                        Utils.showCustomToast("Added Successfully", AddAllergiesActivity.this);
                        Intent imd = new Intent(AddAllergiesActivity.this, AllergiesActivity.class);
                        imd.putExtra("patientId", patientId);
                        startActivity(imd);
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showCustomToast("Unable to save allergy", AddAllergiesActivity.this);
                }

                break;
            case MyServiceRequests.REQ_GET_VITAL_EXTENSION:
                try {


                    JSONObject jsonObject = new JSONObject(result.toString());
                    int Status = jsonObject.getInt("status");
                    // If status is not 1, vital_ext stays null and the severity spinner keeps no
                    // adapter.
                    if (Status == 1) {

                        JSONObject response = jsonObject.getJSONObject("response");
                        vital_ext = response.getString("vital_ext");

                        // A vital_ext of "1" selects options supplied by the server. Any other
                        // value falls back to the fixed AppUtilities array.
                        if (vital_ext.equalsIgnoreCase("1")) {

                            JSONObject data = response.getJSONObject("data");
                            JSONArray allergy_severity = data.getJSONArray("allergy_severity");

                            // Both arrays are one slot longer than the server list to make room
                            // for the placeholder at index 0. For example, three server items give
                            // four entries, with item i stored at i+1.
                            String[] allergySeverityArray = new String[allergy_severity.length()+1];
                            String[] allergySeverityArrayPlace = new String[allergy_severity.length()+1];

                            allergySeverityArray[0] = "Select";
                            allergySeverityArrayPlace[0] = "";

                            for (int i = 0; i < allergy_severity.length(); i++) {
                                JSONObject allergy_severity_obj = allergy_severity.getJSONObject(i);
                                String id = allergy_severity_obj.getString("id");
                                String label = allergy_severity_obj.getString("label");

                                allergySeverityArray[i+1] = label;
                                allergySeverityArrayPlace[i+1] = id;

                            }

                            ArrayAdapter<String> spinnerArrayAdapterSEVERITY = new ArrayAdapter<String>(AddAllergiesActivity.this, R.layout.spinner_items, allergySeverityArray);
                            spinnerArrayAdapterSEVERITY.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            allergySeverity.setAdapter(spinnerArrayAdapterSEVERITY);


                        } else {
                            ArrayAdapter<String> spinnerArrayAdapterseverity = new ArrayAdapter<String>(AddAllergiesActivity.this, R.layout.spinner_items, AppUtilities.allergySeverityArray);
                            spinnerArrayAdapterseverity.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            allergySeverity.setAdapter(spinnerArrayAdapterseverity);
                        }


                    }

                } catch (Exception e) {
                    // A parse failure here is only logged, and no message is shown to the user.
                    e.printStackTrace();

                }

                break;

            case MyServiceRequests.ADD_ALLERGIES:
                try {

                    JSONObject jsonObject = new JSONObject(result.toString());
                    // This branch catches only JSONException, while the code 87 branch catches any
                    // Exception.
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        Utils.showCustomToast("Added Successfully",
                                AddAllergiesActivity.this);
                        Intent imd = new Intent(AddAllergiesActivity.this, AllergiesActivity.class);
                        imd.putExtra("patientId", patientId);
                        startActivity(imd);
                        finish();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.showCustomToast("Unable to save allergy", AddAllergiesActivity.this);
                }

                break;
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Only closes the dialog. No message is shown and the form stays open, so the user can
        // press save again.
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
        // validFields shows its own message, so an early return here needs no further feedback.
        if (!validFields()) return;

        Map<String, String> map = new HashMap<>();
        // patientId and the stored USER_ID go under separate keys, so a save carries both.
        map.put("blissno", patientId);
        map.put("loginperson", MySharedPreference.getPreferences(AddAllergiesActivity.this, "USER_ID"));
        map.put("Nodrug", noAllergies.isChecked() ? "1" : "0");
        map.put("NoEnvironment", noEnvironmentalAllergies.isChecked() ? "1" : "0");
        map.put("NoFood", noFoodAllergies.isChecked() ? "1" : "0");
        map.put("version", "1");
        map.put("allergy", allergyType.getSelectedItemPosition() == 0 ? "" : AppUtilities.allergyTypeArray[allergyType.getSelectedItemPosition()]);
        map.put("Allergen", allergyText.getText().toString());
        map.put("Reactions", reactionsText.getText().toString());
        map.put("Notes", notes.getText().toString());
        // The two branches match the two adapters set by the vital extension reply. The server
        // list has "Select" at 0, so position 0 sends an empty string and other positions send the
        // label. The fixed array is indexed directly by position.
        if (vital_ext.equalsIgnoreCase("1")) {
            map.put("allergyseverity", allergySeverity.getSelectedItemPosition() == 0 ? "" : allergySeverity.getSelectedItem().toString());
        } else {
            map.put("allergyseverity", AppUtilities.allergySeverityArray[allergySeverity.getSelectedItemPosition()]);
        }


        // makeRequest opens the dialog and sends the request. When offline, the built map is
        // dropped without a message.
        makeRequest(map);


    }

    /**
     * Checks the allergen before the reactions, so when both are empty only the allergen message
     * appears. Notes, type, severity and the checkboxes are never checked.
     */
    private boolean validFields() {

        if (allergyText.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_add_allergy), AddAllergiesActivity.this);
            return false;
        } else if (reactionsText.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_add_reaction), AddAllergiesActivity.this);
            return false;
        }
        return true;
    }

    private void makeRequest(Map<String, String> map) {

        if (Utils.isOnline(AddAllergiesActivity.this)) {

            mHud = AppUtilities.showProgressDialog(AddAllergiesActivity.this, getString(R.string.saving_allergy));

            // The reply comes back with code 87, which onVolleyResultListener handles by returning
            // to AllergiesActivity on status 1.
            MyServiceRequests.makingStringRequest(AddAllergiesActivity.this, map, AddAllergiesActivity.this, Request.Method.POST, "https://health-portal.example/pub/appApi/AddMedicationAllergy.php", 87);
        }

    }
}
