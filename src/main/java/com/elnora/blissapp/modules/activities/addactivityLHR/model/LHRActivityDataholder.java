/*
 * One shared holder, created when the class loads, for the patient id, a parent name and the
 * selected picks, which are kept together in one comma-joined string.
 */
package com.elnora.blissapp.modules.activities.addactivityLHR.model;

public class LHRActivityDataholder {
    private static LHRActivityDataholder ourInstance = new LHRActivityDataholder();
    String patientId;
    String parentname;
    String checkboxval;
    public static LHRActivityDataholder getInstance() {
        return ourInstance;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }


    public String getAttachfile() {
        // Strips one leading comma and stores the result back, so a second call returns the same
        // text; checkboxval must be set before the first call.
        if(checkboxval.length() > 0 && checkboxval.charAt(0) == ',') {
            checkboxval = checkboxval.substring(1);
        }
        return checkboxval;
    }

    public void setAttachfile(String attachfile) {

        // An empty value clears the string, a value without a comma is appended after a comma, and
        // a value with a comma replaces everything. For example, "" and then "A" leaves ",A".
        if(!attachfile.contains(","))
        {
            if (attachfile.equals("")) {
                this.checkboxval = "";
            } else {
                this.checkboxval = this.checkboxval + "," +attachfile;
            }
        }
        else
        {
            this.checkboxval=attachfile;
        }
    }
}
