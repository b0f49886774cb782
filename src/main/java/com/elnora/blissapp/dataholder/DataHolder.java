/*
 * Lazily created singleton shared by the whole process, holding a meeting room and the patient id
 * for that meeting.
 */
package com.elnora.blissapp.dataholder;

public class DataHolder {
    private static DataHolder dataHolder;
    /**
     * Both fields start as empty strings, so the getters return non-null until someone sets null.
     */
    private String meetingRoom = "";
    private String patientIdForMeeting = "";

    public static DataHolder getInstance() {
        if (dataHolder == null) {
            dataHolder = new DataHolder();
        }
        return dataHolder;
    }
    public String getMeetingRoom() {
        return meetingRoom;
    }

    public void setMeetingRoom(String meetingRoom) {
        this.meetingRoom = meetingRoom;
    }

    public String getPatientIdForMeeting() {
        return patientIdForMeeting;
    }

    public void setPatientIdForMeeting(String patientIdForMeeting) {
        this.patientIdForMeeting = patientIdForMeeting;
    }
}
