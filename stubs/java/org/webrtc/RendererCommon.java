// Stand-in for the WebRTC Android library (org.webrtc, served as io.getstream stream-webrtc-android, whose native engine does not load on the JVM): only the members this app calls.
package org.webrtc;

public class RendererCommon {
    /** How a video frame is fitted into its view. */
    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL
    }

    /** Told about rendered frames; the stand-in renders none, so nothing is called. */
    public interface RendererEvents {
    }
}
