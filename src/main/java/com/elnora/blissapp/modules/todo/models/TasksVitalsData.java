/*
 * Holds one record of eleven string fields and a detailsVisible flag, each reached through a plain
 * getter and setter with no validation. All strings default to the empty string and detailsVisible
 * defaults to true, so a new instance returns non-null values and reports its details as shown.
 */
package com.elnora.blissapp.modules.todo.models;

public class TasksVitalsData {

    private String EvaluatedBy = "";
    private String nkvital = "";
    private String nkfrom = "";
    private String Goal = "";
    private String createddate = "";
    private String Id = "";
    private String assigen_to = "";
    private String Firstname = "";
    private String Lastname = "";
    /**
     * vitalID is a separate field from Id; the two setters are independent and neither copies into
     * the other.
     */
    private String vitalID = "";
    /**
     * expired is stored as text, not a boolean, so whatever string the setter receives is returned
     * as it is.
     */
    private String expired = "";
    private boolean detailsVisible = true;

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

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    /**
     * Only this setter changes the flag, and nothing else here reads it.
     */
    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    public String getVitalID() {
        return vitalID;
    }

    public void setVitalID(String vitalID) {
        this.vitalID = vitalID;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }
}
