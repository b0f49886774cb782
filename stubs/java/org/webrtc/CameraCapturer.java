// Stand-in for the WebRTC Android library (org.webrtc, served as io.getstream stream-webrtc-android, whose native engine does not load on the JVM): only the members this app calls.
package org.webrtc;

import android.content.Context;

import java.util.Arrays;

/**
 * The capturer the enumerators make for one of their cameras. No frames are produced: starting and
 * stopping are reported to the VideoSource's observer, and switchCamera moves on to the
 * enumerator's next camera.
 */
class CameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    private String cameraName;
    private CapturerObserver capturerObserver;
    private boolean capturing;

    CameraCapturer(String cameraName, CameraEnumerator enumerator) {
        this.cameraName = cameraName;
        this.enumerator = enumerator;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (capturerObserver == null) {
            throw new IllegalStateException("Capturer not initialized");
        }
        capturing = true;
        capturerObserver.onCapturerStarted(true);
    }

    @Override
    public void stopCapture() {
        if (capturing) {
            capturing = false;
            capturerObserver.onCapturerStopped();
        }
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        String[] names = enumerator.getDeviceNames();
        if (names.length < 2) {
            if (switchEventsHandler != null) {
                switchEventsHandler.onCameraSwitchError("No camera to switch to.");
            }
            return;
        }
        cameraName = names[(Arrays.asList(names).indexOf(cameraName) + 1) % names.length];
        if (switchEventsHandler != null) {
            switchEventsHandler.onCameraSwitchDone(enumerator.isFrontFacing(cameraName));
        }
    }
}
