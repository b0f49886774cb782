/*
 * Stand-in for the unserved TaiDoc PCLink library (pclinklibrary): only the members this app calls.
 */
package com.taidoc.pclinklibrary.meter.record;

import java.util.Date;

public class TemperatureRecord extends AbstractRecord {

    private final double objectTemperatureValue;

    public TemperatureRecord(Date measureTime, double objectTemperatureValue) {
        super(measureTime);
        this.objectTemperatureValue = objectTemperatureValue;
    }

    public double getObjectTemperatureValue() {
        return objectTemperatureValue;
    }
}
