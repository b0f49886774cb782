/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Announces a screen background; the file follows through UpgradeHandler.
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;

public class ZWriteScreenBGTask extends OrderTask {
    /** Bytes of the RGB565 picture. */
    public final int length;
    /** The dial flag: the app sends 1 while the watch shows dial 4, else 0. */
    public final int dialFlag;

    public ZWriteScreenBGTask(MokoOrderTaskCallback callback, int length, int dialFlag) {
        super(callback, OrderEnum.Z_WRITE_SCREEN_BG);
        this.length = length;
        this.dialFlag = dialFlag;
    }
}
