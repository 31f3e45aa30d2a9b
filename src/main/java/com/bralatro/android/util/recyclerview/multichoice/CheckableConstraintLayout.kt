/*
 * Makes a list row that can be checked by showing its checked state as a background colour. The
 * colour is read from the theme's selection highlight attribute and shown while the row is
 * checked. Otherwise the background is transparent.
 */
package com.bralatro.android.util.recyclerview.multichoice

import android.content.Context
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.Checkable
import com.bralatro.android.R
import com.bralatro.android.mvp.utils.getThemeColor

/**
 * There is no primary constructor, so each secondary constructor must assign the val
 * highlightedColor itself.
 */
class CheckableConstraintLayout : ConstraintLayout, Checkable {

    private val highlightedColor: Int

    private var checked = false

    constructor(context: Context) : super(context) {
        highlightedColor = context.getThemeColor(R.attr.listSelectionHighlightColor)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        highlightedColor = context.getThemeColor(R.attr.listSelectionHighlightColor)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        highlightedColor = context.getThemeColor(R.attr.listSelectionHighlightColor)
    }

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        // This also replaces any background the layout set before, so the row is never left with
        // its original background once it has been set.
        setBackgroundColor(if (checked) highlightedColor else Color.TRANSPARENT)
    }

    override fun toggle() {
        // Goes through setChecked, so toggling updates the background as well.
        isChecked = !isChecked
    }
}
