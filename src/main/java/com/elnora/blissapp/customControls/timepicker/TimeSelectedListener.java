/*
 * Receives a picked time both as display text and as server-format text.
 */
package com.elnora.blissapp.customControls.timepicker;

public interface TimeSelectedListener {

    public void onTimeSelected(String sTime, String sTimeService);

}
