/*
 * Serializable record of one concern entry. It holds ids, text, category and subcategory, view
 * type, affiliation, flag, status, type, who added or entered it, and an ICD code and description.
 * It also holds a nested list of RecommendationsData. Strings default to empty and the list
 * defaults to an empty ArrayList. Each accessor reads or writes one field directly with no
 * validation.
 */
package com.elnora.blissapp.modules.careActionPlan.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ConcernData implements Serializable {
    /**
     * Every String starts as "", so getters return empty text until a setter stores something,
     * including null.
     */
    private String ID= "";
    private String PatientScreenID= "";
    private String ActionSubitem_Id= "";
    private String domainOther= "";
    private String Bliss_Customer_Number= "";
    private String text= "";
    private String Category= "";
    private String TypeofView= "";
    private String AffilationID= "";
    private String addeddate= "";
    private String flag= "";
    private String status= "";
    private String type= "";
    /**
     * addedby and EnterdBy are separate fields with separate accessors. Setting one does not fill
     * in the other.
     */
    private String addedby= "";
    private String EnterdBy= "";
    private String SubCategoryName= "";
    /**
     * The ICD code and description are two independent Strings. Nothing here keeps them consistent
     * with each other.
     */
    private String icdcode= "";
    private String icddesc= "";
    /**
     * Recommendations nest under each concern. Serializing this object serializes the list
     * elements too, which fails with NotSerializableException if their class is not Serializable.
     */
    private ArrayList<RecommendationsData> recomendations=new ArrayList<>();

    public String getID() {
        return ID;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is what writes the field
     * rather than the parameter.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPatientScreenID() {
        return PatientScreenID;
    }

    public void setPatientScreenID(String patientScreenID) {
        PatientScreenID = patientScreenID;
    }

    public String getActionSubitem_Id() {
        return ActionSubitem_Id;
    }

    public void setActionSubitem_Id(String actionSubitem_Id) {
        ActionSubitem_Id = actionSubitem_Id;
    }

    public String getDomainOther() {
        return domainOther;
    }

    public void setDomainOther(String domainOther) {
        this.domainOther = domainOther;
    }

    public String getBliss_Customer_Number() {
        return Bliss_Customer_Number;
    }

    public void setBliss_Customer_Number(String bliss_Customer_Number) {
        Bliss_Customer_Number = bliss_Customer_Number;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getTypeofView() {
        return TypeofView;
    }

    public void setTypeofView(String typeofView) {
        TypeofView = typeofView;
    }

    public String getAffilationID() {
        return AffilationID;
    }

    public void setAffilationID(String affilationID) {
        AffilationID = affilationID;
    }

    public String getAddeddate() {
        return addeddate;
    }

    public void setAddeddate(String addeddate) {
        this.addeddate = addeddate;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddedby() {
        return addedby;
    }

    public void setAddedby(String addedby) {
        this.addedby = addedby;
    }

    public String getEnterdBy() {
        return EnterdBy;
    }

    public void setEnterdBy(String enterdBy) {
        EnterdBy = enterdBy;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        SubCategoryName = subCategoryName;
    }

    /**
     * The list is returned by reference, so changes made through it affect this concern.
     */
    public ArrayList<RecommendationsData> getRecomendations() {
        return recomendations;
    }

    /**
     * The caller's list is stored as is, and passing null replaces the empty default with null.
     */
    public void setRecomendations(ArrayList<RecommendationsData> recomendations) {
        this.recomendations = recomendations;
    }

    public String getIcdcode() {
        return icdcode;
    }

    public void setIcdcode(String icdcode) {
        this.icdcode = icdcode;
    }

    public String getIcddesc() {
        return icddesc;
    }

    public void setIcddesc(String icddesc) {
        this.icddesc = icddesc;
    }
}
