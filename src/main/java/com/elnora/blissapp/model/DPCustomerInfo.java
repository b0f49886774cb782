/*
 * Holds one customer profile as twenty-eight strings covering addresses, phones, photo extensions
 * and demographic details. No field has an initializer, so every getter returns null until its
 * setter runs. This differs from DemographicsInfo, where fields with the same names start as empty
 * strings. The class does not implement Serializable, and its accessors store and return values
 * unchanged.
 */
package com.elnora.blissapp.model;

public class DPCustomerInfo {

    private String Bliss_Number;
    /**
     * Address1 through Zipcode form the unprefixed address. ZipExtension, declared further down,
     * belongs with them but is set on its own.
     */
    private String Address1;
    private String Address2;
    private String City;
    private String State;
    private String Zipcode;
    /**
     * The P-prefixed fields form a second, separate address. Each has its own setter, and none
     * copies to or from the unprefixed fields.
     */
    private String PAddress1;
    private String PAddress2;
    private String PCity;
    private String PState;
    private String PZipcode;
    private String PZipExtension;
    private String PatientSuffix;
    /**
     * homephone and otherphone are independent strings. Nothing here picks one as primary or
     * checks their format.
     */
    private String homephone;
    private String otherphone;
    /**
     * Photo_Ext and PhotoExt are two distinct fields, each with its own accessors. Setting one
     * leaves the other unchanged, so reading the other one still gives null.
     */
    private String Photo_Ext;
    private String ZipExtension;
    /**
     * These fields share their names with DemographicsInfo, but the class offers no conversion
     * between the two, so copying takes one setter call per field.
     */
    private String martialstatus;
    private String Religion;
    private String Ethnicity;
    private String primarylanguage;
    /**
     * DemographicsInfo declares no verballang field, so this value has no place there.
     */
    private String verballang;
    private String Communicativelang;
    private String langtranslator;
    private String bithplace;
    private String  liveswith;
    private String HomeName;
    private String PhotoExt;

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String bliss_Number) {
        Bliss_Number = bliss_Number;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }

    public String getPAddress1() {
        return PAddress1;
    }

    public void setPAddress1(String pAddress1) {
        PAddress1 = pAddress1;
    }

    public String getPAddress2() {
        return PAddress2;
    }

    public void setPAddress2(String pAddress2) {
        PAddress2 = pAddress2;
    }

    public String getPCity() {
        return PCity;
    }

    public void setPCity(String pCity) {
        PCity = pCity;
    }

    public String getPState() {
        return PState;
    }

    public void setPState(String pState) {
        PState = pState;
    }

    public String getPZipcode() {
        return PZipcode;
    }

    public void setPZipcode(String pZipcode) {
        PZipcode = pZipcode;
    }

    public String getPZipExtension() {
        return PZipExtension;
    }

    public void setPZipExtension(String pZipExtension) {
        PZipExtension = pZipExtension;
    }

    public String getPatientSuffix() {
        return PatientSuffix;
    }

    public void setPatientSuffix(String patientSuffix) {
        PatientSuffix = patientSuffix;
    }

    public String getHomephone() {
        return homephone;
    }

    public void setHomephone(String homephone) {
        this.homephone = homephone;
    }

    public String getOtherphone() {
        return otherphone;
    }

    public void setOtherphone(String otherphone) {
        this.otherphone = otherphone;
    }

    public String getPhoto_Ext() {
        return Photo_Ext;
    }

    /**
     * Writes Photo_Ext only. setPhotoExt writes the other extension field.
     */
    public void setPhoto_Ext(String photo_Ext) {
        Photo_Ext = photo_Ext;
    }

    public String getZipExtension() {
        return ZipExtension;
    }

    public void setZipExtension(String zipExtension) {
        ZipExtension = zipExtension;
    }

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

    public String getEthnicity() {
        return Ethnicity;
    }

    public void setEthnicity(String ethnicity) {
        Ethnicity = ethnicity;
    }

    public String getPrimarylanguage() {
        return primarylanguage;
    }

    public void setPrimarylanguage(String primarylanguage) {
        this.primarylanguage = primarylanguage;
    }

    public String getVerballang() {
        return verballang;
    }

    public void setVerballang(String verballang) {
        this.verballang = verballang;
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

    public String getBithplace() {
        return bithplace;
    }

    public void setBithplace(String bithplace) {
        this.bithplace = bithplace;
    }

    public String getLiveswith() {
        return liveswith;
    }

    public void setLiveswith(String liveswith) {
        this.liveswith = liveswith;
    }

    public String getHomeName() {
        return HomeName;
    }

    public void setHomeName(String homeName) {
        HomeName = homeName;
    }

    public String getPhotoExt() {
        return PhotoExt;
    }

    public void setPhotoExt(String photoExt) {
        PhotoExt = photoExt;
    }
}
