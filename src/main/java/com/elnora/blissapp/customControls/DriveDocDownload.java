package com.elnora.blissapp.customControls;

import android.app.Activity;
import android.net.Uri;

import com.elnora.blissapp.R;
import com.elnora.blissapp.utils.FilePath;

import java.io.File;

/**
 * Copies a document picked from a cloud provider (a content Uri with no local file behind it)
 * into the app's files, on a background thread, and reports the copy's path to the listener.
 * The copy keeps the document's display name, so the upload gets the right name and extension.
 */
public class DriveDocDownload {

    private final Activity mActivity;
    private final DriveDocListener mListener;

    public DriveDocDownload(Activity activity, DriveDocListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void initDownload(final Uri uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = copy(uri);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (path != null) {
                            mListener.onDriveDocDownloadSuccess(path);
                        } else {
                            mListener.onDriveDocDownloadError(mActivity.getString(R.string.drive_doc_download_error));
                        }
                    }
                });
            }
        }).start();
    }

    private String copy(Uri uri) {
        File dir = new File(mActivity.getFilesDir(), "downloads");
        dir.mkdirs();
        return FilePath.copy(mActivity, uri, dir, "document_" + System.currentTimeMillis());
    }
}
