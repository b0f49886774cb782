package com.elnora.blissapp.modules.billing.interfaces;

import com.elnora.blissapp.modules.billing.models.SavedAccountDetails;

import retrofit2.Response;

/**
 * Success hands over the raw Retrofit response; failure passes only a message.
 */
public interface OnSavedAccountsEvent {

    /**
     * The response may still hold an error status or a null body; check before reading it.
     */
    void onSavedAccountsEventSuccess(Response<SavedAccountDetails> response);

    void onSavedAccountsEventFailure(String message);
}
