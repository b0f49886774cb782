/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Sets the vibration strength.
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;

public class ZWriteShakeStrengthTask extends OrderTask {
    /** The strength. */
    public final int shakeStrength;

    public ZWriteShakeStrengthTask(MokoOrderTaskCallback callback, int shakeStrength) {
        super(callback, OrderEnum.Z_WRITE_SHAKE_STRENGTH);
        this.shakeStrength = shakeStrength;
    }
}
