/*
 * Holds nine text values, with a getter and a setter for each and no other logic. Every field
 * starts as the empty string, so a fresh instance returns "" from every getter and a value becomes
 * null only if a setter is passed null. Values are neither validated nor trimmed: whatever a
 * setter receives is returned unchanged.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

public class AssessmentData {
    private String Id="";
    private String iscontinue="";
    private String medicationtext="";
    private String Referraltext="";
    private String imagingtext="";
    private String labtext="";
    private String educattext="";
    private String lifestyletext="";
    private String otherplanext="";

    public String getId() {
        return Id;
    }

    /**
     * The parameter is lowercase id, so the unqualified Id on the left names the field without
     * needing this.; setReferraltext relies on the same difference in case for Referraltext.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getIscontinue() {
        return iscontinue;
    }

    public void setIscontinue(String iscontinue) {
        this.iscontinue = iscontinue;
    }

    public String getMedicationtext() {
        return medicationtext;
    }

    public void setMedicationtext(String medicationtext) {
        this.medicationtext = medicationtext;
    }

    public String getReferraltext() {
        return Referraltext;
    }

    public void setReferraltext(String referraltext) {
        Referraltext = referraltext;
    }

    public String getImagingtext() {
        return imagingtext;
    }

    public void setImagingtext(String imagingtext) {
        this.imagingtext = imagingtext;
    }

    public String getLabtext() {
        return labtext;
    }

    public void setLabtext(String labtext) {
        this.labtext = labtext;
    }

    public String getEducattext() {
        return educattext;
    }

    public void setEducattext(String educattext) {
        this.educattext = educattext;
    }

    public String getLifestyletext() {
        return lifestyletext;
    }

    public void setLifestyletext(String lifestyletext) {
        this.lifestyletext = lifestyletext;
    }

    public String getOtherplanext() {
        return otherplanext;
    }

    public void setOtherplanext(String otherplanext) {
        this.otherplanext = otherplanext;
    }
}
