/*
 * Stand-in for the unserved TaiDoc PCLink library (pclinklibrary): the meters this stand-in's
 * library talks to. A test (or a user of a build without the vendor jar) puts meters here with
 * what they hold; listening, connecting, the meter calls and live measurements then report exactly
 * that. The pairing itself (a bonded device with the meter's name and address) is the phone's:
 * under Robolectric, ShadowBluetoothAdapter.setBondedDevices with ShadowBluetoothDevice.newInstance
 * and setName.
 */
package com.taidoc.pclinklibrary.connection;

import com.taidoc.pclinklibrary.meter.record.AbstractRecord;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TaiDocStandIn {

    /** Meters in range. */
    public static final List<Meter> meters = new CopyOnWriteArrayList<>();

    private TaiDocStandIn() {
    }

    public static Meter add(String mac) {
        Meter meter = new Meter(mac);
        meters.add(meter);
        return meter;
    }

    public static void reset() {
        meters.clear();
    }

    /** The meter in range with this address, or null. */
    public static Meter find(String mac) {
        for (Meter meter : meters) {
            if (meter.mac.equalsIgnoreCase(mac)) {
                return meter;
            }
        }
        return null;
    }

    public static final class Meter {
        public final String mac;
        /** A meter that is off is not found and cannot be connected; turning it off clears this. */
        public volatile boolean poweredOn = true;
        /** Battery status code the meter reports (getBatteryStatus). */
        public volatile int batteryStatus;
        /** The meter's clock as last set by setSystemClock; null until then. */
        public volatile Date clock;
        /** Records in memory, newest first: getStorageDataRecord(0) is records.get(0). */
        public final List<AbstractRecord> records = new CopyOnWriteArrayList<>();
        /** {systolic, diastolic, pulse} of the next live measurements, used up one each. */
        public final List<int[]> nextBloodPressure = new CopyOnWriteArrayList<>();

        Meter(String mac) {
            this.mac = mac;
        }
    }
}
