package com.elnora.blissapp.modules.activities.addConsult.models;

import java.util.ArrayList;

/**
 * Form for appApi/getvitalzonev2.php (patientid, loginuser, startdate, enddate) and its reply: the
 * latest reading per vital in result (null when the reply has none) and the units in vitalunit.
 */
public class VitalsData {

    private String patientid = "";
    private String loginuser = "";
    private String startdate = "";
    private String enddate = "";
    private ArrayList<Vitals> result;
    private VitalUnits vitalunit;

    public String getPatientid() {
        return patientid;
    }

    public void setPatientid(String patientid) {
        this.patientid = patientid;
    }

    public String getLoginuser() {
        return loginuser;
    }

    public void setLoginuser(String loginuser) {
        this.loginuser = loginuser;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public ArrayList<Vitals> getResult() {
        return result;
    }

    public VitalUnits getVitalunit() {
        return vitalunit;
    }
}
