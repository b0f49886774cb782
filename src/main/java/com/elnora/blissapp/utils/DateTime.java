package com.elnora.blissapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Splits a server date-time ("yyyy-MM-dd HH:mm:ss", seconds optional) into the date and time
 * fields that forms post. A value that cannot be read is returned unchanged.
 */
public class DateTime {

    private static Date parse(String dateTime) throws ParseException {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime);
        } catch (ParseException e) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(dateTime);
        }
    }

    private static String format(String dateTime, String pattern) {
        if (dateTime == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
            return dateTime;
        }
    }

    /**
     * "2024-03-05 14:30:00" gives "2024-03-05".
     */
    public static String getDate2(String dateTime) {
        return format(dateTime, "yyyy-MM-dd");
    }

    /**
     * 24-hour time: "2024-03-05 14:30:00" gives "14:30".
     */
    public static String getTime2(String dateTime) {
        return format(dateTime, "HH:mm");
    }

    /**
     * 12-hour time: "2024-03-05 14:30:00" gives "02:30 PM".
     */
    public static String getTime2New(String dateTime) {
        return format(dateTime, "hh:mm a");
    }
}
