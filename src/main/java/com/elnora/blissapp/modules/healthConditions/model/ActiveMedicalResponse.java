/*
 * Serializable data holder for one active medical condition record. Every String field starts as
 * an empty string, so a getter returns an empty string rather than null unless a setter has stored
 * null. The attachment list has no initial value and stays null until setAttachment_url is called.
 * detailsVisible is a display flag kept alongside the record data, and it starts true. Because the
 * class is Serializable it can be passed in a Bundle or Intent. That works only if the Attachments
 * elements can also be serialized.
 */
package com.elnora.blissapp.modules.healthConditions.model;

import com.elnora.blissapp.globalViews.models.Attachments;

import java.io.Serializable;
import java.util.ArrayList;

public class ActiveMedicalResponse implements Serializable {
    /**
     * The field spelling is kept in the accessor names, so any code that maps data onto these
     * properties must use this exact spelling.
     */
    public String getSourceLable() {
        return SourceLable;
    }

    public void setSourceLable(String sourceLable) {
        SourceLable = sourceLable;
    }

    private String SourceLable ="";

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<Attachments> getAttachment_url() {
        return attachment_url;
    }

    public void setAttachment_url(ArrayList<Attachments> attachment_url) {
        this.attachment_url = attachment_url;
    }

    /**
     * Unlike the String fields, this has no initial value, so check it for null before iterating.
     */
    private ArrayList<Attachments> attachment_url;

    /**
     * All fields are declared in one statement, and each starts as an empty string. Counts such as
     * totalattached and oasiscommentcount1 are kept as text. Parsing the empty default with
     * Integer.parseInt throws NumberFormatException.
     */
    private String Id = "",Bliss_Number = "", Document = "",Name = "",DateDiagnose = "",Notes = "",DateAdded = "",Status= "",Severity = "",ConditionCategory = "",DIA_DIAG_DESC = "",DIA_DIAG = "",DateResolved = "",Focus = "",parentID = "",addedBy = "",flag = "",addedByPrev = "",managedBy = "",priority = "",source = "",removecat = "",importdateh = "",athena_problemid = "",athena_json = "",billable = "",DateResolvedf = "",enteredbyprev = "",catnameprev = "",enteredby = "",catname = "",managedByname = "",AffilationID = "",AffilationIDprev = "",DateDiagnosef = "",DateAddedf = "",totalattached = "",oasiscommentcount1 = "",SubCategoryName = "",managedBysubcat = "",SubCategoryNamePrev = "";
    /**
     * Starts true, so a new record begins with its details shown until setDetailsVisible(false) is
     * called.
     */
    private boolean detailsVisible = true;

public String getId() { return this.Id; }
/**
 * Like every setter here, this stores the value as given, including null, with no trimming or
 * checks.
 */
public void setId(String value) {
        this.Id = value;
        }

public String getBliss_Number() { return this.Bliss_Number; }
public void setBliss_Number(String value) {
        this.Bliss_Number = value;
        }

public String getDocument() { return this.Document; }
public void setDocument(String value) {
        this.Document = value;
        }

public String getName() { return this.Name; }
public void setName(String value) {
        this.Name = value;
        }

public String getDateDiagnose() { return this.DateDiagnose; }
public void setDateDiagnose(String value) {
        this.DateDiagnose = value;
        }

public String getNotes() { return this.Notes; }
public void setNotes(String value) {
        this.Notes = value;
        }

public String getDateAdded() { return this.DateAdded; }
public void setDateAdded(String value) {
        this.DateAdded = value;
        }

/**
 * Status is free text. No set of allowed values is enforced in this class.
 */
public String getStatus() { return this.Status; }
public void setStatus(String value) {
        this.Status = value;
        }

public String getSeverity() { return this.Severity; }
public void setSeverity(String value) {
        this.Severity = value;
        }

public String getConditionCategory() { return this.ConditionCategory; }
public void setConditionCategory(String value) {
        this.ConditionCategory = value;
        }

public String getDIA_DIAG_DESC() { return this.DIA_DIAG_DESC; }
public void setDIA_DIAG_DESC(String value) {
        this.DIA_DIAG_DESC = value;
        }

public String getDIA_DIAG() { return this.DIA_DIAG; }
public void setDIA_DIAG(String value) {
        this.DIA_DIAG = value;
        }

public String getDateResolved() { return this.DateResolved; }
public void setDateResolved(String value) {
        this.DateResolved = value;
        }

public String getFocus() { return this.Focus; }
public void setFocus(String value) {
        this.Focus = value;
        }

public String getParentID() { return this.parentID; }
public void setParentID(String value) {
        this.parentID = value;
        }

public String getAddedBy() { return this.addedBy; }
public void setAddedBy(String value) {
        this.addedBy = value;
        }

public String getFlag() { return this.flag; }
public void setFlag(String value) {
        this.flag = value;
        }

/**
 * Each "prev" field is independent of its current field, and no setter copies the old value into
 * it. A caller that wants a previous value kept must set it explicitly.
 */
public String getAddedByPrev() { return this.addedByPrev; }
public void setAddedByPrev(String value) {
        this.addedByPrev = value;
        }

public String getManagedBy() { return this.managedBy; }
public void setManagedBy(String value) {
        this.managedBy = value;
        }

public String getPriority() { return this.priority; }
public void setPriority(String value) {
        this.priority = value;
        }

public String getSource() { return this.source; }
public void setSource(String value) {
        this.source = value;
        }

public String getRemovecat() { return this.removecat; }
public void setRemovecat(String value) {
        this.removecat = value;
        }

public String getImportdateh() { return this.importdateh; }
public void setImportdateh(String value) {
        this.importdateh = value;
        }

public String getAthena_problemid() { return this.athena_problemid; }
public void setAthena_problemid(String value) {
        this.athena_problemid = value;
        }

/**
 * Holds raw text. Nothing in this class parses it.
 */
public String getAthena_json() { return this.athena_json; }
public void setAthena_json(String value) {
        this.athena_json = value;
        }

public String getBillable() { return this.billable; }
public void setBillable(String value) {
        this.billable = value;
        }

/**
 * The "f" variants of DateResolved, DateDiagnose and DateAdded are separate fields. Setting one
 * never changes the other, so keep them in sync by hand.
 */
public String getDateResolvedf() { return this.DateResolvedf; }
public void setDateResolvedf(String value) {
        this.DateResolvedf = value;
        }

public String getEnteredbyprev() { return this.enteredbyprev; }
public void setEnteredbyprev(String value) {
        this.enteredbyprev = value;
        }

public String getCatnameprev() { return this.catnameprev; }
public void setCatnameprev(String value) {
        this.catnameprev = value;
        }

public String getEnteredby() { return this.enteredby; }
public void setEnteredby(String value) {
        this.enteredby = value;
        }

public String getCatname() { return this.catname; }
public void setCatname(String value) {
        this.catname = value;
        }

public String getManagedByname() { return this.managedByname; }
public void setManagedByname(String value) {
        this.managedByname = value;
        }

public String getAffilationID() { return this.AffilationID; }
public void setAffilationID(String value) {
        this.AffilationID = value;
        }

public String getAffilationIDprev() { return this.AffilationIDprev; }
public void setAffilationIDprev(String value) {
        this.AffilationIDprev = value;
        }

public String getDateDiagnosef() { return this.DateDiagnosef; }
public void setDateDiagnosef(String value) {
        this.DateDiagnosef = value;
        }

public String getDateAddedf() { return this.DateAddedf; }
public void setDateAddedf(String value) {
        this.DateAddedf = value;
        }

/**
 * Returned as text. Convert it before using it in any arithmetic or comparison.
 */
public String getTotalattached() { return this.totalattached; }
public void setTotalattached(String value) {
        this.totalattached = value;
        }

public String getOasiscommentcount1() { return this.oasiscommentcount1; }
public void setOasiscommentcount1(String value) {
        this.oasiscommentcount1 = value;
        }

public String getSubCategoryName() { return this.SubCategoryName; }
public void setSubCategoryName(String value) {
        this.SubCategoryName = value;
        }

public String getManagedBysubcat() { return this.managedBysubcat; }
public void setManagedBysubcat(String value) {
        this.managedBysubcat = value;
        }

public String getSubCategoryNamePrev() { return this.SubCategoryNamePrev; }
public void setSubCategoryNamePrev(String value) {
        this.SubCategoryNamePrev = value;
        }


    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    /**
     * This changes only the view state and leaves the record data untouched.
     */
    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

}
