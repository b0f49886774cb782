package com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Talks to one Teche BLE device (blood pressure monitor, pulse oximeter, thermometer) for the
 * activity that creates it: scans, connects by GATT, enables notifications on the receive
 * characteristic and writes commands to the write characteristic. Everything the device does is
 * reported to the activity through StateListener, always on the main thread.
 */
public class BleController {

    public interface StateListener {
        void onFoundDevice(BluetoothDevice device);

        void onConnected();

        void onDisconnected();

        void onReceiveData(byte[] data);

        void onServicesDiscovered();

        /**
         * isTimeout is true when the scan period ran out, false when the scan was stopped.
         */
        void onScanStop(boolean isTimeout);
    }

    private static final long SCAN_PERIOD = 10000;
    // Client Characteristic Configuration descriptor, written to switch notifications on
    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Activity mActivity;
    private final StateListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BluetoothAdapter mBtAdapter;
    private Context mContext;
    private BluetoothGatt mGatt;
    private UUID mServiceUuid;
    private UUID mReceiveUuid;
    private UUID mWriteUuid;
    private boolean mScanning;
    private boolean mNotifying;
    private boolean mReceiverRegistered;
    // a command written before notifications were on; sent once the descriptor write completes
    private byte[] mPendingWrite;

    /**
     * The activity must implement StateListener.
     */
    public BleController(Activity activity) {
        mActivity = activity;
        mListener = (StateListener) activity;
        mBtAdapter = getAdapter(activity);
    }

    /**
     * Sets the GATT service, the characteristic the device notifies on and the one commands are
     * written to (null for devices that only notify).
     */
    public void init(UUID serviceUuid, UUID receiveUuid, UUID writeUuid) {
        mServiceUuid = serviceUuid;
        mReceiveUuid = receiveUuid;
        mWriteUuid = writeUuid;
    }

    /**
     * Asks the user to switch Bluetooth on when it is off.
     */
    public void enableBtAdapter() {
        if (mBtAdapter != null && !mBtAdapter.isEnabled()) {
            mActivity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }

    /**
     * Attaches the controller to the Bluetooth system service of this context; GATT connections
     * are opened on it.
     */
    public void bindService(Context context) {
        mContext = context.getApplicationContext();
        mBtAdapter = getAdapter(context);
    }

    /**
     * Stops any scan, closes the connection and drops callbacks not yet delivered.
     */
    public void unbindService(Context context) {
        stopLeScan();
        closeGatt();
        mHandler.removeCallbacksAndMessages(null);
        mContext = null;
    }

    public void registerBtReceiver(Context context) {
        if (mReceiverRegistered) return;
        context.registerReceiver(mBtReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        mReceiverRegistered = true;
    }

    public void unregisterBtReceiver(Context context) {
        if (!mReceiverRegistered) return;
        context.unregisterReceiver(mBtReceiver);
        mReceiverRegistered = false;
    }

    /**
     * Starts (true) or stops (false) a scan. Every device seen goes to onFoundDevice; after
     * SCAN_PERIOD the scan ends with onScanStop(true).
     */
    public void scanLeDevice(boolean enable) {
        if (!enable) {
            stopScan();
            return;
        }
        if (mScanning) return;
        BluetoothLeScanner scanner = mBtAdapter == null ? null : mBtAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            // Bluetooth is off or missing: the scan ends at once as if it had timed out
            mListener.onScanStop(true);
            return;
        }
        mScanning = true;
        mHandler.postDelayed(mScanTimeout, SCAN_PERIOD);
        scanner.startScan(mScanCallback);
    }

    public void stopScan() {
        if (!mScanning) return;
        stopLeScan();
        mListener.onScanStop(false);
    }

    public void connect(BluetoothDevice device) {
        closeGatt();
        Context context = mContext != null ? mContext : mActivity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mGatt = device.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mGatt = device.connectGatt(context, false, mGattCallback);
        }
    }

    /**
     * Writes a command to the write characteristic. Notifications on the receive characteristic
     * are switched on first, so the device's answer is not lost.
     */
    public void writeCharacteristics(byte[] data) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(mWriteUuid);
        if (characteristic == null) return;
        if (!mNotifying && getCharacteristic(mReceiveUuid) != null) {
            mPendingWrite = data;
            initNotification();
            return;
        }
        characteristic.setValue(data);
        mGatt.writeCharacteristic(characteristic);
    }

    /**
     * Switches notifications on for the receive characteristic.
     */
    public void initNotification() {
        BluetoothGattCharacteristic characteristic = getCharacteristic(mReceiveUuid);
        if (characteristic == null) return;
        mGatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCC_DESCRIPTOR);
        if (descriptor == null) {
            mNotifying = true;
            sendPendingWrite();
            return;
        }
        boolean indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0;
        descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        mGatt.writeDescriptor(descriptor);
    }

    private void sendPendingWrite() {
        byte[] data = mPendingWrite;
        mPendingWrite = null;
        if (data != null) writeCharacteristics(data);
    }

    private BluetoothGattCharacteristic getCharacteristic(UUID uuid) {
        if (mGatt == null || mServiceUuid == null || uuid == null) return null;
        BluetoothGattService service = mGatt.getService(mServiceUuid);
        return service == null ? null : service.getCharacteristic(uuid);
    }

    private void stopLeScan() {
        mHandler.removeCallbacks(mScanTimeout);
        if (!mScanning) return;
        mScanning = false;
        BluetoothLeScanner scanner = mBtAdapter == null ? null : mBtAdapter.getBluetoothLeScanner();
        if (scanner != null) scanner.stopScan(mScanCallback);
    }

    private void closeGatt() {
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }
        mNotifying = false;
        mPendingWrite = null;
    }

    private static BluetoothAdapter getAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    private final Runnable mScanTimeout = new Runnable() {
        @Override
        public void run() {
            stopLeScan();
            mListener.onScanStop(true);
        }
    };

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mScanning) mListener.onFoundDevice(result.getDevice());
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mScanning) return;
                    stopLeScan();
                    mListener.onScanStop(true);
                }
            });
        }
    };

    /**
     * GATT callbacks arrive on a binder thread; each is handed to the main thread. A test can
     * drive the connection through this callback (see the report of how readings are fed).
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, final int newState) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (gatt != mGatt) return;
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        mListener.onConnected();
                        gatt.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        closeGatt();
                        mListener.onDisconnected();
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (gatt == mGatt && status == BluetoothGatt.GATT_SUCCESS) {
                        mListener.onServicesDiscovered();
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (gatt != mGatt) return;
                    mNotifying = status == BluetoothGatt.GATT_SUCCESS;
                    if (mNotifying) {
                        sendPendingWrite();
                    } else {
                        mPendingWrite = null;
                    }
                }
            });
        }

        // Android 13+ passes the value here; older versions call the two-argument form below.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            deliver(characteristic, value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            deliver(characteristic, characteristic.getValue());
        }

        private void deliver(BluetoothGattCharacteristic characteristic, byte[] value) {
            if (value == null || !characteristic.getUuid().equals(mReceiveUuid)) return;
            final byte[] data = value.clone();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onReceiveData(data);
                }
            });
        }
    };

    /**
     * Bluetooth switched off: the scan and the connection are gone.
     */
    private final BroadcastReceiver mBtReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
                boolean wasActive = mScanning || mGatt != null;
                stopLeScan();
                closeGatt();
                if (wasActive) mListener.onDisconnected();
            }
        }
    };
}
