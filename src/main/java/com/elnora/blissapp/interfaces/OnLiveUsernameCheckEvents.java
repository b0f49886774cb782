/*
 * Success and failure callbacks for a live username check; success gets the Retrofit Response of
 * LiveUsername.
 */
package com.elnora.blissapp.interfaces;

import com.elnora.blissapp.model.LiveUsername;

import retrofit2.Response;

public interface OnLiveUsernameCheckEvents {
    public void onLiveUsernameCheckSuccess(Response<LiveUsername> response);
    public void onLiveUsernameCheckFailure(String errorMsg);
}
