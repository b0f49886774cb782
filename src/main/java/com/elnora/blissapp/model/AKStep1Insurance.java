/*
 * Serializable pair of an insurance id and an insurance name, both strings.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AKStep1Insurance implements Serializable {
    private String insuranceid;
    private String insurance;

    /**
     * Name first, then id, the reverse of field order; both are Strings, so a swap still compiles.
     */
    public AKStep1Insurance(String insurance, String insuranceid) {

        this.insurance = insurance;
        this.insuranceid = insuranceid;
    }

    public String getInsuranceid() {
        return insuranceid;
    }

    public void setInsuranceid(String insuranceid) {
        this.insuranceid = insuranceid;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }
}
