/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Reads the vibration strength (MokoSupport.getShakeStrength).
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;

public class ZReadShakeStrengthTask extends OrderTask {

    public ZReadShakeStrengthTask(MokoOrderTaskCallback callback) {
        super(callback, OrderEnum.Z_READ_SHAKE_STRENGTH);
    }
}
