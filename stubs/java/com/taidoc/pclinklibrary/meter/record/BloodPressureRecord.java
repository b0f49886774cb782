/*
 * Stand-in for the unserved TaiDoc PCLink library (pclinklibrary): only the members this app calls.
 */
package com.taidoc.pclinklibrary.meter.record;

import java.util.Date;

public class BloodPressureRecord extends AbstractRecord {

    private final int systolicValue;
    private final int diastolicValue;
    private final int pulseValue;

    public BloodPressureRecord(Date measureTime, int systolicValue, int diastolicValue, int pulseValue) {
        super(measureTime);
        this.systolicValue = systolicValue;
        this.diastolicValue = diastolicValue;
        this.pulseValue = pulseValue;
    }

    public int getSystolicValue() {
        return systolicValue;
    }

    public int getDiastolicValue() {
        return diastolicValue;
    }

    public int getPulseValue() {
        return pulseValue;
    }
}
