/*
 * Callback pair whose success method receives the full Retrofit Response wrapping
 * EncounterListingData, not just its body; failure receives only an error message string.
 */
package com.elnora.blissapp.modules.activities.addConsult.interfaces;

import com.elnora.blissapp.modules.activities.addConsult.models.EncounterListingData;

import retrofit2.Response;

public interface OnGetEncounterListingEvent {
    void onGetEncounterListingEventSuccess(Response<EncounterListingData> responseObject);

    void onGetEncounterListingEventFailure(String error_message);
}
