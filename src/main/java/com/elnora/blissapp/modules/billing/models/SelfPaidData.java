/*
 * Holds one self-paid billing record as a mutable bean of string fields, each with a plain getter
 * and setter and no validation or conversion. Values go in through setters and come back unchanged
 * through getters, so dates, money amounts, hours and the paid, auto-pay and approval flags all
 * stay text, and any parsing, formatting or arithmetic happens in callers. Nothing is shared
 * between instances and no call order is required.
 */
package com.elnora.blissapp.modules.billing.models;

/**
 * Only the implicit no-argument constructor exists, so a record is filled one setter at a time
 * after creation; equals, hashCode and toString are not overridden, so two records with the same
 * values still compare by identity.
 */
public class SelfPaidData {

    /**
     * Every field starts as the empty string, so a fresh instance returns "" rather than null from
     * each getter until a setter runs; the setters store whatever they are given, null included,
     * so that guarantee ends once a caller passes null.
     */
    private String Id = "";
    private String InvoiceMailedDate = "";
    /**
     * The paid, auto-pay and approval flags are strings rather than booleans, so callers must
     * compare text values; an unset flag reads as "" rather than false.
     */
    private String IsPaid = "";
    private String AutoPay = "";
    private String Bliss_Number = "";
    private String IsApproved = "";
    private String Customer_Name = "";
    private String Week_of_Service = "";
    private String Weekly_Hours_To_Be_Served = "";
    /**
     * Hours, amounts and balances are kept as text with no numeric parsing, so arithmetic is left
     * to callers, and an unset amount reads as "" rather than 0, which a caller doing
     * Double.parseDouble on it would have to handle.
     */
    private String Weekly_Amount_Due = "";
    /**
     * Invoice, due and build dates are plain strings with no date type or format check, so their
     * format is whatever the setter was given.
     */
    private String Invoice_Date = "";
    private String Due_Date = "";
    private String Previous_Balance = "";
    private String InvoiceBuildDate = "";
    private String ActivityDue = "";
    private String CarePlanDue = "";
    private String AdjustmentDue = "";
    private String Credit_Limit = "";
    /**
     * Address parts are stored separately; Zipcode and ZipExtension are never joined here, so a
     * caller that needs the full postal code must combine them itself.
     */
    private String Address1 = "";
    private String Address2 = "";
    private String City = "";
    private String State = "";
    private String Zipcode = "";
    private String ZipExtension = "";
    /**
     * Two emergency phones but three emergency names are held, and nothing in this class pairs a
     * name with a phone.
     */
    private String EmergencyPhoneTwo = "";
    private String EmergencyPhoneOne = "";
    private String Profile_Url = "";
    private String plantype = "";
    private String EmergencyNameOne = "";
    private String EmergencyNameTwo = "";
    private String EmergencyNameThree = "";
    private String invoice_link = "";
    private String InvoicePostedDate = "";

    public String getInvoicePostedDate() {
        return InvoicePostedDate;
    }

    public void setInvoicePostedDate(String invoicePostedDate) {
        InvoicePostedDate = invoicePostedDate;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getInvoiceMailedDate() {
        return InvoiceMailedDate;
    }

    public void setInvoiceMailedDate(String invoiceMailedDate) {
        InvoiceMailedDate = invoiceMailedDate;
    }

    public String getIsPaid() {
        return IsPaid;
    }

    public void setIsPaid(String isPaid) {
        IsPaid = isPaid;
    }

    public String getAutoPay() {
        return AutoPay;
    }

    public void setAutoPay(String autoPay) {
        AutoPay = autoPay;
    }

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String bliss_Number) {
        Bliss_Number = bliss_Number;
    }

    public String getIsApproved() {
        return IsApproved;
    }

    public void setIsApproved(String isApproved) {
        IsApproved = isApproved;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        Customer_Name = customer_Name;
    }

    public String getWeek_of_Service() {
        return Week_of_Service;
    }

    public void setWeek_of_Service(String week_of_Service) {
        Week_of_Service = week_of_Service;
    }

    public String getWeekly_Hours_To_Be_Served() {
        return Weekly_Hours_To_Be_Served;
    }

    public void setWeekly_Hours_To_Be_Served(String weekly_Hours_To_Be_Served) {
        Weekly_Hours_To_Be_Served = weekly_Hours_To_Be_Served;
    }

    public String getWeekly_Amount_Due() {
        return Weekly_Amount_Due;
    }

    public void setWeekly_Amount_Due(String weekly_Amount_Due) {
        Weekly_Amount_Due = weekly_Amount_Due;
    }

    public String getInvoice_Date() {
        return Invoice_Date;
    }

    public void setInvoice_Date(String invoice_Date) {
        Invoice_Date = invoice_Date;
    }

    public String getDue_Date() {
        return Due_Date;
    }

    public void setDue_Date(String due_Date) {
        Due_Date = due_Date;
    }

    public String getPrevious_Balance() {
        return Previous_Balance;
    }

    public void setPrevious_Balance(String previous_Balance) {
        Previous_Balance = previous_Balance;
    }

    public String getInvoiceBuildDate() {
        return InvoiceBuildDate;
    }

    public void setInvoiceBuildDate(String invoiceBuildDate) {
        InvoiceBuildDate = invoiceBuildDate;
    }

    public String getActivityDue() {
        return ActivityDue;
    }

    public void setActivityDue(String activityDue) {
        ActivityDue = activityDue;
    }

    public String getCarePlanDue() {
        return CarePlanDue;
    }

    public void setCarePlanDue(String carePlanDue) {
        CarePlanDue = carePlanDue;
    }

    public String getAdjustmentDue() {
        return AdjustmentDue;
    }

    public void setAdjustmentDue(String adjustmentDue) {
        AdjustmentDue = adjustmentDue;
    }

    public String getCredit_Limit() {
        return Credit_Limit;
    }

    public void setCredit_Limit(String credit_Limit) {
        Credit_Limit = credit_Limit;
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

    public String getZipExtension() {
        return ZipExtension;
    }

    public void setZipExtension(String zipExtension) {
        ZipExtension = zipExtension;
    }

    public String getEmergencyPhoneTwo() {
        return EmergencyPhoneTwo;
    }

    public void setEmergencyPhoneTwo(String emergencyPhoneTwo) {
        EmergencyPhoneTwo = emergencyPhoneTwo;
    }

    public String getEmergencyPhoneOne() {
        return EmergencyPhoneOne;
    }

    public void setEmergencyPhoneOne(String emergencyPhoneOne) {
        EmergencyPhoneOne = emergencyPhoneOne;
    }

    public String getProfile_Url() {
        return Profile_Url;
    }

    public void setProfile_Url(String profile_Url) {
        Profile_Url = profile_Url;
    }

    public String getPlantype() {
        return plantype;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is required; without it
     * the assignment would only overwrite the parameter and the field would stay "".
     */
    public void setPlantype(String plantype) {
        this.plantype = plantype;
    }

    public String getEmergencyNameOne() {
        return EmergencyNameOne;
    }

    public void setEmergencyNameOne(String emergencyNameOne) {
        EmergencyNameOne = emergencyNameOne;
    }

    public String getEmergencyNameTwo() {
        return EmergencyNameTwo;
    }

    public void setEmergencyNameTwo(String emergencyNameTwo) {
        EmergencyNameTwo = emergencyNameTwo;
    }

    public String getEmergencyNameThree() {
        return EmergencyNameThree;
    }

    public void setEmergencyNameThree(String emergencyNameThree) {
        EmergencyNameThree = emergencyNameThree;
    }

    public String getInvoice_link() {
        return invoice_link;
    }

    /**
     * Same shadowing as setPlantype: this. is what makes the assignment reach the field.
     */
    public void setInvoice_link(String invoice_link) {
        this.invoice_link = invoice_link;
    }
}
