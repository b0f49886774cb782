/*
 * Stand-in for the unserved ppscale scale SDK (ppscalelibrary): only the members this app calls.
 * A scale found by a search.
 */
package com.peng.ppscalelibrary.BleManager.Model;

public class BleDeviceModel {
    private final String deviceMac;

    public BleDeviceModel(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceMac() {
        return deviceMac;
    }
}
