// Stand-in for the unserved Android-Image-Cropper library (com.theartofdev.edmodo.cropper): only the members this app calls.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * activity().start(activity) asks the system image picker (ACTION_GET_CONTENT, image/*) for a picture
 * under CROP_IMAGE_ACTIVITY_REQUEST_CODE; getActivityResult reads the picked Uri from the result.
 * No cropping is done: the result Uri is the picked one.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data.getData());
    }

    public static final class ActivityBuilder {
        ActivityBuilder() {
        }

        public void start(Activity activity) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(pick, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getOriginalUri() {
            return uri;
        }

        /** Without cropping the result is the picked image itself. */
        public Uri getUri() {
            return uri;
        }

        /** Nothing is cropped, so nothing can fail. */
        public Exception getError() {
            return null;
        }
    }
}
