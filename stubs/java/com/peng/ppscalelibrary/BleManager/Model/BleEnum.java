/*
 * Stand-in for the unserved ppscale scale SDK (ppscalelibrary): only the members this app calls.
 */
package com.peng.ppscalelibrary.BleManager.Model;

public class BleEnum {

    /** The unit the scale shows and the app converts weights to. */
    public enum BleUnit {
        BLE_UNIT_KG,
        BLE_UNIT_LB
    }
}
