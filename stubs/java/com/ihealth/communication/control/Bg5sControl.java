/*
 * Stand-in for the unserved iHealth device SDK (iHealthLibrary): only the members this app calls.
 * BG5S glucose meter.
 */
package com.ihealth.communication.control;

import com.ihealth.communication.manager.IHealthStandIn;
import com.ihealth.communication.manager.iHealthDevicesCallback;

import org.json.JSONArray;

public class Bg5sControl extends DeviceControl {

    public Bg5sControl(IHealthStandIn.Device device, iHealthDevicesCallback sink) {
        super(device, sink);
    }

    /** The meter shows the readings in the unit they were given in. */
    public void setUnit(int unit) {
    }

    /** Replies "action_get_status_info" {"info_battery_level": percent}. */
    public void getStatusInfo() {
        report("action_get_status_info", json("info_battery_level", device.battery));
    }

    /** Replies "action_get_offline_data" {"offline_data": [{"value", "date"}]} with the memory. */
    public void getOfflineData() {
        JSONArray data = new JSONArray();
        for (IHealthStandIn.Reading r : device.memory) {
            data.put(json("value", r.values[0], "date", timestamp(r)));
        }
        report("action_get_offline_data", json("offline_data", data));
    }
}
