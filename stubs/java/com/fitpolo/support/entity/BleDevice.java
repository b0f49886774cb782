/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * A watch found by a scan.
 */
package com.fitpolo.support.entity;

public class BleDevice {
    public String name;
    public String address;

    public BleDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
