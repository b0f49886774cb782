package com.elnora.blissapp.interfaces;

/**
 * This interface for Activity or fragment.
 * Write this class along with class declaration and implements methods.
 * Call onEvent(int eventId)  from anywhere of class. 
 */

public interface OnEventListener {
    /**
     * Both overloads use the same eventid codes. The second carries an untyped object.
     */
    void onEvent(int eventid);
    void onEvent(int eventid, Object object);

}
