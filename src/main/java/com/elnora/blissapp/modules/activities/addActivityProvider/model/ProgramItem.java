/*
 * Holds one program entry: six strings and the int selected, each with a plain getter and setter,
 * Serializable for passing in a Bundle or Intent.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.model;

import java.io.Serializable;

public class ProgramItem implements Serializable {
    public void setCarePlan(String CarePlan) {
        this.CarePlan = CarePlan;
    }

    public String getCarePlan() {
        return CarePlan;
    }

    public void setPayername(String payername) {
        this.payername = payername;
    }

    public String getPayername() {
        return payername;
    }

    public void setInsuranceType(String InsuranceType) {
        this.InsuranceType = InsuranceType;
    }

    public String getInsuranceType() {
        return InsuranceType;
    }

    public void setStarted(String started) {
        this.started = started;
    }

    public String getStarted() {
        return started;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }

    public void setCHAPTERID(String CHAPTERID) {
        this.CHAPTERID = CHAPTERID;
    }

    public String getCHAPTERID() {
        return CHAPTERID;
    }

    public void setChapterInsuranceID(String ChapterInsuranceID) {
        this.ChapterInsuranceID = ChapterInsuranceID;
    }

    public String getChapterInsuranceID() {
        return ChapterInsuranceID;
    }


    private String CarePlan;
    private String payername;
    private String InsuranceType;
    private String started;
    /**
     * Unlike the string fields, which start as null, this int starts at 0. The setter stores any
     * int without a range check.
     */
    private int selected;
    private String CHAPTERID;
    private String ChapterInsuranceID;
}
