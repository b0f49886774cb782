/*
 * Holds a reply to a comment, the user sending it, a numeric status and a response text. Unlike
 * the other model types shown it is not Serializable, so it cannot be passed as a serialized
 * object.
 */
package com.elnora.blissapp.modules.carefeed.models;

public class ReplyCareFeed {
    private String commentid = "";
    private String loginuserid = "";
    private String replycomment = "";
    /**
     * Starts at 0 and response starts empty; nothing here sets them from a result, so callers
     * must.
     */
    private int status = 0;
    private String response = "";

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getLoginuserid() {
        return loginuserid;
    }

    public void setLoginuserid(String loginuserid) {
        this.loginuserid = loginuserid;
    }

    public String getReplycomment() {
        return replycomment;
    }

    public void setReplycomment(String replycomment) {
        this.replycomment = replycomment;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
