/*
 * Holds the state of an add-meeting flow in one process-wide instance: lists of section headers,
 * network entries, newly added care givers and merged users, plus meeting type, parent activity
 * id, visit shift id and purpose data. Callers get the shared instance through getInstance and
 * then read or replace each value through its getter and setter. Whatever one caller sets is seen
 * by every later caller until it is overwritten.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.dataholder;

import com.elnora.blissapp.modules.careCommunity.models.AddNewCareGiver;
import com.elnora.blissapp.modules.meeting.addMeeting.SectionHeader;
import com.elnora.blissapp.modules.meeting.addMeeting.model.EstablisPurposeData;
import com.elnora.blissapp.modules.meeting.addMeeting.model.MergedUsersListData;
import com.elnora.blissapp.modules.meeting.addMeeting.model.NetworkData;

import java.util.ArrayList;
import java.util.List;

public class AddMeetingDataHolder {
    /**
     * The single shared instance is created on the first getInstance call and kept afterwards;
     * nothing here resets it, so values persist between uses.
     */
    private static AddMeetingDataHolder dataHolder;
    /**
     * Each list starts empty rather than null, so a getter returns a usable list until a setter
     * replaces it; a setter given null makes the matching getter return null.
     */
    private List<SectionHeader> careCommunityArray=new ArrayList<>();
    private List<NetworkData> newlyAddedArray=new ArrayList<>();
    private List<AddNewCareGiver> newlyAddedCGArray=new ArrayList<>();
    /**
     * String fields start as empty strings, not null.
     */
    private String meetingType="";
    private ArrayList<MergedUsersListData> meargedUsersList=new ArrayList<>();
    private String parentActivityId="";
    private String visitShiftId="";
    private EstablisPurposeData establisPurposeData=new EstablisPurposeData();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AddMeetingDataHolder getInstance() {
        if (dataHolder == null) {
            dataHolder = new AddMeetingDataHolder();
        }
        return dataHolder;
    }

    public EstablisPurposeData getEstablisPurposeData() {
        return establisPurposeData;
    }

    public void setEstablisPurposeData(EstablisPurposeData establisPurposeData) {
        this.establisPurposeData = establisPurposeData;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show through getCareCommunityArray.
     */
    public void setCareCommunityArray(List<SectionHeader> careCommunityArray) {
        this.careCommunityArray = careCommunityArray;
    }

    public List<SectionHeader> getCareCommunityArray() {
        return careCommunityArray;
    }

    /**
     * Returns the held list itself, so adding to it changes the shared state without calling the
     * setter.
     */
    public List<NetworkData> getNewlyAddedArray() {
        return newlyAddedArray;
    }

    public void setNewlyAddedArray(List<NetworkData> newlyAddedArray) {
        this.newlyAddedArray = newlyAddedArray;
    }

    public List<AddNewCareGiver> getNewlyAddedCGArray() {
        return newlyAddedCGArray;
    }

    public void setNewlyAddedCGArray(List<AddNewCareGiver> newlyAddedCGArray) {
        this.newlyAddedCGArray = newlyAddedCGArray;
    }

    public void setMeargedUsersList(ArrayList<MergedUsersListData> meargedUsersList) {
        this.meargedUsersList = meargedUsersList;
    }

    public ArrayList<MergedUsersListData> getMeargedUsersList() {
        return meargedUsersList;
    }

    public String getParentActivityId() {
        return parentActivityId;
    }

    public void setParentActivityId(String parentActivityId) {
        this.parentActivityId = parentActivityId;
    }

    public String getVisitShiftId() {
        return visitShiftId;
    }

    public void setVisitShiftId(String visitShiftId) {
        this.visitShiftId = visitShiftId;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }
}
