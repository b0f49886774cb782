/*
 * Callback pair that passes a VitalsData object directly on success and an error message string on
 * error.
 */
package com.elnora.blissapp.modules.activities.addConsult.interfaces;

import com.elnora.blissapp.modules.activities.addConsult.models.VitalsData;

public interface OnVitalsZoneDataEvent {
    void onVitalsZoneDataSuccess(VitalsData vitalsData);
    void onVitalsZoneDataError(String errorMessage);
}
