package com.elnora.blissapp.customControls;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.elnora.blissapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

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
        String name = null;
        Cursor cursor = null;
        try {
            cursor = mActivity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (name == null) {
            name = "document_" + System.currentTimeMillis();
        }
        File dir = new File(mActivity.getFilesDir(), "downloads");
        dir.mkdirs();
        File file = new File(dir, new File(name).getName());
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
