/*
 * Holds one widget (feed) entry: ID, name, label and info strings, three col values, two user IDs,
 * a height, an IsAvailable string, an isActive boolean, and a default dropdown value with its
 * dropdown options, plus a counter list. Every string starts as "", both lists start empty, and
 * isActive starts false, so a freshly built item never returns null from its getters. The
 * accessors only read and write fields with no validation.
 */
package com.elnora.blissapp.modules.dashboard.models;

import java.util.ArrayList;

public class WidgetItem {

    private String FeedID = "";
    private String FeedName = "";
    private String FeedLabel = "";
    private String FeedInfo = "";
    private String colsm = "";
    private String collg = "";
    private String colxs = "";
    private String BlissUserID = "";
    private String FeedUserID = "";
    /**
     * Height is stored as text; callers parse it before using it as a size.
     */
    private String height = "";
    private String IsAvailable = "";
    /**
     * The only boolean field; the getter is isActive and the setter setActive.
     */
    private boolean isActive=false;
    /**
     * Holds a dropdown default as text and is not checked against the dropdown list.
     */
    private String dropdowndefault="";
    /**
     * Both lists are created empty here, so getCounterlable and getDropdown return an empty list
     * rather than null until a setter replaces them.
     */
    private ArrayList<QuickTasksCounts> counterlable=new ArrayList<>();
    private ArrayList<WidgetDropDown> dropdown=new ArrayList<>();

    public String getFeedID() {
        return FeedID;
    }

    public void setFeedID(String feedID) {
        FeedID = feedID;
    }

    public String getFeedName() {
        return FeedName;
    }

    public void setFeedName(String feedName) {
        FeedName = feedName;
    }

    public String getFeedInfo() {
        return FeedInfo;
    }

    public void setFeedInfo(String feedInfo) {
        FeedInfo = feedInfo;
    }

    public String getColsm() {
        return colsm;
    }

    public void setColsm(String colsm) {
        this.colsm = colsm;
    }

    public String getCollg() {
        return collg;
    }

    public void setCollg(String collg) {
        this.collg = collg;
    }

    public String getColxs() {
        return colxs;
    }

    public void setColxs(String colxs) {
        this.colxs = colxs;
    }

    public String getBlissUserID() {
        return BlissUserID;
    }

    public void setBlissUserID(String blissUserID) {
        BlissUserID = blissUserID;
    }

    public String getFeedUserID() {
        return FeedUserID;
    }

    public void setFeedUserID(String feedUserID) {
        FeedUserID = feedUserID;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getIsAvailable() {
        return IsAvailable;
    }

    public void setIsAvailable(String isAvailable) {
        IsAvailable = isAvailable;
    }

    public String getFeedLabel() {
        return FeedLabel;
    }

    public void setFeedLabel(String feedLabel) {
        FeedLabel = feedLabel;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public ArrayList<QuickTasksCounts> getCounterlable() {
        return counterlable;
    }

    public void setCounterlable(ArrayList<QuickTasksCounts> counterlable) {
        this.counterlable = counterlable;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this item's options.
     */
    public ArrayList<WidgetDropDown> getDropdown() {
        return dropdown;
    }

    /**
     * A null argument replaces the initial empty list, and getDropdown then returns null.
     */
    public void setDropdown(ArrayList<WidgetDropDown> dropdown) {
        this.dropdown = dropdown;
    }

    public String getDropdowndefault() {
        return dropdowndefault;
    }

    public void setDropdowndefault(String dropdowndefault) {
        this.dropdowndefault = dropdowndefault;
    }
}
