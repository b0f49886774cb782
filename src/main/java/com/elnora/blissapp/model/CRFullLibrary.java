/*
 * Holds one record of 41 text properties as a mutable bean with getters and setters and no other
 * behavior. Its field names match those of CRFavorite and CRRecommendedLibrary except that
 * RecomendDate, sub_category and recby are absent, so copying a record into this type drops those
 * three values. All values, numbers and dates included, are Strings, and the class implements
 * Serializable, so an instance can pass through Java serialization whole.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

/**
 * With no declared constructor, new instances come from the implicit public no-argument one and
 * start with every field null; callers then set only the properties they have.
 */
public class CRFullLibrary implements Serializable {

    /**
     * Stored as text with no check for presence or format; getVideoID returns null until
     * setVideoID has run.
     */
    private String VideoID;
    private String VideoName;
    private String VideoSource;
    private String EmbedLink;
    private String VideoCategoryID;
    private String VideoSubCategoryID;
    private String Keywords;

    private String VideoPostDate;
    private String VideoPostBy;
    private String VideoDescription;
    /**
     * TotalLikes here and totallikes below are distinct fields with distinct accessors, so a count
     * written through setTotalLikes does not show up in getTotallikes, and the reverse holds too.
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
    /**
     * The three view fields are separate Strings; nothing here derives one from another or limits
     * them to particular values.
     */
    private String viewbycarerecipient;
    private String viewbycaregiver;
    private String viewbyadmin;
    private String videoaddedby;
    private String videostatus;
    private String CategoryName;
    private String SubCategoryName;
    /**
     * One declaration, three fields, each with its own accessor pair further down.
     */
    private String Firstname, Lastname, Bliss_Number;
    private String elink;
    private String vimeoelink;
    /**
     * post_by is a separate field from VideoPostBy and is read only through getPost_by.
     */
    private String post_by;
    private String totallikes;
    private String ratevideo;
    private String vscore;
    /**
     * VideoDescription1 is independent of VideoDescription; neither getter falls back to the other
     * field when its own is null.
     */
    private String VideoDescription1;
    /**
     * recomendedby is declared after the description fields here; its position has no effect on
     * the accessors, and default Java serialization matches fields by name rather than by order.
     */
    private String recomendedby;
    private String videocomment;

    /**
     * Every getter returns the stored reference directly, with no default substituted, so callers
     * must allow for null on any property never set.
     */
    public String getVideoID() {
        return VideoID;
    }

    /**
     * Every setter stores its argument unchanged, including null or empty text, and a later call
     * replaces the earlier value.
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

    /**
     * The post date is plain text with no parsing here, so sorting records by it compares
     * characters, not calendar values, unless the caller parses it.
     */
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
     * The parameter name blissNumber differs from the field name, but the assignment writes
     * Bliss_Number, which getBliss_Number returns.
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
     * vscore and ratevideo are text; turning them into numbers is left to the caller, and a parse
     * such as Integer.parseInt throws on null or non-numeric values.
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

    public String getRecomendedby() {
        return recomendedby;
    }

    public void setRecomendedby(String recomendedby) {
        this.recomendedby = recomendedby;
    }

    public String getVideocomment() {
        return videocomment;
    }

    /**
     * Like the other setters, this one changes only its own field, so the order in which a
     * record's properties are filled makes no difference.
     */
    public void setVideocomment(String videocomment) {
        this.videocomment = videocomment;
    }
}
