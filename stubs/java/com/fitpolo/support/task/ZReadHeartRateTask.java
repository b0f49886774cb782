/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Reads the heart rates recorded after a time (MokoSupport.getHeartRates).
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;
import java.util.Calendar;

public class ZReadHeartRateTask extends OrderTask {
    /** Heart rates recorded after this; null for all. */
    public final Calendar lastSyncTime;

    public ZReadHeartRateTask(MokoOrderTaskCallback callback, Calendar lastSyncTime) {
        super(callback, OrderEnum.Z_READ_HEART_RATE);
        this.lastSyncTime = lastSyncTime;
    }
}
