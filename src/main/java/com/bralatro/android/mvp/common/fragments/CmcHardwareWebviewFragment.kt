/*
 * A web view fragment that loads the URL passed in its arguments and renders the base class's web
 * view on a hardware layer.
 */
package com.bralatro.android.mvp.common.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.bralatro.android.fragments.BaseWebViewFragment

class CmcHardwareWebviewFragment : BaseWebViewFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The call comes after super so the base view exists; if webView is null, the layer change
        // is skipped.
        webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        return view
    }

    /**
     * Missing arguments or a missing entry both give an empty URL.
     */
    override fun getWebURL(): String = arguments?.getString(WEB_URL_KEY, "") ?: ""

    companion object {
        const val WEB_URL_KEY = "WEB_URL"
    }
}
