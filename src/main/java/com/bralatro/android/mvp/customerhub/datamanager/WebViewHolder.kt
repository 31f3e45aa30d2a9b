/*
 * Wraps a real WebView and the CustomerHubWebViewContainer that hosts it. Page and client calls go
 * to the view, and overlay calls go to the container. Construction attaches the view to the
 * container and enables JavaScript, DOM storage, popups and file access. showLoading and
 * onWebViewLoadError set the container's overlay, spinner and message, and addWebViewTo moves the
 * whole container into a new parent. The companion exposes one shared EmptyWebViewHolder
 * placeholder.
 */
package com.bralatro.android.mvp.customerhub.datamanager

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bralatro.android.R
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.mvp.customerhub.IWebViewHolder
import com.bralatro.android.mvp.customerhub.javascriptinterface.CustomerHubJavascriptInterface
import com.bralatro.android.util.webview.acceptCookies

class WebViewHolder(
        private val webView: WebView,
        private val customerHubWebViewContainer: CustomerHubWebViewContainer
) : IWebViewHolder {
    /**
     * Runs once per holder and attaches the view to the container before the settings, background
     * color and cookie acceptance are applied.
     */
    init {
        customerHubWebViewContainer.addWebView(webView)
        initWebSettings()
        initColor(webView.context)
        webView.acceptCookies()
    }

    private fun initColor(webViewContext: Context) {
        with(webView) {
            isDrawingCacheEnabled = true
            setBackgroundColor(ContextCompat.getColor(webViewContext, R.color.C8))
        }
    }

    private fun initWebSettings() {
        // settings is read through a safe call, so a null settings object skips all of these
        // options.
        webView.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            saveFormData = false
            setSupportZoom(true)
            // LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            allowFileAccess = true
        }
    }

    companion object {
        /**
         * Created lazily on first access and then shared by every caller of WebViewHolder.empty.
         */
        val empty: EmptyWebViewHolder by lazy {
            EmptyWebViewHolder("")
        }
    }

    /**
     * Read from the web view on every access rather than stored.
     */
    override val url: String?
        get() = webView.getUrl()

    override fun setBackgroundColor(color: Int) {
        webView.setBackgroundColor(color)
    }

    override fun setWebChromeClient(webChromeClient: WebChromeClient?) {
        webView.setWebChromeClient(webChromeClient)
    }

    override fun setWebViewClient(webViewClient: WebViewClient) {
        webView.setWebViewClient(webViewClient)
    }

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    override fun addJavascriptInterface(javascriptInterface: CustomerHubJavascriptInterface, interfaceName: String) {
        webView.addJavascriptInterface(javascriptInterface, interfaceName)
    }

    /**
     * Keeps the overlays shown but turns the spinner off and swaps in the error text. showLoading
     * sets the same three properties for the loading state.
     */
    override fun onWebViewLoadError() {
        customerHubWebViewContainer.apply {
            setOverlaysVisible(true)
            setLoading(false)
            setMessage(StringLiterals.instance.CUSTOMERHUB_ERROR.toString())
        }
    }

    override fun showLoading() {
        customerHubWebViewContainer.apply {
            setOverlaysVisible(true)
            setLoading(true)
            setMessage(StringLiterals.instance.CUSTOMERHUB_LOADING.toString())
        }
    }

    override fun addWebViewTo(webviewHolder: ViewGroup) {
        // Detaching first is required because adding a view that already has a parent throws
        // IllegalStateException. This lets the same container move from one parent to another.
        removeWebViewFromParent()
        webviewHolder.addView(customerHubWebViewContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun setOverlaysVisible(visible: Boolean) {
        customerHubWebViewContainer.setOverlaysVisible(visible)
    }

    private fun removeWebViewFromParent() {
        (customerHubWebViewContainer.parent as? ViewGroup)?.let {
            it.removeView(customerHubWebViewContainer)
        }
    }
}
