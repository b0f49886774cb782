/*
 * Stand-in for the unserved ppscale scale SDK (ppscalelibrary): the scales this stand-in's SDK
 * talks to. A test (or a user of a build without the vendor jar) puts scales here with the next
 * weighing and the stored history; a search then reports exactly that.
 */
package com.peng.ppscalelibrary.BleManager.Manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PpScaleStandIn {

    /** Scales in range, in the order a search finds them. */
    public static final List<Scale> scales = new CopyOnWriteArrayList<>();

    private PpScaleStandIn() {
    }

    public static Scale add(String mac) {
        Scale scale = new Scale(mac);
        scales.add(scale);
        return scale;
    }

    public static void reset() {
        scales.clear();
        BleManager.stopAll();
    }

    public static final class Scale {
        public final String mac;
        /**
         * The next weighing, kg, as the weight settles: each comes as progressData, and the last
         * one then locks (lockedData). A search uses them up.
         */
        public final List<Double> nextWeighingKg = new CopyOnWriteArrayList<>();
        /** Stored weighings, reported by historyData. */
        public final List<Record> history = new CopyOnWriteArrayList<>();

        Scale(String mac) {
            this.mac = mac;
        }
    }

    public static final class Record {
        public final double weightKg;
        /** "yyyy-MM-dd HH:mm:ss". */
        public final String time;

        public Record(double weightKg, String time) {
            this.weightKg = weightKg;
            this.time = time;
        }
    }
}
