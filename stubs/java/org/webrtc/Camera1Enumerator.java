// Stand-in for the WebRTC Android library (org.webrtc, served as io.getstream stream-webrtc-android, whose native engine does not load on the JVM): only the members this app calls.
package org.webrtc;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cameras of the android.hardware.Camera API. Device names are "Camera &lt;index&gt;"; the
 * formats are read from the camera's preview sizes and preview frame-rate ranges.
 */
@SuppressWarnings("deprecation")
public class Camera1Enumerator implements CameraEnumerator {
    private static final String NAME_PREFIX = "Camera ";

    public Camera1Enumerator() {
        this(true);
    }

    /** captureToTexture only chooses how frames would be delivered; the stand-in delivers none. */
    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            names[i] = NAME_PREFIX + i;
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index(deviceName), info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /** Opens the camera to read its parameters; a camera that does not open has no formats. */
    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        List<CameraEnumerationAndroid.CaptureFormat> formats = new ArrayList<>();
        Camera camera = null;
        try {
            camera = Camera.open(index(deviceName));
            Camera.Parameters parameters = camera.getParameters();
            int minFps = 0;
            int maxFps = 0;
            List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
            if (ranges != null) {
                for (int[] range : ranges) {
                    if (range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] > maxFps) {
                        minFps = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
                        maxFps = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
                    }
                }
            }
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                formats.add(new CameraEnumerationAndroid.CaptureFormat(size.width, size.height, minFps, maxFps));
            }
        } catch (RuntimeException e) {
            formats.clear();
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return formats;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraCapturer(deviceName, this);
    }

    private static int index(String deviceName) {
        return Integer.parseInt(deviceName.substring(NAME_PREFIX.length()));
    }
}
