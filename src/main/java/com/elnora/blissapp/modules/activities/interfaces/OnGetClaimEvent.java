/*
 * Callback for fetching a claim: receives either an error message or the GetClaimData response.
 */
package com.elnora.blissapp.modules.activities.interfaces;

import com.elnora.blissapp.model.GetClaimData;

public interface OnGetClaimEvent {
    void onGetClaimError(String error);

    void onGetClaimSuccess(GetClaimData response);
}
