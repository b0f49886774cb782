/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Sets the time format.
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;

public class ZWriteTimeFormatTask extends OrderTask {
    /** 0 12 hours, 1 24 hours. */
    public final int timeFormat;

    public ZWriteTimeFormatTask(MokoOrderTaskCallback callback, int timeFormat) {
        super(callback, OrderEnum.Z_WRITE_TIME_FORMAT);
        this.timeFormat = timeFormat;
    }
}
