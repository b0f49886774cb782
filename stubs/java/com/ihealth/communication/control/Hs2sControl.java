/*
 * Stand-in for the unserved iHealth device SDK (iHealthLibrary): only the members this app calls.
 * HS2S scale.
 */
package com.ihealth.communication.control;

import com.ihealth.communication.manager.IHealthStandIn;
import com.ihealth.communication.manager.iHealthDevicesCallback;

import org.json.JSONArray;

public class Hs2sControl extends DeviceControl {

    public Hs2sControl(IHealthStandIn.Device device, iHealthDevicesCallback sink) {
        super(device, sink);
    }

    /** Replies "action_get_device_info" {"battery": percent}. */
    public void getDeviceInfo() {
        report("action_get_device_info", json("battery", device.battery));
    }

    /**
     * Replies "action_anonymous_data" with a JSON array of the weighings in memory:
     * [{"weight": kg, "measure_time": epoch seconds}].
     */
    public void getAnonymousData() {
        JSONArray data = new JSONArray();
        for (IHealthStandIn.Reading r : device.memory) {
            long seconds = (r.time != null ? r.time.getTime() : System.currentTimeMillis()) / 1000;
            data.put(json("weight", r.values[0], "measure_time", seconds));
        }
        report("action_anonymous_data", data);
    }

    public void deleteAnonymousData() {
        device.memory.clear();
    }
}
