/*
 * Callback for ICD claim data, delivering either an error message or the GetICDClaimData response.
 */
package com.elnora.blissapp.modules.activities.interfaces;

import com.elnora.blissapp.modules.activities.models.GetICDClaimData;

public interface OnICDClaimEvent {
    void onICDClaimError(String error);

    void onICDClaimSuccess(GetICDClaimData response);
}
