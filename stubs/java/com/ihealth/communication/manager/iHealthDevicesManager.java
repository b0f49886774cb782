/*
 * Stand-in for the unserved iHealth device SDK (iHealthLibrary): only the members this app calls.
 * Discovery, connection and the device controls work on the devices in IHealthStandIn; every
 * callback is delivered on the main Looper.
 */
package com.ihealth.communication.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ihealth.communication.control.Bg5Control;
import com.ihealth.communication.control.Bg5sControl;
import com.ihealth.communication.control.Bp550BTControl;
import com.ihealth.communication.control.Hs2sControl;
import com.ihealth.communication.control.Hs4Control;
import com.ihealth.communication.control.Po3Control;
import com.ihealth.communication.control.TS28BControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class iHealthDevicesManager {

    /** How long a discovery runs when the app does not stop it. */
    static final long DISCOVERY_MS = 10_000;

    private static final iHealthDevicesManager INSTANCE = new iHealthDevicesManager();

    private final Map<Integer, iHealthDevicesCallback> callbacks = new LinkedHashMap<>();
    private final Map<Integer, Set<String>> filters = new LinkedHashMap<>();
    private int nextCallbackId = 1;
    /** Connected devices by mac. */
    private final Map<String, IHealthStandIn.Device> connected = new ConcurrentHashMap<>();
    private Handler discovery;

    /** What the device controls report through: their replies and their disconnects. */
    private final iHealthDevicesCallback controlSink = new iHealthDevicesCallback() {
        @Override
        public void onDeviceConnectionStateChange(String mac, String type, int status, int errorID, Map data) {
            connected.remove(mac);
            dispatch(type, c -> c.onDeviceConnectionStateChange(mac, type, status, errorID, data));
        }

        @Override
        public void onDeviceNotify(String mac, String type, String action, String message) {
            dispatch(type, c -> c.onDeviceNotify(mac, type, action, message));
        }
    };

    public static iHealthDevicesManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: the stand-in's devices need no Bluetooth stack or log files. */
    public void init(Context context, int logLevel, int logFileLevel) {
    }

    /**
     * The licence check. This stand-in has no vendor key to verify a licence against, so it
     * accepts none: every licence is refused.
     */
    public boolean sdkAuthWithLicense(byte[] licence) {
        return false;
    }

    public synchronized int registerClientCallback(iHealthDevicesCallback callback) {
        int id = nextCallbackId++;
        callbacks.put(id, callback);
        return id;
    }

    public synchronized void unRegisterClientCallback(int callbackId) {
        callbacks.remove(callbackId);
        filters.remove(callbackId);
    }

    /** From now on the callback only hears of devices of these types. */
    public synchronized void addCallbackFilterForDeviceType(int callbackId, String... deviceTypes) {
        Set<String> types = filters.get(callbackId);
        if (types == null) {
            types = new HashSet<>();
            filters.put(callbackId, types);
        }
        types.addAll(Arrays.asList(deviceTypes));
    }

    /**
     * Reports each device in range of the given kind, then ends the scan after DISCOVERY_MS
     * unless stopDiscovery ends it first.
     */
    public synchronized void startDiscovery(DiscoveryTypeEnum type) {
        stopScanning();
        Handler scan = new Handler(Looper.getMainLooper());
        discovery = scan;
        for (IHealthStandIn.Device device : IHealthStandIn.devices) {
            if (type != null && type.deviceType.equals(device.type)) {
                scan.post(() -> eachCallback(device.type, c -> c.onScanDevice(device.mac, device.type, -60, new LinkedHashMap<>())));
            }
        }
        scan.postDelayed(() -> {
            synchronized (this) {
                if (discovery == scan) {
                    discovery = null;
                }
            }
            eachCallback(null, iHealthDevicesCallback::onScanFinish);
        }, DISCOVERY_MS);
    }

    public synchronized void stopDiscovery() {
        if (stopScanning()) {
            dispatch(null, iHealthDevicesCallback::onScanFinish);
        }
    }

    private boolean stopScanning() {
        if (discovery == null) {
            return false;
        }
        discovery.removeCallbacksAndMessages(null);
        discovery = null;
        return true;
    }

    /**
     * Connects to a device in range; the outcome comes through onDeviceConnectionStateChange
     * (1 connected, 3 failed when no such device is in range).
     */
    public boolean connectDevice(String userName, String mac, String type) {
        IHealthStandIn.Device device = IHealthStandIn.find(mac);
        if (device != null && device.type.equals(type)) {
            connected.put(device.mac, device);
            dispatch(type, c -> c.onDeviceConnectionStateChange(mac, type, 1, 0, new LinkedHashMap<>()));
        } else {
            dispatch(type, c -> c.onDeviceConnectionStateChange(mac, type, 3, 0, new LinkedHashMap<>()));
        }
        return true;
    }

    /** The connected device with this mac and type, or null. */
    private IHealthStandIn.Device connectedDevice(String mac, String type) {
        IHealthStandIn.Device device = mac == null ? null : connected.get(mac);
        return device != null && device.type.equals(type) ? device : null;
    }

    public Po3Control getPo3Control(String mac) {
        IHealthStandIn.Device d = connectedDevice(mac, "PO3");
        return d == null ? null : new Po3Control(d, controlSink);
    }

    public Bp550BTControl getBp550BTControl(String mac) {
        IHealthStandIn.Device d = connectedDevice(mac, "KN-550BT");
        return d == null ? null : new Bp550BTControl(d, controlSink);
    }

    public Hs2sControl getHs2sControl(String mac) {
        IHealthStandIn.Device d = connectedDevice(mac, "HS2S");
        return d == null ? null : new Hs2sControl(d, controlSink);
    }

    public Bg5sControl getBg5sControl(String mac) {
        IHealthStandIn.Device d = connectedDevice(mac, "BG5S");
        return d == null ? null : new Bg5sControl(d, controlSink);
    }

    public Bg5Control getBg5Control(String mac) {
        IHealthStandIn.Device d = connectedDevice(mac, "BG5");
        return d == null ? null : new Bg5Control(d, controlSink);
    }

    public Hs4Control getHs4Control(String mac) {
        IHealthStandIn.Device d = connectedDevice(mac, "HS4");
        return d == null ? null : new Hs4Control(d, controlSink);
    }

    public TS28BControl getTS28BControl(String mac) {
        IHealthStandIn.Device d = connectedDevice(mac, "TS28B");
        return d == null ? null : new TS28BControl(d, controlSink);
    }

    synchronized void reset() {
        stopScanning();
        callbacks.clear();
        filters.clear();
        connected.clear();
    }

    /** Delivers an event on the main Looper to the callbacks registered when it runs. */
    private void dispatch(String deviceType, Consumer<iHealthDevicesCallback> event) {
        new Handler(Looper.getMainLooper()).post(() -> eachCallback(deviceType, event));
    }

    /** A callback with a type filter hears only of devices of those types. */
    private void eachCallback(String deviceType, Consumer<iHealthDevicesCallback> event) {
        List<iHealthDevicesCallback> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Integer, iHealthDevicesCallback> entry : callbacks.entrySet()) {
                Set<String> types = filters.get(entry.getKey());
                if (types == null || deviceType == null || types.contains(deviceType)) {
                    targets.add(entry.getValue());
                }
            }
        }
        for (iHealthDevicesCallback callback : targets) {
            event.accept(callback);
        }
    }
}
