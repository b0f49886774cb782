/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Reads the heart rate interval (MokoSupport.getHeartRateInterval).
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;

public class ZReadHeartRateIntervalTask extends OrderTask {

    public ZReadHeartRateIntervalTask(MokoOrderTaskCallback callback) {
        super(callback, OrderEnum.Z_READ_HEART_RATE_INTERVAL);
    }
}
