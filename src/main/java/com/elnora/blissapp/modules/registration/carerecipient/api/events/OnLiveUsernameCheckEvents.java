/*
 * Callback for a live username check: success gets the full Retrofit response carrying a
 * LiveUsername body, failure just a message string.
 */
package com.elnora.blissapp.modules.registration.carerecipient.api.events;

import com.elnora.blissapp.modules.registration.carerecipient.api.json.LiveUsername;

import retrofit2.Response;

public interface OnLiveUsernameCheckEvents {

    void onLiveUsernameCheckSuccess(Response<LiveUsername> responce);

    void onLiveUsernameCheckFailure(String responce);
}
