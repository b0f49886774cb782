/*
 * Callback pair through which an add-meeting request reports either the created meeting data or an
 * error message.
 */
package com.elnora.blissapp.modules.meeting.interfaces;

import com.elnora.blissapp.modules.meeting.addMeeting.model.AddMeetingData;

public interface OnAddMeetingEvent {
    public void onAddMeetingSuccess(AddMeetingData searchResponse);

    public void onAddMeetingError(String msg);
}
