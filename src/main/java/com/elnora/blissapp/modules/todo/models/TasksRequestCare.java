/*
 * Holds one record of eleven string fields, each with a getter and setter that pass the value
 * through unchanged. Every field starts as the empty string, so a fresh instance never returns
 * null; a getter returns null only if its setter was passed null.
 */
package com.elnora.blissapp.modules.todo.models;

public class TasksRequestCare {



    private String cdatetime="";
    private String  EvaluatedBy="";
    private String Caremem="";
    private String nkvital="";
    private String nkfrom="";
    private String Goal="";
    private String createddate="";
    private String Id="" ;
    private String assigen_to="";
    private String Firstname="";
    private String Lastname="";


    /**
     * cdatetime and createddate are stored as text; nothing here parses or compares them.
     */
    public String getCdatetime() {
        return cdatetime;
    }

    public void setCdatetime(String cdatetime) {
        this.cdatetime = cdatetime;
    }

    public String getEvaluatedBy() {
        return EvaluatedBy;
    }

    /**
     * Capitalised fields are assigned without this because the parameter name differs only in
     * case. Renaming the parameter to EvaluatedBy would assign the parameter to itself and leave
     * the field unchanged.
     */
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
}
