/*
 * Describes one meeting member: identifiers, email, picture reference, invite and join fields, a
 * status string, a list of FeedbackData, and a boolean visibility flag. String fields default to
 * "" and feedback to an empty list, so a fresh instance returns no nulls. detailsVisible is plain
 * state with no link to the other fields, flipped only through setDetailsVisible. Accessors store
 * and return references with no copying or checks.
 */
package com.elnora.blissapp.modules.activities.models;

import java.util.ArrayList;

public class MeetingInfoData {

    private String member = "";
    private String emailid = "";
    private String memberid = "";
    private String providerid = "";
    private String createdby = "";
    private String joinstatus = "";
    private String invitedtype = "";
    /**
     * The field name SubCategoryName does not match its accessors getSubcategory and
     * setSubcategory; code searching by accessor name will not find the field name, and the
     * reverse holds too.
     */
    private String SubCategoryName = "";
    private String memberpic = "";
    private String fullname = "";
    private String status = "";
    /**
     * Starts empty instead of null; getFeedback returns this same list, so adding to it updates
     * the member in place.
     */
    private ArrayList<FeedbackData> feedback = new ArrayList<>();
    /**
     * Defaults to false; isDetailsVisible follows the boolean getter naming, unlike the
     * get-prefixed accessors for the strings.
     */
    private boolean detailsVisible = false;

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getProviderid() {
        return providerid;
    }

    public void setProviderid(String providerid) {
        this.providerid = providerid;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public String getJoinstatus() {
        return joinstatus;
    }

    public void setJoinstatus(String joinstatus) {
        this.joinstatus = joinstatus;
    }

    public String getInvitedtype() {
        return invitedtype;
    }

    public void setInvitedtype(String invitedtype) {
        this.invitedtype = invitedtype;
    }

    /**
     * Reads SubCategoryName despite the shorter method name.
     */
    public String getSubcategory() {
        return SubCategoryName;
    }

    public void setSubcategory(String subcategory) {
        this.SubCategoryName = subcategory;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    public String getMemberpic() {
        return memberpic;
    }

    public void setMemberpic(String memberpic) {
        this.memberpic = memberpic;
    }

    public ArrayList<FeedbackData> getFeedback() {
        return feedback;
    }

    /**
     * Replaces the list reference; passing null makes later getFeedback calls return null.
     */
    public void setFeedback(ArrayList<FeedbackData> feedback) {
        this.feedback = feedback;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
