/*
 * Holds one record of 44 text properties as a mutable bean whose field and accessor names are the
 * same as those of CRFavorite, so values can be copied across getter to setter one for one; only
 * the declaration order differs, with vscore placed before ratevideo. There is no logic beyond
 * storing and returning each field, and every value, counts and dates included, is a String.
 * Implementing Serializable, with String as the only field type, lets an instance pass through
 * Java serialization whole.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

/**
 * The implicit public no-argument constructor is the only one, so a fresh instance has every field
 * null until its setters run; under default serialization, field names rather than declaration
 * order decide how stored data maps back, so renaming a field breaks that mapping.
 */
public class CRRecommendedLibrary implements Serializable {

    /**
     * The identifier is text and unchecked; reading it before setVideoID is called yields null.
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
     * TotalLikes and the lower-case totallikes further down are separate fields; each accessor
     * pair sees only its own value.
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
    /**
     * CategoryName and SubCategoryName are independent of the IDs above; nothing here keeps a name
     * consistent with its ID.
     */
    private String CategoryName;
    private String SubCategoryName;
    /**
     * Three fields declared together, each with its own getter and setter below.
     */
    private String Firstname, Lastname, Bliss_Number;
    private String elink;
    private String vimeoelink;
    private String post_by;
    private String recomendedby;
    /**
     * The recommendation date is stored as supplied, with no parsing, so ordering by it is string
     * ordering unless the caller converts it.
     */
    private String RecomendDate;
    /**
     * sub_category is unrelated to SubCategoryName; setting one leaves the other as it was.
     */
    private String sub_category;
    /**
     * recby and recomendedby are two separate fields with separate accessors, and neither is
     * filled from the other.
     */
    private String recby;

    private String totallikes;
    private String vscore;
    private String ratevideo;
    /**
     * VideoDescription1 does not back up VideoDescription; getVideoDescription returns only its
     * own field, null or not.
     */
    private String VideoDescription1;
    private String videocomment;

    /**
     * Each getter returns the stored reference with no default, so callers must handle null for
     * any property left unset.
     */
    public String getVideoID() {
        return VideoID;
    }

    /**
     * Each setter stores its argument unchanged, null and empty text included; calling it again
     * overwrites the previous value.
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

    /**
     * The review timestamp is text, stored without any format check.
     */
    public String getRevieweddatetime() {
        return revieweddatetime;
    }

    public void setRevieweddatetime(String revieweddatetime) {
        this.revieweddatetime = revieweddatetime;
    }

    /**
     * The three view fields are plain Strings; no accessor limits them to particular values or
     * derives one from another.
     */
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
     * The parameter blissNumber is written into the Bliss_Number field, which getBliss_Number
     * returns.
     */
    public void setBliss_Number(String blissNumber) {
        Bliss_Number = blissNumber;
    }

    /**
     * post_by is separate from VideoPostBy and is returned only by this getter.
     */
    public String getPost_by() {
        return post_by;
    }

    public void setPost_by(String post_by) {
        this.post_by = post_by;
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

    /**
     * vscore is text like ratevideo and totallikes; a numeric use needs a parse, and
     * Integer.parseInt, for one, throws on null or non-digit input.
     */
    public String getVscore() {
        return vscore;
    }

    public void setVscore(String vscore) {
        this.vscore = vscore;
    }

    public String getRatevideo() {
        return ratevideo;
    }

    public void setRatevideo(String ratevideo) {
        this.ratevideo = ratevideo;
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
     * This last setter, like the others, touches only its own field, so properties can be filled
     * in any order and a record may be left partly filled.
     */
    public void setVideocomment(String videocomment) {
        this.videocomment = videocomment;
    }
}
