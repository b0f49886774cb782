// Stand-in for the unserved Android-Image-Cropper library (com.theartofdev.edmodo.cropper): only the members this app calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows the image at a Uri (uncropped). */
public class CropImageView extends ImageView {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUriAsync(Uri uri) {
        setImageURI(uri);
    }
}
