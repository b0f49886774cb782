/*
 * Holds, in a single instance created when the class loads, the state of a consult being assembled
 * across several screens: the appointment payload, the active appointment record, and string
 * arrays for health conditions, medication, allergies and vitals. Callers reach it through
 * getInstance and then read or replace each piece. The getters return the stored objects
 * themselves, so a change made through one caller is seen by every other caller.
 */
package com.elnora.blissapp.modules.activities.addConsult.dataHolder;

import com.elnora.blissapp.modules.activities.addConsult.models.CreateAppointmentData;
import com.elnora.blissapp.modules.activities.models.AppointmentData;

import java.util.ArrayList;

/**
 * AddConsultDataHolder is a singleton class which will hold all the data through out the flow.
 */

public class AddConsultDataHolder {

    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static final AddConsultDataHolder ourInstance = new AddConsultDataHolder();
    private AppointmentData activeActivityData;
    /**
     * Starts non-null so callers can chain getAppointmentData().setComments(...) before anything
     * has been set.
     */
    private CreateAppointmentData appointmentData = new CreateAppointmentData();
    private ArrayList<String> healthConditionValuesArray = new ArrayList<>();
    /**
     * Fixed lengths 3, 4 and 10, with every slot null until filled. A setter can replace an array
     * with one of any length.
     */
    private String[] medicationValuesArray = new String[3];
    private String[] allergiesValuesArray = new String[4];
    private String[] vitalsValuesArray = new String[10];

    public static AddConsultDataHolder getInstance() {
        return ourInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the holder.
     */
    private AddConsultDataHolder() {
    }

    public CreateAppointmentData getAppointmentData() {
        return appointmentData;
    }

    /**
     * Callers chain calls on getAppointmentData() without a null check, so passing null here would
     * make them throw.
     */
    public void setAppointmentData(CreateAppointmentData appointmentData) {
        this.appointmentData = appointmentData;
    }

    public ArrayList<String> getHealthConditionValuesArray() {
        return healthConditionValuesArray;
    }

    public void setHealthConditionValuesArray(ArrayList<String> healthConditionValuesArray) {
        this.healthConditionValuesArray = healthConditionValuesArray;
    }

    public String[] getMedicationValuesArray() {
        return medicationValuesArray;
    }

    public void setMedicationValuesArray(String[] medicationValuesArray) {
        this.medicationValuesArray = medicationValuesArray;
    }

    public String[] getAllergiesValuesArray() {
        return allergiesValuesArray;
    }

    public void setAllergiesValuesArray(String[] allergiesValuesArray) {
        this.allergiesValuesArray = allergiesValuesArray;
    }

    public String[] getVitalsValuesArray() {
        return vitalsValuesArray;
    }

    public void setVitalsValuesArray(String[] vitalsValuesArray) {
        this.vitalsValuesArray = vitalsValuesArray;
    }

    public void setActiveActivityData(AppointmentData activeActivityData) {
        this.activeActivityData = activeActivityData;
    }

    public AppointmentData getActiveActivityData() {
        return activeActivityData;
    }
}
