package com.elnora.blissapp.modules.meeting.addMeeting.model;

/**
 * One file uploaded while filling a form: the server's file id and url, and whether it is an image,
 * video or audio (none of them means a document).
 */
public class AttachmentsLocal {

    private long id = 0;
    private String url = "";
    private boolean image = false;
    private boolean video = false;
    private boolean audio = false;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }
}
