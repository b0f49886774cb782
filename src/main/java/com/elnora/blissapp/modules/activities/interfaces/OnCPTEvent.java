/*
 * Callback delivering either a CPT lookup error message or the GetCPTData response.
 */
package com.elnora.blissapp.modules.activities.interfaces;

import com.elnora.blissapp.model.GetCPTData;

public interface OnCPTEvent {
    void onCPTError(String error);

    void onCPTSuccess(GetCPTData response);
}
