/*
 * Keeps ten text values for one temporary location entry in a Serializable object. Each value
 * defaults to an empty string and is set or read through plain accessors with no checks.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, changing the field set alters the computed one and breaks
 * reading previously serialized instances.
 */
public class TemporaryContactDetails implements Serializable {
    private String loc_id = "";
    private String tempAddress = "";
    private String tempCity = "";
    private String tempState = "";
    private String tempZipcode = "";
    /**
     * tempZipcode and tempZipExtension are independent fields, so setting one never changes or
     * clears the other.
     */
    private String tempZipExtension = "";
    private String Bliss_Number = "";
    private String userevents = "";
    private String locacom = "";
    /**
     * The value is held as text with no parsing, so an unset instance returns "" rather than any
     * date value.
     */
    private String date = "";

    public String getLoc_id(){
        return loc_id;
    }

    public void setLoc_id(String loc_id){
        // Parameters share the field names, so this. is needed in every setter here.
        this.loc_id = loc_id;
    }

    public String getTempAddress(){
        return tempAddress;
    }

    public void setTempAddress(String tempAddress){
        this.tempAddress = tempAddress;
    }

    public String getTempCity(){
        return tempCity;
    }

    public void setTempCity(String tempCity){
        this.tempCity = tempCity;
    }

    public String getTempState(){
        return tempState;
    }

    public void setTempState(String tempState){
        this.tempState = tempState;
    }

    public String getTempZipcode(){
        return tempZipcode;
    }

    public void setTempZipcode(String tempZipcode){
        this.tempZipcode = tempZipcode;
    }

    public String getTempZipExtension(){
        return tempZipExtension;
    }

    public void setTempZipExtension(String tempZipExtension){
        this.tempZipExtension = tempZipExtension;
    }

    public String getBliss_Number(){
        return Bliss_Number;
    }

    public void setBliss_Number(String Bliss_Number){
        this.Bliss_Number = Bliss_Number;
    }

    public String getUserevents(){
        return userevents;
    }

    public void setUserevents(String userevents){
        this.userevents = userevents;
    }

    public String getLocacom(){
        return locacom;
    }

    public void setLocacom(String locacom){
        this.locacom = locacom;
    }

    public String getDate(){
        return date;
    }

    public void setDate(String date){
        this.date = date;
    }
}
