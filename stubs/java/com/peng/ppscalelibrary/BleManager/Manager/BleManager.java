/*
 * Stand-in for the unserved ppscale scale SDK (ppscalelibrary): only the members this app calls.
 * Searches the scales in PpScaleStandIn; callbacks come on the main Looper.
 */
package com.peng.ppscalelibrary.BleManager.Manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.peng.ppscalelibrary.BleManager.Interface.BleDataProtocoInterface;
import com.peng.ppscalelibrary.BleManager.Model.BleDeviceModel;
import com.peng.ppscalelibrary.BleManager.Model.BleUserModel;
import com.peng.ppscalelibrary.BleManager.Model.LFPeopleGeneral;

import java.util.ArrayList;
import java.util.List;

public class BleManager {

    private static BleManager instance;

    private Handler search;

    public static synchronized BleManager shareInstance(Context context) {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /**
     * Looks for the first scale in range (any scale when scaleList is empty, else one of those in
     * it) and reports deviceInfo, its stored history, the settling weights of its next weighing
     * and the locked weight. Runs until stopSearch.
     */
    public synchronized void searchDevice(boolean isBinding, List<BleDeviceModel> scaleList, BleUserModel userModel,
                                          BleDataProtocoInterface callback) {
        stopSearch();
        Handler handler = new Handler(Looper.getMainLooper());
        search = handler;
        for (PpScaleStandIn.Scale scale : PpScaleStandIn.scales) {
            if (scaleList.isEmpty() || listed(scaleList, scale.mac)) {
                BleDeviceModel device = new BleDeviceModel(scale.mac);
                handler.post(() -> callback.deviceInfo(device));
                for (PpScaleStandIn.Record record : scale.history) {
                    handler.post(() -> callback.historyData(false, new LFPeopleGeneral(record.weightKg), record.time));
                }
                List<Double> weighing = new ArrayList<>(scale.nextWeighingKg);
                scale.nextWeighingKg.clear();
                for (double kg : weighing) {
                    handler.post(() -> callback.progressData(new LFPeopleGeneral(kg)));
                }
                if (!weighing.isEmpty()) {
                    double locked = weighing.get(weighing.size() - 1);
                    handler.post(() -> callback.lockedData(new LFPeopleGeneral(locked), device, false));
                }
                return;
            }
        }
    }

    private static boolean listed(List<BleDeviceModel> scaleList, String mac) {
        for (BleDeviceModel model : scaleList) {
            if (model.getDeviceMac().equalsIgnoreCase(mac)) {
                return true;
            }
        }
        return false;
    }

    /** Ends the search; nothing more is reported from it. */
    public synchronized void stopSearch() {
        if (search != null) {
            search.removeCallbacksAndMessages(null);
            search = null;
        }
    }

    static synchronized void stopAll() {
        if (instance != null) {
            instance.stopSearch();
        }
    }
}
