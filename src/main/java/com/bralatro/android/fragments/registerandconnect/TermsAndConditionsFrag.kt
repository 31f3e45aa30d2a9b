/*
 * Keeps the agree checkbox disabled until the terms have been seen. configureWebView disables it
 * and enables it again once scrolling comes within DISTANCE_FROM_BOTTOM_BEFORE_ENABLING_CHECKBOX
 * of the end of the content. After the first page finish, a delayed check also enables it when the
 * content is shorter than the footer's top, so short terms need no scrolling.
 */
package com.bralatro.android.fragments.registerandconnect

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

open class TermsAndConditionsFrag : LoginDocFrag() {

    private val webViewHandler = Handler(Looper.getMainLooper())
    private var alreadyCalled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Reset for each new view, so every recreated view gets exactly one delayed check.
        alreadyCalled = false
        return view
    }

    override fun configureWebView() {
        super.configureWebView()

        agreeCb.isEnabled = false
        webView.setOnBottomReachedListener(object : TermsAndConditionsWebView.OnBottomReachedListener {
            override fun onBottomReached(v: View) {
                agreeCb.isEnabled = true
            }
        }, DISTANCE_FROM_BOTTOM_BEFORE_ENABLING_CHECKBOX)
    }

    override fun onPageFinished(url: String) {
        if (!alreadyCalled) {
            alreadyCalled = true
            webViewHandler.postDelayed({
                enableCheckboxIfContentHeightAboveCheckBox()
            }, DELAY_TO_ALLOW_WEBVIEW_TO_FINISH_RENDERING)
        }
    }

    private fun enableCheckboxIfContentHeightAboveCheckBox() {
        val contentHeight = webView.verticalScrollRange
        val footerViewTop = footerView.y
        // The check never disables the checkbox. For example, a scroll range of 600 against a
        // footer top of 800 enables it.
        agreeCb.isEnabled = agreeCb.isEnabled || contentHeight < footerViewTop
    }

    override fun onDestroyView() {
        // Pending checks are removed first, so they cannot run after the view is destroyed.
        webViewHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
