/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls, and
 * connDevice for the app's MokoService. It works on the watches in FitpoloStandIn; every callback
 * is delivered on the main Looper.
 */
package com.fitpolo.support;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fitpolo.support.callback.MokoConnStateCallback;
import com.fitpolo.support.callback.MokoScanDeviceCallback;
import com.fitpolo.support.entity.BleDevice;
import com.fitpolo.support.entity.DailyStep;
import com.fitpolo.support.entity.HeartRate;
import com.fitpolo.support.entity.OrderTaskResponse;
import com.fitpolo.support.entity.UserInfo;
import com.fitpolo.support.task.OrderTask;
import com.fitpolo.support.task.ZReadHeartRateTask;
import com.fitpolo.support.task.ZReadStepTask;
import com.fitpolo.support.task.ZWriteDateFormatTask;
import com.fitpolo.support.task.ZWriteHeartRateIntervalTask;
import com.fitpolo.support.task.ZWriteShakeStrengthTask;
import com.fitpolo.support.task.ZWriteTimeFormatTask;
import com.fitpolo.support.task.ZWriteUserInfoTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Locale;

public class MokoSupport {

    /** How long a scan runs. */
    static final long SCAN_MS = 5_000;

    private static final MokoSupport INSTANCE = new MokoSupport();

    private volatile FitpoloStandIn.Watch connected;
    private final LinkedList<OrderTask> orders = new LinkedList<>();
    private boolean ordersRunning;
    private Handler scan;

    private int batteryQuantity;
    private int shakeStrength;
    private int heartRateInterval;
    private int dateFormat;
    private int timeFormat;
    private int dial;
    private UserInfo userInfo;
    private ArrayList<HeartRate> heartRates;
    private ArrayList<DailyStep> dailySteps;

    public static MokoSupport getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: the stand-in's watches need no Bluetooth stack. */
    public void init(Context context) {
    }

    public boolean isBluetoothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Reports onStartScan, each watch in range, and onStopScan after SCAN_MS. */
    public synchronized void startScanDevice(MokoScanDeviceCallback callback) {
        if (scan != null) {
            scan.removeCallbacksAndMessages(null);
        }
        // No Bluetooth radio is used, where the SDK scans over Bluetooth LE: every watch in
        // FitpoloStandIn is posted right after onStartScan, even with Bluetooth off, and only the
        // SCAN_MS timer decides when onStopScan comes.
        Handler handler = new Handler(Looper.getMainLooper());
        scan = handler;
        handler.post(callback::onStartScan);
        for (FitpoloStandIn.Watch watch : FitpoloStandIn.watches) {
            handler.post(() -> callback.onScanDevice(new BleDevice(watch.name, watch.mac)));
        }
        handler.postDelayed(() -> {
            synchronized (this) {
                if (scan == handler) {
                    scan = null;
                }
            }
            callback.onStopScan();
        }, SCAN_MS);
    }

    /** Connects to the watch in range with this address; a missing watch gives onDisConnected. */
    public void connDevice(Context context, String address, MokoConnStateCallback callback) {
        FitpoloStandIn.Watch watch = FitpoloStandIn.find(address);
        connected = watch;
        new Handler(Looper.getMainLooper()).post(watch != null ? callback::onConnectSuccess : callback::onDisConnected);
    }

    public boolean isConnDevice(Context context, String address) {
        FitpoloStandIn.Watch watch = connected;
        return watch != null && watch.mac.equalsIgnoreCase(address);
    }

    /** The stand-in does not reconnect by itself after a drop. */
    public int getReconnectCount() {
        return 0;
    }

    /** Queues orders; the watch answers them one by one, then onOrderFinish. */
    public synchronized void sendOrder(OrderTask... tasks) {
        orders.addAll(Arrays.asList(tasks));
        if (!ordersRunning) {
            ordersRunning = true;
            new Handler(Looper.getMainLooper()).post(this::runNextOrder);
        }
    }

    /** Takes the order in hand off the queue, unanswered. */
    public synchronized OrderTask pollTask() {
        return orders.poll();
    }

    private void runNextOrder() {
        OrderTask task;
        synchronized (this) {
            task = orders.poll();
            if (task == null) {
                ordersRunning = false;
                return;
            }
        }
        FitpoloStandIn.Watch watch = connected;
        if (watch == null) {
            task.callback.onOrderTimeout(new OrderTaskResponse(task.order, new byte[0]));
        } else {
            carryOut(task, watch);
            byte[] answer = {(byte) 0xA5, (byte) task.order.ordinal(), 1, 0};
            task.callback.onOrderResult(new OrderTaskResponse(task.order, answer));
        }
        boolean finished;
        synchronized (this) {
            finished = orders.isEmpty();
        }
        if (finished) {
            task.callback.onOrderFinish();
        }
        new Handler(Looper.getMainLooper()).post(this::runNextOrder);
    }

    private void carryOut(OrderTask task, FitpoloStandIn.Watch watch) {
        switch (task.order) {
            case Z_READ_BATTERY:
                batteryQuantity = watch.battery;
                break;
            case Z_READ_HEART_RATE: {
                String after = format(((ZReadHeartRateTask) task).lastSyncTime, "yyyy-MM-dd HH:mm");
                heartRates = new ArrayList<>();
                for (HeartRate heartRate : watch.heartRates) {
                    if (after == null || heartRate.time.compareTo(after) > 0) {
                        heartRates.add(heartRate);
                    }
                }
                break;
            }
            case Z_READ_STEPS: {
                String from = format(((ZReadStepTask) task).lastSyncTime, "yyyy-MM-dd");
                dailySteps = new ArrayList<>();
                for (DailyStep step : watch.dailySteps) {
                    if (from == null || step.date.compareTo(from) >= 0) {
                        dailySteps.add(step);
                    }
                }
                break;
            }
            case Z_READ_DATE_FORMAT:
                dateFormat = watch.dateFormat;
                break;
            case Z_READ_TIME_FORMAT:
                timeFormat = watch.timeFormat;
                break;
            case Z_READ_USER_INFO:
                userInfo = watch.userInfo;
                break;
            case Z_READ_HEART_RATE_INTERVAL:
                heartRateInterval = watch.heartRateInterval;
                break;
            case Z_READ_SHAKE_STRENGTH:
                shakeStrength = watch.shakeStrength;
                break;
            case Z_READ_DIAL:
                dial = watch.dial;
                break;
            case Z_WRITE_SYSTEM_TIME:
                watch.systemTime = Calendar.getInstance();
                break;
            case Z_WRITE_DATE_FORMAT:
                watch.dateFormat = ((ZWriteDateFormatTask) task).dateFormat;
                break;
            case Z_WRITE_TIME_FORMAT:
                watch.timeFormat = ((ZWriteTimeFormatTask) task).timeFormat;
                break;
            case Z_WRITE_USER_INFO:
                watch.userInfo = ((ZWriteUserInfoTask) task).userInfo;
                break;
            case Z_WRITE_HEART_RATE_INTERVAL:
                watch.heartRateInterval = ((ZWriteHeartRateIntervalTask) task).heartRateInterval;
                break;
            case Z_WRITE_SHAKE_STRENGTH:
                watch.shakeStrength = ((ZWriteShakeStrengthTask) task).shakeStrength;
                break;
            case Z_WRITE_LANGUAGE:
                watch.language = Locale.getDefault().getLanguage();
                break;
            case Z_WRITE_SCREEN_BG:
                // The watch accepts the announced picture; UpgradeHandler then sends the file.
                break;
        }
    }

    private static String format(Calendar calendar, String pattern) {
        return calendar == null ? null : new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    public int getBatteryQuantity() {
        return batteryQuantity;
    }

    public int getShakeStrength() {
        return shakeStrength;
    }

    public int getHeartRateInterval() {
        return heartRateInterval;
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public int getTimeFormat() {
        return timeFormat;
    }

    public int getDial() {
        return dial;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ArrayList<HeartRate> getHeartRates() {
        return heartRates;
    }

    public ArrayList<DailyStep> getDailySteps() {
        return dailySteps;
    }

    synchronized void reset() {
        if (scan != null) {
            scan.removeCallbacksAndMessages(null);
            scan = null;
        }
        connected = null;
        orders.clear();
        ordersRunning = false;
        batteryQuantity = shakeStrength = heartRateInterval = dateFormat = timeFormat = dial = 0;
        userInfo = null;
        heartRates = null;
        dailySteps = null;
    }
}
