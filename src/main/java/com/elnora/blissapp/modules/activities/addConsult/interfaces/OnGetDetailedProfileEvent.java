package com.elnora.blissapp.modules.activities.addConsult.interfaces;

import com.elnora.blissapp.modules.activities.addConsult.models.DetailedProfile;

import retrofit2.Response;

public interface OnGetDetailedProfileEvent {
    /**
     * The whole Retrofit Response is passed, with a body: a reply without one (an HTTP error)
     * goes to the failure instead.
     */
    void onGetDetailedProfileEventSuccess(Response<DetailedProfile> responseObject);

    /**
     * Receives only a message string, with no status code or body.
     */
    void onGetDetailedProfileEventFailure(String error_message);
}
