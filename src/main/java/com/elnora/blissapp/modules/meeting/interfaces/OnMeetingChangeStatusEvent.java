/*
 * Callback pair reporting a meeting status change as a success or error message.
 */
package com.elnora.blissapp.modules.meeting.interfaces;

public interface OnMeetingChangeStatusEvent {

    public void onChangeSuccess(String successMsg);

    public void onChangeError(String error);
}
