/*
 * Builds a Uri for a file: on API 24 and above through FileProvider, using the package name as
 * authority, otherwise as a plain file Uri.
 */
package com.bralatro.android.util.helpers

import android.content.Context
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider

import java.io.File

object UriHelper {

    fun getUriForFile(file: File, context: Context): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.packageName, file)
        } else {
            Uri.fromFile(file)
        }
    }
}
