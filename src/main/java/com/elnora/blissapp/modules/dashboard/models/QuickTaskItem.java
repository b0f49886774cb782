/*
 * Holds one quick-task entry as plain strings: three col values, a header, action name and ID, the
 * QT display fields (color, count, class, image, title, two labels, link), an IsAvailable string,
 * a button color and a counter, plus a list of QuickTasksCounts. Each string field starts as "",
 * so its getter returns "" rather than null unless a setter is given null. The accessors only read
 * and write fields, with no parsing or checks. Counts, flags and colors stay strings, so callers
 * must convert them before doing arithmetic or boolean tests.
 */
package com.elnora.blissapp.modules.dashboard.models;

import java.util.ArrayList;

public class QuickTaskItem {

    /**
     * The three col values are kept side by side as strings and are never parsed here.
     */
    private String colxs = "";
    private String colsm = "";
    private String collg = "";
    private String header = "";
    private String ActionName = "";
    private String ActionID = "";
    private String QTColor = "";
    private String QTCount = "";
    private String QTClass = "";
    private String QTImage = "";
    private String QTTitle = "";
    private String QTLabel1 = "";
    private String QTLabel2 = "";
    private String QTLink = "";
    /**
     * A string flag, not a boolean; callers compare its text themselves.
     */
    private String IsAvailable = "";
    private String btncolor = "";
    private String counterqt = "";
    /**
     * Unlike the string fields this list has no initializer, so getCounterlable returns null until
     * setCounterlable is called.
     */
    private ArrayList<QuickTasksCounts> counterlable;

    public String getColxs() {
        return colxs;
    }

    public void setColxs(String colxs) {
        this.colxs = colxs;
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

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getActionName() {
        return ActionName;
    }

    public void setActionName(String actionName) {
        ActionName = actionName;
    }

    public String getActionID() {
        return ActionID;
    }

    public void setActionID(String actionID) {
        ActionID = actionID;
    }

    public String getQTColor() {
        return QTColor;
    }

    public void setQTColor(String QTColor) {
        this.QTColor = QTColor;
    }

    public String getQTCount() {
        return QTCount;
    }

    public void setQTCount(String QTCount) {
        this.QTCount = QTCount;
    }

    public String getQTClass() {
        return QTClass;
    }

    public void setQTClass(String QTClass) {
        this.QTClass = QTClass;
    }

    public String getQTImage() {
        return QTImage;
    }

    public void setQTImage(String QTImage) {
        this.QTImage = QTImage;
    }

    public String getQTTitle() {
        return QTTitle;
    }

    public void setQTTitle(String QTTitle) {
        this.QTTitle = QTTitle;
    }

    public String getQTLabel1() {
        return QTLabel1;
    }

    public void setQTLabel1(String QTLabel1) {
        this.QTLabel1 = QTLabel1;
    }

    public String getQTLabel2() {
        return QTLabel2;
    }

    public void setQTLabel2(String QTLabel2) {
        this.QTLabel2 = QTLabel2;
    }

    public String getQTLink() {
        return QTLink;
    }

    public void setQTLink(String QTLink) {
        this.QTLink = QTLink;
    }

    public String getIsAvailable() {
        return IsAvailable;
    }

    public void setIsAvailable(String isAvailable) {
        IsAvailable = isAvailable;
    }

    public String getBtncolor() {
        return btncolor;
    }

    public void setBtncolor(String btncolor) {
        this.btncolor = btncolor;
    }

    public String getCounterqt() {
        return counterqt;
    }

    public void setCounterqt(String counterqt) {
        this.counterqt = counterqt;
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this item.
     */
    public ArrayList<QuickTasksCounts> getCounterlable() {
        return counterlable;
    }

    /**
     * Stores the given list as is, with no copy and no null check.
     */
    public void setCounterlable(ArrayList<QuickTasksCounts> counterlable) {
        this.counterlable = counterlable;
    }
}
