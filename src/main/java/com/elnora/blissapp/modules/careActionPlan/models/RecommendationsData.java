/*
 * Holds one recommendation: the same string fields and detailsVisible flag as OverviewFindingData,
 * plus concernText and three lists of adjustments, goals and tasks. Each accessor touches only its
 * own field, so there is no call order to keep. Strings start as "" and the lists start empty, so
 * a new instance returns neither null strings nor null lists.
 */
package com.elnora.blissapp.modules.careActionPlan.models;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendationsData implements Serializable {
    private String ID="",ActionSubitem_Id="",text="",Category="",AffilationID="",addeddate ="",flag="",status="",type="",
            addedby="",EnterdBy="",SubCategoryName="",actionfilesattach="",concernText="";
    private boolean detailsVisible=false;
    /**
     * Each instance creates its own empty lists. Java serialization of this object succeeds only
     * if every element stored in these lists is itself Serializable, since ArrayList writes out
     * its elements.
     */
    private ArrayList<AdjustmetsData> adjustment =new ArrayList<AdjustmetsData>();
    private ArrayList<GoalsData> Goals=new ArrayList<GoalsData>();
    private ArrayList<CarePlanTasksData> tasks=new ArrayList<CarePlanTasksData>();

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

    /**
     * Returns the live list, not a copy, so adding to or clearing the result changes this object's
     * contents.
     */
    public ArrayList<AdjustmetsData> getAdjustment() {
        return adjustment;
    }

    /**
     * Stores the given reference as it is. The caller and this object then share one list, and
     * passing null makes getAdjustment return null.
     */
    public void setAdjustment(ArrayList<AdjustmetsData> adjustment) {
        this.adjustment = adjustment;
    }

    public ArrayList<GoalsData> getGoals() {
        return Goals;
    }

    /**
     * Like setAdjustment, this and setTasks store the caller's list reference, so later changes
     * the caller makes to that list show up here.
     */
    public void setGoals(ArrayList<GoalsData> goals) {
        Goals = goals;
    }

    public ArrayList<CarePlanTasksData> getTasks() {
        return tasks;
    }

    public void setTasks(ArrayList<CarePlanTasksData> tasks) {
        this.tasks = tasks;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    /**
     * concernText is the only string field here with no counterpart in OverviewFindingData. Like
     * the others, it defaults to "".
     */
    public String getConcernText() {
        return concernText;
    }

    public void setConcernText(String concernText) {
        this.concernText = concernText;
    }
}
