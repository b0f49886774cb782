/*
 * Stand-in for the unserved iHealth device SDK (iHealthLibrary): only the members this app calls.
 * BG5 glucose meter.
 */
package com.ihealth.communication.control;

import com.ihealth.communication.manager.IHealthStandIn;
import com.ihealth.communication.manager.iHealthDevicesCallback;

import org.json.JSONArray;

public class Bg5Control extends DeviceControl {

    public Bg5Control(IHealthStandIn.Device device, iHealthDevicesCallback sink) {
        super(device, sink);
    }

    /** The meter shows the readings in the unit they were given in. */
    public void setUnit(int unit) {
    }

    /** Replies "action_battery_bg" {"battery": percent}. */
    public void getBattery() {
        report("action_battery_bg", json("battery", device.battery));
    }

    /**
     * Replies "action_historicaldata_bg" {"his_data_bg": {"history": [{"value", "date"}]}} with
     * the memory.
     */
    public void getOfflineData() {
        JSONArray history = new JSONArray();
        for (IHealthStandIn.Reading r : device.memory) {
            history.put(json("value", r.values[0], "date", timestamp(r)));
        }
        report("action_historicaldata_bg", json("his_data_bg", json("history", history)));
    }

    public void deleteOfflineData() {
        device.memory.clear();
    }
}
