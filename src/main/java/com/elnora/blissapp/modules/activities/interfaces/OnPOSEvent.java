/*
 * Callback for the POS list: receives either an error message or the GetPOSListData response.
 */
package com.elnora.blissapp.modules.activities.interfaces;

import com.elnora.blissapp.model.GetPOSListData;

public interface OnPOSEvent {
    void onPOSError(String error);

    void onPOSSuccess(GetPOSListData response);
}
