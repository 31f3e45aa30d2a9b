/*
 * A vertical settings row that inflates a title and summary layout into itself. Its title and
 * summary properties write straight through to the two text views.
 */
package com.bralatro.android.mvp.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.bralatro.android.R
import kotlin.properties.Delegates

class AccountSettingsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The layout must be inflated before the property initializers below, which run in declaration
     * order and look up its child views.
     */
    init {
        inflate(context, R.layout.account_settings_item, this)
        orientation = LinearLayout.VERTICAL
    }

    internal val titleView = findViewById<TextView>(R.id.title)
    internal val summaryView = findViewById<TextView>(R.id.summary)

    /**
     * Starts with the text the layout defines; each assignment copies the new value into
     * titleView.
     */
    var title by Delegates.observable(titleView.text) { _, _, newValue ->
        titleView.text = newValue
    }

    var summary by Delegates.observable(summaryView.text) { _, _, newValue ->
        summaryView.text = newValue
    }
}
