/*
 * Serializable value object for one exchange entry. It holds five strings (sentBy, sentTo,
 * regarding, mode and attachments) plus a String array of types. The single constructor supplies
 * all six together, and each one can be replaced later through its setter.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AKCareExchangeChild implements Serializable {
    private String sentBy;
    private String sentTo;
    private String regarding;
    private String mode;
    private String attachments;
    /**
     * The array is stored as passed, so the constructor, getType and setType share one array with
     * their callers, and changing an element outside also changes it here.
     */
    private String[] type;

    public AKCareExchangeChild(String sentBy, String sentTo, String regarding, String mode, String attachments, String[] type) {
        this.sentBy = sentBy;
        this.sentTo = sentTo;
        this.regarding = regarding;
        this.mode = mode;
        this.attachments = attachments;
        this.type = type;
    }

    public String[] getType() {
        return type;
    }

    public void setType(String[] type) {
        this.type = type;
    }

    public String getSentBy() {
        return sentBy;
    }

    public void setSentBy(String sentBy) {
        this.sentBy = sentBy;
    }

    public String getSentTo() {
        return sentTo;
    }

    public void setSentTo(String sentTo) {
        this.sentTo = sentTo;
    }

    public String getRegarding() {
        return regarding;
    }

    public void setRegarding(String regarding) {
        this.regarding = regarding;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }
}
