/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Reads the watch face in use (MokoSupport.getDial).
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;

public class ZReadDialTask extends OrderTask {

    public ZReadDialTask(MokoOrderTaskCallback callback) {
        super(callback, OrderEnum.Z_READ_DIAL);
    }
}
