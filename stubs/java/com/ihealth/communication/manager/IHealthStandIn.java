/*
 * Stand-in for the unserved iHealth device SDK (iHealthLibrary): the devices this stand-in's SDK
 * talks to. A test (or a user of a build without the vendor jar) puts devices here with what they
 * hold; scanning, connecting and the device controls then report exactly that.
 */
package com.ihealth.communication.manager;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IHealthStandIn {

    /** Devices in range, in the order discovery reports them. */
    public static final List<Device> devices = new CopyOnWriteArrayList<>();

    private IHealthStandIn() {
    }

    /**
     * Puts a device in range. type is the type string the SDK reports for it: "KN-550BT", "PO3",
     * "HS2S", "BG5S", "BG5", "HS4" or "TS28B".
     */
    public static Device add(String mac, String type) {
        Device device = new Device(mac, type);
        devices.add(device);
        return device;
    }

    /** Takes every device out of range and forgets connections and client callbacks. */
    public static void reset() {
        devices.clear();
        iHealthDevicesManager.getInstance().reset();
    }

    static Device find(String mac) {
        for (Device device : devices) {
            if (device.mac.equalsIgnoreCase(mac)) {
                return device;
            }
        }
        return null;
    }

    public static final class Device {
        public final String mac;
        public final String type;
        /** Battery level in percent. */
        public volatile int battery = 100;
        /**
         * Records kept in the device's memory, oldest first, read by getOfflineData (KN-550BT:
         * systolic, diastolic, pulse; BG5, BG5S: glucose) and getAnonymousData (HS2S: weight kg).
         * The delete calls of the controls empty it.
         */
        public final List<Reading> memory = new CopyOnWriteArrayList<>();
        /**
         * Readings the next measurement gives, used up by it: PO3 startMeasure (SpO2 %, pulse),
         * TS28B getMeasurement (temperature), HS4 measureOnline (weight kg).
         */
        public final List<Reading> next = new CopyOnWriteArrayList<>();

        Device(String mac, String type) {
            this.mac = mac;
            this.type = type;
        }
    }

    public static final class Reading {
        /** When it was taken; null for a live reading means "when the device reports it". */
        public final Date time;
        public final Number[] values;

        public Reading(Date time, Number... values) {
            this.time = time;
            this.values = values;
        }
    }
}
