/*
 * Callback for the modifier list: receives either an error message or the GetModifierListData
 * response.
 */
package com.elnora.blissapp.modules.activities.interfaces;

import com.elnora.blissapp.model.GetModifierListData;

public interface OnModifierEvent {
    void onModifierError(String error);

    void onModifierSuccess(GetModifierListData response);
}
