/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: the watches this stand-in's SDK talks to.
 * A test (or a user of a build without the vendor jar) puts watches here with what they hold;
 * scanning, connecting and the orders then report exactly that, and the write orders leave their
 * settings here.
 */
package com.fitpolo.support;

import com.fitpolo.support.entity.DailyStep;
import com.fitpolo.support.entity.HeartRate;
import com.fitpolo.support.entity.UserInfo;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FitpoloStandIn {

    /** Watches in range, in the order a scan finds them. */
    public static final List<Watch> watches = new CopyOnWriteArrayList<>();

    private FitpoloStandIn() {
    }

    public static Watch add(String name, String mac) {
        Watch watch = new Watch(name, mac);
        watches.add(watch);
        return watch;
    }

    /** Takes every watch out of range and clears the SDK's link, orders and last read values. */
    public static void reset() {
        watches.clear();
        MokoSupport.getInstance().reset();
    }

    /** The watch in range with this address, or null. */
    public static Watch find(String mac) {
        for (Watch watch : watches) {
            if (watch.mac.equalsIgnoreCase(mac)) {
                return watch;
            }
        }
        return null;
    }

    public static final class Watch {
        public final String name;
        public final String mac;
        /** Percent. */
        public volatile int battery = 100;
        /** Recorded heart rates, oldest first. */
        public final List<HeartRate> heartRates = new CopyOnWriteArrayList<>();
        /** Recorded daily steps, oldest first. */
        public final List<DailyStep> dailySteps = new CopyOnWriteArrayList<>();
        /** 0 day/month, 1 month/day. */
        public volatile int dateFormat;
        /** 0 12 hours, 1 24 hours. */
        public volatile int timeFormat;
        /** 0 10 min, 1 20 min, 2 30 min. */
        public volatile int heartRateInterval;
        public volatile int shakeStrength;
        /** The watch face in use. */
        public volatile int dial;
        public volatile UserInfo userInfo = new UserInfo();
        /** Language code set by the language order; null until then. */
        public volatile String language;
        /** Clock as set by the system time order; null until then. */
        public volatile Calendar systemTime;
        /** RGB565 screen background received through UpgradeHandler; null until then. */
        public volatile byte[] screenBackground;

        Watch(String name, String mac) {
            this.name = name;
            this.mac = mac;
        }
    }
}
