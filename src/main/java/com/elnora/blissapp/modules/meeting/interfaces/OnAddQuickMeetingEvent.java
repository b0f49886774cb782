/*
 * Callback pair for a quick-meeting request: success delivers the added meeting data, failure a
 * text message.
 */
package com.elnora.blissapp.modules.meeting.interfaces;

import com.elnora.blissapp.modules.meeting.addMeeting.model.AddMeetingData;

public interface OnAddQuickMeetingEvent {

    public void onAddQuickMeetingSuccess(AddMeetingData resultResponse);

    public void onAddQuiickMeetingError(String errorResult);
}
