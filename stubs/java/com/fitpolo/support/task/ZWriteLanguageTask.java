/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Sets the watch language to the phone's.
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;

public class ZWriteLanguageTask extends OrderTask {

    public ZWriteLanguageTask(MokoOrderTaskCallback callback) {
        super(callback, OrderEnum.Z_WRITE_LANGUAGE);
    }
}
