/*
 * Holds one journal entry as four text fields, grandTotalff, Created_On, Description and Type,
 * each starting as an empty string with plain accessors and no checks.
 */
package com.elnora.blissapp.modules.billing.models;

public class JournalData {
    /**
     * grandTotalff is text; a caller must parse it before adding or comparing amounts, and the
     * empty default does not parse as a number.
     */
    private String grandTotalff;
    private String Created_On;
    private String Description;
    private String Type;

    public JournalData() {
        grandTotalff = "";
        Created_On = "";
        Description = "";
        Type = "";
    }

    public String getGrandTotalff() {
        return grandTotalff;
    }

    public void setGrandTotalff(String grandTotalff) {
        this.grandTotalff = grandTotalff;
    }

    public String getCreated_On() {
        return Created_On;
    }

    public void setCreated_On(String Created_On) {
        this.Created_On = Created_On;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }
}
