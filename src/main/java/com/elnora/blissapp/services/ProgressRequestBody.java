/*
 * Wraps a file as an OkHttp request body that streams the file in 2048-byte chunks and reports
 * upload progress as a percentage. writeTo runs on whichever thread OkHttp writes the body. Before
 * writing each chunk, it posts a ProgressUpdater to the main looper, so the listener runs on the
 * UI thread.
 */
package com.elnora.blissapp.services;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    private File mFile;
    private UploadCallbacks mListener;
    private String mMimeType;
    private String mPath;

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);
        void onError();
        void onFinish();
    }

    public ProgressRequestBody(final File file,  final UploadCallbacks listener, String mimeType) {
        mFile = file;
        mListener = listener;
        mMimeType = mimeType;
    }

    @Override
    public MediaType contentType() {
        // A null mime type gives this body no Content-Type.
        return mMimeType == null ? null : MediaType.parse(mMimeType);
    }

    @Override
    public long contentLength() throws IOException {
        // Reports the file size so the request uses a fixed Content-Length. writeTo reads the
        // length again, so the file must not change between the two calls.
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0;

        try {
            int read;
            // progress callbacks are delivered on the main thread
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = in.read(buffer)) != -1) {
                // Posts the byte count from before this chunk. For a 5000-byte file the updates
                // are 0, 40 and 81 (100*4096/5000 = 81.92, truncated). An empty file posts
                // nothing, so run never divides by zero.
                handler.post(new ProgressUpdater(uploaded, fileLength));
                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }

    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;
        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            // Multiplying before dividing keeps integer precision, and the long math avoids int
            // overflow for large files.
            mListener.onProgressUpdate((int)(100 * mUploaded / mTotal));
        }
    }
}
