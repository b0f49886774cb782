/*
 * Keeps one eagerly created, process-wide CreateAppointmentData holder; the private constructor
 * makes getInstance the only entry, and callers share whatever object was last set.
 */
package com.elnora.blissapp.modules.requestCare.dataHolder;

import com.elnora.blissapp.modules.activities.addConsult.models.CreateAppointmentData;

public class AddMedicationDataHolder {
    private static final AddMedicationDataHolder ourInstance = new AddMedicationDataHolder();

    public static AddMedicationDataHolder getInstance() {
        return ourInstance;
    }

    private AddMedicationDataHolder() {
    }

    /**
     * Starts as a fresh object, so the getter returns non-null unless a caller sets null.
     */
    private CreateAppointmentData appointmentData = new CreateAppointmentData();

    public CreateAppointmentData getAppointmentData() {
        return appointmentData;
    }

    public void setAppointmentData(CreateAppointmentData appointmentData) {
        this.appointmentData = appointmentData;
    }
}
