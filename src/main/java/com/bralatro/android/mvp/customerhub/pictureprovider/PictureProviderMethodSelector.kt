/*
 * Handles a web page's file-upload request from start to finish. It stores the WebView callback
 * and, on Marshmallow and above, asks for camera and storage permissions when they are missing. It
 * then opens the chooser and later delivers the chosen or captured image URI back. Callers must
 * route the fragment's onActivityResult and onRequestPermissionsResult here. Fields carry state
 * between those calls: photoPath from the camera file, and one pending callback for each API path.
 */
package com.bralatro.android.mvp.customerhub.pictureprovider

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.webkit.ValueCallback

import com.bralatro.android.mvp.customerhub.webfragment.CustomerHubWebFragment
import com.bralatro.android.util.PermissionUtil

import javax.inject.Inject

/**
 * Request code used for every chooser launch. onActivityResult fills in results only for this
 * code.
 */
private const val REQUEST_PICTURE_PROVIDER_IMAGE: Int = 1002
const val REQUEST_PICTURE_PROVIDER_PERMISSIONS: Int = 1001

class PictureProviderMethodSelector @Inject constructor(private val intentCreator: PictureProviderIntentCreator) {

    /**
     * Set by the chooser's pathSetter when a camera file is created, and read when the camera
     * returns no data.
     */
    private var photoPath: String? = null

    private var uploadMsg: ValueCallback<Uri>? = null

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val PERMISSIONS_PICTURE_PROVIDER = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    fun openFileChooserPreLollipop(fragment: CustomerHubWebFragment, uploadMsg: ValueCallback<Uri>) {
        this.uploadMsg = uploadMsg
        fragment.startActivityForResult(
                Intent.createChooser(intentCreator.createContentSelectionIntent(), null),
                REQUEST_PICTURE_PROVIDER_IMAGE
        )
    }

    fun openFileChooserLollipopAndAbove(
            fragment: Fragment,
            filePathCallback: ValueCallback<Array<Uri>>,
            activity: Activity
    ): Boolean {
        this.filePathCallback = filePathCallback

        // Below M, or with both permissions already granted, the chooser opens at once. Otherwise
        // it waits for onRequestPermissionsResult, and filePathCallback is already stored for that
        // later call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !havePermissionsBeenGranted(activity)) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_PICTURE_PROVIDER, REQUEST_PICTURE_PROVIDER_PERMISSIONS)
        } else {
            fragment.startActivityForResult(
                    intentCreator.createChooserIntent(activity) {
                        photoPath = it
                    },
                    REQUEST_PICTURE_PROVIDER_IMAGE
            )
        }

        return true
    }

    private fun havePermissionsBeenGranted(activity: Activity): Boolean =
            ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // On Lollipop and above only filePathCallback is answered, and below it only uploadMsg is
        // answered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (filePathCallback == null) {
                return
            }
            var results: Array<Uri>? = null
            // A cancelled result or any other request code leaves results null. The callback is
            // still answered with null and then cleared.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_PICTURE_PROVIDER_IMAGE) {
                    // Without returned data the picture was taken with the camera into photoPath
                    results = if (intent == null || intent.data == null) {
                        photoPath?.let {
                            arrayOf(Uri.parse(it))
                        }
                    } else {
                        // A gallery pick returns a data URI, which is turned back into a Uri from
                        // its string and wrapped in a one-element array.
                        val dataString = intent.dataString
                        dataString?.let {
                            arrayOf(Uri.parse(it))
                        }
                    }
                }
            }
            sendValueToFilePathCallbackAndResetIt(results)
        } else {
            if (uploadMsg == null) {
                return
            }
            // Unlike the Lollipop path, any other request code leaves uploadMsg pending.
            if (requestCode == REQUEST_PICTURE_PROVIDER_IMAGE) {
                val result = if (intent == null || resultCode != Activity.RESULT_OK) {
                    null
                } else {
                    intent.data
                }
                uploadMsg?.onReceiveValue(result)
                uploadMsg = null
            }
        }
    }

    /**
     * Clearing the callback after delivery means each one is answered only once.
     */
    private fun sendValueToFilePathCallbackAndResetIt(results: Array<Uri>?) {
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    fun onRequestPermissionsResult(fragment: Fragment, grantResults: IntArray) {
        if (PermissionUtil.verifyPermissions(grantResults)) {
            fragment.startActivityForResult(
                    intentCreator.createChooserIntent(fragment.activity!!) {
                        photoPath = it
                    },
                    REQUEST_PICTURE_PROVIDER_IMAGE
            )
        } else {
            // A denial answers the pending callback with null instead of opening the chooser.
            if (filePathCallback != null) sendValueToFilePathCallbackAndResetIt(null)
        }
    }
}
