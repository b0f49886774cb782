/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * The watch's answer to an order.
 */
package com.fitpolo.support.entity;

import java.io.Serializable;

public class OrderTaskResponse implements Serializable {
    public OrderEnum order;
    /** The answer frame: 0xA5, order number, payload length (1), status (0 = done). */
    public byte[] responseValue;

    public OrderTaskResponse(OrderEnum order, byte[] responseValue) {
        this.order = order;
        this.responseValue = responseValue;
    }
}
