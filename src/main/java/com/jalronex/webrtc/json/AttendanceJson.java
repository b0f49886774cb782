package com.jalronex.webrtc.json;

/**
 * Body of the "attendance" message that answers a join: who is present (our id, display name and
 * image), addressed by "to" to the member who joined.
 */
public class AttendanceJson {
    private String displayname;
    private String present;
    private String to;
    private String uimg;

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setUimg(String uimg) {
        this.uimg = uimg;
    }
}
