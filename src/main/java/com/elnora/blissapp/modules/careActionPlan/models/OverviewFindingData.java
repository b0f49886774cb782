/*
 * Holds one finding as string fields plus one boolean, each reached only through its own getter
 * and setter, so instances carry no logic and no call order. Every string starts as "" and
 * detailsVisible starts false, so a new instance never returns null until a setter stores null.
 * Serializable lets it pass through Java serialization, for example as a Bundle extra.
 */
package com.elnora.blissapp.modules.careActionPlan.models;

import java.io.Serializable;

public class OverviewFindingData implements Serializable {


    /**
     * These fields are private, so the accessors below are the only way in. The names mix cases
     * (ID, Category, EnterdBy), but each getter/setter pair maps to exactly one field.
     */
    private String ID="",ActionSubitem_Id="",text="",Category="",AffilationID="",addeddate ="",flag="",status="",type="",
    addedby="",EnterdBy="",SubCategoryName="",actionfilesattach="";

    /**
     * A flag kept beside the string data. Only setDetailsVisible changes it, and because it is not
     * transient it is also written out when the object is serialized.
     */
    private boolean detailsVisible=false;


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getActionSubitem_Id() {
        return ActionSubitem_Id;
    }

    public void setActionSubitem_Id(String actionSubitem_Id) {
        ActionSubitem_Id = actionSubitem_Id;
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

    public String getActionfilesattach() {
        return actionfilesattach;
    }

    public void setActionfilesattach(String actionfilesattach) {
        this.actionfilesattach = actionfilesattach;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }
}
