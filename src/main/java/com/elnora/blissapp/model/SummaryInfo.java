/*
 * Wraps a single text value, empty by default, in a Serializable object with a plain getter and
 * setter.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class SummaryInfo implements Serializable {
    private String SummaryPlan = "";

    public String getSummaryPlan () {
        return SummaryPlan;
    }

    public void setSummaryPlan (String summaryPlan) {
        SummaryPlan = summaryPlan;
    }
}
