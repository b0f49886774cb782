/*
 * Holds one task record: sixteen string fields, a detailsVisible flag and a list of Attachments,
 * each with a plain getter and setter. Strings start empty and the flag starts true.
 * attachment_url has no initialiser, so getAttachment_url returns null until setAttachment_url is
 * called. Count-like and date-like fields such as oasiscommentcount1 and duedate are kept as text
 * with no parsing.
 */
package com.elnora.blissapp.modules.todo.models;

import com.elnora.blissapp.globalViews.models.Attachments;

import java.util.ArrayList;

public class ToDoPendingTask {

    private String EvaluatedBy = "";
    private String nkvital = "";
    private String nkfrom = "";
    private String Goal = "";
    private String createddate = "";
    private String Id = "";
    private String assigen_to = "";
    private String Firstname = "";
    private String Lastname = "";
    private String Caremem = "";
    private String TaskStatus = "";
    private String duedate = "";
    /**
     * Held as a string, so a caller that wants a number must parse it and handle the empty
     * default.
     */
    private String oasiscommentcount1 = "";
    private String actionfilesattach = "";
    private String wordstaskcat = "";
    private String taskcategory = "";
    private boolean detailsVisible = true;
    /**
     * Null on a new instance, so callers must check for null before iterating.
     */
    private ArrayList<Attachments> attachment_url;

    public String getEvaluatedBy() {
        return EvaluatedBy;
    }

    public void setEvaluatedBy(String evaluatedBy) {
        EvaluatedBy = evaluatedBy;
    }

    public String getNkvital() {
        return nkvital;
    }

    public void setNkvital(String nkvital) {
        this.nkvital = nkvital;
    }

    public String getNkfrom() {
        return nkfrom;
    }

    public void setNkfrom(String nkfrom) {
        this.nkfrom = nkfrom;
    }

    public String getGoal() {
        return Goal;
    }

    public void setGoal(String goal) {
        Goal = goal;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAssigen_to() {
        return assigen_to;
    }

    public void setAssigen_to(String assigen_to) {
        this.assigen_to = assigen_to;
    }

    public String getFirstname() {
        return Firstname;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public String getLastname() {
        return Lastname;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public String getCaremem() {
        return Caremem;
    }

    public void setCaremem(String caremem) {
        Caremem = caremem;
    }

    /**
     * TaskStatus is free text; no set of allowed values is enforced here.
     */
    public String getTaskStatus() {
        return TaskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        TaskStatus = taskStatus;
    }

    public String getDuedate() {
        return duedate;
    }

    /**
     * duedate is stored exactly as given, with no date parsing and no check against createddate.
     */
    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getOasiscommentcount1() {
        return oasiscommentcount1;
    }

    public void setOasiscommentcount1(String oasiscommentcount1) {
        this.oasiscommentcount1 = oasiscommentcount1;
    }

    public String getActionfilesattach() {
        return actionfilesattach;
    }

    public void setActionfilesattach(String actionfilesattach) {
        this.actionfilesattach = actionfilesattach;
    }

    public String getWordstaskcat() {
        return wordstaskcat;
    }

    public void setWordstaskcat(String wordstaskcat) {
        this.wordstaskcat = wordstaskcat;
    }

    public String getTaskcategory() {
        return taskcategory;
    }

    public void setTaskcategory(String taskcategory) {
        this.taskcategory = taskcategory;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object and
     * by anyone else holding the same list.
     */
    public ArrayList<Attachments> getAttachment_url() {
        return attachment_url;
    }

    /**
     * Keeps the caller's list by reference rather than copying it; passing null puts the field
     * back to its unset state.
     */
    public void setAttachment_url(ArrayList<Attachments> attachment_url) {
        this.attachment_url = attachment_url;
    }
}
