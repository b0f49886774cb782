package com.jalronex.webrtc.params;

/**
 * Video settings of a call. The capture size starts at 1280x720 and is replaced by the 16:9 format
 * the front camera offers; video is turned off for a call joined with the camera muted.
 */
public class VideoParams {
    private boolean videoenabled = true;
    private int videoWidth = 1280;
    private int videoHeight = 720;

    public boolean isVideoenabled() {
        return videoenabled;
    }

    public void setVideoenabled(boolean videoenabled) {
        this.videoenabled = videoenabled;
    }

    public boolean isEnabledLoopback() {
        return false;
    }

    public boolean isEnabledTracing() {
        return false;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoFPS() {
        return 30;
    }

    /** 0 leaves the video bitrate uncapped. */
    public int getVideoBitrate() {
        return 0;
    }

    public String getVideoCodec() {
        return "VP8";
    }

    public boolean isHardwareEncoding() {
        return true;
    }

    public boolean isFlexFEC() {
        return false;
    }

    public boolean isEnabledCapturetoTexture() {
        return true;
    }

    public boolean isEnabledCamera2() {
        return true;
    }
}
