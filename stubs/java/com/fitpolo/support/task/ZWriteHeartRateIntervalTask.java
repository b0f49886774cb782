/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Sets the heart rate interval.
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;

public class ZWriteHeartRateIntervalTask extends OrderTask {
    /** 0 10 min, 1 20 min, 2 30 min. */
    public final int heartRateInterval;

    public ZWriteHeartRateIntervalTask(MokoOrderTaskCallback callback, int heartRateInterval) {
        super(callback, OrderEnum.Z_WRITE_HEART_RATE_INTERVAL);
        this.heartRateInterval = heartRateInterval;
    }
}
