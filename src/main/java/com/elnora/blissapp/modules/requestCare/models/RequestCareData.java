/*
 * Holds one request-care record as a plain mutable bean: a no-argument constructor plus a getter
 * and setter pair for each field, with no logic beyond storing and returning values. Every String
 * field starts as an empty string and the attachment list starts empty, so a fresh instance
 * returns no nulls until a setter is handed one. Three sets of Issue-prefixed fields each pair a
 * Time, a by and a byname value for the in-process, resolve and expunged states. Values that read
 * like counts are held as Strings, so a caller must parse them before doing arithmetic.
 */
package com.elnora.blissapp.modules.requestCare.models;

import com.elnora.blissapp.globalViews.models.Attachments;

import java.util.ArrayList;

public class RequestCareData {
    /**
     * Empty-string defaults let callers test with isEmpty() or equals("") instead of a null check,
     * as long as no setter is passed null.
     */
    private String id = "";
    private String supplineed = "";
    private String medicationdata = "";
    private String email = "";
    private String mobile = "";
    private String userid = "";
    /**
     * These capitalized fields are assigned in their setters without "this.", which works only
     * because each parameter name differs from its field by the case of its first letter.
     */
    private String IssueResolveTime = "";
    private String IssueInprocessTime = "";
    private String IssueExpungedTime = "";
    private String url = "";
    private String agency_name = "";
    private String addedby = "";
    private String addedname = "";
    private String name = "";
    private String instance = "";
    private String maincat = "";
    private String itype = "";
    private String cdate = "";
    private String comment = "";
    private String clickedmedia = "";
    private String attchdocsval = "";
    private String stt = "";
    private String IssueInprocessby = "";
    private String IssueResolveby = "";
    private String IssueExpungedby = "";
    private String priority = "";
    /**
     * Kept as text like every other value here, so an empty default parses as no number and must
     * be handled before converting.
     */
    private String commentcount = "";
    private String totalfilesuploaded = "";
    /**
     * The only boolean field; it starts false and is changed only through setDetailsVisible, never
     * by any other setter.
     */
    private boolean detailsVisible = false;
    private String IssueInprocessbyname = "";
    private String IssueResolvebyname = "";
    private String IssueExpungedbyname = "";
    /**
     * Starts as an empty list, so size() is 0 rather than a null pointer when no attachments were
     * set.
     */
    private ArrayList<Attachments> attachment_url = new ArrayList<>();
    /**
     * Separate from commentcount; nothing in this class keeps the two values in step, so each must
     * be set on its own.
     */
    private String totalcomment = "";
    private String Issuedata = "";

    /**
     * Leaves every field at its declared default, so an object built here and never filled reads
     * as all empty strings, false and an empty list.
     */
    public RequestCareData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSupplineed() {
        return supplineed;
    }

    public void setSupplineed(String supplineed) {
        this.supplineed = supplineed;
    }

    public String getMedicationdata() {
        return medicationdata;
    }

    public void setMedicationdata(String medicationdata) {
        this.medicationdata = medicationdata;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIssueResolveTime() {
        return IssueResolveTime;
    }

    /**
     * The parameter's lowercase name keeps this assignment aimed at the field; a parameter with
     * the field's exact name would assign the value to itself and leave the field unchanged.
     */
    public void setIssueResolveTime(String issueResolveTime) {
        IssueResolveTime = issueResolveTime;
    }

    public String getIssueInprocessTime() {
        return IssueInprocessTime;
    }

    public void setIssueInprocessTime(String issueInprocessTime) {
        IssueInprocessTime = issueInprocessTime;
    }

    public String getIssueExpungedTime() {
        return IssueExpungedTime;
    }

    public void setIssueExpungedTime(String issueExpungedTime) {
        IssueExpungedTime = issueExpungedTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAgency_name() {
        return agency_name;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    public String getAddedby() {
        return addedby;
    }

    public void setAddedby(String addedby) {
        this.addedby = addedby;
    }

    public String getAddedname() {
        return addedname;
    }

    public void setAddedname(String addedname) {
        this.addedname = addedname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInstance() {
        return instance;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }

    public String getMaincat() {
        return maincat;
    }

    public void setMaincat(String maincat) {
        this.maincat = maincat;
    }

    public String getItype() {
        return itype;
    }

    public void setItype(String itype) {
        this.itype = itype;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getClickedmedia() {
        return clickedmedia;
    }

    public void setClickedmedia(String clickedmedia) {
        this.clickedmedia = clickedmedia;
    }

    public String getAttchdocsval() {
        return attchdocsval;
    }

    public void setAttchdocsval(String attchdocsval) {
        this.attchdocsval = attchdocsval;
    }

    public String getStt() {
        return stt;
    }

    public void setStt(String stt) {
        this.stt = stt;
    }

    public String getIssueInprocessby() {
        return IssueInprocessby;
    }

    public void setIssueInprocessby(String issueInprocessby) {
        IssueInprocessby = issueInprocessby;
    }

    public String getIssueResolveby() {
        return IssueResolveby;
    }

    public void setIssueResolveby(String issueResolveby) {
        IssueResolveby = issueResolveby;
    }

    public String getIssueExpungedby() {
        return IssueExpungedby;
    }

    public void setIssueExpungedby(String issueExpungedby) {
        IssueExpungedby = issueExpungedby;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public String getTotalfilesuploaded() {
        return totalfilesuploaded;
    }

    public void setTotalfilesuploaded(String totalfilesuploaded) {
        this.totalfilesuploaded = totalfilesuploaded;
    }

    /**
     * Boolean getter uses the is-prefix, so bean-style tools see the property as detailsVisible.
     */
    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    public String getIssueInprocessbyname() {
        return IssueInprocessbyname;
    }

    public void setIssueInprocessbyname(String issueInprocessbyname) {
        IssueInprocessbyname = issueInprocessbyname;
    }

    public String getIssueResolvebyname() {
        return IssueResolvebyname;
    }

    public void setIssueResolvebyname(String issueResolvebyname) {
        IssueResolvebyname = issueResolvebyname;
    }

    public String getIssueExpungedbyname() {
        return IssueExpungedbyname;
    }

    public void setIssueExpungedbyname(String issueExpungedbyname) {
        IssueExpungedbyname = issueExpungedbyname;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * object's attachments directly.
     */
    public ArrayList<Attachments> getAttachment_url() {
        return attachment_url;
    }

    /**
     * Stores the given reference as is; passing null replaces the empty default with null, and
     * later getAttachment_url() calls then return null.
     */
    public void setAttachment_url(ArrayList<Attachments> attachment_url) {
        this.attachment_url = attachment_url;
    }

    public String getTotalcomment() {
        return totalcomment;
    }

    public void setTotalcomment(String totalcomment) {
        this.totalcomment = totalcomment;
    }

    public String getIssuedata() {
        return Issuedata;
    }

    /**
     * Same case-only naming split as the other Issue fields: the lowercase parameter feeds the
     * capitalized field.
     */
    public void setIssuedata(String issuedata) {
        Issuedata = issuedata;
    }
}
