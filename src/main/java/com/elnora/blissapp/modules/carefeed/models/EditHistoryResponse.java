/*
 * Holds one edit record for a care feed message: the reason, the old and new message text, two
 * edit time values, the editor's id and name, and a time zone value. Its fields are public and
 * also have getters and setters, so they can be read or written either way, and it is Serializable
 * so records can be passed whole.
 */
package com.elnora.blissapp.modules.carefeed.models;

import java.io.Serializable;

public class EditHistoryResponse implements Serializable {
    /**
     * All fields start as null; none has a default, so callers must check for null on any value
     * not returned.
     */
    public String carefeedid;
    public String editreason;
    /**
     * edittime and newedittime are separate strings; nothing here derives one from the other or
     * uses utctimezone to convert them.
     */
    public String edittime;
    public String newedittime;
    public String oldmessage;
    public String newmessage;
    /**
     * The editor is given both as editedby and as firstname plus lastname; these are not checked
     * against each other.
     */
    public String firstname;
    public String lastname;
    public String editedby;
    public String utctimezone;

    public String getCarefeedid() {
        return carefeedid;
    }

    public void setCarefeedid(String carefeedid) {
        this.carefeedid = carefeedid;
    }

    public String getEditreason() {
        return editreason;
    }

    public void setEditreason(String editreason) {
        this.editreason = editreason;
    }

    public String getEdittime() {
        return edittime;
    }

    public void setEdittime(String edittime) {
        this.edittime = edittime;
    }

    public String getOldmessage() {
        return oldmessage;
    }

    public void setOldmessage(String oldmessage) {
        this.oldmessage = oldmessage;
    }

    public String getNewmessage() {
        return newmessage;
    }

    public void setNewmessage(String newmessage) {
        this.newmessage = newmessage;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEditedby() {
        return editedby;
    }

    public void setEditedby(String editedby) {
        this.editedby = editedby;
    }

    public String getUtctimezone() {
        return utctimezone;
    }

    public void setUtctimezone(String utctimezone) {
        this.utctimezone = utctimezone;
    }

    public String getNewedittime() {
        return newedittime;
    }

    public void setNewedittime(String newedittime) {
        this.newedittime = newedittime;
    }
}
