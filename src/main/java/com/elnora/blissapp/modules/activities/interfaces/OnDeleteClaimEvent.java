/*
 * Callback for deleting a claim: receives either an error message or the DeleteClaim response.
 */
package com.elnora.blissapp.modules.activities.interfaces;

import com.elnora.blissapp.model.DeleteClaim;

public interface OnDeleteClaimEvent {
    void onDeleteClaimError(String error);

    void onDeleteClaimSuccess(DeleteClaim response);
}
