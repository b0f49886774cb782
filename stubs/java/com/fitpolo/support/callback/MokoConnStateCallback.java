/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * How MokoSupport.connDevice reports the link to the watch.
 */
package com.fitpolo.support.callback;

public interface MokoConnStateCallback {
    /** Connected and the watch's services found. */
    void onConnectSuccess();

    /** The link failed or dropped. */
    void onDisConnected();
}
