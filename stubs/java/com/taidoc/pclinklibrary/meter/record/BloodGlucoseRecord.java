/*
 * Stand-in for the unserved TaiDoc PCLink library (pclinklibrary): only the members this app calls.
 */
package com.taidoc.pclinklibrary.meter.record;

import java.util.Date;

public class BloodGlucoseRecord extends AbstractRecord {

    private final int glucoseValue;

    public BloodGlucoseRecord(Date measureTime, int glucoseValue) {
        super(measureTime);
        this.glucoseValue = glucoseValue;
    }

    public int getGlucoseValue() {
        return glucoseValue;
    }
}
