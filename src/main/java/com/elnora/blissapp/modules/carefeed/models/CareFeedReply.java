package com.elnora.blissapp.modules.carefeed.models;

/**
 * One reply in a care-feed thread: the comment HTML, its date, and the author's name, position and
 * picture.
 */
public class CareFeedReply {

    private String finalcomment = "";
    private String CommentDate = "";
    private String name = "";
    private String position = "";
    private String img = "";

    public String getFinalcomment() {
        return finalcomment;
    }

    public String getCommentDate() {
        return CommentDate;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getImg() {
        return img;
    }
}
