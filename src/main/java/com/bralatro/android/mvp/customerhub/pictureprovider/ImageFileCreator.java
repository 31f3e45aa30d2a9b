package com.bralatro.android.mvp.customerhub.pictureprovider;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Creates the empty file a camera capture for the customer hub is written into, in the app's own
 * pictures folder, named after the time it was taken.
 */
public class ImageFileCreator {

    public File createImageFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = context.getFilesDir();
        }
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }
}
