/*
 * Callback pair for a country settings request: success gets the full Retrofit Response, failure
 * only a message.
 */
package com.elnora.blissapp.globalViews.interfaces;

import com.elnora.blissapp.globalViews.models.CountrySettingResponse;

import retrofit2.Response;

public interface OnCountrySettingEvent {
    void onSettingRecievedSuccess(Response<CountrySettingResponse> dataResponse);
    void onSettingRecievedError(String message);
}
