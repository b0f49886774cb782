/*
 * Serializable pair of an Id and a value, both String and null until set. Despite the class name,
 * one instance holds a single pair, not a list.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AssignedDropDownTasksList implements Serializable {

    private String Id;
    private String value;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
