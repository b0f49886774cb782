/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 */
package com.fitpolo.support.callback;

import com.fitpolo.support.entity.BleDevice;

public interface MokoScanDeviceCallback {
    void onStartScan();

    void onScanDevice(BleDevice device);

    void onStopScan();
}
