/*
 * Makes a WebView transparent once the activity's content view exists, by finding it by id in the
 * activity and setting its background color to transparent.
 */
package com.bralatro.android.util.webview

import android.graphics.Color
import android.support.annotation.IdRes
import android.support.v7.app.AppCompatActivity
import android.webkit.WebView
import com.fsbarata.behaviors.framework.AbstractActivityBehavior

class WebViewBackgroundBehavior(
    private val activity: AppCompatActivity,
    @IdRes private val webViewId: Int
) : AbstractActivityBehavior() {
    override fun onContentViewAvailable() {
        // This runs in onContentViewAvailable because the lookup needs the content view to contain
        // the id.
        activity.findViewById<WebView>(webViewId).setBackgroundColor(Color.TRANSPARENT)
    }
}
