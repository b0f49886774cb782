/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Reads the time format (MokoSupport.getTimeFormat).
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;

public class ZReadTimeFormatTask extends OrderTask {

    public ZReadTimeFormatTask(MokoOrderTaskCallback callback) {
        super(callback, OrderEnum.Z_READ_TIME_FORMAT);
    }
}
