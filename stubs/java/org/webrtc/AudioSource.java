// Stand-in for the WebRTC Android library (org.webrtc, served as io.getstream stream-webrtc-android, whose native engine does not load on the JVM): only the members this app calls.
package org.webrtc;

/** The microphone source of an AudioTrack. */
public class AudioSource {
    AudioSource() {
    }

    public void dispose() {
    }
}
