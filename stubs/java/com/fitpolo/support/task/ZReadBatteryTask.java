/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Reads the battery level (MokoSupport.getBatteryQuantity).
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;

public class ZReadBatteryTask extends OrderTask {

    public ZReadBatteryTask(MokoOrderTaskCallback callback) {
        super(callback, OrderEnum.Z_READ_BATTERY);
    }
}
