/*
 * Lets a WebView accept cookies, including third-party cookies for that WebView, through the
 * process-wide CookieManager.
 */
package com.bralatro.android.util.webview

import android.webkit.CookieManager
import android.webkit.WebView

fun WebView.acceptCookies() {
    CookieManager.getInstance().apply {
        setAcceptCookie(true)
        setAcceptThirdPartyCookies(this@acceptCookies, true)
    }
}
