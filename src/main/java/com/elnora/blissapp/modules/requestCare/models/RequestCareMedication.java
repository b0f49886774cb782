/*
 * Carries one medication entry as a mutable bean, with String fields that default to empty and a
 * checkbox flag that defaults to unchecked. There are two name fields, MedicationName and
 * medicatname, each with its own accessors and no link between them.
 */
package com.elnora.blissapp.modules.requestCare.models;

public class RequestCareMedication {
    private String MedicationID = "";
    private String MedicationName = "";
    private String PrescribedBy = "";
    private String medicatname = "";
    /**
     * Default false means a new entry starts unchecked until setCBSelected(true) is called.
     */
    private boolean isCBSelected = false;

    public RequestCareMedication() {
    }

    public String getMedicationID() {
        return MedicationID;
    }

    public void setMedicationID(String medicationID) {
        MedicationID = medicationID;
    }

    public String getMedicationName() {
        return MedicationName;
    }

    public void setMedicationName(String medicationName) {
        MedicationName = medicationName;
    }

    public String getPrescribedBy() {
        return PrescribedBy;
    }

    public void setPrescribedBy(String prescribedBy) {
        PrescribedBy = prescribedBy;
    }

    public String getMedicatname() {
        return medicatname;
    }

    public void setMedicatname(String medicatname) {
        this.medicatname = medicatname;
    }

    public boolean isCBSelected() {
        return isCBSelected;
    }

    /**
     * Because the field's name starts with "is", the getter isCBSelected() and this setter both
     * drop the prefix from the property name.
     */
    public void setCBSelected(boolean CBSelected) {
        isCBSelected = CBSelected;
    }
}
