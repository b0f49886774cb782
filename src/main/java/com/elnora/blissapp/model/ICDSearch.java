/*
 * Pairs an icd string with a desc string, both defaulting to empty and set or read directly with
 * no validation.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class ICDSearch implements Serializable{
    private String icd="";
    private String desc="";

    public String getIcd() {
        return icd;
    }

    public void setIcd(String icd) {
        this.icd = icd;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
