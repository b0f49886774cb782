/*
 * Callback contract through which a download reports either success or failure.
 */
package com.elnora.blissapp.modules.documents.interfaces;

public interface DownloadFilesEvent {

    void onDownloadSuccess();

    void onDownloadError();

}
