/*
 * Callback pair whose success method receives the whole Retrofit Response of
 * CreateAppointmentData, so the implementer can read status and body; failure receives only an
 * error message.
 */
package com.elnora.blissapp.modules.activities.addConsult.interfaces;

import com.elnora.blissapp.modules.activities.addConsult.models.CreateAppointmentData;

import retrofit2.Response;

public interface OnCreateAppointmentEvent {
    void onCreateAppointmentEventSuccess(Response<CreateAppointmentData> responseObject);

    void onCreateAppointmentEventFailure(String error_message);
}
