/*
 * Serializable record of one health condition, holding fourteen string fields with a getter and
 * setter each. With only the default constructor, every field starts as null, and each getter
 * returns null until its setter runs. Dates, status, severity and the document are all plain
 * strings, so no format or range is checked here; whatever a setter receives is stored and
 * returned unchanged.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AKHealthCondition implements Serializable {
    private String Id;
    private String Name;
    /**
     * Stored as given, so comparing or sorting by this value needs parsing by the caller, since
     * string order need not match date order.
     */
    private String DateDiagnose;
    private String Notes;
    private String Status;
    private String DateAdded;
    private String Severity;
    private String ConditionCategory;
    private String DIA_DIAG_DESC;
    private String DIA_DIAG;
    /**
     * Holds whatever string the caller sets for the document; nothing here opens or validates it.
     */
    private String Document;
    private String Bliss_Number;
    private String managedByname;
    private String enteredby;

    /**
     * Id is a string, so an absent value reads as null rather than zero.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getBliss_Number() {
        return Bliss_Number;
    }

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

    public void setDIA_DIAG_DESC(String DIA_DIAG_DESC) {
        this.DIA_DIAG_DESC = DIA_DIAG_DESC;
    }

    public String getDIA_DIAG() {
        return DIA_DIAG;
    }

    public void setDIA_DIAG(String DIA_DIAG) {
        this.DIA_DIAG = DIA_DIAG;
    }

    public String getEnteredby() {
        return enteredby;
    }

    public void setEnteredby(String enteredby) {
        this.enteredby = enteredby;
    }

    public String getManagedByname() {
        return managedByname;
    }

    public void setManagedByname(String managedByname) {
        this.managedByname = managedByname;
    }
}
