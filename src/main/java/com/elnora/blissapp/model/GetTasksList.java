/*
 * Describes one task record as ten string fields, each with a plain getter and setter. Unlike most
 * of the neighbouring models, no field here has an initialiser, so every getter returns null on a
 * fresh instance until its setter is called.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class GetTasksList implements Serializable {
    private String Id;
    /**
     * Each party is kept as three independent strings: the AssignedTo value, its name and its
     * position, and the same three for AssignedBy. Setting one never updates the others, so they
     * can drift apart.
     */
    private String AssignedToname;
    private String AssignedTo;
    private String AssignedToPosition;
    private String AssignedByname;
    private String AssignedBy;
    private String AssignedByPosition;
    /**
     * Both dates are plain strings with no parsing, so sorting or comparing tasks by them compares
     * text, not time.
     */
    private String FullfillmentIdeallyBy;
    private String CreatedDate;
    private String Task;

    public String getId() {
        return Id;
    }

    /**
     * Setters assign without this., relying on the parameter names differing in case from the
     * capitalised fields.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getAssignedToname() {
        return AssignedToname;
    }

    public void setAssignedToname(String assignedToname) {
        AssignedToname = assignedToname;
    }

    public String getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        AssignedTo = assignedTo;
    }

    public String getAssignedToPosition() {
        return AssignedToPosition;
    }

    public void setAssignedToPosition(String assignedToPosition) {
        AssignedToPosition = assignedToPosition;
    }

    public String getAssignedByname() {
        return AssignedByname;
    }

    public void setAssignedByname(String assignedByname) {
        AssignedByname = assignedByname;
    }

    public String getAssignedBy() {
        return AssignedBy;
    }

    public void setAssignedBy(String assignedBy) {
        AssignedBy = assignedBy;
    }

    public String getAssignedByPosition() {
        return AssignedByPosition;
    }

    public void setAssignedByPosition(String assignedByPosition) {
        AssignedByPosition = assignedByPosition;
    }

    public String getFullfillmentIdeallyBy() {
        return FullfillmentIdeallyBy;
    }

    public void setFullfillmentIdeallyBy(String fullfillmentIdeallyBy) {
        FullfillmentIdeallyBy = fullfillmentIdeallyBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getTask() {
        return Task;
    }

    public void setTask(String task) {
        Task = task;
    }
}
