/*
 * Groups one chapter of an invoice: its id and name, three total figures kept as text, and three
 * lists of care plans, adjustments and activities. The lists are created empty and the getters
 * return them directly, so callers add entries in place. The totals are stored on their own;
 * nothing here recomputes them from the lists, so changing a list leaves the matching total as it
 * was.
 */
package com.elnora.blissapp.modules.billing.models;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceLineChapter implements Serializable {
    private String Chapterid;
    private String ChapterName;
    private String TotalCarePlan;
    private String TotalAdjustment;
    private String TotalActivity;
    /**
     * Serializing a chapter writes all three lists, so every element type must be serializable as
     * well.
     */
    private ArrayList<InvoiceLineCarePlan> carePlanList;
    private ArrayList<InvoiceLineAdjustment> adjustementList;
    private ArrayList<InvoiceLineActivities> activityList;

    public InvoiceLineChapter() {
        Chapterid = "";
        ChapterName = "";
        TotalCarePlan = "";
        TotalAdjustment = "";
        TotalActivity = "";
        carePlanList = new ArrayList<>();
        adjustementList = new ArrayList<>();
        activityList = new ArrayList<>();
    }

    public String getChapterid() {
        return Chapterid;
    }

    public void setChapterid(String Chapterid) {
        this.Chapterid = Chapterid;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String ChapterName) {
        this.ChapterName = ChapterName;
    }

    public String getTotalCarePlan() {
        return TotalCarePlan;
    }

    public void setTotalCarePlan(String TotalCarePlan) {
        this.TotalCarePlan = TotalCarePlan;
    }

    public String getTotalAdjustment() {
        return TotalAdjustment;
    }

    public void setTotalAdjustment(String TotalAdjustment) {
        this.TotalAdjustment = TotalAdjustment;
    }

    public String getTotalActivity() {
        return TotalActivity;
    }

    public void setTotalActivity(String TotalActivity) {
        this.TotalActivity = TotalActivity;
    }

    /**
     * The list getters return the stored list rather than a copy, and a setter passed null makes
     * its getter return null.
     */
    public ArrayList<InvoiceLineCarePlan> getCarePlanList() {
        return carePlanList;
    }

    public void setCarePlanList(ArrayList<InvoiceLineCarePlan> carePlanList) {
        this.carePlanList = carePlanList;
    }

    public ArrayList<InvoiceLineAdjustment> getAdjustementList() {
        return adjustementList;
    }

    public void setAdjustementList(ArrayList<InvoiceLineAdjustment> adjustementList) {
        this.adjustementList = adjustementList;
    }

    public ArrayList<InvoiceLineActivities> getActivityList() {
        return activityList;
    }

    public void setActivityList(ArrayList<InvoiceLineActivities> activityList) {
        this.activityList = activityList;
    }
}
