/*
 * Holds six strings for one payer entry with plain getters and setters, Serializable for passing
 * between screens. Values are kept exactly as given, with no parsing or checks.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.model;

import java.io.Serializable;

public class PayerList implements Serializable {
 /**
  * All six start as null. prieffectivefrom and prieffectiveto are plain strings, so any ordering
  * or range between them is not enforced here.
  */
 private  String insurancenumber;
 private  String prieffectivefrom;
 private  String prieffectiveto;
 private  String insurance;
 private  String autoid;
 private String CustomPayerNamebb;

    public String getCustomPayerNamebb() {
        return CustomPayerNamebb;
    }

    public void setCustomPayerNamebb(String customPayerNamebb) {
        CustomPayerNamebb = customPayerNamebb;
    }

    public String getInsurancenumber() {
        return insurancenumber;
    }

    public void setInsurancenumber(String insurancenumber) {
        this.insurancenumber = insurancenumber;
    }

    public String getPrieffectivefrom() {
        return prieffectivefrom;
    }

    public void setPrieffectivefrom(String prieffectivefrom) {
        this.prieffectivefrom = prieffectivefrom;
    }

    public String getPrieffectiveto() {
        return prieffectiveto;
    }

    public void setPrieffectiveto(String prieffectiveto) {
        this.prieffectiveto = prieffectiveto;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getAutoid() {
        return autoid;
    }

    public void setAutoid(String autoid) {
        this.autoid = autoid;
    }
}
