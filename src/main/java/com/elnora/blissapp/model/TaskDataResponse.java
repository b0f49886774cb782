package com.elnora.blissapp.model;

/**
 * One section of PostLoginTasksResponse: its tab title, the count of open items and the count of
 * expired ones.
 */
public class TaskDataResponse {

    private String title = "";
    private int count = 0;
    private int countexpire = 0;

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public int getCountexpire() {
        return countexpire;
    }

    public void setCountexpire(int countexpire) {
        this.countexpire = countexpire;
    }
}
