/*
 * Holds one diagnosis record as plain text fields, each starting as the empty string, so a new
 * instance returns "" rather than null from every getter until a setter is handed null. Each
 * getter returns its field as is, and each setter stores its argument without trimming, checking
 * or converting it. Dates, statuses and counts therefore stay in whatever text form the caller
 * supplied. Implementing Serializable lets a whole record be written or passed as one object, and
 * since every field is a String, the whole object graph serializes.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class ICD10 implements Serializable{
    /**
     * Identifiers such as Id and parentID are kept as strings, so no numeric range or format is
     * enforced, and the empty string is what an unset identifier reads as.
     */
    private String Id="";
    private String Bliss_Number="";
    private String Document="";
    private String Name="";
    /**
     * DateDiagnose and DateDiagnosef are independent fields: nothing in this class fills one from
     * the other, so code that updates one must set the other itself if both are read later.
     */
    private String DateDiagnose="";
    private String Notes="";
    private String DateAdded="";
    private String Status="";
    private String Severity="";
    private String ConditionCategory="";
    private String DIA_DIAG_DESC="";
    private String DIA_DIAG="";
    /**
     * DateResolved has a companion DateResolvedf further down under the same rule: each is set on
     * its own.
     */
    private String DateResolved="";
    private String Focus="";
    /**
     * parentID is only a string here; nothing in this class links to or looks up another ICD10
     * instance from it.
     */
    private String parentID="";
    private String addedBy="";
    private String flag="";
    /**
     * addedByPrev, enteredbyprev and catnameprev sit beside addedBy, enteredby and catname, but no
     * code here copies a value from one into the other, so whoever sets the fields must keep each
     * pair in step.
     */
    private String addedByPrev="";
    private String managedBy="";
    private String DateResolvedf="";
    private String enteredbyprev="";
    private String catnameprev="";
    private String enteredby="";
    private String catname="";
    private String managedByname="";
    private String DateDiagnosef="";
    /**
     * totalattached is text, not a number; a caller that needs arithmetic must parse it and handle
     * the empty default, which Integer.parseInt rejects with a NumberFormatException.
     */
    private String totalattached="";
    private String managedBysubcat="";
    /**
     * The ASESSMENT-prefixed fields form a separate group that is set and read one by one;
     * ASESSMENTiscontinue is a String rather than a boolean, so any yes/no test on it is a string
     * comparison in the caller.
     */
    private String ASESSMENTid="";
    private String ASESSMENTiscontinue="";
    private String ASESSMENTmedicationtext="";
    private String ASESSMENTReferraltext="";
    private String ASESSMENTimagingtext="";
    private String ASESSMENTlabtext="";
    private String ASESSMENTeducattext="";
    private String ASESSMENTlifestyletext="";
    private String ASESSMENTotherplanext="";

    public String getId() {
        return Id;
    }

    /**
     * The assignment works without this because the parameter id differs from the field Id only in
     * case; renaming the parameter to Id would make it assign to itself and leave the field
     * unchanged.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getBliss_Number() {
        return Bliss_Number;
    }

    /**
     * A null argument is stored as is, after which the getter returns null instead of the empty
     * default.
     */
    public void setBliss_Number(String bliss_Number) {
        Bliss_Number = bliss_Number;
    }

    public String getDocument() {
        return Document;
    }

    public void setDocument(String document) {
        Document = document;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDateDiagnose() {
        return DateDiagnose;
    }

    public void setDateDiagnose(String dateDiagnose) {
        DateDiagnose = dateDiagnose;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getDateAdded() {
        return DateAdded;
    }


    public void setDateAdded(String dateAdded) {
        DateAdded = dateAdded;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSeverity() {
        return Severity;
    }

    public void setSeverity(String severity) {
        Severity = severity;
    }

    public String getConditionCategory() {
        return ConditionCategory;
    }

    public void setConditionCategory(String conditionCategory) {
        ConditionCategory = conditionCategory;
    }

    public String getDIA_DIAG_DESC() {
        return DIA_DIAG_DESC;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the field
     * would keep its old value.
     */
    public void setDIA_DIAG_DESC(String DIA_DIAG_DESC) {
        this.DIA_DIAG_DESC = DIA_DIAG_DESC;
    }

    public String getDIA_DIAG() {
        return DIA_DIAG;
    }

    public void setDIA_DIAG(String DIA_DIAG) {
        this.DIA_DIAG = DIA_DIAG;
    }

    public String getDateResolved() {
        return DateResolved;
    }

    public void setDateResolved(String dateResolved) {
        DateResolved = dateResolved;
    }

    public String getFocus() {
        return Focus;
    }

    public void setFocus(String focus) {
        Focus = focus;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getAddedBy() {
        return addedBy;
    }

    public void setAddedBy(String addedBy) {
        this.addedBy = addedBy;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getAddedByPrev() {
        return addedByPrev;
    }

    public void setAddedByPrev(String addedByPrev) {
        this.addedByPrev = addedByPrev;
    }

    public String getManagedBy() {
        return managedBy;
    }

    public void setManagedBy(String managedBy) {
        this.managedBy = managedBy;
    }

    public String getDateResolvedf() {
        return DateResolvedf;
    }

    public void setDateResolvedf(String dateResolvedf) {
        DateResolvedf = dateResolvedf;
    }

    public String getEnteredbyprev() {
        return enteredbyprev;
    }

    public void setEnteredbyprev(String enteredbyprev) {
        this.enteredbyprev = enteredbyprev;
    }

    public String getCatnameprev() {
        return catnameprev;
    }

    public void setCatnameprev(String catnameprev) {
        this.catnameprev = catnameprev;
    }

    public String getEnteredby() {
        return enteredby;
    }

    public void setEnteredby(String enteredby) {
        this.enteredby = enteredby;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getManagedByname() {
        return managedByname;
    }

    public void setManagedByname(String managedByname) {
        this.managedByname = managedByname;
    }

    public String getDateDiagnosef() {
        return DateDiagnosef;
    }

    public void setDateDiagnosef(String dateDiagnosef) {
        DateDiagnosef = dateDiagnosef;
    }

    public String getTotalattached() {
        return totalattached;
    }

    public void setTotalattached(String totalattached) {
        this.totalattached = totalattached;
    }

    public String getManagedBysubcat() {
        return managedBysubcat;
    }

    public void setManagedBysubcat(String managedBysubcat) {
        this.managedBysubcat = managedBysubcat;
    }

    public String getASESSMENTid() {
        return ASESSMENTid;
    }

    public void setASESSMENTid(String ASESSMENTid) {
        this.ASESSMENTid = ASESSMENTid;
    }

    public String getASESSMENTiscontinue() {
        return ASESSMENTiscontinue;
    }

    public void setASESSMENTiscontinue(String ASESSMENTiscontinue) {
        this.ASESSMENTiscontinue = ASESSMENTiscontinue;
    }

    public String getASESSMENTmedicationtext() {
        return ASESSMENTmedicationtext;
    }

    public void setASESSMENTmedicationtext(String ASESSMENTmedicationtext) {
        this.ASESSMENTmedicationtext = ASESSMENTmedicationtext;
    }

    public String getASESSMENTReferraltext() {
        return ASESSMENTReferraltext;
    }

    public void setASESSMENTReferraltext(String ASESSMENTReferraltext) {
        this.ASESSMENTReferraltext = ASESSMENTReferraltext;
    }

    public String getASESSMENTimagingtext() {
        return ASESSMENTimagingtext;
    }

    public void setASESSMENTimagingtext(String ASESSMENTimagingtext) {
        this.ASESSMENTimagingtext = ASESSMENTimagingtext;
    }

    public String getASESSMENTlabtext() {
        return ASESSMENTlabtext;
    }

    public void setASESSMENTlabtext(String ASESSMENTlabtext) {
        this.ASESSMENTlabtext = ASESSMENTlabtext;
    }

    public String getASESSMENTeducattext() {
        return ASESSMENTeducattext;
    }

    public void setASESSMENTeducattext(String ASESSMENTeducattext) {
        this.ASESSMENTeducattext = ASESSMENTeducattext;
    }

    public String getASESSMENTlifestyletext() {
        return ASESSMENTlifestyletext;
    }

    public void setASESSMENTlifestyletext(String ASESSMENTlifestyletext) {
        this.ASESSMENTlifestyletext = ASESSMENTlifestyletext;
    }

    public String getASESSMENTotherplanext() {
        return ASESSMENTotherplanext;
    }

    public void setASESSMENTotherplanext(String ASESSMENTotherplanext) {
        this.ASESSMENTotherplanext = ASESSMENTotherplanext;
    }
}
