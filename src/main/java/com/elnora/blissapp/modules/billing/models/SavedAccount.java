/*
 * Holds one saved entry for an account: card fields, bank fields, insurance fields, an owner
 * number, a selected flag and an InsuranceMasterID. All text fields start as empty strings and
 * selected starts false; every setter stores its argument unchanged. Nothing here ties the card,
 * bank or insurance fields to AccType or checks them against each other, so which group holds
 * values depends entirely on what the caller set.
 */
package com.elnora.blissapp.modules.billing.models;

public class SavedAccount {
    private String Id;
    private String AccType;
    private String Bliss_Number;
    /**
     * The card number, CVV2 and expiry month and year are held as plain strings; no length, digits
     * or range is checked, so the empty default reaches callers as it is.
     */
    private String CREDITCARD;
    private String CVV2;

    /**
     * ccmonth and ccyear have their accessors placed before the field declarations, which Java
     * allows; the fields are still reset to "" in the constructor.
     */
    public String getCcmonth() {
        return ccmonth;
    }

    public void setCcmonth(String ccmonth) {
        this.ccmonth = ccmonth;
    }

    public String getCcyear() {
        return ccyear;
    }

    public void setCcyear(String ccyear) {
        this.ccyear = ccyear;
    }

    /**
     * Month and year are separate strings, so any expiry comparison needs both parsed by the
     * caller.
     */
    private String ccmonth;
    private String ccyear;
    private String BankName;
    /**
     * RoutingId and AccNo, like the other bank fields, are text and keep any leading zeros exactly
     * as set.
     */
    private String RoutingId;
    private String AccNo;
    private String BankZipcode;
    private String BankCity;
    private String BankState;
    private String BankAccType;
    private String BankAddress;
    private String cardname;
    /**
     * insurance, insurancenumber, insurancetype and piname are separate texts; none is filled from
     * InsuranceMasterID or checked against it.
     */
    private String insurance;
    private String insurancenumber;
    private String insurancetype;
    private String piname;
    /**
     * selected is the only boolean; it starts false and changes only through setSelected,
     * independent of every other field.
     */
    private boolean selected;
    /**
     * Same name and type as the field in InsuranceProviders.
     */
    private String InsuranceMasterID;

    /**
     * Leaves no field null at creation, so reading a field that was never set returns "" (or false
     * for selected).
     */
    public SavedAccount() {
        Id = "";
        AccType = "";
        Bliss_Number = "";
        CREDITCARD = "";
        CVV2 = "";

        ccmonth = "";
        ccyear = "";
        BankName = "";
        RoutingId = "";
        AccNo = "";
        BankZipcode = "";
        BankCity = "";
        BankState = "";
        BankAccType = "";
        BankAddress = "";
        cardname = "";
        insurance = "";
        insurancenumber = "";
        insurancetype = "";
        piname = "";
        selected = false;
        InsuranceMasterID = "";
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getAccType() {
        return AccType;
    }

    public void setAccType(String accType) {
        this.AccType = accType;
    }

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String bliss_Number) {
        this.Bliss_Number = bliss_Number;
    }

    public String getCREDITCARD() {
        return CREDITCARD;
    }

    public void setCREDITCARD(String CREDITCARD) {
        this.CREDITCARD = CREDITCARD;
    }

    public String getCVV2() {
        return CVV2;
    }

    public void setCVV2(String CVV2) {
        this.CVV2 = CVV2;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        this.BankName = bankName;
    }

    public String getRoutingId() {
        return RoutingId;
    }

    public void setRoutingId(String routingId) {
        this.RoutingId = routingId;
    }

    public String getAccNo() {
        return AccNo;
    }

    public void setAccNo(String accNo) {
        this.AccNo = accNo;
    }

    public String getBankZipcode() {
        return BankZipcode;
    }

    public void setBankZipcode(String bankZipcode) {
        this.BankZipcode = bankZipcode;
    }

    public String getBankCity() {
        return BankCity;
    }

    public void setBankCity(String bankCity) {
        this.BankCity = bankCity;
    }

    public String getBankState() {
        return BankState;
    }

    public void setBankState(String bankState) {
        this.BankState = bankState;
    }

    public String getBankAccType() {
        return BankAccType;
    }

    public void setBankAccType(String bankAccType) {
        this.BankAccType = bankAccType;
    }

    public String getBankAddress() {
        return BankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.BankAddress = bankAddress;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getInsurancenumber() {
        return insurancenumber;
    }

    public void setInsurancenumber(String insurancenumber) {
        this.insurancenumber = insurancenumber;
    }

    public String getInsurancetype() {
        return insurancetype;
    }

    public void setInsurancetype(String insurancetype) {
        this.insurancetype = insurancetype;
    }

    public String getPiname() {
        return piname;
    }

    public void setPiname(String piname) {
        this.piname = piname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getInsuranceMasterID() {
        return InsuranceMasterID;
    }

    public void setInsuranceMasterID(String insuranceMasterID) {
        this.InsuranceMasterID = insuranceMasterID;
    }
}
