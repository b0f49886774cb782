/*
 * Single callback that hands back a Calendar together with a long difference and an int
 * openIntent.
 */
package com.elnora.blissapp.interfaces;

import java.util.Calendar;

public interface OnDateSelectedListener {
    void setDate(long difference, int openIntent, Calendar calendar);
}
