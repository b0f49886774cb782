/*
 * Callback pair that delivers a HealthConditionData object itself on success, not a Retrofit
 * Response, and a message string on error.
 */
package com.elnora.blissapp.modules.activities.addConsult.interfaces;

import com.elnora.blissapp.modules.activities.addConsult.models.HealthConditionData;

public interface OnHealthConditionDataEvent {
    void onHealthConditionDataSuccess(HealthConditionData healthConditionData);
    void onHealthConditionDataError(String errorMessage);
}
