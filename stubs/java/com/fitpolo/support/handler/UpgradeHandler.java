/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * Sends a file to the connected watch in parts, reporting progress on the main Looper; here the
 * screen background announced by ZWriteScreenBGTask, which the watch keeps
 * (FitpoloStandIn.Watch.screenBackground).
 */
package com.fitpolo.support.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fitpolo.support.FitpoloStandIn;
import com.fitpolo.support.MokoSupport;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class UpgradeHandler {

    /** The file could not be read or the watch is not connected. */
    private static final int ERROR_TRANSFER = 3;
    private static final int PARTS = 10;

    public interface IUpgradeCallback {
        void onUpgradeError(int error);

        void onProgress(int progress);

        void onUpgradeDone();
    }

    private final Context context;
    private volatile boolean stop;

    public UpgradeHandler(Context context) {
        this.context = context;
    }

    /** Stops a transfer under way; no further callbacks come. */
    public void setStop(boolean stop) {
        this.stop = stop;
    }

    /** Sends the file at path to the watch with this address. */
    public void setFilePath(String path, String address, IUpgradeCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        byte[] file;
        try {
            file = Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            file = null;
        }
        FitpoloStandIn.Watch watch = FitpoloStandIn.find(address);
        if (file == null || watch == null || !MokoSupport.getInstance().isConnDevice(context, address)) {
            handler.post(() -> callback.onUpgradeError(ERROR_TRANSFER));
            return;
        }
        byte[] picture = file;
        for (int part = 1; part <= PARTS; part++) {
            int progress = part * 100 / PARTS;
            handler.post(() -> {
                if (stop) {
                    return;
                }
                if (progress < 100) {
                    callback.onProgress(progress);
                } else {
                    watch.screenBackground = picture;
                    callback.onProgress(progress);
                    callback.onUpgradeDone();
                }
            });
        }
    }
}
