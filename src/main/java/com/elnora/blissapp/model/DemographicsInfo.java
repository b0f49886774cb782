/*
 * Holds seven demographic strings, each starting empty, so a getter returns "" rather than null
 * unless its setter was given null. The class implements Serializable, and its accessors pass
 * values through without checks.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class DemographicsInfo   implements Serializable{
    /**
     * DPCustomerInfo declares fields with these same seven names, but there they start null. Code
     * copying between the two classes meets null there and "" here.
     */
    private String martialstatus = "";
    private String Religion = "";
    private String primarylanguage = "";
    private String Communicativelang = "";
    private String langtranslator = "";
    private String Ethnicity = "";
    private String bithplace = "";

    public String getMartialstatus() {
        return martialstatus;
    }

    public void setMartialstatus(String martialstatus) {
        this.martialstatus = martialstatus;
    }

    public String getReligion() {
        return Religion;
    }

    public void setReligion(String religion) {
        Religion = religion;
    }

    public String getPrimarylanguage() {
        return primarylanguage;
    }

    public void setPrimarylanguage(String primarylanguage) {
        this.primarylanguage = primarylanguage;
    }

    public String getCommunicativelang() {
        return Communicativelang;
    }

    public void setCommunicativelang(String communicativelang) {
        Communicativelang = communicativelang;
    }

    public String getLangtranslator() {
        return langtranslator;
    }

    public void setLangtranslator(String langtranslator) {
        this.langtranslator = langtranslator;
    }

    public String getEthnicity() {
        return Ethnicity;
    }

    public void setEthnicity(String ethnicity) {
        Ethnicity = ethnicity;
    }

    public String getBithplace() {
        return bithplace;
    }

    public void setBithplace(String bithplace) {
        this.bithplace = bithplace;
    }
}
