/*
 * Gson target for the push payload; android stays null when that key is missing.
 */
package com.elnora.blissapp.modules.notifications.fcm;

public class PushNotficaitonJSON {

    private AndroidJsonPush android = null;

    public AndroidJsonPush getAndroid() {
        return android;
    }
}
