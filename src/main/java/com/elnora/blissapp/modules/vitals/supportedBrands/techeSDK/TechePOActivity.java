/*
 * Runs one pulse-oximeter reading session over Bluetooth LE and uploads the result as a vital
 * record. It receives the device and patient context through the launch Intent. It scans for a
 * device whose advertised name matches the screen title, then connects and enables notifications.
 * From the first notification whose fifth byte is not 127, it takes SpO2 and pulse values and
 * shows them. BleController calls back into the listener methods, which drive the visible state:
 * scanning, connecting, waiting, showing results, or offering a retry. The send button posts the
 * stored values through MyServiceRequests, and a status of 1 in the JSON reply closes the screen.
 */
package com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.ble.BleController;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.data.Const;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the BLE state listener and the Volley callback, so every connection event and server
 * reply comes back to this instance.
 */
public class TechePOActivity extends AppCompatActivity implements BleController.StateListener, VolleyRequestCallBack {
    private BleController mBleControl;
    String title;

    @BindView(R.id.deviceNameHeaderTV)
    TextView deviceNameHeaderTV;
    @BindView(R.id.macAddressHeaderTV)
    TextView macAddressHeaderTV;
    @BindView(R.id.deviceImage)
    ImageView deviceImage;
    @BindView(R.id.connectedHeading)
    TextView connectedHeading;
    @BindView(R.id.batteryHeading)
    TextView batteryHeading;
    @BindView(R.id.sendResultsBtnID)
    TextView sendResultsBtnID;
    @BindView(R.id.readingDateTV)
    TextView readingDateTV;

    @BindView(R.id.valueUnitOneName)
    TextView valueUnitOneName;
    @BindView(R.id.unitOneName)
    TextView unitOneName;
    @BindView(R.id.valueUnitOne)
    TextView valueUnitOne;
    @BindView(R.id.unitOneLayout)
    LinearLayout unitOneLayout;

    @BindView(R.id.valueUnitTwoName)
    TextView valueUnitTwoName;
    @BindView(R.id.unitTwoName)
    TextView unitTwoName;
    @BindView(R.id.valueUnitTwo)
    TextView valueUnitTwo;
    @BindView(R.id.unitTwoLayout)
    LinearLayout unitTwoLayout;

    @BindView(R.id.valueUnitThreeName)
    TextView valueUnitThreeName;
    @BindView(R.id.unitThreeName)
    TextView unitThreeName;
    @BindView(R.id.valueUnitThree)
    TextView valueUnitThree;
    @BindView(R.id.unitThreeLayout)
    LinearLayout unitThreeLayout;

    @BindView(R.id.readingsLayout)
    LinearLayout readingsLayout;
    @BindView(R.id.retryConnection)
    LinearLayout retryConnection;
    @BindView(R.id.deviceTypeImage)
    ImageView deviceTypeImage;
    @BindView(R.id.doneBT)
    RelativeLayout doneBT;
    @BindView(R.id.getBP)
    LinearLayout getBP;
    @BindView(R.id.addManually)
    LinearLayout addManually;


    /**
     * unit1 is the display unit for SpO2, and keyUnit1 and keyUnit2 are the server field names for
     * the first and second values, all taken from the Intent.
     */
    String unit1;
    String unit2;
    String keyUnit1;
    String keyUnit2;
    /**
     * Stays empty until a reading arrives and onReceiveData sets it to the pulse key. Until then,
     * addVitalValue skips the pulse field and the manual dialog receives an empty key.
     */
    String keyUnit3 = "";
    String taskid;
    String deviceId;
    private String macAddress = "";
    private String deviceModel = "";
    private String brand = "";
    private String patientId = "";
    /**
     * Holds only the most recently shown progress HUD, so closeLoading and the Volley callbacks
     * can hide only that one.
     */
    private KProgressHUD mHud;
    private boolean showExtraOptions = false;
    /**
     * dataValue1 (SpO2) and dataValue3 (pulse) are filled by onReceiveData. dateValue and
     * timeValue stamp the record with the phone's clock when the reading arrived, not with a time
     * sent by the device.
     */
    private String dataValue1;
    private String dataValue2;
    private String dateValue;
    private String timeValue;
    private String dataValue3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(TechePOActivity.this);
        setContentView(R.layout.activity_teche_b_p);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(TechePOActivity.this);
        ButterKnife.bind(this);

        // The title extra serves three roles: the header text, the Bluetooth name that
        // onFoundDevice matches against, and the first argument of addVitalValue.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        deviceModel = intent.getStringExtra("deviceModel");
        patientId = intent.getStringExtra("patientId");
        deviceNameHeaderTV.setText(deviceModel);
        macAddress = intent.getStringExtra("macAddress");
        brand = intent.getStringExtra("brand");
        String photo = intent.getStringExtra("photo");
        loadDeviceImage(photo, deviceImage);
        deviceTypeImage.setImageResource(R.drawable.abliss_teche_solution);
        setUpHeader(title);
        showExtraOptions = intent.getBooleanExtra("showExtraOptions", false);
        unit1 = intent.getStringExtra("unit1");
        unit2 = intent.getStringExtra("unit2");
        keyUnit1 = intent.getStringExtra("keyUnit1");
        keyUnit2 = intent.getStringExtra("keyUnit2");
        taskid = intent.getStringExtra("taskid");
        deviceId = intent.getStringExtra("deviceId");
        // The controller is set up with the oximeter service and receive-characteristic UUIDs
        // before the adapter is enabled and the service is bound, and scanning starts only after
        // that.
        mBleControl = new BleController(this);
        mBleControl.init(Const.PO_UUID_SERVICE_DATA, Const.PO_UUID_CHARACTER_RECEIVE, null);
        mBleControl.enableBtAdapter();
        mBleControl.bindService(TechePOActivity.this);
        startScanning();
    }


    /**
     * Resets the screen to the not-connected state, hides the results and the retry control, and
     * shows a "Scanning..." HUD. The scan itself starts 2000 ms later. The Handler is created on
     * the UI thread, so the delayed Runnable also runs there.
     */
    private void startScanning() {
        connectedHeading.setText("Not Connected");
        connectedHeading.setTextColor(getResources().getColor(R.color.abliss_approval_waiting_text));
        readingsLayout.setVisibility(View.GONE);
        doneBT.setVisibility(View.INVISIBLE);
        retryConnection.setVisibility(View.GONE);
        getBP.setVisibility(View.GONE);
        showLoading("Scanning...");
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBleControl.scanLeDevice(true);
            }
        }, 2000);
    }

    /**
     * Restarts the whole scan sequence. It is offered by displayRetry after a disconnect or a scan
     * timeout.
     */
    @OnClick(R.id.retryConnection)
    public void retryConnection() {
        startScanning();
    }

    /**
     * Sizes the header to a tenth-and-a-bit of the screen height and hides all four header icons,
     * leaving only the title. For example, a screen height of 2160 gives (int)(2160 / 10.8) = 200
     * px.
     */
    private void setUpHeader(String title) {
        RelativeLayout header = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
        layoutParams.height = (int) (Utils.screenHeight / 10.8);
        header.requestLayout();

        TextView screenTitle = findViewById(R.id.headerTitleTVID);
        screenTitle.setText(title);

        ImageView setting = findViewById(R.id.setting);
        setting.setVisibility(View.GONE);
        setting.setImageResource(R.drawable.abliss_refresh_button);

        ImageView reminder = findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView more = findViewById(R.id.menu_bar);
        more.setVisibility(View.GONE);

        ImageView backButton = findViewById(R.id.back_button);
        backButton.setVisibility(View.GONE);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Shows a default drawable for the placeholder image path and otherwise loads the URL through
     * Glide.
     */
    public void loadDeviceImage(String url, ImageView deviceImageView) {
        Calendar calendar = Calendar.getInstance();
        // Adds the zone and DST offsets to UTC millis so the modulo gives milliseconds since local
        // midnight. For example, 01:00:00 local time yields 3,600,000. Because this value changes
        // on every call, the signature almost always differs, and Glide treats each load as a new
        // cache entry.
        long offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        long sinceMiddnight = (calendar.getTimeInMillis() + offset) % (24 * 60 * 60 * 1000);
        final MediaStoreSignature signature = new MediaStoreSignature(url, sinceMiddnight, 0);
        if (url.contains("images/untitled.bmp")) {
            deviceImageView.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(TechePOActivity.this)
                    .load(url).clone()
                    .apply(RequestOptions.signatureOf(signature))
                    .into(deviceImageView);
        }
    }

    /**
     * Ignores devices with no name. For a device whose name equals the title (ignoring case), it
     * swaps the scanning HUD for a connecting HUD, stops the scan, records and shows the MAC
     * address, and connects.
     */
    @Override
    public void onFoundDevice(BluetoothDevice device) {
        if (device != null && device.getName() != null) {
            if (device.getName().equalsIgnoreCase(title)) {
                closeLoading();
                showLoading("Connecting...");
                mBleControl.stopScan();
                macAddress = device.getAddress();
                macAddressHeaderTV.setText(macAddress);
                mBleControl.connect(device);
            }
        }
    }


    /**
     * Closes the connecting HUD, then updates the views on the UI thread because the BLE callback
     * may arrive on another thread.
     */
    @Override
    public void onConnected() {
        closeLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                connectedHeading.setText("Connected");
                connectedHeading.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
                retryConnection.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A dropped link takes the same path as a scan timeout: it shows the retry and manual-entry
     * options.
     */
    @Override
    public void onDisconnected() {
        displayRetry();
    }

    /**
     * formatterDate builds the on-screen "month day, year | hour:minute" label. formatDate and
     * formatTime produce the separate Date and Time fields sent to the server, in month-day-year
     * and 24-hour form.
     */
    SimpleDateFormat formatterDate = new SimpleDateFormat("MMM dd, yyyy | HH:mm");
    SimpleDateFormat formatDate = new SimpleDateFormat("MM-dd-yyyy");
    SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");


    @Override
    public void onReceiveData(byte[] data) {
        System.out.println("-----------");
        for (int i = 0; i < data.length; i++) System.out.println(data[i]);
        // 127 in the SpO2 byte means no valid reading yet
        if (data[4] != 127) {
            closeLoading();
            Date date = new Date();
            String strDate = formatterDate.format(date);
            String strDate1 = formatDate.format(date);
            String strTime = formatTime.format(date);
            dateValue = strDate1;
            timeValue = strTime;
            byte spo2 = data[4];
            // For example, a pulse byte of 0x82 is -126 as a signed byte, and masking it with 0xFF
            // gives 130.
            int pr = data[3] & 0xFF; // unsigned: a pulse above 127 stays positive
            // Setting the pulse key here is what later makes addVitalValue include the pulse value
            // under Heart_Rate_Beats[0].
            keyUnit3 = "Heart_Rate_Beats";
            dataValue1 = String.valueOf(spo2);
            dataValue3 = String.valueOf(pr);
            // Passes empty second-slot strings so displayResults hides the middle row, and only
            // SpO2 and pulse are shown.
            displayResults(strDate, "O2 saturation", String.valueOf(spo2), unit1, "", "", "", "Pulse", String.valueOf(pr), "Beats/min");
        }
    }

    /**
     * Notifications are enabled only after the GATT services are known. From then on, the screen
     * waits with a HUD for onReceiveData.
     */
    @Override
    public void onServicesDiscovered() {
        mBleControl.initNotification();
        showLoading("Waiting for result...");
    }

    @Override
    public void onScanStop(boolean isTimeOut) {
        if (isTimeOut) displayRetry();
    }

    @Override
    protected void onResume() {
        // The Bluetooth receiver is registered in onResume and unregistered in onPause, so it is
        // active only while the screen is in the foreground.
        super.onResume();
        mBleControl.registerBtReceiver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBleControl.unregisterBtReceiver(this);
    }

    @Override
    protected void onDestroy() {
        // Unbinds the BLE service before calling super, which matches the bindService call made in
        // onCreate.
        mBleControl.unbindService(this);
        super.onDestroy();
    }

    @OnClick(R.id.getBP)
    public void startMeasurement() {
        getBP.setVisibility(View.GONE);
        showLoading("Measuring...");
        mBleControl.writeCharacteristics(new byte[]{(byte) 0xFD, (byte) 0xFD, (byte) 0xFA, (byte) 0x05, (byte) 0x0D, (byte) 0x0A});
    }

    /**
     * Posts its changes to the UI thread. An empty label for the second or third slot hides that
     * row. A non-empty label fills it, but nothing here makes a hidden row visible again.
     */
    private void displayResults(String dateTime, String unitLabel1, String unitValue1, String unitName1, String unitLabel2, String unitValue2, String unitName2, String unitLabel3, String unitValue3, String unitName3) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addManually.setVisibility(View.GONE);
                readingsLayout.setVisibility(View.VISIBLE);
                doneBT.setVisibility(View.VISIBLE);
                readingDateTV.setText(dateTime);
                unitOneName.setText(unitLabel1);
                valueUnitOne.setText(unitValue1);
                valueUnitOneName.setText(unitName1);
                if (unitLabel2.length() == 0) {
                    unitTwoLayout.setVisibility(View.GONE);
                } else {
                    unitTwoName.setText(unitLabel2);
                    valueUnitTwo.setText(unitValue2);
                    valueUnitTwoName.setText(unitName2);
                }
                if (unitLabel3.length() == 0) {
                    unitThreeLayout.setVisibility(View.GONE);
                } else {
                    unitThreeName.setText(unitLabel3);
                    valueUnitThree.setText(unitValue3);
                    valueUnitThreeName.setText(unitName3);
                }
            }
        });

    }

    /**
     * Closes any HUD and switches to the failed-connection layout: results and Done hidden, retry
     * and manual entry shown. Exceptions from posting the update are only printed.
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
        AppUtilities.hideProgressDialog(mHud);
    }

    private void showLoading(String msg) {
        mHud = AppUtilities.showProgressDialog(TechePOActivity.this, msg);
    }

    /**
     * Opens the manual-entry dialog for a pulse oximeter with the SpO2 key, the second key, and
     * the current keyUnit3. The Bundle it attaches carries no arguments.
     */
    @OnClick(R.id.addManually)
    public void showAddManual() {

        AddManualVitalDialogFragment addManualVitalDialogFragment = new AddManualVitalDialogFragment(
                TechePOActivity.this, TechePOActivity.this, "Pulse Oximeter", 0, true,
                "SpO2", "", keyUnit1, keyUnit2, 3, 3, false, "",
                keyUnit3, 3, patientId, true);
        Bundle bundle = new Bundle();
        addManualVitalDialogFragment.setArguments(bundle);
        addManualVitalDialogFragment.show(getSupportFragmentManager(), "Add Manual");
    }

    @OnClick(R.id.sendResultsBtnID)
    public void SendResults() {
        String userCat;
        String category = MySharedPreference.getPreferences(TechePOActivity.this, "KEY_USER_CATEGORY");
        if (category.equals("Customer")) {
            userCat = "Care recipient";
        } else {
            userCat = "Caregiver";
        }
        addVitalValue(title, dateValue, timeValue, userCat, "Linked device", dataValue1, dataValue2, "", "", "", "", "", "",
                "", keyUnit1, keyUnit2, taskid, deviceId, dataValue3, true, "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "",
                "", "", "", "", "");
    }

    /**
     * Each parameter is tied to a fixed request field by position, so changing the order here or
     * at any call site silently moves values between fields. When the device is offline, it sends
     * nothing and shows no HUD.
     */
    private void addVitalValue(String con1Title, String con1Val1, String con1Val2, String con1Val3, String con1Val4,
                               String con2title1, String con2title2, String con2val1, String con2val2, String con2val3, String con2val4,
                               String con2val5, String con2val6, String con1Val5, String con1key1, String con1key2,
                               String taskID, String deviceID, String con2val7, boolean showProgress, String con2title3, String con2title4,
                               String con2title5, String con3title1, String con3title2, String con3val1, String con3val2, String con3val3,
                               String con3val4, String con3val5, String con3val6, String con3val7, String con3val8, String con3val9,
                               String con3val10, String con3val11, String con3val12, String con3val13, String con3val14,
                               String heightCm, String heightFt, String heightIn) {
        if (Utils.isOnline(TechePOActivity.this)) {
            Map<String, String> pairs = new HashMap<>();
            if (showProgress) {
                mHud = AppUtilities.showProgressDialog(TechePOActivity.this, getString(R.string.adding_data));
            }
            pairs.put("loginuser", MySharedPreference.getPreferences(TechePOActivity.this, "USER_ID"));
            pairs.put("patientid", patientId);
            pairs.put("Date[0]", con1Val1);
            pairs.put("Time[0]", con1Val2);
            // Value keys follow the pattern name[0]. For example, keyUnit1 "SpO2" with a reading
            // of 97 becomes SpO2[0] = "97".
            pairs.put(con1key1 + "[0]", con2title1);
            // The second value is sent only when the second key is non-empty. The pulse check
            // reads the field keyUnit3, not a parameter, so it depends on whether a reading has
            // arrived.
            if (con1key2.length() > 0) {
                pairs.put(con1key2 + "[0]", con2title2);
            }
            if (keyUnit3.length() > 0) {
                pairs.put(keyUnit3 + "[0]", con2val7);
            }
            pairs.put("Source", con1Val3);
            pairs.put("Via", con1Val4);
            pairs.put("Contextrest", con2val1);
            pairs.put("Contextactivity", con2val2);
            // These three fields join two arguments. From SendResults both are empty, so each
            // field is sent as an empty string.
            pairs.put("Contextsitting", con2val3 + con3val4);
            pairs.put("Contextstanding", con2val4 + con3val5);
            pairs.put("con2supine", con2val5 + con3val6);
            pairs.put("sheduleid", "");
            // The task id is optional and is sent only when the Intent supplied a non-empty one.
            if (taskID != null && taskID.length() > 0) {
                pairs.put("taskid", taskID);
            }
            pairs.put("Notes", con2val6);
            if (deviceID.length() > 0) {
                pairs.put("deviceID", deviceID);
            }
            pairs.put("typeofdata", "1");
            pairs.put("app", "1");
            pairs.put("con2prone", con2title3);
            pairs.put("con2lyingonsidepine", con2title4);
            pairs.put("bpsite", con2title5);
            pairs.put("tempmesure", con3title1);
            pairs.put("temptype", con3title2);
            pairs.put("weightprepost", con3val1);
            pairs.put("o2_sat_air_type", con3val2);
            pairs.put("o2_sat_amount_unit", con3val3);
            pairs.put("Fasting", con3val4);
            pairs.put("RecentMeal", con3val5);
            pairs.put("AfterMeal", con3val6);
            pairs.put("con2random", con3val7);
            pairs.put("type_pain_scale", con3val8);
            pairs.put("height_mesurement", con3val9);
            pairs.put("weight_mesurement", con3val10);
            pairs.put("MedicineName", con3val11);
            pairs.put("MedicineDose", con3val12);
            pairs.put("OtherMedicine", con3val13);
            pairs.put("height_cm", heightCm);
            pairs.put("height_ft", heightFt);
            pairs.put("height_in", heightIn);
            pairs.put("MedicineTime", "");


            int mRequestCode = MyServiceRequests.REQ_ADD_VITALS_DATA;
            String mUrl = "https://vitals.example/pub/appApi/insetallvitalrecord.php";
            // The request code tags the reply so onVolleyResultListener can tell the add-vitals
            // response apart from others.
            makeRequest(pairs, mRequestCode, mUrl);
        }
    }

    private void makeRequest(Map<String, String> pairs, int mRequestCode, String mUrl) {
        MyServiceRequests.makingStringRequest(TechePOActivity.this, pairs, this, Request.Method.POST, mUrl, mRequestCode);
    }

    @Override
    public void onVolleyResultListener(Object mRequestObj, int mRequestCode) {
        AppUtilities.hideProgressDialog(mHud);

        if (mRequestCode == MyServiceRequests.REQ_ADD_VITALS_DATA) {
            try {
                JSONObject responseObject = new JSONObject(mRequestObj.toString());
                if (responseObject.getInt("status") == 1) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onVolleyErrorListener(Object errorObj) {
        AppUtilities.hideProgressDialog(mHud);

    }
}
