/*
 * Stand-in for the unserved TaiDoc PCLink library (pclinklibrary): only the members this app calls.
 */
package com.taidoc.pclinklibrary.meter.util;

import com.taidoc.pclinklibrary.connection.AndroidBluetoothConnection;
import com.taidoc.pclinklibrary.connection.TaiDocStandIn;
import com.taidoc.pclinklibrary.exceptions.NotConnectSerialPortException;
import com.taidoc.pclinklibrary.exceptions.NotSupportMeterException;
import com.taidoc.pclinklibrary.meter.AbstractMeter;

public class MeterManager {

    /** The meter at the other end of a connected link. */
    public static AbstractMeter detectConnectedMeter(AndroidBluetoothConnection connection) {
        if (connection.getState() != 3) {
            throw new NotConnectSerialPortException();
        }
        TaiDocStandIn.Meter meter = TaiDocStandIn.find(connection.getConnectedDeviceAddress());
        if (meter == null || !meter.poweredOn) {
            throw new NotSupportMeterException();
        }
        return new AbstractMeter(meter, connection) {
        };
    }
}
