/*
 * Callback pair reporting an affiliation code check as success text or error text.
 */
package com.elnora.blissapp.modules.registration.carerecipient.api.events;

public interface OnChecckAffiliationCode {
    void onCheckSuccess(String responseString);

    void onCheckerror(String error);
}
