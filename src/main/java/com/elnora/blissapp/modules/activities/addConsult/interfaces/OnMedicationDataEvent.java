/*
 * Callback pair that passes an unwrapped MedicationData object on success and an error message
 * string on failure.
 */
package com.elnora.blissapp.modules.activities.addConsult.interfaces;

import com.elnora.blissapp.modules.activities.addConsult.models.MedicationData;

public interface OnMedicationDataEvent {
    void onMedicationDataSuccess(MedicationData medicationData);
    void onMedicationDataError(String errorMessage);
}
