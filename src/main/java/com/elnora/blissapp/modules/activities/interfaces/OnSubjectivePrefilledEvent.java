package com.elnora.blissapp.modules.activities.interfaces;

/**
 * Callback for subjective prefilled data: receives either an error message or the raw response
 * string.
 */
public interface OnSubjectivePrefilledEvent {
    void onSubjectiveDataError(String error);

    void onSubjectiveDataSuccess(String response);
}
