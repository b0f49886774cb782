/*
 * Wraps a list of member records that stays null until setMembers is called. getMembers returns
 * that same list, not a copy.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CareCommunityMemberArray   implements Serializable{

    private ArrayList<CareCommunityMember> members;

    public ArrayList<CareCommunityMember> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<CareCommunityMember> members) {
        this.members = members;
    }
}
