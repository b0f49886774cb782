/*
 * Stand-in for the unserved iHealth device SDK (iHealthLibrary): only the members this app calls.
 * TS28B thermometer.
 */
package com.ihealth.communication.control;

import com.ihealth.communication.manager.IHealthStandIn;
import com.ihealth.communication.manager.iHealthDevicesCallback;

public class TS28BControl extends DeviceControl {

    public TS28BControl(IHealthStandIn.Device device, iHealthDevicesCallback sink) {
        super(device, sink);
    }

    /**
     * Each of the device's next readings comes as "action_measurement_result"
     * {"result": temperature, "ts": "yyyy-MM-dd HH:mm:ss"}.
     */
    public void getMeasurement() {
        for (IHealthStandIn.Reading reading : device.next) {
            device.next.remove(reading);
            report("action_measurement_result", json("result", reading.values[0], "ts", timestamp(reading)));
        }
    }
}
