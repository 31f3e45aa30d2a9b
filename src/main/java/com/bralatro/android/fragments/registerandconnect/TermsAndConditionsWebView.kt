package com.bralatro.android.fragments.registerandconnect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView

class TermsAndConditionsWebView : WebView {
    private var onBottomReachedListener: OnBottomReachedListener? = null
    /**
     * Copied from allowedDifference, and 0 until a listener is set.
     */
    private var minDistance: Int = 0

    /**
     * Exposes the protected computeVerticalScrollRange to callers.
     */
    val verticalScrollRange: Int
        get() = computeVerticalScrollRange()

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {}

    /**
     * Set the bottom reached listener
     *
     * @param bottomReachedListener the listener
     * @param allowedDifference The largest distance between the bottom of the visible area and
     * the end of the scroll range at which the view is still considered at the bottom.
     * For example if the WebView scroll range is 1000, the top position of the WebView
     * is 850 and the allowed difference is 150 then the bottom has been reached
     */
    fun setOnBottomReachedListener(bottomReachedListener: OnBottomReachedListener, allowedDifference: Int) {
        this.onBottomReachedListener = bottomReachedListener
        this.minDistance = allowedDifference
    }

    /**
     * Checks on every scroll event, so the listener can fire many times while the view stays near
     * the bottom.
     */
    override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
        if (onBottomReachedListener != null && reachedBottom(t))
            onBottomReachedListener!!.onBottomReached(this)

        super.onScrollChanged(l, t, oldL, oldT)
    }

    /**
     * Determines whether the bottom has been reached using the top position of
     * the WebView and the scroll range.
     *
     * @param t
     * the top position of the WebView
     * @return whether the bottom has been reached
     */
    private fun reachedBottom(t: Int): Boolean {
        val webViewBottom = t + height
        // Example: range 1000, t 700 and height 200 give 1000 - 900 = 100, which is within 150, so
        // the bottom is reached.
        return computeVerticalScrollRange() - webViewBottom <= minDistance
    }

    interface OnBottomReachedListener {
        fun onBottomReached(v: View)
    }

}
