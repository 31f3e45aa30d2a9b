/*
 * A do-nothing IWebViewHolder that only reports the URL given at construction and ignores every
 * configuration, load and overlay call, so code holding it can make the same calls without a real
 * web view.
 */
package com.bralatro.android.mvp.customerhub.datamanager

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

import com.bralatro.android.mvp.customerhub.IWebViewHolder
import com.bralatro.android.mvp.customerhub.javascriptinterface.CustomerHubJavascriptInterface

class EmptyWebViewHolder(override val url: String) : IWebViewHolder {

    override fun setBackgroundColor(color: Int) {
    }

    override fun setWebChromeClient(webChromeClient: WebChromeClient?) {
    }

    override fun setWebViewClient(webViewClient: WebViewClient) {
    }

    /**
     * Ignored, so url keeps returning the constructor value rather than this argument.
     */
    override fun loadUrl(url: String) {

    }

    override fun addJavascriptInterface(javascriptInterface: CustomerHubJavascriptInterface, interfaceName: String) {

    }

    override fun setOverlaysVisible(visible: Boolean) {
    }

    override fun showLoading() {
    }

    override fun onWebViewLoadError() {

    }

    override fun addWebViewTo(webviewHolder: ViewGroup) {

    }

}
