/*
 * Serializable pair of a visit position id and a position name, both strings.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AKStep1Position implements Serializable {
    private String VisitPositionID;
    private String PositionName;
    /**
     * Name first, then id, the reverse of field order; both are Strings, so swapped arguments
     * compile and mix the values.
     */
    public AKStep1Position(String positionName, String visitPositionID) {
        VisitPositionID = visitPositionID;
        PositionName = positionName;
    }

    public String getVisitPositionID() {
        return VisitPositionID;
    }

    public void setVisitPositionID(String visitPositionID) {
        VisitPositionID = visitPositionID;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }
}
