/*
 * Holds one assigned task: who assigned it and to whom, with names and positions, plus its dates,
 * task text, comments and attachments. Every field except attachment_url starts as the empty
 * string, and attachment_url starts null. The accessors read and write fields directly with no
 * checks, and Serializable lets a whole task, attachment array included, be passed as one object.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class MyAssignedTask implements Serializable{
    private String Id="";
    private String AssignedToname="";
    /**
     * AssignedTo and AssignedBy are kept apart from AssignedToname and AssignedByname, and nothing
     * here keeps a name in step with its matching field, so each must be set.
     */
    private String AssignedTo="";
    private String AssignedToPosition="";
    private String AssignedByname="";
    private String AssignedBy="";
    private String AssignedByPosition="";
    /**
     * FullfillmentIdeallyBy, CreatedDate, Accepted_on and completed_on are plain strings in
     * whatever format the setter received, and no ordering between them is enforced.
     */
    private String FullfillmentIdeallyBy="";
    private String CreatedDate="";
    private String Task="";
    private String Accepted_on="";
    private String completed_on="";
    private String wordstaskcat="";
    /**
     * attachment_url has no initializer, so it stays null until setAttachment_url runs; a caller
     * that loops over getAttachment_url() must test for null first.
     */
    private String [] attachment_url;
    private String Comments="";


    public String getId() {
        return Id;
    }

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

    /**
     * Returns the stored array itself, so changing an element through this reference changes the
     * task's array too.
     */
    public String[] getAttachment_url() {
        return attachment_url;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later changes the caller makes to
     * that array show up here.
     */
    public void setAttachment_url(String[] attachment_url) {
        this.attachment_url = attachment_url;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getAccepted_on() {
        return Accepted_on;
    }

    public void setAccepted_on(String accepted_on) {
        Accepted_on = accepted_on;
    }

    public String getCompleted_on() {
        return completed_on;
    }

    public void setCompleted_on(String completed_on) {
        this.completed_on = completed_on;
    }

    public String getWordstaskcat() {
        return wordstaskcat;
    }

    public void setWordstaskcat(String wordstaskcat) {
        this.wordstaskcat = wordstaskcat;
    }
}
