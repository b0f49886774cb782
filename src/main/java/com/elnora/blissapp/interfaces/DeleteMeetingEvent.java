/*
 * Success and error callbacks for deleting a meeting, each given one String.
 */
package com.elnora.blissapp.interfaces;

public interface DeleteMeetingEvent {
    void onDeleteMeetingSuccess(String model);
    void onDeleteMeetingError(String error);
}
