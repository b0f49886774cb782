/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 */
package com.fitpolo.support.log;

import android.util.Log;

public class LogModule {
    public static void i(String message) {
        Log.i("fitpolo", message);
    }
}
