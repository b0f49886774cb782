/*
 * Carries one medication record as a serializable set of text fields: identifiers, name, class,
 * route, dose and dose amount, frequency, five time-of-day slots, two pairs of start and end
 * dates, prescription details, status and a request marker. Unlike the other records, its fields
 * have no initializer, so every getter except getRequestmedication returns null on a fresh
 * instance. Fields sit before, after or between their accessors in no set order, which Java
 * permits because a method may name a field declared later. No setter validates or converts its
 * input.
 */
package com.elnora.blissapp.modules.medication.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's structure. Adding,
 * removing or retyping a field changes that value, and bytes written before the change then fail
 * to deserialize with InvalidClassException.
 */
public class Medication implements Serializable {

    /**
     * Morning, Noon, Evening, Bedtime and Asneeded are five independent strings. Nothing here ties
     * them to each other or to MedicationFrequency, so the caller must keep them consistent.
     */
    private String Morning;

    public String getMedicationEndDate1() {
        return MedicationEndDate1;
    }

    public void setMedicationEndDate1(String medicationEndDate1) {
        MedicationEndDate1 = medicationEndDate1;
    }

    /**
     * MedicationEndDate1 and MedicationStartDate1 are separate fields from MedicationEndDate and
     * MedicationStartDate. Setting one field of a pair leaves the other unchanged, and none of
     * them is parsed as a date.
     */
    private String MedicationEndDate1;

    public String getMedicationStartDate1() {
        return MedicationStartDate1;
    }

    public void setMedicationStartDate1(String medicationStartDate1) {
        MedicationStartDate1 = medicationStartDate1;
    }

    private String MedicationStartDate1;

    public String getMorning() {
        return Morning;
    }

    public void setMorning(String morning) {
        Morning = morning;
    }

    public String getNoon() {
        return Noon;
    }

    public void setNoon(String noon) {
        Noon = noon;
    }

    public String getEvening() {
        return Evening;
    }

    public void setEvening(String evening) {
        Evening = evening;
    }

    public String getBedtime() {
        return Bedtime;
    }

    public void setBedtime(String bedtime) {
        Bedtime = bedtime;
    }

    public String getAsneeded() {
        return Asneeded;
    }

    public void setAsneeded(String asneeded) {
        Asneeded = asneeded;
    }

    private String Noon;
    private String  Evening;
    private String Bedtime;
    private String Asneeded;
    public String getDirectionf() {
        return directionf;
    }

    public void setDirectionf(String directionf) {
        this.directionf = directionf;
    }

    private String directionf;
    public String getMedicationClass() {
        return MedicationClass;
    }

    public void setMedicationClass(String MedicationClass) {
        this.MedicationClass = MedicationClass;
    }

    private String MedicationClass;

    public String getNDC() {
        return NDC;
    }

    public void setNDC(String NDC) {
        this.NDC = NDC;
    }

    private String NDC;

    public String getMedicationID() {
        return MedicationID;
    }

    public void setMedicationID(String MedicationID) {
        this.MedicationID = MedicationID;
    }

    private String MedicationID;

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String CustomerID) {
        this.CustomerID = CustomerID;
    }

    /**
     * CustomerID, BlissPortalID and Bliss_Number are three distinct fields, each set on its own,
     * and none is derived from another.
     */
    private String CustomerID;

    public String getMedicationStartDate() {
        return MedicationStartDate;
    }

    public void setMedicationStartDate(String MedicationStartDate) {
        this.MedicationStartDate = MedicationStartDate;
    }

    private String MedicationStartDate;

    public String getMedicationEndDate() {
        return MedicationEndDate;
    }

    public void setMedicationEndDate(String MedicationEndDate) {
        this.MedicationEndDate = MedicationEndDate;
    }

    private String MedicationEndDate;

    public String getMedicationOrder() {
        return MedicationOrder;
    }

    public void setMedicationOrder(String MedicationOrder) {
        this.MedicationOrder = MedicationOrder;
    }

    private String MedicationOrder;

    public String getMedicationName() {
        return MedicationName;
    }

    public void setMedicationName(String MedicationName) {
        this.MedicationName = MedicationName;
    }

    private String MedicationName;

    public String getMedicationRoute() {
        return MedicationRoute;
    }

    public void setMedicationRoute(String MedicationRoute) {
        this.MedicationRoute = MedicationRoute;
    }

    private String MedicationRoute;

    public String getMedicationDose() {
        return MedicationDose;
    }

    public void setMedicationDose(String MedicationDose) {
        this.MedicationDose = MedicationDose;
    }

    /**
     * MedicationDose and MedicationDoseAmount are held separately as text, so a value such as "2"
     * is never joined to a unit or checked as a number here.
     */
    private String MedicationDose;

    public String getMedicationFrequency() {
        return MedicationFrequency;
    }

    public void setMedicationFrequency(String MedicationFrequency) {
        this.MedicationFrequency = MedicationFrequency;
    }

    private String MedicationFrequency;

    public String getDateAdded() {
        return DateAdded;
    }

    public void setDateAdded(String DateAdded) {
        this.DateAdded = DateAdded;
    }

    private String DateAdded;

    public String getAddedBy() {
        return AddedBy;
    }

    public void setAddedBy(String AddedBy) {
        this.AddedBy = AddedBy;
    }

    private String AddedBy;
    public String getMedicationepisode() {
        return medicationepisode;
    }

    public void setMedicationepisode(String medicationepisode) {
        this.medicationepisode = medicationepisode;
    }

    private String medicationepisode;

    public String getRoutine() {
        return Routine;
    }

    public void setRoutine(String routine) {
        Routine = routine;
    }

    private String Routine;

    public String getMedicationDoseAmount() {
        return MedicationDoseAmount;
    }

    public void setMedicationDoseAmount(String MedicationDoseAmount) {
        this.MedicationDoseAmount = MedicationDoseAmount;
    }

    private String MedicationDoseAmount;
    private String BlissPortalID;

    public String getBlissPortalID() {
        return BlissPortalID;
    }

    public void setBlissPortalID(String blissPortalID) {
        BlissPortalID = blissPortalID;
    }

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String bliss_Number) {
        Bliss_Number = bliss_Number;
    }

    private String Bliss_Number;
    private String PrescribedReason;

    public String getPrescribedReason() {
        return PrescribedReason;
    }

    public void setPrescribedReason(String prescribedReason) {
        PrescribedReason = prescribedReason;
    }

    public String getIsPrescribed() {
        return IsPrescribed;
    }

    public void setIsPrescribed(String isPrescribed) {
        IsPrescribed = isPrescribed;
    }

    public String getPrescribedBy() {
        return PrescribedBy;
    }

    public void setPrescribedBy(String prescribedBy) {
        PrescribedBy = prescribedBy;
    }

    /**
     * IsPrescribed is a string, not a boolean, and is null until set, so a call such as
     * getIsPrescribed().equals(...) throws NullPointerException on a fresh instance.
     */
    private String IsPrescribed;
    private String PrescribedBy;
    /**
     * ctn is stored as given, with no format or length rule, and reads null until setCtn is
     * called.
     */
    private String  ctn;

    public String getCtn() {
        return ctn;
    }

    public void setCtn(String ctn) {
        this.ctn = ctn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String  status;

    public String getRequestmedication() {
        return requestmedication;
    }

    public void setRequestmedication(String requestmedication) {
        this.requestmedication = requestmedication;
    }

    /**
     * The only initialized field. A fresh instance returns "" here but null from every other
     * getter, so an empty-string check and a null check give different results across fields.
     */
    private String requestmedication="";



}
