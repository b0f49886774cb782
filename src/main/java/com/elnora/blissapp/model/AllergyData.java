/*
 * Serializable record of one allergy entry: an Id, Bliss_Number, type, allergen, reactions, notes,
 * date added, status, severity and a NoAllergen marker. Every field is a String that starts empty,
 * and the accessors only copy values in and out.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AllergyData implements Serializable {
    private String Id = "";
    /**
     * The field name keeps its underscore, so the accessors are getBliss_Number and
     * setBliss_Number, while the setter parameter is blissNumber.
     */
    private String Bliss_Number = "";
    private String AllergyType = "";
    private String Allergen = "";

    private String Reactions = "";
    private String Notes = "";
    private String DateAdded = "";
    /**
     * Status and severity are free text; no allowed set of values is checked here.
     */
    private String allergystatus = "";
    private String allergyseverity = "";
    /**
     * A String, not a boolean. Nothing ties it to Allergen, so both can be non-empty at once.
     */
    private String NoAllergen = "";

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String blissNumber) {
        Bliss_Number = blissNumber;
    }

    public String getAllergyType() {
        return AllergyType;
    }

    public void setAllergyType(String allergyType) {
        AllergyType = allergyType;
    }

    public String getAllergen() {
        return Allergen;
    }

    public void setAllergen(String allergen) {
        Allergen = allergen;
    }

    public String getReactions() {
        return Reactions;
    }

    public void setReactions(String reactions) {
        Reactions = reactions;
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

    public String getAllergystatus() {
        return allergystatus;
    }

    public void setAllergystatus(String allergystatus) {
        this.allergystatus = allergystatus;
    }

    public String getAllergyseverity() {
        return allergyseverity;
    }

    public void setAllergyseverity(String allergyseverity) {
        this.allergyseverity = allergyseverity;
    }

    public String getNoAllergen() {
        return NoAllergen;
    }

    public void setNoAllergen(String noAllergen) {
        NoAllergen = noAllergen;
    }
}
