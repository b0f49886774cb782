/*
 * Holds one care-resource record as a flat set of String properties, each read and written through
 * its own getter and setter with no checks or conversion. As a Serializable, an instance can pass
 * through Java serialization as one object. There is no constructor, so every field starts null,
 * and a getter returns null for any property not yet set. Several properties look alike but are
 * separate fields, so setting one never changes another.
 */
package com.elnora.blissapp.modules.careResources.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's structure.
 * Adding, removing or retyping a field changes that value, and bytes written under the earlier
 * shape then fail to deserialize with an InvalidClassException.
 */
public class CareResourcesData implements Serializable {

    /**
     * Every field is a String, including ones named for IDs, dates and counts. Nothing here parses
     * or validates them, so a caller that needs a number converts it, for example with
     * Integer.parseInt on getTotalLikes().
     */
    private String VideoID;
    private String VideoName;
    private String VideoSource;
    private String EmbedLink;
    private String Firstname;
    private String Lastname;
    private String Bliss_Number;
    private String fullthumbnailurl;
    /**
     * Several fields share one declaration here; each still has its own getter and setter further
     * down.
     */
    private String addedto,reviewed,revieweddatetime,viewbyadmin,viewbycaregiver,viewbycarerecipient;
    private String VideoCategoryID;
    /**
     * recomendedby is separate from recby, and VideoSubCategoryID is separate from both
     * sub_category and SubCategoryName; each changes only through its own setter.
     */
    private String VideoSubCategoryID, recomendedby;
    private String Keywords;
    private String VideoPostDate;
    private String VideoPostBy;
    private String VideoDescription;
    /**
     * TotalLikes and totallikes, the second declared at the end, are two fields that differ only
     * in case. getTotalLikes and getTotallikes can return different values, and writing one leaves
     * the other unchanged.
     */
    private String TotalLikes;
    private String videostatus;
    private String CategoryName;
    private String SubCategoryName;
    /**
     * recomendvideostatus is read and written through getRecommendvideoStatus and
     * setRecommendvideoStatus, whose spelling differs from the field's; no accessor carries the
     * field's own name.
     */
    private String recomendvideostatus;
    private String post_by;
    private String elink;
    private String recommendvideo;
    private String RecomendDate;
    private String recby;
    /**
     * VideoDescription1 is a separate field from VideoDescription, and vimeoelink is separate from
     * elink and EmbedLink.
     */
    private String vimeoelink, VideoDescription1;
    private String uploadtype,trainingstatus,tcompleted,videocomment;
    private String linkname;
    private String pdforigname;
    private String pdfdupname;
    private String privacy;
    private String tagvalue;
    private String videouploadtype;
    /**
     * status is distinct from videostatus, and reviewedtime is distinct from revieweddatetime;
     * each of these pairs is stored and returned independently.
     */
    private String sub_category,totallikes,vscore,ratevideo,videoaddedby,reviewedtime,status;

    public String getReviewedtime() {
        return reviewedtime;
    }

    public void setReviewedtime(String reviewedtime) {
        this.reviewedtime = reviewedtime;
    }

    public String getTcompleted() {
        return tcompleted;
    }

    public void setTcompleted(String tcompleted) {
        this.tcompleted = tcompleted;
    }

    public String getTrainingstatus() {
        return trainingstatus;
    }

    public void setTrainingstatus(String trainingstatus) {
        this.trainingstatus = trainingstatus;
    }

    public String getVideocomment() {
        return videocomment;
    }

    public void setVideocomment(String videocomment) {
        this.videocomment = videocomment;
    }



    public String getVideoDescription1() {
        return VideoDescription1;
    }

    /**
     * Setters without this. rely on the parameter differing from the field only in case, as
     * videoDescription1 does from VideoDescription1. If the parameter were renamed to match, the
     * line would assign the parameter to itself and the field would stay null.
     */
    public void setVideoDescription1(String videoDescription1) {
        VideoDescription1 = videoDescription1;
    }


    public String getRatevideo() {
        return ratevideo;
    }

    public void setRatevideo(String ratevideo) {
        this.ratevideo = ratevideo;
    }

    public String getVscore() {
        return vscore;
    }

    public void setVscore(String vscore) {
        this.vscore = vscore;
    }

    public String getTotallikes() {
        return totallikes;
    }

    public void setTotallikes(String totallikes) {
        this.totallikes = totallikes;
    }

    public String getRecby() {
        return recby;
    }

    public void setRecby(String recby) {
        this.recby = recby;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public String getRecomendDate() {
        return RecomendDate;
    }

    public void setRecomendDate(String recomendDate) {
        RecomendDate = recomendDate;
    }

    public String getRecomendedby() {
        return recomendedby;
    }

    public void setRecomendedby(String recomendedby) {
        this.recomendedby = recomendedby;
    }

    public String getVimeoelink() {
        return vimeoelink;
    }

    public void setVimeoelink(String vimeoelink) {
        this.vimeoelink = vimeoelink;
    }

    public String getElink() {
        return elink;
    }

    public void setElink(String elink) {
        this.elink = elink;
    }

    public String getPost_by() {
        return post_by;
    }

    public void setPost_by(String post_by) {
        this.post_by = post_by;
    }

    /**
     * Returns null until setRecommendvideoStatus has been called on this instance.
     */
    public String getRecommendvideoStatus() {
        return recomendvideostatus;
    }

    public void setRecommendvideoStatus(String recomendvideostatus) {
        this.recomendvideostatus = recomendvideostatus;
    }

    public String getRecommendvideo() {
        return recommendvideo;
    }

    public void setRecommendvideo(String recommendvideo) {
        this.recommendvideo = recommendvideo;
    }

    public String getFullthumbnailurl() {
        return fullthumbnailurl;
    }

    public void setFullthumbnailurl(String fullthumbnailurl) {
        this.fullthumbnailurl = fullthumbnailurl;
    }

    public String getVideoID() {
        return VideoID;
    }

    /**
     * The value is stored as given, so null or an empty string is kept as-is; no setter in this
     * class checks its input.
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



    /**
     * Firstname and Lastname are stored separately; nothing here joins them into one name.
     */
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

    /**
     * Bliss_Number keeps its underscore in both accessor names, as post_by and sub_category do.
     */
    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String bliss_Number) {
        Bliss_Number = bliss_Number;
    }
}
