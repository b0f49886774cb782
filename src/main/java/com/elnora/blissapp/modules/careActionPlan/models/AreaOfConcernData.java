/*
 * Serializable record of one area of concern for a patient screen. It holds identifiers, status,
 * creator details and names, plus three nested lists. The subjective and observation lists hold
 * OverviewFindingData, and the assessment list holds ConcernData, each of which carries its own
 * recommendations list. Strings start empty and lists start as empty ArrayLists, so a fresh object
 * never returns null from a getter.
 */
package com.elnora.blissapp.modules.careActionPlan.models;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaOfConcernData implements Serializable {

    /**
     * Every String field defaults to "", so callers can test for emptiness without a null check
     * until a setter stores null.
     */
    private String PatientScreenID= "";
    private String Bliss_Employee_Number= "";
    private String Bliss_Customer_Number= "";
    private String NeedQucikSummaryCate= "";
    private String ActionStatus= "";
    private String CreatedBy= "";
    private String CreatedDate= "";
    private String empname= "";
    private String custname= "";
    private String CreatedByName= "";
    private String CreatedBysubcate= "";
    /**
     * The lists are created empty at construction. Serializing this object also serializes their
     * elements, which throws NotSerializableException if any element's class does not implement
     * Serializable.
     */
    private ArrayList<OverviewFindingData> subjectiveedit=new ArrayList<>();
    private ArrayList<OverviewFindingData> observationedit=new ArrayList<>();
    private ArrayList<ConcernData> assessment=new ArrayList<>();

    public String getPatientScreenID() {
        return PatientScreenID;
    }

    public void setPatientScreenID(String patientScreenID) {
        PatientScreenID = patientScreenID;
    }

    public String getBliss_Employee_Number() {
        return Bliss_Employee_Number;
    }

    public void setBliss_Employee_Number(String bliss_Employee_Number) {
        Bliss_Employee_Number = bliss_Employee_Number;
    }

    public String getBliss_Customer_Number() {
        return Bliss_Customer_Number;
    }

    public void setBliss_Customer_Number(String bliss_Customer_Number) {
        Bliss_Customer_Number = bliss_Customer_Number;
    }

    public String getNeedQucikSummaryCate() {
        return NeedQucikSummaryCate;
    }

    public void setNeedQucikSummaryCate(String needQucikSummaryCate) {
        NeedQucikSummaryCate = needQucikSummaryCate;
    }

    public String getActionStatus() {
        return ActionStatus;
    }

    public void setActionStatus(String actionStatus) {
        ActionStatus = actionStatus;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getCreatedByName() {
        return CreatedByName;
    }

    public void setCreatedByName(String createdByName) {
        CreatedByName = createdByName;
    }

    public String getCreatedBysubcate() {
        return CreatedBysubcate;
    }

    public void setCreatedBysubcate(String createdBysubcate) {
        CreatedBysubcate = createdBysubcate;
    }

    /**
     * The live list is returned, not a copy, so adding to it changes this object.
     */
    public ArrayList<OverviewFindingData> getSubjectiveedit() {
        return subjectiveedit;
    }

    /**
     * The caller's list is stored by reference, and a null argument replaces the empty default
     * with null.
     */
    public void setSubjectiveedit(ArrayList<OverviewFindingData> subjectiveedit) {
        this.subjectiveedit = subjectiveedit;
    }

    public ArrayList<OverviewFindingData> getObservationedit() {
        return observationedit;
    }

    public void setObservationedit(ArrayList<OverviewFindingData> observationedit) {
        this.observationedit = observationedit;
    }

    /**
     * Assessment entries are ConcernData objects. This list is the path from an area of concern
     * down to its concerns and their recommendations.
     */
    public ArrayList<ConcernData> getAssessment() {
        return assessment;
    }

    public void setAssessment(ArrayList<ConcernData> assessment) {
        this.assessment = assessment;
    }
}
