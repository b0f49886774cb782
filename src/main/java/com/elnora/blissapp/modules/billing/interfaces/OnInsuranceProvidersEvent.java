package com.elnora.blissapp.modules.billing.interfaces;

import com.elnora.blissapp.modules.billing.models.InsuranceProviderResponse;

import retrofit2.Response;

/**
 * Success hands over the raw Retrofit response; failure passes only a message.
 */
public interface OnInsuranceProvidersEvent {

    /**
     * Only a reply with a body arrives here; one without (an HTTP error) goes to the failure.
     */
    void onInsuranceProvidersEventSuccess(Response<InsuranceProviderResponse> response);

    void onInsuranceProvidersEventFailure(String message);

}
