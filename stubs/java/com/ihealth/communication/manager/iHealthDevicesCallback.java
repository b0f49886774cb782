/*
 * Stand-in for the unserved iHealth device SDK (iHealthLibrary): only the members this app calls.
 * A client callback: the app overrides the events it needs, the rest do nothing.
 */
package com.ihealth.communication.manager;

import java.util.Map;

public abstract class iHealthDevicesCallback {

    /** A device of the discovered type was found. */
    public void onScanDevice(String mac, String deviceType, int rssi, Map manufactorData) {
    }

    /**
     * Status 1 connected, 2 disconnected, 3 connect failed, 4 reconnecting. The manager calls this
     * form; by default it hands the event on to the four-argument form.
     */
    public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID, Map manufactorData) {
        onDeviceConnectionStateChange(mac, deviceType, status, errorID);
    }

    public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID) {
    }

    public void onScanError(String reason, long retryMS) {
    }

    /** Discovery ended: stopped by the app or run out. */
    public void onScanFinish() {
    }

    public void onUserStatus(String username, int userStatus) {
    }

    /** A reply from a device control: action names the reply, message is its JSON text. */
    public void onDeviceNotify(String mac, String deviceType, String action, String message) {
    }
}
