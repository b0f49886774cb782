/*
 * Stand-in for the unserved iHealth device SDK (iHealthLibrary): only the members this app calls.
 * KN-550BT blood pressure monitor.
 */
package com.ihealth.communication.control;

import com.ihealth.communication.manager.IHealthStandIn;
import com.ihealth.communication.manager.iHealthDevicesCallback;

import org.json.JSONArray;

public class Bp550BTControl extends DeviceControl {

    public Bp550BTControl(IHealthStandIn.Device device, iHealthDevicesCallback sink) {
        super(device, sink);
    }

    /** The stand-in monitor has no optional functions to report, so no reply comes. */
    public void getFunctionInfo() {
    }

    /** Replies "battery_bp" {"battery": percent}. */
    public void getBattery() {
        report("battery_bp", json("battery", device.battery));
    }

    /**
     * Replies "historicaldata_bp" {"data": [{"time", "sys", "dia", "heartRate"}]} with the memory;
     * an empty memory gives an object without "data".
     */
    public void getOfflineData() {
        if (device.memory.isEmpty()) {
            report("historicaldata_bp", json());
            return;
        }
        JSONArray data = new JSONArray();
        for (IHealthStandIn.Reading r : device.memory) {
            data.put(json("time", timestamp(r), "sys", r.values[0], "dia", r.values[1], "heartRate", r.values[2]));
        }
        report("historicaldata_bp", json("data", data));
    }
}
