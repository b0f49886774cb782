/*
 * Callback pair for fetching states: success gets the full Retrofit Response, failure only a
 * message.
 */
package com.elnora.blissapp.globalViews.interfaces;

import com.elnora.blissapp.globalViews.models.StateDataResponse;

import retrofit2.Response;

public interface OnFetchStatesEvent {
    void onStatesRecievedSuccess(Response<StateDataResponse> dataResponse);
    void onStatesRecievedError(String message);
}
