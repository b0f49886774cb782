package com.elnora.blissapp.model;

/**
 * What the video feedback dialog collects at save time: the comment, the like state and the star
 * rating.
 */
public class MedVideoDetails {

    private String comment = "";
    private boolean like = false;
    private float rating = 0;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
