/*
 * Stand-in for the unserved TaiDoc PCLink library (pclinklibrary): only the members this app calls.
 */
package com.taidoc.pclinklibrary.meter.record;

import java.util.Date;

public class WeightScaleRecord extends AbstractRecord {

    /** In kg. */
    private final double weight;

    public WeightScaleRecord(Date measureTime, double weight) {
        super(measureTime);
        this.weight = weight;
    }

    public double getWeight() {
        return weight;
    }
}
