/*
 * Holds one selectable medication: an id and a name, exposed through accessors named for
 * medications rather than the id and label fields, plus a selection flag that starts false.
 */
package com.elnora.blissapp.modules.notifications.models;

public class Medication {
    private String id = "";
    private String label = "";
    private boolean isCBSelected = false;

    public String getMedicationID() {
        return id;
    }

    public void setMedicationID(String id) {
        this.id = id;
    }

    public String getMedicationName() {
        return label;
    }

    public void setMedicationName(String medication) {
        this.label = medication;
    }

    public boolean isCBSelected() {
        return isCBSelected;
    }

    public void setCBSelected(boolean CBSelected) {
        isCBSelected = CBSelected;
    }
}
