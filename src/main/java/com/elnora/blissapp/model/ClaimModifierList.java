/*
 * Holds a single modifier entry as five strings, each starting empty. Accessors store and return
 * values unchanged, and an instance is one entry, not a collection.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class ClaimModifierList implements Serializable{
    private String modifierid = "";
    private String ActivitiyID ="";
    private String modifiercode = "";
    private String modifierdescripion = "";
    /**
     * cptid is a plain string and no ClaimData reference is kept. Matching a modifier to a claim
     * line therefore means comparing string values.
     */
    private String cptid = "";

    public String getModifierid() {
        return modifierid;
    }

    public void setModifierid(String modifierid) {
        this.modifierid = modifierid;
    }

    public String getActivitiyID() {
        return ActivitiyID;
    }

    public void setActivitiyID(String activitiyID) {
        ActivitiyID = activitiyID;
    }

    public String getModifiercode() {
        return modifiercode;
    }

    public void setModifiercode(String modifiercode) {
        this.modifiercode = modifiercode;
    }

    public String getModifierdescripion() {
        return modifierdescripion;
    }

    public void setModifierdescripion(String modifierdescripion) {
        this.modifierdescripion = modifierdescripion;
    }

    public String getCptid() {
        return cptid;
    }

    public void setCptid(String cptid) {
        this.cptid = cptid;
    }
}
