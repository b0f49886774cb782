/*
 * Holds one entry of a tabbed response as text fields that default to empty and are read and
 * written directly. Unlike most of the neighbouring models, this class does not implement
 * Serializable, so writing it with ObjectOutputStream throws a NotSerializableException.
 */
package com.elnora.blissapp.model;

public class LHRTabsResponse {
    private String Bname="";
    private String DataType="";
    private String DataId="";
    private String DataLabel="";
    private String DataInfo="";
    /**
     * issuecount and taskcount are strings, so any arithmetic needs parsing in the caller, where
     * the empty default is not a valid number.
     */
    private String issuecount="";
    private String taskcount="";

    public String getBname() {
        return Bname;
    }

    public void setBname(String bname) {
        Bname = bname;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }

    public String getDataId() {
        return DataId;
    }

    public void setDataId(String dataId) {
        DataId = dataId;
    }

    public String getDataLabel() {
        return DataLabel;
    }

    public void setDataLabel(String dataLabel) {
        DataLabel = dataLabel;
    }

    public String getDataInfo() {
        return DataInfo;
    }

    public void setDataInfo(String dataInfo) {
        DataInfo = dataInfo;
    }

    public String getIssuecount() {
        return issuecount;
    }

    public void setIssuecount(String issuecount) {
        this.issuecount = issuecount;
    }

    public String getTaskcount() {
        return taskcount;
    }

    public void setTaskcount(String taskcount) {
        this.taskcount = taskcount;
    }
}
