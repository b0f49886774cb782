/*
 * Runs a weight-scale reading screen. onCreate reads device, patient and form-key extras from the
 * launching Intent, shows a "Connecting..." loader and starts a Bluetooth search through the scale
 * library's BleManager. Each progressData callback hides the loader, marks the header connected,
 * converts the kilogram reading to the user's preferred unit, and stores it with the current date
 * and time in fields that displayResults also puts on screen. Tapping done posts those stored
 * fields through addVitalValue, and a response with status 1 closes the activity. onPause stops
 * the search, and onResume starts a new one only after such a stop.
 */
package com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.elnora.blissapp.modules.vitals.fragments.AddManualVitalDialogFragment;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.ws.util.DataUtil;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.ws.util.PPUtil;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.peng.ppscalelibrary.BleManager.Interface.BleDataProtocoInterface;
import com.peng.ppscalelibrary.BleManager.Manager.BleManager;
import com.peng.ppscalelibrary.BleManager.Model.BleDeviceModel;
import com.peng.ppscalelibrary.BleManager.Model.BleEnum;
import com.peng.ppscalelibrary.BleManager.Model.BleUserModel;
import com.peng.ppscalelibrary.BleManager.Model.LFPeopleGeneral;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements VolleyRequestCallBack so the POST sent by makeRequest, which passes this as the
 * callback, reports back to onVolleyResultListener or onVolleyErrorListener here.
 */
public class TecheWSActivity extends AppCompatActivity implements VolleyRequestCallBack {

    @BindView(R.id.unitOneLayout)
    LinearLayout unitOneLayout;
    @BindView(R.id.unitTwoLayout)
    LinearLayout unitTwoLayout;
    @BindView(R.id.unitThreeLayout)
    LinearLayout unitThreeLayout;
    @BindView(R.id.unitOneName)
    TextView unitOneName;
    @BindView(R.id.valueUnitOne)
    TextView valueUnitOne;
    @BindView(R.id.valueUnitOneName)
    TextView valueUnitOneName;
    @BindView(R.id.unitTwoName)
    TextView unitTwoName;
    @BindView(R.id.valueUnitTwo)
    TextView valueUnitTwo;
    @BindView(R.id.valueUnitTwoName)
    TextView valueUnitTwoName;
    @BindView(R.id.unitThreeName)
    TextView unitThreeName;
    @BindView(R.id.valueUnitThree)
    TextView valueUnitThree;
    @BindView(R.id.valueUnitThreeName)
    TextView valueUnitThreeName;
    @BindView(R.id.getBP)
    LinearLayout getBP;
    @BindView(R.id.deviceNameHeaderTV)
    TextView deviceNameHeaderTV;
    @BindView(R.id.macAddressHeaderTV)
    TextView macAddressHeaderTV;
    @BindView(R.id.connectedHeading)
    TextView connectedHeading;
    @BindView(R.id.deviceImage)
    ImageView deviceImage;
    @BindView(R.id.readingDateTV)
    TextView readingDateTV;
    @BindView(R.id.batteryHeading)
    TextView batteryHeading;
    @BindView(R.id.sendResultsBtnID)
    TextView sendResultsBtnID;
    @BindView(R.id.doneBT)
    RelativeLayout doneBT;
    @BindView(R.id.deviceTypeImage)
    ImageView deviceTypeImage;
    @BindView(R.id.readingsLayout)
    LinearLayout readingsLayout;
    @BindView(R.id.retryConnection)
    LinearLayout retryConnection;
    @BindView(R.id.addManually)
    LinearLayout addManually;


    /**
     * Shared library instance, set in onCreate before the first search and used again by onPause,
     * bindingDevice and dismissSelf.
     */
    BleManager bleManager;
    /**
     * True only between onPause and the next onResume, so the first onResume after onCreate does
     * not start a second search on top of the one onCreate began.
     */
    private boolean searchStopped = false;
    String title;
    private String macAddress = "";
    private boolean showExtraOptions = false;
    /**
     * Handle of the current progress dialog; showLoading and addVitalValue replace it, and
     * closeLoading and both Volley callbacks hide whichever one it holds.
     */
    private KProgressHUD mHud;
    private String deviceModel = "";
    private String brand = "";
    private String patientId = "";

    /**
     * Uses the default locale; formatterDate builds the on-screen reading label, while formatDate
     * and formatTime build the Date[0] and Time[0] form values.
     */
    SimpleDateFormat formatterDate = new SimpleDateFormat("MMM dd, yyyy | HH:mm");
    SimpleDateFormat formatDate = new SimpleDateFormat("MM-dd-yyyy");
    SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
    /**
     * unit1 is the unit label shown beside the weight; keyUnit1 and keyUnit2 name the form fields
     * the reading is posted under.
     */
    String unit1;
    String unit2;
    String keyUnit1;
    String keyUnit2;
    /**
     * Stays empty in this class, so addVitalValue leaves the third value out of the form.
     */
    String keyUnit3 = "";
    String deviceId;
    String taskid;
    /**
     * Written by progressData and read by SendResults, so the posted values are always those of
     * the most recent reading.
     */
    private String dateValue, timeValue, dataValue1, dataValue2, dataValue3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_teche_b_p);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        // Must follow setContentView because the bindings look up views in the inflated layout,
        // and the bound fields are used right below.
        ButterKnife.bind(this);
        Intent i = getIntent();

        title = i.getStringExtra("title");
        deviceModel = i.getStringExtra("deviceModel");
        patientId = i.getStringExtra("patientId");
        deviceNameHeaderTV.setText(deviceModel);
        macAddress = i.getStringExtra("macAddress");
        brand = i.getStringExtra("brand");
        String photo = i.getStringExtra("photo");
        // The photo extra must be present, since loadDeviceImage calls contains on it.
        loadDeviceImage(photo, deviceImage);
        deviceTypeImage.setImageResource(R.drawable.abliss_teche_solution);
        setUpHeader(title);
        showExtraOptions = i.getBooleanExtra("showExtraOptions", false);
        unit1 = i.getStringExtra("unit1");
        unit2 = i.getStringExtra("unit2");

        keyUnit1 = i.getStringExtra("keyUnit1");
        keyUnit2 = i.getStringExtra("keyUnit2");

        taskid = i.getStringExtra("taskid");
        deviceId = i.getStringExtra("deviceId");

        // Starts in the not-connected state with readings, the done button, retry and getBP hidden
        // until a reading arrives.
        connectedHeading.setText("Not Connected");
        connectedHeading.setTextColor(getResources().getColor(R.color.abliss_approval_waiting_text));
        readingsLayout.setVisibility(View.GONE);
        doneBT.setVisibility(View.INVISIBLE);
        retryConnection.setVisibility(View.GONE);
        getBP.setVisibility(View.GONE);
        // Assigned before bindingDevice, which uses it straight away.
        bleManager = BleManager.shareInstance(getApplication());
        // This loader stays up until the first progressData callback closes it.
        showLoading("Connecting...");
        bindingDevice();

    }

    /**
     * Shows the default drawable when the URL contains the placeholder path; otherwise Glide loads
     * the URL with a signature built from the URL and the local day number.
     */
    public void loadDeviceImage(String photoUrl, ImageView imageView) {
        Calendar cal = Calendar.getInstance();
        // Zone plus DST offset in ms. For example, UTC+5:30 with no DST gives 19,800,000, so
        // msLeft's day starts at local midnight rather than UTC midnight.
        long offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        // local day number, so the cached image is refreshed once a day
        long msLeft = (cal.getTimeInMillis() + offset) / (long) (24 * 60 * 60 * 1000);
        // msLeft is the same all day, so loads on one day share a cache key and the next day
        // builds a new one.
        MediaStoreSignature signature = new MediaStoreSignature(photoUrl, msLeft, 0);
        if (photoUrl.contains("images/untitled.bmp")) {
            imageView.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(this).load(photoUrl).clone().apply(RequestOptions.signatureOf(signature)).into(imageView);
        }
    }

    private void setUpHeader(String title) {
        RelativeLayout headerRLID = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams layoutParams = headerRLID.getLayoutParams();
        // The header is a tenth of the screen height divided by 10.8; for example, 1920 px gives
        // 177.77, which the int cast truncates to 177.
        layoutParams.height = (int) (Utils.screenHeight / 10.8);
        headerRLID.requestLayout();
        final TextView headerTitleTVID = findViewById(R.id.headerTitleTVID);
        headerTitleTVID.setText(title);
        ImageView settings = findViewById(R.id.setting);
        settings.setVisibility(View.GONE);
        settings.setImageResource(R.drawable.abliss_refresh_button);
        ImageView reminder = findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);
        ImageView menuBar = findViewById(R.id.menu_bar);
        menuBar.setVisibility(View.GONE);
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setVisibility(View.GONE);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The search is stopped while paused and started again in onResume.
        bleManager.stopSearch();
        // Tells onResume that the search was stopped and must be started again.
        searchStopped = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the search restarts, so later resumes without a pause do
        // nothing.
        if (searchStopped) {
            searchStopped = false;
            bindingDevice();
        }
    }

    /**
     * Starts a search with a new empty device list and DataUtil's user model; all results come
     * back through the anonymous BleDataProtocoInterface below.
     */
    private void bindingDevice() {

        ArrayList<BleDeviceModel> scaleList = new ArrayList<BleDeviceModel>();
        BleUserModel userModel = DataUtil.util().getUserModel();
        bleManager.searchDevice(true, scaleList, userModel, new BleDataProtocoInterface() {
            @Override
            public void progressData(LFPeopleGeneral lfPeopleGeneral) {
                closeLoading();
                connectedHeading.setText("Connected");
                connectedHeading.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
                retryConnection.setVisibility(View.GONE);
                // The weight is first formatted in the user model's own unit and is used as-is
                // only when the preference says kg.
                String kgString = PPUtil.getWeight(userModel.unit, lfPeopleGeneral.lfWeightKg);
                String weightString = "";

                String dataFromShared = MySharedPreference.getPreferences(TecheWSActivity.this, "KEY_USER_WEIGHT_UNIT");

                // Any preference other than "kg", ignoring case, shows pounds; for example, "KG"
                // keeps kgString, while "lb" converts.
                if (!dataFromShared.equalsIgnoreCase("kg")) {
                    weightString = PPUtil.getWeight(BleEnum.BleUnit.BLE_UNIT_LB, lfPeopleGeneral.lfWeightKg);
                } else
                    weightString = kgString;


                // One Date feeds all three formatters, so the shown label and the posted date and
                // time match.
                Date dateNow = new Date();

                String dateTime = formatterDate.format(dateNow);
                dateValue = formatDate.format(dateNow);
                timeValue = formatTime.format(dateNow);

                dataValue1 = weightString;
                // Empty names for the second and third rows make displayResults hide those rows.
                displayResults(dateTime, "Weight", weightString, unit1, "", "", "", "", "", "");
            }

            @Override
            public void lockedData(LFPeopleGeneral peopleGeneral, BleDeviceModel deviceModel, boolean isSuccess) {
                if (!isSuccess) {
                    PPUtil.getWeight(userModel.unit, peopleGeneral.lfWeightKg);
                    DataUtil.util().setBodyDataModel(peopleGeneral);
                    dismissSelf();
                }
            }

            @Override
            public void historyData(boolean bIsScreenW25, LFPeopleGeneral peopleGeneral, String historyTime) {
                if (!bIsScreenW25) {
                    Log.d("history", "historyData: " + peopleGeneral.toString());
                }
            }

            @Override
            public void deviceInfo(BleDeviceModel deviceModel) {
                if (deviceModel != null) {
                    macAddressHeaderTV.setText(deviceModel.getDeviceMac());
                }
            }
        });
    }

    /**
     * Posts all view changes through runOnUiThread. A row with an empty name is set GONE; the
     * non-empty branches only set text and never change visibility, and a null name would throw on
     * length().
     */
    private void displayResults(String date, String unit1Name, String unit1PValue, String unit1Units,
                                String unit2Name, String unit2Value, String unit2Units,
                                String unit3Name, String unit3Value, String unit3Units) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                readingsLayout.setVisibility(View.VISIBLE);
                doneBT.setVisibility(View.VISIBLE);
                readingDateTV.setText(date);
                unitOneName.setText(unit1Name);
                valueUnitOne.setText(unit1PValue);
                valueUnitOneName.setText(unit1Units);

                if (unit2Name.length() == 0) {
                    unitTwoLayout.setVisibility(View.GONE);
                } else {
                    unitTwoName.setText(unit2Name);
                    valueUnitTwo.setText(unit2Value);
                    valueUnitTwoName.setText(unit2Units);
                }

                if (unit3Name.length() == 0) {
                    unitThreeLayout.setVisibility(View.GONE);
                } else {
                    unitThreeName.setText(unit3Name);
                    valueUnitThree.setText(unit3Value);
                    valueUnitThreeName.setText(unit3Units);
                }


            }
        });
    }

    /**
     * Only stops the search; the activity stays open and its views keep their current state.
     */
    private void dismissSelf() {
        bleManager.stopSearch();
    }

    /**
     * Switches the screen to the retry state: loader closed, readings and done hidden, retry and
     * add-manually shown. closeLoading runs on the calling thread and the view changes run on the
     * UI thread.
     */
    private void displayRetry() {
        try {
            closeLoading();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addManually.setVisibility(View.VISIBLE);
                    readingsLayout.setVisibility(View.GONE);
                    doneBT.setVisibility(View.INVISIBLE);
                    retryConnection.setVisibility(View.VISIBLE);
                    connectedHeading.setText(getString(R.string.not_connected));
                    connectedHeading.setTextColor(getResources().getColor(R.color.abliss_approval_waiting_text));
                    getBP.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void closeLoading() {
        // Hides whatever dialog mHud holds at the time of the call.
        AppUtilities.hideProgressDialog(mHud);
    }

    private void showLoading(String title) {
        // Replaces mHud without hiding a dialog it may already hold.
        mHud = AppUtilities.showProgressDialog(this, title);
    }

    @OnClick(R.id.addManually)
    public void showAddManual() {
        AddManualVitalDialogFragment addManualVitalDialogFragment = new AddManualVitalDialogFragment(this, this, "Weight", 0, true, "Weight", "", keyUnit1, keyUnit2, 5, 3, false, "", keyUnit3, 3, patientId, true);
        Bundle args = new Bundle();

        addManualVitalDialogFragment.setArguments(args);
        addManualVitalDialogFragment.show(getSupportFragmentManager(), "Add Manual");
    }

    @OnClick(R.id.doneBT)
    public void SendResults() {

        String source = !MySharedPreference.getPreferences(TecheWSActivity.this, "KEY_USER_CATEGORY").equals("Customer") ? "Caregiver" : "Care recipient";
        addVitalValue(title, dateValue, timeValue, source, "Linked device", dataValue1, dataValue2, "", "", "", "", "", "", "", keyUnit1, keyUnit2, taskid, deviceId, dataValue3, true, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");

    }

    /**
     * Does nothing when Utils.isOnline is false: no dialog and no request. Otherwise it builds a
     * POST form with a "[0]" suffix on each value key; for example, keyUnit1 "w" sends value1
     * under "w[0]".
     */
    private void addVitalValue(String title, String date, String time, String source, String via, String value1, String value2, String conRest, String conActivity, String conSit, String conStand, String conSup, String notes, String taskType, String key1, String key2, String taskId, String
            deviceId, String value3, boolean showDialog, String conProne, String conLyingOnSidePine, String conBpSite, String conTempMesure, String conTempType, String conWeightPrePost, String conO2SatAirType, String conO2SatAmountUnit, String conFasting, String conRecentMeal, String conAfterMeal, String conRandom, String conTypePainScale, String conHeightMesurement, String conWeightMesurement, String conMedicineName, String conMedicineDose, String conOtherMedicine, String conMedicineTime, String conHeightCMS, String conHeightFeet, String conHeightInch) {
        if (Utils.isOnline(TecheWSActivity.this)) {
            Map<String, String> dataConfig = new HashMap<String, String>();
            if (showDialog) {
                mHud = AppUtilities.showProgressDialog(TecheWSActivity.this, getString(R.string.adding_data));
            }
            dataConfig.put("loginuser", MySharedPreference.getPreferences(TecheWSActivity.this, "USER_ID"));
            dataConfig.put("patientid", patientId);
            dataConfig.put("Date[0]", date);
            dataConfig.put("Time[0]", time);
            dataConfig.put(key1 + "[0]", value1);

            // An empty key2 leaves value2 out; key2 must not be null because length() is called on
            // it.
            if (key2.length() > 0) {
                dataConfig.put(key2 + "[0]", value2);
            }
            // Checks the field keyUnit3 rather than a parameter, and uses it as the key for
            // value3.
            if (keyUnit3.length() > 0) {
                dataConfig.put(keyUnit3 + "[0]", value3);
            }


            dataConfig.put("Source", source);
            dataConfig.put("Via", via);
            dataConfig.put("Contextrest", conRest);
            dataConfig.put("Contextactivity", conActivity);
            // These three fields each join two parameters; for example, conSit "A" with conFasting
            // "B" sends "AB", and two empty strings send "".
            dataConfig.put("Contextsitting", conSit + conFasting);
            dataConfig.put("Contextstanding", conStand + conRecentMeal);
            dataConfig.put("con2supine", conSup + conAfterMeal);
            dataConfig.put("sheduleid", "");
            // taskId may be null or empty and is then left out, but deviceId below must be
            // non-null because length() is called on it without a null check.
            if (taskId != null && taskId.length() > 0) {
                dataConfig.put("taskid", taskId);
            }
            dataConfig.put("Notes", notes);
            if (deviceId.length() > 0) {
                dataConfig.put("deviceID", deviceId);
            }
            dataConfig.put("typeofdata", "1");
            dataConfig.put("app", "1");
            dataConfig.put("con2prone", conProne);
            dataConfig.put("con2lyingonsidepine", conLyingOnSidePine);
            dataConfig.put("bpsite", conBpSite);
            dataConfig.put("tempmesure", conTempMesure);
            dataConfig.put("temptype", conTempType);
            dataConfig.put("weightprepost", conWeightPrePost);
            dataConfig.put("o2_sat_air_type", conO2SatAirType);
            dataConfig.put("o2_sat_amount_unit", conO2SatAmountUnit);

            dataConfig.put("Fasting", conFasting);
            dataConfig.put("RecentMeal", conRecentMeal);
            dataConfig.put("AfterMeal", conAfterMeal);
            dataConfig.put("con2random", conRandom);
            dataConfig.put("type_pain_scale", conTypePainScale);
            dataConfig.put("height_mesurement", conHeightMesurement);
            dataConfig.put("weight_mesurement", conWeightMesurement);
            dataConfig.put("MedicineName", conMedicineName);
            dataConfig.put("MedicineDose", conMedicineDose);
            dataConfig.put("OtherMedicine", conOtherMedicine);

            dataConfig.put("height_cm", conHeightCMS);
            dataConfig.put("height_ft", conHeightFeet);
            dataConfig.put("height_in", conHeightInch);
            dataConfig.put("MedicineTime", "");

            // The request id lets onVolleyResultListener tell this response apart from others.
            makeRequest(dataConfig, MyServiceRequests.REQ_ADD_VITALS_DATA, "https://vitals.example/pub/appApi/insetallvitalrecord.php");
        }
    }

    private void makeRequest(Map<String, String> dataConfig, int requestID, String url) {
        // Passes this activity as the callback, so the response lands in onVolleyResultListener or
        // onVolleyErrorListener.
        MyServiceRequests.makingStringRequest(TecheWSActivity.this, dataConfig, this, Request.Method.POST, url, requestID);
    }

    @Override
    public void onVolleyResultListener(Object object, int requestID) {
        AppUtilities.hideProgressDialog(mHud);
        if (requestID == MyServiceRequests.REQ_ADD_VITALS_DATA) {
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                if (jsonObject.getInt("status") == 1) {
                    TecheWSActivity.this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Only hides the loader; the screen stays open, so the user can tap done again.
        AppUtilities.hideProgressDialog(mHud);
    }

}
