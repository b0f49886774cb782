/*
 * Callback pair through which a meetings list request delivers the room response or a failure
 * message.
 */
package com.elnora.blissapp.modules.meeting.interfaces;

import com.elnora.blissapp.modules.meeting.models.MeetingRoomResponse;

public interface OnMeetingsListRequestEvent {

    public void onMeetingsListSuccess(MeetingRoomResponse searchResponse);

    public void onMeetingListFail(String msg);
}
