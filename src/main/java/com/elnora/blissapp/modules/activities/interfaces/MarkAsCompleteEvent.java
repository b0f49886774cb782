/*
 * Callback reporting a mark-as-complete result: either an error message or the success response
 * string.
 */
package com.elnora.blissapp.modules.activities.interfaces;

public interface MarkAsCompleteEvent {
    void onMarkAsCompleteError(String error);

    void onMarkAsCompleteSuccess(String response);
}
