/*
 * Stand-in for the unserved TaiDoc PCLink library (pclinklibrary): only the members this app calls.
 * A link to a meter in TaiDocStandIn, over BLE (LeListen, LeConnect) or the classic link
 * (connect). Listener callbacks come on the main Looper.
 */
package com.taidoc.pclinklibrary.connection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taidoc.pclinklibrary.interfaces.MeasurementListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AndroidBluetoothConnection {

    /** getState values. */
    private static final int STATE_NONE = 0;
    private static final int STATE_LISTEN = 1;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;

    /** Handler message: what = connecting, arg1 = meter information found (a paired meter is near). */
    private static final int MESSAGE_STATE_CONNECTING = 1;
    private static final int ARG_CHECK_METER_INFORMATION = 6;

    /** startMeasurement error: the meter gave no result. */
    private static final int ERROR_NO_RESULT = 1;

    public interface LeConnectedListener {
        void onConnectionTimeout();

        void onConnectionStateChange_Disconnect(BluetoothGatt gatt, int status, int newState);

        void onDescriptorWrite_Complete(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

        void onCharacteristicChanged_Notify(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    }

    private final Handler handler;
    private final List<String> pairedAddresses = new ArrayList<>();
    private volatile int state = STATE_NONE;
    private volatile String connectedAddress;
    private volatile LeConnectedListener listener;
    private volatile BluetoothGatt gatt;
    private volatile boolean classicLink;

    public AndroidBluetoothConnection(Handler handler) {
        this.handler = handler;
    }

    /** The stand-in meters are none of the V3 KNV kind, so this changes nothing. */
    public void canScanV3KNV(boolean canScan) {
    }

    /** The meters to listen for: values of keys "BLE_PAIRED_METER_ADDR_0" .. count-1. */
    public synchronized void updatePairedList(Map<String, String> pairs, int count) {
        pairedAddresses.clear();
        for (int i = 0; i < count; i++) {
            pairedAddresses.add(pairs.get("BLE_PAIRED_METER_ADDR_" + i));
        }
    }

    public void setLeConnectedListener(LeConnectedListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    /** The address of the meter found by listening, or of the connected meter. */
    public String getConnectedDeviceAddress() {
        return connectedAddress;
    }

    /**
     * Listens for the paired meters. A paired meter that is in range and on is reported to the
     * handler (what 1, arg1 6) and its address becomes getConnectedDeviceAddress; otherwise the
     * connection stays listening.
     */
    public synchronized void LeListen() {
        state = STATE_LISTEN;
        for (String address : pairedAddresses) {
            TaiDocStandIn.Meter meter = address == null ? null : TaiDocStandIn.find(address);
            if (meter != null && meter.poweredOn) {
                connectedAddress = meter.mac;
                handler.obtainMessage(MESSAGE_STATE_CONNECTING, ARG_CHECK_METER_INFORMATION, 0).sendToTarget();
                return;
            }
        }
    }

    /**
     * Opens the GATT link. A meter that answers completes the notification set-up
     * (onDescriptorWrite_Complete) and then sends its first notification
     * (onCharacteristicChanged_Notify); otherwise the link drops at once.
     */
    public void LeConnect(Context context, BluetoothDevice device) {
        state = STATE_CONNECTING;
        BluetoothGatt link = device.connectGatt(context, false, new BluetoothGattCallback() {
        });
        gatt = link;
        TaiDocStandIn.Meter meter = TaiDocStandIn.find(device.getAddress());
        if (meter != null && meter.poweredOn) {
            post(l -> l.onDescriptorWrite_Complete(link, null, BluetoothGatt.GATT_SUCCESS));
            post(l -> l.onCharacteristicChanged_Notify(link, null));
        } else {
            LeDisconnect();
        }
    }

    /** The app confirms the BLE link is up: the connection is connected to this device. */
    public void LeConnected(BluetoothDevice device) {
        connectedAddress = device.getAddress();
        state = STATE_CONNECTED;
    }

    /** Drops the BLE link; the listener set when the drop is delivered hears of it. */
    public void LeDisconnect() {
        BluetoothGatt link = gatt;
        if (link == null) {
            return;
        }
        gatt = null;
        link.close();
        state = STATE_NONE;
        post(l -> l.onConnectionStateChange_Disconnect(link, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED));
    }

    /** Classic link: connected (state 3) when the meter is in range and on, else left connecting. */
    public void connect(BluetoothDevice device) {
        classicLink = true;
        state = STATE_CONNECTING;
        TaiDocStandIn.Meter meter = TaiDocStandIn.find(device.getAddress());
        if (meter != null && meter.poweredOn) {
            connectedAddress = meter.mac;
            state = STATE_CONNECTED;
        }
    }

    /** Drops the classic link. */
    public void disconnect() {
        if (classicLink) {
            classicLink = false;
            state = STATE_NONE;
        }
    }

    /**
     * Runs a blood pressure measurement on the connected meter: its next result from
     * TaiDocStandIn.Meter.nextBloodPressure, or onError when it gives none.
     */
    public void startMeasurement(MeasurementListener measurementListener) {
        TaiDocStandIn.Meter meter = state == STATE_CONNECTED ? TaiDocStandIn.find(connectedAddress) : null;
        int[] result = meter == null || meter.nextBloodPressure.isEmpty() ? null : meter.nextBloodPressure.remove(0);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                measurementListener.onFinish(result[0], result[1], result[2]);
            } else {
                measurementListener.onError(ERROR_NO_RESULT);
            }
        });
    }

    private interface ListenerEvent {
        void deliver(LeConnectedListener listener);
    }

    /** Delivers on the main Looper to the listener set at that time, if any. */
    private void post(ListenerEvent event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LeConnectedListener current = listener;
            if (current != null) {
                event.deliver(current);
            }
        });
    }
}
