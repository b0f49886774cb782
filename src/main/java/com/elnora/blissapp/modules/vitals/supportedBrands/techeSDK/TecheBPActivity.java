/*
 * Connects to a Bluetooth blood-pressure monitor, takes one reading, shows it and posts it to a
 * web service. onCreate reads the device, patient and key details from the launching intent, sets
 * up BleController with the service and characteristic UUIDs, binds its service and starts a
 * delayed scan. BleController reports back through the StateListener callbacks. A found device
 * whose name matches the title is connected, a connection shows the measure button, and an 8-byte
 * packet fills the systolic, diastolic and pulse fields. Sending builds a form map posted through
 * MyServiceRequests, and the Volley callback closes the activity when the reply's status is 1.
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
 * Serves as both the BLE state listener and the Volley callback, so BleController and
 * MyServiceRequests both report back to this one instance and share its fields.
 */
public class TecheBPActivity extends AppCompatActivity implements BleController.StateListener, VolleyRequestCallBack {

    @BindView(R.id.deviceImage)
    ImageView deviceImage;
    @BindView(R.id.deviceNameHeaderTV)
    TextView deviceNameHeaderTV;
    @BindView(R.id.macAddressHeaderTV)
    TextView macAddressHeaderTV;
    @BindView(R.id.connectedHeading)
    TextView connectedHeading;
    @BindView(R.id.batteryHeading)
    TextView batteryHeading;
    @BindView(R.id.retryConnection)
    LinearLayout retryConnection;
    @BindView(R.id.sendResultsBtnID)
    TextView sendResultsBtnID;
    @BindView(R.id.readingsLayout)
    LinearLayout readingsLayout;
    @BindView(R.id.readingDateTV)
    TextView readingDateTV;
    @BindView(R.id.unitOneName)
    TextView unitOneName;
    @BindView(R.id.valueUnitOne)
    TextView valueUnitOne;
    @BindView(R.id.valueUnitOneName)
    TextView valueUnitOneName;
    @BindView(R.id.unitOneLayout)
    LinearLayout unitOneLayout;
    @BindView(R.id.unitTwoName)
    TextView unitTwoName;
    @BindView(R.id.valueUnitTwo)
    TextView valueUnitTwo;
    @BindView(R.id.valueUnitTwoName)
    TextView valueUnitTwoName;
    @BindView(R.id.unitTwoLayout)
    LinearLayout unitTwoLayout;
    @BindView(R.id.unitThreeName)
    TextView unitThreeName;
    @BindView(R.id.valueUnitThree)
    TextView valueUnitThree;
    @BindView(R.id.valueUnitThreeName)
    TextView valueUnitThreeName;
    @BindView(R.id.unitThreeLayout)
    LinearLayout unitThreeLayout;
    @BindView(R.id.deviceTypeImage)
    ImageView deviceTypeImage;
    @BindView(R.id.doneBT)
    RelativeLayout doneBT;
    @BindView(R.id.getBP)
    LinearLayout getBP;
    @BindView(R.id.addManually)
    LinearLayout addManually;

    /**
     * Created in onCreate, and every later lifecycle method and click handler uses it, so onCreate
     * must run first.
     */
    private BleController mBleControl;
    String unit1,unit2;
    String deviceId;
    String title;
    /**
     * Starts as the intent's value and is replaced by the address of the device matched in
     * onFoundDevice.
     */
    private String macAddress = "";
    private String deviceModel = "";
    private String brand = "";
    private String patientId="";
    private boolean showExtraOptions = false;
    /**
     * These fields are set only when an 8-byte reading arrives, and SendResults reads them, so
     * they stay null until the first reading.
     */
    private String dateValue;
    private String timeValue;
    private String dataValue1;
    private String dataValue2;
    private String dataValue3;
    String keyUnit1,keyUnit2 ;
    /**
     * Starts empty and becomes "Heart_Rate_Beats" on the first reading; addVitalValue sends a
     * pulse field only when this is non-empty.
     */
    String keyUnit3 = "";
    String taskid;

    /**
     * The first pattern gives the on-screen label: month name, day, year and 24-hour time. The
     * other two give the separate date and time values that are sent to the server.
     */
    SimpleDateFormat formatterDate = new SimpleDateFormat("MMM dd, yyyy | HH:mm");
    SimpleDateFormat formatDate = new SimpleDateFormat("MM-dd-yyyy");
    SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
    /**
     * Holds only the latest progress dialog; showLoading overwrites it, so closeLoading and the
     * Volley callbacks hide whichever dialog was shown last.
     */
    private KProgressHUD mHud;
    private final Handler mScanHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_teche_b_p);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        // Binding must come before any annotated view is used, and deviceNameHeaderTV is used on
        // the next lines.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        deviceModel = intent.getStringExtra("deviceModel");
        patientId =  intent.getStringExtra("patientId");
        deviceNameHeaderTV.setText(deviceModel);
        macAddress = intent.getStringExtra("macAddress");
        brand = intent.getStringExtra("brand");
        String photoUrl = intent.getStringExtra("photo");

        // The "photo" extra must be non-null, because loadDeviceImage calls contains on it.
        loadDeviceImage(photoUrl, deviceImage);

        deviceTypeImage.setImageResource(R.drawable.abliss_teche_solution);
        setUpHeader(title);

        showExtraOptions = intent.getBooleanExtra("showExtraOptions", false);

        unit1 = intent.getStringExtra("unit1");
        unit2 = intent.getStringExtra("unit2");
        keyUnit1 = intent.getStringExtra("keyUnit1");
        keyUnit2 = intent.getStringExtra("keyUnit2");
        taskid=intent.getStringExtra("taskid");
        deviceId =intent.getStringExtra("deviceId");

        // The controller is first given the service, receive and write characteristic UUIDs, then
        // enables the adapter and binds its service before any scan is started.
        mBleControl = new BleController(this);
        mBleControl.init(Const.BP_UUID_SERVICE_DATA,
                Const.BP_UUID_CHARACTER_RECEIVE,
                Const.BP_UUID_CHARACTER_WRITE);
        mBleControl.enableBtAdapter();
        mBleControl.bindService(this);

        startScanning();
    }

    /**
     * Puts the screen back in the not-connected state, hides the reading, done, retry and measure
     * views, and shows a spinner that stays until a device is found or the scan stops.
     */
    private void startScanning() {
        connectedHeading.setText("Not Connected");
        connectedHeading.setTextColor(getResources().getColor(R.color.abliss_approval_waiting_text));
        readingsLayout.setVisibility(View.GONE);
        doneBT.setVisibility(View.INVISIBLE);
        retryConnection.setVisibility(View.GONE);
        getBP.setVisibility(View.GONE);

        showLoading("Scanning...");
        // The scan starts 2 s after the UI is reset. mScanHandler is bound to the looper of the
        // thread that created the activity, and pending scans are removed in onDestroy.
        mScanHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBleControl.scanLeDevice(true);
            }
        }, 2000);
    }

    /**
     * Retrying runs the same reset-and-scan path used at startup.
     */
    @OnClick(R.id.retryConnection)
    public void retryConnection(){
        startScanning();

    }


    /**
     * The parameter receives the activity title. The header height is a tenth of the screen height
     * divided by 1.08; for example, a screen height of 1080 px gives a 100 px header. The setting,
     * reminder, menu and back icons are all hidden.
     */
    private void setUpHeader(String blood) {
        TextView headerTitleTVID = findViewById(R.id.headerTitleTVID);
        RelativeLayout headerRL = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = headerRL.getLayoutParams();
        params.height = (int) (Utils.screenHeight / 10.8);
        headerRL.requestLayout();
        headerTitleTVID.setText(blood);

        ImageView setting = findViewById(R.id.setting);
        setting.setVisibility(View.GONE);
        setting.setImageResource(R.drawable.abliss_refresh_button);
        ImageView reminder = findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView menuBar = findViewById(R.id.menu_bar);
        menuBar.setVisibility(View.GONE);
        ImageView back = findViewById(R.id.back_button);
        back.setVisibility(View.GONE);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    /**
     * Chooses between a bundled default drawable and a Glide load whose cache key changes once per
     * local day.
     */
    public void loadDeviceImage(final String mPhotoUrl, ImageView image) {
        Calendar cal = Calendar.getInstance();

        // local day number, used as cache signature so the image is refreshed daily
        long offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        // Whole local days since the epoch. With a +5:30 zone the offset is 19,800,000 ms, which
        // shifts the day boundary to local midnight.
        long newTimeInMS = (cal.getTimeInMillis() + offset) / (24 * 60 * 60 * 1000); //24hours


        MediaStoreSignature signature = new MediaStoreSignature(mPhotoUrl, newTimeInMS, 0);
        // A URL that contains the placeholder image path shows the bundled default drawable and
        // skips the network load.
        if (mPhotoUrl.contains("images/untitled.bmp")) {
            image.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(this)
                    .load(mPhotoUrl)
                    .clone()
                    .apply(RequestOptions.signatureOf(signature))
                    .into(image);
        }
    }


    /**
     * Reacts only to a device whose advertised name equals the title, ignoring case; every other
     * device, and any device without a name, is ignored and scanning goes on.
     */
    @Override
    public void onFoundDevice(BluetoothDevice device) {
        if (device != null) {
            if (device.getName() != null && device.getName().equalsIgnoreCase(title)) {
                closeLoading();
                showLoading("Connecting...");
                // The scan is stopped before connect is called, so this match is the only
                // connection attempt. The device's address then replaces the intent's address.
                mBleControl.stopScan();
                macAddress = device.getAddress();
                macAddressHeaderTV.setText(macAddress);
                mBleControl.connect(device);
            }
        }
    }

    @Override
    public void onServicesDiscovered() {
    }

    /**
     * The progress dialog is closed directly, while the view changes are posted with runOnUiThread
     * so they run on the UI thread whichever thread delivers the callback.
     */
    @Override
    public void onConnected() {
        closeLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                connectedHeading.setText("Connected");
                connectedHeading.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
                getBP.setVisibility(View.VISIBLE);
                retryConnection.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Any disconnect, including one in the middle of a measurement, drops the screen into the
     * retry and manual-entry state.
     */
    @Override
    public void onDisconnected() {
        displayRetry();
    }

    /**
     * Every packet is printed byte by byte, but only an 8-byte packet counts as a reading. Packets
     * of any other length leave the spinner showing.
     */
    @Override
    public void onReceiveData(byte[] data) {
        System.out.println("-----------");
        for (int i = 0; i < data.length; i++) {
            System.out.println(data[i]);
        }
        if (data.length == 8) {
            closeLoading();
            // One Date instance feeds all three formatters, so the label and the sent date and
            // time describe the same moment.
            Date today = new Date();

            String date = formatterDate.format(today);

            String date1 = formatDate.format(today);
            dateValue = date1;

            String time1 = formatTime.format(today);
            timeValue = time1;

            // Java bytes are signed: each value is read unsigned, 0 to 255 (a systolic of 130 is 130).
            String bp1 = String.valueOf(data[3] & 0xFF);
            // Bytes 3, 4 and 5 are shown as systolic, diastolic and pulse, and kept for
            // SendResults.
            dataValue1 = bp1;

            String bp2 = String.valueOf(data[4] & 0xFF);
            dataValue2 = bp2;

            String bp3 = String.valueOf(data[5] & 0xFF);
            dataValue3 = bp3;
            // Setting this key here means a later SendResults or manual entry includes the pulse
            // value.
            keyUnit3 = "Heart_Rate_Beats";


            // All three labels are non-empty, so displayResults shows all three rows for a device
            // reading.
            displayResults(date, "Systolic", bp1, "mmHg",
                    "Diastolic", bp2, "mmHg",
                    "Pulse", bp3, "Beats/min");
        }

    }

    /**
     * Only a true status shows the retry state; a false status leaves the screen as it is.
     */
    @Override
    public void onScanStop(boolean status) {
        if (status)
            displayRetry();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Bluetooth receiver is registered here and unregistered in onPause, so it is only
        // active while the activity is in the foreground.
        mBleControl.registerBtReceiver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBleControl.unregisterBtReceiver(this);
    }

    @Override
    protected void onDestroy() {
        // Pending scan runnables are dropped before unbinding, so a scan queued within the last 2
        // s cannot run against an unbound controller.
        mScanHandler.removeCallbacksAndMessages(null);
        mBleControl.unbindService(this);
        super.onDestroy();
    }

    @OnClick(R.id.getBP)
    public void startMeasurement() {
        // The measure button is hidden so it cannot be pressed again mid-measurement. The spinner
        // stays until an 8-byte reading or a disconnect closes it.
        getBP.setVisibility(View.GONE);
        showLoading("Measuring...");

        // command that starts a measurement on the monitor
        byte[] content = new byte[]{
                (byte) 0xFD,
                (byte) 0xFD,
                (byte) 0xFA,
                (byte) 0x05,
                (byte) 0x0D,
                (byte) 0x0A,
        };
        // The fixed command is written through the controller's write characteristic set up in
        // onCreate.
        mBleControl.writeCharacteristics(content);
    }


    /**
     * Each triple is label, reading, unit, in that order. An empty second or third label hides
     * that row, and nothing here makes a hidden row visible again.
     */
    private void displayResults(String date,
                                String value1, String unit1, String unitVal1,
                                String value2, String unit2, String unitVal2,
                                String value3, String unit3, String unitVal3) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Manual entry is hidden once a device reading is shown, leaving the done button
                // as the way to submit.
                addManually.setVisibility(View.GONE);
                readingsLayout.setVisibility(View.VISIBLE);
                doneBT.setVisibility(View.VISIBLE);

                readingDateTV.setText(date);
                unitOneName.setText(value1);
                valueUnitOne.setText(unit1);
                valueUnitOneName.setText(unitVal1);

                if (value2.length() == 0) {
                    unitTwoLayout.setVisibility(View.GONE);
                } else {
                    unitTwoName.setText(value2);
                    valueUnitTwo.setText(unit2);
                    valueUnitTwoName.setText(unitVal2);
                }

                if (value3.length() == 0) {
                    unitThreeLayout.setVisibility(View.GONE);
                } else {
                    unitThreeName.setText(value3);
                    valueUnitThree.setText(unit3);
                    valueUnitThreeName.setText(unitVal3);
                }
            }
        });
    }


    /**
     * Closes any spinner and then, on the UI thread, shows the retry and manual-entry options,
     * hides the readings and measure button, and marks the device as not connected.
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

    /**
     * Replaces mHud without hiding the previous dialog, so callers close the current one first
     * where a new message follows.
     */
    private void showLoading(String message) {
        mHud = AppUtilities.showProgressDialog(this, message);
    }

    /**
     * Opens the manual-entry dialog for blood pressure with the systolic and diastolic keys from
     * the intent. The heart-rate key is whatever keyUnit3 holds at that moment, which is empty
     * before any device reading.
     */
    @OnClick(R.id.addManually)
    public void showAddManual(){
        AddManualVitalDialogFragment addManualDialogFragment =
                new AddManualVitalDialogFragment(this,this,
                        "Blood Pressure",0,
                        true, "Systolic mmhg", "Diastolic mmhg",
                        keyUnit1,keyUnit2,
                        3,3,false,
                        "Heart rate",keyUnit3,3,patientId,true);

        // An empty Bundle is attached, so all the dialog's settings come from the constructor
        // arguments.
        Bundle args = new Bundle();
        addManualDialogFragment.setArguments(args);
        addManualDialogFragment.show(getSupportFragmentManager(), "Add Manual");
    }
    @OnClick(R.id.sendResultsBtnID)
    public void SendResults(){
        // Any category other than "Customer" is recorded as "Caregiver". The stored value must be
        // non-null, because equals is called on it.
        String key = MySharedPreference.getPreferences(TecheBPActivity.this,"KEY_USER_CATEGORY");
        String recordedBy = "";
        if(!key.equals("Customer")){
            recordedBy = "Caregiver";
        }else
            recordedBy = "Care recipient";
        // The category text goes in as the source argument and is sent as "Source", while "Via"
        // gets "Linked device". Only the date, time, three readings, keys, task and device IDs are
        // filled; every other field is empty.
        addVitalValue(title,dateValue  ,timeValue
                , recordedBy, "Linked device", dataValue1,
                dataValue2,"","", "","","",
                "","",
                keyUnit1,keyUnit2,
                taskid,deviceId,dataValue3,true,"","","","","","","","",
                "","","","","","","","","","","","","","");
    }
    /**
     * Does nothing when offline: no dialog appears and no request is sent. When online it fills a
     * form map and posts it.
     */
    private void addVitalValue(String vitalType,String manualDate, String manualTime, String source, String devicename, String data_one, String data_two,
                               String manualvalue_three, String restingPulse, String activePulse, String supinePulse, String standingPulse,
                               String intraOpPulse, String manualNotes
            ,String key_one, String key_two,String manualTaskID2,String deviceID,String datathree, boolean showDialog,
                               String quest_one_posture, String quest_two_lying_side, String bpposition, String tempsource, String tempmeasurement,
                               String weightreading, String spotomotervalue, String spotomotersite, String fastingvalue, String afterMealvalue, String afterfoodvalue,
                               String glucosetypevalue, String phqvalue, String heightMeasurement, String weightMeasurement, String medicineName, String medicineDose,
                               String others, String recordedBy,
                               String cgHeightcm, String cgHeightfeet, String cgHeightin) {
        if (Utils.isOnline(TecheBPActivity.this)) {
            Map<String, String> paramHashMap = new HashMap<>();
            if (showDialog)
                mHud = AppUtilities.showProgressDialog(TecheBPActivity.this, TecheBPActivity.this.getString(R.string.adding_data));


            paramHashMap.put("loginuser", MySharedPreference.getPreferences(this,"USER_ID"));
            paramHashMap.put("patientid",patientId);

            paramHashMap.put("Date[0]", manualDate);
            paramHashMap.put("Time[0]", manualTime);
            // Readings are sent under their key with an "[0]" suffix, so a key of "K" becomes
            // "K[0]". The second key is added only when non-empty.
            paramHashMap.put(key_one+"[0]", data_one);
            if (key_two.length() > 0) {
                paramHashMap.put(key_two+"[0]", data_two);
            }
            // This check reads the keyUnit3 field, not a parameter, so the pulse value is included
            // only after a reading has set the key.
            if (keyUnit3.length() > 0) {
                paramHashMap.put(keyUnit3+"[0]", datathree);
            }
            paramHashMap.put("Source", source);
            paramHashMap.put("Via", devicename);
            paramHashMap.put("Contextrest", manualvalue_three);
            paramHashMap.put("Contextactivity", restingPulse);
            // These fields join two arguments with no separator; when one is empty the other is
            // sent alone, and from SendResults both are empty.
            paramHashMap.put("Contextsitting", activePulse + fastingvalue);
            paramHashMap.put("Contextstanding", supinePulse + afterMealvalue);
            paramHashMap.put( "con2supine", standingPulse + afterfoodvalue);
            paramHashMap.put( "sheduleid", "");
            // The task ID is sent only when it is non-null and non-empty. deviceID must be
            // non-null, because its length is read.
            if (manualTaskID2 != null) {
                if (manualTaskID2.length() > 0) {
                    paramHashMap.put("taskid", manualTaskID2);
                }
            }
            paramHashMap.put( "Notes", intraOpPulse);
            if (deviceID.length() > 0)
                paramHashMap.put( "deviceID", deviceID);
            paramHashMap.put( "typeofdata", "1");
            paramHashMap.put( "app", "1");
            paramHashMap.put( "con2prone", quest_one_posture);
            paramHashMap.put( "con2lyingonsidepine", quest_two_lying_side);
            paramHashMap.put( "bpsite", bpposition);
            paramHashMap.put( "tempmesure", tempsource);
            paramHashMap.put( "temptype", tempmeasurement);
            paramHashMap.put( "weightprepost", weightreading);
            paramHashMap.put( "o2_sat_air_type", spotomotervalue);
            paramHashMap.put( "o2_sat_amount_unit", spotomotersite);
            paramHashMap.put( "Fasting", fastingvalue);
            paramHashMap.put( "RecentMeal", afterMealvalue);
            paramHashMap.put( "AfterMeal", afterfoodvalue);
            paramHashMap.put( "con2random", glucosetypevalue);
            paramHashMap.put( "type_pain_scale", phqvalue);
            paramHashMap.put( "height_mesurement", heightMeasurement);
            paramHashMap.put( "weight_mesurement", weightMeasurement);
            paramHashMap.put( "MedicineName", medicineName);
            paramHashMap.put( "MedicineDose", medicineDose);
            paramHashMap.put( "OtherMedicine", others);
            paramHashMap.put( "height_cm", cgHeightcm);
            paramHashMap.put( "height_ft", cgHeightfeet);
            paramHashMap.put( "height_in", cgHeightin);
            paramHashMap.put( "MedicineTime","");
            String url = "https://vitals.example/pub/appApi/insetallvitalrecord.php";
            // The request code passed here is the one onVolleyResultListener checks before it
            // parses the reply.
            makeRequest(paramHashMap, MyServiceRequests.REQ_ADD_VITALS_DATA, url);
        }

    }
    /**
     * Every request from this screen is a POST string request that reports back to this activity's
     * Volley callbacks.
     */
    private void makeRequest(Map<String, String> params, int hashcode, String url){
        MyServiceRequests.makingStringRequest(TecheBPActivity.this, params,this,
                Request.Method.POST,url, hashcode);
    }
    @Override
    public void onVolleyResultListener(Object response, int requestCode) {

        // The dialog is hidden for any request code, before the reply is parsed.
        AppUtilities.hideProgressDialog(mHud);
        if (requestCode == MyServiceRequests.REQ_ADD_VITALS_DATA) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response.toString());
                // Only status 1 closes the activity. Any other status, or a reply that fails to
                // parse, leaves the screen open so the results can be sent again.
                if (jsonObject.getInt("status") == 1){
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object name) {
        // A failed request only hides the dialog; the reading stays on screen and can be sent
        // again.
        AppUtilities.hideProgressDialog(mHud);
    }
}
