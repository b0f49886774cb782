/*
 * Callback for registering a patient: success gets the full Retrofit response carrying a
 * PatientRegistration body, failure just a message string.
 */
package com.elnora.blissapp.modules.registration.carerecipient.api.events;

import com.elnora.blissapp.modules.registration.carerecipient.api.json.PatientRegistration;

import retrofit2.Response;

public interface OnRegisterPatientEvent {

    void onRegisterPatientSuccess(Response<PatientRegistration> responce);

    void onRegisterPatientFailure(String responce);
}
