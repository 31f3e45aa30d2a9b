/*
 * Inflates a three-text setting row into this ConstraintLayout and exposes its title, value and
 * summary TextViews as public vals, so callers fill them in directly rather than through setters.
 * Each constructor repeats the same inflate call and lookups.
 */
package com.bralatro.android.newsettings.controls

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.TextView

import com.bralatro.android.R

class CapitalGainsTaxSettingView : ConstraintLayout {

    val title: TextView
    val value: TextView
    val summary: TextView

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.settings_capital_gain_view, this)
        title = findViewById(R.id.title)
        // The value property is bound to the view with id value_title, not to an id named value.
        value = findViewById(R.id.value_title)
        summary = findViewById(R.id.summary)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.settings_capital_gain_view, this)
        title = findViewById(R.id.title)
        value = findViewById(R.id.value_title)
        summary = findViewById(R.id.summary)
    }

    constructor(
            context: Context, attrs: AttributeSet?,
            defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.settings_capital_gain_view, this)
        title = findViewById(R.id.title)
        value = findViewById(R.id.value_title)
        summary = findViewById(R.id.summary)
    }
}
