/*
 * Pairs a tag name with a tag ID, both strings that start empty. The class adds no rule tying the
 * two together.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class CustomTagInfo   implements Serializable{

    private String TagName = "";
    private String TagID = "";

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public String getTagID() {
        return TagID;
    }

    public void setTagID(String tagID) {
        TagID = tagID;
    }
}
