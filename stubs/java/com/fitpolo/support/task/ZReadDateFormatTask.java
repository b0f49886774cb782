/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Reads the date format (MokoSupport.getDateFormat).
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;

public class ZReadDateFormatTask extends OrderTask {

    public ZReadDateFormatTask(MokoOrderTaskCallback callback) {
        super(callback, OrderEnum.Z_READ_DATE_FORMAT);
    }
}
