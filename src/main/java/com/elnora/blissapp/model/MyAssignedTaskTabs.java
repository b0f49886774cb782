/*
 * Pairs a labelText with a count, both strings set in the only constructor. Unlike the
 * empty-string defaults in the other models, a null passed in is kept, and the count is text
 * rather than a number.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class MyAssignedTaskTabs implements Serializable {

    private String labelText;
    private String count;

    public MyAssignedTaskTabs(String labelText, String count) {
        this.labelText = labelText;
        this.count = count;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
