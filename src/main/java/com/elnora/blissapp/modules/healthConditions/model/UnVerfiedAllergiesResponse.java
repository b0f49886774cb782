/*
 * Serializable holder for one unverified allergy entry. It has the same fields and defaults as
 * UnVerifiedMedResponse. Each String starts as an empty string, and the display flag
 * detailsVisible starts true.
 */
package com.elnora.blissapp.modules.healthConditions.model;

import java.io.Serializable;

public class UnVerfiedAllergiesResponse implements Serializable {
 /**
  * All fields start empty rather than null, so reading them is null-safe unless a setter stores
  * null.
  */
 private String Id = "",category = "",datavalue = "",patient_id = "",reason = "",date = "",Action_by = "",Action_date = "",Shift_Id = "",sourceby = "",addedby = "",Addedbyname = "",Actionbyname = "";
 /**
  * Declared apart from the other fields but also starts as an empty string. Code that calls a
  * String method on getStatus needs it to stay non-null.
  */
 private String Status = "";
 /**
  * A display flag for expanding a row. It is not part of the entry's data.
  */
 private boolean detailsVisible = true;

public String getStatus() { return this.Status; }
public void setStatus(String value) {
        this.Status = value;
        }

/**
 * Every setter below stores its argument as given, null included, with no validation.
 */
public String getId() { return this.Id; }
public void setId(String value) {
        this.Id = value;
        }

public String getCategory() { return this.category; }
public void setCategory(String value) {
        this.category = value;
        }

public String getDatavalue() { return this.datavalue; }
public void setDatavalue(String value) {
        this.datavalue = value;
        }

public String getPatient_id() { return this.patient_id; }
public void setPatient_id(String value) {
        this.patient_id = value;
        }

public String getReason() { return this.reason; }
public void setReason(String value) {
        this.reason = value;
        }

public String getDate() { return this.date; }
public void setDate(String value) {
        this.date = value;
        }

public String getAction_by() { return this.Action_by; }
public void setAction_by(String value) {
        this.Action_by = value;
        }

public String getAction_date() { return this.Action_date; }
public void setAction_date(String value) {
        this.Action_date = value;
        }

public String getShift_Id() { return this.Shift_Id; }
public void setShift_Id(String value) {
        this.Shift_Id = value;
        }

public String getSourceby() { return this.sourceby; }
public void setSourceby(String value) {
        this.sourceby = value;
        }

public String getAddedby() { return this.addedby; }
public void setAddedby(String value) {
        this.addedby = value;
        }

public String getAddedbyname() { return this.Addedbyname; }
public void setAddedbyname(String value) {
        this.Addedbyname = value;
        }

public String getActionbyname() { return this.Actionbyname; }
public void setActionbyname(String value) {
        this.Actionbyname = value;
        }


    /**
     * Starts true, so a new entry opens with its details visible.
     */
    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

}
