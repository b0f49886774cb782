/*
 * Carries five text values, each empty by default, in a Serializable object. Setters store their
 * argument unchanged, null included.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class UpdateICDStatus implements Serializable {
    private String loginuserID = "";
    private String status = "";
    private String Id = "";
    /**
     * resolveddate and status are independent, so setting status leaves resolveddate untouched and
     * any link between them must be kept by the caller.
     */
    private String resolveddate = "";
    private String result = "";

    public String getLoginuserID(){
        return loginuserID;
    }

    public void setLoginuserID(String loginuserID){
        this.loginuserID = loginuserID;
    }

    public String getStatus(){
        return status;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public String getId(){
        return Id;
    }

    public void setId(String Id){
        this.Id = Id;
    }

    public String getResolveddate(){
        return resolveddate;
    }

    public void setResolveddate(String resolveddate){
        this.resolveddate = resolveddate;
    }

    /**
     * result is a plain field like the rest, and nothing here derives it from the other fields.
     */
    public String getResult(){
        return result;
    }

    public void setResult (String result) {
        this.result = result;
    }
}
