/*
 * Carries one record as string values, and each getter and setter stores and returns its value
 * unchanged. Most fields start as the empty string. trainingstatus, tcompleted, reviewedtime and
 * fullthumbnailurl have no initialiser and stay null until set, so callers reading those four must
 * allow for null. No method reads or changes any field other than its own.
 */
package com.elnora.blissapp.modules.todo.models;

public class TasksCareResources {

    private String Caremem="";
    private String nkvital="";
    private String nkfrom="";
    private String createddate="";
    private String Id="";
    private String assigen_to="";
    private String Firstname="";
    private String Lastname="";
    private String ReminderId="";
    private String recby="";
    private String videoname="";
    private String recomendedby="";
    /**
     * No initialiser, so getTrainingstatus returns null on a new instance, unlike the empty-string
     * fields around it.
     */
    private String trainingstatus;
    private String RecomendDate="";
    private String cat_name="";
    private String sub_catname="";
    private String patientid="";
    private String VideoID="";
    private String uploadtype="";
    private String videouploadtype="";
    /**
     * Kept as a plain string; nothing here parses or checks its format, so an empty or malformed
     * value passes through as it is.
     */
    private String url="";
    private String VideoSource="";
    /**
     * tcompleted and reviewedtime also start as null, not as the empty string.
     */
    private String tcompleted;
    private String reviewedtime;

    /**
     * Starts null; its getter and setter sit above the others but behave the same way.
     */
    private String fullthumbnailurl;

  public String getFullthumbnailurl() {
    return fullthumbnailurl;
  }

  public void setFullthumbnailurl(String fullthumbnailurl) {
    this.fullthumbnailurl = fullthumbnailurl;
  }

  /**
   * Setters for capitalised fields such as Caremem, Id and VideoID assign without this, because
   * their parameter names differ from the field names only in letter case.
   */
  public String getCaremem() {
        return Caremem;
    }

    public void setCaremem(String caremem) {
        Caremem = caremem;
    }

    public String getNkvital() {
        return nkvital;
    }

    public void setNkvital(String nkvital) {
        this.nkvital = nkvital;
    }

    public String getNkfrom() {
        return nkfrom;
    }

    public void setNkfrom(String nkfrom) {
        this.nkfrom = nkfrom;
    }

    /**
     * No date parsing happens here; createddate and RecomendDate are returned exactly as they were
     * set.
     */
    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAssigen_to() {
        return assigen_to;
    }

    public void setAssigen_to(String assigen_to) {
        this.assigen_to = assigen_to;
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

    public String getReminderId() {
        return ReminderId;
    }

    public void setReminderId(String reminderId) {
        ReminderId = reminderId;
    }

    public String getRecby() {
        return recby;
    }

    public void setRecby(String recby) {
        this.recby = recby;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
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

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getSub_catname() {
        return sub_catname;
    }

    public void setSub_catname(String sub_catname) {
        this.sub_catname = sub_catname;
    }

    public String getPatientid() {
        return patientid;
    }

    public void setPatientid(String patientid) {
        this.patientid = patientid;
    }

    public String getVideoID() {
        return VideoID;
    }

    public void setVideoID(String videoID) {
        VideoID = videoID;
    }

    public String getUploadtype() {
        return uploadtype;
    }

    public void setUploadtype(String uploadtype) {
        this.uploadtype = uploadtype;
    }

    public String getVideouploadtype() {
        return videouploadtype;
    }

    public void setVideouploadtype(String videouploadtype) {
        this.videouploadtype = videouploadtype;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoSource() {
        return VideoSource;
    }

    public void setVideoSource(String videoSource) {
        VideoSource = videoSource;
    }

    /**
     * May return null if setTrainingstatus was never called, since the field has no default.
     */
    public String getTrainingstatus() {
        return trainingstatus;
    }

    public void setTrainingstatus(String trainingstatus) {
        this.trainingstatus = trainingstatus;
    }

    /**
     * The same null case as getTrainingstatus applies to this getter and to getReviewedtime.
     */
    public String getTcompleted() {
        return tcompleted;
    }

    public void setTcompleted(String tcompleted) {
        this.tcompleted = tcompleted;
    }

    public String getReviewedtime() {
        return reviewedtime;
    }

    public void setReviewedtime(String reviewedtime) {
        this.reviewedtime = reviewedtime;
    }
}
