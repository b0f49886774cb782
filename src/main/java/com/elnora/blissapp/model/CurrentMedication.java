/*
 * Declares thirty-eight private string fields for one medication entry, with no constructors or
 * methods, so only the default constructor exists. None of the fields has an initializer, so each
 * is null on a new instance. Because the class implements Serializable, Java serialization writes
 * and restores every field.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class CurrentMedication implements Serializable {

    private String MedicationName;
    private String MedicationRoute;
    private String MedicationDose;
    private String MedicationDoseAmount;
    private String MedicationFrequency;
    private String MedicationID;
    private String IsPrescribed;
    private String PrescribedReason;
    private String preOther;
    private String parent;
    private String medicationepisode;
    private String Gender;
    private String direction;
    private String Age;
    private String BlissPortalID;
    private String CustomerID;
    private String Email;
    private String IsEmailSetup;
    private String NDC;
    private String MedicationOrder;
    private String AddedBy;
    private String DateAdded;
    private String MedicationStartDate;
    private String MedicationEndDate;
    private String MedicationClass;
    private String MedicationChangedDate;
    private String Bliss_Number;
    private String Medicationimages;
    private String Skype_id;
    private String Asneeded;
    private String Morning;
    private String Noon;
    private String Evening;
    private String Bedtime;
    private String Routine;
    private String FrequencyOther;
    private String directionothr;
    private String loginuser;
}
