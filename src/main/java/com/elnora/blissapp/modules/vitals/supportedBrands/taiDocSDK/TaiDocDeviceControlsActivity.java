/*
 * Connects to one paired vital-sign meter and turns its readings, or values typed into a dialog,
 * into posted vital records. onStart finds the paired device whose name matches the Intent's
 * model, builds one AndroidBluetoothConnection that reports to mBTConnectionHandler, and
 * connectMeter starts LE listening on a worker thread. Library callbacks pass through
 * mLeConnectedListener and two main-thread handlers: a scanned device is LE-connected, the first
 * notification runs meter detection, and a found meter gets its clock set and its battery and
 * record count read. Readings fill the shared dataValue, dateValue, timeValue and keyUnit3 fields
 * that sendResults posts, and onStop turns the meter off and disconnects.
 */
package com.elnora.blissapp.modules.vitals.supportedBrands.taiDocSDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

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
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.google.gson.Gson;
import com.taidoc.pclinklibrary.android.bluetooth.util.BluetoothUtil;
import com.taidoc.pclinklibrary.connection.AndroidBluetoothConnection;
import com.taidoc.pclinklibrary.connection.util.ConnectionManager;
import com.taidoc.pclinklibrary.constant.PCLinkLibraryEnum;
import com.taidoc.pclinklibrary.exceptions.CommunicationTimeoutException;
import com.taidoc.pclinklibrary.exceptions.ExceedRetryTimesException;
import com.taidoc.pclinklibrary.exceptions.NotConnectSerialPortException;
import com.taidoc.pclinklibrary.exceptions.NotSupportMeterException;
import com.taidoc.pclinklibrary.interfaces.MeasurementListener;
import com.taidoc.pclinklibrary.meter.AbstractMeter;
import com.taidoc.pclinklibrary.meter.record.AbstractRecord;
import com.taidoc.pclinklibrary.meter.record.BloodGlucoseRecord;
import com.taidoc.pclinklibrary.meter.record.BloodPressureRecord;
import com.taidoc.pclinklibrary.meter.record.SpO2Record;
import com.taidoc.pclinklibrary.meter.record.TemperatureRecord;
import com.taidoc.pclinklibrary.meter.record.WeightScaleRecord;
import com.taidoc.pclinklibrary.meter.util.MeterManager;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;
import com.yash.tongaonkar.multiselectspinner.MultiSelectSpinner;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one paired TaiDoc meter: it finds the meter among paired devices, connects over
 * Bluetooth LE, reads a stored or live reading and posts it, or lets the user type a vital into a
 * dialog. Network replies arrive in onVolleyResultListener keyed by request code: the vital
 * save, the vital extensions and the current medications.
 */
public class TaiDocDeviceControlsActivity extends AppCompatActivity implements VolleyRequestCallBack, DatePickerDialog.OnDateSetListener, TimeSelectedListener {
    /**
     * DEBUG is a compile-time constant, so the Log calls wrapped in if (DEBUG) drop out when it is
     * false.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "DeviceControlsActivity";
    /**
     * Filled in onStart from BluetoothUtil and used only there, to ask for Bluetooth to be
     * switched on when it is off.
     */
    private BluetoothAdapter localBluetoothAdapter = null;
    /**
     * Built by establishConnection only while null, so every later retry reuses the same object.
     * All connect, listen, detect and disconnect calls in this class go through it.
     */
    private AndroidBluetoothConnection connection = null;
    /**
     * Starts as the Intent's macAddress value. checkPairedDevices overwrites it with the address
     * of the first paired device whose name matches deviceModel. It then feeds the LE paired list,
     * the header and updateDeviceDetails.
     */
    private String macAddress = "";

    /**
     * Model name from the Intent. It is compared, ignoring case, with paired device names, and it
     * appears in the header and in the can't-find toasts.
     */
    private String deviceModel = "";
    private String brand = "";

    /**
     * Message codes shared by both handlers. mBTConnectionHandler receives
     * MESSAGE_STATE_CONNECTING from the library and reads its substate from arg1, either
     * MESSAGE_STATE_CONNECT_NONE or MESSAGE_STATE_CHECK_METER_INFORMATION. meterCommuHandler
     * receives the codes this class sends itself with sendEmptyMessage.
     */
    public static final int MESSAGE_STATE_CONNECTING = 1;
    public static final int MESSAGE_STATE_CONNECT_DONE = 3;
    public final static int MESSAGE_STATE_CONNECT_FAIL = 2;
    public final static int MESSAGE_STATE_CONNECT_NONE = 4;

    public final static int MESSAGE_STATE_CONNECT_METER_SUCCESS = 5;
    public final static int MESSAGE_STATE_CHECK_METER_INFORMATION = 6;

    public final static int MESSAGE_STATE_CHECK_METER_BT_DISTENCE = 7;
    public final static int MESSAGE_STATE_CHECK_METER_BT_DISTENCE_FAIL = 8;
    public final static int MESSAGE_STATE_NOT_SUPPORT_METER = 9;
    public final static int MESSAGE_STATE_NOT_CONNECT_SERIAL_PORT = 10;
    public final static int MESSAGE_STATE_SCANED_DEVICE = 11;
    public final static int MESSAGE_STATE_FETCH_READING = 12;
    public final static int MESSAGE_STATE_FETCH_READING_DONE = 13;
    public final static int MESSAGE_STATE_FETCH_READING_FAIL = 14;
    /**
     * Meter returned by MeterManager.detectConnectedMeter, null until detection succeeds. Each
     * meter action (clock, battery, count, read, clear, power off, live blood pressure) checks it
     * first and does nothing while it is null; live blood pressure shows a toast instead. It is
     * written from detection worker threads and from the main thread.
     */
    private AbstractMeter mTaiDocMeter;

    /**
     * formatterDate builds the text shown above a reading. formatDate and formatTime give the
     * MM-dd-yyyy and HH:mm strings stored in dateValue and timeValue, which are later joined for
     * the server. None of them sets a Locale, so formatterDate's month abbreviation follows the
     * device default.
     */
    SimpleDateFormat formatterDate = new SimpleDateFormat("MMM dd, yyyy | HH:mm");
    SimpleDateFormat formatDate = new SimpleDateFormat("MM-dd-yyyy");
    SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
    /**
     * Chooses between the LE path and the classic connect-and-poll path in connectMeter and
     * disconnectMeter.
     */
    private boolean mBLEMode = true;

    @BindView(R.id.deviceImage)
    ImageView deviceImage;

    @BindView(R.id.deviceTypeImage)
    ImageView deviceTypeImage;

    @BindView(R.id.deviceNameHeaderTV)
    TextView deviceNameHeaderTV;

    /**
     * Battery text, written by getBatteryStatus once a meter is detected.
     */
    @BindView(R.id.batteryHeading)
    TextView batteryHeading;

    /**
     * Shows the resolved MAC address after checkPairedDevices has found one.
     */
    @BindView(R.id.macAddressHeaderTV)
    TextView macAddressHeaderTV;

    /**
     * Connection status text and colour. The LE callbacks, mBTConnectionHandler, onStart and
     * displayRetry switch it between connected and not connected.
     */
    @BindView(R.id.connectedHeading)
    TextView connectedHeading;


    /**
     * Meter action buttons. They are shown once connected and hidden again by onStart and
     * displayRetry.
     */
    @BindView(R.id.controls)
    LinearLayout controls;

    /**
     * Send button for the current reading. It stays INVISIBLE until displayResults shows a
     * reading, and onStart and displayRetry set it INVISIBLE again.
     */
    @BindView(R.id.doneBT)
    RelativeLayout doneBT;

    /**
     * Live blood pressure button. onCreate shows it only when the title contains "pressure" in any
     * case.
     */
    @BindView(R.id.getBP)
    LinearLayout getBP;
    /**
     * Shown when no paired device matches or when a connection fails or drops. Tapping it reruns
     * onStart.
     */
    @BindView(R.id.retryConnection)
    LinearLayout retryConnection;
    /**
     * Clear-records button, bound to clearMeterData.
     */
    @BindView(R.id.clearReading)
    LinearLayout clearReading;

    /**
     * Made visible by displayResults when the first reading arrives.
     */
    @BindView(R.id.readingsLayout)
    LinearLayout readingsLayout;

    @BindView(R.id.readingDateTV)
    TextView readingDateTV;

    /**
     * Value rows of the reading card. displayResults hides rows two and three when it is given
     * empty names for them.
     */
    @BindView(R.id.unitOneLayout)
    LinearLayout unitOneLayout;

    @BindView(R.id.unitTwoLayout)
    LinearLayout unitTwoLayout;

    @BindView(R.id.unitThreeLayout)
    LinearLayout unitThreeLayout;

    @BindView(R.id.unitOneName)
    TextView unitOneName;

    @BindView(R.id.valueUnitOneName)
    TextView valueUnitOneName;

    @BindView(R.id.unitTwoName)
    TextView unitTwoName;

    @BindView(R.id.valueUnitTwoName)
    TextView valueUnitTwoName;

    @BindView(R.id.unitThreeName)
    TextView unitThreeName;

    @BindView(R.id.valueUnitThreeName)
    TextView valueUnitThreeName;

    @BindView(R.id.valueUnitOne)
    TextView valueUnitOne;

    @BindView(R.id.valueUnitTwo)
    TextView valueUnitTwo;

    @BindView(R.id.valueUnitThree)
    TextView valueUnitThree;

    @BindView(R.id.sendResultsBtnID)
    TextView sendResultsBtnID;


    /**
     * Shows the meter's stored record count, written by setUpCount.
     */
    @BindView(R.id.textViewRecordsCount)
    TextView textViewRecordsCount;

    String steps = "0";
    @BindView(R.id.steps)
    TextView stepsTv;

    /**
     * Raw entry from the battery_status string array, picked by the meter's battery index.
     * getBatteryStatus fills it and updateDeviceDetails sends it unchanged, so it stays "" if no
     * meter was detected.
     */
    String batteryStatusText = "";

    /**
     * Vital title from the Intent. Substring checks on it choose behaviour throughout the class.
     * The checks for "pressure" and "weight" are lower-cased; those for "Pulse", "Weight",
     * "Glucose", "Blood Pressure", "Temperature" and "Pain" are case-sensitive.
     */
    String title;

    /**
     * keyUnit1 and keyUnit2 are server field names for the first and second value, taken from the
     * Intent. keyUnit3 starts empty and is set to "Heart_Rate_Beats" by blood pressure and SpO2
     * readings. unit1 and unit2 are unit labels for display and dialog hints. taskid is sent only
     * when non-empty.
     */
    String keyUnit3 = "", keyUnit2, keyUnit1, unit1, unit2, taskid;
    /**
     * Latest device reading as strings: dataValue1 holds the main value, dataValue2 the diastolic
     * value and dataValue3 the pulse. They stay null until a reading arrives.
     */
    private String dataValue1, dataValue2, dataValue3;
    /**
     * From the Intent. It is sent as deviceID with device readings and in updateDeviceDetails;
     * manual records pass an empty id instead.
     */
    String deviceId;
    /**
     * Intent flag. When it is false, the dialog hides its optional context section.
     */
    boolean showExtraOptions;
    /**
     * Time and date of the latest device reading, in HH:mm and MM-dd-yyyy. The manual dialog uses
     * entryTime, entryDate and serverStartTime instead.
     */
    private String timeValue;
    private String dateValue;

    /**
     * Set in onStop so disconnect callbacks fired while stopping skip the toast in displayRetry.
     * onStart clears it again.
     */
    boolean fromStop = false;
    /**
     * Patient the records belong to. It is sent as patientid and appended to the
     * current-medication query.
     */
    private String patientId = "";
    /**
     * One shared progress HUD slot. Each show replaces the reference, and onVolleyResultListener
     * and onVolleyErrorListener hide whatever it points to at that moment. Overlapping requests
     * therefore share this one slot.
     */
    private KProgressHUD mHud;

    /**
     * Dialog fields assigned in showDialog. They stay null until the dialog has been built once;
     * onDateSet and onTimeSelected write into them.
     */
    EditText other_med, other_dose, entryDate, heightUnit, heighft, heighinch;
    EditText entryTime, medTime;
    /**
     * Server-format start time for a manual entry. showDialog seeds it with the current time, and
     * onTimeSelected replaces it when the entry-time picker returns.
     */
    private String serverStartTime = "";
    String med_timeValue;

    /**
     * Non-cancelable connect progress dialog opened by meterCommuHandler. dimissProcessDialog
     * dismisses it and sets it to null, which lets the many dismiss paths call it repeatedly.
     */
    private ProgressDialog mProcessDialog = null;
    private volatile Thread mBACmdThread;
    /**
     * Limits meter detection to one run per connect attempt: connectMeter clears it and the first
     * notification sets it. It is volatile so a write on one thread is seen by a read on another.
     */
    private volatile boolean mMeterDetectStarted = false;

    /**
     * Library callbacks for the LE link, registered by connectMeter. A timeout or disconnect puts
     * the screen back in its retry state. A finished descriptor write marks the device connected,
     * and the first characteristic notification starts meter detection.
     */
    private AndroidBluetoothConnection.LeConnectedListener mLeConnectedListener = new AndroidBluetoothConnection.LeConnectedListener() {

        @Override
        public void onConnectionTimeout() {
            // Besides the library, connectMeter's delayed check calls this method itself from its
            // worker thread. displayRetry moves the view changes onto the UI thread.
            updateStep(27);
            dimissProcessDialog();
            displayRetry();
        }

        @Override
        public void onConnectionStateChange_Disconnect(BluetoothGatt gatt, int status, int newState) {
            // displayRetry shows the can't-find toast unless fromStop is set, so a disconnect
            // caused by onStop stays quiet.
            try {
                updateStep(28);
                dimissProcessDialog();
                displayRetry();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDescriptorWrite_Complete(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            updateStep(13);
            // Tells the connection that the LE link to this device is ready before the UI switches
            // to connected.
            connection.LeConnected(gatt.getDevice());
            updateStep(14);
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        updateStep(24);
                        connectedHeading.setText("Connected");
                        connectedHeading.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
                        retryConnection.setVisibility(View.GONE);
                        controls.setVisibility(View.VISIBLE);
                        // For a weight title, the clock, battery and record count are read here at
                        // connect time; other titles read them after detection in
                        // onCharacteristicChanged_Notify. Both calls return at once while
                        // mTaiDocMeter is still null.
                        if (title.toLowerCase().contains("weight")) {
                            setDeviceDate();
                            updateStep(12);
                            getBatteryStatus();
                            updateStep(15);
                        }
                    } catch (Exception e) {
                        // A failure in the UI update is shown as a toast of the exception message.
                        Utils.showCustomToast(e.getMessage(), TaiDocDeviceControlsActivity.this);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged_Notify(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Meter detection talks to the device, so it runs off the callback on its own thread;
            // only the first notification after connectMeter starts a thread and runs detection.
            if (mMeterDetectStarted) {
                return;
            }
            mMeterDetectStarted = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Looper.prepare gives this worker a message queue, which Handlers and toasts
                    // created on it require; Looper.loop below serves what is queued and returns.
                    Looper.prepare();
                    try {
                        updateStep(10);
                        mTaiDocMeter = MeterManager.detectConnectedMeter(connection);
                        updateStep(11);
                    } catch (final Exception e) {
                        updateStep(16);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Utils.showCustomToast(e.getMessage(), TaiDocDeviceControlsActivity.this);
                            }
                        });
                    }
                    // Runs whether or not detection threw, so the connect dialog is closed in both
                    // cases.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            updateStep(25);
                            dimissProcessDialog();
                            // A null meter sends MESSAGE_STATE_NOT_SUPPORT_METER, which
                            // meterCommuHandler turns into the retry state. A weight title skips
                            // the clock and battery calls here because onDescriptorWrite_Complete
                            // handles them.
                            if (mTaiDocMeter == null) {
                                meterCommuHandler.sendEmptyMessage(MESSAGE_STATE_NOT_SUPPORT_METER);
                            } else if (!title.toLowerCase().contains("weight")) {
                                setDeviceDate();
                                updateStep(12);
                                getBatteryStatus();
                                updateStep(15);
                            }
                        }
                    });
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }
            }).start();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }
    };

    /**
     * Receives the library's connection messages on the main thread: the no-argument Handler binds
     * to the looper of the thread that constructs the activity. Only MESSAGE_STATE_CONNECTING is
     * handled, with its substate in arg1; other codes fall through the switch.
     */
    private final Handler mBTConnectionHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            try {
                switch (msg.what) {
                    case MESSAGE_STATE_CONNECTING:
                        if (DEBUG) Log.i(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
                        switch (msg.arg1) {
                            case MESSAGE_STATE_CONNECT_NONE: {
                                try {
                                    // This substate runs meter detection right here on the main
                                    // thread, unlike the notification path, which uses a worker
                                    // thread.
                                    updateStep(5);
                                    mTaiDocMeter = MeterManager.detectConnectedMeter(connection);

                                    updateStep(6);
                                    // A null detection result becomes NotSupportMeterException.
                                    if (mTaiDocMeter == null) {
                                        dimissProcessDialog();
                                        throw new NotSupportMeterException();
                                    }
                                    // The handler already runs on the main thread, so
                                    // runOnUiThread executes this block at once, before the lines
                                    // after the try.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            connectedHeading.setText("Connected");

                                            connectedHeading.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
                                            controls.setVisibility(View.VISIBLE);
                                            setDeviceDate();

                                            updateStep(12);

                                            getBatteryStatus();
                                            updateStep(15);
                                        }
                                    });

                                } catch (Exception e) {
                                    // Any failure inside the try, including the exception thrown
                                    // for a null meter, is rethrown as NotSupportMeterException.
                                    // The outer catch turns it into the can't-find toast.
                                    throw new NotSupportMeterException();
                                }
                                dimissProcessDialog();
                                if (mTaiDocMeter == null) {
                                    throw new NotSupportMeterException();
                                }
                            }
                            break;

                            // Forwards to MESSAGE_STATE_SCANED_DEVICE so that meterCommuHandler
                            // opens the LE connection.
                            case MESSAGE_STATE_CHECK_METER_INFORMATION: {
                                meterCommuHandler.sendEmptyMessage(MESSAGE_STATE_SCANED_DEVICE);
                                break;
                            }
                        }
                        break;
                }
            } catch (NotSupportMeterException e) {
                if (DEBUG) Log.e(TAG, "not support meter", e);
                Utils.showCustomToast(getString(R.string.cant_find) + deviceModel + ". " + getString(R.string.conneted_bluetooth), TaiDocDeviceControlsActivity.this);
            }
        }
    };

    // Step tracking is not used.
    private void updateStep(int messageStart) {
    }

    /**
     * Main-thread handler for the messages this class sends itself from worker threads and
     * callbacks. Routing through it keeps dialog and connection-UI changes on the main thread.
     */
    private final Handler meterCommuHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_STATE_CONNECTING:
                    // Stored in mProcessDialog so that detection, failure paths and onStop can
                    // close it through dimissProcessDialog.
                    mProcessDialog = ProgressDialog.show(TaiDocDeviceControlsActivity.this, null, getString(R.string.connection_meter_and_get_result), true);
                    mProcessDialog.setCancelable(false);
                    break;
                case MESSAGE_STATE_CONNECT_METER_SUCCESS:
                    showAlertDialog(R.string.connect_meter_success, false);
                    break;
                // Shows a dialog whose cancel button dismisses it and clears mBACmdThread.
                case MESSAGE_STATE_CHECK_METER_BT_DISTENCE: {
                    ProgressDialog mdialog = new ProgressDialog(TaiDocDeviceControlsActivity.this);
                    mdialog.setCancelable(false);
                    mdialog.setMessage("send ba command");
                    mdialog.setButton(DialogInterface.BUTTON_POSITIVE, "cancel", new ProgressDialog.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mBACmdThread = null;
                        }
                    });
                    mdialog.show();
                    break;
                }
                case MESSAGE_STATE_CHECK_METER_BT_DISTENCE_FAIL:
                    mBACmdThread = null;
                    break;

                // A classic-path timeout and an unsupported meter both end in the retry state.
                case MESSAGE_STATE_CONNECT_FAIL:
                    dimissProcessDialog();
                    displayRetry();
                    break;

                case MESSAGE_STATE_NOT_SUPPORT_METER:
                    dimissProcessDialog();
                    displayRetry();
                    break;
                case MESSAGE_STATE_NOT_CONNECT_SERIAL_PORT:
                    showAlertDialog(R.string.not_connect_serial_port, true);
                    break;
                case MESSAGE_STATE_SCANED_DEVICE: {
                    // Looks up the paired BluetoothDevice for the address the connection reports
                    // and starts the LE connect. The outcome comes back through
                    // mLeConnectedListener.
                    BluetoothDevice device = BluetoothUtil.getPairedDevice(connection.getConnectedDeviceAddress());
                    connection.LeConnect(
                            getApplicationContext(),
                            device);
                    break;
                }
                case MESSAGE_STATE_CONNECT_DONE:
                    dimissProcessDialog();
                    break;

                case MESSAGE_STATE_CONNECT_NONE:
                    dimissProcessDialog();
                    break;

                // FETCH_READING opens the HUD, and FETCH_READING_DONE or FETCH_READING_FAIL hide
                // it. On errors and on an empty meter, getMesasurements sends FAIL and then DONE,
                // so the first of the two hides the HUD.
                case MESSAGE_STATE_FETCH_READING:
                    mHud = AppUtilities.showProgressDialog(TaiDocDeviceControlsActivity.this, getString(R.string.fetching_data));
                    break;

                case MESSAGE_STATE_FETCH_READING_DONE:
                    AppUtilities.hideProgressDialog(mHud);
                    break;

                case MESSAGE_STATE_FETCH_READING_FAIL:
                    AppUtilities.hideProgressDialog(mHud);
                    break;

            }
        }

    };

    /**
     * Reads the Intent extras and fills the static header. title, brand and photo are dereferenced
     * here, so each of them must be present. Connecting starts in onStart, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_device_controls);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        ButterKnife.bind(this);
        Intent i = getIntent();

        title = i.getStringExtra("title");
        // Case-insensitive check: any title containing "pressure" shows the live blood pressure
        // button.
        if (title.toLowerCase().contains("pressure")) {
            getBP.setVisibility(View.VISIBLE);
        } else {
            getBP.setVisibility(View.GONE);
        }
        deviceModel = i.getStringExtra("deviceModel");
        patientId = i.getStringExtra("patientId");
        deviceNameHeaderTV.setText(deviceModel);

        macAddress = i.getStringExtra("macAddress");
        String photo = i.getStringExtra("photo");
        brand = i.getStringExtra("brand");
        loadDeviceImage(photo, deviceImage);
        // Brand comparison ignores case. Any brand other than the two checked gets the third logo.
        if (brand.equalsIgnoreCase("Taidoc")) {
            deviceTypeImage.setImageResource(R.drawable.taidoc_logo);
        } else if (brand.equalsIgnoreCase("iHealth")) {
            deviceTypeImage.setImageResource(R.drawable.abliss_ihealth);
        } else {
            deviceTypeImage.setImageResource(R.drawable.ablis_fitbit);
        }
        setUpHeader(title);

        // These extras feed the manual dialog and the server keys used by addVitalValue.
        showExtraOptions = i.getBooleanExtra("showExtraOptions", false);
        unit1 = i.getStringExtra("unit1");
        unit2 = i.getStringExtra("unit2");
        keyUnit1 = i.getStringExtra("keyUnit1");
        keyUnit2 = i.getStringExtra("keyUnit2");
        taskid = i.getStringExtra("taskid");
        deviceId = i.getStringExtra("deviceId");
    }

    /**
     * Resets the screen to disconnected, then reruns the paired lookup and the connect each time
     * the activity becomes visible, and again on each retry tap. Clearing fromStop lets later
     * failures show their toast.
     */
    @Override
    protected void onStart() {
        super.onStart();
        fromStop = false;
        connectedHeading.setText("Not Connected");
        connectedHeading.setTextColor(getResources().getColor(R.color.abliss_approval_waiting_text));
        controls.setVisibility(View.GONE);
        doneBT.setVisibility(View.INVISIBLE);
        retryConnection.setVisibility(View.GONE);
        // If Bluetooth is off, the library is asked to turn it on. checkPairedDevices runs right
        // after, without waiting for that.
        localBluetoothAdapter = BluetoothUtil.getBluetoothAdapter();
        if (!localBluetoothAdapter.isEnabled())
            BluetoothUtil.turnOnBlutoothModule();
        updateStep(0);
        checkPairedDevices();
    }

    /**
     * Takes the address of the first paired device whose name equals deviceModel, ignoring case,
     * and then connects. Example: paired names "Phone" and "meter x" with deviceModel "Meter X"
     * select the second device's address. With no match, macAddress keeps the Intent value; only
     * an empty value stops here with the not-paired toast and the retry button.
     */
    private void checkPairedDevices() {
        String macAdd = "";
        List<String> adapter = new ArrayList<>();
        List<BluetoothDevice> pairedDevices = BluetoothUtil.getPairedDevices();
        if (pairedDevices.size() > 0) {
            for (int i = 0; i < pairedDevices.size(); i++) {
                String device = pairedDevices.get(i).getName();
                macAdd = pairedDevices.get(i).getAddress();

                System.out.println(device);
                System.out.println(macAdd);
                // The null check skips paired devices that report no name.
                if (device != null && device.equalsIgnoreCase(deviceModel)) {
                    macAddress = macAdd;
                    break;
                }
            }
        }
        updateStep(1);
        if (macAddress.equalsIgnoreCase("")) {
            Utils.showCustomToast(getString(R.string.device_not_paired), TaiDocDeviceControlsActivity.this);
            retryConnection.setVisibility(View.VISIBLE);
        } else {
            macAddressHeaderTV.setText(macAddress);

            updateStep(2);
            // establishConnection must run first, because connectMeter's worker uses connection
            // without checking it for null.
            establishConnection(macAddress);

            connectMeter();
        }
    }


    /**
     * Starts one connection attempt on a worker thread with its own Looper, so the Handlers
     * created inside post to that worker. Clearing mMeterDetectStarted first lets the coming
     * notification run detection again. In the LE path the worker registers the paired address and
     * the listener, starts listening when idle and schedules a ten-second check. Exceptions from
     * either path become meterCommuHandler messages.
     */
    private void connectMeter() {
        mMeterDetectStarted = false;
        Thread meterCommandThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                try {
                    // The progress dialog is requested through meterCommuHandler because this code
                    // runs off the main thread.
                    meterCommuHandler.sendEmptyMessage(MESSAGE_STATE_CONNECTING);

                    if (!mBLEMode) {
                        BluetoothDevice device = BluetoothUtil.getPairedDevice(macAddress);

                        connection.connect(device);
                        long startTime = System.currentTimeMillis();
                        long currentTime = startTime;
                        // Classic path: polls every 500 ms for up to 10,000 ms, about twenty
                        // checks, and an interrupted sleep is ignored. After that it gives up with
                        // CommunicationTimeoutException, which becomes MESSAGE_STATE_CONNECT_FAIL.
                        int timeout = (1000 * 10);
                        // wait until the connection reaches the connected state (3)
                        while (connection.getState() != 3) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {

                            }

                            currentTime = System.currentTimeMillis();

                            if ((currentTime - startTime) > timeout) {
                                throw new CommunicationTimeoutException();
                            }
                        }
                        try {
                            updateStep(22);

                            mTaiDocMeter = MeterManager.detectConnectedMeter(connection);
                            updateStep(23);

                            connectedHeading.setText(R.string.connected);

                        } catch (Exception e) {
                            // Any detection failure is reported as an unsupported meter.
                            throw new NotSupportMeterException();
                        }
                        if (mTaiDocMeter == null) {
                            throw new NotSupportMeterException();
                        }
                    } else {
                        if (mBLEMode) {
                            updateStep(7);
                            // Registers macAddress and mLeConnectedListener with the connection
                            // before listening starts.
                            updatePairedList();
                            connection.setLeConnectedListener(mLeConnectedListener);
                            updateStep(8);
                        }

                        // state 0: no connection yet, start listening
                        if (connection.getState() == 0) {
                            connection.LeListen();

                            updateStep(9);

                            if (DEBUG) Log.i(TAG, "into listen mode");
                        }
                        // report a timeout if still listening (state 1) after 10 seconds
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This delayed check runs on the worker's own looper, which keeps
                                // looping until the quit posted below.
                                if (connection.getState() == 1) {
                                    if (mLeConnectedListener != null)
                                        mLeConnectedListener.onConnectionTimeout();
                                }
                            }
                        }, 1000 * 10);
                    }

                } catch (CommunicationTimeoutException e) {
                    if (DEBUG) Log.e(TAG, e.getMessage(), e);
                    meterCommuHandler.sendEmptyMessage(MESSAGE_STATE_CONNECT_FAIL);
                } catch (NotSupportMeterException e) {
                    if (DEBUG) Log.e(TAG, "not support meter", e);
                    meterCommuHandler.sendEmptyMessage(MESSAGE_STATE_NOT_SUPPORT_METER);
                } catch (NotConnectSerialPortException e) {
                    meterCommuHandler.sendEmptyMessage(MESSAGE_STATE_NOT_CONNECT_SERIAL_PORT);

                } catch (ExceedRetryTimesException e) {
                    // Running out of retries is reported the same way as an unsupported meter.
                    meterCommuHandler.sendEmptyMessage(MESSAGE_STATE_NOT_SUPPORT_METER);
                }
                // Ends this thread's loop once the timeout check above has had its turn.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Looper.myLooper().quitSafely();
                    }
                }, 1000 * 10);
                // Blocks this worker until the delayed quit, which keeps the thread alive long
                // enough for the timeout check to run.
                Looper.loop();
            }
        });
        meterCommandThread.start();

    }

    /**
     * Gives the library a one-entry map, with macAddress under the key BLE_PAIRED_METER_ADDR_0,
     * and a count of 1 that matches that single entry.
     */
    private void updatePairedList() {
        Map<String, String> pair = new HashMap<String, String>();
        pair.put("BLE_PAIRED_METER_ADDR_" + String.valueOf(0), macAddress);
        connection.updatePairedList(pair, 1);
    }


    /**
     * Looks up the meter's battery index in the battery_status resource array and keeps the raw
     * entry for updateDeviceDetails. Example: if the entry at that index is "1", the heading
     * becomes the battery_status string followed by "60"; "0" and "2" append "-1" and "10". "Not
     * support" uses the n/a string, and any other entry leaves the heading unchanged. The record
     * count is refreshed last.
     */
    private void getBatteryStatus() {
        if (mTaiDocMeter != null) {
            updateStep(15);
            String[] status_array = getResources().getStringArray(R.array.battery_status);
            batteryStatusText = status_array[mTaiDocMeter.getBatteryStatus()];
            if (batteryStatusText.equalsIgnoreCase("Not support")) {
                batteryHeading.setText(getString(R.string.battery_status_na));
            } else {
                if (batteryStatusText.equalsIgnoreCase("0")) {
                    batteryHeading.setText(getString(R.string.battery_status) + "-1");
                } else if (batteryStatusText.equalsIgnoreCase("1")) {
                    batteryHeading.setText(getString(R.string.battery_status) + "60");
                } else if (batteryStatusText.equalsIgnoreCase("2")) {
                    batteryHeading.setText(getString(R.string.battery_status) + "10");
                }
            }
            setUpCount();
        }

    }

    /**
     * Builds the connection once, passing mBTConnectionHandler so library state messages reach
     * that handler; later calls keep the existing object. A failure here is swallowed and leaves
     * connection null.
     */
    private void establishConnection(String address) {
        if (connection == null) {
            Log.d(TAG, "setupAndroidBluetoothConnection()");

            try {
                updateStep(3);
                connection = ConnectionManager.createAndroidBluetoothConnection(mBTConnectionHandler);
                connection.canScanV3KNV(false);
                updateStep(4);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Sizes the header from the screen height and sets its title. Example: a screen height of 1920
     * gives 1920 / 10.8 = 177.7, which the int cast truncates to 177.
     */
    private void setUpHeader(String title) {
        RelativeLayout headerRLID = (RelativeLayout) findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = headerRLID.getLayoutParams();
        double height = Utils.screenHeight;
        params.height = (int) (height / 10.8);
        headerRLID.requestLayout();


        TextView headerTitleTVID = (TextView) findViewById(R.id.headerTitleTVID);
        // Case-sensitive checks: titles containing "Pulse" or "Weight" get fixed headings, and any
        // other title is shown as passed.
        if (title.contains("Pulse")) {
            headerTitleTVID.setText("Oxygen saturation");
        } else if (title.contains("Weight")) {
            headerTitleTVID.setText("Weight & Height Scale");
        } else {
            headerTitleTVID.setText(title);
        }

        // Every header action button is hidden on this screen.
        ImageView remiderButton = (ImageView) findViewById(R.id.setting);
        remiderButton.setVisibility(View.GONE);
        remiderButton.setImageResource(R.drawable.abliss_refresh_button);

        ImageView remiderButton1 = (ImageView) findViewById(R.id.reminder);
        remiderButton1.setVisibility(View.GONE);
        ImageView menuButton = (ImageView) findViewById(R.id.menu_bar);
        menuButton.setVisibility(View.GONE);
        ImageView undo_button = (ImageView) findViewById(R.id.back_button);
        undo_button.setVisibility(View.GONE);

        remiderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Also bound to the refresh-date button. Writes the phone's current time into the meter clock,
     * then rereads the battery and record count. Does nothing while no meter is detected.
     */
    @OnClick(R.id.refreshDateBt)
    public void setDeviceDate() {
        if (mTaiDocMeter != null) {

            updateStep(12);

            Date date = new Date();
            mTaiDocMeter.setSystemClock(date);

            getBatteryStatus();
        }
    }

    String bpSiteValue = "", weightDiaID="",
            tempTypeID = "", tempMeasureID = "", weightmeasureValue = "",
            heightmeasureValue = "", o2Value = "", type_pain_scale = "", vital_ext = "";

    /**
     * Reads the record at storage index 0 for the current user on a worker thread, fills the
     * reading fields for that record type and displays it. The worker sends HUD messages to
     * meterCommuHandler instead of touching views, and displayResults posts the view changes to
     * the UI thread. A record of any other type leaves the fields unchanged and displays nothing.
     */
    @OnClick(R.id.getReading)
    public void getMesasurements() {
        if (mTaiDocMeter != null) {
            Thread getMeasurementThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    try {
                        updateStep(30);
                        meterCommuHandler.sendEmptyMessage(MESSAGE_STATE_FETCH_READING);
                        updateStep(17);

                        int records = mTaiDocMeter.getStorageNumberAndNewestIndex(PCLinkLibraryEnum.User.CurrentUser).getStorageNumber();
                        // With no stored records, the HUD is closed and a toast says no records
                        // were found.
                        if (records > 0) {
                            AbstractRecord record = mTaiDocMeter.getStorageDataRecord(0, PCLinkLibraryEnum.User.CurrentUser);

                            if (record instanceof BloodGlucoseRecord) {
                                // Each record type takes dateValue and timeValue from the record's
                                // measure time, not the phone clock, so the posted record keeps
                                // the time of measurement.
                                String date = formatterDate.format(((BloodGlucoseRecord) record).getMeasureTime());
                                dateValue = formatDate.format(((BloodGlucoseRecord) record).getMeasureTime());
                                timeValue = formatTime.format(((BloodGlucoseRecord) record).getMeasureTime());

                                int glucoseValue = ((BloodGlucoseRecord) record).getGlucoseValue();
                                dataValue1 = String.valueOf(glucoseValue);
                                displayResults(date, "Glucose Value", String.valueOf(glucoseValue), unit1, "", "", "", "", "", "");

                            } else if (record instanceof BloodPressureRecord) {
                                String date = formatterDate.format(((BloodPressureRecord) record).getMeasureTime());
                                dateValue = formatDate.format(((BloodPressureRecord) record).getMeasureTime());
                                timeValue = formatTime.format(((BloodPressureRecord) record).getMeasureTime());

                                int systolicValue = ((BloodPressureRecord) record).getSystolicValue();
                                int diastolicValue = ((BloodPressureRecord) record).getDiastolicValue();
                                int pulseValue = ((BloodPressureRecord) record).getPulseValue();
                                dataValue1 = String.valueOf(systolicValue);
                                dataValue2 = String.valueOf(diastolicValue);
                                dataValue3 = String.valueOf(pulseValue);

                                // When the reading is sent, the pulse goes out under keyUnit3 with
                                // dataValue3.
                                keyUnit3 = "Heart_Rate_Beats";

                                displayResults(date, "Systolic", String.valueOf(systolicValue), "mmHg", "Diastolic", String.valueOf(diastolicValue), "mmHg", "Pulse", String.valueOf(pulseValue), "Beats/min");

                            } else if (record instanceof TemperatureRecord) {
                                String date = formatterDate.format(((TemperatureRecord) record).getMeasureTime());
                                dateValue = formatDate.format(((TemperatureRecord) record).getMeasureTime());
                                timeValue = formatTime.format(((TemperatureRecord) record).getMeasureTime());

                                double temperature = ((TemperatureRecord) record).getObjectTemperatureValue();
                                // At most two decimals, with trailing zeros dropped: 36.456
                                // becomes "36.46" and 37.0 becomes "37". This DecimalFormat takes
                                // its separator from the default locale.
                                DecimalFormat df2 = new DecimalFormat("#.##");
                                String temp = df2.format(temperature);
                                dataValue1 = temp;

                                displayResults(date, "Temperature", temp, unit1, "", "", "", "", "", "");

                            } else if (record instanceof WeightScaleRecord) {
                                updateStep(31);
                                String date = formatterDate.format(((WeightScaleRecord) record).getMeasureTime());
                                updateStep(32);
                                dateValue = formatDate.format(((WeightScaleRecord) record).getMeasureTime());
                                timeValue = formatTime.format(((WeightScaleRecord) record).getMeasureTime());

                                updateStep(33);
                                // The weight is rounded to one decimal through a US-format string,
                                // parsed back and multiplied by 2.2. Example: 68.25 gives "68.3",
                                // then 68.3 × 2.2 = 150.26, which is stored as "150.3".
                                Double cmvalue = Double.parseDouble(String.format(Locale.US, "%.1f", ((WeightScaleRecord) record).getWeight()));

                                double lbs = cmvalue * 2.2;
                                updateStep(34);

                                // Locale.US keeps '.' as the decimal separator in dataValue1, which
                                // is sent to the server; the display below follows the device locale.
                                dataValue1 = String.format(Locale.US, "%.1f", lbs);

                                updateStep(35);
                                displayResults(date, "Weight", String.format("%.1f", lbs), unit1, "", "", "", "", "", "");

                            } else if (record instanceof SpO2Record) {
                                String date = formatterDate.format(((SpO2Record) record).getMeasureTime());
                                dateValue = formatDate.format(((SpO2Record) record).getMeasureTime());
                                timeValue = formatTime.format(((SpO2Record) record).getMeasureTime());
                                updateStep(18);
                                int oxValue = ((SpO2Record) record).getSpO2();
                                int pulse = ((SpO2Record) record).getPulse();
                                keyUnit3 = "Heart_Rate_Beats";
                                dataValue1 = String.valueOf(oxValue);
                                dataValue3 = String.valueOf(pulse);

                                // name2 is empty, so displayResults hides row two and shows oxygen
                                // in row one and pulse in row three.
                                displayResults(date, "O2 saturation", String.valueOf(oxValue), unit1, "", "", "", "Pulse", String.valueOf(pulse), "Beats/min");

                                updateStep(19);
                            }

                        } else {
                            meterCommuHandler.sendEmptyMessage(MESSAGE_STATE_FETCH_READING_FAIL);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Utils.showCustomToast(getString(R.string.no_records_found), TaiDocDeviceControlsActivity.this);
                                }
                            });

                        }
                    } catch (Exception e) {
                        // Any failure while reading sends FAIL. The finally block sends DONE after
                        // both success and failure, so the HUD always gets a hide request.
                        meterCommuHandler.sendEmptyMessage(MESSAGE_STATE_FETCH_READING_FAIL);
                    } finally {
                        meterCommuHandler.sendEmptyMessage(MESSAGE_STATE_FETCH_READING_DONE);

                    }
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }
            });
            getMeasurementThread.start();
        }

    }

    /**
     * Fills the reading card on the UI thread with up to three name, value and unit rows, and
     * shows the send button. It can be called from worker threads.
     */
    private void displayResults(final String date, final String name1, final String value1, final String unit1Name, final String name2, final String value2, final String unit2Name, final String name3, final String value3, final String unit3Name) {

        runOnUiThread(new Runnable() {
            public void run() {
                readingsLayout.setVisibility(View.VISIBLE);
                doneBT.setVisibility(View.VISIBLE);
                readingDateTV.setText(date);

                unitOneName.setText(name1);
                valueUnitOne.setText(value1);
                valueUnitOneName.setText(unit1Name);

                // Example: a glucose reading passes "" for both extra names, so only row one is
                // filled; a blood pressure reading fills all three rows.
                if (name2.length() == 0) {
                    unitTwoLayout.setVisibility(View.GONE);
                } else {
                    unitTwoName.setText(name2);
                    valueUnitTwo.setText(value2);
                    valueUnitTwoName.setText(unit2Name);
                }

                if (name3.length() == 0) {
                    unitThreeLayout.setVisibility(View.GONE);
                } else {
                    unitThreeName.setText(name3);
                    valueUnitThree.setText(value3);
                    valueUnitThreeName.setText(unit3Name);
                }

            }
        });
    }


    /**
     * Switches the screen to not connected with the retry button visible. The work is posted to
     * the UI thread, so library callbacks and workers can call this method.
     */
    private void displayRetry() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    controls.setVisibility(View.GONE);
                    doneBT.setVisibility(View.INVISIBLE);
                    retryConnection.setVisibility(View.VISIBLE);
                    connectedHeading.setText(getString(R.string.not_connected));
                    connectedHeading.setTextColor(getResources().getColor(R.color.abliss_approval_waiting_text));
                    if (!fromStop) {
                        Utils.showCustomToast("Can't find " + deviceModel + ". Please make sure its connected and bluetooth is turned on!", TaiDocDeviceControlsActivity.this);
                    }

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Deletes the current user's stored records on the meter, then rereads the count and confirms
     * with a toast. Runs on the calling thread, which is the main thread for the button.
     */
    @OnClick(R.id.clearReading)
    public void clearMeterData() {
        if (mTaiDocMeter != null) {
            updateStep(20);
            mTaiDocMeter.clearMeasureRecords(PCLinkLibraryEnum.User.CurrentUser);
            setUpCount();
            Utils.showCustomToast(getString(R.string.record_clear), TaiDocDeviceControlsActivity.this);
        }
    }


    /**
     * Sends the power-off command with argument 0 and drops both the classic and the LE link.
     * Unlike disconnectMeter, it leaves mLeConnectedListener registered.
     */
    @OnClick(R.id.setDeviceOff)
    public void setdeviceOff() {
        if (mTaiDocMeter != null) {
            updateStep(21);
            mTaiDocMeter.turnOffMeterOrBluetooth(0);
            connection.disconnect();
            connection.LeDisconnect();
        }
    }


    /**
     * Shows the default drawable for the placeholder image path; otherwise Glide loads img under a
     * signature built from the time of day. The remainder by 86,400,000 gives milliseconds since
     * local midnight: at 09:30 local time that is 34,200,000. img must be non-null, since contains
     * is called on it.
     */
    public void loadDeviceImage(String img, ImageView iv) {
        Calendar mCalendar = Calendar.getInstance();
        int mGMTOffset = mCalendar.get(Calendar.ZONE_OFFSET) + mCalendar.get(Calendar.DST_OFFSET);
        long todayStartMilis = (mCalendar.getTimeInMillis() + mGMTOffset) % (24 * 60 * 60 * 1000);
        MediaStoreSignature signature = new MediaStoreSignature(img, todayStartMilis, 0);
        if (img.contains("images/untitled.bmp")) {
            iv.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(this).load(img).clone().apply(RequestOptions.signatureOf(signature)).into(iv);
        }
    }

    /**
     * Starts a live measurement through the connection. When it finishes, the three values are
     * handled like a stored blood pressure record but stamped with the phone's current time.
     * Without a detected meter it only shows a toast.
     */
    @OnClick(R.id.getBP)
    public void startMeasuringBP() {
        if (mTaiDocMeter != null) {
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.fetching_data));
            connection.startMeasurement(new MeasurementListener() {

                @Override
                public void onFinish(int systolic, int diastolic, int pulse) {
                    AppUtilities.hideProgressDialog(mHud);
                    Date date = new Date();
                    String dateString = formatterDate.format(date);
                    dateValue = formatDate.format(date);
                    timeValue = formatTime.format(date);
                    dataValue1 = String.valueOf(systolic);
                    dataValue2 = String.valueOf(diastolic);
                    dataValue3 = String.valueOf(pulse);

                    keyUnit3 = "Heart_Rate_Beats";

                    displayResults(dateString, "Systolic", String.valueOf(systolic), "mmHg", "Diastolic", String.valueOf(diastolic), "mmHg", "Pulse", String.valueOf(pulse), "Beats/min");

                }

                @Override
                public void onError(int errorCode) {
                    AppUtilities.hideProgressDialog(mHud);
                    Utils.showCustomToast(getString(R.string.error_occured), TaiDocDeviceControlsActivity.this);
                }
            });
        } else {
            Utils.showCustomToast(getString(R.string.device_not_connected), TaiDocDeviceControlsActivity.this);
        }

    }

    /**
     * The null check and the reset to null make repeated calls harmless, since several failure
     * paths can reach this method for one dialog.
     */
    private void dimissProcessDialog() {
        if (mProcessDialog != null) {
            mProcessDialog.dismiss();
            mProcessDialog = null;

        }
    }

    /**
     * Static helper that shows a plain message with an OK button that only closes the dialog.
     */
    public static void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * OK finishes the activity only when finishCurrentActivity is true, as it is for
     * MESSAGE_STATE_NOT_CONNECT_SERIAL_PORT.
     */
    private void showAlertDialog(int msgResId, final boolean finishCurrentActivity) {
        new AlertDialog.Builder(this)
                .setMessage(msgResId)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (finishCurrentActivity) {
                            finish();
                        }
                    }
                })
                .show();
    }


    /**
     * fromStop is set before disconnecting so the resulting disconnect callbacks skip their toast.
     * Any open connect dialog is closed before the screen goes away.
     */
    @Override
    protected void onStop() {
        super.onStop();
        fromStop = true;
        dimissProcessDialog();
        disconnectMeter();
    }

    /**
     * Runs the power-off and the disconnect on a worker thread with its own Looper. In the LE path
     * the listener is removed before LeDisconnect, which detaches this activity's timeout and
     * disconnect handlers. Errors are only logged.
     */
    private void disconnectMeter() {
        Thread disconnectThread = new Thread(new Runnable() {


            public void run() {
                Looper.prepare();
                try {
                    try {
                        if (mTaiDocMeter != null) {
                            mTaiDocMeter.turnOffMeterOrBluetooth(0);
                        }
                        if (mBLEMode) {
                            connection.setLeConnectedListener(null);
                            connection.LeDisconnect();
                        } else {
                            connection.disconnect();
                            connection.LeDisconnect();
                        }
                    } catch (Exception e) {
                        if (DEBUG) Log.e(TAG, e.getMessage(), e);

                    }
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                } catch (Throwable th) {
                    throw th;
                }

            }
        });
        disconnectThread.start();

    }


    /**
     * Posts the latest device reading. The stored user category picks the source text: "Care
     * recipient" for a Customer, "Caregiver" otherwise. Via is fixed to "Linked device". The
     * device-details update goes out right after, without waiting for the record's reply.
     */
    @OnClick(R.id.doneBT)
    public void sendResults() {
        String category = "";
        if (MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equals("Customer"))
            category = "Care recipient";
        else
            category = "Caregiver";
        // The seven empty strings after dataValue2 fill resting through value, so value is empty
        // and keyUnit1 receives dataValue1. All context and extension fields are empty for a
        // device reading.
        addVitalValue(title, dateValue, timeValue, category, "Linked device", dataValue1,
                dataValue2, "", "", "", "", "", "", "", keyUnit1,
                keyUnit2, taskid, deviceId, "", "", "",
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "",
                "", "", "", "");

        updateDeviceDetails();
    }


    /**
     * Reports this device's MAC address and battery text under deviceId, only when online. Unless
     * 186 equals one of the request codes checked in onVolleyResultListener, its reply only hides
     * the shared HUD, which may belong to the vital record still in flight.
     */
    private void updateDeviceDetails() {
        if (Utils.isOnline(this)) {
            Map<String, String> map = new HashMap<>();

            map.put("BlissId", MySharedPreference.getPreferences(this, "USER_ID"));
            map.put("deviceID", deviceId);
            map.put("type", "attachdevice");
            map.put("mode", "update");
            map.put("macaddress", macAddress);
            map.put("batterystatus", batteryStatusText);
            map.put("loginid", MySharedPreference.getPreferences(this, "USER_ID"));

            makeRequest(map, 186, "https://vitals.example/pub/appApi/angazement.php");


        }
    }

    /**
     * Opens the manual-entry dialog on its first page with this screen's title, units and keys.
     */
    @OnClick(R.id.addToManuallyBT)
    public void addManualData() {
        showDialog(this, title, 0, showExtraOptions, unit1, unit2, keyUnit1, keyUnit2, taskid);
    }

    /**
     * Dialog views kept as fields because the vital-extension reply in onVolleyResultListener
     * fills their spinners and changes their visibility after showDialog returns.
     */
    LinearLayout lin_weight_dialysis, lin_bp_site, lin_temp_type, lin_temp_measure, lin_height_measure, lin_weight_measure,
            lin_o2_Type, medicationLayout, emojitsLayout, numeric_layout, linPainscale;
    Spinner weigh_dialysisSpinner, bpSiteSpinner, temp_measureSpinner, temp_typeSpinner,
            height_measureSpinner, weight_measureSpinner,
            o2typeSpinner, painTypeSpinner;
    LinearLayout blood_sugar_RadioBT;
    RadioButton fastingRB, randommealRB, aftermealRB, recentmealRB;

    TickSeekBar seek_bar;
    ImageView img_0, img_2, img_4, img_6, img_8, img_10;
    CheckBox optionsSwitch;
    MultiSelectSpinner medSpinner;

    /**
     * Parallel arrays from the medication reply: index i of each matches entry i of medSpinner's
     * items. They stay null until that reply arrives.
     */
    String[] medicineName, medicineDose;

    private Dialog dialog;
    RadioButton proneRB, lyingOnsideRB;
    EditText o2Edittext, edUnit1;
    CardView Cardmedicine;


    /**
     * GET with no parameters. Its reply decides which optional rows of the open dialog stay
     * visible and fills their spinners.
     */
    public void fetchVitalExtension() {
        if (Utils.isOnline(this)) {
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET, "https://vitals.example/pub/appApi/getvitalextension.php", MyServiceRequests.REQ_GET_VITAL_EXTENSION);
        }
    }

    /**
     * Shows the HUD with msg and posts the current-medication query for patientId. Nothing happens
     * while offline.
     */
    public void listCurrentMedData(String msg) {
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, msg);
            String currentUrl = "https://vitals.example/pub/datatableapi/ClinicalProfileNew/getdata.php?medcurrent=" + patientId;
            // The reply fills medicineName, medicineDose and medSpinner.
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.POST, currentUrl, MyServiceRequests.REQ_GET_CURRENT_MEDICATION_LIST);

        }
    }

    /**
     * Builds the manual-entry dialog. childValue selects the ViewFlipper page (addManualData
     * passes 0). Which option rows show depends on case-sensitive substrings of title, and the
     * vital extension reply may later hide them again.
     */
    public void showDialog(Activity activity, final String title, int childValue, boolean showExtraOptions, String unit1, String unit2, final String keyUnit1, final String keyUnit2, final String taskid) {
        // A new Dialog is built on each call and stored in dialog; a successful save reply
        // dismisses it.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable: it closes only through the close link or a successful save.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.add_vitals_dialog);

        // Both requests start before the views below are looked up. Their replies are handled
        // later in onVolleyResultListener, which reads the view fields assigned in this method.
        fetchVitalExtension();
        listCurrentMedData(getString(R.string.fetching_data));

        TextView titleTV = dialog.findViewById(R.id.title);
        if (title.contains("Pulse")) {
            titleTV.setText("Oxygen saturation");
        } else if (title.contains("Weight")) {
            titleTV.setText("Weight & Height Scale");
        } else {
            titleTV.setText(title);
        }

        entryDate = dialog.findViewById(R.id.entryDate);
        entryTime = dialog.findViewById(R.id.entryTime);
        Spinner entrySpinner = dialog.findViewById(R.id.entrySource);
        Spinner entryviaSpinner = dialog.findViewById(R.id.entryVia);
        final EditText edUnit1 = dialog.findViewById(R.id.entryUnit1);
        // The field copy lets the weight-unit spinner in the extension reply change this field's
        // hint.
        this.edUnit1 = edUnit1;
        final EditText edUnit2 = dialog.findViewById(R.id.entryUnit2);
        final RadioButton restingRB = dialog.findViewById(R.id.restingRB);
        final RadioButton activityRB = dialog.findViewById(R.id.activityRB);
        final RadioButton sittingRB = dialog.findViewById(R.id.sittingRB);
        final RadioButton standingRB = dialog.findViewById(R.id.standingRB);
        final RadioButton supineRB = dialog.findViewById(R.id.supineRB);
        LinearLayout optionalLayout = dialog.findViewById(R.id.optionalLayout);
        final EditText notes = dialog.findViewById(R.id.notes);

        final Spinner PainLevelSPID = dialog.findViewById(R.id.PainLevelSPID);
        final ViewFlipper valueSwitcher = dialog.findViewById(R.id.valueSwitcher);
        RelativeLayout saveBT = dialog.findViewById(R.id.saveBT);

        final LinearLayout addManualLayout = dialog.findViewById(R.id.addManualLayout);
        final LinearLayout addFromDeviceLayout = dialog.findViewById(R.id.addFromDeviceLayout);

        RelativeLayout deviceList = dialog.findViewById(R.id.deviceListBT);

        proneRB = dialog.findViewById(R.id.proneRB);
        lyingOnsideRB = dialog.findViewById(R.id.lyingOnsideRB);

        lin_weight_dialysis = dialog.findViewById(R.id.lin_weight_dialysis);
        lin_bp_site = dialog.findViewById(R.id.lin_bp_site);
        lin_temp_type = dialog.findViewById(R.id.lin_temp_type);
        lin_temp_measure = dialog.findViewById(R.id.lin_temp_measure);
        lin_height_measure = dialog.findViewById(R.id.lin_height_measure);
        lin_weight_measure = dialog.findViewById(R.id.lin_weight_measure);

        heightUnit = dialog.findViewById(R.id.heightUnit);
        heighft = dialog.findViewById(R.id.heighft);
        heighinch = dialog.findViewById(R.id.heighinch);

        weigh_dialysisSpinner = dialog.findViewById(R.id.weigh_dialysisSpinner);
        bpSiteSpinner = dialog.findViewById(R.id.bpSiteSpinner);
        temp_typeSpinner = dialog.findViewById(R.id.temp_typeSpinner);
        temp_measureSpinner = dialog.findViewById(R.id.temp_measureSpinner);
        height_measureSpinner = dialog.findViewById(R.id.height_measureSpinner);
        weight_measureSpinner = dialog.findViewById(R.id.weight_measureSpinner);
        blood_sugar_RadioBT = dialog.findViewById(R.id.blood_sugar_RadioBT);
        fastingRB = dialog.findViewById(R.id.fastingRB);
        randommealRB = dialog.findViewById(R.id.randommealRB);
        aftermealRB = dialog.findViewById(R.id.aftermealRB);
        recentmealRB = dialog.findViewById(R.id.recentmealRB);

        lin_o2_Type = dialog.findViewById(R.id.lin_o2_Type);
        o2typeSpinner = dialog.findViewById(R.id.o2typeSpinner);
        o2Edittext = dialog.findViewById(R.id.o2Edittext);
        linPainscale = dialog.findViewById(R.id.linPainscale);
        painTypeSpinner = dialog.findViewById(R.id.painTypeSpinner);
        emojitsLayout = dialog.findViewById(R.id.emojitsLayout);
        numeric_layout = dialog.findViewById(R.id.numeric_layout);

        img_0 = dialog.findViewById(R.id.img_0);
        img_2 = dialog.findViewById(R.id.img_2);
        img_4 = dialog.findViewById(R.id.img_4);
        img_6 = dialog.findViewById(R.id.img_6);
        img_8 = dialog.findViewById(R.id.img_8);
        img_10 = dialog.findViewById(R.id.img_10);
        seek_bar = dialog.findViewById(R.id.seek_bar);
        TickSeekBar.with(this)
                .progressValueFloat(true)
                .showTickMarksType(3)
                .tickMarksColor(getResources().getColor(R.color.blue))
                .tickMarksSize(6)
                .tickTextsSize(13)
                .build();

        // Progress from 0 to 10 selects the same pain level in PainLevelSPID and lights one of six
        // faces, each covering up to two steps: 0 lights face one, 1 and 2 face two, 3 and 4 face
        // three, 5 and 6 face four, 7 and 8 face five, and 9 and 10 face six. Example: progress 5
        // selects level 5 and lights img_6.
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
                } else if (seek_bar.getProgress() == 1) {
                    PainLevelSPID.setSelection(1);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2active);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 2) {
                    PainLevelSPID.setSelection(2);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2active);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 3) {
                    PainLevelSPID.setSelection(3);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3active);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 4) {
                    PainLevelSPID.setSelection(4);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3active);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 5) {
                    PainLevelSPID.setSelection(5);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4active);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 6) {
                    PainLevelSPID.setSelection(6);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4active);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 7) {
                    PainLevelSPID.setSelection(7);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5active);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 8) {
                    PainLevelSPID.setSelection(8);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5active);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 9) {
                    PainLevelSPID.setSelection(9);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6active);
                } else if (seek_bar.getProgress() == 10) {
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

        medicationLayout = dialog.findViewById(R.id.medicationLayout);
        optionsSwitch = dialog.findViewById(R.id.optionsSwitch);
        medSpinner = dialog.findViewById(R.id.medSpinner);
        other_med = dialog.findViewById(R.id.other_med);
        other_dose = dialog.findViewById(R.id.other_dose);
        medTime = dialog.findViewById(R.id.medTime);
        Cardmedicine = dialog.findViewById(R.id.Cardmedicine);

        // The medication section is visible only while this box is checked.
        optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    medicationLayout.setVisibility(View.VISIBLE);
                } else {
                    medicationLayout.setVisibility(View.GONE);
                }
            }
        });

        // Example of the title checks below: a title "Blood Pressure" shows only lin_bp_site among
        // these rows, while "Body Temperature" shows both temperature rows and hides edUnit2. The
        // extension reply can override all of these later.
        if (title.contains("Weight")) {
            lin_weight_dialysis.setVisibility(View.VISIBLE);
            lin_weight_measure.setVisibility(View.VISIBLE);
            lin_height_measure.setVisibility(View.VISIBLE);
        } else {
            lin_weight_dialysis.setVisibility(View.GONE);
            lin_weight_measure.setVisibility(View.GONE);
            lin_height_measure.setVisibility(View.GONE);
        }
        if (title.contains("Blood Pressure")) {
            lin_bp_site.setVisibility(View.VISIBLE);
        } else {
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

        // medTime starts at the current display time, and serverMedTime is seeded below, so a
        // glucose save carries a medicine time even if the picker is never opened.
        String timeValue = Utils.initialDisplayTimeFormat(this);
        medTime.setText(timeValue);
        medTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMedTime();
            }
        });

        // The dialog opens on the manual-entry page with the device-list button hidden.
        addManualLayout.setVisibility(View.VISIBLE);
        addFromDeviceLayout.setVisibility(View.GONE);

        deviceList.setVisibility(View.GONE);

        deviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addManualLayout.setVisibility(View.GONE);
                addFromDeviceLayout.setVisibility(View.VISIBLE);
            }
        });

        RelativeLayout ManuallyBT = dialog.findViewById(R.id.addManuallyListBT);
        ManuallyBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addManualLayout.setVisibility(View.VISIBLE);
                addFromDeviceLayout.setVisibility(View.GONE);
            }
        });

        RelativeLayout connectBT = dialog.findViewById(R.id.connectBT);
        connectBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        TextView closeDialog = dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The date and time fields start at now. serverStartTime and serverMedTime get the
        // matching server-format times, which are used on save unless a picker replaces them.
        String startDate = Utils.initialDisplayDateFormat(this);
        entryDate.setText(startDate);

        String startTime = Utils.initialDisplayTimeFormat(this);
        entryTime.setText(startTime);
        serverStartTime = Utils.initialServerTimeFormat();
        serverMedTime = Utils.initialServerTimeFormat();


        entryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();

                // Launch Date Picker Dialog
                DatePickerDialog dialog = DatePickerDialog
                        .newInstance(TaiDocDeviceControlsActivity.this, c.get(Calendar.YEAR),  // Initial year selection
                                c.get(Calendar.MONTH), // Initial month selection
                                c.get(Calendar.DAY_OF_MONTH) // Inital day selection
                        );
                dialog.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                // Setting the maximum date to today keeps future dates out of the picker. The
                // chosen date comes back through onDateSet.
                dialog.setMaxDate(c);
                dialog.show(TaiDocDeviceControlsActivity.this.getFragmentManager(), "datePicker");
            }

        });


        // Entry time and medicine time share one picker callback. selectFromTime sets isMedTime to
        // false so that onTimeSelected writes entryTime and serverStartTime.
        entryTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFromTime();
            }
        });


        valueSwitcher.setDisplayedChild(childValue);
        edUnit1.setHint(unit1);
        // An empty unit2 hides edUnit2, even for titles the checks above left it visible for.
        if (unit2.length() == 0) {
            edUnit2.setVisibility(View.GONE);
        } else {
            edUnit2.setHint(unit2);
        }

        if (!showExtraOptions) {
            optionalLayout.setVisibility(View.GONE);
        }



        // Each face sets an even level: img_0 through img_10 select 0, 2, 4, 6, 8 and 10 in both
        // the spinner and the seek bar.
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

        // The spinner listener repeats the seek bar's level-to-face mapping, so choosing a level
        // in either control updates the other and the faces.
        ArrayAdapter<String> adapter_frequency = new ArrayAdapter<>(this, R.layout.spinner_items, AppUtilities.entryPainLevelsArray);
        adapter_frequency.setDropDownViewResource(R.layout.spinner_dropdown_view);
        PainLevelSPID.setAdapter(adapter_frequency);
        PainLevelSPID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });


        // The source and via spinners index into the same AppUtilities arrays that are read back
        // on save.
        ArrayAdapter<String> spinnerArrayAdapterEntrySource = new ArrayAdapter<>(this, R.layout.spinner_items, AppUtilities.entrySourceArray);
        spinnerArrayAdapterEntrySource.setDropDownViewResource(R.layout.spinner_dropdown_view);
        entrySpinner.setAdapter(spinnerArrayAdapterEntrySource);

        ArrayAdapter<String> spinnerArrayAdapterEntryVia = new ArrayAdapter<>(this, R.layout.spinner_items, AppUtilities.entryViaArray);
        spinnerArrayAdapterEntryVia.setDropDownViewResource(R.layout.spinner_dropdown_view);
        final Spinner entryVia = entryviaSpinner;
        entryVia.setAdapter(spinnerArrayAdapterEntryVia);

        // Save gathers the dialog into one addVitalValue call. The dialog itself closes only when
        // a success reply arrives.
        saveBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentMed = "", medDose = "";
                // Selected medicines are joined with the six-character separator "zz||zz", then
                // the leading copy is cut off. Example: names A, B and C with indices 0 and 2
                // selected give "zz||zzAzz||zzC", trimmed to "Azz||zzC". Doses are joined the same
                // way, and an empty selection stays "".
                for (int i = 0; i < medSpinner.getSelectedIndicies().size(); i++) {
                    currentMed = currentMed + "zz||zz" + medicineName[medSpinner.getSelectedIndicies().get(i)];
                    medDose = medDose + "zz||zz" + medicineDose[medSpinner.getSelectedIndicies().get(i)];
                }
                if (currentMed.length() > 6)
                    currentMed = currentMed.substring(6);

                if (medDose.length() > 6)
                    medDose = medDose.substring(6);

                // The other medicine and its dose are always joined, so two empty fields give
                // "zz||zz".
                String otherMed = other_med.getText().toString() + "zz||zz" + other_dose.getText().toString();

                // A manual entry has no pulse field, so no earlier device pulse goes with it; the
                // device reading keeps its pulse key for a later Done.
                String deviceKeyUnit3 = keyUnit3;
                keyUnit3 = "";

                // The date is converted to server format from MM-dd-yyyy, and the time comes from
                // serverStartTime. The pain level position is passed as value, and deviceID is
                // empty, so manual records carry no device id.
                addVitalValue(title,
                        Utils.convertToServerFormat(entryDate.getText().toString(), TaiDocDeviceControlsActivity.this, "MM-dd-yyyy"),
                        serverStartTime,
                        AppUtilities.entrySourceArray[entrySpinner.getSelectedItemPosition()],
                        AppUtilities.entryViaArray[entryviaSpinner.getSelectedItemPosition()],
                        edUnit1.getText().toString(),
                        edUnit2.getText().toString(),
                        restingRB.isChecked() ? "Resting" : "",
                        activityRB.isChecked() ? "Activity" : "",
                        sittingRB.isChecked() ? "Sitting" : "",
                        standingRB.isChecked() ? "Standing" : "",
                        supineRB.isChecked() ? "Supine" : "",
                        notes.getText().toString(),
                        "" + PainLevelSPID.getSelectedItemPosition(),
                        keyUnit1,
                        keyUnit2,
                        taskid,
                        "",
                        proneRB.isChecked() ? "Prone" : "",
                        lyingOnsideRB.isChecked() ? "Lying on side" : "",
                        bpSiteValue, tempMeasureID, tempTypeID,
                        weightDiaID, o2Value, o2Edittext.getText().toString(),
                        fastingRB.isChecked() ? "Fasting" : "", recentmealRB.isChecked() ? "Recent Meal" : "",
                        aftermealRB.isChecked() ? "More than two hours after a meal" : "", randommealRB.isChecked() ? "Random" : "",
                        type_pain_scale, heightmeasureValue, weightmeasureValue, currentMed, medDose, otherMed,
                        medTime.length() > 0 ? serverMedTime : "", heightUnit.getText().toString(), heighft.getText().toString(), heighinch.getText().toString());
                keyUnit3 = deviceKeyUnit3;
            }
        });

        dialog.show();
    }

    /**
     * Builds and posts one vital record; nothing is sent while offline.
     * keyUnit2 must be non-null and is skipped when empty; deviceID must be non-null and is
     * skipped when empty.
     */
    private void addVitalValue(String title, String date, String time, String source, String via, String unit1value, String unit2value, String resting, String activity,
                               String sitting, String standing, String supine, String notes, String value, String keyUnit1, String keyUnit2, String taskid,
                               String deviceID, String prone, String sideLying, String bpSiteValue, String tempMeasureID, String tempTypeID, String weightDiaID, String o2SaturationId, String o2Edittext,
                               String fastingRB, String recentmealRB, String aftermealRB, String randommealRB, String type_pain_scale, String heightmeasureValue, String weightmeasureValue, String currentMed, String medDose, String otherMed, String  medTime, String heightUnit, String heightft, String heighinch) {

        // While offline the method returns without a request or a HUD.
        if (Utils.isOnline(this)) {
            Map<String, String> map = new HashMap<>();
            // The HUD goes into mHud, and onVolleyResultListener hides it when any reply arrives.
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.adding_data));

            map.put("loginuser", MySharedPreference.getPreferences(this, "USER_ID"));
            map.put("patientid", patientId);

            // Date and time are joined with one space, parsed by Utils and split again in the
            // user's stored time zone. Device readings pass MM-dd-yyyy and HH:mm strings here.
            Date myDate = Utils.getDateFormat(date + " " + time);
            String timeZoneSting = Utils.getTimeZoneSting(MySharedPreference.getPreferences(this, "USER_TIME_ZONE"));
            map.put("Date", Utils.changeTimeZoneDate(timeZoneSting, myDate));
            map.put("Time", Utils.changeTimeZoneTime(timeZoneSting, myDate));

            map.put("Source", source);
            map.put("Via", via);
            map.put("Contextrest", resting);
            map.put("Contextactivity", activity);
            map.put("Contextsitting", sitting);
            map.put("Contextstanding", standing);
            map.put("con2supine", supine);
            map.put("sheduleid", "");

            // taskid may be null or empty; in either case it is left out.
            if (taskid != null && taskid.length() > 0) {
                map.put("taskid", taskid);
            }

            map.put("Notes", notes);
            // The main value goes under keyUnit1: unit1value when it is non-empty, otherwise
            // value. Example: a manual save with edUnit1 empty and pain level 3 stores "3" under
            // keyUnit1.
            map.put(keyUnit1, unit1value.length() > 0 ? unit1value : value);
            if (keyUnit2.length() > 0) {
                map.put(keyUnit2, unit2value);
            }
            if (deviceID.length() > 0) {
                map.put("deviceID", deviceID);
            }

            // keyUnit3 and dataValue3 are fields, not parameters: once a blood pressure or SpO2
            // reading has set keyUnit3, later device saves from this screen send dataValue3 under
            // it; a manual save leaves keyUnit3 empty while it is built.
            if (keyUnit3.length() > 0) {
                map.put(keyUnit3, dataValue3);
            }

            map.put("con2prone", prone);
            map.put("con2lyingonsidepine", sideLying);
            map.put("bpsite", bpSiteValue);
            map.put("tempmesure", tempMeasureID);
            map.put("temptype", tempTypeID);
            map.put("weightprepost", weightDiaID);
            map.put("o2_sat_air_type", o2SaturationId);
            map.put("o2_sat_amount_unit", o2Edittext);
            map.put("con2random", randommealRB);
            map.put("Fasting", fastingRB);
            map.put("RecentMeal", recentmealRB);
            map.put("AfterMeal", aftermealRB);
            map.put("type_pain_scale", type_pain_scale);
            map.put("height_mesurement", heightmeasureValue);
            map.put("weight_mesurement", weightmeasureValue);
            map.put("MedicineName", currentMed);
            map.put("MedicineDose", medDose);
            map.put("OtherMedicine", otherMed);
            map.put("height_cm", heightUnit);
            map.put("height_ft", heightft);
            map.put("height_in", heighinch);

            // Only glucose titles carry a medicine time. It is built from the entry date and the
            // serverMedTime field and converted in the same time zone. A parse failure sends an
            // empty medicine time instead of stopping the save.
            if (title.contains("Glucose") && serverMedTime != null && serverMedTime.length() > 0) {
                try {
                    Date medDate = Utils.getDateFormat(date + " " + serverMedTime);
                    String timeZoneSting2 = Utils.getTimeZoneSting(MySharedPreference.getPreferences(this, "USER_TIME_ZONE"));
                    map.put("MedicineTime", Utils.changeTimeZoneTime(timeZoneSting2, medDate));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    map.put("MedicineTime", "");
                }
            } else {
                map.put("MedicineTime", "");
            }

            map.put("app", "1");

            makeRequest(map, MyServiceRequests.REQ_ADD_VITALS_DATA, "https://vitals.example/pub/appApi/insetallvitalrecord.php");
        }

    }

    /**
     * Every post goes through here, with map as the request parameters, this activity as the
     * callback and code as the request code that onVolleyResultListener switches on.
     */
    private void makeRequest(Map<String, String> map, int code, String url) {
        MyServiceRequests.makingStringRequest(this, map, this, Request.Method.POST, url, code);
    }

    /**
     * Sets isMedTime before showing the picker, so onTimeSelected writes the entry-time fields.
     */
    public void selectFromTime() {
        isMedTime = false;
        CustomTimePicker timePicker = new CustomTimePicker(this, this);
        timePicker.setArguments(new Bundle());
        timePicker.show(getSupportFragmentManager(), "Time Picker with Theme");
    }

    /**
     * Same picker, flagged so that onTimeSelected writes medTime and serverMedTime.
     */
    public void selectMedTime() {
        isMedTime = true;
        CustomTimePicker timePicker = new CustomTimePicker(this, this);
        timePicker.setArguments(new Bundle());
        timePicker.show(getSupportFragmentManager(), "Time Picker with Theme");
    }

    /**
     * Hides the shared HUD for every reply, then handles it by request code: the saved vital, the
     * vital-extension options or the current medications. Replies with another code, or with a
     * status other than 1, change nothing more.
     */
    @Override
    public void onVolleyResultListener(Object obj, int requestCode) {
        AppUtilities.hideProgressDialog(mHud);
        if (requestCode == MyServiceRequests.REQ_ADD_VITALS_DATA) {
            try {
                JSONObject job = new JSONObject(obj.toString());
                int status = job.getInt("status");

                // Status 1 closes the dialog if one was built, starts the follow-up sync when the
                // stored access preference is "1", and finishes the screen.
                if (status == 1) {
                    if (dialog != null)
                        dialog.dismiss();
                    if (MySharedPreference.getPreferences(this, "ATHENA_ACCESS").equals("1")) {
                        syncWithAthena();
                    }
                    finish();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if(requestCode == MyServiceRequests.REQ_GET_VITAL_EXTENSION){//reply to vital extension request
            try {
            JSONObject jsonObject = new JSONObject(obj.toString());
            int status = jsonObject.getInt("status");
            if (status == 1) {
                JSONObject response = jsonObject.getJSONObject("response");
                String vital_ext = response.getString("vital_ext");
                // vital_ext "1" turns on the prone and side-lying options and fills each spinner
                // from the matching data array. Any other value hides every optional row,
                // including the rows showDialog showed for the title.
                if (vital_ext.equalsIgnoreCase("1")) {
                    proneRB.setVisibility(View.VISIBLE);
                    lyingOnsideRB.setVisibility(View.VISIBLE);

                    JSONObject data = response.getJSONObject("data");
                    JSONArray weight_pre_post = data.getJSONArray("weight_pre_post");
                    JSONArray allergy_severity = data.getJSONArray("allergy_severity");
                    JSONArray bp_site = data.getJSONArray("bp_site");
                    JSONArray temprature_mesurement = data.getJSONArray("temprature_mesurement");
                    JSONArray temprature_type = data.getJSONArray("temprature_type");
                    JSONArray weight_mesurement = data.getJSONArray("weight_mesurement");
                    JSONArray height_mesurement = data.getJSONArray("height_mesurement");
                    JSONArray o2saturationAirType = data.getJSONArray("o2saturationAirType");
                    JSONArray type_of_pain_scale = data.getJSONArray("type_of_pain_scale");

                    //DropDown Weight_DIALYSIS
                    final String[] weightArrays = new String[weight_pre_post.length() + 1];
                    // Lists with a prompt get one extra slot: index 0 holds the prompt with id "",
                    // and JSON entry p goes to p + 1. Example: a bp_site array of two items gives
                    // three choices, and picking position 2 stores the id of item 1. Choosing the
                    // prompt sends an empty id.
                    final String[] weightDiaIds = new String[weight_pre_post.length() + 1];
                    weightArrays[0] = "Select Weight taken";
                    weightDiaIds[0] = "";
                    for (int p = 0; p < weight_pre_post.length(); p++) {
                        JSONObject item = weight_pre_post.getJSONObject(p);
                        String id = item.getString("id");
                        String label = item.getString("label");
                        weightArrays[p + 1] = label;
                        weightDiaIds[p + 1] = id;
                    }
                    ArrayAdapter<String> avail_frequency = new ArrayAdapter<String>(this, R.layout.spinner_items, weightArrays);
                    avail_frequency.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    weigh_dialysisSpinner.setAdapter(avail_frequency);
                    weigh_dialysisSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            weightDiaID = weightDiaIds[position];
                        }

                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }
                    });

                    //DropDown Allergy Severity
                    final String[] severityArrays = new String[allergy_severity.length() + 1];
                    final String[] allergyIds = new String[allergy_severity.length() + 1];
                    severityArrays[0] = "Select";
                    allergyIds[0] = "";
                    for (int q = 0; q < allergy_severity.length(); q++) {
                        JSONObject item = allergy_severity.getJSONObject(q);
                        String id = item.getString("id");
                        String label = item.getString("label");
                        severityArrays[q + 1] = label;
                        allergyIds[q + 1] = id;
                    }
                    ArrayAdapter<String> spinnerArrayAdapterAllergy = new ArrayAdapter<String>(
                            this, R.layout.spinner_items, severityArrays);
                    spinnerArrayAdapterAllergy.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    bpSiteSpinner.setAdapter(spinnerArrayAdapterAllergy);

                    //DropDown bpSiteSpinner
                    final String[] bpsiteArrays = new String[bp_site.length() + 1];
                    final String[] bpsiteIds = new String[bp_site.length() + 1];
                    bpsiteArrays[0] = "Select BP Site";
                    bpsiteIds[0] = "";
                    for (int r = 0; r < bp_site.length(); r++) {
                        JSONObject item = bp_site.getJSONObject(r);
                        String id = item.getString("id");
                        String label = item.getString("label");
                        bpsiteArrays[r + 1] = label;
                        bpsiteIds[r + 1] = id;
                    }
                    ArrayAdapter<String> avail_bp_site = new ArrayAdapter<String>(this, R.layout.spinner_items, bpsiteArrays);
                    avail_bp_site.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    bpSiteSpinner.setAdapter(avail_bp_site);
                    bpSiteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            bpSiteValue = bpsiteIds[position];
                        }

                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }
                    });

                    //DropDown temp_measureSpinner
                    final String[] measureArrays = new String[temprature_mesurement.length()];
                    // The temperature-measure, weight-measure and height-measure lists have no
                    // prompt, so index i maps straight to JSON item i. If the spinner reports its
                    // first position once laid out, item 0's id is stored without a user choice.
                    final String[] tempIds = new String[temprature_mesurement.length()];
                    for (int s = 0; s < temprature_mesurement.length(); s++) {
                        JSONObject item = temprature_mesurement.getJSONObject(s);
                        String id = item.getString("id");
                        String label = item.getString("label");
                        measureArrays[s] = label;
                        tempIds[s] = id;
                    }
                    ArrayAdapter<String> avail_tempMeasure = new ArrayAdapter<String>(this, R.layout.spinner_items, measureArrays);
                    avail_tempMeasure.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    temp_measureSpinner.setAdapter(avail_tempMeasure);
                    temp_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            tempMeasureID = tempIds[position];
                        }

                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }
                    });

                    //DropDown TempType Spinner
                    final String[] tempTypeArrays = new String[temprature_type.length() + 1];
                    final String[] tempTypeIds = new String[temprature_type.length() + 1];
                    tempTypeArrays[0] = "Select Temperature Site";
                    tempTypeIds[0] = "";
                    for (int t = 0; t < temprature_type.length(); t++) {
                        JSONObject item = temprature_type.getJSONObject(t);
                        String id = item.getString("id");
                        String label = item.getString("label");
                        tempTypeArrays[t + 1] = label;
                        tempTypeIds[t + 1] = id;
                    }
                    ArrayAdapter<String> avail_tempType = new ArrayAdapter<String>(this, R.layout.spinner_items, tempTypeArrays);
                    avail_tempType.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    temp_typeSpinner.setAdapter(avail_tempType);
                    temp_typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            tempTypeID = tempTypeIds[position];
                        }

                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }
                    });

                    //DropDown weight_measureSpinner
                    final String[] weightMeasureArrays = new String[weight_mesurement.length()];
                    final String[] weightMeasureIds = new String[weight_mesurement.length()];
                    for (int u = 0; u < weight_mesurement.length(); u++) {
                        JSONObject item = weight_mesurement.getJSONObject(u);
                        String id = item.getString("id");
                        String label = item.getString("label");
                        weightMeasureArrays[u] = label;
                        weightMeasureIds[u] = id;
                    }
                    ArrayAdapter<String> avail_weightMeasure = new ArrayAdapter<String>(this, R.layout.spinner_items, weightMeasureArrays);
                    avail_weightMeasure.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    weight_measureSpinner.setAdapter(avail_weightMeasure);
                    weight_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            weightmeasureValue = weightMeasureIds[position];
                            // The chosen label, compared ignoring case, also sets edUnit1's hint
                            // for lbs, g, kg and oz; other labels keep the previous hint.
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

                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }
                    });

                    //DropDown height_measureSpinner
                    final String[] heightMeasureArrays = new String[height_mesurement.length()];
                    final String[] heightMeasureIds = new String[height_mesurement.length()];
                    for (int v = 0; v < height_mesurement.length(); v++) {
                        JSONObject item = height_mesurement.getJSONObject(v);
                        String id = item.getString("id");
                        String label = item.getString("label");
                        heightMeasureArrays[v] = label;
                        heightMeasureIds[v] = id;
                    }
                    ArrayAdapter<String> avail_heightMeasure = new ArrayAdapter<String>(this, R.layout.spinner_items, heightMeasureArrays);
                    avail_heightMeasure.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    height_measureSpinner.setAdapter(avail_heightMeasure);
                    height_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            heightmeasureValue = heightMeasureIds[position];
                            // The label "ft inch" swaps the single height field for feet and
                            // inches fields; any other label shows the single field.
                            if (height_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("ft inch")) {
                                //display ft and inch edittext
                                heighft.setVisibility(View.VISIBLE);
                                heighinch.setVisibility(View.VISIBLE);
                                heightUnit.setVisibility(View.GONE);
                            } else {
                                //display height edittext
                                heightUnit.setVisibility(View.VISIBLE);
                                heighft.setVisibility(View.GONE);
                                heighinch.setVisibility(View.GONE);
                            }
                        }

                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }
                    });

                    //o2saturationAirType
                    final String[] o2TypeArrays = new String[o2saturationAirType.length() + 1];
                    final String[] o2TypeIds = new String[o2saturationAirType.length() + 1];
                    o2TypeArrays[0] = "Select O2Sat taken under";
                    o2TypeIds[0] = "";
                    for (int w = 0; w < o2saturationAirType.length(); w++) {
                        JSONObject item = o2saturationAirType.getJSONObject(w);
                        String id = item.getString("id");
                        String label = item.getString("label");
                        o2TypeArrays[w + 1] = label;
                        o2TypeIds[w + 1] = id;
                    }
                    ArrayAdapter<String> avail_o2Type = new ArrayAdapter<String>(this, R.layout.spinner_items, o2TypeArrays);
                    avail_o2Type.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    o2typeSpinner.setAdapter(avail_o2Type);
                    o2typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            o2Value = o2TypeIds[position];
                            // The amount field shows only for the labels Oxygen and Ambulating
                            // with Oxygen, compared ignoring case.
                            if (o2typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Oxygen") || o2typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Ambulating with Oxygen")) {
                                o2Edittext.setVisibility(View.VISIBLE);
                            } else {
                                o2Edittext.setVisibility(View.GONE);
                            }
                        }

                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }
                    });

                    //DropDown painTypeSpinner
                    final String[] painTypeArrays = new String[type_of_pain_scale.length() + 1];
                    final String[] painTypeIds = new String[type_of_pain_scale.length() + 1];
                    painTypeArrays[0] = "Select Pain Scale Type";
                    painTypeIds[0] = "";
                    for (int x = 0; x < type_of_pain_scale.length(); x++) {
                        JSONObject item = type_of_pain_scale.getJSONObject(x);
                        String id = item.getString("id");
                        String label = item.getString("label");
                        painTypeArrays[x + 1] = label;
                        painTypeIds[x + 1] = id;
                    }
                    ArrayAdapter<String> avail_painType = new ArrayAdapter<String>(this, R.layout.spinner_items, painTypeArrays);
                    avail_painType.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    painTypeSpinner.setAdapter(avail_painType);
                    painTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            type_pain_scale = painTypeIds[position];
                            // Face scale shows the faces and Numeric scale shows the numeric
                            // controls. The prompt and any other label leave both as they are.
                            if (painTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Face scale")) {
                                numeric_layout.setVisibility(View.GONE);
                                emojitsLayout.setVisibility(View.VISIBLE);
                            } else if (painTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Numeric scale")) {
                                numeric_layout.setVisibility(View.VISIBLE);
                                emojitsLayout.setVisibility(View.GONE);
                            }
                        }
                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }

                    });
                }
                else{
                    //hide all show default layout as it is
                    lin_weight_dialysis.setVisibility(View.GONE);
                    lin_bp_site.setVisibility(View.GONE);
                    lin_temp_type.setVisibility(View.GONE);
                    lin_temp_measure.setVisibility(View.GONE);
                    lin_weight_measure.setVisibility(View.GONE);
                    lin_height_measure.setVisibility(View.GONE);
                    proneRB.setVisibility(View.GONE);
                    lyingOnsideRB.setVisibility(View.GONE);//for side lying and prone options

                    //for glucose with radiobuttons and multi currentMed
                    blood_sugar_RadioBT.setVisibility(View.GONE);
                    lin_o2_Type.setVisibility(View.GONE);
                    emojitsLayout.setVisibility(View.GONE);
                    numeric_layout.setVisibility(View.GONE);
                    linPainscale.setVisibility(View.GONE);
                    Cardmedicine.setVisibility(View.GONE);
                }
            }
            }catch (Exception e){e.printStackTrace();}
        }
        else if (requestCode == MyServiceRequests.REQ_GET_CURRENT_MEDICATION_LIST) {
            try {
                JSONObject jsonObject = new JSONObject(obj.toString());
                int status = jsonObject.getInt("status");

                if (status == 1) {
                    JSONArray resultArray = jsonObject.getJSONArray("result");
                    Gson gson = new Gson();
                    // Gson maps the result array onto Medication objects. Each name and dose fill
                    // the parallel arrays, and the spinner shows "name(dose)", for example "A(5
                    // mg)". A JSONException leaves the previous arrays in place.
                    Medication[] data_response = gson.fromJson(resultArray.toString(), Medication[].class);
                    List<Medication> medicationList = new ArrayList<>();
                    for (Medication medication : data_response)
                        medicationList.add(medication);

                    int iVal = medicationList.size();
                    medicineName = new String[iVal];
                    medicineDose = new String[iVal];
                    String[] medArrays = new String[iVal];
                    for (int i = 0; i < iVal; i++) {
                        String currentMed = medicationList.get(i).getMedicationName();
                        String medDose = medicationList.get(i).getMedicationDoseAmount();

                        medicineName[i] = currentMed;
                        medicineDose[i] = medDose;

                        medArrays[i] = medicineName[i] + "(" + medicineDose[i] + ")";
                    }

                    medSpinner.setItems(medArrays);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Posts the follow-up sync for this patient after a saved record; while offline nothing is
     * sent. Unless its request code matches a branch in onVolleyResultListener, the reply only
     * hides the HUD.
     */
    private void syncWithAthena() {
        if (Utils.isOnline(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("athenaapi", "immidvitalpush");
            map.put("loginid", MySharedPreference.getPreferences(this, "USER_ID"));
            map.put("patientid", patientId);

            makeRequest(map, MyServiceRequests.REQ_ATHENA_CALLBACK, "https://vitals.example/pub/php/athenaapi.php");

        }
    }

    /**
     * Errors only close the HUD. The dialog stays open, so the user can save again.
     */
    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Passes the picked day, month and year to Utils for the display string. On save, the server
     * date is derived from this text.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, this);
        entryDate.setText(date);
    }

    /**
     * Reruns the whole onStart sequence: UI reset, paired lookup, connection and listening.
     */
    @OnClick(R.id.retryConnection)
    public void retryConnection() {
        onStart();
    }

    /**
     * Reads the current user's stored-record count from the meter and shows it. Skipped while no
     * meter is detected.
     */
    private void setUpCount() {
        if (mTaiDocMeter != null) {
            int records = mTaiDocMeter.getStorageNumberAndNewestIndex(PCLinkLibraryEnum.User.CurrentUser).getStorageNumber();
            textViewRecordsCount.setText("" + records);
        }
    }

    /**
     * Tells onTimeSelected which fields to write. selectFromTime or selectMedTime sets it just
     * before showing the shared picker.
     */
    private boolean isMedTime = false;
    /**
     * Server-format medicine time. showDialog seeds it, the medicine-time picker replaces it, and
     * glucose saves read it in addVitalValue.
     */
    private String serverMedTime = "";

    /**
     * One callback serves both pickers. isMedTime routes time to the display field and serverTime
     * to the matching server field.
     */
    @Override
    public void onTimeSelected(String time, String serverTime) {
        if (isMedTime) {
            medTime.setText(time);
            serverMedTime = serverTime;
        } else {
            entryTime.setText(time);
            serverStartTime = serverTime;
        }
    }

}
