/*
 * Serializable record of one adjustment entry, with text, type, status, link ids to a
 * recommendation, associate, patient and parent, and who added it and when. Every String field
 * starts as an empty string, and each getter and setter reads or writes exactly one field with no
 * checks.
 */
package com.elnora.blissapp.modules.careActionPlan.models;

import java.io.Serializable;

public class AdjustmetsData implements Serializable {
    /**
     * String defaults are empty, not null, so a fresh object yields "" from every getter. A setter
     * can still store null because nothing rejects it.
     */
    private String Id= "";
    private String text= "";
    private String RecomdID= "";
    private String type= "";
    private String AssocID= "";
    private String status= "";
    private String PatientID= "";
    private String parentID= "";
    private String created_date= "";
    private String addedBy= "";
    private String addeddate= "";
    private String addedbyname= "";
    private String CreatedBysubcate= "";
    private String actionfilesattach= "";
    /**
     * This is the only non-String field and it starts false. Copying an object by serialization
     * carries the flag along with the data.
     */
    private boolean detailsVisible = false;

    public String getId() {
        return Id;
    }

    /**
     * The setter writes the field whose name differs only in letter case from the parameter.
     * Renaming either one could make the assignment target itself.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRecomdID() {
        return RecomdID;
    }

    public void setRecomdID(String recomdID) {
        RecomdID = recomdID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAssocID() {
        return AssocID;
    }

    public void setAssocID(String assocID) {
        AssocID = assocID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPatientID() {
        return PatientID;
    }

    public void setPatientID(String patientID) {
        PatientID = patientID;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getAddedBy() {
        return addedBy;
    }

    public void setAddedBy(String addedBy) {
        this.addedBy = addedBy;
    }

    public String getAddeddate() {
        return addeddate;
    }

    public void setAddeddate(String addeddate) {
        this.addeddate = addeddate;
    }

    public String getAddedbyname() {
        return addedbyname;
    }

    public void setAddedbyname(String addedbyname) {
        this.addedbyname = addedbyname;
    }

    public String getCreatedBysubcate() {
        return CreatedBysubcate;
    }

    public void setCreatedBysubcate(String createdBysubcate) {
        CreatedBysubcate = createdBysubcate;
    }

    public String getActionfilesattach() {
        return actionfilesattach;
    }

    public void setActionfilesattach(String actionfilesattach) {
        this.actionfilesattach = actionfilesattach;
    }

    /**
     * These accessors follow the boolean "is" getter convention, unlike the String getters.
     */
    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }
}
