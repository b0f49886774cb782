/*
 * Holds one allergy entry as a mutable set of text fields plus one display flag. Every text field
 * starts as "", so a fresh instance returns "" from each getter until a setter stores another
 * value, null included. detailsVisible starts true. Setters store values as given, with no check,
 * trim or conversion, so dates, status and severity come back in whatever format was stored.
 */
package com.elnora.blissapp.modules.medication.models;

public class AllergiesData {

    private String Id = "";

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    private String Bliss_Number = "";

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String Bliss_Number) {
        this.Bliss_Number = Bliss_Number;
    }

    private String AllergyType = "";

    public String getAllergyType() {
        return AllergyType;
    }

    public void setAllergyType(String AllergyType) {
        this.AllergyType = AllergyType;
    }

    private String Allergen = "";

    public String getAllergen() {
        return Allergen;
    }

    public void setAllergen(String Allergen) {
        this.Allergen = Allergen;
    }

    private String Reactions = "";

    public String getReactions() {
        return Reactions;
    }

    public void setReactions(String Reactions) {
        this.Reactions = Reactions;
    }

    private String Notes = "";

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String Notes) {
        this.Notes = Notes;
    }

    private String DateAdded = "";

    public String getDateAdded() {
        return DateAdded;
    }

    public void setDateAdded(String DateAdded) {
        this.DateAdded = DateAdded;
    }

    private String allergystatus = "";

    public String getAllergystatus() {
        return allergystatus;
    }

    public void setAllergystatus(String allergystatus) {
        this.allergystatus = allergystatus;
    }

    private String allergyseverity = "";

    public String getAllergyseverity() {
        return allergyseverity;
    }

    public void setAllergyseverity(String allergyseverity) {
        this.allergyseverity = allergyseverity;
    }

    /**
     * NoAllergen is kept as text, not a boolean, and nothing here reads or compares it, so callers
     * decide what its contents mean.
     */
    private String NoAllergen = "";

    public String getNoAllergen() {
        return NoAllergen;
    }

    public void setNoAllergen(String NoAllergen) {
        this.NoAllergen = NoAllergen;
    }

    /**
     * The only non-text field, and it starts true, so a new entry reports its details as shown
     * until setDetailsVisible(false) is called.
     */
    private boolean detailsVisible = true;

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }
}
