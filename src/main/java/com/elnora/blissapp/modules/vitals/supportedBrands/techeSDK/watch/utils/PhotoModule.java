package com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.watch.utils;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Builds the camera, gallery and crop intents for the watch wallpaper and owns its files: the
 * camera photo, the 240 x 240 crop, and the RGB565 file sent to the watch.
 */
public class PhotoModule {

    // the request codes ConfigureAndStatusActivity passes to takeScreen
    private static final int REQUEST_CODE_CAPTURE_PHOTO = 4097;
    private static final int REQUEST_CODE_PICK_PHOTO = 4099;
    private static final int SCREEN_SIZE = 240;
    private static final String AUTHORITY = "com.elnora.blissapp.fileprovider";

    private static PhotoModule sInstance;
    private final Context mContext;

    private PhotoModule(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PhotoModule getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PhotoModule(context);
        }
        return sInstance;
    }

    /**
     * The camera intent (photo written to the capture file) or the gallery picker, by request
     * code; null for any other code.
     */
    public Intent takeScreen(int requestCode) {
        if (requestCode == REQUEST_CODE_CAPTURE_PHOTO) {
            Uri output = getUri(newFile("screen_capture.jpg"));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        }
        if (requestCode == REQUEST_CODE_PICK_PHOTO) {
            return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        return null;
    }

    /**
     * Crops the given image to 240 x 240 into the wallpaper file.
     */
    public Intent cropScreenBG(Uri source) {
        if (source == null) return null;
        Uri output = getScreenBGURI(true);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", SCREEN_SIZE);
        intent.putExtra("outputY", SCREEN_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // the output Uri also goes in the clip data so the write grant covers it
        intent.setClipData(ClipData.newRawUri("output", output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * Crops the photo the camera just took.
     */
    public Intent cropScreenBG() {
        return cropScreenBG(getUri(new File(mContext.getFilesDir(), "screen_capture.jpg")));
    }

    /**
     * Uri of the cropped wallpaper; with create true the file is first emptied for a new crop.
     */
    public Uri getScreenBGURI(boolean create) {
        File file = create ? newFile("screen_bg.jpg") : new File(mContext.getFilesDir(), "screen_bg.jpg");
        return getUri(file);
    }

    /**
     * Path of the RGB565 wallpaper file that is sent to the watch.
     */
    public String getScreenBGPath() {
        return new File(mContext.getFilesDir(), "screen_bg.bin").getAbsolutePath();
    }

    private File newFile(String name) {
        File file = new File(mContext.getFilesDir(), name);
        try {
            if (file.exists()) file.delete();
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private Uri getUri(File file) {
        return FileProvider.getUriForFile(mContext, AUTHORITY, file);
    }
}
