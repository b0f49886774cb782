/*
 * Holds one selectable report option: an id, a name, a checked value kept as text, and two
 * in-memory flags, all with non-null defaults so the getters never return null unless null is set.
 */
package com.elnora.blissapp.modules.carefeed.models;

import java.io.Serializable;

public class CarefeedReport implements Serializable {
    private String cfid = "";
    private String name = "";
    private String cfchecked = "";
    /**
     * Both flags start false and are separate from cfchecked; setting one never changes the other.
     */
    private boolean selected = false;
    private boolean onceInitiated = false;

    public CarefeedReport() {
    }

    public String getCfid() {
        return cfid;
    }

    public void setCfid(String cfid) {
        this.cfid = cfid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCfchecked() {
        return cfchecked;
    }

    public void setCfchecked(String cfchecked) {
        this.cfchecked = cfchecked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isOnceInitiated() {
        return onceInitiated;
    }

    public void setOnceInitiated(boolean onceInitiated) {
        this.onceInitiated = onceInitiated;
    }
}
