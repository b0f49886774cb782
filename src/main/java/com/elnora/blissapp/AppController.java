/*
 * Application subclass that starts the health-device, wristband and Firebase libraries once per
 * process, and exposes itself through a static accessor so other code can reach two shared
 * LocalDateTime fields. The accessor only returns an instance after onCreate has run.
 */
package com.elnora.blissapp;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import com.bumptech.glide.request.target.ViewTarget;
import com.fitpolo.support.MokoSupport;
import com.ihealth.communication.manager.iHealthDevicesManager;

import org.joda.time.LocalDateTime;

public class AppController extends Application {
    public static final String TAG = "AppController";


    /**
     * Read and written through setDate/getDate; both fields start null and are never cleared here.
     */
    public LocalDateTime setDate;
    public LocalDateTime selectedDate;

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the library setup below, so getInstance is already non-null if any of
        // those calls reach back into it.
        mInstance = this;
        // Gives Glide its own view tag key, which must be set before any Glide load so it does not
        // clash with plain View.setTag use.
        ViewTarget.setTagId(R.id.glide_tag);
        iHealthDevicesManager.getInstance().init(this, 2,
                2);
        MokoSupport.getInstance().init(getApplicationContext());
        // The push token's FirebaseApp, from the google-services values (firebase-common's
        // FirebaseInitProvider does this in a merged manifest; Robolectric starts no providers).
        FirebaseApp.initializeApp(this);

    }


    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public void setDate(LocalDateTime setDate) {
        this.setDate = setDate;
    }

    public LocalDateTime getDate() {
        return this.setDate;
    }

    public LocalDateTime getSelected() {
        return selectedDate;
    }

    public void setSelected(LocalDateTime localDateTime) {
        this.selectedDate = localDateTime;
    }
}
