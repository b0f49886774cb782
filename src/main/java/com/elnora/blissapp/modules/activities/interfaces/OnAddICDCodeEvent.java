/*
 * Callback for adding an ICD code: receives either an error message or the AddICDCode response.
 */
package com.elnora.blissapp.modules.activities.interfaces;

import com.elnora.blissapp.model.AddICDCode;

public interface OnAddICDCodeEvent {
    void onAddICDCodeError(String error);

    void onAddICDCodeSuccess(AddICDCode response);
}
