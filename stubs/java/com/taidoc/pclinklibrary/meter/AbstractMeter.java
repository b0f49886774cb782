/*
 * Stand-in for the unserved TaiDoc PCLink library (pclinklibrary): only the members this app calls.
 * A detected meter: each call works on that meter in TaiDocStandIn.
 */
package com.taidoc.pclinklibrary.meter;

import com.taidoc.pclinklibrary.connection.AndroidBluetoothConnection;
import com.taidoc.pclinklibrary.connection.TaiDocStandIn;
import com.taidoc.pclinklibrary.constant.PCLinkLibraryEnum;
import com.taidoc.pclinklibrary.meter.record.AbstractRecord;

import java.util.Date;

public abstract class AbstractMeter {

    private final TaiDocStandIn.Meter meter;
    private final AndroidBluetoothConnection connection;

    protected AbstractMeter(TaiDocStandIn.Meter meter, AndroidBluetoothConnection connection) {
        this.meter = meter;
        this.connection = connection;
    }

    public int getBatteryStatus() {
        return meter.batteryStatus;
    }

    public void setSystemClock(Date date) {
        meter.clock = new Date(date.getTime());
    }

    public StorageNumberAndNewestIndex getStorageNumberAndNewestIndex(PCLinkLibraryEnum.User user) {
        return new StorageNumberAndNewestIndex(meter.records.size());
    }

    /** Record at this index, 0 being the newest. */
    public AbstractRecord getStorageDataRecord(int index, PCLinkLibraryEnum.User user) {
        return meter.records.get(index);
    }

    public void clearMeasureRecords(PCLinkLibraryEnum.User user) {
        meter.records.clear();
    }

    /** The meter switches off, which drops its link. */
    public void turnOffMeterOrBluetooth(int type) {
        meter.poweredOn = false;
        connection.LeDisconnect();
        connection.disconnect();
    }

    public static class StorageNumberAndNewestIndex {
        private final int storageNumber;

        StorageNumberAndNewestIndex(int storageNumber) {
            this.storageNumber = storageNumber;
        }

        /** How many records the meter holds. */
        public int getStorageNumber() {
            return storageNumber;
        }
    }
}
