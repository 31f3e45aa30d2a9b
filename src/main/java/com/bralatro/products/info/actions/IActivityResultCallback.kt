/*
 * Contract for receiving a request code, result code and optional result intent.
 */
package com.bralatro.products.info.actions

import android.content.Intent

interface IActivityResultCallback {
    fun onResult(requestCode: Int, resultCode: Int, data: Intent?)
}
