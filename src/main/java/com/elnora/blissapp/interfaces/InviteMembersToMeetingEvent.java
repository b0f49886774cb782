/*
 * Success and error callbacks for inviting members to a meeting; success receives the
 * AddMeetingData.
 */
package com.elnora.blissapp.interfaces;

import com.elnora.blissapp.modules.meeting.addMeeting.model.AddMeetingData;

public interface InviteMembersToMeetingEvent {
    void onAddMembersMeetingSuccess(AddMeetingData meetingData);
    void onAddMemberskMeetingError(String error);
}
