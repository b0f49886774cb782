// Stand-in for the WebRTC Android library (org.webrtc, served as io.getstream stream-webrtc-android, whose native engine does not load on the JVM): only the members this app calls.
package org.webrtc;

/** An audio or video track; a disabled track stays negotiated but sends nothing. */
public class MediaStreamTrack {
    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";

    private final String id;
    private boolean enabled = true;

    MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public void dispose() {
        enabled = false;
    }
}
