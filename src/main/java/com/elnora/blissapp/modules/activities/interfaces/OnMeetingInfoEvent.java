/*
 * Callback for meeting information, delivering either an error message or the MeetingInfoResponse
 * result.
 */
package com.elnora.blissapp.modules.activities.interfaces;

import com.elnora.blissapp.modules.activities.models.MeetingInfoResponse;

public interface OnMeetingInfoEvent {
    void onMeetingError(String error);

    void onMeetingSuccess(MeetingInfoResponse response);
}
