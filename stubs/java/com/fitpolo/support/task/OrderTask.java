/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: an order for the watch, sent with
 * MokoSupport.sendOrder; its callback hears the answer.
 */
package com.fitpolo.support.task;

import com.fitpolo.support.callback.MokoOrderTaskCallback;
import com.fitpolo.support.entity.OrderEnum;

public abstract class OrderTask {
    public final OrderEnum order;
    public final MokoOrderTaskCallback callback;

    OrderTask(MokoOrderTaskCallback callback, OrderEnum order) {
        this.callback = callback;
        this.order = order;
    }
}
