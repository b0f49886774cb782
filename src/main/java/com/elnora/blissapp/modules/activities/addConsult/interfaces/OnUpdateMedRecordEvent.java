/*
 * Callback pair that delivers an unwrapped UpdateMedRecord object on success and an error message
 * string on error.
 */
package com.elnora.blissapp.modules.activities.addConsult.interfaces;

import com.elnora.blissapp.modules.activities.addConsult.models.UpdateMedRecord;

public interface OnUpdateMedRecordEvent {
    void onMedRecordSuccess(UpdateMedRecord updateMedRecord);
    void onMedRecordError(String errorMessage);
}
