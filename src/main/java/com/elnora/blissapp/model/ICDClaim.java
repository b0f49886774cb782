/*
 * Carries one ICD entry tied to a visit as six text fields, each starting as the empty string and
 * read or written through a plain getter and setter with no checking or conversion; because the
 * class is Serializable, an instance can be passed or stored whole.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class ICDClaim implements Serializable{
    private String icdmasterid="";
    private String visitid="";
    private String icddesc="";
    private String icdcode="";
    private String icdstatus="";
    /**
     * chars is stored as given; no length or content rule is applied to it here.
     */
    private String chars="";

    public String getIcdmasterid() {
        return icdmasterid;
    }

    public void setIcdmasterid(String icdmasterid) {
        this.icdmasterid = icdmasterid;
    }

    public String getVisitid() {
        return visitid;
    }

    public void setVisitid(String visitid) {
        this.visitid = visitid;
    }

    public String getIcddesc() {
        return icddesc;
    }

    public void setIcddesc(String icddesc) {
        this.icddesc = icddesc;
    }

    public String getIcdcode() {
        return icdcode;
    }

    public void setIcdcode(String icdcode) {
        this.icdcode = icdcode;
    }

    public String getIcdstatus() {
        return icdstatus;
    }

    public void setIcdstatus(String icdstatus) {
        this.icdstatus = icdstatus;
    }

    public String getChars() {
        return chars;
    }

    public void setChars(String chars) {
        this.chars = chars;
    }
}
