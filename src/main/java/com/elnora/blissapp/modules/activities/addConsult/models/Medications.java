/*
 * Carries one medication record as twenty-two string fields, each starting empty and reached
 * through a getter and setter pair that stores or returns the value unchanged. No method parses,
 * compares or derives anything, so dates, doses and status values keep whatever text form the
 * caller supplies. The start and end dates each appear twice, once as a plain field and once with
 * the suffix 1, and the class keeps those pairs independent.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

public class Medications {

    private String MedicationID="";
    private String CustomerID="";
    /**
     * MedicationStartDate and MedicationStartDate1 are separate strings: setting one never updates
     * the other, so code that needs both forms must set each.
     */
    private String MedicationStartDate="";
    private String MedicationEndDate="";
    private String MedicationStartDate1="";
    private String MedicationEndDate1="";
    private String MedicationName="";
    private String MedicationRoute="";
    /**
     * MedicationDose and MedicationDoseAmount are two independent text values, and nothing here
     * keeps them consistent.
     */
    private String MedicationDose="";
    private String MedicationFrequency="";
    private String Routine="";
    private String MedicationDoseAmount="";
    private String loginuser="";
    private String BlissPortalID="";
    private String Bliss_Number="";
    private String Firstname="";
    private String Lastname="";
    private String Category="";
    /**
     * Is_Active is text, not a boolean, so any test of it must compare strings; its default is the
     * empty string.
     */
    private String Is_Active="";
    private String TabletMode="";
    private String CurrentStatus="";
    private String PrescribedBy="";

    /**
     * Getters return the stored reference as it is: an empty string by default, or null if a
     * setter was given null.
     */
    public String getMedicationID() {
        return MedicationID;
    }

    /**
     * Setters such as this one assign to a capitalized field from a lower-case parameter, so the
     * assignment works without this.
     */
    public void setMedicationID(String medicationID) {
        MedicationID = medicationID;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public String getMedicationStartDate() {
        return MedicationStartDate;
    }

    public void setMedicationStartDate(String medicationStartDate) {
        MedicationStartDate = medicationStartDate;
    }

    public String getMedicationEndDate() {
        return MedicationEndDate;
    }

    public void setMedicationEndDate(String medicationEndDate) {
        MedicationEndDate = medicationEndDate;
    }

    public String getMedicationName() {
        return MedicationName;
    }

    public void setMedicationName(String medicationName) {
        MedicationName = medicationName;
    }

    public String getMedicationRoute() {
        return MedicationRoute;
    }

    public void setMedicationRoute(String medicationRoute) {
        MedicationRoute = medicationRoute;
    }

    public String getMedicationDose() {
        return MedicationDose;
    }

    public void setMedicationDose(String medicationDose) {
        MedicationDose = medicationDose;
    }

    public String getMedicationFrequency() {
        return MedicationFrequency;
    }

    public void setMedicationFrequency(String medicationFrequency) {
        MedicationFrequency = medicationFrequency;
    }

    public String getRoutine() {
        return Routine;
    }

    public void setRoutine(String routine) {
        Routine = routine;
    }

    public String getMedicationDoseAmount() {
        return MedicationDoseAmount;
    }

    public void setMedicationDoseAmount(String medicationDoseAmount) {
        MedicationDoseAmount = medicationDoseAmount;
    }

    public String getLoginuser() {
        return loginuser;
    }

    /**
     * loginuser is the only field named in lower case, so this setter needs this to tell the field
     * from the parameter.
     */
    public void setLoginuser(String loginuser) {
        this.loginuser = loginuser;
    }

    public String getBlissPortalID() {
        return BlissPortalID;
    }

    public void setBlissPortalID(String blissPortalID) {
        BlissPortalID = blissPortalID;
    }

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String blissNumber) {
        Bliss_Number = blissNumber;
    }

    public String getFirstname() {
        return Firstname;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public String getLastname() {
        return Lastname;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(String isActive) {
        Is_Active = isActive;
    }

    public String getTabletMode() {
        return TabletMode;
    }

    public void setTabletMode(String tabletMode) {
        TabletMode = tabletMode;
    }

    public String getCurrentStatus() {
        return CurrentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        CurrentStatus = currentStatus;
    }

    public String getPrescribedBy() {
        return PrescribedBy;
    }

    public void setPrescribedBy(String prescribedBy) {
        PrescribedBy = prescribedBy;
    }

    /**
     * The getters and setters for the suffix-1 date fields sit here at the end rather than beside
     * their base fields, and they behave the same way.
     */
    public String getMedicationEndDate1() {
        return MedicationEndDate1;
    }

    public void setMedicationEndDate1(String medicationEndDate1) {
        MedicationEndDate1 = medicationEndDate1;
    }

    public String getMedicationStartDate1() {
        return MedicationStartDate1;
    }

    public void setMedicationStartDate1(String medicationStartDate1) {
        MedicationStartDate1 = medicationStartDate1;
    }
}
