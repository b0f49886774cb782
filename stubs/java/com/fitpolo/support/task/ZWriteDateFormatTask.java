/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Sets the date format.
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;

public class ZWriteDateFormatTask extends OrderTask {
    /** 0 day/month, 1 month/day. */
    public final int dateFormat;

    public ZWriteDateFormatTask(MokoOrderTaskCallback callback, int dateFormat) {
        super(callback, OrderEnum.Z_WRITE_DATE_FORMAT);
        this.dateFormat = dateFormat;
    }
}
