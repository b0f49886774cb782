/*
 * Stand-in for the unserved ppscale scale SDK (ppscalelibrary): only the members this app calls.
 * The person weighing, as the app hands it to searchDevice.
 */
package com.peng.ppscalelibrary.BleManager.Model;

public class BleUserModel {
    public BleEnum.BleUnit unit = BleEnum.BleUnit.BLE_UNIT_KG;
}
