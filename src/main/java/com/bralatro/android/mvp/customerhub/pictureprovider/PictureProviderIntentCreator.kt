/*
 * Builds the intents that let the user pick an image: a GET_CONTENT request for openable image
 * files, with a camera capture intent offered next to it in a chooser. The camera path first
 * creates an output file through ImageFileCreator. It then reports that file's path back through
 * the caller's pathSetter before the intent is handed out.
 */
package com.bralatro.android.mvp.customerhub.pictureprovider

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.provider.MediaStore

import com.bralatro.android.util.helpers.UriHelper

import java.io.File
import java.io.IOException

import javax.inject.Inject

class PictureProviderIntentCreator @Inject constructor(private val imageFileCreator: ImageFileCreator) {

    /**
     * Returns an array of zero or one camera intents. The array is empty only when the image file
     * could not be created.
     */
    private fun createTakePictureIntent(activity: Activity, pathSetter: (String) -> Unit): Array<Parcelable> {
        var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent!!.resolveActivity(activity.packageManager) != null) {

            var photoFile: File? = null
            try {
                photoFile = imageFileCreator.createImageFile(activity)
            } catch (ex: IOException) {
                // Error occurred while creating the File
            }

            if (photoFile != null) {
                // The "file:" prefix lets the selector later parse this path directly as a Uri
                // when the camera returns no data.
                pathSetter("file:" + photoFile.absolutePath)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, UriHelper.getUriForFile(photoFile, activity))
            } else {
                takePictureIntent = null
            }
        }
        return if (takePictureIntent != null) arrayOf<Parcelable>(takePictureIntent) else arrayOf()
    }

    fun createChooserIntent(activity: Activity, pathSetter: (String) -> Unit): Intent {
        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, createContentSelectionIntent())
        val intentArray = createTakePictureIntent(activity, pathSetter)
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
        return chooserIntent
    }

    fun createContentSelectionIntent(): Intent {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        return i
    }
}
