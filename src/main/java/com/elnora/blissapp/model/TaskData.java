/*
 * Holds sixteen text values for one entry, filled through setters and read back through getters
 * with nothing computed in between. Every field starts as an empty string, and setters store their
 * argument unchanged, including null. Unlike several sibling model classes, it does not implement
 * Serializable, so writing an instance through a Java object stream throws
 * NotSerializableException.
 */
package com.elnora.blissapp.model;

public class TaskData {
    private String EvaluatedBy = "";
    private String Caremem = "";
    private String nkvital = "";
    private String TaskStatus = "";
    private String nkfrom = "";
    private String Goal = "";
    private String taskcategory = "";
    private String createddate = "";
    /**
     * Even the identifier is a String, so sorting or comparing ids is textual. For example, "10"
     * orders before "9" because '1' is less than '9'.
     */
    private String Id = "";
    private String assigen_to = "";
    private String Firstname = "";
    private String Lastname = "";
    /**
     * Dates are text too, so comparing createddate and duedate as strings orders them correctly
     * only if both use a fixed-width, most-significant-first layout. Nothing here enforces such a
     * layout.
     */
    private String duedate = "";
    /**
     * This value is stored as a String that defaults to "", so reading it with Integer.parseInt
     * throws NumberFormatException while it is unset.
     */
    private String oasiscommentcount1 = "";
    private String actionfilesattach = "";
    private String wordstaskcat = "";

    public String getEvaluatedBy() {
        return EvaluatedBy;
    }
    /**
     * Setters whose parameter differs from the field only in initial case assign directly. Those
     * with the exact field name, such as setNkvital, need this. to avoid assigning the parameter
     * to itself.
     */
    public void setEvaluatedBy (String evaluatedBy) {
        EvaluatedBy = evaluatedBy;
    }

    public String getCaremem() {
        return Caremem;
    }
    public void setCaremem (String caremem) {
        Caremem = caremem;
    }

    public String getNkvital() {
        return nkvital;
    }
    public void setNkvital (String nkvital) {
        this.nkvital = nkvital;
    }

    public String getTaskStatus() {
        return TaskStatus;
    }
    public void setTaskStatus (String taskStatus) {
        TaskStatus = taskStatus;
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
    public void setGoal (String goal) {
        Goal = goal;
    }

    public String getTaskcategory() {
        return taskcategory;
    }
    public void setTaskcategory (String taskcategory) {
        this.taskcategory = taskcategory;
    }

    public String getCreateddate() {
        return createddate;
    }
    public void setCreateddate (String createddate) {
        this.createddate = createddate;
    }

    public String getId() {
        return Id;
    }
    public void setId (String id) {
        Id = id;
    }

    public String getAssigen_to() {
        return assigen_to;
    }
    public void setAssigen_to (String assigen_to) {
        this.assigen_to = assigen_to;
    }

    public String getFirstname() {
        return Firstname;
    }
    public void setFirstname (String firstname) {
        Firstname = firstname;
    }

    public String getLastname() {
        return Lastname;
    }
    public void setLastname (String lastname) {
        Lastname = lastname;
    }

    public String getDuedate() {
        return duedate;
    }
    public void setDuedate (String duedate) {
        this.duedate = duedate;
    }

    public String getOasiscommentcount1() {
        return oasiscommentcount1;
    }
    public void setOasiscommentcount1 (String oasiscommentcount1) {
        this.oasiscommentcount1 = oasiscommentcount1;
    }

    public String getActionfilesattach() {
        return actionfilesattach;
    }
    public void setActionfilesattach (String actionfilesattach) {
        this.actionfilesattach = actionfilesattach;
    }

    public String getWordstaskcat() {
        return wordstaskcat;
    }
    public void setWordstaskcat (String wordstaskcat) {
        this.wordstaskcat = wordstaskcat;
    }
}
