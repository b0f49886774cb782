/*
 * Read-only holder of one comment's text, date, author, position and url; there are getters and no
 * setters.
 */
package com.elnora.blissapp.globalViews.models;

import java.io.Serializable;

/**
 * One comment of UniversalCommentsData. Some lists send the text as comments, others as comment.
 */
public class UniversalComment implements Serializable {

    /**
     * Each field starts as "", so a field that is never filled reads back as an empty string
     * rather than null.
     */
    private String comment = "";
    private String comments = "";
    private String date = "";
    private String addedby = "";
    private String position = "";
    private String url = "";

    public String getComment() {
        return comment;
    }

    public String getComments() {
        return comments;
    }

    public String getDate() {
        return date;
    }

    public String getAddedby() {
        return addedby;
    }

    public String getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }
}
