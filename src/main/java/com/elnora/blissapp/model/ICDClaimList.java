/*
 * Holds one row of ICD data tied to an ActivitiyID and a cptid. All of its fields are text that
 * defaults to the empty string. Getters return the stored value and setters overwrite it with no
 * checks, so a null passed in is kept and later returned.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class ICDClaimList implements Serializable{
    private String icdsid="";
    private String ActivitiyID="";
    private String icdchar="";
    private String icddescription="";
    private String icdcode="";
    private String icdstatus="";
    private String cptid="";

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

    public String getCptid() {
        return cptid;
    }

    public void setCptid(String cptid) {
        this.cptid = cptid;
    }

    public String getIcdsid() {
        return icdsid;
    }

    public void setIcdsid(String icdsid) {
        this.icdsid = icdsid;
    }

    public String getActivitiyID() {
        return ActivitiyID;
    }

    /**
     * The parameter and the field differ only in the case of the first letter, so the unqualified
     * assignment reaches the field ActivitiyID.
     */
    public void setActivitiyID(String activitiyID) {
        ActivitiyID = activitiyID;
    }

    public String getIcdchar() {
        return icdchar;
    }

    public void setIcdchar(String icdchar) {
        this.icdchar = icdchar;
    }

    public String getIcddescription() {
        return icddescription;
    }

    public void setIcddescription(String icddescription) {
        this.icddescription = icddescription;
    }
}
