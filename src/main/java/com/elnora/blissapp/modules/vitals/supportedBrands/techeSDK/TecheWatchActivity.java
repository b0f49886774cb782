/*
 * Finds a nearby watch over Bluetooth, pulls its heart-rate and step history, lists the readings
 * and posts them to a vitals web API. onCreate binds MokoService and starts a scan. Once the
 * service connects, mReceiver is registered for the SDK's broadcasts, and the end of the scan
 * connects to devices named H709. A discovery-success broadcast sets the watch clock and reads the
 * battery, and each order result starts the next read: battery, then heart rate, then steps, then
 * display. Every read fills the shared readingsData list, which sendResults turns into indexed
 * form fields for one POST, and an upload result closes the screen.
 */
package com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.vitals.adapters.VitalReadingsAdapter;
import com.elnora.blissapp.modules.vitals.models.ReadingsData;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.service.MokoService;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.watch.ConfigureAndStatusActivity;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.fitpolo.support.MokoSupport;
import com.fitpolo.support.callback.MokoScanDeviceCallback;
import com.fitpolo.support.entity.BleDevice;
import com.fitpolo.support.entity.DailyStep;
import com.fitpolo.support.entity.HeartRate;
import com.fitpolo.support.entity.OrderEnum;
import com.fitpolo.support.entity.OrderTaskResponse;
import com.fitpolo.support.log.LogModule;
import com.fitpolo.support.task.ZReadBatteryTask;
import com.fitpolo.support.task.ZReadHeartRateTask;
import com.fitpolo.support.task.ZReadStepTask;
import com.fitpolo.support.task.ZWriteSystemTimeTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the SDK's scan callback and as the Volley callback for the upload, so scan events and
 * the upload result arrive on the overridden methods below.
 */
public class TecheWatchActivity extends AppCompatActivity implements MokoScanDeviceCallback, VolleyRequestCallBack {
    String title;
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
    @BindView(R.id.measureData)
    TextView measureData;
    @BindView(R.id.getHR)
    LinearLayout getHR;
    @BindView(R.id.resetDate)
    LinearLayout resetDate;
    @BindView(R.id.retryConnection)
    LinearLayout retryConnection;
    @BindView(R.id.readingsLayout)
    LinearLayout readingsLayout;
    @BindView(R.id.sendResultsBtnID)
    TextView sendResultsBtnID;
    @BindView(R.id.deviceTypeImage)
    ImageView deviceTypeImage;
    @BindView(R.id.getSteps)
    LinearLayout getSteps;
    @BindView(R.id.addManually)
    LinearLayout addManually;
    @BindView(R.id.getBP)
    LinearLayout getBP;
    @BindView(R.id.readingDateTV)
    TextView readingDateTV;
    @BindView(R.id.dataRecyclerView)
    RecyclerView dataRecyclerView;
    @BindView(R.id.doneBT)
    RelativeLayout doneBT;

    @BindView(R.id.valueUnitOne)
    TextView valueUnitOne;
    @BindView(R.id.valueUnitOneName)
    TextView valueUnitOneName;
    @BindView(R.id.unitOneName)
    TextView unitOneName;
    @BindView(R.id.unitOneLayout)
    LinearLayout unitOneLayout;

    @BindView(R.id.valueUnitTwo)
    TextView valueUnitTwo;
    @BindView(R.id.valueUnitTwoName)
    TextView valueUnitTwoName;
    @BindView(R.id.unitTwoName)
    TextView unitTwoName;
    @BindView(R.id.unitTwoLayout)
    LinearLayout unitTwoLayout;

    @BindView(R.id.valueUnitThree)
    TextView valueUnitThree;
    @BindView(R.id.valueUnitThreeName)
    TextView valueUnitThreeName;
    @BindView(R.id.unitThreeName)
    TextView unitThreeName;
    @BindView(R.id.unitThreeLayout)
    LinearLayout unitThreeLayout;

    /**
     * Set in onServiceConnected. Every connect call and SDK task below passes it, so it stays null
     * until the binding completes.
     */
    private MokoService mService;
    /**
     * Scan results keyed by address, so repeated advertisements from one watch keep a single
     * entry. mDatas is rebuilt from its values.
     */
    private HashMap<String, BleDevice> deviceMap;
    private ArrayList<BleDevice> mDatas;
    /**
     * Last scanned device named H709 that a connection was started for.
     */
    private BleDevice mDevice;
    /**
     * Handle of the progress dialog most recently shown. showLoading replaces it, so closeLoading
     * only hides the latest one.
     */
    private KProgressHUD mHud;
    private String macAddress = "";
    private String deviceModel = "";
    private String brand = "";
    private String patientId = "";
    private boolean showExtraOptions = false;
    /**
     * Only keyUnit3 gets an initial empty string. unit1 and unit2 start as null until onCreate
     * reads the extras.
     */
    String unit1,unit2,keyUnit3="";
    String keyUnit1, keyUnit2;

    String taskid;
    String deviceId;
    private VitalReadingsAdapter adapter;

    /**
     * Pattern for heart-rate times after ":00" is appended, and the source that the display
     * formats below are produced from.
     */
    SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Date with time for heart-rate rows. formatterDate1 below drops the time for step rows, which
     * each cover a whole day.
     */
    SimpleDateFormat formatterDate = new SimpleDateFormat("MMM dd, yyyy | HH:mm");
    SimpleDateFormat formatterDate1 = new SimpleDateFormat("MMM dd, yyyy");
    /**
     * formatDate gives the MM-dd-yyyy date value that Utils.getDateFormat receives along with an
     * HH:mm time. formatDate2 parses the watch's yyyy-MM-dd step dates.
     */
    SimpleDateFormat formatDate = new SimpleDateFormat("MM-dd-yyyy");
    SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
    SimpleDateFormat formatDate2 = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Timestamp from the launching intent. Both history read tasks receive it as their starting
     * Calendar.
     */
    private String updated_on = "";

    /**
     * Shared list filled by the order-result handlers, shown by the adapter and walked by
     * addVitalValue. getReading clears it.
     */
    private ArrayList<ReadingsData> readingsData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_teche_b_p);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        // Binding must follow setContentView so the @BindView fields resolve; every field use
        // below depends on it.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        deviceModel=intent.getStringExtra("deviceModel");
        patientId = intent.getStringExtra("patientId");
        updated_on = intent.getStringExtra("updated_on");
        deviceNameHeaderTV.setText(deviceModel);
        macAddress = intent.getStringExtra("macAddress");
        brand = intent.getStringExtra("brand");
        loadDeviceImage(intent.getStringExtra("photo"), deviceImage);
        deviceTypeImage.setImageResource(R.drawable.abliss_teche_solution);
        setUpHeader(title);

        showExtraOptions = intent.getBooleanExtra("showExtraOptions", false);
        unit1 = intent.getStringExtra("unit1");
        unit2 = intent.getStringExtra("unit2");
        keyUnit1 = intent.getStringExtra("keyUnit1");
        keyUnit2 = intent.getStringExtra("keyUnit2");
        taskid = intent.getStringExtra("taskid");
        deviceId = intent.getStringExtra("deviceId");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        dataRecyclerView.setLayoutManager(layoutManager);
        dataRecyclerView.setHasFixedSize(true);

        getBP.setVisibility(View.GONE);
        measureData.setText("Get Readings");

        mDatas = new ArrayList<>();
        deviceMap = new HashMap<>();
        // The receiver is registered only when this binding completes, inside mServiceConnection.
        bindService(new Intent(this, MokoService.class), mServiceConnection, BIND_AUTO_CREATE);

        // Scanning starts right away, alongside the service binding rather than after it.
        searchDevices();
    }

    public void searchDevices() {
        MokoSupport.getInstance().startScanDevice(this);

    }

    /**
     * Loads the device photo with Glide using a signature equal to the milliseconds elapsed since
     * local midnight. That value is the current UTC millis plus the zone and DST offsets, modulo
     * 86,400,000. For example, at 01:00 local time the value is 3,600,000, so cache entries from
     * earlier calls do not match.
     */
    public void loadDeviceImage(String photo, ImageView image) {
        Calendar calendar = Calendar.getInstance();
        long offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        long signatureValue = (calendar.getTimeInMillis() + offset) % (1000 * 60 * 60 * 24);
        MediaStoreSignature signature = new MediaStoreSignature(photo, signatureValue, 0);

        // A photo path containing this placeholder name shows the bundled default drawable instead
        // of being loaded.
        if (photo.contains("images/untitled.bmp")) {
            image.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(this)
                    .load(photo)
                    .clone()
                    .apply(RequestOptions.signatureOf(signature))
                    .into(image);
        }
    }

    /**
     * Sizes the header to the screen height divided by 10.8; a 1080-pixel-high screen gives 100
     * pixels. It also sets the title and leaves only the settings icon visible, which opens
     * configureNow.
     */
    private void setUpHeader(String title) {
        RelativeLayout headerRL = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams rlParams = headerRL.getLayoutParams();
        rlParams.height = (int) (Utils.screenHeight / 10.8);
        headerRL.requestLayout();

        TextView headerTV = findViewById(R.id.headerTitleTVID);
        headerTV.setText(title);

        ImageView configure = (ImageView) findViewById(R.id.setting);
        configure.setVisibility(View.VISIBLE);
        configure.setImageResource(R.drawable.ic_setting02);

        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView menubar = (ImageView) findViewById(R.id.menu_bar);
        menubar.setVisibility(View.GONE);

        ImageView back = (ImageView) findViewById(R.id.back_button);
        back.setVisibility(View.GONE);

        configure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configureNow();
            }
        });
    }

    @Override
    public void onStartScan() {
        deviceMap.clear();
        showLoading("Scanning...");
    }

    @Override
    public void onScanDevice(BleDevice device) {
        deviceMap.put(device.address, device);
        mDatas.clear();
        mDatas.addAll(deviceMap.values());
    }

    @Override
    public void onStopScan() {
        closeLoading();
        mDatas.clear();
        mDatas.addAll(deviceMap.values());

        for (int i = 0; i < mDatas.size(); i++) {
            BleDevice addressMatchObj = mDatas.get(i);
            if (addressMatchObj.name.equalsIgnoreCase("H709")) {
                closeLoading();
                showLoading("Connecting...");
                macAddressHeaderTV.setText(addressMatchObj.address);
                mService.connectBluetoothDevice(addressMatchObj.address);
                mDevice = addressMatchObj;
            }
        }
    }

    private void closeLoading() {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Each call stores a new dialog in mHud without hiding the previous one, so onStopScan closes
     * loading before showing the connecting message.
     */
    private void showLoading(final String msg) {
        mHud = AppUtilities.showProgressDialog(this, msg);
    }

    /**
     * Shows the list and done button and attaches a new adapter. It is called from the steps
     * result as the last step of a read sequence.
     */
    private void displayResults2() {
        try {
            runOnUiThread(() -> {
                AppUtilities.hideProgressDialog(mHud);
                dataRecyclerView.setVisibility(View.VISIBLE);
                doneBT.setVisibility(View.VISIBLE);

                // The adapter is rebuilt over the shared readingsData list, which getReading clears
                // at the start of each read sequence. The latest sequence's readings are listed and later sent.
                adapter = new VitalReadingsAdapter(
                        TecheWatchActivity.this,
                        readingsData,
                        title
                );
                dataRecyclerView.setAdapter(adapter);

            });
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showCustomToast(e.getMessage(), TecheWatchActivity.this);
        }
    }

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

    @OnClick(R.id.setTime)
    public void setSystemTime() {
        MokoSupport.getInstance().sendOrder(new ZWriteSystemTimeTask(mService));
    }

    @OnClick(R.id.getSteps)
    public void getLastestSteps() {
        Date date = new Date();
        String newDate = formatDate2.format(date);
        Calendar lastDate = Utils.strDate2Calendar(updated_on, "yyyy-MM-dd HH:mm");
        MokoSupport.getInstance().sendOrder(new ZReadStepTask(mService, lastDate));
    }

    @OnClick(R.id.getHR)
    public void getLastestHeartRate() {
        Date date = new Date();
        String newDate = formatDate2.format(date);
        Calendar lastDate = Utils.strDate2Calendar(updated_on, "yyyy-MM-dd HH:mm");
        MokoSupport.getInstance().sendOrder(new ZReadHeartRateTask(mService, lastDate));
    }

    /**
     * Its Z_READ_BATTERY result updates the header and starts getReading.
     */
    public void getBattery() {
        MokoSupport.getInstance().sendOrder(new ZReadBatteryTask(mService));
    }

    /**
     * 接收设备回传的广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Handles the SDK and Bluetooth broadcasts registered in onServiceConnected. Each action
        // is tested by a separate if, not an else chain.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ("com.fitpolo.demo.h707.ACTION_DISCOVER_SUCCESS".equals(intent.getAction())) {
                    // When the broadcast is ordered, abortBroadcast keeps lower-priority receivers
                    // from getting it. The filter priority of 100 places this receiver ahead of
                    // default-priority ones.
                    abortBroadcast();

                    closeLoading();
                    connectedHeading.setText("Connected");
                    connectedHeading.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
                    retryConnection.setVisibility(View.GONE);
                    // Setting the time and reading the battery start the read chain: the battery
                    // result calls getReading, which reads heart rate and then steps.
                    setSystemTime();
                    getBattery();

                    // Manual controls are hidden because readings now come from the chain above.
                    getHR.setVisibility(View.GONE);
                    resetDate.setVisibility(View.GONE);
                    getSteps.setVisibility(View.GONE);
                    addManually.setVisibility(View.GONE);
                    getBP.setVisibility(View.GONE);
                }
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                    final int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    // Bluetooth being off or turning off closes the screen.
                    if (blueState == BluetoothAdapter.STATE_OFF || blueState == BluetoothAdapter.STATE_TURNING_OFF) {
                        finish();
                    }
                }
                if ("com.fitpolo.demo.h707.ACTION_CONN_STATUS_DISCONNECTED".equals(intent.getAction())) {
                    abortBroadcast();
                    // While Bluetooth is on and the SDK reports a positive reconnect count, the
                    // disconnect is ignored and the screen keeps its state. Otherwise the retry
                    // layout is shown.
                    if (MokoSupport.getInstance().isBluetoothOpen() && MokoSupport.getInstance().getReconnectCount() > 0) {
                        return;
                    }
                    closeLoading();
                    displayRetry();
                }
                if ("com.fitpolo.demo.h707.ACTION_ORDER_RESULT".equals(intent.getAction())) {
                    // The response's order tells which task finished. The data itself is read back
                    // from the MokoSupport getters.
                    OrderTaskResponse response = (OrderTaskResponse) intent.getSerializableExtra("EXTRA_KEY_RESPONSE_ORDER_TASK");
                    OrderEnum order = response.order;
                    switch (order) {
                        case Z_READ_BATTERY:
                            LogModule.i("Battery：" + MokoSupport.getInstance().getBatteryQuantity());
                            batteryHeading.setText("Battery status: " +
                                    MokoSupport.getInstance().getBatteryQuantity() + "%");

                            getReading();
                            break;
                        case Z_READ_HEART_RATE:
                            ArrayList<HeartRate> heartRates = MokoSupport.getInstance().getHeartRates();
                            // Steps are requested after the heart-rate readings are processed,
                            // including when the list is empty.
                            if (heartRates != null && !heartRates.isEmpty()) {
                                for (HeartRate heartRate : heartRates) {
                                    LogModule.i(heartRate.toString());
                                    try {
                                        // ":00" is appended so the time parses with
                                        // currentFormat's seconds field. Any parse or conversion
                                        // failure skips only this reading, through the catch
                                        // below.
                                        String time = heartRate.time + ":00";
                                        String yearMonthDate = formatDate.format(currentFormat.parse(time));
                                        String hrTime = formatTime.format(currentFormat.parse(time));
                                        Date date = Utils.getDateFormat(yearMonthDate + " " + hrTime);
                                        // The user's stored time zone turns the reading's date and
                                        // time into the converted values that the upload sends.
                                        String timezone = MySharedPreference.getPreferences(TecheWatchActivity.this, "USER_TIME_ZONE");
                                        String timezoneString = Utils.getTimeZoneSting(timezone);

                                        ReadingsData values = new ReadingsData();
                                        values.setDate(formatterDate.format(currentFormat.parse(time)));
                                        values.setDateValue(yearMonthDate.toString());
                                        values.setTimeValue(hrTime.toString());
                                        values.setUnit1Name("Hear Rate");
                                        values.setUnit1Value(heartRate.value);
                                        values.setUnit1Units("Beats/min");
                                        values.setKeyUnit1("Heart_Rate_Beats");

                                        values.setDateConverted(Utils.changeTimeZoneDate(timezoneString, date));
                                        values.setTimeConverted(Utils.changeTimeZoneTime(timezoneString, date));

                                        readingsData.add(values);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            getLastestSteps();
                            break;
                        case Z_READ_STEPS:
                            ArrayList<DailyStep> dailySteps = MokoSupport.getInstance().getDailySteps();
                            if (dailySteps != null && !dailySteps.isEmpty()) {
                                for (DailyStep step : dailySteps) {
                                    LogModule.i(step.toString());
                                    try {
                                        String date = step.date;
                                        String yearMonthDate = formatDate.format(formatDate2.parse(date));
                                        // Step records carry a date only, so the time is fixed at
                                        // 00:00 and the row's display date omits the time.
                                        String hrTime = "00:00";
                                        Date convertedDate = Utils.getDateFormat(yearMonthDate + " 00:00");
                                        String timezone = MySharedPreference.getPreferences(TecheWatchActivity.this, "USER_TIME_ZONE");
                                        String timezoneString = Utils.getTimeZoneSting(timezone);

                                        ReadingsData values = new ReadingsData();
                                        values.setDate(formatterDate1.format(formatDate2.parse(date)));
                                        values.setDateValue(yearMonthDate.toString());
                                        values.setTimeValue(hrTime.toString());

                                        values.setUnit1Name("Steps");
                                        values.setUnit1Value(step.count);
                                        values.setUnit1Units("");
                                        values.setKeyUnit1("Steps_add");

                                        values.setUnit2Name("Distance");
                                        values.setUnit2Value(step.distance);
                                        values.setUnit2Units("km");
                                        values.setKeyUnit2("stepsdistance");

                                        values.setUnit3Name("Calories");
                                        values.setUnit3Value(step.calories);
                                        values.setUnit3Units("");
                                        values.setKeyUnit3("stepscalories");

                                        values.setUnit4Name("");
                                        values.setUnit4Value(step.duration);
                                        values.setUnit4Units("");
                                        values.setKeyUnit4("stepsduration");

                                        values.setDateConverted(Utils.changeTimeZoneDate(timezoneString, convertedDate));
                                        values.setTimeConverted(Utils.changeTimeZoneTime(timezoneString, convertedDate));

                                        // Each step row is inserted at index 0. Day records A then
                                        // B end up as B, A, followed by the heart-rate rows added
                                        // earlier.
                                        readingsData.add(0, values);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Steps are the last read, so loading closes and the list is shown
                            // here.
                            closeLoading();
                            displayResults2();
                            break;
                    }
                }
                if ("com.fitpolo.demo.h707.ACTION_ORDER_TIMEOUT".equals(intent.getAction())) {
                }
                if ("com.fitpolo.demo.h707.ACTION_ORDER_FINISH".equals(intent.getAction())) {
                }
            }
        }
    };

    /**
     * Once bound, keeps the service and registers mReceiver for the SDK actions and Bluetooth
     * state changes. Registration happens here, not in onCreate, so no broadcast is handled before
     * mService is set.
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
            filter.setPriority(100);
            registerReceiver(mReceiver, filter);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Switches to the disconnected layout: manual entry and retry are shown, readings and done are
     * hidden, and the header reads not connected. It is reached only when a disconnect is not left
     * to reconnection.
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
                    resetDate.setVisibility(View.GONE);
                    getHR.setVisibility(View.GONE);
                    getSteps.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.measureData)
    public void getReading() {
        showLoading("Fetching data...");
        readingsData.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getLastestHeartRate();
    }

    /**
     * Opens the configuration screen with this screen's intent extras forwarded, the MAC address
     * blank and typeAction set to configure. It then finishes this screen, so onDestroy unbinds
     * and stops the service.
     */
    public void configureNow() {
        Intent configure = new Intent(TecheWatchActivity.this, ConfigureAndStatusActivity.class);
        configure.putExtra("title", title);
        configure.putExtra("deviceModel", getIntent().getStringExtra("deviceModel"));
        configure.putExtra("macAddress", "");
        configure.putExtra("brand", getIntent().getStringExtra("brand"));
        configure.putExtra("photo", getIntent().getStringExtra("photo"));
        configure.putExtra("deviceId", getIntent().getStringExtra("deviceId"));
        configure.putExtra("patientId", getIntent().getStringExtra("patientId"));
        configure.putExtra("taskid", getIntent().getStringExtra("taskid"));

        configure.putExtra("typeAction", "configure");
        configure.putExtra("settimeformat", getIntent().getStringExtra("settimeformat"));
        configure.putExtra("setdateformat", getIntent().getStringExtra("setdateformat"));
        configure.putExtra("setlanguage", getIntent().getStringExtra("setlanguage"));
        configure.putExtra("setheartrate", getIntent().getStringExtra("setheartrate"));
        configure.putExtra("setvibrate", getIntent().getStringExtra("setvibrate"));
        configure.putExtra("personalinfogender", getIntent().getStringExtra("personalinfogender"));
        configure.putExtra("personalinfoage", getIntent().getStringExtra("personalinfoage"));
        configure.putExtra("personalinfoweight", getIntent().getStringExtra("personalinfoweight"));
        configure.putExtra("personalinfoheight", getIntent().getStringExtra("personalinfoheight"));
        configure.putExtra("settimeformatsync", getIntent().getStringExtra("settimeformatsync"));
        configure.putExtra("setdateformatsync", getIntent().getStringExtra("setdateformatsync"));
        configure.putExtra("setlanguagesync", getIntent().getStringExtra("setlanguagesync"));
        configure.putExtra("setheartratesync", getIntent().getStringExtra("setheartratesync"));
        configure.putExtra("setvibratesync", getIntent().getStringExtra("setvibratesync"));
        configure.putExtra("setpersonalsync", getIntent().getStringExtra("setpersonalsync"));
        startActivity(configure);
        finish();
    }

    @OnClick(R.id.sendResultsBtnID)
    public void sendResults(){
        sendDeviceData(true);
    }

    private void sendDeviceData(boolean isProgressbarRequired) {
        // The source label is Care recipient for the Customer category and Caregiver for any other
        // value.
        String userCategory = MySharedPreference.getPreferences(TecheWatchActivity.this, "KEY_USER_CATEGORY");
        String source = "";
        if (userCategory.equals("Customer")) {
            source = "Care recipient";
        } else {
            source = "Caregiver";
        }
        String via = "Linked device";
        addVitalValue(isProgressbarRequired, source, via);
    }

    /**
     * Builds one POST form covering every row. Each row i adds Date[i], Time[i] and each non-empty
     * unit key with [i] appended. For example, a step row at index 0 adds Steps_add[0],
     * stepsdistance[0], stepscalories[0] and stepsduration[0]. When offline, nothing is sent and
     * no message is shown.
     */
    private void addVitalValue(boolean isProgressbarRequired, String contextNotes, String via) {
        if (Utils.isOnline(this)) {
            Map<String, String> map = new HashMap<>();
            String url = "https://vitals-portal.example/pub/appApi/insetallvitalrecord.php";
            // The progress dialog appears only on request, while both Volley callbacks hide mHud
            // either way.
            if (isProgressbarRequired) {
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.adding_data));
            }
            map.put("loginuser", MySharedPreference.getPreferences(this, "USER_ID"));
            map.put("patientid", patientId);

            for (int i = 0; i < readingsData.size(); i++) {
                ReadingsData readings = readingsData.get(i);
                // Converted values are sent, so the server receives each reading in the user's
                // stored time zone.
                map.put("Date[" + i + "]", readings.getDateConverted());
                map.put("Time[" + i + "]", readings.getTimeConverted());

                if (readings.getKeyUnit1().length() > 0) {
                    map.put(readings.getKeyUnit1() + "[" + i + "]", readings.getUnit1Value());
                }

                if (readings.getKeyUnit2().length() > 0) {
                    map.put(readings.getKeyUnit2() + "[" + i + "]", readings.getUnit2Value());
                }

                if (readings.getKeyUnit3().length() > 0) {
                    map.put(readings.getKeyUnit3() + "[" + i + "]", readings.getUnit3Value());
                }

                if (readings.getKeyUnit4().length() > 0) {
                    map.put(readings.getKeyUnit4() + "[" + i + "]", readings.getUnit4Value());
                }
            }

            map.put("Source", contextNotes);
            map.put("Via", via);
            map.put("Contextrest", "");
            map.put("Contextactivity", "");
            map.put("Contextsitting", "");
            map.put("Contextstanding", "");
            map.put("con2supine", "");

            map.put("sheduleid", "");
            map.put("appcomment", "Data entry from watch");
            // taskid is added only when present and non-empty, and deviceId below only when
            // non-empty.
            if (taskid != null && taskid.length() > 0) {
                map.put("taskid", taskid);
            }

            map.put("Notes", "");

            if (deviceId.length() > 0) {
                map.put("deviceID", deviceId);
            }

            map.put("typeofdata", "1");
            map.put("app", "1");

            makeRequest(map, MyServiceRequests.REQ_ADD_VITALS_DATA, url);
        }
    }

    /**
     * The result comes back to this activity's onVolleyResultListener or onVolleyErrorListener,
     * tagged with the given Id.
     */
    private void makeRequest(Map<String, String> map, int Id, String url) {
        MyServiceRequests.makingStringRequest(TecheWatchActivity.this, map,
                TecheWatchActivity.this, Request.Method.POST, url, Id);
    }

    @Override
    public void onVolleyResultListener(Object object, int Id) {
        // The dialog is hidden for any request Id, while only the vitals upload also finishes the
        // screen.
        AppUtilities.hideProgressDialog(mHud);

        // Any result for the vital upload closes the screen; the response body is not inspected.
        if (Id == MyServiceRequests.REQ_ADD_VITALS_DATA) {
            finish();
        }
    }

    @Override
    public void onVolleyErrorListener(Object object) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast("Unable to send readings. Please try again.", TecheWatchActivity.this);
    }
}
