/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Reads the wearer's details (MokoSupport.getUserInfo).
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;

public class ZReadUserInfoTask extends OrderTask {

    public ZReadUserInfoTask(MokoOrderTaskCallback callback) {
        super(callback, OrderEnum.Z_READ_USER_INFO);
    }
}
