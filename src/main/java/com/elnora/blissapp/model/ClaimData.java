/*
 * Holds one claim line as eight string fields that start empty, plus two lists, icdlist and
 * modifierlist, that start null. Getters and setters pass values and list references through
 * unchanged. The lists must therefore be set before they are iterated, and any change to a
 * returned list edits the stored one.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ClaimData  implements Serializable{

    /**
     * ClaimModifierList declares a field with this same name and type. Nothing here holds a
     * reference between the two classes.
     */
    private String ActivitiyID ="";
    private String VisitCPTID = "";
    private String VisitPOS = "";
    private String visitcpt = "";
    private String CPTBill = "";
    private String cptmaster = "";
    /**
     * charges and dues are text, not numbers. No parsing or arithmetic happens here, so a caller
     * adding them up must convert each one.
     */
    private String charges = "";
    private String dues = "";
    private ArrayList<ICDClaimList> icdlist;
    private ArrayList<ClaimModifierList> modifierlist;


    public String getActivitiyID() {
        return ActivitiyID;
    }

    public void setActivitiyID(String activitiyID) {
        ActivitiyID = activitiyID;
    }

    public String getVisitCPTID() {
        return VisitCPTID;
    }

    public void setVisitCPTID(String visitCPTID) {
        VisitCPTID = visitCPTID;
    }

    public String getVisitPOS() {
        return VisitPOS;
    }

    public void setVisitPOS(String visitPOS) {
        VisitPOS = visitPOS;
    }

    public String getVisitcpt() {
        return visitcpt;
    }

    public void setVisitcpt(String visitcpt) {
        this.visitcpt = visitcpt;
    }

    public String getCPTBill() {
        return CPTBill;
    }

    public void setCPTBill(String cptBill) {
        CPTBill = cptBill;
    }

    public String getCptmaster() {
        return cptmaster;
    }

    public void setCptmaster(String cptmaster) {
        this.cptmaster = cptmaster;
    }

    public ArrayList<ICDClaimList> getIcdlist() {
        return icdlist;
    }

    public void setIcdlist(ArrayList<ICDClaimList> icdlist) {
        this.icdlist = icdlist;
    }

    public ArrayList<ClaimModifierList> getModifierlist() {
        return modifierlist;
    }

    public void setModifierlist(ArrayList<ClaimModifierList> modifierlist) {
        this.modifierlist = modifierlist;
    }

    public String getCharges() {
        return charges;
    }

    public void setCharges(String charges) {
        this.charges = charges;
    }

    public String getDues() {
        return dues;
    }

    public void setDues(String dues) {
        this.dues = dues;
    }
}
