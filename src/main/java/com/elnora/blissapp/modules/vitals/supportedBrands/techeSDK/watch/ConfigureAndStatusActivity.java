/*
 * Drives a paired wrist device over Bluetooth LE for one patient. The screen can push a stored
 * configuration to the device, read back and report the device's current settings, or replace its
 * watch-face background. It scans, connects through the bound MokoService, and then sends one
 * order task at a time through the MokoSupport singleton. A broadcast receiver gets each order
 * result and starts the next step, so the configure and status paths run as chains of callbacks
 * rather than as loops. At the end of either chain, per-step success flags are posted to the
 * server with Volley.
 */
package com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.watch;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.service.MokoService;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.watch.utils.FileUtils;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.watch.utils.PhotoModule;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.fitpolo.support.MokoSupport;
import com.fitpolo.support.callback.MokoScanDeviceCallback;
import com.fitpolo.support.entity.BleDevice;
import com.fitpolo.support.entity.OrderEnum;
import com.fitpolo.support.entity.OrderTaskResponse;
import com.fitpolo.support.entity.UserInfo;
import com.fitpolo.support.handler.UpgradeHandler;
import com.fitpolo.support.log.LogModule;
import com.fitpolo.support.task.ZReadBatteryTask;
import com.fitpolo.support.task.ZReadDateFormatTask;
import com.fitpolo.support.task.ZReadDialTask;
import com.fitpolo.support.task.ZReadHeartRateIntervalTask;
import com.fitpolo.support.task.ZReadShakeStrengthTask;
import com.fitpolo.support.task.ZReadTimeFormatTask;
import com.fitpolo.support.task.ZReadUserInfoTask;
import com.fitpolo.support.task.ZWriteDateFormatTask;
import com.fitpolo.support.task.ZWriteHeartRateIntervalTask;
import com.fitpolo.support.task.ZWriteLanguageTask;
import com.fitpolo.support.task.ZWriteScreenBGTask;
import com.fitpolo.support.task.ZWriteShakeStrengthTask;
import com.fitpolo.support.task.ZWriteSystemTimeTask;
import com.fitpolo.support.task.ZWriteTimeFormatTask;
import com.fitpolo.support.task.ZWriteUserInfoTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the scan callback, the Volley result listener and the upgrade-progress listener, so all
 * three kinds of event arrive as methods on this one activity.
 */
public class ConfigureAndStatusActivity extends AppCompatActivity implements MokoScanDeviceCallback, VolleyRequestCallBack, UpgradeHandler.IUpgradeCallback {
    @BindView(R.id.deviceImage)
    ImageView deviceImage;
    @BindView(R.id.systemTime)
    TextView systemTime;
    @BindView(R.id.configureDate)
    TextView configureDate;
    @BindView(R.id.configureTime)
    TextView configureTime;
    @BindView(R.id.configureHeartRateInterval)
    TextView configureHeartRateInterval;
    @BindView(R.id.configureVibrationIntensity)
    TextView configureVibrationIntensity;
    @BindView(R.id.userGender)
    TextView userGender;
    @BindView(R.id.userAge)
    TextView userAge;
    @BindView(R.id.userWeight)
    TextView userWeight;
    @BindView(R.id.userHeight)
    TextView userHeight;
    @BindView(R.id.configurationBT)
    RelativeLayout configurationBT;
    @BindView(R.id.connectedHeading)
    TextView connectedHeading;
    @BindView(R.id.retryConnection)
    LinearLayout retryConnection;
    @BindView(R.id.batteryHeading)
    TextView batteryHeading;
    @BindView(R.id.configurationBGBT)
    RelativeLayout configurationBGBT;
    @BindView(R.id.deviceNameHeaderTV)
    TextView deviceNameHeaderTV;
    @BindView(R.id.macAddressHeaderTV)
    TextView macAddressHeaderTV;
    @BindView(R.id.deviceTypeImage)
    ImageView deviceTypeImage;
    @BindView(R.id.systemTimeConfigured)
    ImageView systemTimeConfigured;
    @BindView(R.id.setDateFormat)
    ImageView setDateFormat;
    @BindView(R.id.setTimeFormat)
    ImageView setTimeFormat;
    @BindView(R.id.setPersonalInfo)
    ImageView setPersonalInfo;
    @BindView(R.id.setHeartRateInterval)
    ImageView setHeartRateInterval;
    @BindView(R.id.setVibrationIntensity)
    ImageView setVibrationIntensity;
    @BindView(R.id.progressSystemTime)
    ProgressBar progressSystemTime;
    @BindView(R.id.progressSetDate)
    ProgressBar progressSetDate;
    @BindView(R.id.progressSetTime)
    ProgressBar progressSetTime;
    @BindView(R.id.progressPersonalInfo)
    ProgressBar progressPersonalInfo;
    @BindView(R.id.progressHeartRateInterval)
    ProgressBar progressHeartRateInterval;
    @BindView(R.id.progressVibrationIntensity)
    ProgressBar progressVibrationIntensity;
    @BindView(R.id.setSystemTimeLay)
    RelativeLayout setSystemTimeLay;
    @BindView(R.id.setDateFormatLay)
    RelativeLayout setDateFormatLay;
    @BindView(R.id.setTimeFormatLay)
    RelativeLayout setTimeFormatLay;
    @BindView(R.id.setPersonalInfoLay)
    RelativeLayout setPersonalInfoLay;
    @BindView(R.id.setHeartRateIntervalLay)
    RelativeLayout setHeartRateIntervalLay;
    @BindView(R.id.setVibrationIntensityLay)
    RelativeLayout setVibrationIntensityLay;
    /**
     * Identity and display values copied from the launching intent in onCreate; deviceId and
     * patientId are sent back to the server in updateConfigurationStatus.
     */
    private String deviceId = "";
    private String macAddress = "";
    private String deviceModel = "";
    private String brand = "";
    private String title = "";
    private String patientId = "";
    private String typeAction = "";
    private String gender = "";
    private String age = "";
    private String weight = "";
    private String height = "";
    private String language = "";
    /**
     * Target settings from the intent, used only on the configure path: sendNextOrder maps each
     * one to the value the device order expects.
     */
    private String vibrationIntensity = "";
    private String hRInterval = "";
    private String timeFormat = "";
    private String dateFormat = "";
    /**
     * Per-step flags posted to the server: "1" once the device confirms a write, "0" when
     * sendNextOrder skips the step, otherwise whatever the intent supplied.
     */
    private String writeDateFormat = "";
    private String writeTimeFormat = "";
    private String writeSystemTime = "";
    private String writeUserInfo = "";
    private String writeHRInterval = "";
    private String writeIntensity = "";
    private String writeLanguage = "";
    private String writeWallpaper = "";
    /**
     * Step numbers for sendNextOrder, in the order the configure chain runs them: each confirmed
     * write advances to the next number.
     */
    public static final int SET_SYSTEM_TIME = 0;
    public static final int SET_DATE_FORMAT = 1;
    public static final int SET_TIME_FORMAT = 2;
    public static final int SET_USER_INFO = 3;
    public static final int SET_HEART_RATE_INTERVAL = 4;
    public static final int SET_VIBRATION_INTENSITY = 5;
    public static final int SET_LANGUAGE = 6;
    /**
     * Handle to whichever progress dialog was shown last; showLoading and the sync and background
     * steps overwrite it, so hiding it only closes the most recent one.
     */
    private KProgressHUD mHud;
    /**
     * While true, the disconnect broadcast is ignored; it is set false when a background transfer
     * starts and set true again by onProgress.
     */
    private boolean isUpgradeDone = true;
    private MokoService mService;
    /**
     * deviceMap keys found devices by address, so repeated scan hits replace one entry; mDatas is
     * rebuilt from its values after each hit.
     */
    private ArrayList<BleDevice> mDatas;
    private HashMap<String, BleDevice> deviceMap;
    /**
     * Device picked in onStopScan; its address is needed for the background file transfer and the
     * connection check after cropping.
     */
    private BleDevice mDevice;
    /**
     * Background image as 240x240 RGB565 pixels, two bytes each, 115200 bytes in all.
     */
    private byte[] screenRGB565Bytes;
    /**
     * Dial number read from the device; a value of 4 makes the background write send flag 1
     * instead of 0.
     */
    private int currentDial = 1;
    private LoadingProgressDialog mLoadingProgressDialog;
    /**
     * Created only when the device accepts a background write; the Bluetooth-off handler stops it
     * if it exists.
     */
    private UpgradeHandler upgradeHandler;

    /**
     * The receiver is registered here rather than in onCreate, so order results are only handled
     * once mService is available to the tasks that need it.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((MokoService.LocalBinder) service).getService();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.fitpolo.demo.h707.ACTION_CONN_STATUS_DISCONNECTED");
            filter.addAction("com.fitpolo.demo.h707.ACTION_DISCOVER_SUCCESS");
            filter.addAction("com.fitpolo.demo.h707.ACTION_DISCOVER_TIMEOUT");
            filter.addAction("com.fitpolo.demo.h707.ACTION_ORDER_RESULT");
            filter.addAction("com.fitpolo.demo.h707.ACTION_ORDER_TIMEOUT");
            filter.addAction("com.fitpolo.demo.h707.ACTION_ORDER_FINISH");
            filter.addAction("com.fitpolo.demo.h707.ACTION_CURRENT_DATA");
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // Priority 100 puts this receiver ahead of lower-priority ones, which is what lets
            // abortBroadcast in onReceive hold ordered broadcasts back from them.
            filter.setPriority(100);
            registerReceiver(mReceiver, filter);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

    };

    /**
     * Reads every setting from the intent, fills the header and either the configuration preview
     * or the plain status view, then binds the service and starts a scan at once. typeAction must
     * be present, since equalsIgnoreCase is called on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_configure_and_status);
        Utils.setDimensions(this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        this.title = intent.getStringExtra("title");
        this.deviceModel = intent.getStringExtra("deviceModel");
        this.patientId = intent.getStringExtra("patientId");
        this.deviceId = intent.getStringExtra("deviceId");
        deviceNameHeaderTV.setText(deviceModel);
        this.macAddress = intent.getStringExtra("macAddress");
        this.brand = intent.getStringExtra("brand");
        this.typeAction = intent.getStringExtra("typeAction");
        loadDeviceImage(intent.getStringExtra("photo"), deviceImage);
        deviceTypeImage.setImageResource(R.drawable.abliss_teche_solution);
        setUpHeader(title);
        mDatas = new ArrayList<>();
        deviceMap = new HashMap<>();

        // These flags start from the server's previous values; a step that runs later overwrites
        // its flag with "1" or "0".
        writeTimeFormat = getIntent().getStringExtra("settimeformatsync");
        writeDateFormat = getIntent().getStringExtra("setdateformatsync");
        writeLanguage = getIntent().getStringExtra("setlanguagesync");
        writeHRInterval = getIntent().getStringExtra("setheartratesync");
        writeIntensity = getIntent().getStringExtra("setvibratesync");
        writeUserInfo = getIntent().getStringExtra("setpersonalsync");
        writeWallpaper = getIntent().getStringExtra("setpersonalsync");

        // Formats are plain strings such as "mm-dd" or "24"; sendNextOrder decides from them
        // whether each write step runs.
        dateFormat = getIntent().getStringExtra("setdateformat");
        timeFormat = getIntent().getStringExtra("settimeformat");
        hRInterval = getIntent().getStringExtra("setheartrate");
        vibrationIntensity = getIntent().getStringExtra("setvibrate");

        gender = getIntent().getStringExtra("personalinfogender");
        age = getIntent().getStringExtra("personalinfoage");
        weight = getIntent().getStringExtra("personalinfoweight");
        height = getIntent().getStringExtra("personalinfoheight");
        language = getIntent().getStringExtra("setlanguage");

        String currentTime = getCurrentTime();

        // Any typeAction other than "configure", ignoring case, is the status path: both action
        // buttons are hidden and only the time is shown until the device answers.
        if (!typeAction.equalsIgnoreCase("configure")) {
            configurationBT.setVisibility(View.GONE);
            configurationBGBT.setVisibility(View.GONE);
            systemTime.setText(currentTime);
        } else {
            showConfiguration(dateFormat, timeFormat, hRInterval, vibrationIntensity, gender, age, weight, height, currentTime);

        }
        // The scan starts in the same step as the bind, so onStopScan can reach mService before
        // the connection callback has set it.
        bindService(new Intent(this, MokoService.class), mServiceConnection, BIND_AUTO_CREATE);
        searchDevices();
    }

    /**
     * An empty personal value is shown as ":Not available"; sendNextOrder later compares the
     * TextViews against that exact text to decide whether to skip the personal-info write.
     */
    private void showConfiguration(String dateFormat, String timeFormat, String hRInterval, String vibrationIntensity, String gender, String age, String weight, String height, String currentTime) {
        systemTime.setText(currentTime);
        configureDate.setText(dateFormat);
        configureTime.setText(timeFormat + " hours");
        configureHeartRateInterval.setText(hRInterval + " mins");
        configureVibrationIntensity.setText(vibrationIntensity);
        userGender.setText(gender.length() == 0 ? ":Not available" : ":" + gender);
        userAge.setText(age.length() == 0 ? ":Not available" : ":" + age);
        userWeight.setText(weight.length() == 0 ? ":Not available" : ":" + weight + " ");
        userHeight.setText(height.length() == 0 ? ":Not available" : ":" + height + " cm");
    }

    /**
     * Scan progress comes back through onStartScan, onScanDevice and onStopScan on this activity.
     */
    public void searchDevices() {
        MokoSupport.getInstance().startScanDevice(this);
    }

    /**
     * loads device image
     *
     * @param photo
     * @param imageView
     */
    public void loadDeviceImage(String photo, ImageView imageView) {

        // Builds a Glide cache signature from the milliseconds since local midnight, so nearly
        // every call gets a new key and reloads the image instead of reusing a cached one.
        Long tsLong = Calendar.getInstance().getTimeInMillis();
        Calendar mCal = Calendar.getInstance();
        long offset = mCal.get(Calendar.ZONE_OFFSET) +
                mCal.get(Calendar.DST_OFFSET);

        // Example: with a zone offset of 19800000 ms, a local time of 10:00 gives (UTC ms +
        // 19800000) % 86400000 = 36000000.
        tsLong = (tsLong + offset) % (24 * 60 * 60 * 1000);
        MediaStoreSignature mediaStoreSignature = new MediaStoreSignature(photo, tsLong, 0);

        // A photo path containing the default placeholder name shows the bundled default drawable
        // and never goes through Glide.
        if (photo.contains("images/untitled.bmp")) {
            imageView.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(this)
                    .load(photo)
                    .clone()
                    .apply(RequestOptions.signatureOf(mediaStoreSignature))
                    .into(imageView);
        }
    }

    /**
     * Starts the configure chain: every row is reset to its spinner, then the system-time write
     * runs and each confirmed result in the receiver triggers the next step.
     */
    @OnClick(R.id.configurationBT)
    public void startConfiguration() {
        resetProgress();
        sendNextOrder(SET_SYSTEM_TIME);
    }

    /**
     * Hides every tick and shows every spinner; the receiver swaps each pair back as its write is
     * confirmed, so a repeated tap starts from a clean view.
     */
    private void resetProgress() {
        systemTimeConfigured.setVisibility(View.GONE);
        setDateFormat.setVisibility(View.GONE);
        setTimeFormat.setVisibility(View.GONE);
        setPersonalInfo.setVisibility(View.GONE);
        setHeartRateInterval.setVisibility(View.GONE);
        setVibrationIntensity.setVisibility(View.GONE);
        progressSystemTime.setVisibility(View.VISIBLE);
        progressSetDate.setVisibility(View.VISIBLE);
        progressSetTime.setVisibility(View.VISIBLE);
        progressPersonalInfo.setVisibility(View.VISIBLE);
        progressHeartRateInterval.setVisibility(View.VISIBLE);
        progressVibrationIntensity.setVisibility(View.VISIBLE);
    }

    /**
     * Formats the current local time with the default locale, for example "2020-01-31 14:05:09".
     */
    private String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
        return currentDateandTime;
    }

    /**
     * Any server response only closes the progress dialog; the response body is not read.
     */
    @Override
    public void onVolleyResultListener(Object obj, int requestParam) {
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onVolleyErrorListener(Object obj) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast("Could not sync status. Please try again.", this);
    }

    /**
     * Runs one configuration step. A step whose target value is missing or not recognised sets its
     * flag to "0" and calls the next step at once; otherwise it sends an order and waits for the
     * receiver to call the next step. The system-time and language steps always send.
     */
    public void sendNextOrder(int nxtCase) {
        switch (nxtCase) {
            case SET_SYSTEM_TIME:
                setSystemTime();
                break;
            case SET_DATE_FORMAT:
                // "mm-dd" sends 1 (month first) and "dd-mm" sends 0, ignoring case; any other
                // text, including "mm/dd", skips the step.
                if (dateFormat.equalsIgnoreCase("mm-dd") || dateFormat.equalsIgnoreCase("dd-mm")) {
                    setDateFormat(dateFormat.equalsIgnoreCase("mm-dd") ? 1 : 0);
                } else {
                    writeDateFormat = "0";
                    sendNextOrder(SET_TIME_FORMAT);
                }
                break;
            case SET_TIME_FORMAT:
                // "24" sends 1 and "12" sends 0; any other value skips to the user-info step.
                if (timeFormat.equalsIgnoreCase("24") || timeFormat.equalsIgnoreCase("12")) {
                    setTimeFormat(timeFormat.equalsIgnoreCase("24") ? 1 : 0);
                } else {
                    writeTimeFormat = "0";
                    sendNextOrder(SET_USER_INFO);
                }

                break;
            case SET_USER_INFO:
                // Any one missing field skips the whole personal-info write, because the device
                // order carries all four values together.
                if (userGender.getText().toString().equals(":Not available") || userAge.getText().toString().equals(":Not available") || userWeight.getText().toString().equals(":Not available")
                        || userHeight.getText().toString().equals(":Not available")) {
                    writeUserInfo = "0";
                    sendNextOrder(SET_HEART_RATE_INTERVAL);
                } else {
                    setUserInfo(age, gender, height, weight);
                }
                break;
            case SET_HEART_RATE_INTERVAL:
                if (hRInterval.length() == 0) {
                    writeHRInterval = "0";
                    sendNextOrder(SET_VIBRATION_INTENSITY);
                } else {
                    // "20" maps to 1 and "30" to 2, and every other non-empty value, including
                    // "10", maps to 0, following the 10/20/30 minute codes on
                    // setHeartRateInterval.
                    setHeartRateInterval(hRInterval.equals("20") ? "1" : hRInterval.equals("30") ? "2" : "0");
                }
                break;
            case SET_VIBRATION_INTENSITY:
                // The intensity string is passed straight to the device order, so it has to be a
                // decimal integer or parseInt throws.
                if (vibrationIntensity.length() == 0) {
                    writeIntensity = "0";
                    sendNextOrder(SET_LANGUAGE);
                } else {
                    setShakeStrength(vibrationIntensity);
                }
                break;
            // Language is the last step, and its confirmed result triggers the server sync.
            case SET_LANGUAGE:
                setLanguage();
                break;
        }

    }

    /**
     * Each new scan starts with an empty map, so devices from an earlier scan are not reused.
     */
    @Override
    public void onStartScan() {
        deviceMap.clear();
        showLoading("Scanning...");
    }

    /**
     * The list is rebuilt on every hit, so it always mirrors the map without duplicate addresses.
     */
    @Override
    public void onScanDevice(BleDevice device) {
        deviceMap.put(device.address, device);
        mDatas.clear();
        mDatas.addAll(deviceMap.values());
    }

    /**
     * After the scan ends, each device whose name matches the literal below, ignoring case, gets a
     * connect request and becomes mDevice; the discover-success broadcast reports when it is
     * ready.
     */
    @Override
    public void onStopScan() {
        closeLoading();
        mDatas.clear();
        mDatas.addAll(deviceMap.values());
        for (int i = 0; i < mDatas.size(); i++) {
            BleDevice device = mDatas.get(i);
            if (device.name.equalsIgnoreCase("H709")) {
                closeLoading();
                showLoading("Connecting...");
                macAddressHeaderTV.setText(device.address);
                // Uses the bound service; if no device name matches, nothing is connected and the
                // screen stays on "Scanning" results with no retry shown.
                mService.connectBluetoothDevice(device.address);
                mDevice = device;
            }

        }
    }

    /**
     * The battery result starts the status read chain when the screen is not in configure mode.
     */
    public void getBattery() {
        MokoSupport.getInstance().sendOrder(new ZReadBatteryTask(mService));
    }

    /**
     * Handles all device events. Order results are told apart by their OrderEnum, and most of them
     * send the next order, which links the configure chain and the status chain step by step.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // Discovery success means the connection is usable: the heading changes to
                // "Connected" and the battery read starts.
                if ("com.fitpolo.demo.h707.ACTION_DISCOVER_SUCCESS".equals(action)) {
                    // Keeps this ordered broadcast from reaching lower-priority receivers.
                    abortBroadcast();
                    closeLoading();
                    connectedHeading.setText("Connected");
                    connectedHeading.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
                    retryConnection.setVisibility(View.GONE);
                    getBattery();
                }
                // Reading the state with a default of 0 means an intent without the extra falls
                // through the switch unchanged.
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        case BluetoothAdapter.STATE_ON:
                            break;
                        // When Bluetooth is turning off or off, any background transfer is told to
                        // stop, the support singleton's pollTask is called, and the screen closes.
                        case BluetoothAdapter.STATE_TURNING_OFF:
                        case BluetoothAdapter.STATE_OFF:
                            if (upgradeHandler != null) {
                                upgradeHandler.setStop(true);
                            }
                            MokoSupport.getInstance().pollTask();
                            finish();
                            break;
                    }
                }
                // Disconnects show the retry view only when no background transfer is pending and
                // no automatic reconnect is counted while Bluetooth is open.
                if ("com.fitpolo.demo.h707.ACTION_CONN_STATUS_DISCONNECTED".equals(action)) {
                    if (isUpgradeDone) return;
                    abortBroadcast();
                    if (MokoSupport.getInstance().isBluetoothOpen()
                            && MokoSupport.getInstance().getReconnectCount() > 0) {
                        return;
                    }
                    closeLoading();
                    displayRetry();


                }
                // Every result carries the order that produced it and the raw response bytes; the
                // byte array is only read for the background write.
                if ("com.fitpolo.demo.h707.ACTION_ORDER_RESULT".equals(action)) {
                    OrderTaskResponse response = (OrderTaskResponse) intent.getSerializableExtra("EXTRA_KEY_RESPONSE_ORDER_TASK");
                    OrderEnum order = response.order;
                    byte[] value = response.responseValue;
                    // Write cases mark their flag "1", swap spinner for tick, and call the next
                    // step; read cases fill a label and send the next read.
                    switch (order) {

                        // The order of these cases does not matter; the chain order comes from the
                        // step each case passes to sendNextOrder.
                        case Z_WRITE_USER_INFO:
                            writeUserInfo = "1";
                            progressPersonalInfo.setVisibility(View.GONE);
                            setPersonalInfo.setVisibility(View.VISIBLE);
                            sendNextOrder(SET_HEART_RATE_INTERVAL);
                            break;
                        case Z_WRITE_SYSTEM_TIME:
                            writeSystemTime = "1";
                            progressSystemTime.setVisibility(View.GONE);
                            systemTimeConfigured.setVisibility(View.VISIBLE);
                            sendNextOrder(SET_DATE_FORMAT);
                            break;
                        case Z_WRITE_DATE_FORMAT:
                            writeDateFormat = "1";
                            progressSetDate.setVisibility(View.GONE);
                            setDateFormat.setVisibility(View.VISIBLE);
                            sendNextOrder(SET_TIME_FORMAT);
                            break;
                        case Z_WRITE_TIME_FORMAT:
                            writeTimeFormat = "1";
                            progressSetTime.setVisibility(View.GONE);
                            setTimeFormat.setVisibility(View.VISIBLE);
                            sendNextOrder(SET_USER_INFO);
                            break;


                        case Z_WRITE_HEART_RATE_INTERVAL:
                            writeHRInterval = "1";
                            progressHeartRateInterval.setVisibility(View.GONE);
                            setHeartRateInterval.setVisibility(View.VISIBLE);
                            sendNextOrder(SET_VIBRATION_INTENSITY);
                            break;
                        case Z_WRITE_SHAKE_STRENGTH:
                            writeIntensity = "1";
                            progressVibrationIntensity.setVisibility(View.GONE);
                            setVibrationIntensity.setVisibility(View.VISIBLE);
                            sendNextOrder(SET_LANGUAGE);
                            break;
                        // The configure chain ends here, and a sync runs even if earlier steps
                        // were skipped, since skipped steps already hold "0".
                        case Z_WRITE_LANGUAGE:
                            writeLanguage = "1";
                            updateConfigurationStatus("Watch configured successfully");
                            break;

                        // A status byte of 0 at index 3 means the device accepts the background,
                        // and only then is the saved RGB565 file sent through UpgradeHandler; a
                        // shorter response or another status just closes the dialog.
                        case Z_WRITE_SCREEN_BG:
                            AppUtilities.hideProgressDialog(mHud);
                            if (value.length > 3) {
                                int status = value[3];
                                if (status == 0) {
                                    mLoadingProgressDialog = new LoadingProgressDialog();
                                    mLoadingProgressDialog.show(getSupportFragmentManager());
                                    isUpgradeDone = false;
                                    String mPath = PhotoModule.getInstance(ConfigureAndStatusActivity.this).getScreenBGPath();
                                    upgradeHandler = new UpgradeHandler(ConfigureAndStatusActivity.this);
                                    // The file path is the same one onActivityResult wrote the
                                    // converted pixels to, so that write has to finish before this
                                    // order is sent.
                                    upgradeHandler.setFilePath(mPath, mDevice.address, ConfigureAndStatusActivity.this);
                                }
                            }
                            break;

                        // In configure mode the battery read is the last read; in status mode it
                        // starts the chain date → time → user info → heart rate → vibration →
                        // sync.
                        case Z_READ_BATTERY:
                            LogModule.i("Battery：" + MokoSupport.getInstance().getBatteryQuantity());
                            batteryHeading.setText("Battery status: " + MokoSupport.getInstance().getBatteryQuantity() + "%");
                            if (!typeAction.equalsIgnoreCase("configure")) {
                                getDateFormat();
                            }

                            break;
                        case Z_READ_SHAKE_STRENGTH:
                            LogModule.i("Shake Strength：" + MokoSupport.getInstance().getShakeStrength());
                            configureVibrationIntensity.setText("" + MokoSupport.getInstance().getShakeStrength());
                            updateConfigurationStatus("Status reported successfully");
                            break;
                        case Z_READ_HEART_RATE_INTERVAL:
                            int type = MokoSupport.getInstance().getHeartRateInterval();
                            LogModule.i("Heart rate interval:" + type);
                            // Device codes map back to minutes: 1 is "20", 2 is "30", and any
                            // other code is shown as "10".
                            String mins = type == 1 ? "20" : type == 2 ? "30" : "10";
                            configureHeartRateInterval.setText(mins + " mins");
                            getShakeStrength();
                            break;
                        case Z_READ_USER_INFO:
                            UserInfo userInfo = MokoSupport.getInstance().getUserInfo();
                            LogModule.i(userInfo.toString());
                            // Gender code 0 is shown as "Male" and anything else as "Female", the
                            // same mapping setUserInfo uses when writing.
                            userGender.setText(userInfo.gender == 0 ? "Male" : "Female");
                            userAge.setText("" + userInfo.age);
                            userWeight.setText("" + userInfo.weight);
                            userHeight.setText(userInfo.height + " cm");
                            getHeartRateInterval();
                            break;
                        case Z_READ_DATE_FORMAT:
                            int type1 = MokoSupport.getInstance().getDateFormat();
                            LogModule.i("Date Format：" + (type1 == 0 ? "D/M" : "M/D"));
                            // Code 0 shows "dd/mm" and any other code "mm/dd"; the 0 = day-first
                            // meaning matches setDateFormat.
                            configureDate.setText(type1 == 0 ? "dd/mm" : "mm/dd");
                            getTimeFormat();
                            break;
                        case Z_READ_TIME_FORMAT:
                            int type2 = MokoSupport.getInstance().getTimeFormat();
                            LogModule.i("Time format:" + type2);
                            // Code 0 shows "12" and any other "24", the reverse of the order used
                            // when writing in sendNextOrder.
                            configureTime.setText((type2 == 0 ? "12" : "24") + " hours");
                            getUserInfo();
                            break;
                        // The dial number is stored before the photo picker opens, because the
                        // background write later uses it to choose its flag.
                        case Z_READ_DIAL:
                            AppUtilities.hideProgressDialog(mHud);
                            currentDial = MokoSupport.getInstance().getDial();
                            LogModule.i("Watch dial:" + currentDial);
                            showPhotoDialog();
                            break;


                    }
                }
                // Timeout and finish broadcasts are received but change nothing, so a timed-out
                // order leaves its chain waiting at that step.
                if ("com.fitpolo.demo.h707.ACTION_ORDER_TIMEOUT".equals(action)) {
                    // order execute timeout
                }
                if ("com.fitpolo.demo.h707.ACTION_ORDER_FINISH".equals(action)) {
                    // order execute finish
                }
            }
        }
    };

    /**
     * show a no connection error screen
     */
    private void displayRetry() {
        // Posts to the UI thread so it works from any calling thread; any exception is printed and
        // the screen stays as it was.
        try {
            closeLoading();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    retryConnection.setVisibility(View.VISIBLE);
                    connectedHeading.setText(getString(R.string.not_connected));
                    connectedHeading.setTextColor(getResources().getColor(R.color.abliss_approval_waiting_text));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unregistering can throw IllegalArgumentException when the service never connected, because
     * the receiver is only registered in onServiceConnected. The service is also stopped, not just
     * unbound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        unbindService(mServiceConnection);
        Intent intent = new Intent(this, MokoService.class);
        stopService(intent);
    }

    /**
     * Sets the device clock; the task is built without a time argument, and its confirmed result
     * moves on to the date-format step.
     */
    public void setSystemTime() {
        MokoSupport.getInstance().sendOrder(new ZWriteSystemTimeTask(mService));
    }

    /**
     * @param dateFormat 0:Date/Month；1:Month/Date
     */
    public void setDateFormat(int dateFormat) {
        // Expects 0 or 1 as produced by sendNextOrder; the result arrives as Z_WRITE_DATE_FORMAT
        // in the receiver.
        MokoSupport.getInstance().sendOrder(new ZWriteDateFormatTask(mService, dateFormat));
    }

    /**
     * @param hour 0: 12 hours；1: 24 hours
     */
    public void setTimeFormat(int hour) {
        // Expects 0 or 1; the confirmed result moves on to the user-info step.
        MokoSupport.getInstance().sendOrder(new ZWriteTimeFormatTask(mService, hour));
    }


    public void setLanguage() {
        // Built with no language argument; this is the final write of the configure chain.
        MokoSupport.getInstance().sendOrder(new ZWriteLanguageTask(mService));
    }

    /**
     * @param age
     * @param gender "Male" or other (female)
     * @param height cm
     * @param weight
     */
    public void setUserInfo(String age, String gender, String height, String weight) {
        // All four strings must be decimal integers apart from gender, or parseInt throws
        // NumberFormatException before any order is sent.
        UserInfo userInfo = new UserInfo();
        userInfo.age = Integer.parseInt(age);
        userInfo.gender = Integer.parseInt(gender.equalsIgnoreCase("Male") ? "0" : "1");
        userInfo.height = Integer.parseInt(height);
        userInfo.weight = Integer.parseInt(weight);
        // The birthday is always set to month 2, day 1, since no birthday comes from the intent.
        userInfo.birthdayMonth = 2;
        userInfo.birthdayDay = 1;
        // Step length is 45% of height, rounded down: a height of 170 gives 76.5, stored as 76.
        userInfo.stepExtent = (int) Math.floor(userInfo.height * 0.45);
        MokoSupport.getInstance().sendOrder(new ZWriteUserInfoTask(mService, userInfo));
    }

    /**
     * @param heartRateInterval 0: 10 mins；1: 20 mins；2: 30 mins
     */

    public void setHeartRateInterval(String heartRateInterval) {
        // Expects "0", "1" or "2" as mapped in sendNextOrder.
        MokoSupport.getInstance().sendOrder(new ZWriteHeartRateIntervalTask(mService, Integer.parseInt(heartRateInterval)));
    }

    public void setShakeStrength(String shakeStrength) {
        // The intensity string is parsed here, so a non-numeric value throws before the order is
        // queued.
        MokoSupport.getInstance().sendOrder(new ZWriteShakeStrengthTask(mService, Integer.parseInt(shakeStrength)));
    }

    /**
     * These readers are called in sequence by the receiver, each one after the previous read's
     * result arrives.
     */
    public void getDateFormat() {
        MokoSupport.getInstance().sendOrder(new ZReadDateFormatTask(mService));
    }

    public void getTimeFormat() {
        MokoSupport.getInstance().sendOrder(new ZReadTimeFormatTask(mService));
    }

    public void getUserInfo() {
        MokoSupport.getInstance().sendOrder(new ZReadUserInfoTask(mService));
    }

    public void getHeartRateInterval() {
        MokoSupport.getInstance().sendOrder(new ZReadHeartRateIntervalTask(mService));
    }

    public void getShakeStrength() {
        MokoSupport.getInstance().sendOrder(new ZReadShakeStrengthTask(mService));
    }

    /**
     * Its result opens the photo picker, so the background flow always reads the dial before
     * asking for an image.
     */
    public void getWatchDial() {
        MokoSupport.getInstance().sendOrder(new ZReadDialTask(mService));
    }

    /**
     * Request codes used to tell camera, gallery and crop results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_PHOTO = 4099;

    private static final int REQUEST_CODE_CAPTURE_PHOTO = 4097;

    private static final int REQUEST_CODE_CROP_PHOTO = 4098;

    /**
     * Starts the background flow; the dial result in the receiver closes this dialog and opens the
     * picker.
     */
    @OnClick(R.id.configurationBGBT)
    public void configureWatchBG() {
        mHud = AppUtilities.showProgressDialog(this, "Getting dial...");
        getWatchDial();
    }

    // this is just dialog i use it here to show more options such as camera and gallery
    public void showPhotoDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(ConfigureAndStatusActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        // The same layout serves picking images and videos; the flipper's second child holds the
        // photo options.
        dialog.setContentView(R.layout.image_video_option_dilaog);
        ViewFlipper mViewFlipper = (ViewFlipper) dialog.findViewById(R.id.viewFlipper);
        ImageView camera = (ImageView) dialog.findViewById(R.id.pickFromCamera);
        ImageView gallery = (ImageView) dialog.findViewById(R.id.pickFromGallery);
        ImageView pickimage = (ImageView) dialog.findViewById(R.id.pickImage);
        ImageView pickVideo = (ImageView) dialog.findViewById(R.id.pickVideo);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);
        mViewFlipper.setDisplayedChild(1);
        // if cancel btn pressed than just dissmiss the current open dialog
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // if capture photo btn pressed than call the intent for open camera
        camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // PhotoModule builds the camera or gallery intent from the request code; a null
                // intent closes the dialog without starting anything.
                Intent intent = PhotoModule.getInstance(ConfigureAndStatusActivity.this).takeScreen(REQUEST_CODE_CAPTURE_PHOTO);
                if (intent != null) {
                    startActivityForResult(intent, REQUEST_CODE_CAPTURE_PHOTO);
                }
                dialog.dismiss();

            }
        });

        // if select from gallery btn pressed than call the intent for open the
        // gallery
        gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = PhotoModule.getInstance(ConfigureAndStatusActivity.this).takeScreen(REQUEST_CODE_PICK_PHOTO);
                if (intent != null) {
                    startActivityForResult(intent, REQUEST_CODE_PICK_PHOTO);
                }
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Only RESULT_OK results continue. Gallery and camera results both lead to a crop, and the
     * crop result is converted to RGB565, saved, and sent to the device.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PICK_PHOTO: {
                // The picked content URI is turned into a file path; an empty path stops the flow
                // without a crop.
                String path = FileUtils.getPath(this, data.getData());
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                File photoFile = new File(path);
                Uri photoUri;
                // From API 24 on, the file is shared through the app's FileProvider authority,
                // because plain file URIs cannot be passed to other apps there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(this, "com.elnora.blissapp.fileprovider", photoFile);
                } else {
                    photoUri = Uri.fromFile(photoFile);
                }
                Intent cropIntent = PhotoModule.getInstance(this).cropScreenBG(photoUri);
                if (cropIntent != null) {
                    startActivityForResult(cropIntent, REQUEST_CODE_CROP_PHOTO);
                }
            }
            break;
            case REQUEST_CODE_CAPTURE_PHOTO: {
                // The camera branch crops without a URI argument, so PhotoModule has to know where
                // the captured image was saved.
                Intent intent = PhotoModule.getInstance(this).cropScreenBG();
                if (intent != null) {
                    startActivityForResult(intent, REQUEST_CODE_CROP_PHOTO);
                }
            }
            break;
            case REQUEST_CODE_CROP_PHOTO: {
                // The cropped image is read back from PhotoModule's screen-background URI, and the
                // stream is closed in finally even if decoding fails.
                Uri photoUri = Uri.parse(PhotoModule.getInstance(this).getScreenBGURI(false).toString());
                Bitmap bt = null;
                InputStream photoStream = null;
                try {
                    photoStream = getContentResolver().openInputStream(photoUri);
                    bt = BitmapFactory.decodeStream(photoStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (photoStream != null) {
                        try {
                            photoStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (bt == null) {
                    return;
                }
                // The bitmap must be at least 240x240, or getPixels throws; only the top-left
                // 240x240 area is used.
                screenRGB565Bytes = new byte[240 * 240 * 2];
                int[] pxs = new int[240 * 240];
                bt.getPixels(pxs, 0, 240, 0, 0, 240, 240);

                for (int i = 0; i < pxs.length; i++) {
                    int px = pxs[i];
                    short rgb565 = (short) RGB888ToRGB565(px);
                    // Each pixel is stored high byte first, so pixel i takes bytes 2i and 2i+1.
                    screenRGB565Bytes[i * 2] = (byte) ((rgb565 >> 8) & 0xff);
                    screenRGB565Bytes[i * 2 + 1] = (byte) (rgb565 & 0xff);
                }
                try {
                    String mPath = PhotoModule.getInstance(ConfigureAndStatusActivity.this).getScreenBGPath();
                    File bgFile = new File(mPath);
                    FileOutputStream fileOutputStream = new FileOutputStream(bgFile);
                    fileOutputStream.write(screenRGB565Bytes);
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The transfer needs a live connection to mDevice; without one the screen closes
                // after the file has been saved.
                if (!MokoSupport.getInstance().isConnDevice(this, mDevice.address)) {
                    finish();
                    return;
                }
                mHud = AppUtilities.showProgressDialog(this, "Configuring background...");
                // The order carries the byte count, 115200, and flag 1 only when dial 4 is active;
                // the device's answer comes back as Z_WRITE_SCREEN_BG.
                MokoSupport.getInstance().sendOrder(new ZWriteScreenBGTask(mService, screenRGB565Bytes.length, currentDial == 4 ? 1 : 0));
            }
            break;
            default:
                break;
        }
    }

    /**
     * Keeps the top 5 red, 6 green and 5 blue bits and drops alpha. Example: white 0xFFFFFF gives
     * 0xF800 + 0x07E0 + 0x001F = 0xFFFF, and pure red 0xFF0000 gives 0xF800.
     */
    public int RGB888ToRGB565(int c) {
        return ((c & 0xF80000) >> 19 << 0xb) + ((c & 0x00FC00) >> 10 << 0x5) + ((c & 0x000000FF) >> 3);
    }

    /**
     * Only error code 3 shows a message and closes the screen; every error closes the progress
     * dialog if it is visible.
     */
    @Override
    public void onUpgradeError(int error) {

        if (error == 3) {
            Utils.showCustomToast("Upgrade error. Please try again.", this);
            finish();
        }

        if (mLoadingProgressDialog != null) {
            if (mLoadingProgressDialog.isVisible())
                mLoadingProgressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onProgress(int value) {
        // Each progress event sets the flag back to true, so disconnect broadcasts are ignored
        // again once a transfer reports progress.
        isUpgradeDone = true;
        LogModule.i("progress ：" + value);
        if (mLoadingProgressDialog != null) {
            if (mLoadingProgressDialog.isVisible())
                mLoadingProgressDialog.setProgress(value);
        }
    }

    /**
     * A finished transfer closes the screen, so a further background change means opening it
     * again.
     */
    @Override
    public void onUpgradeDone() {
        Utils.showCustomToast("Upgrade complete", this);
        if (mLoadingProgressDialog != null) {
            if (mLoadingProgressDialog.isVisible())
                mLoadingProgressDialog.dismissAllowingStateLoss();
        }
        finish();
    }

    /**
     * Nothing is sent when offline. Each flag is posted as a string, and the wallpaper flag is
     * always "0".
     */
    private void updateConfigurationStatus(String statusString) {
        if (Utils.isOnline(this)) {
            Map<String, String> params = new HashMap<String, String>();
            mHud = AppUtilities.showProgressDialog(this, "Syncing information...");
            params.put("patient_id", patientId);
            params.put("setvibratesync", writeIntensity); //--> 1 = yes / 0 =no
            params.put("devicetimesync", writeSystemTime); //--> 1 = yes /0 =no
            params.put("setpersonalsync", writeUserInfo); //--> 1 = yes /0 =no
            params.put("devicecomment", statusString); //--> If there will be any message then we pass
            params.put("setwallpaper", "0"); //--> 1 = yes /0 =no
            params.put("setheartratesync", writeHRInterval); //--> 1 = yes /0 =no
            params.put("settimeformatsync", writeTimeFormat); //--> 1 = yes /0 =no
            params.put("api", "updatedevicesync");
            params.put("setdateformatsync", writeDateFormat); //--> 1 = yes /0 =no
            params.put("setlanguagesync", writeLanguage); //--> 1 = yes /0 =no
            params.put("deviceid", deviceId);
            // The result comes back to onVolleyResultListener or onVolleyErrorListener, and both
            // close the dialog opened above.
            makeRequest(params, MyServiceRequests.REQ_UPDATE_CONFIGURATION_STATUS, "https://service.example/pub/php/getsetfacilityform.php?");


        }
    }

    /**
     * Every request is a POST, with this activity getting the callbacks.
     */
    private void makeRequest(Map<String, String> params, int requestCode, String url) {
        MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, url, requestCode);
    }

    /**
     * The header height is a fixed share of the screen: 1920 px tall gives 1920 / 10.8 = 177.7,
     * truncated to 177. Settings, reminder, menu and back are all hidden.
     */
    private void setUpHeader(String title) {

        final RelativeLayout headerRLID = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams headerParams = headerRLID.getLayoutParams();
        headerParams.height = (int) (Utils.screenHeight / 10.8);
        headerRLID.requestLayout();
        TextView headerTextView = (TextView) findViewById(R.id.headerTitleTVID);
        headerTextView.setText(getResources().getString(R.string.configuration_screen));
        ImageView settings = (ImageView) findViewById(R.id.setting);
        settings.setVisibility(View.GONE);
        ImageView reminder = findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);
        ImageView hamburger = (ImageView) findViewById(R.id.menu_bar);
        hamburger.setVisibility(View.GONE);
        ImageView back = findViewById(R.id.back_button);
        back.setVisibility(View.GONE);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    /**
     * Closes whatever dialog mHud currently refers to.
     */
    private void closeLoading() {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Replaces mHud without closing the previous dialog first.
     */
    private void showLoading(String message) {
        mHud = AppUtilities.showProgressDialog(this, message);
    }

}
