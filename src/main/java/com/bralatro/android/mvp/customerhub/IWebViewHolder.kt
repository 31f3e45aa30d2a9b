/*
 * Wraps a web view and its surrounding overlay container, so callers can set clients, load pages,
 * expose a JavaScript bridge and switch loading or error overlays without reaching the view
 * directly.
 */
package com.bralatro.android.mvp.customerhub

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

import com.bralatro.android.mvp.customerhub.javascriptinterface.CustomerHubJavascriptInterface

interface IWebViewHolder {

    val url: String?

    fun setBackgroundColor(color: Int)

    fun setWebChromeClient(webChromeClient: WebChromeClient?)

    fun setWebViewClient(webViewClient: WebViewClient)

    fun loadUrl(url: String)

    fun addJavascriptInterface(javascriptInterface: CustomerHubJavascriptInterface, interfaceName: String)

    fun setOverlaysVisible(visible: Boolean)

    fun showLoading()

    fun onWebViewLoadError()

    fun addWebViewTo(webviewHolder: ViewGroup)
}
