/*
 * Adds a flag that stops a view pager from reacting to swipes. While the flag is false, both touch
 * hooks return false without reaching the parent, so users cannot drag between pages.
 */
package com.bralatro.android.util.viewpager

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class BlockableViewPager : ViewPager {

    var isPagerEnabled: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isPagerEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isPagerEnabled && super.onTouchEvent(ev)
    }

}
