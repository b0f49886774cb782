/*
 * Groups an int status, a member-list wrapper and two strings into one serializable object. status
 * starts at 0 and result at null, so there is no list until setResult runs, while community and
 * loginperson start empty.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class CareCommunityMembers   implements Serializable{

    private int status = 0;
    private CareCommunityMemberArray result;
    private String community = "";
    private String loginperson = "";

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CareCommunityMemberArray getResult() {
        return result;
    }

    public void setResult(CareCommunityMemberArray result) {
        this.result = result;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getLoginperson() {
        return loginperson;
    }

    public void setLoginperson(String loginperson) {
        this.loginperson = loginperson;
    }
}
