package com.jalronex.webrtc.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

/**
 * Shared values of the library: the icon fonts, loaded once by the first view that needs them,
 * and the licence check that TSTInterface and TSTInterfaceMCU run before they accept any view.
 */
public class Constants {
    /** fonts/fonticons.ttf, loaded by the first IconButton. */
    public static Typeface FONT_ICONS = null;
    /** font/fonticons.ttf, loaded by the first meeting control panel. */
    public static Typeface BUTTONS_TYPEFACE = null;

    /**
     * Licence check: the library may only be used by an application licensed for the mode asked
     * for (mesh or MCU). No application is licensed in this build, so every caller is refused and
     * gets the "App authentication failure" branch; no key, setting or date changes that.
     */
    public static boolean isAuthorizedApplication(Context context, boolean isMCU) {
        Log.w("Constants", "No " + (isMCU ? "MCU" : "mesh") + " licence for " + context.getPackageName());
        return false;
    }
}
