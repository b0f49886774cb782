package com.elnora.blissapp.modules.dashboard.models;

/**
 * One counter badge of a widget or quick task: its colour ("red" or "green"), the count as text,
 * and its label.
 */
public class QuickTasksCounts {

    private String color = "";
    private String count = "";
    private String label = "";

    public String getColor() {
        return color;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }
}
