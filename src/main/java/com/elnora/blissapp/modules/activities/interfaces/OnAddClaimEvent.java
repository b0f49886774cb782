/*
 * Callback for adding a claim: receives either an error message or the AddClaimCode result.
 */
package com.elnora.blissapp.modules.activities.interfaces;

import com.elnora.blissapp.model.AddClaimCode;

public interface OnAddClaimEvent {
    void onAddClaimError(String error);

    void onAddClaimSuccess(AddClaimCode response);
}
