/*
 * Process-wide singleton holding the selected vital zone and a comma-joined list of vital IDs that
 * is built up across calls.
 */
package com.elnora.blissapp.modules.vitalAlert.models;

public class VitalDataholder {

    private static VitalDataholder ourInstance = new VitalDataholder();

    public static VitalDataholder getInstance() {
        return ourInstance;
    }

    private String vitalid = "";
    private String vitalzone = "";

    public String getVitalzone() {
        return vitalzone;
    }

    public void setVitalzone(String vitalzone) {
        this.vitalzone = vitalzone;
    }

    public String getVitalid() {
        // Strips the one leading comma the setter leaves, so a stored ",7,9" is kept and returned
        // as "7,9".
        if(vitalid.length() > 0 && vitalid.charAt(0) == ',') {
            vitalid = vitalid.substring(1);
        }
        return vitalid;
    }

    public void setVitalid(String vitalid) {
        // A value with no comma is appended after a comma, so "7" then "9" gives ",7,9". A value
        // containing a comma replaces the list, and "" clears it.
        if(!vitalid.contains(",")) {
            if(vitalid.equals("")) {
                this.vitalid = "";
            } else {
                this.vitalid += "," + vitalid;
            }
        } else {
            this.vitalid = vitalid;
        }
    }
}
