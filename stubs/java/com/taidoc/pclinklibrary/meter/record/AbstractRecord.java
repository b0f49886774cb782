/*
 * Stand-in for the unserved TaiDoc PCLink library (pclinklibrary): only the members this app calls.
 * A record read from a meter's memory.
 */
package com.taidoc.pclinklibrary.meter.record;

import java.util.Date;

public abstract class AbstractRecord {

    private final Date measureTime;

    protected AbstractRecord(Date measureTime) {
        this.measureTime = measureTime;
    }

    public Date getMeasureTime() {
        return measureTime;
    }
}
