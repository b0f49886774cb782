package com.elnora.blissapp.modules.activities.addConsult.models;

/**
 * Form for appApi/updatemedrecord.php: q is the patient id, loginpersonid the signed-in user.
 */
public class UpdateMedRecord {

    private String q = "";
    private String loginpersonid = "";

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getLoginpersonid() {
        return loginpersonid;
    }

    public void setLoginpersonid(String loginpersonid) {
        this.loginpersonid = loginpersonid;
    }
}
