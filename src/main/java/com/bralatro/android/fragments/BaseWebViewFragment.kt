/*
 * Hosts a WebView in a fragment. onCreateView inflates the layout and sets up the WebView with a
 * WebViewClientInterceptor that reports to this fragment as its listener. onResume loads the URL
 * from getWebURL, wrapping PDF links in a Google Docs viewer prefix when isGoogleDocURL also
 * holds. The current URL is kept in webPage and exposed through getLoadingURL and setLoadingURL.
 * The listener callbacks are empty defaults for subclasses to override, and onDestroyView detaches
 * and destroys the WebView.
 */
package com.bralatro.android.fragments

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.webkit.WebView
import com.bralatro.android.R
import com.bralatro.android.util.extensions.view.isGoogleDocURL
import com.bralatro.android.util.extensions.view.isLinkToPDFFile
import com.bralatro.android.util.extensions.view.removeAndDestroy
import android.webkit.WebSettings

abstract class BaseWebViewFragment : Fragment(), WebViewClientInterceptor.WebViewEventsListener {

    private var webPage: String? = null

    protected var webView: WebView? = null

    private val GOOGLE_DOC_URL_EMBEDED = "http://docs.google.com/gview?embedded=true&url="

    private fun loadWebPage() {
        webPage = getWebURL()

        // The URL is wrapped only when both checks pass, and it is appended to the viewer prefix
        // as-is, so a PDF link becomes the prefix followed by that exact link.
        if (webPage.isLinkToPDFFile() && webPage.isGoogleDocURL()) {
            webPage = embedInGoogleDoc(webPage)
        }
        webView?.loadUrl(webPage)
    }

    override fun changeLoading(value: Boolean) {

    }

    override fun webPageLoadingError(errorCode: Int, description: String, failingUrl: String) {

    }

    override fun onPageFinished(url: String) {

    }

    override fun onPageStarted(url: String) {

    }

    /**
     * Each action hook returns false by default, and subclasses override them to return something
     * else.
     */
    override fun openURL(url: String): Boolean {
        return false
    }

    override fun dialNumber(number: String): Boolean {
        return false
    }

    override fun composeEmail(
        sendTo: Array<String>,
        subject: String,
        content: String,
        contentIsHtml: Boolean,
        activityTitle: String
    ): Boolean {
        return false
    }

    abstract fun getWebURL(): String

    override fun getLoadingURL(): String? = webPage

    override fun setLoadingURL(value: String?) {
        webPage = value
    }

    override fun isPDFFileLink(url: String): Boolean {
        return url.isLinkToPDFFile()
    }

    /**
     * True when there is no activity, the fragment is detached or its view is gone, such as
     * between onDestroyView and the next onCreateView.
     */
    override fun isListenerInactive(): Boolean =
        activity == null || isDetached || view == null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        val rootView = inflater.inflate(R.layout.webview_layout, container, false)
        with(rootView) {
            val contentView = findViewById<LinearLayout>(R.id.content_view)

            initWebView(contentView)
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the fragment reloads the page, and
        // LOAD_NO_CACHE is set in initWebView.
        loadWebPage()
    }

    private fun embedInGoogleDoc(url: String?): String? {
        return if (url == null) null
        else GOOGLE_DOC_URL_EMBEDED + url
    }

    private fun initWebView(contentView: LinearLayout) {
        with(contentView) {
            // The cast throws if the view with this id is not a WebView, so the !! on the next
            // line relies on this assignment.
            webView = findViewById<View>(R.id.webview) as WebView

            with(webView!!) {
                isDrawingCacheEnabled = true
                scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                setBackgroundColor(Color.WHITE)
                settings.javaScriptEnabled = true
                settings.setSupportZoom(true)
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                settings.domStorageEnabled = true
                webViewClient = WebViewClientInterceptor(this@BaseWebViewFragment)
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If webView or its parent is null, the cast throws and the exception is swallowed, so
        // teardown still goes on to destroy the view.
        try {
            (webView?.parent as ViewGroup).removeView(webView)
        } catch (_: Exception) { }
        webView?.removeAndDestroy()
        // Clearing the field stops later calls from reaching the destroyed view until onCreateView
        // assigns a new one.
        webView = null
    }
}
