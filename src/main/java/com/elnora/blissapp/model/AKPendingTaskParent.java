/*
 * Serializable value object for a pending task, holding its task text, expected fulfillment and
 * status as strings that the constructor sets together.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AKPendingTaskParent implements Serializable {
    private String task;
    private String expectedFulfillment;
    private String status;

    /**
     * Argument order matches field order, and no argument is checked, so any of them may be null.
     */
    public AKPendingTaskParent(String task, String expectedFulfillment, String status) {
        this.task = task;
        this.expectedFulfillment = expectedFulfillment;
        this.status = status;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getExpectedFulfillment() {
        return expectedFulfillment;
    }

    public void setExpectedFulfillment(String expectedFulfillment) {
        this.expectedFulfillment = expectedFulfillment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
