/*
 * A vertical row with an icon, a title and a subtitle, built by inflating its own layout. The
 * constructors differ only in styled attributes: when attrs are given, parseAttributes reads the
 * icon resource and both texts from the TypedArray. It sets the texts through the observable
 * properties, which push them into the text views.
 */
package com.bralatro.android.mvp.common.view

import android.content.Context
import android.content.res.TypedArray
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.bralatro.android.R
import kotlin.properties.Delegates

class IconTitleSubtitleView : LinearLayout {

    // Runs after the super constructor and before each constructor body below
    init {
        inflate(context, R.layout.icon_title_subtitle_layout, this)
        orientation = LinearLayout.VERTICAL
    }

    /**
     * These lookups only work because the init block above has already inflated the children.
     */
    private val icon = findViewById<AppCompatImageView>(R.id.icon)
    internal val titleView = findViewById<TextView>(R.id.title)
    internal val subtitleView = findViewById<TextView>(R.id.subtitle)

    var title by Delegates.observable(titleView.text) { _, _, newValue ->
        titleView.text = newValue
    }

    var subtitle by Delegates.observable(subtitleView.text) { _, _, newValue ->
        subtitleView.text = newValue
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.IconTitleSubtitleView).run {
            parseAttributes(this)
            // Recycling comes only after parsing, since the array must not be read once recycled.
            recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        context.obtainStyledAttributes(attrs, R.styleable.IconTitleSubtitleView, defStyleAttr, 0).run {
            parseAttributes(this)
            recycle()
        }
    }

    /**
     * Reads by index, with 0 as the icon and 2 and 1 as title and subtitle. An unset icon passes
     * resource 0, and missing texts become empty strings.
     */
    private fun parseAttributes(typedArray: TypedArray) {
        icon.setImageResource(typedArray.getResourceId(0, 0))
        title = typedArray.getText(2) ?: ""
        subtitle = typedArray.getText(1) ?: ""
    }
}
