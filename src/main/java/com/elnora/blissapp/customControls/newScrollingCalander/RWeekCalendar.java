package com.elnora.blissapp.customControls.newScrollingCalander;

/**
 * Ids of the scrolling week calendar's kinds, as passed to CalUtil.calculate. FDF_CALENDER is the
 * kind whose week is lined up with today's weekday.
 */
public class RWeekCalendar {

    public static final int FDF_CALENDER = 1;
}
