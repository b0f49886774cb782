/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Sets the wearer's details.
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;
import com.fitpolo.support.entity.UserInfo;

public class ZWriteUserInfoTask extends OrderTask {
    /** The details. */
    public final UserInfo userInfo;

    public ZWriteUserInfoTask(MokoOrderTaskCallback callback, UserInfo userInfo) {
        super(callback, OrderEnum.Z_WRITE_USER_INFO);
        this.userInfo = userInfo;
    }
}
