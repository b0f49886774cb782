package com.elnora.blissapp.interfaces;

/**
 * This interface for Activity or fragment.
 * Write this class along with class declaration and implements methods.
 * Call onEventListener(int eventId)  from anywhere of class.
 *
 */


public interface OnEventCallBackListener {
    /**
     * The second overload adds an untyped payload to the same eventid codes.
     */
    void onEventListener(int eventid);
    void onEventListener(int eventid, Object object);
}
