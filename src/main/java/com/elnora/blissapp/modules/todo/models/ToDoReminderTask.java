/*
 * Holds one reminder record of eleven string fields plus a detailsVisible flag, each read and
 * written through a plain getter and setter. Strings start as the empty string and the flag starts
 * true.
 */
package com.elnora.blissapp.modules.todo.models;

public class ToDoReminderTask {

    private String EvaluatedBy = "";
    private String Caremem = "";
    private String nkvital = "";
    private String nkfrom = "";
    private String createddate = "";
    private String Id = "";
    private String assigen_to = "";
    private String Firstname = "";
    private String Lastname = "";
    /**
     * ReminderDescription is stored as given; an empty value means either no setter has supplied
     * text or empty text was set.
     */
    private String ReminderDescription = "";
    private boolean detailsVisible = true;
    /**
     * Goal is declared after detailsVisible but behaves like the other strings, defaulting to
     * empty.
     */
    private String Goal="";

    public String getEvaluatedBy() {
        return EvaluatedBy;
    }

    public void setEvaluatedBy(String evaluatedBy) {
        EvaluatedBy = evaluatedBy;
    }

    public String getCaremem() {
        return Caremem;
    }

    public void setCaremem(String caremem) {
        Caremem = caremem;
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

    public String getReminderDescription() {
        return ReminderDescription;
    }

    /**
     * Assigns without this because the parameter differs from the field only in letter case.
     * Giving both the same name would assign the parameter to itself and leave the field
     * unchanged.
     */
    public void setReminderDescription(String reminderDescription) {
        ReminderDescription = reminderDescription;
    }

    public String getGoal() {
        return Goal;
    }

    public void setGoal(String goal) {
        Goal = goal;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    /**
     * Only this setter changes the flag, so it stays true unless a caller sets it to false.
     */
    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }
}
