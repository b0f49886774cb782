/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * How the watch answers the orders sent with MokoSupport.sendOrder; the task's callback hears it.
 */
package com.fitpolo.support.callback;

import com.fitpolo.support.entity.OrderTaskResponse;

public interface MokoOrderTaskCallback {
    /** The watch carried out the order; read values are then in MokoSupport's getters. */
    void onOrderResult(OrderTaskResponse response);

    /** The watch did not answer (no watch connected). */
    void onOrderTimeout(OrderTaskResponse response);

    /** Every order sent so far has been answered. */
    void onOrderFinish();
}
