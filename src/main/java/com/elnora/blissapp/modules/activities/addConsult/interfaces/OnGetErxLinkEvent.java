/*
 * Callback pair: success receives an already unwrapped GetERXLink object, and error receives a
 * message string.
 */
package com.elnora.blissapp.modules.activities.addConsult.interfaces;

import com.elnora.blissapp.modules.activities.addConsult.models.GetERXLink;

public interface OnGetErxLinkEvent {
    void onErxSuccess(GetERXLink loginObject);
    void onErxError(String errorMessage);
}
