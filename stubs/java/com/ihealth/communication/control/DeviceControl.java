/*
 * Stand-in for the unserved iHealth device SDK (iHealthLibrary): what every device control of
 * this stand-in shares. Replies go out through the manager as onDeviceNotify(mac, type, action,
 * JSON text).
 */
package com.ihealth.communication.control;

import com.ihealth.communication.manager.IHealthStandIn;
import com.ihealth.communication.manager.iHealthDevicesCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

abstract class DeviceControl {

    final IHealthStandIn.Device device;
    private final iHealthDevicesCallback sink;

    DeviceControl(IHealthStandIn.Device device, iHealthDevicesCallback sink) {
        this.device = device;
        this.sink = sink;
    }

    /** Drops the link; connected clients hear status 2 (disconnected). */
    public void disconnect() {
        sink.onDeviceConnectionStateChange(device.mac, device.type, 2, 0, null);
    }

    void report(String action, Object message) {
        sink.onDeviceNotify(device.mac, device.type, action, message.toString());
    }

    /** A JSON object from key, value pairs. */
    static JSONObject json(Object... keysAndValues) {
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return object;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A device time stamp, "yyyy-MM-dd HH:mm:ss"; a reading with no time is stamped now. */
    static String timestamp(IHealthStandIn.Reading reading) {
        Date time = reading.time != null ? reading.time : new Date();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time);
    }
}
