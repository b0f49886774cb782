/*
 * Stand-in for the unserved iHealth device SDK (iHealthLibrary): only the members this app calls.
 * HS4 scale.
 */
package com.ihealth.communication.control;

import com.ihealth.communication.manager.IHealthStandIn;
import com.ihealth.communication.manager.iHealthDevicesCallback;

public class Hs4Control extends DeviceControl {

    public Hs4Control(IHealthStandIn.Device device, iHealthDevicesCallback sink) {
        super(device, sink);
    }

    /** The stand-in scale needs no set-up before measuring. */
    public void init() {
    }

    /**
     * Weighs: each of the device's next readings (kg) comes as "action_online_result"
     * {"value": kg}. With none waiting, nobody stands on the scale and nothing comes.
     */
    public void measureOnline(int unit, int userId) {
        for (IHealthStandIn.Reading reading : device.next) {
            device.next.remove(reading);
            report("action_online_result", json("value", reading.values[0]));
        }
    }
}
