/*
 * WebView helpers: removal before destruction, and a JavaScript window 'message' listener that
 * forwards to a named interface method.
 */
package com.bralatro.android.util.extensions.view

import android.webkit.WebView

fun WebView.removeAndDestroy() {
    this.removeAllViews()
    this.destroy()
}

fun WebView.addJavaScriptEventListener(
    interfaceName: String,
    eventHandlerFunctionName: String,
    jsParameterName: String
) {
    // receiveMessage must exist before the second loadUrl registers it; jsParameterName is
    // inserted as a raw JavaScript expression.
    this.loadUrl(
        "javascript:" +
            "function receiveMessage(event){ " +
            "$interfaceName.$eventHandlerFunctionName($jsParameterName);" +
            " }"
    )
    this.loadUrl("javascript:window.addEventListener('message', receiveMessage);")
}
