/*
 * Pairs a vitalsign string with a vitalid string. Both start empty and are set without checks.
 */
package com.elnora.blissapp.modules.postLoginFlow.models;

public class VitalType {
    private String vitalsign = "";
    private String vitalid = "";

    public String getVitalsign()
    {
        return vitalsign;
    }
    public void setVitalsign(String vitalsign)
    {
        this.vitalsign = vitalsign;
    }
    public String getVitalid()
    {
        return vitalid;
    }
    public void setVitalid(String vitalid)
    {
        this.vitalid = vitalid;
    }
}
