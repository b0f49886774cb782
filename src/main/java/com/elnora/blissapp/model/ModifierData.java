/*
 * Holds one modifier as an id, a code and a description, all strings that default to empty and are
 * exposed through plain accessors; because the class is Serializable, an instance can be passed
 * whole.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class ModifierData implements Serializable{
    private String ModifierID="";
    private String ModifierCode="";
    private String ModifierDescription="";

    public String getModifierID() {
        return ModifierID;
    }

    public void setModifierID(String modifierID) {
        // The field and the parameter differ only in first-letter case, so no this. is needed.
        ModifierID = modifierID;
    }

    public String getModifierCode() {
        return ModifierCode;
    }

    public void setModifierCode(String modifierCode) {
        ModifierCode = modifierCode;
    }

    public String getModifierDescription() {
        return ModifierDescription;
    }

    public void setModifierDescription(String modifierDescription) {
        ModifierDescription = modifierDescription;
    }
}
