package com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.data;

import java.util.UUID;

/**
 * GATT service and characteristic ids of the Teche BLE devices, handed to BleController.init as
 * (service, receive, write). Notifications arrive on the receive characteristic; commands go to the
 * write characteristic. The pulse oximeter and thermometer only notify, so they have no write id.
 */
public class Const {

    // blood pressure monitor
    public static final UUID BP_UUID_SERVICE_DATA = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID BP_UUID_CHARACTER_RECEIVE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID BP_UUID_CHARACTER_WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    // pulse oximeter
    public static final UUID PO_UUID_SERVICE_DATA = UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455");
    public static final UUID PO_UUID_CHARACTER_RECEIVE = UUID.fromString("49535343-1e4d-4bd9-ba61-9c647a3e7f2a");

    // thermometer
    public static final UUID T_UUID_SERVICE_DATA = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID T_UUID_CHARACTER_RECEIVE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
}
