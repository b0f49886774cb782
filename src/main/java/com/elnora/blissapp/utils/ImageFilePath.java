package com.elnora.blissapp.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Path of a picked image or video. Gallery Uris resolve the same way as other documents, so
 * this uses FilePath's rules.
 */
public class ImageFilePath {

    public static String getPath(final Context context, final Uri uri) {
        return FilePath.getPath(context, uri);
    }
}
