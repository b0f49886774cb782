/*
 * Serializable holder for one appointment record, made of plain string fields, lists of medical
 * entries, attachment and comment URLs, and vitals, each reached through its own getter and setter
 * pair. Nothing is computed or checked; each setter stores what it is given and each getter
 * returns the stored reference. Most string fields start as "" so reads give a non-null value
 * until a setter passes null. The list fields start as null, except vitals, so callers must set or
 * null-check them before use.
 */
package com.elnora.blissapp.modules.activities.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable covers the whole object graph, so every list element type stored here
 * (AppointmentMedicalState, VitalsDataValue, String) must itself be Serializable for an instance
 * to be written out.
 */
public class AppointmentData implements Serializable {

    private String patientname = "";
    private String birthDate1 = "";
    /**
     * Field names differ from their accessors only by case; Java treats Gender and gender as
     * different identifiers, which is why the setters can assign without this.
     */
    private String Gender = "";
    private String Date_of_Service1 = "";
    private String Projected_Start_Time1 = "";
    /**
     * ActivityName and activityname are two separate fields with separate accessors; setting one
     * leaves the other unchanged.
     */
    private String ActivityName = "";
    private String mode = "";
    private String cagivername = "";
    private String caregiverTimezone = "";
    private String CarePlan = "";
    private String insname = "";
    private String ActivityID = "";
    /**
     * No initializer, so getEncounderpdf returns null until setEncounderpdf is called.
     */
    private ArrayList<String> Encounderpdf;
    private String Bliss_Customer_Number = "";
    private String ShiftId = "";
    /**
     * name and dob are stored apart from patientname and birthDate1; nothing here copies one pair
     * into the other.
     */
    private String name = "";
    private String dob = "";
    private String age = "";
    private String payer = "";
    private String activityname = "";
    private String starttime = "";
    private String totalcomment = "";
    private String callbacknumber = "";
    private String AppointmentTimef = "";
    private String waitinghour = "";
    private String activitystatus = "";
    /**
     * Unlike the neighbouring strings, lhrlink has no "" default, so getLhrlink returns null on a
     * fresh instance.
     */
    private String lhrlink;
    private String WaitingP = "";
    /**
     * healthcondition, medication and allergy share the AppointmentMedicalState element type but
     * are independent lists, each null until its setter runs.
     */
    private ArrayList<AppointmentMedicalState> healthcondition;
    private ArrayList<AppointmentMedicalState> medication;
    private ArrayList<AppointmentMedicalState> allergy;
    private ArrayList<String> attachment_url;
    private ArrayList<String> Comment;
    /**
     * The only list created up front, so getVitals on a fresh instance returns an empty list
     * rather than null.
     */
    private ArrayList<VitalsDataValue> vitals = new ArrayList<>();
    private String ActivityType = "";

    public String getPatientname() {
        return patientname;
    }

    public void setPatientname(String patientname) {
        this.patientname = patientname;
    }

    public String getBirthDate1() {
        return birthDate1;
    }

    public void setBirthDate1(String birthDate1) {
        this.birthDate1 = birthDate1;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getDate_of_Service1() {
        return Date_of_Service1;
    }

    public void setDate_of_Service1(String date_of_Service1) {
        Date_of_Service1 = date_of_Service1;
    }

    public String getProjected_Start_Time1() {
        return Projected_Start_Time1;
    }

    public void setProjected_Start_Time1(String projected_Start_Time1) {
        Projected_Start_Time1 = projected_Start_Time1;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getCagivername() {
        return cagivername;
    }

    public void setCagivername(String cagivername) {
        this.cagivername = cagivername;
    }

    public String getCaregiverTimezone() {
        return caregiverTimezone;
    }

    public void setCaregiverTimezone(String caregiverTimezone) {
        this.caregiverTimezone = caregiverTimezone;
    }

    public String getCarePlan() {
        return CarePlan;
    }

    public void setCarePlan(String carePlan) {
        CarePlan = carePlan;
    }

    public String getInsname() {
        return insname;
    }

    public void setInsname(String insname) {
        this.insname = insname;
    }

    public String getActivityID() {
        return ActivityID;
    }

    public void setActivityID(String activityID) {
        ActivityID = activityID;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this object's
     * state.
     */
    public ArrayList<String> getEncounderpdf() {
        return Encounderpdf;
    }

    public void setEncounderpdf(ArrayList<String> encounderpdf) {
        Encounderpdf = encounderpdf;
    }

    public String getBliss_Customer_Number() {
        return Bliss_Customer_Number;
    }

    public void setBliss_Customer_Number(String bliss_Customer_Number) {
        Bliss_Customer_Number = bliss_Customer_Number;
    }

    public String getShiftId() {
        return ShiftId;
    }

    public void setShiftId(String shiftId) {
        ShiftId = shiftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getActivityname() {
        return activityname;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getTotalcomment() {
        return totalcomment;
    }

    public void setTotalcomment(String totalcomment) {
        this.totalcomment = totalcomment;
    }

    public String getCallbacknumber() {
        return callbacknumber;
    }

    public void setCallbacknumber(String callbacknumber) {
        this.callbacknumber = callbacknumber;
    }

    public String getAppointmentTimef() {
        return AppointmentTimef;
    }

    public void setAppointmentTimef(String appointmentTimef) {
        AppointmentTimef = appointmentTimef;
    }

    public String getWaitinghour() {
        return waitinghour;
    }

    public void setWaitinghour(String waitinghour) {
        this.waitinghour = waitinghour;
    }

    public String getActivitystatus() {
        return activitystatus;
    }

    public void setActivitystatus(String activitystatus) {
        this.activitystatus = activitystatus;
    }

    public String getLhrlink() {
        return lhrlink;
    }

    public void setLhrlink(String lhrlink) {
        this.lhrlink = lhrlink;
    }

    public String getWaitingP() {
        return WaitingP;
    }

    public void setWaitingP(String waitingP) {
        WaitingP = waitingP;
    }

    public ArrayList<AppointmentMedicalState> getHealthcondition() {
        return healthcondition;
    }

    public void setHealthcondition(ArrayList<AppointmentMedicalState> healthcondition) {
        this.healthcondition = healthcondition;
    }

    public ArrayList<AppointmentMedicalState> getMedication() {
        return medication;
    }

    public void setMedication(ArrayList<AppointmentMedicalState> medication) {
        this.medication = medication;
    }

    public ArrayList<AppointmentMedicalState> getAllergy() {
        return allergy;
    }

    public void setAllergy(ArrayList<AppointmentMedicalState> allergy) {
        this.allergy = allergy;
    }

    public ArrayList<String> getAttachment_url() {
        return attachment_url;
    }

    public void setAttachment_url(ArrayList<String> attachment_url) {
        this.attachment_url = attachment_url;
    }

    public ArrayList<String> getComment() {
        return Comment;
    }

    public void setComment(ArrayList<String> comment) {
        Comment = comment;
    }

    /**
     * Returns the live list; callers that add entries change this object, and setVitals(null)
     * removes the empty-list guarantee.
     */
    public ArrayList<VitalsDataValue> getVitals() {
        return vitals;
    }

    public void setVitals(ArrayList<VitalsDataValue> vitals) {
        this.vitals = vitals;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }
}
