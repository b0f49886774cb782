/*
 * Holds one seen record for a care feed message: who saw it, their name, two seen time values and
 * a time zone value. All fields start as empty strings, so getters return "" rather than null
 * until something is set.
 */
package com.elnora.blissapp.modules.carefeed.models;

import java.io.Serializable;

public class MessageSeenResponse implements Serializable {
    private String carefeedid = "";
    private String seenby = "";
    /**
     * seentime and newseentime are separate values; nothing here converts one into the other using
     * utctimezone.
     */
    private String seentime = "";
    private String firstname = "";
    private String lastname = "";
    private String utctimezone = "";
    private String newseentime = "";

    public String getCarefeedid() {
        return carefeedid;
    }

    public void setCarefeedid(String carefeedid) {
        this.carefeedid = carefeedid;
    }

    public String getSeenby() {
        return seenby;
    }

    public void setSeenby(String seenby) {
        this.seenby = seenby;
    }

    public String getSeentime() {
        return seentime;
    }

    public void setSeentime(String seentime) {
        this.seentime = seentime;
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

    public String getUtctimezone() {
        return utctimezone;
    }

    public void setUtctimezone(String utctimezone) {
        this.utctimezone = utctimezone;
    }

    public String getNewseentime() {
        return newseentime;
    }

    public void setNewseentime(String newseentime) {
        this.newseentime = newseentime;
    }
}
