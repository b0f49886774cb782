package com.elnora.blissapp.modules.todo.models;

/**
 * One device the user attached for a vital: brand ("Taidoc", "iHealth" or "Teche"), name, model,
 * MAC address, picture and id.
 */
public class VitalDeviceConfig {

    private String Id = "";
    private String brand = "";
    private String deviceName = "";
    private String modelno = "";
    private String macaddress = "";
    private String photo = "";

    public String getId() {
        return Id;
    }

    public String getBrand() {
        return brand;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getModelno() {
        return modelno;
    }

    public String getMacaddress() {
        return macaddress;
    }

    public String getPhoto() {
        return photo;
    }
}
