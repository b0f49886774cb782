/*
 * Serializable record of one care-plan task. It holds 21 String fields covering task category,
 * ids, re-evaluation, category and subcategory, affiliation, two numbers, the assignee's first and
 * last name, assignment, patient screen id, created date, action status, fulfilment and due
 * values, an attachment string and a comment count. It also holds one boolean flag. Each field
 * starts empty or false, and each accessor reads or writes one field without validation.
 */
package com.elnora.blissapp.modules.careActionPlan.models;

import java.io.Serializable;

public class CarePlanTasksData implements Serializable {

    /**
     * Every String defaults to "" rather than null, so a fresh object gives empty text from every
     * getter.
     */
    private String taskcategory= "";
    private String Id= "";
    private String care_parent_id= "";
    private String ReEvaluation= "";
    private String Category= "";
    private String AffilationID= "";
    private String Bliss_Number= "";
    private String Firstname= "";
    private String Lastname= "";
    /**
     * Assignment and assigned further down are two separate fields with separate accessors.
     * Writing one leaves the other unchanged.
     */
    private String Assignment= "";
    private String Bliss_Customer_Number= "";
    private String PatientScreenID= "";
    private String CreatedDate= "";
    private String ActionStatus= "";
    private String FullfillmentIdeallyBy= "";
    private String assigned= "";
    /**
     * The comment count is kept as a String, so any arithmetic needs parsing by the caller. For
     * example, the default "" would make Integer.parseInt throw NumberFormatException.
     */
    private String oasiscommentcount1= "";
    private String actionfilesattach= "";
    private String wordstaskcat= "";
    private String SubCategoryName= "";
    /**
     * Due and fulfilment values are plain Strings, so this class applies no date parsing or
     * ordering.
     */
    private String duebycmp= "";
    /**
     * The one non-String field starts false and is serialized along with the task data.
     */
    private boolean detailsVisible = false;

    public String getTaskcategory() {
        return taskcategory;
    }

    public void setTaskcategory(String taskcategory) {
        this.taskcategory = taskcategory;
    }

    public String getId() {
        return Id;
    }

    /**
     * The parameter differs from the field only in letter case. The assignment writes the field
     * because the parameter is lower-case.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getCare_parent_id() {
        return care_parent_id;
    }

    public void setCare_parent_id(String care_parent_id) {
        this.care_parent_id = care_parent_id;
    }

    public String getReEvaluation() {
        return ReEvaluation;
    }

    public void setReEvaluation(String reEvaluation) {
        ReEvaluation = reEvaluation;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getAffilationID() {
        return AffilationID;
    }

    public void setAffilationID(String affilationID) {
        AffilationID = affilationID;
    }

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String bliss_Number) {
        Bliss_Number = bliss_Number;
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

    public String getAssignment() {
        return Assignment;
    }

    public void setAssignment(String assignment) {
        Assignment = assignment;
    }

    public String getBliss_Customer_Number() {
        return Bliss_Customer_Number;
    }

    public void setBliss_Customer_Number(String bliss_Customer_Number) {
        Bliss_Customer_Number = bliss_Customer_Number;
    }

    public String getPatientScreenID() {
        return PatientScreenID;
    }

    public void setPatientScreenID(String patientScreenID) {
        PatientScreenID = patientScreenID;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getActionStatus() {
        return ActionStatus;
    }

    public void setActionStatus(String actionStatus) {
        ActionStatus = actionStatus;
    }

    public String getFullfillmentIdeallyBy() {
        return FullfillmentIdeallyBy;
    }

    public void setFullfillmentIdeallyBy(String fullfillmentIdeallyBy) {
        FullfillmentIdeallyBy = fullfillmentIdeallyBy;
    }

    public String getAssigned() {
        return assigned;
    }

    public void setAssigned(String assigned) {
        this.assigned = assigned;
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

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        SubCategoryName = subCategoryName;
    }

    public String getDuebycmp() {
        return duebycmp;
    }

    public void setDuebycmp(String duebycmp) {
        this.duebycmp = duebycmp;
    }

    /**
     * Boolean accessors use the "is" prefix, unlike the String getters.
     */
    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }
}
