/*
 * Groups insurance details for primary, secondary, tertiary, supplimental, dental and longterm
 * coverage as flat String fields, each starting empty. Every getter returns its field and every
 * setter replaces it with no formatting, trimming or cross-checks. A payer id can therefore be set
 * without an account number, and an account number without a payer id. Because the class is
 * Serializable, a filled instance can be passed between components as one object.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class InsuranceInfo implements Serializable {

    /**
     * The coverage slots do not share one naming pattern: tertiary and supplimental use accno and
     * _insurancenumber, primary uses aano, secondary uses accno, dental uses dentalinsuranceno
     * plus _insurancenumber, and longterm uses longterminsno. Any mapping to a form must therefore
     * pick each name one by one rather than by a rule.
     */
    private String tertiaryinsuranceaccno="";
    private String tertiaryinsurance_payerId="";
    private String tertiaryinsurance_insurancenumber="";
    private String supplimentalinsuranceaccno="";
    private String supplimentalinsurance_payerId="";
    private String supplimentalinsurance_insurancenumber="";
    private String primaryinsurance="";
    /**
     * The spelling primaryinsuranceaano carries into the accessor names (getPrimaryinsuranceaano),
     * so any name-based mapping has to use it exactly.
     */
    private String primaryinsuranceaano="";
    /**
     * Each slot keeps its payer id in its own _payerId field, and nothing ties it to the slot's
     * other fields, so clearing a slot means resetting each of its fields separately.
     */
    private String primaryinsurance_payerId="";
    private String secondaryinsurance="";
    private String secondaryinsuranceaccno="";
    private String secondaryinsurance_payerId="";
    private String dentalinsuranceno="";
    private String dentalinsurance_payerId="";
    private String dentalinsurance_insurancenumber="";
    /**
     * The longterm slot keeps longtermins, longterminsno and longtermins_payerId; like the others,
     * each is set on its own and starts as the empty string.
     */
    private String longtermins="";
    private String longterminsno="";
    private String longtermins_payerId="";


    public String getTertiaryinsuranceaccno() {
        return tertiaryinsuranceaccno;
    }

    /**
     * Setters store null as given, after which the getter returns null rather than the empty
     * default, so callers that concatenate or compare these values meet both cases.
     */
    public void setTertiaryinsuranceaccno(String tertiaryinsuranceaccno) {
        this.tertiaryinsuranceaccno = tertiaryinsuranceaccno;
    }

    public String getTertiaryinsurance_payerId() {
        return tertiaryinsurance_payerId;
    }

    public void setTertiaryinsurance_payerId(String tertiaryinsurance_payerId) {
        this.tertiaryinsurance_payerId = tertiaryinsurance_payerId;
    }

    public String getTertiaryinsurance_insurancenumber() {
        return tertiaryinsurance_insurancenumber;
    }

    public void setTertiaryinsurance_insurancenumber(String tertiaryinsurance_insurancenumber) {
        this.tertiaryinsurance_insurancenumber = tertiaryinsurance_insurancenumber;
    }

    public String getSupplimentalinsuranceaccno() {
        return supplimentalinsuranceaccno;
    }

    public void setSupplimentalinsuranceaccno(String supplimentalinsuranceaccno) {
        this.supplimentalinsuranceaccno = supplimentalinsuranceaccno;
    }

    public String getSupplimentalinsurance_payerId() {
        return supplimentalinsurance_payerId;
    }

    public void setSupplimentalinsurance_payerId(String supplimentalinsurance_payerId) {
        this.supplimentalinsurance_payerId = supplimentalinsurance_payerId;
    }

    public String getSupplimentalinsurance_insurancenumber() {
        return supplimentalinsurance_insurancenumber;
    }

    public void setSupplimentalinsurance_insurancenumber(String supplimentalinsurance_insurancenumber) {
        this.supplimentalinsurance_insurancenumber = supplimentalinsurance_insurancenumber;
    }

    public String getPrimaryinsurance() {
        return primaryinsurance;
    }

    public void setPrimaryinsurance(String primaryinsurance) {
        this.primaryinsurance = primaryinsurance;
    }

    public String getPrimaryinsuranceaano() {
        return primaryinsuranceaano;
    }

    public void setPrimaryinsuranceaano(String primaryinsuranceaano) {
        this.primaryinsuranceaano = primaryinsuranceaano;
    }

    public String getPrimaryinsurance_payerId() {
        return primaryinsurance_payerId;
    }

    public void setPrimaryinsurance_payerId(String primaryinsurance_payerId) {
        this.primaryinsurance_payerId = primaryinsurance_payerId;
    }

    public String getSecondaryinsurance() {
        return secondaryinsurance;
    }

    public void setSecondaryinsurance(String secondaryinsurance) {
        this.secondaryinsurance = secondaryinsurance;
    }

    public String getSecondaryinsuranceaccno() {
        return secondaryinsuranceaccno;
    }

    public void setSecondaryinsuranceaccno(String secondaryinsuranceaccno) {
        this.secondaryinsuranceaccno = secondaryinsuranceaccno;
    }

    public String getSecondaryinsurance_payerId() {
        return secondaryinsurance_payerId;
    }

    public void setSecondaryinsurance_payerId(String secondaryinsurance_payerId) {
        this.secondaryinsurance_payerId = secondaryinsurance_payerId;
    }

    public String getDentalinsuranceno() {
        return dentalinsuranceno;
    }

    public void setDentalinsuranceno(String dentalinsuranceno) {
        this.dentalinsuranceno = dentalinsuranceno;
    }

    public String getDentalinsurance_payerId() {
        return dentalinsurance_payerId;
    }

    public void setDentalinsurance_payerId(String dentalinsurance_payerId) {
        this.dentalinsurance_payerId = dentalinsurance_payerId;
    }

    public String getDentalinsurance_insurancenumber() {
        return dentalinsurance_insurancenumber;
    }

    public void setDentalinsurance_insurancenumber(String dentalinsurance_insurancenumber) {
        this.dentalinsurance_insurancenumber = dentalinsurance_insurancenumber;
    }

    public String getLongtermins() {
        return longtermins;
    }

    public void setLongtermins(String longtermins) {
        this.longtermins = longtermins;
    }

    public String getLongterminsno() {
        return longterminsno;
    }

    public void setLongterminsno(String longterminsno) {
        this.longterminsno = longterminsno;
    }

    public String getLongtermins_payerId() {
        return longtermins_payerId;
    }

    public void setLongtermins_payerId(String longtermins_payerId) {
        this.longtermins_payerId = longtermins_payerId;
    }
}
