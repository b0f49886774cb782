/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Reads the daily steps from a day on (MokoSupport.getDailySteps).
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;
import java.util.Calendar;

public class ZReadStepTask extends OrderTask {
    /** Days from this one on; null for all. */
    public final Calendar lastSyncTime;

    public ZReadStepTask(MokoOrderTaskCallback callback, Calendar lastSyncTime) {
        super(callback, OrderEnum.Z_READ_STEPS);
        this.lastSyncTime = lastSyncTime;
    }
}
