/*
 * Stand-in for the unserved TaiDoc PCLink library (pclinklibrary): only the members this app calls.
 */
package com.taidoc.pclinklibrary.meter.record;

import java.util.Date;

public class SpO2Record extends AbstractRecord {

    private final int spO2;
    private final int pulse;

    public SpO2Record(Date measureTime, int spO2, int pulse) {
        super(measureTime);
        this.spO2 = spO2;
        this.pulse = pulse;
    }

    public int getSpO2() {
        return spO2;
    }

    public int getPulse() {
        return pulse;
    }
}
