/*
 * Represents one health-condition entry as fourteen string fields, each starting empty, with a
 * plain getter and setter per field and no other logic. Dates, status and severity are all stored
 * as text exactly as they were set, and no field is derived from another.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

/**
 * Fields default to "", so a fresh instance returns empty strings rather than null; passing null
 * to a setter is the only way to get null back.
 */
public class HealthConditionsData  implements Serializable {
    private String Id = "";
    private String Bliss_Number = "";
    private String DateDiagnose = "";
    private String Notes = "";
    private String DateAdded = "";
    private String Status = "";
    private String Severity = "";
    /**
     * DIA_DIAG_DESC and DIA_DIAG are set separately; changing one does not update the other, so
     * keeping them consistent is up to the caller.
     */
    private String DIA_DIAG_DESC = "";
    private String DIA_DIAG = "";
    /**
     * DateResolved is independent of Status: setting a resolved date does not change Status, and
     * changing Status does not change DateResolved.
     */
    private String DateResolved = "";
    private String Focus = "";
    private String enteredby = "";
    private String SubCategoryName = "";
    private String ConditionCategory = "";

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String bliss_Number) {
        Bliss_Number = bliss_Number;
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

    public String getDIA_DIAG_DESC() {
        return DIA_DIAG_DESC;
    }

    /**
     * The parameter has exactly the field's name, so this. is what makes the assignment reach the
     * field.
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

    public String getEnteredby() {
        return enteredby;
    }

    public void setEnteredby(String enteredby) {
        this.enteredby = enteredby;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        SubCategoryName = subCategoryName;
    }

    public String getConditionCategory() {
        return ConditionCategory;
    }

    public void setConditionCategory(String conditionCategory) {
        ConditionCategory = conditionCategory;
    }
}
