// Stand-in for the WebRTC Android library (org.webrtc, served as io.getstream stream-webrtc-android, whose native engine does not load on the JVM): only the members this app calls.
package org.webrtc;

/** A camera capturer that can switch to the next camera of its enumerator. */
public interface CameraVideoCapturer extends VideoCapturer {
    /** handler may be null. */
    void switchCamera(CameraSwitchHandler switchEventsHandler);

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    /** Told about camera events; the stand-in camera reports none. */
    interface CameraEventsHandler {
    }
}
