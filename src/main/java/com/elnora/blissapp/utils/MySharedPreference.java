/*
 * Stores and reads string values in the app-private "MyPrefs" shared-preferences file, keyed by
 * variable name. Each call also keeps the given context in the static mContext field.
 */
package com.elnora.blissapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreference {

    public static Context mContext;

    public static void setPreference (Context context, String variableName, String data) {
        mContext = context;
        SharedPreferences.Editor sharedPrefEditor = mContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
        sharedPrefEditor.putString(variableName, data);
        // commit writes the change synchronously before returning.
        sharedPrefEditor.commit();
    }

    public static String getPreferences(Context context, String variableName) {
        mContext = context;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // A key that was never stored returns an empty string rather than null.
        return sharedPreferences.getString(variableName,"");
    }

}
