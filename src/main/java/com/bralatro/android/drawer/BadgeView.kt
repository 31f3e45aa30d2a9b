package com.bralatro.android.drawer

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.view.View

/**
 * The count shown at the end of a drawer item. Used as the item's action view; hidden while the
 * count is 0.
 */
class BadgeView(context: Context) : AppCompatTextView(context) {

    init {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    fun setCount(count: Int) {
        text = count.toString()
        visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
