/*
 * Collects the form values for adding a care resource, then carries the status and message of the
 * reply. The constructor gives every request field but getthumbnailinput an empty string instead
 * of null. It also presets mainfunction to "recommend" and api to "addcareresoures", so a caller
 * sets only what differs. The accessors pass values through unchanged, and status and message have
 * getters only.
 */
package com.elnora.blissapp.modules.careResources.models;

/**
 * Unlike CareResourcesData, this class is not Serializable, and most of its String fields start
 * empty rather than null.
 */
public class UploadResource {

    private String login_person,VideoCategoryID,VideoSubCategoryID,VideoName,EmbedLink,VideoSource,recipient_list,videotype,publicsharing,VideoDescription,training,tassign,tcompleted,viewcarerecipient,viewcaregiver,viewadmin;
    private String uploadtype,addlink,linkfrom;
    private String mainfunction;
    private String patient_id;
    private String api;
    private String filepath;
    private String fileName;
    /**
     * getthumbnailinput is not assigned in the constructor, so unlike the other request fields it
     * stays null until setGetthumbnailinput runs; message also starts null.
     */
    private String mimeType,getthumbnailinput;
    /**
     * The server's reply to the upload: status 1 on success, and its message.
     */
    private int status;
    private String message;

    /**
     * Defaults are assigned field by field, so a new field starts null unless a line for it is
     * added here.
     */
    public UploadResource() {
        this.login_person = "";
        this.VideoCategoryID = "";
        this.VideoSubCategoryID = "";
        this.VideoName = "";
        this.EmbedLink = "";
        this.VideoSource = "";
        this.recipient_list = "";
        this.videotype = "";
        this.publicsharing = "";
        this.VideoDescription = "";
        this.training = "";
        this.tassign = "";
        this.tcompleted = "";
        this.viewcarerecipient = "";
        this.viewcaregiver = "";
        this.viewadmin = "";
        this.uploadtype = "";
        this.addlink = "";
        this.linkfrom = "";
        // mainfunction and api are the only non-empty defaults. setMainfunction and setApi replace
        // them, and passing null stores null rather than restoring the default.
        this.mainfunction = "recommend";
        this.patient_id = "";
        this.api = "addcareresoures";
        this.filepath = "";
        this.fileName="";
        this.mimeType="";
    }

    /**
     * The getter keeps the field's own leading "get", so its name reads getGetthumbnailinput.
     */
    public String getGetthumbnailinput() {
        return getthumbnailinput;
    }

    public void setGetthumbnailinput(String getthumbnailinput) {
        this.getthumbnailinput = getthumbnailinput;
    }

    public String getLogin_person() {
        return login_person;
    }

    public void setLogin_person(String login_person) {
        this.login_person = login_person;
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

    public String getVideoName() {
        return VideoName;
    }

    public void setVideoName(String videoName) {
        VideoName = videoName;
    }

    public String getEmbedLink() {
        return EmbedLink;
    }

    public void setEmbedLink(String embedLink) {
        EmbedLink = embedLink;
    }

    public String getVideoSource() {
        return VideoSource;
    }

    public void setVideoSource(String videoSource) {
        VideoSource = videoSource;
    }

    public String getRecipient_list() {
        return recipient_list;
    }

    public void setRecipient_list(String recipient_list) {
        this.recipient_list = recipient_list;
    }

    public String getVideotype() {
        return videotype;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }

    public String getPublicsharing() {
        return publicsharing;
    }

    public void setPublicsharing(String publicsharing) {
        this.publicsharing = publicsharing;
    }

    public String getVideoDescription() {
        return VideoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        VideoDescription = videoDescription;
    }

    public String getTraining() {
        return training;
    }

    public void setTraining(String training) {
        this.training = training;
    }

    public String getTassign() {
        return tassign;
    }

    public void setTassign(String tassign) {
        this.tassign = tassign;
    }

    public String getTcompleted() {
        return tcompleted;
    }

    public void setTcompleted(String tcompleted) {
        this.tcompleted = tcompleted;
    }

    public String getViewcarerecipient() {
        return viewcarerecipient;
    }

    public void setViewcarerecipient(String viewcarerecipient) {
        this.viewcarerecipient = viewcarerecipient;
    }

    public String getViewcaregiver() {
        return viewcaregiver;
    }

    public void setViewcaregiver(String viewcaregiver) {
        this.viewcaregiver = viewcaregiver;
    }

    public String getViewadmin() {
        return viewadmin;
    }

    public void setViewadmin(String viewadmin) {
        this.viewadmin = viewadmin;
    }

    public String getUploadtype() {
        return uploadtype;
    }

    public void setUploadtype(String uploadtype) {
        this.uploadtype = uploadtype;
    }

    public String getAddlink() {
        return addlink;
    }

    public void setAddlink(String addlink) {
        this.addlink = addlink;
    }

    public String getLinkfrom() {
        return linkfrom;
    }

    public void setLinkfrom(String linkfrom) {
        this.linkfrom = linkfrom;
    }

    public String getMainfunction() {
        return mainfunction;
    }

    public void setMainfunction(String mainfunction) {
        this.mainfunction = mainfunction;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    /**
     * fileName and mimeType are set independently of filepath; nothing here derives one from
     * another or checks that they agree.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * No setter exists for status or message. Through this class's methods, status stays 0 and
     * message stays null as they were after construction, so any other value has to be assigned
     * some other way.
     */
    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
