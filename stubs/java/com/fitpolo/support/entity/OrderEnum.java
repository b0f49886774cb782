/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 */
package com.fitpolo.support.entity;

public enum OrderEnum {
    Z_READ_BATTERY,
    Z_READ_HEART_RATE,
    Z_READ_STEPS,
    Z_READ_DATE_FORMAT,
    Z_READ_TIME_FORMAT,
    Z_READ_USER_INFO,
    Z_READ_HEART_RATE_INTERVAL,
    Z_READ_SHAKE_STRENGTH,
    Z_READ_DIAL,
    Z_WRITE_SYSTEM_TIME,
    Z_WRITE_DATE_FORMAT,
    Z_WRITE_TIME_FORMAT,
    Z_WRITE_USER_INFO,
    Z_WRITE_HEART_RATE_INTERVAL,
    Z_WRITE_SHAKE_STRENGTH,
    Z_WRITE_LANGUAGE,
    Z_WRITE_SCREEN_BG
}
