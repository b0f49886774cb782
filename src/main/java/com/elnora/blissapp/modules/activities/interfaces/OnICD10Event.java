/*
 * Callback delivering either an ICD-10 data error message or the GetICD10Data response.
 */
package com.elnora.blissapp.modules.activities.interfaces;

import com.elnora.blissapp.model.GetICD10Data;

public interface OnICD10Event {
    void onICD10DataError(String error);

    void onICD10DataSuccess(GetICD10Data response);
}
