/*
 * Holds one care feed entry as plain data: the message text and its date, who posted it and for
 * whom, flag values, reply data, attachments and several extra text fields, plus two view-state
 * booleans. Every value is set and read through simple getters and setters, with no checks or
 * conversions, so whatever a caller stores is returned unchanged. Being Serializable, a whole
 * entry, attachment list included, can be passed around as a serialized object.
 */
package com.elnora.blissapp.modules.carefeed.models;

import com.elnora.blissapp.globalViews.models.Attachments;

import java.io.Serializable;
import java.util.ArrayList;

public class CareFeed implements Serializable {
    /**
     * Fields with no initializer start as null, so their getters return null until a setter runs;
     * the fields further down that start as empty strings return "" instead, and callers must
     * allow for both.
     */
    private String Comment;
    private  String CommentDate;
    private String headerinfo;
    private String Id;
    private String ImagePath;
    /**
     * The Is... values are strings, not booleans; nothing here parses or limits them, so callers
     * compare the stored text themselves.
     */
    private String IsDonotCarerec;
    private String IsFollow;
    private String IsNursingNote;
    private String IsUrgent;
    private String msgType;
    /**
     * PostedBy and PostedFor each have matching name, position and profile fields; the two groups
     * are set independently and nothing here keeps them in step.
     */
    private String PostedBy;
    private String PostedByname;
    private String PostedByPosition;
    private String PostedByProfile;
    private String PostedFor;
    private String PostedForname;
    private String PostedForPosition;
    private String PostedForProfile;
    private String profilecatby;
    private String profilecatfor;
    private String RegardCarerec;
    private String RegardCarerecname;
    private String replies;
    /**
     * Null until set; because the whole entry is Serializable, serializing it also serializes this
     * list, so each element must be serializable too.
     */
    private ArrayList<Attachments> attachimages;
    /**
     * These two booleans are not text fields: detailsVisible starts true and textExpanded false,
     * and both are written out with the rest of the entry when it is serialized.
     */
    private boolean detailsVisible = true;
    private boolean textExpanded = false;
    /**
     * From here on most fields start as empty strings, so their getters return "" rather than null
     * before anything is set.
     */
    private String Utctimezone = "";
    private String activitytype;
    private String mainCareID = "";
    private String mainCarePatientName = "";
    private String greentask = "";
    private String carefeedreport = "";
    private String redtask = "";

    /**
     * greentask and redtask are plain strings with no link between them; either may be set alone.
     */
    public String getGreentask() {
        return greentask;
    }

    public void setGreentask(String greentask) {
        this.greentask = greentask;
    }

    public String getRedtask() {
        return redtask;
    }

    public void setRedtask(String redtask) {
        this.redtask = redtask;
    }

    public String getMainCarePatientName() {
        return mainCarePatientName;
    }

    public void setMainCarePatientName(String mainCarePatientName) {
        this.mainCarePatientName = mainCarePatientName;
    }

    public String getMainCareID() {
        return mainCareID;
    }

    public void setMainCareID(String mainCareID) {
        this.mainCareID = mainCareID;
    }

    public String getActivitytype() {
        return activitytype;
    }

    public void setActivitytype(String activitytype) {
        this.activitytype = activitytype;
    }

    /**
     * Several setters assign to capitalised fields without "this.", which works because each
     * parameter name differs from its field only in the first letter's case.
     */
    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getCommentDate() {
        return CommentDate;
    }

    public void setCommentDate(String commentDate) {
        CommentDate = commentDate;
    }

    public String getHeaderinfo() {
        return headerinfo;
    }

    public void setHeaderinfo(String headerinfo) {
        this.headerinfo = headerinfo;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getIsDonotCarerec() {
        return IsDonotCarerec;
    }

    public void setIsDonotCarerec(String isDonotCarerec) {
        IsDonotCarerec = isDonotCarerec;
    }

    public String getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(String isFollow) {
        IsFollow = isFollow;
    }

    public String getIsNursingNote() {
        return IsNursingNote;
    }

    public void setIsNursingNote(String isNursingNote) {
        IsNursingNote = isNursingNote;
    }

    public String getIsUrgent() {
        return IsUrgent;
    }

    public void setIsUrgent(String isUrgent) {
        IsUrgent = isUrgent;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getPostedBy() {
        return PostedBy;
    }

    public void setPostedBy(String postedBy) {
        PostedBy = postedBy;
    }

    public String getPostedByname() {
        return PostedByname;
    }

    public void setPostedByname(String postedByname) {
        PostedByname = postedByname;
    }

    public String getPostedByPosition() {
        return PostedByPosition;
    }

    public void setPostedByPosition(String postedByPosition) {
        PostedByPosition = postedByPosition;
    }

    public String getPostedByProfile() {
        return PostedByProfile;
    }

    public void setPostedByProfile(String postedByProfile) {
        PostedByProfile = postedByProfile;
    }

    public String getPostedFor() {
        return PostedFor;
    }

    public void setPostedFor(String postedFor) {
        PostedFor = postedFor;
    }

    public String getPostedForname() {
        return PostedForname;
    }

    public void setPostedForname(String postedForname) {
        PostedForname = postedForname;
    }

    public String getPostedForPosition() {
        return PostedForPosition;
    }

    public void setPostedForPosition(String postedForPosition) {
        PostedForPosition = postedForPosition;
    }

    public String getPostedForProfile() {
        return PostedForProfile;
    }

    public void setPostedForProfile(String postedForProfile) {
        PostedForProfile = postedForProfile;
    }

    public String getProfilecatby() {
        return profilecatby;
    }

    public void setProfilecatby(String profilecatby) {
        this.profilecatby = profilecatby;
    }

    public String getProfilecatfor() {
        return profilecatfor;
    }

    public void setProfilecatfor(String profilecatfor) {
        this.profilecatfor = profilecatfor;
    }

    public String getRegardCarerec() {
        return RegardCarerec;
    }

    public void setRegardCarerec(String regardCarerec) {
        RegardCarerec = regardCarerec;
    }

    public String getRegardCarerecname() {
        return RegardCarerecname;
    }

    public void setRegardCarerecname(String regardCarerecname) {
        RegardCarerecname = regardCarerecname;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    /**
     * Returns the same list object that was stored, so changes the caller makes to it also change
     * this entry.
     */
    public ArrayList<Attachments> getAttachimages() {
        return attachimages;
    }

    public void setAttachimages(ArrayList<Attachments> attachimages) {
        // Keeps the caller's list reference as is; passing null clears the attachments back to
        // null.
        this.attachimages = attachimages;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    /**
     * Only the setter changes this flag; nothing else in the class reads or resets it.
     */
    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    public String getUtctimezone() {
        return Utctimezone;
    }

    public void setUtctimezone(String utctimezone) {
        // Stored text is returned as is; no time zone parsing is done here.
        Utctimezone = utctimezone;
    }

    public String getCarefeedreport() {
        return carefeedreport;
    }

    public void setCarefeedreport(String carefeedreport) {
        // Holds carefeedreport as free text; nothing here ties it to the CarefeedReport type.
        this.carefeedreport = carefeedreport;
    }
}
