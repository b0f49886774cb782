/*
 * Despite its name, the class holds one entry of three text fields, not an array. Each field
 * starts empty and is set through plain accessors.
 */
package com.elnora.blissapp.model;

public class VitalSettingsArray {
    private String vitalid = "";
    private String vitalsign = "";
    private String chekedtype = "";

    public String getVitalid(){
        return vitalid;
    }

    public void setVitalid(String vitalid){
        this.vitalid = vitalid;
    }

    public String getVitalsign(){
        return vitalsign;
    }

    public void setVitalsign(String vitalsign){
        this.vitalsign = vitalsign;
    }

    public String getChekedtype(){
        return chekedtype;
    }

    public void setChekedtype(String chekedtype){
        this.chekedtype = chekedtype;
    }
}
