package com.elnora.blissapp.modules.billing.interfaces;

import com.elnora.blissapp.modules.billing.models.InsuranceProviderResponse;

import retrofit2.Response;

/**
 * Success hands over the raw Retrofit response; failure passes only a message.
 */
public interface OnInsuranceProvidersEvent {

    /**
     * The response may still hold an error status or a null body; check before reading it.
     */
    void onInsuranceProvidersEventSuccess(Response<InsuranceProviderResponse> response);

    void onInsuranceProvidersEventFailure(String message);

}
