/*
 * Result callback with an untyped response and an int that tells calls apart, plus an error
 * callback.
 */
package com.elnora.blissapp.interfaces;

public interface VolleyRequestCallBack {
    public void onVolleyResultListener(Object response, int whichVolleyCall);

    public void onVolleyErrorListener(Object error);
}
