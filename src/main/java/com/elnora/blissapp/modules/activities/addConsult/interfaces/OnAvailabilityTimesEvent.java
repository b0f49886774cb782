/*
 * Callback pair for a result carrying AvailableTimes: success gets the whole Retrofit Response, so
 * status and headers stay readable, while failure gets only a message.
 */
package com.elnora.blissapp.modules.activities.addConsult.interfaces;

import com.elnora.blissapp.modules.activities.addConsult.models.AvailableTimes;

import retrofit2.Response;

public interface OnAvailabilityTimesEvent {
    void onAvailabilityTimesEventSuccess(Response<AvailableTimes> responseObject);

    void onAvailabilityTimesEventFailure(String error_message);
}
