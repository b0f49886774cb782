/*
 * Serializable pair of an activity id and a position name, both strings.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AKStep1Activity implements Serializable {
    private String VisitActivityID;
    private String Position_Name;

    /**
     * Takes the name first and the id second, the reverse of the field order, so swapped arguments
     * still compile and silently mix the two values.
     */
    public AKStep1Activity(String position_Name, String visitActivityID) {
        VisitActivityID = visitActivityID;
        Position_Name = position_Name;
    }

    public String getVisitActivityID() {
        return VisitActivityID;
    }

    public void setVisitActivityID(String visitActivityID) {
        VisitActivityID = visitActivityID;
    }

    public String getPosition_Name() {
        return Position_Name;
    }

    public void setPosition_Name(String position_Name) {
        Position_Name = position_Name;
    }
}
