/*
 * Stand-in for the unserved iHealth device SDK (iHealthLibrary): only the members this app calls.
 * The discovery types the app asks for, each with the device type its devices report.
 */
package com.ihealth.communication.manager;

public enum DiscoveryTypeEnum {
    PO3("PO3"),
    BP550BT("KN-550BT"),
    HS2S("HS2S"),
    BG5S("BG5S"),
    BG5("BG5"),
    HS4("HS4"),
    TS28B("TS28B");

    /** The type string the found devices of this kind report (onScanDevice, connectDevice). */
    final String deviceType;

    DiscoveryTypeEnum(String deviceType) {
        this.deviceType = deviceType;
    }
}
