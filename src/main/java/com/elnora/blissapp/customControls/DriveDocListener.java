package com.elnora.blissapp.customControls;

/**
 * Result of a DriveDocDownload, delivered on the main thread: the local file's path, or a
 * message to show.
 */
public interface DriveDocListener {
    void onDriveDocDownloadSuccess(String path);

    void onDriveDocDownloadError(String message);
}
