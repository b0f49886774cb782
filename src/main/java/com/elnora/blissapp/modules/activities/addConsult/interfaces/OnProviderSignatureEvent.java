/*
 * Callback pair whose success method receives the whole Retrofit Response of ProviderSignature, so
 * status and body stay readable; failure gets only a message string.
 */
package com.elnora.blissapp.modules.activities.addConsult.interfaces;

import com.elnora.blissapp.modules.activities.addConsult.models.ProviderSignature;

import retrofit2.Response;

public interface OnProviderSignatureEvent {
    void onProviderSignatureEventSuccess(Response<ProviderSignature> responseObject);

    void onProviderSignatureEventFailure(String error_message);
}
