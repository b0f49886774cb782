/*
 * Callback for a live email check: success gets the full Retrofit response carrying a LiveEmail
 * body, failure just a message string.
 */
package com.elnora.blissapp.modules.registration.carerecipient.api.events;

import com.elnora.blissapp.modules.registration.carerecipient.api.json.LiveEmail;

import retrofit2.Response;

public interface OnLiveEmailCheckEvents {

    void onLiveUsernameEmailSuccess(Response<LiveEmail> responce);

    void onLiveEmailCheckFailure(String responce);
}
