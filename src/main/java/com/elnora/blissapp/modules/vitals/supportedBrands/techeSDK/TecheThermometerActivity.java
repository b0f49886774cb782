/*
 * Connects to a Bluetooth LE thermometer, shows one temperature reading and posts it to the vitals
 * server. onCreate reads the device and patient extras, sets up BleController and starts a delayed
 * scan. BleController then calls back in turn: onFoundDevice connects to the device whose name
 * matches the title, onServicesDiscovered turns on notifications, and onReceiveData turns a
 * 13-byte packet into a temperature in the user's preferred unit. onReceiveData stores the date,
 * time, value and unit in fields that SendResults later reads, so a reading must arrive before
 * sending has anything to post. A server reply with status 1 closes the activity.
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
 * The callbacks here change the views through runOnUiThread, except where only the progress HUD is
 * hidden.
 */
public class TecheThermometerActivity extends AppCompatActivity implements BleController.StateListener, VolleyRequestCallBack {

    /**
     * The title is used three ways: as the header text, as the Bluetooth name matched
     * case-insensitively in onFoundDevice, and as the vital title passed to addVitalValue.
     */
    String title;
    /**
     * Created in onCreate and used for the whole lifecycle: the receiver is registered in onResume
     * and unregistered in onPause, and the service is unbound in onDestroy.
     */
    private BleController mBleControl;

    @BindView(R.id.deviceImage)
    ImageView deviceImage;

    @BindView(R.id.deviceTypeImage)
    ImageView deviceTypeImage;

    @BindView(R.id.macAddressHeaderTV)
    TextView macAddressHeaderTV;

    @BindView(R.id.deviceNameHeaderTV)
    TextView deviceNameHeaderTV;

    @BindView(R.id.connectedHeading)
    TextView connectedHeading;

    @BindView(R.id.batteryHeading)
    TextView batteryHeading;

    /**
     * Clicking it runs startMeasurement, which hides it while measuring.
     */
    @BindView(R.id.getBP)
    LinearLayout getBP;

    @BindView(R.id.readingsLayout)
    LinearLayout readingsLayout;

    @BindView(R.id.readingDateTV)
    TextView readingDateTV;

    @BindView(R.id.unitOneName)
    TextView unitOneName;

    @BindView(R.id.valueUnitOneName)
    TextView valueUnitOneName;

    @BindView(R.id.valueUnitOne)
    TextView valueUnitOne;

    @BindView(R.id.unitTwoLayout)
    LinearLayout unitTwoLayout;

    @BindView(R.id.unitTwoName)
    TextView unitTwoName;

    @BindView(R.id.valueUnitTwoName)
    TextView valueUnitTwoName;

    @BindView(R.id.valueUnitTwo)
    TextView valueUnitTwo;

    @BindView(R.id.unitThreeLayout)
    LinearLayout unitThreeLayout;

    @BindView(R.id.unitThreeName)
    TextView unitThreeName;

    @BindView(R.id.valueUnitThreeName)
    TextView valueUnitThreeName;

    @BindView(R.id.valueUnitThree)
    TextView valueUnitThree;

    @BindView(R.id.addManually)
    LinearLayout addManually;

    @BindView(R.id.doneBT)
    RelativeLayout doneBT;

    @BindView(R.id.unitOneLayout)
    LinearLayout unitOneLayout;
    /**
     * Shown by displayRetry when a connection fails or is lost, and hidden again when a scan
     * starts or a connection succeeds.
     */
    @BindView(R.id.retryConnection)
    LinearLayout retryConnection;

    @BindView(R.id.sendResultsBtnID)
    TextView sendResultsBtnID;

    /**
     * Nothing in this class assigns it again, so addVitalValue skips the third keyed value.
     */
    String keyUnit3 = "";
    /**
     * keyUnit1 and keyUnit2 come from the intent and become the server parameter names, sent with
     * a "[0]" suffix.
     */
    String keyUnit1, keyUnit2, unit1, unit2, deviceId;
    /**
     * Starts as the intent extra and is replaced by the address of the device actually found.
     */
    private String macAddress = "";
    private String deviceModel = "";
    private String brand = "";
    private boolean showExtraOptions = false;
    String taskid;
    private String patientId = "";

    /**
     * Holds the most recent HUD only, so each showLoading replaces the reference and closeLoading
     * hides only the latest one.
     */
    private KProgressHUD mHud;
    /**
     * Posts the delayed first scan. onDestroy clears all of this handler's callbacks.
     */
    private final Handler mScanHandler = new Handler();

    /**
     * formatterDate builds the display line, while formatDate and formatTime give the separate
     * date and time fields sent to the server. All three use the default locale.
     */
    SimpleDateFormat formatterDate = new SimpleDateFormat("MMM dd, yyyy | HH:mm");
    SimpleDateFormat formatDate = new SimpleDateFormat("MM-dd-yyyy");
    SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");

    /**
     * onReceiveData sets dateValue, timeValue, dataValue1 and unitValue. Nothing here assigns
     * dataValue2 or dataValue3, so they stay null.
     */
    private String dateValue, timeValue, dataValue1, dataValue2, dataValue3, unitValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_teche_b_p);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);

        Utils.setDimensions(this);

        // Must come after setContentView, because the bound views are looked up in the inflated
        // layout and deviceNameHeaderTV is used right after.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        deviceModel = intent.getStringExtra("deviceModel");
        patientId = intent.getStringExtra("patientId");
        deviceNameHeaderTV.setText(deviceModel);
        macAddress = intent.getStringExtra("macAddress");
        brand = intent.getStringExtra("brand");

        // The photo extra must be present, since loadDeviceImage calls contains on it.
        loadDeviceImage(intent.getStringExtra("photo"),deviceImage);
        deviceTypeImage.setImageResource(R.drawable.abliss_teche_solution);
        setUpHeader(title);

        showExtraOptions = intent.getBooleanExtra("showExtraOptions", false);
        unit1 = intent.getStringExtra("unit1");
        unit2 = intent.getStringExtra("unit2");
        keyUnit1 = intent.getStringExtra("keyUnit1");
        keyUnit2 = intent.getStringExtra("keyUnit2");
        taskid = intent.getStringExtra("taskid");
        deviceId = intent.getStringExtra("deviceId");

        // Passes this activity, which implements StateListener and so receives the scan,
        // connection and data callbacks.
        mBleControl = new BleController(TecheThermometerActivity.this);

        mBleControl.init(Const.T_UUID_SERVICE_DATA,
                Const.T_UUID_CHARACTER_RECEIVE, null);

        // The adapter is enabled and the service bound before startScanning, and the scan itself
        // waits a further 2000 ms.
        mBleControl.enableBtAdapter();
        mBleControl.bindService(TecheThermometerActivity.this);

        startScanning();
    }

    /**
     * Resets the screen to the not-connected state, then shows a HUD and starts the LE scan two
     * seconds later. Retry runs the same path again.
     */
    private void startScanning() {
        connectedHeading.setText("Not Connected");
        connectedHeading.setTextColor(getResources().getColor(R.color.abliss_approval_waiting_text));
        readingsLayout.setVisibility(View.GONE);
        doneBT.setVisibility(View.INVISIBLE);
        retryConnection.setVisibility(View.GONE);
        getBP.setVisibility(View.GONE);

        showLoading("Scanning...");
        // Pending scans are removed in onDestroy.
        mScanHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Matching devices come back through onFoundDevice.
                mBleControl.scanLeDevice(true);
            }
        }, 2000);
    }

    @OnClick({R.id.retryConnection})
    public void retryConnection() {
        startScanning();
    }

    private void setUpHeader(String title) {

        RelativeLayout topLayout = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = topLayout.getLayoutParams();
        // Reads Utils.screenHeight after Utils.setDimensions has run in onCreate. For example,
        // 1920 / 10.8 = 177.7, which the int cast truncates to 177 pixels.
        int headerHeight = (int) ((double) Utils.screenHeight / 10.8d);
        params.height = headerHeight;
        topLayout.requestLayout();

        TextView headerTV = findViewById(R.id.headerTitleTVID);
        headerTV.setText(title);

        ImageView calenderIV = findViewById(R.id.setting);
        calenderIV.setVisibility(View.GONE);
        calenderIV.setImageResource(R.drawable.abliss_refresh_button);

        ImageView reminderIV = findViewById(R.id.reminder);
        reminderIV.setVisibility(View.GONE);

        ImageView hamburger = findViewById(R.id.menu_bar);
        hamburger.setVisibility(View.GONE);

        ImageView backBt = findViewById(R.id.back_button);
        backBt.setVisibility(View.GONE);

        calenderIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void loadDeviceImage(String url, ImageView imageView) {
        // NEVER caches the result
        Calendar cal = Calendar.getInstance();
        long gmtOffset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET); //Gives offset from GMT taking daylight savings into consideration
        // Gives local milliseconds since midnight, from 0 up to 86,399,999. For example, 10:00 UTC
        // with a 7,200,000 ms offset gives local noon, which is 43,200,000.
        long timeOfDayInMillis = (cal.getTimeInMillis() + gmtOffset) % 86400000L;
        MediaStoreSignature mediaStoreSignature = new MediaStoreSignature(url, timeOfDayInMillis, 0);

        // A URL with this placeholder path shows the bundled default image instead of a Glide
        // load.
        if(url.contains("images/untitled.bmp")){
            imageView.setImageResource(R.drawable.abliss_default);
        }else{
            Glide.with(this).load(url)
                    .clone()
                    .apply(RequestOptions.signatureOf(mediaStoreSignature))
                    .into(imageView);
        }

    }

    @Override
    public void onFoundDevice(final BluetoothDevice bluetoothDevice) {
        // Devices whose name is null or differs from the title are ignored, and scanning goes on.
        // The scan is stopped before connecting, and the address shown is the device's own
        // address.
        if (bluetoothDevice!=null && bluetoothDevice.getName()!=null && bluetoothDevice.getName().equalsIgnoreCase(title)) {
            closeLoading();
            showLoading("Connecting...");
            mBleControl.stopScan();
            macAddress = bluetoothDevice.getAddress();
            macAddressHeaderTV.setText(macAddress);
            mBleControl.connect(bluetoothDevice);
        }
    }

    @Override
    public void onConnected() {

        // The HUD is hidden on the calling thread, and only the header change is posted to the UI
        // thread.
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

    @Override
    public void onDisconnected() {

        // A lost connection shows the retry and manual-entry options and hides any reading on
        // screen.
        displayRetry();
    }

    @Override
    public void onReceiveData(byte[] data) {

        // Prints every received byte to standard output, whatever the packet length.
        System.out.println("-----------");

        for (int i=0;i<data.length;i++) {
            System.out.println(data[i]);
        }

        // Only 13-byte packets count as results. Packets of any other length are printed and
        // otherwise ignored.
        if (data.length == 13) {
            //读到结果
            closeLoading();
            // One Date feeds all three formatters, so the display text and the sent date and time
            // always agree.
            Date date = new Date();

            String weekDate = formatterDate.format(date);

            dateValue = formatDate.format(date);
            timeValue = formatTime.format(date);

            // The temperature is bytes 4 (high) and 5 (low), in tenths of a degree.
            String value = calculateTemperature(data[4], data[5]);
            String unitLabel = "\u00b0C";

            // data[10] is the unit the device measured in: 0 = Celsius, 1 = Fahrenheit
            if (MySharedPreference.getPreferences(this, "KEY_USER_TEMP_UNIT").equalsIgnoreCase("C")) {
                // Parsing String.valueOf of the byte gives its signed value, so this is the same
                // as comparing data[10] with 1.
                if (Integer.parseInt(String.valueOf(data[10])) == 1){
                    value = Utils.convertTemperature(value, false);
                }
                unitValue = "C";
            } else {
                if (Integer.parseInt(String.valueOf(data[10])) == 0){
                    value = Utils.convertTemperature(value, true);
                }
                unitValue = "F";
                unitLabel = "\u2109";
            }
            // Stores the possibly converted string. It is displayed only in the first row.
            dataValue1 = value;
            displayResults(weekDate, "Temperature",
                    value,
                    unitLabel,
                    "", "",
                    "", "", "", "");
        }
    }

    /**
     * Reads the two bytes unsigned as one number and divides by 10. For example, bytes 1 and -126
     * (unsigned 130) give (256 + 130) / 10 = 38.6, and bytes 3 and -38 (unsigned 218) give
     * (768 + 218) / 10 = 98.6.
     */
    private String calculateTemperature(byte high, byte val) {
        // The result is a double string. For example, bytes 0 and 0 give "0.0", and the largest
        // pair, 255 and 255, gives 6553.5.
        String value = String.valueOf((((high & 0xFF) << 8) + (val & 0xFF)) / 10d);
        return value;
    }

    @Override
    public void onServicesDiscovered() {

        // Notifications on the receive characteristic are turned on here. Without this,
        // onReceiveData would get no result packets.
        mBleControl.initNotification();
        showLoading("Waiting for result. Please press \"Scan\" button on the device..");
    }

    @Override
    public void onScanStop(boolean isConnectedOrDiscovering) {
        // Retry is shown only when the controller reports true. A stop reported with false leaves
        // the screen as it is.
        if (isConnectedOrDiscovering) {
            displayRetry();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so the receiver is active only while
        // the activity is in the foreground.
        mBleControl.registerBtReceiver(TecheThermometerActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBleControl.unregisterBtReceiver(TecheThermometerActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending delayed scan before the service is unbound, so scanLeDevice does not
        // run after teardown.
        mScanHandler.removeCallbacksAndMessages(null);
        mBleControl.unbindService(TecheThermometerActivity.this);
        super.onDestroy();
    }

    @OnClick({R.id.getBP})
    public void startMeasurement(){
        getBP.setVisibility(View.GONE);
        showLoading("Measuring...");

        // Writes a fixed six-byte command through BleController. The reading comes back through
        // onReceiveData.
        byte[] startCommand = new byte[]{-3, (byte) 0xfd, -6, 0x05, 0x0d, 10};
        mBleControl.writeCharacteristics(startCommand);
    }

    /**
     * The dateValue parameter shadows the field of the same name and holds the formatted display
     * string. A row whose name is empty is hidden, and nothing here shows it again. onReceiveData
     * passes empty names for rows two and three, so only the first row appears.
     */
    private void displayResults(String dateValue, String name1, String value1, String value1Name,
                                String name2, String value2, String value2Name, String name3,
                                String value3, String value3Name){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addManually.setVisibility(View.GONE);
                readingsLayout.setVisibility(View.VISIBLE);
                doneBT.setVisibility(View.VISIBLE);

                readingDateTV.setText(dateValue);

                unitOneName.setText(name1);
                valueUnitOne.setText(value1);
                valueUnitOneName.setText(value1Name);

                if(name2.length() == 0){
                    unitTwoLayout.setVisibility(View.GONE);
                }else{
                    unitTwoName.setText(name2);
                    valueUnitTwo.setText(value2);
                    valueUnitTwoName.setText(value2Name);
                }

                if(name3.length() == 0){
                    unitThreeLayout.setVisibility(View.GONE);
                }else{
                    unitThreeName.setText(name3);
                    valueUnitThree.setText(value3);
                    valueUnitThreeName.setText(value3Name);
                }

            }
        });

    }

    private void displayRetry(){

        // Any exception from hiding the HUD or posting the UI change is printed, and the screen is
        // left as it was.
        try{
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void closeLoading() {
        AppUtilities.hideProgressDialog(mHud);
    }

    private void showLoading(String msg) {
        mHud = AppUtilities.showProgressDialog(TecheThermometerActivity.this, msg);
    }

    @OnClick({R.id.addManually})
    public void showAddManual(){
        // Opens the manual entry dialog with this activity's unit keys and patientId. An empty
        // Bundle is set as its arguments.
        AddManualVitalDialogFragment manualEnterDialog = new AddManualVitalDialogFragment(this, this, "Temperature", 0, true, "Temperature", "", keyUnit1, keyUnit2, 5, 3, false, "", keyUnit3, 3, patientId, true);
        Bundle args = new Bundle();
        manualEnterDialog.setArguments(args);
        manualEnterDialog.show(getSupportFragmentManager(), "Add Manual");
    }

    @OnClick({R.id.sendResultsBtnID})
    public void SendResults(){
        String source;

        // Unlike the temperature unit check, this comparison is case-sensitive: only the exact
        // value "Customer" gives "Care recipient".
        if(MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equals("Customer")){
            source = "Care recipient";
        }else{
            source = "Caregiver";
        }

        // The arguments are matched by position. dataValue1 becomes data1, the seven empty strings
        // fill contextrest through weight, true makes the call show a HUD, and unitValue lands in
        // tempMesu, which is sent as "tempmesure". Every later parameter gets an empty string.
        addVitalValue(title, dateValue,
                timeValue,
                source,
                "Linked device",
                dataValue1, dataValue2,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                keyUnit1,
                keyUnit2, taskid, deviceId,
                dataValue3,
                true, "", "", "", unitValue, "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "");
    }

    private void addVitalValue(String title, String date, String time, String source,
                               String via, String data1,
                               String data2, String contextrest, String contextactivity,
                               String contextsitting, String contextstanding,
                               String dataSheduleID, String notes, String weight,
                               String key1, String key2, String taskID, String deviceID,
                               String data3, boolean clickedByUser, String dataOtherRand,
                               String dataOtherPntRand, String bpSite, String tempMesu,
                               String tempType, String weightPreOst,
                               String o2SatAirType, String o2SatMesuType, String diabeticFasting,
                               String diabeticRecentMeal, String diabeticAfterMeal,
                               String otherTakenRand, String painEnteredType,
                               String heightMeaseType, String weightMeasureType, String lastMedName,
                               String lastMedDose, String lastMedTimeHrsMin, String medTimeReminder,
                               String HeightFtCms, String FestRemeder, String finalValue) {
        // When the device is offline, the method does nothing: no HUD, no request and no message.
        if (Utils.isOnline(TecheThermometerActivity.this)) {
            Map<String, String> params = new HashMap<>();

            if(clickedByUser){
                mHud = AppUtilities.showProgressDialog(TecheThermometerActivity.this, getString(R.string.adding_data));
            }

            params.put("loginuser", MySharedPreference.getPreferences(TecheThermometerActivity.this, "USER_ID"));
            params.put("patientid", patientId);
            params.put("Date[0]", date);
            params.put("Time[0]", time);
            // For example, a keyUnit1 of "temp" sends the reading as "temp[0]".
            params.put(key1+"[0]", data1);
            // key2 and deviceID must not be null, because their length is read directly. Only
            // taskID is checked for null.
            if(key2.length() > 0){
                params.put(key2+"[0]", data2);
            }
            if(keyUnit3.length() > 0){
                params.put(keyUnit3+"[0]", data3);
            }
            params.put("Source", source);
            params.put("Via", via);
            params.put("Contextrest", contextrest);
            params.put("Contextactivity", contextactivity);
            // Each of these three keys joins two parameters into one value. With both parts empty,
            // as in SendResults, the value sent is "".
            params.put("Contextsitting", contextsitting + diabeticFasting);
            params.put("Contextstanding", contextstanding + diabeticRecentMeal);
            params.put("con2supine", dataSheduleID + diabeticAfterMeal);
            params.put("sheduleid", "");
            if(taskID != null && taskID.length() > 0){
                params.put("taskid", taskID);
            }
            params.put("Notes", notes);
            if(deviceID.length() > 0){
                params.put("deviceID", deviceID);
            }
            params.put("typeofdata", "1");
            params.put("app", "1");


            //for bp
            params.put("con2prone", dataOtherRand);
            params.put("con2lyingonsidepine", dataOtherPntRand);
            params.put("bpsite", bpSite);


            //for thermometer
            params.put("tempmesure", tempMesu);
            params.put("temptype", tempType);

            //for weight
            params.put("weightprepost", weightPreOst);

            //for spo2
            params.put("o2_sat_air_type", o2SatAirType);
            params.put("o2_sat_amount_unit", o2SatMesuType);

            //diabetic
            params.put("Fasting", diabeticFasting);
            params.put("RecentMeal", diabeticRecentMeal);
            params.put("AfterMeal", diabeticAfterMeal);

            //specific others
            params.put("con2random", otherTakenRand);
            params.put("type_pain_scale", painEnteredType);
            params.put("height_mesurement", heightMeaseType);
            params.put("weight_mesurement", weightMeasureType);
            params.put("MedicineName", lastMedName);
            params.put("MedicineDose", lastMedDose);
            params.put("OtherMedicine", lastMedTimeHrsMin);
            params.put("height_cm", HeightFtCms);
            params.put("height_ft", FestRemeder);
            params.put("height_in", finalValue);
            params.put("MedicineTime", "");

            // Sent as a POST. The reply comes back to onVolleyResultListener or
            // onVolleyErrorListener under REQ_ADD_VITALS_DATA.
            makeRequest(params, MyServiceRequests.REQ_ADD_VITALS_DATA, "https://vitals.example/pub/appApi/insetallvitalrecord.php");
        }
    }

    private void makeRequest(Map<String, String> map, int reqCode, String relativeURL) {
        // Passes this activity as the VolleyRequestCallBack, so the reply comes back to the two
        // listener methods below.
        MyServiceRequests.makingStringRequest(TecheThermometerActivity.this, map, this,
                Request.Method.POST, relativeURL, reqCode);
    }

    @Override
    public void onVolleyResultListener(Object resultOBJ, int reqCode) {
        // The HUD is hidden for every reply, before the request code is checked.
        AppUtilities.hideProgressDialog(mHud);

        if (reqCode == MyServiceRequests.REQ_ADD_VITALS_DATA) {
            JSONObject object;
            try {
                object = new JSONObject(resultOBJ.toString());
                int status = object.getInt("status");
                // Only a status of 1 closes the screen. Any other status, or a reply that fails to
                // parse, leaves the reading on screen so it can be sent again.
                if(status == 1){
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object resultOBJ) {
        // An error only hides the HUD. The stored reading stays, so Send can be pressed again.
        AppUtilities.hideProgressDialog(mHud);
    }
}
