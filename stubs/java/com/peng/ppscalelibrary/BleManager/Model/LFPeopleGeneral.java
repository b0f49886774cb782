/*
 * Stand-in for the unserved ppscale scale SDK (ppscalelibrary): only the members this app calls.
 * One weighing as the scale reports it.
 */
package com.peng.ppscalelibrary.BleManager.Model;

public class LFPeopleGeneral {
    public double lfWeightKg;

    public LFPeopleGeneral(double lfWeightKg) {
        this.lfWeightKg = lfWeightKg;
    }

    @Override
    public String toString() {
        return "LFPeopleGeneral{lfWeightKg=" + lfWeightKg + "}";
    }
}
