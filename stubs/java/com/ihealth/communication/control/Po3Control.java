/*
 * Stand-in for the unserved iHealth device SDK (iHealthLibrary): only the members this app calls.
 * PO3 pulse oximeter.
 */
package com.ihealth.communication.control;

import com.ihealth.communication.manager.IHealthStandIn;
import com.ihealth.communication.manager.iHealthDevicesCallback;

public class Po3Control extends DeviceControl {

    public Po3Control(IHealthStandIn.Device device, iHealthDevicesCallback sink) {
        super(device, sink);
    }

    /** Replies "battery_po" {"battery": percent}. */
    public void getBattery() {
        report("battery_po", json("battery", device.battery));
    }

    /**
     * Measures: each of the device's next readings (SpO2 %, pulse) comes as "liveData_po"
     * {"bloodoxygen", "heartrate"}. With none waiting, no finger is in and nothing comes.
     */
    public void startMeasure() {
        for (IHealthStandIn.Reading reading : device.next) {
            device.next.remove(reading);
            report("liveData_po", json("bloodoxygen", reading.values[0], "heartrate", reading.values[1]));
        }
    }
}
