/*
 * Adds a switch to a tab layout that turns off taps on its tabs and dims it to half opacity. While
 * the switch is off, touch handling returns false without calling the parent.
 */
package com.bralatro.android.util.viewpager

import android.content.Context
import android.support.design.widget.TabLayout
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.children
import com.bralatro.android.util.extensions.view.tabStrip

class BlockableTabLayout : TabLayout {

    var tabsEnabled: Boolean = true
        set(value) {
            field = value
            // If tabStrip returns null, no child is disabled and only the alpha changes.
            tabStrip()?.children?.forEach {
                it.isEnabled = value
            }
            alpha = if (value) 1f else 0.5f
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Short-circuit: when tabsEnabled is false, super never sees the event.
        return tabsEnabled && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return tabsEnabled && super.onInterceptTouchEvent(ev)
    }

}
