/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * A heart rate the watch recorded.
 */
package com.fitpolo.support.entity;

public class HeartRate {
    /** "yyyy-MM-dd HH:mm". */
    public String time;
    /** Beats per minute. */
    public String value;

    public HeartRate(String time, String value) {
        this.time = time;
        this.value = value;
    }

    @Override
    public String toString() {
        return "HeartRate{time='" + time + "', value='" + value + "'}";
    }
}
