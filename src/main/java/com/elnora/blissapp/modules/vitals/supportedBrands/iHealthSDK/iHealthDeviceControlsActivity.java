/*
 * Connects to one iHealth Bluetooth measuring device, reads its battery and its stored or live
 * readings, lists them, and uploads them as vital records for a patient. onStart registers a scan
 * callback and starts discovery for the model named in the intent. A scan hit stops discovery and
 * connects. The connected state registers a second callback filtered to that device type, and it
 * routes each device notification to a per-model parser that fills readingsData and shows it. The
 * send button posts readingsData as parallel indexed arrays and then posts the device's MAC and
 * battery; a dialog lets the user enter or edit a single reading by hand, filling its option lists
 * from two further requests. Shared fields such as gotReading, stopScan, fromStop, keyUnit3, mHud
 * and readingsData carry state between these callbacks, so their resets in onStart matter.
 */
package com.elnora.blissapp.modules.vitals.supportedBrands.iHealthSDK;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.customControls.timepicker.CustomTimePicker;
import com.elnora.blissapp.customControls.timepicker.TimeSelectedListener;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.medication.models.Medication;
import com.elnora.blissapp.modules.vitals.adapters.VitalReadingsAdapter;
import com.elnora.blissapp.modules.vitals.models.ReadingsData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ihealth.communication.control.Bg5Control;
import com.ihealth.communication.control.Bg5sControl;
import com.ihealth.communication.control.Bp550BTControl;
import com.ihealth.communication.control.Hs2sControl;
import com.ihealth.communication.control.Hs4Control;
import com.ihealth.communication.control.Po3Control;
import com.ihealth.communication.control.TS28BControl;
import com.ihealth.communication.manager.DiscoveryTypeEnum;
import com.ihealth.communication.manager.iHealthDevicesCallback;
import com.ihealth.communication.manager.iHealthDevicesManager;
import com.taidoc.pclinklibrary.android.bluetooth.util.BluetoothUtil;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;
import com.yash.tongaonkar.multiselectspinner.MultiSelectSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Activity that drives one device session end to end. It implements VolleyRequestCallBack to
 * receive every server response by request code, and it implements the date and time picker
 * listeners to fill the manual-entry dialog's date, time and medicine-time fields.
 */
public class iHealthDeviceControlsActivity extends AppCompatActivity implements VolleyRequestCallBack, DatePickerDialog.OnDateSetListener, TimeSelectedListener {

    public static final String TAG = "iHealthDeviceControls";

    /**
     * Shown only once readings are on screen. It is set to INVISIBLE rather than GONE on start and
     * retry, so it keeps its layout space while hidden.
     */
    @BindView(R.id.doneBT)
    RelativeLayout doneBT;

    String title;
    /**
     * Sent as the patientid parameter of every vital upload and appended to the current-medication
     * query, so it must come from the intent before either request runs.
     */
    private String patientId = "";
    private String macAddress = "";
    /**
     * Model name from the intent. It picks the discovery type, the notification parser, the
     * disconnect branch and the send rule, so every one of those if-chains must list a new model
     * for it to work end to end.
     */
    private String deviceModel = "";
    private String brand = "";

    /**
     * Manual-entry dialog. It stays null until showDialog first runs, and onVolleyResultListener
     * checks it to decide whether a successful upload should dismiss the dialog and close the
     * screen.
     */
    private Dialog dialog;

    private BluetoothAdapter localBluetoothAdapter = null;

    /**
     * Registration id of the scan and connection callback. onStart unregisters the previous id
     * before registering again, so a retry does not leave two scan callbacks active.
     */
    private int callbackId;
    /**
     * Registration id of the action callback that receives device data. showControls sets it, and
     * removeCallbackAndDisconnect unregisters it together with callbackId.
     */
    private int mClientCallbackId;
    /**
     * Single shared progress-dialog handle. Each showProgressDialog call overwrites it, so every
     * later hideProgressDialog(mHud) acts on whichever dialog was shown last.
     */
    private KProgressHUD mHud;

    /**
     * Parses device timestamps such as "yyyy-MM-dd 14:05:09". The next three formats re-render the
     * parsed Date as a display label, a "MM-dd-yyyy" date and an "HH:mm" time, which drops the
     * seconds, so 14:05:09 becomes 14:05.
     */
    SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat formatterDate = new SimpleDateFormat("MMM dd, yyyy | HH:mm");
    SimpleDateFormat formatDate = new SimpleDateFormat("MM-dd-yyyy");
    SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
    String steps = "0";
    /**
     * Set by sendResults. After a successful upload, onVolleyResultListener closes the screen when
     * this is true.
     */
    private boolean sendAll = false;
    /**
     * Last non-empty battery level reported by the device. It is sent by updateDeviceDetails and
     * stays "" if the device never reports a battery level.
     */
    String batteryStatusText = "";
    /**
     * Parameter name for the third value of each reading, which is the pulse. When it is empty,
     * addVitalValue sends no third array. The BP and PO3 parsers and the Blood Pressure dialog set
     * it to Heart_Rate_Beats, and nothing resets it.
     */
    String keyUnit3 = "";
    /**
     * Per-model SDK controls. Only the one that matches the connected type is assigned in
     * showControls, and the others stay null, which is why removeCallbackAndDisconnect checks each
     * for null.
     */
    private Po3Control mPo3Control;
    private Bp550BTControl mBp550btControl;
    private Hs2sControl mHs2sControl;
    private Bg5sControl mBg5sControl;
    private Bg5Control mBg5Control;
    private Hs4Control mHs4Control;
    private TS28BControl mTS28BControl;
    private boolean fromStop = false;

    private VitalReadingsAdapter adapter;
    /**
     * Readings from the latest device message or history batch. Each parser replaces the list
     * instead of adding to it, and the list stays null until the first reading. sendResults,
     * getValueArray and the edit flow all read it.
     */
    private ArrayList<ReadingsData> readingsData;

    /**
     * Retry row. displayRetry shows it after a scan or connection failure, and clicking it reruns
     * onStart.
     */
    @BindView(R.id.retryConnection)
    LinearLayout retryConnection;

    @BindView(R.id.connectedHeading)
    TextView connectedHeading;

    /**
     * Device command area. It becomes visible only after a connection in showControls and is
     * hidden again by onStart and displayRetry.
     */
    @BindView(R.id.controls)
    LinearLayout controls;

    @BindView(R.id.macAddressHeaderTV)
    TextView macAddressHeaderTV;

    @BindView(R.id.deviceImage)
    ImageView deviceImage;

    @BindView(R.id.deviceTypeImage)
    ImageView deviceTypeImage;

    @BindView(R.id.deviceNameHeaderTV)
    TextView deviceNameHeaderTV;

    @BindView(R.id.batteryHeading)
    TextView batteryHeading;

    @BindView(R.id.clearReading)
    LinearLayout clearReading;

    /**
     * Manual-entry row. displayRetry shows it when no reading has arrived, and showControls hides
     * it once connected.
     */
    @BindView(R.id.addManually)
    LinearLayout addManually;

    @BindView(R.id.steps)
    TextView stepsTv;

    /**
     * Extra fetch button. onCreate hides it; when clicked, it re-asks PO3 or KN550BT for data
     * through getMesasurements.
     */
    @BindView(R.id.getBP)
    LinearLayout getBP;

    @BindView(R.id.sendResultsBtnID)
    TextView sendResultsBtnID;

    @BindView(R.id.textViewRecordsCount)
    TextView textViewRecordsCount;

    @BindView(R.id.vitalReadingsView)
    RecyclerView vitalReadingsView;

    /**
     * Intent-supplied unit labels (unit1, unit2) and upload parameter names (keyUnit1, keyUnit2).
     * The labels appear in rows and dialog hints, and each key becomes an indexed prefix such as
     * key1[0] in addVitalValue.
     */
    String unit1;
    String unit2;
    String keyUnit1;
    String keyUnit2;
    /**
     * Set when a device is found so that the onScanFinish after a successful hit does not show the
     * retry view. onStart clears it for each new scan.
     */
    private boolean stopScan = false;
    /**
     * True once any reading has been parsed. It keeps the readings list on screen when the device
     * later disconnects and suppresses the no-records dialog for later empty batches.
     */
    boolean gotReading = false;
    /**
     * Optional task id, sent only when it is non-null and non-empty. The intent's deviceId is sent
     * with device uploads, device updates and dialog edits.
     */
    String taskid;
    String deviceId;


    /**
     * Message codes that miHealthDevicesCallback posts to myHandler. Codes 102 to 105 map
     * connection statuses 1 to 4.
     */
    public static final int HANDLER_SCAN = 101;
    public static final int HANDLER_CONNECTED = 102;
    public static final int HANDLER_DISCONNECT = 103;
    public static final int HANDLER_CONNECT_FAIL = 104;
    public static final int HANDLER_RECONNECT = 105;
    public static final int HANDLER_USER_STATUE = 106;
    /**
     * Server-format times chosen in the dialog's pickers. showDialog resets both to the current
     * time, and onTimeSelected updates one of them; isMedTime tells it which one.
     */
    private String serverStartTime = "";
    private boolean isMedTime = false;
    private String serverMedTime = "";

    /**
     * Scan and connection callback registered in onStart. Scan and state events are repacked into
     * a Message with a Bundle and posted to myHandler, so the handling runs on the main thread
     * whatever thread the SDK calls from.
     */
    private iHealthDevicesCallback miHealthDevicesCallback = new iHealthDevicesCallback() {
        @Override
        public void onScanDevice(String mac, String deviceType, int rssi, Map manufactorData) {
            Log.i(TAG, "onScanDevice - mac:" + mac + " - deviceType:" + deviceType + " - rssi:" + rssi + " - manufactorData:" + manufactorData);
            Bundle bundle = new Bundle();
            bundle.putString("mac", mac);
            bundle.putString("type", deviceType);
            bundle.putInt("rssi", rssi);
            Message msg = new Message();
            msg.what = HANDLER_SCAN;
            msg.setData(bundle);
            myHandler.sendMessage(msg);
        }

        @Override
        public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID, Map manufactorData) {
            Log.e(TAG, "mac:" + mac + " deviceType:" + deviceType + " status:" + status
                    + " errorid:" + errorID + " -manufactorData:" + manufactorData);
            Bundle bundle = new Bundle();
            bundle.putString("mac", mac);
            bundle.putString("type", deviceType);
            Message msg = new Message();
            if (status == 1) {// connected
                msg.what = HANDLER_CONNECTED;
            } else if (status == 2) {// disconnected
                msg.what = HANDLER_DISCONNECT;
            } else if (status == 3) {// connect failed
                msg.what = HANDLER_CONNECT_FAIL;
            } else if (status == 4) {// reconnecting
                msg.what = HANDLER_RECONNECT;
            }
            msg.setData(bundle);
            myHandler.sendMessage(msg);
        }

        @Override
        public void onScanError(String reason, long retryMS) {
            Log.e(TAG, reason);
            Log.e(TAG, "please wait for " + retryMS + " ms");
            displayRetry();
        }

        @Override
        public void onScanFinish() {
            super.onScanFinish();
            if (!stopScan) {
                displayRetry();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(iHealthDeviceControlsActivity.this);
        setContentView(R.layout.activity_i_health_device_controls);
        Utils.setDimensions(this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        getBP.setVisibility(View.GONE);
        deviceModel = intent.getStringExtra("deviceModel");
        patientId = intent.getStringExtra("patientId");
        deviceNameHeaderTV.setText(deviceModel);
        macAddress = intent.getStringExtra("macAddress");
        brand = intent.getStringExtra("brand");
        loadDeviceImage(intent.getStringExtra("photo"), deviceImage);
        deviceTypeImage.setImageResource(R.drawable.abliss_ihealth);
        setUpHeader(title);
        showExtraOptions = intent.getBooleanExtra("showExtraOptions", false);
        unit1 = intent.getStringExtra("unit1");
        unit2 = intent.getStringExtra("unit2");
        keyUnit1 = intent.getStringExtra("keyUnit1");
        keyUnit2 = intent.getStringExtra("keyUnit2");
        taskid = intent.getStringExtra("taskid");
        deviceId = intent.getStringExtra("deviceId");
        // The list shows parsed readings. setHasFixedSize tells RecyclerView that adapter changes
        // do not resize the view itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        vitalReadingsView.setLayoutManager(linearLayoutManager);
        vitalReadingsView.setHasFixedSize(true);
    }

    /**
     * Sizes the header to a tenth-plus of the screen and maps the title to a header label. For
     * example, a screen height of 1920 gives 1920 / 10.8 = 177.7, which the int cast truncates to
     * 177 px.
     */
    private void setUpHeader(String title) {
        RelativeLayout headerRL = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = headerRL.getLayoutParams();
        params.height = (int) (Utils.screenHeight / 10.8);
        headerRL.requestLayout();

        TextView headerTV = findViewById(R.id.headerTitleTVID);
        // Pulse and Weight titles get fixed header labels, and any other title is shown as passed.
        // showDialog repeats the same mapping for its own header.
        if (title.contains("Pulse")) {
            headerTV.setText("Oxygen saturation");
        } else if (title.contains("Weight")) {
            headerTV.setText("Weight & Height Scale");
        } else {
            headerTV.setText(title);
        }

        // All header icons are hidden on this screen. The settings icon still gets its image and
        // an empty click handler.
        ImageView settingIV = findViewById(R.id.setting);
        settingIV.setVisibility(View.GONE);
        settingIV.setImageResource(R.drawable.abliss_refresh_button);

        ImageView reminderIV = findViewById(R.id.reminder);
        reminderIV.setVisibility(View.GONE);

        ImageView menu_bar = findViewById(R.id.menu_bar);
        menu_bar.setVisibility(View.GONE);

        ImageView closeButton = findViewById(R.id.back_button);
        closeButton.setVisibility(View.GONE);

        settingIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Shows the device photo with Glide, or a bundled default for the placeholder path. The cache
     * signature uses the URL plus local milliseconds since midnight, so each call yields a
     * different cache key. For example, at local 01:00:00 the value is 3,600,000.
     */
    public void loadDeviceImage(String deviceImage, ImageView deviceImageID) {
        // Image caching
        String img_robotUrl = deviceImage;
        Calendar calendar = Calendar.getInstance();
        // Adds the zone and daylight offsets before the modulo so that the remainder counts from
        // local midnight rather than from UTC midnight.
        long offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        long timeInMillis = (calendar.getTimeInMillis() + offset) % (24 * 60 * 60 * 1000L);
        MediaStoreSignature mediaStoreSignature = new MediaStoreSignature(img_robotUrl, timeInMillis, 0);
        // A URL that contains the placeholder image path is never fetched; the default drawable is
        // set instead. A null URL would throw here.
        if (img_robotUrl.contains("images/untitled.bmp")) {
            deviceImageID.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(this).load(img_robotUrl).clone().apply(RequestOptions.signatureOf(mediaStoreSignature)).into(deviceImageID);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        gotReading = false;
        fromStop = false;
        connectedHeading.setText(R.string.not_connected);
        connectedHeading.setTextColor(getResources().getColor(R.color.abliss_approval_waiting_text));
        controls.setVisibility(View.GONE);
        doneBT.setVisibility(View.INVISIBLE);
        retryConnection.setVisibility(View.GONE);
        localBluetoothAdapter = BluetoothUtil.getBluetoothAdapter();
        // Discovery needs Bluetooth on. The adapter is asked to turn itself on, but discovery
        // below starts without waiting for that to finish.
        if (!localBluetoothAdapter.isEnabled()) {
            //表示 Bluetooth 目前功能处于关闭的状态
            BluetoothUtil.turnOnBlutoothModule();
        }
        stopScan = false;
        // Unregisters before registering so that repeated onStart calls, including retries, keep
        // exactly one scan callback active.
        iHealthDevicesManager.getInstance().unRegisterClientCallback(callbackId);
        callbackId = iHealthDevicesManager.getInstance().registerClientCallback(miHealthDevicesCallback);
        startDiscovery();
    }

    /**
     * Shows the scanning progress and starts discovery for the model's enum name. KN550BT is
     * searched as BP550BT, any model containing PO3 as PO3, and every other model by its own name.
     */
    private void startDiscovery(){
        mHud = AppUtilities.showProgressDialog(iHealthDeviceControlsActivity.this, getString(R.string.scaning_device));
        if (deviceModel.equals("KN550BT")) {
            iHealthDevicesManager.getInstance().startDiscovery(getDiscoveryTypeEnum("BP550BT"));
        }else  if (deviceModel.contains("PO3")) {   // PO3
            iHealthDevicesManager.getInstance().startDiscovery(getDiscoveryTypeEnum("PO3"));
        }else {
            iHealthDevicesManager.getInstance().startDiscovery(getDiscoveryTypeEnum(deviceModel));
        }
    }

    /**
     * Linear, case-sensitive search of DiscoveryTypeEnum by constant name. For example, "BP550BT"
     * returns the constant whose name() is exactly BP550BT. A name with no match returns null,
     * which is then passed to startDiscovery as is.
     */
    private DiscoveryTypeEnum getDiscoveryTypeEnum(String deviceType) {

        DiscoveryTypeEnum[] discoveryTypeArray = DiscoveryTypeEnum.values();

        for (DiscoveryTypeEnum discoveryTypeEnum : discoveryTypeArray) {
            String name = discoveryTypeEnum.name();
            if (deviceType.equals(name)) {
                return discoveryTypeEnum;
            }
        }

        return null;
    }

    @OnClick(R.id.retryConnection)
    public void retryConnection() {
        onStart();
    }

    /**
     * Created on the main thread as a field of the activity, so its messages run on the main
     * thread. This lets the connection steps below touch views.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case HANDLER_SCAN:
                    Bundle bundle = msg.getData();
                    String macScan = bundle.getString("mac");
                    String typeScan = bundle.getString("type");
                    bundle.getInt("rssi");
                    // Marks the scan as successful before stopping discovery, so the onScanFinish
                    // that follows does not show retry. Any scan message of the requested type
                    // connects to that device, so the first device found is the one used.
                    stopScan = true;
                    AppUtilities.hideProgressDialog(mHud);
                    iHealthDevicesManager.getInstance().stopDiscovery();

                    connectDevice(typeScan, macScan,"");

                    break;
                case HANDLER_CONNECTED:    // connected
                    // The progress dialog is hidden here and again inside showControls.
                    // showControls then registers the data callback and sends the first commands.
                    Bundle b = msg.getData();
                    String macConnected = b.getString("mac");
                    String typeConnected = b.getString("type");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppUtilities.hideProgressDialog(mHud);
                        }
                    });
                    showControls(macConnected, typeConnected);
                    break;
                case HANDLER_DISCONNECT: // disconnect
                    displayRetry();
                     break;
                case HANDLER_CONNECT_FAIL:
                    displayRetry();
                    break;
                // Reconnect and user-status messages change nothing on screen.
                case HANDLER_RECONNECT:
                    break;
                case HANDLER_USER_STATUE:
                    break;
            }
        }
    };

    /**
     * Shows the MAC and a connecting dialog, then asks the SDK to connect with an empty user name.
     * When called from myHandler this runs on the main thread, so the runnable runs immediately,
     * before the connect request. A false return only shows a toast, and the dialog stays until a
     * later state change hides it.
     */
    private void connectDevice(String scanType, String macScan, String username) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                macAddressHeaderTV.setText(macScan);
                mHud = AppUtilities.showProgressDialog(iHealthDeviceControlsActivity.this, getString(R.string.connecting));
            }
        });
        if (!iHealthDevicesManager.getInstance().connectDevice(username, macScan, scanType)) {
            Utils.showCustomToast(getString(R.string.authorization_fail), this);
        }
    }

    boolean showExtraOptions;

    /**
     * Runs once the device is connected. It switches the UI to connected, registers the data
     * callback filtered to the reported type, gets that type's control for the MAC, and sends its
     * opening commands. The results come back through onDeviceNotify. The type string comes from
     * the SDK, not from deviceModel, so the two naming schemes must both match for data to flow.
     */
    private void showControls(String mac, String type) {
        AppUtilities.hideProgressDialog(mHud);
        connectedHeading.setText(getString(R.string.connected));
        connectedHeading.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
        retryConnection.setVisibility(View.GONE);
        controls.setVisibility(View.VISIBLE);
        addManually.setVisibility(View.GONE);

        mClientCallbackId = iHealthDevicesManager.getInstance().registerClientCallback(miHealthDevicesActionCallback);
        // PO3 reports its battery and then starts a live measurement that produces liveData_po
        // messages. KN-550BT reports function info and battery and then sends its offline history.
        if (type.contains("PO3")) {   // PO3
            iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(mClientCallbackId, "PO3");
            mPo3Control = iHealthDevicesManager.getInstance().getPo3Control(mac);
            mPo3Control.getBattery();
            mPo3Control.startMeasure();
        } else if (type.equalsIgnoreCase("KN-550BT")) {
            iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(mClientCallbackId, "KN-550BT");
            mBp550btControl = iHealthDevicesManager.getInstance().getBp550BTControl(mac);
            mBp550btControl.getFunctionInfo();
            mBp550btControl.getBattery();
            mBp550btControl.getOfflineData();
        } else if (type.equalsIgnoreCase("HS2S")) {
            iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(mClientCallbackId, "HS2S");
            mHs2sControl = iHealthDevicesManager.getInstance().getHs2sControl(mac);
            mHs2sControl.getDeviceInfo();
        } else if (type.equalsIgnoreCase("BG5S")) {
            iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(mClientCallbackId, "BG5S");
            mBg5sControl = iHealthDevicesManager.getInstance().getBg5sControl(mac);
            mBg5sControl.setUnit(2);
            mBg5sControl.getStatusInfo();
            mBg5sControl.getOfflineData();
        } else if (type.equalsIgnoreCase("BG5")) {
            iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(mClientCallbackId, "BG5");
            mBg5Control = iHealthDevicesManager.getInstance().getBg5Control(mac);
            mBg5Control.setUnit(2);
            mBg5Control.getBattery();
            mBg5Control.getOfflineData();
        } else if (type.equalsIgnoreCase("HS4")) {
            iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(mClientCallbackId, "HS4");
            mHs4Control = iHealthDevicesManager.getInstance().getHs4Control(mac);
            mHs4Control.init();
            mHs4Control.measureOnline(2, 1);
        } else if (type.equalsIgnoreCase("TS28B")) {
            iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(mClientCallbackId, "TS28B");
            mTS28BControl = iHealthDevicesManager.getInstance().getTS28BControl(mac);
            mTS28BControl.getMeasurement();
        }
    }

    /**
     * Common failure path for scan errors, scan end with no device, disconnects and connection
     * failures. With no reading yet, it swaps the controls for the retry and manual-entry rows. It
     * always marks the device not connected and tears down both callbacks and the device link. Any
     * exception, for example from touching views off the main thread, is printed and dropped.
     */
    private void displayRetry() {
        try {
            AppUtilities.hideProgressDialog(mHud);
            if (!gotReading) {
                controls.setVisibility(View.GONE);
                doneBT.setVisibility(View.INVISIBLE);
                retryConnection.setVisibility(View.VISIBLE);
                addManually.setVisibility(View.VISIBLE);
                vitalReadingsView.setVisibility(View.GONE);
                // fromStop is set in onStop and cleared in onStart, so this toast is skipped only
                // while the activity is stopped.
                if (!fromStop) {
                    Utils.showCustomToast(getString(R.string.cant_find) + deviceModel + ". " + getString(R.string.conneted_bluetooth), this);
                }
            }
            connectedHeading.setText(getString(R.string.not_connected));
            connectedHeading.setTextColor(getResources().getColor(R.color.abliss_approval_waiting_text));
            removeCallbackAndDisconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        fromStop = true;
    }

    @Override
    protected void onDestroy() {
        removeCallbackAndDisconnect();
        super.onDestroy();
    }

    /**
     * Data callback registered in showControls and filtered to the connected device type. A status
     * 2 disconnect reported here goes straight to displayRetry.
     */
    private iHealthDevicesCallback miHealthDevicesActionCallback = new iHealthDevicesCallback() {
        @Override
        public void onDeviceConnectionStateChange(String mac, String deviceType, int status,
                                                  int errorID) {
            Log.i(TAG, "mac: " + mac);
            Log.i(TAG, "deviceType: " + deviceType);
            Log.i(TAG, "status: " + status);
            if (status == 2) {// disconnect
                displayRetry();
            }
        }

        @Override
        public void onUserStatus(String username, int userStatus) {
            Log.i(TAG, "username: " + username);
            Log.i(TAG, "userState: " + userStatus);
        }

        @Override
        public void onDeviceNotify(String mac, String deviceType, String action,
                                   String message) {
            try {
                Log.d(TAG, "mac:" + mac + "--type:" + deviceType + "--action:" + action
                        + "--message:" + message);

                if (deviceModel.contains("PO3")) {   // PO3
                    getPulseData(mac, deviceType, action, message);
                } else if (deviceModel.equalsIgnoreCase("KN550BT")) {
                    getBPData(mac, deviceType, action, message);
                } else if (deviceModel.equalsIgnoreCase("HS2S")) {
                    getWeightHS2SData(mac, deviceType, action, message);
                } else if (deviceModel.equalsIgnoreCase("BG5S")) {
                    getBG5SData(mac, deviceType, action, message);
                } else if (deviceModel.equalsIgnoreCase("BG5")) {
                    getBG5Data(mac, deviceType, action, message);
                } else if (deviceModel.equalsIgnoreCase("HS4")) {
                    getWeightHS4Data(mac, deviceType, action, message);
                } else if (deviceModel.equalsIgnoreCase("TS28B")) {
                    getTS28BData(mac, deviceType, action, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showCustomToast(e.getMessage(), iHealthDeviceControlsActivity.this);
            }
        }
    };

    /**
     * Safe to call more than once. It unregisters the scan callback, disconnects the control for
     * the current model if that control was ever created, and unregisters the data callback. Any
     * SDK exception is printed and ignored, so teardown never propagates an error.
     */
    private void removeCallbackAndDisconnect() {
        try {
            iHealthDevicesManager.getInstance().unRegisterClientCallback(callbackId);
            if (deviceModel.contains("PO3")) {   // PO3
                if (mPo3Control != null) {
                    mPo3Control.disconnect();
                }
            } else if (deviceModel.equalsIgnoreCase("KN550BT")) {
                if (mBp550btControl != null) {
                    mBp550btControl.disconnect();
                }
            } else if (deviceModel.equalsIgnoreCase("HS2S")) {
                if (mHs2sControl != null) {
                    mHs2sControl.disconnect();
                }
            } else if (deviceModel.equalsIgnoreCase("BG5S")) {
                if (mBg5sControl != null) {
                    mBg5sControl.disconnect();
                }
            } else if (deviceModel.equalsIgnoreCase("BG5")) {
                if (mBg5Control != null) {
                    mBg5Control.disconnect();
                }
            } else if (deviceModel.equalsIgnoreCase("HS4")) {
                if (mHs4Control != null) {
                    mHs4Control.disconnect();
                }
            } else if (deviceModel.equalsIgnoreCase("TS28B")) {
                if (mTS28BControl != null) {
                    mTS28BControl.disconnect();
                }
            }
            iHealthDevicesManager.getInstance().unRegisterClientCallback(mClientCallbackId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles TS28B battery and measurement messages. A measurement becomes a single-row list, so
     * each new measurement replaces the previous one on screen and in what gets uploaded.
     */
    private void getTS28BData(String mac, String deviceType, String action, String message) {
        Log.i(TAG, "mac: " + mac);
        Log.i(TAG, "deviceType: " + deviceType);
        Log.i(TAG, "action: " + action);
        Log.i(TAG, "message: " + message);
        if ("action_battery".equals(action)) {
            try {
                JSONObject resultJson = new JSONObject(message);
                String battery = resultJson.getString("battery");
                setBattery(battery);
                System.out.println("iHealthDeviceControlsActivity.getTS28BData Battery" + battery);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("action_measurement_result".equals(action)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                String result = jsonObject.getString("result");

                // Device-local timestamp. dateValue and timeValue keep it as shown, while
                // dateConverted and timeConverted re-express it in the user's time zone from
                // preferences for the upload. The converted time also loses its seconds.
                String timestamp = jsonObject.getString("ts");
                String date = formatDate.format(currentFormat.parse(timestamp));
                String time = formatTime.format(currentFormat.parse(timestamp));

                Date myDate = Utils.getDateFormat(date + " " + time);
                String timeZone = Utils.getTimeZoneSting(MySharedPreference.getPreferences(this, "USER_TIME_ZONE"));

                readingsData = new ArrayList<>();
                ReadingsData readingsData1 = new ReadingsData();
                readingsData1.setDate(formatterDate.format(currentFormat.parse(timestamp)));
                readingsData1.setDateValue(date);
                readingsData1.setTimeValue(time);
                readingsData1.setUnit1Name("Temperature");
                // Formats the result to one decimal with the default locale. For example, "36.66"
                // becomes "36.7", and in a locale that uses a decimal comma it becomes "36,7". A
                // non-numeric result throws, and the catch below drops the message.
                readingsData1.setUnit1Value(String.format("%.1f", Double.parseDouble(result)));
                readingsData1.setUnit1Units(unit1);
                readingsData1.setKeyUnit1(keyUnit1);
                readingsData1.setDateConverted(Utils.changeTimeZoneDate(timeZone, myDate));
                readingsData1.setTimeConverted(Utils.changeTimeZoneTime(timeZone, myDate));
                readingsData.add(readingsData1);
                gotReading = true;
                displayResults(readingsData);
                System.out.println("iHealthDeviceControlsActivity.getTS28BData " + result);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * HS4 messages are only logged and shown as a toast. No reading is stored, so gotReading stays
     * false and a later disconnect shows the retry UI.
     */
    private void getWeightHS4Data(String mac, String deviceType, String action, String message) {
        Log.i(TAG, "mac: " + mac);
        Log.i(TAG, "deviceType: " + deviceType);
        Log.i(TAG, "action: " + action);
        Log.i(TAG, "message: " + message);
        Utils.showCustomToast(message, this);
    }

    /**
     * Handles BG5 battery and stored-history messages. The first try only covers logging. Parse
     * failures in the history branch are shown as a toast.
     */
    private void getBG5Data(String mac, String deviceType, String action, String message) {
        try {
            Log.i(TAG, "mac: " + mac);
            Log.i(TAG, "deviceType: " + deviceType);
            Log.i(TAG, "action: " + action);
            Log.i(TAG, "message: " + message);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showCustomToast(e.getMessage(), this);
        }

        if ("action_battery_bg".equals(action)) {
            try {
                JSONObject resultJson = new JSONObject(message);
                String battery = resultJson.getString("battery");
                setBattery(battery);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("action_historicaldata_bg".equals(action)) {
            try {
                JSONObject result = new JSONObject(message);
                JSONObject his_data_bg = result.getJSONObject("his_data_bg");
                JSONArray historyArray = his_data_bg.getJSONArray("history");

                // An empty history shows the no-records dialog only if nothing was read earlier in
                // the session, then stops without touching readingsData or the device.
                if (historyArray.length() == 0) {
                    if (!gotReading) {
                        noRecordsDialog("blood sugar");
                    }
                    return;
                }
                readingsData = new ArrayList<>();

                for (int i = 0; i < historyArray.length(); i++) {
                    JSONObject historyObject = historyArray.getJSONObject(i);
                    String value = historyObject.getString("value");
                    String timestamp = historyObject.getString("date");

                    String date = formatDate.format(currentFormat.parse(timestamp));
                    String time = formatTime.format(currentFormat.parse(timestamp));

                    Date myDate = Utils.getDateFormat(date + " " + time);
                    String timeZone = Utils.getTimeZoneSting(MySharedPreference.getPreferences(this, "USER_TIME_ZONE"));
                    ReadingsData readingsData1 = new ReadingsData();

                    readingsData1.setDate(formatterDate.format(currentFormat.parse(timestamp)));
                    readingsData1.setDateValue(date);
                    readingsData1.setTimeValue(time);


                    readingsData1.setUnit1Name("Blood Sugar");
                    // The value string is stored as received, with no unit conversion. unit1 and
                    // keyUnit1 come from the intent.
                    readingsData1.setUnit1Value(value);
                    readingsData1.setUnit1Units(unit1);
                    readingsData1.setKeyUnit1(keyUnit1);
                    readingsData1.setDateConverted(Utils.changeTimeZoneDate(timeZone, myDate));
                    readingsData1.setTimeConverted(Utils.changeTimeZoneTime(timeZone, myDate));
                    readingsData.add(readingsData1);
                }
                gotReading = true;
                displayResults(readingsData);
                // Clears the meter's stored history only after the rows are built and displayed.
                // From then on, the readings exist only in readingsData until they are uploaded.
                mBg5Control.deleteOfflineData();
            } catch (Exception e1) {
                e1.printStackTrace();
                Utils.showCustomToast(e1.getMessage(), this);
            }
        }
    }

    /**
     * Every BG5S message is shown as a toast. Only the status-info message is parsed, into the
     * battery heading; no readings are stored.
     */
    private void getBG5SData(String mac, String deviceType, String action, String message) {
        Log.i(TAG, "mac: " + mac);
        Log.i(TAG, "deviceType: " + deviceType);
        Log.i(TAG, "action: " + action);
        Log.i(TAG, "message: " + message);
        Utils.showCustomToast(message, this);
        if ("action_get_status_info".equals(action)) {
            try {
                JSONObject resultJson = new JSONObject(message);
                String battery = resultJson.getString("info_battery_level");
                setBattery(battery);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Handles HS2S device-info and stored-weight messages. Device info sets the battery and then
     * requests the anonymous weights, so the two arrive in that order.
     */
    private void getWeightHS2SData(String mac, String deviceType, String action, String message) {
        try
        {
            Log.i(TAG, "mac: " + mac);
            Log.i(TAG, "deviceType: " + deviceType);
            Log.i(TAG, "action: " + action);
            Log.i(TAG, "message: " + message);
        }catch (Exception e){
            Utils.showCustomToast(e.getMessage(), this);
            e.printStackTrace();
        }
        String weight;
        if ("action_anonymous_data".equals(action)) {

            try {
                JSONArray jarray = new JSONArray(message);
                // An empty weight list shows the no-records dialog unless a reading was already
                // received, and returns without clearing the scale.
                if (jarray.length() == 0) {
                    if (!gotReading) {
                        noRecordsDialog("weight");
                    }
                    return;
                }
                readingsData = new ArrayList<>();
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);
                    weight = object.getString("weight");
                    String time = object.getString("measure_time");
                    // measure_time is in seconds and is multiplied to milliseconds. For example,
                    // "3600" becomes 3,600,000 ms. The formats below render it in the phone's
                    // default time zone before the user-zone conversion.
                    Date date = new Date(Long.parseLong(time) * 1000);


                    String timeZone = Utils.getTimeZoneSting(MySharedPreference.getPreferences(this, "USER_TIME_ZONE"));

                    String serverDate = formatDate.format(date);
                    String time1 = formatTime.format(date);
                    Date newDate3 = Utils.getDateFormat(serverDate + " " + time1);


                    ReadingsData readingsData1 = new ReadingsData();
                    readingsData1.setDate(formatterDate.format(date));
                    readingsData1.setDateValue(serverDate);
                    readingsData1.setTimeValue(time1);
                    readingsData1.setUnit1Name("Weight");
                    // The scale's weight is passed through Utils.iHealthKgToLbs before it is
                    // stored, while the unit label still comes from unit1.
                    readingsData1.setUnit1Value(Utils.iHealthKgToLbs(weight));
                    readingsData1.setUnit1Units(unit1);
                    readingsData1.setKeyUnit1(keyUnit1);
                    readingsData1.setDateConverted(Utils.changeTimeZoneDate(timeZone, newDate3));
                    readingsData1.setTimeConverted(Utils.changeTimeZoneTime(timeZone, newDate3));
                    readingsData.add(readingsData1);
                }
                gotReading = true;
                displayResults(readingsData);
                // Clears the scale's stored records once they are on screen, as the BG5 path does.
                mHs2sControl.deleteAnonymousData();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else if ("action_get_device_info".equals(action)) {
            try {
                JSONObject resultJson = new JSONObject(message);
                String battery = resultJson.getString("battery");
                setBattery(battery);
                mHs2sControl.getAnonymousData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles KN550BT battery and history messages. Each history entry becomes one row with
     * systolic, diastolic and pulse values. The mmHg and Beats/min labels are fixed here rather
     * than taken from the intent.
     */
    private void getBPData(String mac, String deviceType, String action, String message) {
        Log.i(TAG, "mac: " + mac);
        Log.i(TAG, "deviceType: " + deviceType);
        Log.i(TAG, "action: " + action);
        Log.i(TAG, "message: " + message);
        if ("battery_bp".equals(action)) {
            try {
                JSONObject resultJson = new JSONObject(message);
                String battery = resultJson.getString("battery");
                setBattery(battery);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("historicaldata_bp".equals(action)) {
            try {
                JSONObject resultJson = new JSONObject(message);
                // A message without a data key counts as no records. A data array that is present
                // but empty yields an empty list on screen and still sets gotReading.
                if (resultJson.has("data")) {
                    JSONArray jarray = resultJson.getJSONArray("data");
                    readingsData = new ArrayList<>();
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        String timestamp = object.getString("time");
                        // Setting the pulse key here makes addVitalValue send each row's heart
                        // rate as a third indexed array.
                        keyUnit3 = "Heart_Rate_Beats";

                        String date = formatDate.format(currentFormat.parse(timestamp));
                        String time = formatTime.format(currentFormat.parse(timestamp));

                        Date myDate = Utils.getDateFormat(date + " " + time);
                        String timeZone = Utils.getTimeZoneSting(MySharedPreference.getPreferences(this, "USER_TIME_ZONE"));

                        ReadingsData readingsData1 = new ReadingsData();

                        readingsData1.setDate(formatterDate.format(currentFormat.parse(timestamp)));
                        readingsData1.setDateValue(date);
                        readingsData1.setTimeValue(time);

                        readingsData1.setUnit1Name("Systolic");
                        readingsData1.setUnit1Value(object.getString("sys"));
                        readingsData1.setUnit1Units("mmHg");


                        readingsData1.setUnit2Name("Diastolic");
                        readingsData1.setUnit2Value(object.getString("dia"));
                        readingsData1.setUnit2Units("mmHg");

                        readingsData1.setUnit3Name("Pulse");
                        readingsData1.setUnit3Value(object.getString("heartRate"));
                        readingsData1.setUnit3Units("Beats/min");
                        readingsData1.setKeyUnit1(keyUnit1);
                        readingsData1.setKeyUnit2(keyUnit2);
                        readingsData1.setKeyUnit3(keyUnit3);
                        readingsData1.setDateConverted(Utils.changeTimeZoneDate(timeZone, myDate));
                        readingsData1.setTimeConverted(Utils.changeTimeZoneTime(timeZone, myDate));
                        readingsData.add(readingsData1);
                    }
                    displayResults(readingsData);
                    gotReading = true;
                } else {
                    if (!gotReading) {
                        noRecordsDialog("blood pressure");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showError(String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.showCustomToast(error, iHealthDeviceControlsActivity.this);
            }
        });
    }


    /**
     * Handles PO3 battery and live-data messages. Live packets carry no time, so each reading is
     * stamped with the phone's current time. Each packet replaces readingsData with one row, so
     * only the latest live value is kept for upload.
     */
    private void getPulseData(String mac, String deviceType, String action, String message) {
        Date date = new Date();
        String currentDate = formatterDate.format(date);

        JSONTokener jsonTokener = new JSONTokener(message);

        switch (action) {
            case "battery_po":
                try {
                    // 解析电量
                    JSONObject jsonObjectBattery = (JSONObject) jsonTokener
                            .nextValue();
                    int battery = jsonObjectBattery.getInt("battery");
                    Log.d(TAG, "battery:" + battery);
                    setBattery(String.valueOf(battery));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The cast requires the message to be a JSON object. Any other value throws
            // ClassCastException, which this catch does not take, so it reaches onDeviceNotify's
            // handler and appears as a toast.
            case "liveData_po":
                try {
                    readingsData = new ArrayList<>();
                    readingsData.clear();
                    JSONObject jsonObjectLive = (JSONObject) jsonTokener.nextValue();
                    keyUnit3 = "Heart_Rate_Beats";
                    String entryDate = formatDate.format(date);
                    String entryTime = formatTime.format(date);
                    Date myDate = Utils.getDateFormat(entryDate + " " + entryTime);
                    String timeZone = Utils.getTimeZoneSting(MySharedPreference.getPreferences(this, "USER_TIME_ZONE"));

                    ReadingsData readingsData1 = new ReadingsData();

                    readingsData1.setDate(currentDate);
                    readingsData1.setDateValue(entryDate);
                    readingsData1.setTimeValue(entryTime);
                    readingsData1.setUnit1Name("O2 saturation");
                    // Oxygen goes into unit 1 and pulse into unit 3. Unit 2 stays unset, so its
                    // upload array holds whatever ReadingsData returns for an unset value.
                    readingsData1.setUnit1Value(jsonObjectLive.getInt("bloodoxygen") + "");
                    readingsData1.setUnit1Units(unit1);

                    readingsData1.setUnit3Name("Pulse");
                    readingsData1.setUnit3Value(jsonObjectLive.getInt("heartrate") + "");
                    readingsData1.setUnit3Units("Beats/min");
                    readingsData1.setKeyUnit1(keyUnit1);
                    readingsData1.setKeyUnit3(keyUnit3);

                    readingsData1.setDateConverted(Utils.changeTimeZoneDate(timeZone, myDate));
                    readingsData1.setTimeConverted(Utils.changeTimeZoneTime(timeZone, myDate));
                    readingsData.add(readingsData1);
                    gotReading = true;
                    displayResults(readingsData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:

                break;
        }
    }

    /**
     * An empty level shows NA and keeps the previous batteryStatusText. Otherwise, for example
     * "85", it shows "Battery status: 85%" and stores "85" for updateDeviceDetails.
     */
    private void setBattery(String battery) {
        if (battery.length() == 0) {
            batteryHeading.setText("Battery status: NA");
        } else {
            batteryHeading.setText("Battery status: " + battery + "%");
            batteryStatusText = battery;
        }
    }

    /**
     * Tells the user that the device had no stored data of the given type. Pressing OK closes the
     * activity, so this ends the session.
     */
    public void noRecordsDialog(String type) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(iHealthDeviceControlsActivity.this, R.style.mytheme_new);
        try {
            alertDialog.setTitle("No Records");
            alertDialog.setMessage("No " + type + " data found on device. Please take a reading first and then reconnect to sync.");
            alertDialog.setPositiveButton(
                    "Ok", (dialog, which) -> finish());
            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Back Press", "Alert " + alertDialog);
        }
    }

    /**
     * Posts to the main thread because parsers may run on SDK threads. Each call builds a new
     * adapter over the list it is given. The try only covers posting the runnable, not the work
     * inside it.
     */
    private void displayResults(ArrayList<ReadingsData> readings) {
        try
        {
            runOnUiThread(() -> {
                AppUtilities.hideProgressDialog(mHud);
                vitalReadingsView.setVisibility(View.VISIBLE);
                doneBT.setVisibility(View.VISIBLE);
                adapter = new VitalReadingsAdapter(iHealthDeviceControlsActivity.this, readings, title);
                vitalReadingsView.setAdapter(adapter);
            });
        }catch (Exception e){
            e.printStackTrace();
            Utils.showCustomToast(e.getMessage(), this);
        }
    }


    /**
     * Re-requests data: a new live measurement for PO3 or the offline history for KN550BT. Other
     * models do nothing. It relies on showControls having created the control first.
     */
    @OnClick(R.id.getBP)
    public void getMesasurements() {
        if (deviceModel.contains("PO3")) {   // PO3
            mPo3Control.startMeasure();
        } else if (deviceModel.equalsIgnoreCase("KN550BT")) {
            mBp550btControl.getOfflineData();
        }
    }

    /**
     * For KN550BT, HS2S and BG5, an empty or missing list closes the screen without a vital
     * upload, and any other model always uploads. In every branch the device-details update runs
     * afterwards, because finish() does not stop this method.
     */
    @OnClick(R.id.sendResultsBtnID)
    public void sendResults() {

        if (deviceModel.equalsIgnoreCase("KN550BT") ||
                deviceModel.equalsIgnoreCase("HS2S") ||
                deviceModel.equalsIgnoreCase("BG5")) {
            if (readingsData != null && readingsData.size() > 0) {
                sendAll = true;
                sendDeviceData(true);
            } else {
                finish();
            }
        } else {
            sendAll = true;
            sendDeviceData(true);
        }

        updateDeviceDetails();

    }

    /**
     * Uploads every row of readingsData as one request. Role comes from the stored user category,
     * and the source is always Linked device. All context, option and medicine fields are empty,
     * so the glucose medicine-time branch in addVitalValue does not run for device uploads.
     * readingsData must be non-null here.
     */
    private void sendDeviceData(boolean showProgress) {
        String role;
        if (MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equals("Customer")) {
            role = "Care recipient";
        } else {
            role = "Caregiver";
        }

        addVitalValue(title,
                getValueArray("date"),
                getValueArray("time"),
                role,
                "Linked device",
                getValueArray("data1"),
                getValueArray("data2"),
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                keyUnit1,
                keyUnit2,
                taskid,
                deviceId,
                getValueArray("data3"),
                showProgress, "", "","","","","","","","","","","","","","","","","","","","","");
    }

    private void generateDummyData() {
        keyUnit3 = "Heart_Rate_Beats";

        readingsData = new ArrayList<>();

        ReadingsData readingsData1 = new ReadingsData();

        readingsData1.setUnit1Name("Systolic");
        readingsData1.setUnit1Value("128");
        readingsData1.setUnit1Units(unit1);

        readingsData1.setUnit2Name("Diastolic");
        readingsData1.setUnit2Value("85");
        readingsData1.setUnit2Units(unit2);

        readingsData1.setUnit3Name("Pulse");
        readingsData1.setUnit3Value("67");
        readingsData1.setUnit3Units("Beats/min");
        readingsData1.setKeyUnit1(keyUnit1);
        readingsData1.setKeyUnit1(keyUnit2);
        readingsData1.setKeyUnit3(keyUnit3);

        readingsData1.setDateConverted("07-13-2020");
        readingsData1.setTimeConverted("03:00");

        readingsData.add(readingsData1);

        readingsData1 = new ReadingsData();

        readingsData1.setUnit1Name("Systolic");
        readingsData1.setUnit1Value("129");
        readingsData1.setUnit1Units(unit1);

        readingsData1.setUnit2Name("Diastolic");
        readingsData1.setUnit2Value("86");
        readingsData1.setUnit2Units(unit2);

        readingsData1.setUnit3Name("Pulse");
        readingsData1.setUnit3Value("67");
        readingsData1.setUnit3Units("Beats/min");
        readingsData1.setKeyUnit1(keyUnit1);
        readingsData1.setKeyUnit1(keyUnit2);
        readingsData1.setKeyUnit3(keyUnit3);

        readingsData1.setDateConverted("07-13-2020");
        readingsData1.setTimeConverted("03:01");

        readingsData.add(readingsData1);

        displayResults(readingsData);
    }

    /**
     * Builds one array entry per reading, in list order, from the named column. For example, two
     * rows with "date" give their two dateConverted strings. A column name outside the five
     * handled ones leaves every entry null.
     */
    private String[] getValueArray(String unit) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String[] dataArray = new String[readingsData.size()];
        for (int i = 0; i < readingsData.size(); i++) {
            if (unit.equalsIgnoreCase("date")) {
                dataArray[i] = readingsData.get(i).getDateConverted();
            } else if (unit.equalsIgnoreCase("time")) {
                dataArray[i] = readingsData.get(i).getTimeConverted();
            } else if (unit.equalsIgnoreCase("data1")) {
                dataArray[i] = readingsData.get(i).getUnit1Value();
            } else if (unit.equalsIgnoreCase("data2")) {
                dataArray[i] = readingsData.get(i).getUnit2Value();
            } else if (unit.equalsIgnoreCase("data3")) {
                dataArray[i] = readingsData.get(i).getUnit3Value();
            }
        }
        return dataArray;
    }

    /**
     * When online, reports the device's MAC and last battery level back to the server. Its request
     * code has no branch in onVolleyResultListener, so its response only hides the progress
     * dialog.
     */
    private void updateDeviceDetails() {
        if (Utils.isOnline(this)) {
            Map<String, String> params = new HashMap<>();
            params.put("BlissId", MySharedPreference.getPreferences(this, "USER_ID"));
            params.put("deviceID", deviceId);
            params.put("type", "attachdevice");
            params.put("mode", "update");
            params.put("macaddress", macAddress);
            params.put("batterystatus", batteryStatusText);
            params.put("loginid", MySharedPreference.getPreferences(this, "USER_ID"));

            makeRequest(params, 186, "https://app.example/pub/appApi/angazement.php");
        }
    }

    /**
     * Builds and posts one form request for one or more readings. The arrays are sent as indexed
     * parameters. time and data must be at least as long as date; data2 must be too when key2 is
     * non-empty; data3 must be too when keyUnit3 is non-empty. Offline, nothing is sent and no
     * progress dialog is shown.
     */
    private void addVitalValue(String dataType, String[] date, String[] time, String role, String recordType, String[] data, String[] data2,
                               String contextrest, String contextactivity,
                               String contextsitting, String contextstanding, String con2supine, String notes, String port, String key1, String key2, String taskid,
                               String deviceID,
                               String[] data3,
                               boolean showProgress,
                               String con2prone,
                               String con2lyingonsidepine,
                               String bpsite,
                               String tempmesure,
                               String temptype,
                               String weightprepost,
                               String o2_sat_air_type,
                               String o2_sat_amount_unit,
                               String Fasting,
                               String RecentMeal,
                               String AfterMeal,
                               String con2random,
                               String type_pain_scale,
                               String height_mesurement,
                               String weight_mesurement,
                               String MedicineName,
                               String MedicineDose,
                               String OtherMedicine,
                               String MedicineTime,
                               String height_cm,
                               String height_ft,
                               String height_in
    ) {
        if (Utils.isOnline(this)) {
            Map<String, String> params = new HashMap<>();
            if (showProgress) {
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.adding_data));
            }
            params.put("loginuser", MySharedPreference.getPreferences(this, "USER_ID"));
            params.put("patientid", patientId);
            // Parallel arrays become indexed keys. For example, two readings with key1 K send
            // Date[0], Date[1], Time[0], Time[1], K[0] and K[1]. The third array is gated by the
            // keyUnit3 field, not by a parameter.
            for (int i = 0; i < date.length; i++) {
                params.put("Date[" + i + "]", date[i]);

                params.put("Time[" + i + "]", time[i]);
                params.put(key1 + "[" + i + "]", data[i]);
                if (key2.length() > 0) {
                    params.put(key2 + "[" + i + "]", data2[i]);
                }
                if (keyUnit3.length() > 0) {
                    params.put(keyUnit3 + "[" + i + "]", data3[i]);
                }
            }
            params.put("Source", role);
            params.put("Via", recordType);
            params.put("Contextrest", contextrest);
            params.put("Contextactivity", contextactivity);
            // The blood-sugar flags are appended to the posture fields. For example, Sitting plus
            // Fasting sends "SittingFasting" in Contextsitting, and the flags are also sent on
            // their own keys below.
            params.put("Contextsitting", contextsitting + Fasting);
            params.put("Contextstanding", contextstanding + RecentMeal);
            params.put("con2supine", con2supine + AfterMeal);
            params.put("sheduleid", "");
            // taskid is sent only when present. deviceID is sent only when non-empty and must not
            // be null, because its length is read.
            if (taskid != null) {
                if (taskid.length() > 0) {
                    params.put("taskid", taskid);
                }
            }
            params.put("Notes", notes);
            if (deviceID.length() > 0) {
                params.put("deviceID", deviceID);
            }
            params.put("typeofdata", "1");
            params.put("app", "1");
            params.put("con2prone", con2prone);
            params.put("con2lyingonsidepine", con2lyingonsidepine);
            params.put("bpsite", bpsite);
            params.put("tempmesure", tempmesure);
            params.put("temptype", temptype);
            params.put("weightprepost", weightprepost);
            params.put("o2_sat_air_type", o2_sat_air_type);
            params.put("o2_sat_amount_unit", o2_sat_amount_unit);
            params.put("Fasting", Fasting);
            params.put("RecentMeal", RecentMeal);
            params.put("AfterMeal", AfterMeal);
            params.put("con2random", con2random);
            params.put("type_pain_scale", type_pain_scale);
            params.put("height_mesurement", height_mesurement);
            params.put("weight_mesurement", weight_mesurement);

            params.put("MedicineName", MedicineName);
            params.put("MedicineDose", MedicineDose);
            params.put("OtherMedicine", OtherMedicine);
            params.put("height_cm", height_cm);
            params.put("height_ft", height_ft);
            params.put("height_in", height_in);
            // For glucose readings entered in the manual dialog (the only caller that passes a
            // medicine time), the medicine time is built from its date field and serverMedTime.
            if (dataType.contains("Glucose") && MedicineTime.length() > 0) {
                Date newDate3 = Utils.getDateFormat(Utils.convertToServerFormat(entryDate.getText().toString(), iHealthDeviceControlsActivity.this, "MM-dd-yyyy") + " " + serverMedTime);
                String timeZone = Utils.getTimeZoneSting(MySharedPreference.getPreferences(iHealthDeviceControlsActivity.this, "USER_TIME_ZONE"));
                // Only the time part of the converted medicine date-time is sent, after it is
                // moved into the user's time zone.
                params.put("MedicineTime", Utils.changeTimeZoneTime(timeZone, newDate3));
            } else {
                params.put("MedicineTime", "");
            }

            // The response returns to onVolleyResultListener with REQ_ADD_VITALS_DATA, which
            // decides whether to close the dialog or the screen.
            makeRequest(params, MyServiceRequests.REQ_ADD_VITALS_DATA, "https://app.example/pub/appApi/insetallvitalrecord.php");
        }
    }

    // Sends a POST request
    private void makeRequest(Map<String, String> params, int code, String url) {
        // Routes the response, or the error, back to this activity's VolleyRequestCallBack methods
        // under the given code.
        MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, url, code);
    }

    private void updateStep(int step) {
    }


    /**
     * Manual-dialog views, assigned in showDialog and replaced each time it runs. The
     * vital-extension response fills and toggles them, so they must be assigned before that
     * response is handled.
     */
    EditText heightUnit, heighft, heighinch;
    EditText entryDate;
    /**
     * Static so that the static nested TimePickerThemeclass can write to the time field. The
     * references are replaced each time showDialog runs.
     */
    static EditText entryTime, medTime;
    EditText edUnit1;
    LinearLayout lin_weight_dialysis, lin_bp_site, lin_temp_type, lin_temp_measure, lin_height_measure, lin_weight_measure;

    Spinner weigh_dialysisSpinner, bpSiteSpinner, temp_typeSpinner, temp_measureSpinner, height_measureSpinner, weight_measureSpinner;
    Spinner height_measureSpinner2;
    LinearLayout blood_sugar_RadioBT;

    RadioButton fastingRB, randommealRB, aftermealRB, recentmealRB;
    LinearLayout lin_o2_Type;
    Spinner o2typeSpinner;
    EditText o2Edittext, other_med, other_dose;
    LinearLayout emojitsLayout, numeric_layout, medicationLayout;

    LinearLayout linPainscale;
    Spinner painTypeSpinner;

    ImageView img_0, img_2, img_4, img_6, img_8, img_10;
    TickSeekBar seek_bar;
    CheckBox optionsSwitch;
    MultiSelectSpinner medSpinner;
    RadioButton proneRB, lyingOnsideRB;
    CardView Cardmedicine;

    /**
     * Builds and shows the manual-entry dialog. With isUpdate true, it prefills value1 to value3,
     * dateString and entryTimeString and locks them; saving then replaces the row at position in
     * the list. displayedChild picks the ViewFlipper page, and showExtraOptions controls the
     * optional context section.
     */
    public void showDialog(Context context, String title, int displayedChild, boolean showExtraOptions, String unit1, String unit2,
                           String keyUnit1, String keyUnit2, String taskid, boolean isUpdate, String value1, String value2, String value3, String dateString, String entryTimeString, int position) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.add_vitals_dialog);
        // Both requests start before the views below are looked up. Their responses fill the
        // option spinners and the medicine list through onVolleyResultListener, and the medicine
        // request shows a progress dialog.
        fetchVitalExtension();
        listCurrentMedData(getString(R.string.fetching_data));

        TextView headerTV = (TextView) dialog.findViewById(R.id.title);

        if (title.contains("Pulse")) {
            headerTV.setText("Oxygen saturation");
        } else if (title.contains("Weight")) {
            headerTV.setText("Weight & Height Scale");
        } else {
            headerTV.setText(title);
        }
        entryDate = dialog.findViewById(R.id.entryDate);
        entryTime = dialog.findViewById(R.id.entryTime);
        Spinner entrySource = dialog.findViewById(R.id.entrySource);
        Spinner entryVia = dialog.findViewById(R.id.entryVia);
        edUnit1 = dialog.findViewById(R.id.entryUnit1);
        EditText edUnit2 = dialog.findViewById(R.id.entryUnit2);
        EditText edUnit3 = dialog.findViewById(R.id.entryUnit3);
        RadioButton restingRB = dialog.findViewById(R.id.restingRB);
        RadioButton activityRB = dialog.findViewById(R.id.activityRB);
        RadioButton sittingRB = dialog.findViewById(R.id.sittingRB);
        RadioButton standingRB = dialog.findViewById(R.id.standingRB);
        RadioButton supineRB = dialog.findViewById(R.id.supineRB);
        LinearLayout optionalLayout = dialog.findViewById(R.id.optionalLayout);
        EditText notes = dialog.findViewById(R.id.notes);
        Spinner PainLevelSPID = dialog.findViewById(R.id.PainLevelSPID);
        ViewFlipper valueSwitcher = dialog.findViewById(R.id.valueSwitcher);
        RelativeLayout saveBT = dialog.findViewById(R.id.saveBT);
        LinearLayout addManualLayout = dialog.findViewById(R.id.addManualLayout);
        LinearLayout addFromDeviceLayout = dialog.findViewById(R.id.addFromDeviceLayout);
        RelativeLayout deviceListBT = dialog.findViewById(R.id.deviceListBT);

        // Extension views that the vital-extension response fills or hides.
        proneRB = (RadioButton) dialog.findViewById(R.id.proneRB);
        lyingOnsideRB = (RadioButton) dialog.findViewById(R.id.lyingOnsideRB);
        lin_weight_dialysis = (LinearLayout) dialog.findViewById(R.id.lin_weight_dialysis);
        lin_bp_site = (LinearLayout) dialog.findViewById(R.id.lin_bp_site);
        lin_temp_type = (LinearLayout) dialog.findViewById(R.id.lin_temp_type);
        lin_temp_measure = (LinearLayout) dialog.findViewById(R.id.lin_temp_measure);
        lin_height_measure = (LinearLayout) dialog.findViewById(R.id.lin_height_measure);
        lin_weight_measure = (LinearLayout) dialog.findViewById(R.id.lin_weight_measure);

        heightUnit = (EditText) dialog.findViewById(R.id.heightUnit);
        heighft = (EditText) dialog.findViewById(R.id.heighft);
        heighinch = (EditText) dialog.findViewById(R.id.heighinch);
        weigh_dialysisSpinner = (Spinner) dialog.findViewById(R.id.weigh_dialysisSpinner);
        bpSiteSpinner = (Spinner) dialog.findViewById(R.id.bpSiteSpinner);
        temp_typeSpinner = (Spinner) dialog.findViewById(R.id.temp_typeSpinner);
        temp_measureSpinner = (Spinner) dialog.findViewById(R.id.temp_measureSpinner);
        height_measureSpinner = (Spinner) dialog.findViewById(R.id.height_measureSpinner);
        weight_measureSpinner = (Spinner) dialog.findViewById(R.id.weight_measureSpinner);
        blood_sugar_RadioBT = (LinearLayout) dialog.findViewById(R.id.blood_sugar_RadioBT);
        fastingRB = (RadioButton) dialog.findViewById(R.id.fastingRB);
        randommealRB = (RadioButton) dialog.findViewById(R.id.randommealRB);
        aftermealRB = (RadioButton) dialog.findViewById(R.id.aftermealRB);
        recentmealRB = (RadioButton) dialog.findViewById(R.id.recentmealRB);
        lin_o2_Type = (LinearLayout) dialog.findViewById(R.id.lin_o2_Type);
        o2typeSpinner = (Spinner) dialog.findViewById(R.id.o2typeSpinner);
        o2Edittext = (EditText) dialog.findViewById(R.id.o2Edittext);
        proneRB = (RadioButton) dialog.findViewById(R.id.proneRB);
        lyingOnsideRB = (RadioButton) dialog.findViewById(R.id.lyingOnsideRB);
        lin_weight_dialysis = (LinearLayout) dialog.findViewById(R.id.lin_weight_dialysis);
        lin_bp_site = (LinearLayout) dialog.findViewById(R.id.lin_bp_site);
        lin_temp_type = (LinearLayout) dialog.findViewById(R.id.lin_temp_type);
        lin_temp_measure = (LinearLayout) dialog.findViewById(R.id.lin_temp_measure);
        lin_height_measure = (LinearLayout) dialog.findViewById(R.id.lin_height_measure);
        lin_weight_measure = (LinearLayout) dialog.findViewById(R.id.lin_weight_measure);

        heightUnit = (EditText) dialog.findViewById(R.id.heightUnit);
        weigh_dialysisSpinner = (Spinner) dialog.findViewById(R.id.weigh_dialysisSpinner);
        bpSiteSpinner = (Spinner) dialog.findViewById(R.id.bpSiteSpinner);
        temp_typeSpinner = (Spinner) dialog.findViewById(R.id.temp_typeSpinner);
        temp_measureSpinner = (Spinner) dialog.findViewById(R.id.temp_measureSpinner);
        height_measureSpinner = (Spinner) dialog.findViewById(R.id.height_measureSpinner);
        weight_measureSpinner = (Spinner) dialog.findViewById(R.id.weight_measureSpinner);
        blood_sugar_RadioBT = (LinearLayout) dialog.findViewById(R.id.blood_sugar_RadioBT);
        fastingRB = (RadioButton) dialog.findViewById(R.id.fastingRB);
        randommealRB = (RadioButton) dialog.findViewById(R.id.randommealRB);
        aftermealRB = (RadioButton) dialog.findViewById(R.id.aftermealRB);
        recentmealRB = (RadioButton) dialog.findViewById(R.id.recentmealRB);
        lin_o2_Type = (LinearLayout) dialog.findViewById(R.id.lin_o2_Type);
        o2typeSpinner = (Spinner) dialog.findViewById(R.id.o2typeSpinner);
        o2Edittext = (EditText) dialog.findViewById(R.id.o2Edittext);
        linPainscale = (LinearLayout) dialog.findViewById(R.id.linPainscale);
        painTypeSpinner = (Spinner) dialog.findViewById(R.id.painTypeSpinner);

        //KEY PAIN SCALE
        emojitsLayout = (LinearLayout) dialog.findViewById(R.id.emojitsLayout);
        numeric_layout = (LinearLayout) dialog.findViewById(R.id.numeric_layout);
        img_0 = (ImageView) dialog.findViewById(R.id.img_0);
        img_2 = (ImageView) dialog.findViewById(R.id.img_2);
        img_4 = (ImageView) dialog.findViewById(R.id.img_4);
        img_6 = (ImageView) dialog.findViewById(R.id.img_6);
        img_8 = (ImageView) dialog.findViewById(R.id.img_8);
        img_10 = (ImageView) dialog.findViewById(R.id.img_10);
        seek_bar = (TickSeekBar) dialog.findViewById(R.id.seek_bar);

        TickSeekBar.with(iHealthDeviceControlsActivity.this)
                .progressValueFloat(true)
                .showTickMarksType(3)
                .tickMarksColor(getResources().getColor(R.color.blue))
                .tickMarksSize(6)
                .tickTextsSize(13)
                .build();

        // Keeps the pain spinner and the six faces in step with the 0 to 10 slider. Each level
        // selects the same spinner position, and the faces cover two levels each: 0 lights face 1,
        // 1–2 face 2, 3–4 face 3, 5–6 face 4, 7–8 face 5 and 9–10 face 6. For example, progress 5
        // selects position 5 and lights img_6.
        seek_bar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seek_bar.getProgress() == 0) {
                    PainLevelSPID.setSelection(0);
                    img_0.setImageResource(R.drawable.emoji_1active);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                }
                else if (seek_bar.getProgress() == 1) {
                    PainLevelSPID.setSelection(1);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2active);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                }
                else if (seek_bar.getProgress() == 2) {
                    PainLevelSPID.setSelection(2);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2active);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                }
                else if (seek_bar.getProgress() == 3) {
                    PainLevelSPID.setSelection(3);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3active);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                }
                else if (seek_bar.getProgress() == 4) {
                    PainLevelSPID.setSelection(4);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3active);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                }
                else if (seek_bar.getProgress() == 5) {
                    PainLevelSPID.setSelection(5);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4active);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                }
                else if (seek_bar.getProgress() == 6) {
                    PainLevelSPID.setSelection(6);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4active);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                }
                else if (seek_bar.getProgress() == 7) {
                    PainLevelSPID.setSelection(7);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5active);
                    img_10.setImageResource(R.drawable.emoji_6);
                }
                else if (seek_bar.getProgress() == 8) {
                    PainLevelSPID.setSelection(8);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5active);
                    img_10.setImageResource(R.drawable.emoji_6);
                }
                else if (seek_bar.getProgress() == 9) {
                    PainLevelSPID.setSelection(9);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6active);
                }
                else if (seek_bar.getProgress() == 10) {
                    PainLevelSPID.setSelection(10);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6active);
                }
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
            }
        });

        //MEDICATION LAYOUT

        medicationLayout = (LinearLayout) dialog.findViewById(R.id.medicationLayout);
        optionsSwitch = (CheckBox) dialog.findViewById(R.id.optionsSwitch);
        medSpinner = (MultiSelectSpinner) dialog.findViewById(R.id.medSpinner);
        other_med = (EditText) dialog.findViewById(R.id.other_med);
        other_dose = (EditText) dialog.findViewById(R.id.other_dose);
        medTime = (EditText) dialog.findViewById(R.id.medTime);
        Cardmedicine = (CardView) dialog.findViewById(R.id.Cardmedicine);
        // The medicine checkbox only shows or hides the medicine picker. The selections are read
        // on save whether the picker is visible or not.
        optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    medicationLayout.setVisibility(View.VISIBLE);
                } else {
                    medicationLayout.setVisibility(View.GONE);
                }
            }
        });

        //TITLE
        if (title.contains("Weight")) {
            lin_weight_dialysis.setVisibility(View.VISIBLE);
            lin_weight_measure.setVisibility(View.VISIBLE);
            lin_height_measure.setVisibility(View.VISIBLE);
        } else {
            lin_weight_dialysis.setVisibility(View.GONE);
            lin_weight_measure.setVisibility(View.GONE);
            lin_height_measure.setVisibility(View.GONE);
        }

        // Blood Pressure titles set the pulse key, so the third field's value is uploaded; other
        // titles keep whatever keyUnit3 already holds.
        if (title.contains("Blood Pressure")) {
            keyUnit3 = "Heart_Rate_Beats";
            lin_bp_site.setVisibility(View.VISIBLE);
            edUnit3.setVisibility(View.VISIBLE);
        } else {
            edUnit3.setVisibility(View.GONE);
            lin_bp_site.setVisibility(View.GONE);
        }

        if (title.contains("Temperature")) {
            lin_temp_type.setVisibility(View.VISIBLE);
            lin_temp_measure.setVisibility(View.VISIBLE);
            edUnit2.setVisibility(View.GONE);

        } else {
            lin_temp_type.setVisibility(View.GONE);
            lin_temp_measure.setVisibility(View.GONE);
            edUnit2.setVisibility(View.VISIBLE);
        }

        // Glucose titles show the meal flags and the medicine card and hide the optional context
        // section. addVitalValue sends a medicine time only when the title contains Glucose.
        if (title.contains("Glucose")) {
            blood_sugar_RadioBT.setVisibility(View.VISIBLE);
            Cardmedicine.setVisibility(View.VISIBLE);
            optionalLayout.setVisibility(View.GONE);
            med_timeValue = medTime.getText().toString();
        } else {
            blood_sugar_RadioBT.setVisibility(View.GONE);
            Cardmedicine.setVisibility(View.GONE);
            med_timeValue = "";
        }


        if (title.contains("Pulse")) {

            lin_o2_Type.setVisibility(View.VISIBLE);

        } else {
            lin_o2_Type.setVisibility(View.GONE);
        }

        if (title.contains("Pain")) {

            linPainscale.setVisibility(View.VISIBLE);
        } else {
            linPainscale.setVisibility(View.GONE);
        }

        // The medicine time starts at the current time in display form, and serverMedTime is set
        // to the same moment below, so an untouched picker still sends a time.
        String medTimeString = Utils.initialDisplayTimeFormat(this);
        medTime.setText(medTimeString);

        medTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMedTime();
            }
        });


        // The dialog always opens in manual mode; the device-list switch is hidden.
        addManualLayout.setVisibility(View.VISIBLE);
        addFromDeviceLayout.setVisibility(View.GONE);
        deviceListBT.setVisibility(View.GONE);
        deviceListBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addManualLayout.setVisibility(View.GONE);
                addFromDeviceLayout.setVisibility(View.VISIBLE);
            }
        });
        RelativeLayout manualTV = dialog.findViewById(R.id.addManuallyListBT);
        manualTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addManualLayout.setVisibility(View.VISIBLE);
                addFromDeviceLayout.setVisibility(View.GONE);
            }
        });
        RelativeLayout connectBT = dialog.findViewById(R.id.connectBT);
        connectBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        TextView mcancel = dialog.findViewById(R.id.closeDialog);
        mcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The date and time fields start at now, and both server times are reset on every open. A
        // picked time from an earlier dialog is not carried over.
        String date = Utils.initialDisplayDateFormat(this);
        entryDate.setText(date);
        String timeString12 = Utils.initialDisplayTimeFormat(this);

        entryTime.setText(timeString12);
        serverStartTime = Utils.initialServerTimeFormat();
        serverMedTime = Utils.initialServerTimeFormat();
        // The date picker is capped at today, so future readings cannot be picked. The chosen date
        // comes back through onDateSet.
        entryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                DatePickerDialog datePickerDialoge = DatePickerDialog.newInstance(iHealthDeviceControlsActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                datePickerDialoge.setStyle(DialogFragment.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                datePickerDialoge.setMaxDate(now);
                datePickerDialoge.show(getFragmentManager(), "datePicker");
            }
        });

        entryTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFromTime();

            }
        });

        valueSwitcher.setDisplayedChild(displayedChild);

        edUnit1.setHint(unit1);
        // With no second unit, the second field is hidden, so the save check below does not
        // require it.
        if (unit2 == null || unit2.length() == 0) {
            edUnit2.setVisibility(View.GONE);
        } else {
            edUnit2.setHint(unit2);
        }

        if (!showExtraOptions) {
            optionalLayout.setVisibility(View.GONE);
        }

        // Tapping a face sets both the spinner and the slider to an even level: 0, 2, 4, 6, 8 or
        // 10.
        img_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_0.setImageResource(R.drawable.emoji_1active);
                img_2.setImageResource(R.drawable.emoji_2);
                img_4.setImageResource(R.drawable.emoji_3);
                img_6.setImageResource(R.drawable.emoji_4);
                img_8.setImageResource(R.drawable.emoji_5);
                img_10.setImageResource(R.drawable.emoji_6);
                PainLevelSPID.setSelection(0);
                seek_bar.setProgress(0);
            }
        });
        img_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_0.setImageResource(R.drawable.emoji_1);
                img_2.setImageResource(R.drawable.emoji_2active);
                img_4.setImageResource(R.drawable.emoji_3);
                img_6.setImageResource(R.drawable.emoji_4);
                img_8.setImageResource(R.drawable.emoji_5);
                img_10.setImageResource(R.drawable.emoji_6);
                PainLevelSPID.setSelection(2);
                seek_bar.setProgress(2);
            }
        });
        img_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_0.setImageResource(R.drawable.emoji_1);
                img_2.setImageResource(R.drawable.emoji_2);
                img_4.setImageResource(R.drawable.emoji_3active);
                img_6.setImageResource(R.drawable.emoji_4);
                img_8.setImageResource(R.drawable.emoji_5);
                img_10.setImageResource(R.drawable.emoji_6);
                PainLevelSPID.setSelection(4);
                seek_bar.setProgress(4);
            }
        });
        img_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_0.setImageResource(R.drawable.emoji_1);
                img_2.setImageResource(R.drawable.emoji_2);
                img_4.setImageResource(R.drawable.emoji_3);
                img_6.setImageResource(R.drawable.emoji_4active);
                img_8.setImageResource(R.drawable.emoji_5);
                img_10.setImageResource(R.drawable.emoji_6);
                PainLevelSPID.setSelection(6);
                seek_bar.setProgress(6);
            }
        });
        img_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_0.setImageResource(R.drawable.emoji_1);
                img_2.setImageResource(R.drawable.emoji_2);
                img_4.setImageResource(R.drawable.emoji_3);
                img_6.setImageResource(R.drawable.emoji_4);
                img_8.setImageResource(R.drawable.emoji_5active);
                img_10.setImageResource(R.drawable.emoji_6);
                PainLevelSPID.setSelection(8);
                seek_bar.setProgress(8);
            }
        });
        img_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_0.setImageResource(R.drawable.emoji_1);
                img_2.setImageResource(R.drawable.emoji_2);
                img_4.setImageResource(R.drawable.emoji_3);
                img_6.setImageResource(R.drawable.emoji_4);
                img_8.setImageResource(R.drawable.emoji_5);
                img_10.setImageResource(R.drawable.emoji_6active);
                PainLevelSPID.setSelection(10);
                seek_bar.setProgress(10);
            }
        });


        //ADAPTER
        ArrayAdapter<String> PainLevelArray = new ArrayAdapter<>(this, R.layout.spinner_items, AppUtilities.entryPainLevelsArray);
        PainLevelArray.setDropDownViewResource(R.layout.spinner_dropdown_view);
        PainLevelSPID.setAdapter(PainLevelArray);
        PainLevelSPID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                        if (position == 0) {
                                                            seek_bar.setProgress(0);
                                                            img_0.setImageResource(R.drawable.emoji_1active);
                                                            img_2.setImageResource(R.drawable.emoji_2);
                                                            img_4.setImageResource(R.drawable.emoji_3);
                                                            img_6.setImageResource(R.drawable.emoji_4);
                                                            img_8.setImageResource(R.drawable.emoji_5);
                                                            img_10.setImageResource(R.drawable.emoji_6);
                                                        } else if (position == 1) {
                                                            seek_bar.setProgress(1);
                                                            img_0.setImageResource(R.drawable.emoji_1);
                                                            img_2.setImageResource(R.drawable.emoji_2active);
                                                            img_4.setImageResource(R.drawable.emoji_3);
                                                            img_6.setImageResource(R.drawable.emoji_4);
                                                            img_8.setImageResource(R.drawable.emoji_5);
                                                            img_10.setImageResource(R.drawable.emoji_6);
                                                        } else if (position == 2) {
                                                            seek_bar.setProgress(2);
                                                            img_0.setImageResource(R.drawable.emoji_1);
                                                            img_2.setImageResource(R.drawable.emoji_2active);
                                                            img_4.setImageResource(R.drawable.emoji_3);
                                                            img_6.setImageResource(R.drawable.emoji_4);
                                                            img_8.setImageResource(R.drawable.emoji_5);
                                                            img_10.setImageResource(R.drawable.emoji_6);
                                                        } else if (position == 3) {
                                                            seek_bar.setProgress(3);
                                                            img_0.setImageResource(R.drawable.emoji_1);
                                                            img_2.setImageResource(R.drawable.emoji_2);
                                                            img_4.setImageResource(R.drawable.emoji_3active);
                                                            img_6.setImageResource(R.drawable.emoji_4);
                                                            img_8.setImageResource(R.drawable.emoji_5);
                                                            img_10.setImageResource(R.drawable.emoji_6);
                                                        } else if (position == 4) {
                                                            seek_bar.setProgress(4);
                                                            img_0.setImageResource(R.drawable.emoji_1);
                                                            img_2.setImageResource(R.drawable.emoji_2);
                                                            img_4.setImageResource(R.drawable.emoji_3active);
                                                            img_6.setImageResource(R.drawable.emoji_4);
                                                            img_8.setImageResource(R.drawable.emoji_5);
                                                            img_10.setImageResource(R.drawable.emoji_6);
                                                        } else if (position == 5) {
                                                            seek_bar.setProgress(5);
                                                            img_0.setImageResource(R.drawable.emoji_1);
                                                            img_2.setImageResource(R.drawable.emoji_2);
                                                            img_4.setImageResource(R.drawable.emoji_3);
                                                            img_6.setImageResource(R.drawable.emoji_4active);
                                                            img_8.setImageResource(R.drawable.emoji_5);
                                                            img_10.setImageResource(R.drawable.emoji_6);
                                                        } else if (position == 6) {
                                                            seek_bar.setProgress(6);
                                                            img_0.setImageResource(R.drawable.emoji_1);
                                                            img_2.setImageResource(R.drawable.emoji_2);
                                                            img_4.setImageResource(R.drawable.emoji_3);
                                                            img_6.setImageResource(R.drawable.emoji_4active);
                                                            img_8.setImageResource(R.drawable.emoji_5);
                                                            img_10.setImageResource(R.drawable.emoji_6);
                                                        } else if (position == 7) {
                                                            seek_bar.setProgress(7);
                                                            img_0.setImageResource(R.drawable.emoji_1);
                                                            img_2.setImageResource(R.drawable.emoji_2);
                                                            img_4.setImageResource(R.drawable.emoji_3);
                                                            img_6.setImageResource(R.drawable.emoji_4);
                                                            img_8.setImageResource(R.drawable.emoji_5active);
                                                            img_10.setImageResource(R.drawable.emoji_6);
                                                        } else if (position == 8) {
                                                            seek_bar.setProgress(8);
                                                            img_0.setImageResource(R.drawable.emoji_1);
                                                            img_2.setImageResource(R.drawable.emoji_2);
                                                            img_4.setImageResource(R.drawable.emoji_3);
                                                            img_6.setImageResource(R.drawable.emoji_4);
                                                            img_8.setImageResource(R.drawable.emoji_5active);
                                                            img_10.setImageResource(R.drawable.emoji_6);
                                                        } else if (position == 9) {
                                                            seek_bar.setProgress(9);
                                                            img_0.setImageResource(R.drawable.emoji_1);
                                                            img_2.setImageResource(R.drawable.emoji_2);
                                                            img_4.setImageResource(R.drawable.emoji_3);
                                                            img_6.setImageResource(R.drawable.emoji_4);
                                                            img_8.setImageResource(R.drawable.emoji_5);
                                                            img_10.setImageResource(R.drawable.emoji_6active);
                                                        } else if (position == 10) {
                                                            seek_bar.setProgress(10);
                                                            img_0.setImageResource(R.drawable.emoji_1);
                                                            img_2.setImageResource(R.drawable.emoji_2);
                                                            img_4.setImageResource(R.drawable.emoji_3);
                                                            img_6.setImageResource(R.drawable.emoji_4);
                                                            img_8.setImageResource(R.drawable.emoji_5);
                                                            img_10.setImageResource(R.drawable.emoji_6active);
                                                        }
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> parent) {

                                                    }
                                                }
        );

        // The selected entries of these two spinners become the Source and Via values of a manual
        // upload.
        ArrayAdapter<String> sourceAdapter = new ArrayAdapter<>(this, R.layout.spinner_items, AppUtilities.entrySourceArray);
        sourceAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        entrySource.setAdapter(sourceAdapter);

        ArrayAdapter<String> ViaAdapter = new ArrayAdapter<>(this, R.layout.spinner_items, AppUtilities.entryViaArray);
        ViaAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        entryVia.setAdapter(ViaAdapter);

        // Validates and uploads the dialog's single reading. The medicine data needs the
        // medication list response first, because it indexes medicineName and medicineDose by the
        // selected spinner indices.
        saveBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String medicineName1 = "";
                String medicineDose1 = "";
                String otherMed1;
                // Joins the selected medicines with the six-character separator and then strips
                // the leading one. For example, names A and B build "zz||zzAzz||zzB", which
                // becomes "Azz||zzB". The other-medicine field is always name, separator, dose,
                // even when both are empty.
                for (int i = 0; i < medSpinner.getSelectedIndicies().size(); i++) {
                    medicineName1 += "zz||zz" + medicineName[medSpinner.getSelectedIndicies().get(i)];
                    medicineDose1 += "zz||zz" + medicineDose[medSpinner.getSelectedIndicies().get(i)];
                }
                if (medicineName1.length() > 6) medicineName1 = medicineName1.substring(6);
                if (medicineDose1.length() > 6) medicineDose1 = medicineDose1.substring(6);
                otherMed1 = other_med.getText().toString() + "zz||zz" + other_dose.getText().toString();

                // The first value is required. The second is required only while its field is
                // visible; otherwise a toast names the missing unit and nothing is sent.
                if (edUnit1.getText().toString().length() > 0) {
                    if (edUnit2.getVisibility() == View.VISIBLE && edUnit2.getText().toString().length() == 0) {
                        Utils.showCustomToast(unit2 + getResources().getString(R.string.value_notempty), iHealthDeviceControlsActivity.this);
                    } else {

                        // Joins the chosen date, converted to MM-dd-yyyy, with the picked server
                        // time and moves the result into the user's time zone. In edit mode, the
                        // row's original date and time strings are sent unchanged instead.
                        Date newDate3 = Utils.getDateFormat(Utils.convertToServerFormat(entryDate.getText().toString(), iHealthDeviceControlsActivity.this, "MM-dd-yyyy") + " " + serverStartTime);
                        String timeZone = Utils.getTimeZoneSting(MySharedPreference.getPreferences(iHealthDeviceControlsActivity.this, "USER_TIME_ZONE"));

                        // Sends single-element arrays. The pain level travels as port, and
                        // deviceId is attached only when editing. Extension choices come from the
                        // fields that the spinner listeners update.
                        addVitalValue(title, isUpdate ? new String[]{dateString} : new String[]{Utils.changeTimeZoneDate(timeZone, newDate3)},
                                isUpdate ? new String[]{entryTimeString} : new String[]{Utils.changeTimeZoneTime(timeZone, newDate3)},
                                AppUtilities.entrySourceArray[entrySource.getSelectedItemPosition()],
                                AppUtilities.entryViaArray[entryVia.getSelectedItemPosition()],
                                new String[]{edUnit1.getText().toString()},
                                new String[]{edUnit2.getText().toString()},
                                restingRB.isChecked() ? "Resting" : "",
                                activityRB.isChecked() ? "Activity" : "",
                                sittingRB.isChecked() ? "Sitting" : "",
                                standingRB.isChecked() ? "Standing" : "",
                                supineRB.isChecked() ? "Supine" : "",
                                notes.getText().toString(), PainLevelSPID.getSelectedItemPosition() + "",
                                keyUnit1,
                                keyUnit2,
                                taskid,
                                isUpdate ? deviceId : "",
                                new String[]{edUnit3.getText().toString()},
                                true,
                                proneRB.isChecked() ? "Prone" : "",
                                lyingOnsideRB.isChecked() ? "Lying on side" : "",
                                bpSiteValue,
                                tempMeasureID,
                                tempTypeID,
                                weightDiaID,
                                o2Value,
                                o2Edittext.getText().toString(),
                                fastingRB.isChecked() ? "Fasting" : "",
                                recentmealRB.isChecked() ? "Recent Meal" : "",
                                aftermealRB.isChecked() ? "More than two hours after a meal" : "",
                                randommealRB.isChecked() ? "Random" : "",
                                type_pain_scale,
                                heightmeasureValue,
                                weightmeasureValue,
                                medicineName1,
                                medicineDose1,
                                otherMed1,
                                (medTime.length() > 0) ? serverMedTime : "",
                                heightUnit.getText().toString(),
                                heighft.getText().toString(),
                                heighinch.getText().toString());
                        // In edit mode, the edited row leaves the on-screen list as soon as the
                        // request is sent, before the response arrives. position must be a valid
                        // index into readingsData.
                        if (isUpdate) {
                            readingsData.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    Utils.showCustomToast(unit1 + getString(R.string.value_notempty), iHealthDeviceControlsActivity.this);
                }
            }
        });

        // Edit mode prefills the values and locks the date, time and first two value fields. It
        // also selects the second Via entry and disables that spinner.
        if (isUpdate) {
            entryDate.setText(dateString);
            entryTime.setText(entryTimeString);
            entryDate.setClickable(false);
            entryTime.setClickable(false);
            entryDate.setEnabled(false);
            entryTime.setEnabled(false);
            edUnit1.setText(value1);
            edUnit2.setText(value2);
            edUnit3.setText(value3);
            edUnit1.setFocusable(false);
            edUnit2.setFocusable(false);
            entryVia.setSelection(1);
            entryVia.setEnabled(false);
            entryVia.setClickable(false);

        }
        dialog.show();
    }

    /**
     * Server ids of the extension spinner choices, updated by their listeners. Lists with a prompt
     * at index 0 map the prompt to "", so leaving the prompt selected sends an empty value. The
     * temperature, weight and height measurement lists have no prompt and map every position to a
     * server id.
     */
    String bpSiteValue = "";
    String weightDiaID = "";
    String tempTypeID = "";
    String tempMeasureID = "";
    String weightmeasureValue = "";
    String heightmeasureValue = "";
    String o2Value = "";
    String type_pain_scale = "";
    String med_timeValue;
    String vital_ext = "";

    /**
     * Routes responses by request code: the vital upload, the vital extension lists and the
     * current medications. Other codes, including the device-details update, are ignored
     * apart from hiding the progress dialog.
     */
    @Override
    public void onVolleyResultListener(Object response, int requestCode) {
        AppUtilities.hideProgressDialog(mHud);
        // On a successful upload, an open manual dialog is dismissed and the screen closes.
        // Otherwise the screen closes after a send-all upload or when there are no readings left.
        // Once a dialog has been shown, dialog stays non-null, so every later successful upload
        // also closes the screen.
        if (requestCode == MyServiceRequests.REQ_ADD_VITALS_DATA) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                if (jsonObject.getInt("status") == 1) {
                    if (dialog != null) {
                        dialog.dismiss();
                        finish();
                    }
                    if (sendAll || readingsData.size() == 0) {
                        finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_GET_VITAL_EXTENSION) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                if (jsonObject.getInt("status") == 1) {
                    JSONObject responseObj = jsonObject.getJSONObject("response");

                    // Extensions on make the extra posture options visible and fill each option
                    // spinner from the response. Extensions off hide every extension section,
                    // including the meal flags and the medicine card.
                    if (responseObj.getString("vital_ext").equalsIgnoreCase("1")) {
                        proneRB.setVisibility(View.VISIBLE);
                        lyingOnsideRB.setVisibility(View.VISIBLE);
                        JSONObject masterJsonObject = responseObj.getJSONObject("data");
                        JSONArray weight_pre_post = masterJsonObject.getJSONArray("weight_pre_post");
                        JSONArray tem_name = masterJsonObject.getJSONArray("allergy_severity");
                        JSONArray bp_site = masterJsonObject.getJSONArray("bp_site");
                        JSONArray temprature_mesurement = masterJsonObject.getJSONArray("temprature_mesurement");
                        JSONArray temprature_type = masterJsonObject.getJSONArray("temprature_type");
                        JSONArray weight_mesurement = masterJsonObject.getJSONArray("weight_mesurement");

                        JSONArray height_mesurement = masterJsonObject.getJSONArray("height_mesurement");
                        JSONArray o2satur_amount_type = masterJsonObject.getJSONArray("o2saturationAirType");
                        JSONArray type_of_pain_scale = masterJsonObject.getJSONArray("type_of_pain_scale");

                        //Dialosis select
                        String[] weight_dialysis = new String[weight_pre_post.length() + 1];
                        String[] weight_dialysisid = new String[weight_pre_post.length() + 1];
                        weight_dialysis[0] = "Select Weight taken";
                        weight_dialysisid[0] = "";
                        for (int k = 0; k < weight_pre_post.length(); k++) {
                            JSONObject jb = weight_pre_post.getJSONObject(k);
                            String label_weightid = jb.getString("id");
                            String label_weight = jb.getString("label");
                            weight_dialysis[k + 1] = label_weight;
                            weight_dialysisid[k + 1] = label_weightid;
                        }

                        ArrayAdapter<String> weight_dialysisaAdapter = new ArrayAdapter(this, R.layout.spinner_items, weight_dialysis);
                        weight_dialysisaAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        weigh_dialysisSpinner.setAdapter(weight_dialysisaAdapter);
                        weigh_dialysisSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                weightDiaID = weight_dialysisid[position];
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        //Allergy severity
                        String[] tem_type = new String[tem_name.length() + 1];
                        String[] temtypeID = new String[tem_name.length() + 1];
                        tem_type[0] = "Select";
                        temtypeID[0] = "";
                        for (int s = 0; s < tem_name.length(); s++) {
                            JSONObject js = tem_name.getJSONObject(s);
                            String tem_nameValue = js.getString("id");
                            String tem_type1 = js.getString("label");
                            tem_type[s + 1] = tem_type1;
                            temtypeID[s + 1] = tem_nameValue;
                        }
                        ArrayAdapter<String> tem_typeAdapter = new ArrayAdapter(this, R.layout.spinner_items, tem_type);
                        tem_typeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        bpSiteSpinner.setAdapter(tem_typeAdapter);

                        //BP SITE
                        String[] bPsite = new String[bp_site.length() + 1];
                        String[] bpsiteID = new String[bp_site.length() + 1];
                        bPsite[0] = "Select BP Site";
                        bpsiteID[0] = "";

                        for (int j = 0; j < bp_site.length(); j++) {
                            JSONObject jo = bp_site.getJSONObject(j);
                            String bp_siteid = jo.getString("id");
                            String bp_sitelabel = jo.getString("label");
                            bPsite[j + 1] = bp_sitelabel;
                            bpsiteID[j + 1] = bp_siteid;
                        }
                        ArrayAdapter<String> bp_siteAdapter = new ArrayAdapter(this, R.layout.spinner_items, bPsite);
                        bp_siteAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        bpSiteSpinner.setAdapter(bp_siteAdapter);
                        bpSiteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                bpSiteValue = bpsiteID[position];

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        //Temprature Mesurement
                        String[] temprature_mesurem = new String[temprature_mesurement.length()];
                        String[] tempmesureid = new String[temprature_mesurement.length()];
                        for (int l = 0; l < temprature_mesurement.length(); l++) {
                            JSONObject tmpu = temprature_mesurement.getJSONObject(l);
                            String temp_measure_id = tmpu.getString("id");
                            String temp_mesure_label = tmpu.getString("label");
                            temprature_mesurem[l] = temp_mesure_label;
                            tempmesureid[l] = temp_measure_id;
                        }
                        ArrayAdapter<String> tempMeasureAdapter = new ArrayAdapter(this, R.layout.spinner_items, temprature_mesurem);
                        tempMeasureAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        temp_measureSpinner.setAdapter(tempMeasureAdapter);
                        temp_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                tempMeasureID = tempmesureid[position];
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        //Temprature Type
                        String[] temprature_typeNew = new String[temprature_type.length() + 1];
                        String[] temptypeID = new String[temprature_type.length() + 1];
                        temprature_typeNew[0] = "Select Temperature Site";
                        temptypeID[0] = "";
                        for (int m = 0; m < temprature_type.length(); m++) {
                            JSONObject tmt_type = temprature_type.getJSONObject(m);
                            String temp_id = tmt_type.getString("id");
                            String temp_label = tmt_type.getString("label");
                            temprature_typeNew[m + 1] = temp_label;
                            temptypeID[m + 1] = temp_id;
                        }
                        ArrayAdapter<String> tempTypeAdapter = new ArrayAdapter(this, R.layout.spinner_items, temprature_typeNew);
                        tempTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        temp_typeSpinner.setAdapter(tempTypeAdapter);
                        temp_typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                tempTypeID = temptypeID[position];
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        //Weight Mesurement
                        String[] weight_mesurem = new String[weight_mesurement.length()];
                        String[] weightmeasureid = new String[weight_mesurement.length()];
                        for (int n = 0; n < weight_mesurement.length(); n++) {
                            JSONObject wt = weight_mesurement.getJSONObject(n);
                            String w_t_id = wt.getString("id");
                            String w_t_label = wt.getString("label");
                            weight_mesurem[n] = w_t_label;
                            weightmeasureid[n] = w_t_id;
                        }
                        ArrayAdapter<String> wt_mesure = new ArrayAdapter(this, R.layout.spinner_items, weight_mesurem);
                        wt_mesure.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        weight_measureSpinner.setAdapter(wt_mesure);
                        weight_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                weightmeasureValue = weightmeasureid[position];

                                // Changes the first field's hint to the chosen weight unit. Other
                                // labels keep the current hint.
                                if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("lbs")) {
                                    edUnit1.setHint("Lbs");
                                } else if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("g")) {
                                    edUnit1.setHint("g");
                                } else if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("kg")) {
                                    edUnit1.setHint("kg");
                                } else if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("oz")) {
                                    edUnit1.setHint("oz");
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        //Height Mesurement
                        String[] height_mesurem = new String[height_mesurement.length()];
                        String[] heightmeasureid = new String[height_mesurement.length()];
                        for (int hi = 0; hi < height_mesurement.length(); hi++) {
                            JSONObject hei = height_mesurement.getJSONObject(hi);
                            String h_id = hei.getString("id");
                            String h_label = hei.getString("label");
                            height_mesurem[hi] = h_label;
                            heightmeasureid[hi] = h_id;
                        }
                        ArrayAdapter<String> ht_mesure = new ArrayAdapter(this, R.layout.spinner_items, height_mesurem);
                        ht_mesure.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        height_measureSpinner.setAdapter(ht_mesure);
                        height_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                heightmeasureValue = heightmeasureid[position];
                                // "ft inch" switches to separate feet and inch fields; any other
                                // unit uses the single height field. All three are still sent on
                                // save.
                                if (height_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("ft inch")) {
                                    heighft.setVisibility(View.VISIBLE);
                                    heighinch.setVisibility(View.VISIBLE);
                                    heightUnit.setVisibility(View.GONE);
                                } else {
                                    heightUnit.setVisibility(View.VISIBLE);
                                    heighft.setVisibility(View.GONE);
                                    heighinch.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        //O2 saturation air type
                        String[] airType = new String[o2satur_amount_type.length() + 1];
                        String[] airtypeID = new String[o2satur_amount_type.length() + 1];
                        airType[0] = "Select O2Sat taken under";
                        airtypeID[0] = "";
                        for (int z = 0; z < o2satur_amount_type.length(); z++) {
                            JSONObject ob = o2satur_amount_type.getJSONObject(z);
                            String airFlowID = ob.getString("id");
                            String airType1 = ob.getString("label");
                            airType[z + 1] = airType1;
                            airtypeID[z + 1] = airFlowID;
                        }
                        ArrayAdapter<String> airtypeAdapter = new ArrayAdapter(this, R.layout.spinner_items, airType);
                        airtypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        o2typeSpinner.setAdapter(airtypeAdapter);
                        o2typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                o2Value = airtypeID[position];
                                // The oxygen amount field appears only for the two oxygen air
                                // types. Its text is sent as o2_sat_amount_unit either way.
                                if (o2typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Oxygen") || o2typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Ambulating with Oxygen")) {
                                    o2Edittext.setVisibility(View.VISIBLE);
                                } else {
                                    o2Edittext.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        //Pain scale type
                        String[] painScaleType = new String[type_of_pain_scale.length() + 1];
                        String[] painScaletypeID = new String[type_of_pain_scale.length() + 1];
                        painScaleType[0] = "Select Pain Scale Type";
                        painScaletypeID[0] = "";
                        for (int x = 0; x < type_of_pain_scale.length(); x++) {
                            JSONObject obj = type_of_pain_scale.getJSONObject(x);
                            String painTypeID = obj.getString("id");
                            String painScaleType1 = obj.getString("label");
                            painScaleType[x + 1] = painScaleType1;
                            painScaletypeID[x + 1] = painTypeID;
                        }
                        ArrayAdapter<String> painScaletypeAdapter = new ArrayAdapter(this, R.layout.spinner_items, painScaleType);
                        painScaletypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        painTypeSpinner.setAdapter(painScaletypeAdapter);
                        painTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                type_pain_scale = painScaletypeID[position];
                                // Face scale shows the emoji row and Numeric scale shows the
                                // slider; any other label leaves both as they are.
                                if (painTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Face scale")) {
                                    numeric_layout.setVisibility(View.GONE);
                                    emojitsLayout.setVisibility(View.VISIBLE);
                                } else if (painTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Numeric scale")) {
                                    numeric_layout.setVisibility(View.VISIBLE);
                                    emojitsLayout.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } else {
                        lin_weight_dialysis.setVisibility(View.GONE);
                        lin_bp_site.setVisibility(View.GONE);
                        lin_temp_type.setVisibility(View.GONE);
                        lin_temp_measure.setVisibility(View.GONE);
                        lin_weight_measure.setVisibility(View.GONE);
                        lin_height_measure.setVisibility(View.GONE);
                        proneRB.setVisibility(View.GONE);
                        lyingOnsideRB.setVisibility(View.GONE);
                        blood_sugar_RadioBT.setVisibility(View.GONE);
                        lin_o2_Type.setVisibility(View.GONE);
                        emojitsLayout.setVisibility(View.GONE);
                        numeric_layout.setVisibility(View.GONE);
                        linPainscale.setVisibility(View.GONE);
                        Cardmedicine.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_GET_CURRENT_MEDICATION_LIST) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                if (jsonObject.getInt("status") == 1) {
                    // Gson maps the result array to Medication objects. Names and doses are kept
                    // in two parallel arrays that the save handler indexes, while the spinner
                    // shows each entry as "name(dose)".
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    Gson gson = new Gson();
                    Medication[] model = gson.fromJson(jsonArray.toString(), Medication[].class);
                    List<Medication> list = new ArrayList<Medication>();
                    for (Medication item : model) {
                        list.add(item);
                    }
                    medicineName = new String[list.size()];
                    medicineDose = new String[list.size()];
                    String[] medicineNameAndDose = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        String medicationName = list.get(i).getMedicationName();
                        String medicationDoseAmount = list.get(i).getMedicationDoseAmount();
                        medicineName[i] = medicationName;
                        medicineDose[i] = medicationDoseAmount;
                        medicineNameAndDose[i] = medicineName[i] + "(" + medicineDose[i] + ")";
                    }
                    medSpinner.setItems(medicineNameAndDose);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    String[] medicineName;
    String[] medicineDose;

    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Opens the dialog in edit mode for the row at position. The heart value prefills the pulse
     * field.
     */
    public void editReading(String systolic, String diastolic, String heart, String date, String timeStamp, int position) {
        showDialog(iHealthDeviceControlsActivity.this, title, 0, showExtraOptions, unit1, unit2, keyUnit1, keyUnit2, taskid, true, systolic, diastolic, heart, date, timeStamp, position);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, iHealthDeviceControlsActivity.this);
        entryDate.setText(date);
    }

    @OnClick(R.id.addManually)
    public void addManualData() {
        showDialog(iHealthDeviceControlsActivity.this, title, 0, showExtraOptions, unit1, unit2, keyUnit1, keyUnit2, taskid, false, "", "", "", "", "", -1);
    }

    // Sends a GET request
    public void fetchVitalExtension() {

        // No progress dialog is shown for this request, and offline nothing is requested. The
        // response is handled under REQ_GET_VITAL_EXTENSION.
        if (Utils.isOnline(this)) {
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET, "https://app.example/pub/appApi/getvitalextension.php", MyServiceRequests.REQ_GET_VITAL_EXTENSION);
        }
    }

    /**
     * When online, shows the given progress message and requests the patient's current
     * medications, with patientId in the query. The response fills the medicine spinner.
     */
    public void listCurrentMedData(String message) {
        if (Utils.isOnline(iHealthDeviceControlsActivity.this)) {
            mHud = AppUtilities.showProgressDialog(iHealthDeviceControlsActivity.this, message);
            MyServiceRequests.makingStringRequest(iHealthDeviceControlsActivity.this, null, iHealthDeviceControlsActivity.this, Request.Method.POST, "https://app.example/pub/datatableapi/ClinicalProfileNew/getdata.php?medcurrent=" + patientId, MyServiceRequests.REQ_GET_CURRENT_MEDICATION_LIST);
        }
    }


    public static class TimePickerThemeclass extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String time = this.getArguments().getString("time");

            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), 3, this, hour, minute, false);
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String hh = hourOfDay + "";
            String mm = minute + "";

            String time = "" + (hourOfDay < 10 ? "0" + hourOfDay : hh) + ":"
                    + (minute < 10 ? "0" + minute : mm);

            entryTime.setText(time);
        }
    }

    /**
     * Clears isMedTime before showing the picker, so onTimeSelected writes to the reading time
     * rather than the medicine time.
     */
    public void selectFromTime() {
        isMedTime = false;
        CustomTimePicker customTimePicker = new CustomTimePicker(iHealthDeviceControlsActivity.this, this);
        Bundle b = new Bundle();
        customTimePicker.setArguments(b);
        customTimePicker.show(getSupportFragmentManager(), "Time Picker with Theme");
    }

    /**
     * Sets isMedTime before showing the picker, so the picked time goes to the medicine field and
     * to serverMedTime.
     */
    public void selectMedTime() {
        isMedTime = true;
        CustomTimePicker customTimePicker = new CustomTimePicker(iHealthDeviceControlsActivity.this, this);
        Bundle b = new Bundle();
        customTimePicker.setArguments(b);
        customTimePicker.show(getSupportFragmentManager(), "Time Picker with Theme");
    }

    @Override
    public void onTimeSelected(String displayTime, String serverTime) {
        if (isMedTime) {
            medTime.setText(displayTime);
            serverMedTime = serverTime;
        } else {
            entryTime.setText(displayTime);
            serverStartTime = serverTime;
        }
    }
}
