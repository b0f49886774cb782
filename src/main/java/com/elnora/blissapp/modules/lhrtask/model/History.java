/*
 * Gson model holding the untyped list read from the JSON "tasks" key, with a read-only getter.
 */
package com.elnora.blissapp.modules.lhrtask.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class History {
    @SerializedName("tasks")
    private List<Object> tasks;

    public List<Object> getTasks() {
        return tasks;
    }
}
