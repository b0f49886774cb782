/*
 * Stand-in for the unserved ppscale scale SDK (ppscalelibrary): only the members this app calls.
 * What a search reports.
 */
package com.peng.ppscalelibrary.BleManager.Interface;

import com.peng.ppscalelibrary.BleManager.Model.BleDeviceModel;
import com.peng.ppscalelibrary.BleManager.Model.LFPeopleGeneral;

public interface BleDataProtocoInterface {
    /** A weight while it is still settling. */
    void progressData(LFPeopleGeneral bodyData);

    /**
     * The weight locked. measuringMore is true while the scale goes on measuring after that; the
     * stand-in's scale measures weight only, so it is false.
     */
    void lockedData(LFPeopleGeneral bodyData, BleDeviceModel deviceModel, boolean measuringMore);

    /** A weighing stored on the scale, taken at historyTime ("yyyy-MM-dd HH:mm:ss"). */
    void historyData(boolean isScreenW25, LFPeopleGeneral bodyData, String historyTime);

    /** The scale that answered. */
    void deviceInfo(BleDeviceModel deviceModel);
}
