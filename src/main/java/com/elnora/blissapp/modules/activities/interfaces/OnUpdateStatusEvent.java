/*
 * Callback for a status update, delivering either an error message or the UpdateICDStatus
 * response.
 */
package com.elnora.blissapp.modules.activities.interfaces;

import com.elnora.blissapp.model.UpdateICDStatus;

public interface OnUpdateStatusEvent {
    void onUpdateStatusError(String error);

    void onUpdateStatusSuccess(UpdateICDStatus response);
}
