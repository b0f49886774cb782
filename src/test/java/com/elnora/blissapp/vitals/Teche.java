package com.elnora.blissapp.vitals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.UUID;

/**
 * A Teche BLE device as Robolectric's Bluetooth shadows give it to BleController: in range with
 * its name, connectable, and notifying what a test feeds it on its receive characteristic.
 */
public final class Teche {
    final BluetoothDevice device;
    final BluetoothGattCharacteristic rx;
    BluetoothGatt gatt;

    /** Bluetooth on and allowed, before the screen starts. */
    public static void bluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(adapter()).setEnabled(true);
    }

    public static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public Teche(String mac, String name, UUID service, UUID receive, UUID write) {
        device = adapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        BluetoothGattService gattService = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        rx = new BluetoothGattCharacteristic(receive, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        gattService.addCharacteristic(rx);
        if (write != null) {
            gattService.addCharacteristic(new BluetoothGattCharacteristic(write, BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        this.service = gattService;
    }

    private final BluetoothGattService service;

    /** The screen's scan (it starts 2 s after the screen) sees the device; the screen connects to it. */
    public void advertiseAndConnect() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ScanResult seen = new ScanResult(device, null, -50, 0);
        for (ScanCallback scan : shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, seen);
        }
        ShadowLooper.idleMainLooper();
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(device.getAddress());
        ShadowLooper.idleMainLooper();
    }

    /** The device notifies bytes on its receive characteristic. */
    public void sends(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) data[i] = (byte) bytes[i];
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, rx, data);
        ShadowLooper.idleMainLooper();
    }
}
