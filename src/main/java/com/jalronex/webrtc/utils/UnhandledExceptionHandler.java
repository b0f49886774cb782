package com.jalronex.webrtc.utils;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

/**
 * Installed as the default handler while a call screen is open: an exception no thread caught is
 * logged with its stack trace and the call screen is closed.
 */
public class UnhandledExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "UnhandledException";
    private final Activity activity;

    public UnhandledExceptionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Uncaught exception in thread " + thread.getName(), throwable);
        if (thread == Looper.getMainLooper().getThread()) {
            // The main loop cannot run any more, so the process has to end here.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
