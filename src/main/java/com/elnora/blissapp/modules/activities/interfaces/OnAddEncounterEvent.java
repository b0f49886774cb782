/*
 * Callback for adding an encounter, delivering either an error message or the AddEncounterData
 * response.
 */
package com.elnora.blissapp.modules.activities.interfaces;

import com.elnora.blissapp.modules.activities.models.AddEncounterData;

public interface OnAddEncounterEvent {
    void onAddEncounterError(String error);

    void onAddEncounterSuccess(AddEncounterData response);
}
