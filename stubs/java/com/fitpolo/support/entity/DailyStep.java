/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * One day's step totals the watch recorded.
 */
package com.fitpolo.support.entity;

public class DailyStep {
    /** "yyyy-MM-dd". */
    public String date;
    public String count;
    /** km. */
    public String distance;
    public String calories;
    /** Minutes. */
    public String duration;

    public DailyStep(String date, String count, String distance, String calories, String duration) {
        this.date = date;
        this.count = count;
        this.distance = distance;
        this.calories = calories;
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "DailyStep{date='" + date + "', count='" + count + "', distance='" + distance
                + "', calories='" + calories + "', duration='" + duration + "'}";
    }
}
