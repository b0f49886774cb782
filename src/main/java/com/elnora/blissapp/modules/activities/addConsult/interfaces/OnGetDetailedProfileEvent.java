package com.elnora.blissapp.modules.activities.addConsult.interfaces;

import com.elnora.blissapp.modules.activities.addConsult.models.DetailedProfile;

import retrofit2.Response;

public interface OnGetDetailedProfileEvent {
    /**
     * The whole Retrofit Response is passed, so body() is null when the HTTP code is not
     * successful.
     */
    void onGetDetailedProfileEventSuccess(Response<DetailedProfile> responseObject);

    /**
     * Receives only a message string, with no status code or body.
     */
    void onGetDetailedProfileEventFailure(String error_message);
}
