/*
 * Holds one task record as Gson reads it from the server's JSON. Each @SerializedName key fills
 * one String field, and the attachimages key fills a list of Attachments. The getters return the
 * values exactly as read. The only writable member is the detailsVisible flag, which a list can
 * flip per row to remember whether that row's details are open.
 */
package com.elnora.blissapp.modules.lhrtask.model;

import com.elnora.blissapp.globalViews.models.Attachments;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One task of LHRTaskResponse.result. detailsVisible is view state only.
 */
public class LHRResulArray {

    /**
     * Gson matches these keys exactly, including case, so a key string that differs from the
     * server's (for example "Id" versus "id") leaves its field null. Any key missing from a reply
     * also stays null, so callers should expect null from every getter.
     */
    @SerializedName("Id")
    private String id;
    @SerializedName("ActionStatus")
    private String actionStatus;
    @SerializedName("duebycmp")
    private String duebycmp;
    @SerializedName("FullfillmentIdeallyBy")
    private String fullfillmentIdeallyBy;
    @SerializedName("CreatedDate")
    private String createdDate;
    @SerializedName("wordstaskcat")
    private String wordstaskcat;
    @SerializedName("oasiscommentcount1")
    private String oasiscommentcount1;
    @SerializedName("actionfilesattach")
    private String actionfilesattach;
    @SerializedName("Bliss_Number")
    private String blissNumber;
    @SerializedName("Firstname")
    private String firstname;
    @SerializedName("Lastname")
    private String lastname;
    @SerializedName("Assignment")
    private String assignment;
    @SerializedName("SubCategoryName")
    private String subCategoryName;
    @SerializedName("SubCategoryName2")
    private String subCategoryName2;
    @SerializedName("Bliss_Employee_Number")
    private String blissEmployeeNumber;
    @SerializedName("empname")
    private String empname;
    /**
     * Null when the reply has no attachimages key. getAttachimages returns this same list, so
     * changes made through it change this task.
     */
    @SerializedName("attachimages")
    private ArrayList<Attachments> attachimages;
    /**
     * Gson neither reads nor writes a transient field, so every parsed task starts with false and
     * Gson never includes the flag in its output.
     */
    private transient boolean detailsVisible;

    public String getId() {
        return id;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    public String getDuebycmp() {
        return duebycmp;
    }

    public String getFullfillmentIdeallyBy() {
        return fullfillmentIdeallyBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getWordstaskcat() {
        return wordstaskcat;
    }

    public String getOasiscommentcount1() {
        return oasiscommentcount1;
    }

    public String getActionfilesattach() {
        return actionfilesattach;
    }

    public String getBlissNumber() {
        return blissNumber;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getAssignment() {
        return assignment;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getSubCategoryName2() {
        return subCategoryName2;
    }

    public String getBlissEmployeeNumber() {
        return blissEmployeeNumber;
    }

    public String getEmpname() {
        return empname;
    }

    public ArrayList<Attachments> getAttachimages() {
        return attachimages;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }
}
