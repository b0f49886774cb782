/*
 * Carries one record of 44 text properties as a mutable bean: code elsewhere fills it through the
 * setters and reads it back through the matching getters, with no logic, validation or shared
 * state in between. Every value, including identifiers, counts, scores, dates and flags, is a
 * String, so any numeric or date handling falls to the caller. Because all fields are Strings and
 * the class implements Serializable, a whole instance can be written and restored with Java
 * serialization.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

/**
 * No constructor is declared, so instances come only from the implicit public no-argument
 * constructor with every field null. Default Java serialization records each non-transient field
 * by name, so renaming, removing or retyping one changes the stream format and the computed
 * serialVersionUID, and copies written before the change then fail to deserialize.
 */
public class CRFavorite implements Serializable {

    /**
     * The identifier is text; nothing checks that it is present or numeric, so a record built
     * without setVideoID returns null from getVideoID.
     */
    private String VideoID;
    private String VideoName;
    private String VideoSource;
    private String EmbedLink;
    private String VideoCategoryID;
    private String VideoSubCategoryID;
    private String Keywords;

    /**
     * The post date is held exactly as supplied; with no parsing or format check, ordering or
     * comparing records by it is plain string comparison unless the caller parses it first.
     */
    private String VideoPostDate;
    private String VideoPostBy;
    private String VideoDescription;
    /**
     * TotalLikes and the lower-case totallikes declared further down are two separate fields with
     * their own accessors; setting one leaves the other unchanged, so readers must use the pair
     * the filling code writes.
     */
    private String TotalLikes;
    private String uploadtype;
    private String linkname;
    private String pdforigname;
    private String pdfdupname;
    private String tagvalue;
    private String privacy;
    private String videouploadtype;
    private String status;
    private String addedto;
    private String reviewed;
    private String revieweddatetime;
    private String viewbycarerecipient;
    private String viewbycaregiver;
    private String viewbyadmin;
    private String videoaddedby;
    private String videostatus;
    private String CategoryName;
    private String SubCategoryName;
    /**
     * Three fields share one declaration but each still has its own getter and setter below.
     */
    private String Firstname, Lastname, Bliss_Number;
    private String elink;
    private String vimeoelink;
    /**
     * post_by is independent of VideoPostBy; neither setter touches the other field.
     */
    private String post_by;
    private String recomendedby;
    private String RecomendDate;
    /**
     * sub_category and SubCategoryName are likewise unrelated fields that each hold only what
     * their own setter received.
     */
    private String sub_category;
    /**
     * recby and recomendedby are also kept apart, so a value set through one accessor pair is not
     * visible through the other.
     */
    private String recby;

    private String totallikes;
    private String ratevideo;
    private String vscore;
    /**
     * VideoDescription1 is stored apart from VideoDescription; getVideoDescription never falls
     * back to it.
     */
    private String VideoDescription1;
    private String videocomment;

    /**
     * Each getter in this class returns the stored reference with no default, so a property whose
     * setter was never called reads as null.
     */
    public String getVideoID() {
        return VideoID;
    }

    /**
     * Each setter assigns its argument as given, accepting null or an empty string without
     * complaint; repeated calls simply overwrite, and the last value wins.
     */
    public void setVideoID(String videoID) {
        VideoID = videoID;
    }

    public String getVideoName() {
        return VideoName;
    }

    public void setVideoName(String videoName) {
        VideoName = videoName;
    }

    public String getVideoSource() {
        return VideoSource;
    }

    public void setVideoSource(String videoSource) {
        VideoSource = videoSource;
    }

    public String getEmbedLink() {
        return EmbedLink;
    }

    public void setEmbedLink(String embedLink) {
        EmbedLink = embedLink;
    }

    public String getVideoCategoryID() {
        return VideoCategoryID;
    }

    public void setVideoCategoryID(String videoCategoryID) {
        VideoCategoryID = videoCategoryID;
    }

    public String getVideoSubCategoryID() {
        return VideoSubCategoryID;
    }

    public void setVideoSubCategoryID(String videoSubCategoryID) {
        VideoSubCategoryID = videoSubCategoryID;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public String getVideoPostDate() {
        return VideoPostDate;
    }

    public void setVideoPostDate(String videoPostDate) {
        VideoPostDate = videoPostDate;
    }

    public String getVideoPostBy() {
        return VideoPostBy;
    }

    public void setVideoPostBy(String videoPostBy) {
        VideoPostBy = videoPostBy;
    }

    public String getVideoDescription() {
        return VideoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        VideoDescription = videoDescription;
    }

    public String getTotalLikes() {
        return TotalLikes;
    }

    public void setTotalLikes(String totalLikes) {
        TotalLikes = totalLikes;
    }

    public String getUploadtype() {
        return uploadtype;
    }

    public void setUploadtype(String uploadtype) {
        this.uploadtype = uploadtype;
    }

    public String getLinkname() {
        return linkname;
    }

    public void setLinkname(String linkname) {
        this.linkname = linkname;
    }

    public String getPdforigname() {
        return pdforigname;
    }

    public void setPdforigname(String pdforigname) {
        this.pdforigname = pdforigname;
    }

    public String getPdfdupname() {
        return pdfdupname;
    }

    public void setPdfdupname(String pdfdupname) {
        this.pdfdupname = pdfdupname;
    }

    public String getTagvalue() {
        return tagvalue;
    }

    public void setTagvalue(String tagvalue) {
        this.tagvalue = tagvalue;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getVideouploadtype() {
        return videouploadtype;
    }

    public void setVideouploadtype(String videouploadtype) {
        this.videouploadtype = videouploadtype;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddedto() {
        return addedto;
    }

    public void setAddedto(String addedto) {
        this.addedto = addedto;
    }

    public String getReviewed() {
        return reviewed;
    }

    public void setReviewed(String reviewed) {
        this.reviewed = reviewed;
    }

    public String getRevieweddatetime() {
        return revieweddatetime;
    }

    public void setRevieweddatetime(String revieweddatetime) {
        this.revieweddatetime = revieweddatetime;
    }

    public String getViewbycarerecipient() {
        return viewbycarerecipient;
    }

    public void setViewbycarerecipient(String viewbycarerecipient) {
        this.viewbycarerecipient = viewbycarerecipient;
    }

    public String getViewbycaregiver() {
        return viewbycaregiver;
    }

    public void setViewbycaregiver(String viewbycaregiver) {
        this.viewbycaregiver = viewbycaregiver;
    }

    public String getViewbyadmin() {
        return viewbyadmin;
    }

    public void setViewbyadmin(String viewbyadmin) {
        this.viewbyadmin = viewbyadmin;
    }

    public String getVideoaddedby() {
        return videoaddedby;
    }

    public void setVideoaddedby(String videoaddedby) {
        this.videoaddedby = videoaddedby;
    }

    public String getVideostatus() {
        return videostatus;
    }

    public void setVideostatus(String videostatus) {
        this.videostatus = videostatus;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        SubCategoryName = subCategoryName;
    }

    public String getFirstname() {
        return Firstname;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public String getLastname() {
        return Lastname;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public String getBliss_Number() {
        return Bliss_Number;
    }

    /**
     * The parameter is named blissNumber, but the assignment targets the Bliss_Number field; the
     * getter above returns that same field.
     */
    public void setBliss_Number(String blissNumber) {
        Bliss_Number = blissNumber;
    }

    public String getElink() {
        return elink;
    }

    public void setElink(String elink) {
        this.elink = elink;
    }

    public String getVimeoelink() {
        return vimeoelink;
    }

    public void setVimeoelink(String vimeoelink) {
        this.vimeoelink = vimeoelink;
    }

    public String getPost_by() {
        return post_by;
    }

    public void setPost_by(String post_by) {
        this.post_by = post_by;
    }

    public String getRecomendedby() {
        return recomendedby;
    }

    public void setRecomendedby(String recomendedby) {
        this.recomendedby = recomendedby;
    }

    public String getRecomendDate() {
        return RecomendDate;
    }

    public void setRecomendDate(String recomendDate) {
        RecomendDate = recomendDate;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public String getRecby() {
        return recby;
    }

    public void setRecby(String recby) {
        this.recby = recby;
    }

    public String getTotallikes() {
        return totallikes;
    }

    public void setTotallikes(String totallikes) {
        this.totallikes = totallikes;
    }

    public String getRatevideo() {
        return ratevideo;
    }

    public void setRatevideo(String ratevideo) {
        this.ratevideo = ratevideo;
    }

    /**
     * vscore, like totallikes and ratevideo, is text, so using it as a number needs a parse, and
     * one such as Integer.parseInt throws on null or non-numeric content.
     */
    public String getVscore() {
        return vscore;
    }

    public void setVscore(String vscore) {
        this.vscore = vscore;
    }

    public String getVideoDescription1() {
        return VideoDescription1;
    }

    public void setVideoDescription1(String videoDescription1) {
        VideoDescription1 = videoDescription1;
    }

    public String getVideocomment() {
        return videocomment;
    }

    /**
     * The last setter, like the rest, has no effect beyond its own field, so setters can run in
     * any order while a record is being filled.
     */
    public void setVideocomment(String videocomment) {
        this.videocomment = videocomment;
    }


}
