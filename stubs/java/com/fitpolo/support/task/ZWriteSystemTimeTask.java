/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Sets the watch clock to the phone's time.
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;

public class ZWriteSystemTimeTask extends OrderTask {

    public ZWriteSystemTimeTask(MokoOrderTaskCallback callback) {
        super(callback, OrderEnum.Z_WRITE_SYSTEM_TIME);
    }
}
