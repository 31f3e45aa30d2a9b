/*
 * Custom ConstraintLayout that inflates the tax control layout into itself and binds its title,
 * value and summary text views for callers to fill in. Every constructor runs the same setup, so
 * the views are ready as soon as the object exists.
 */
package com.bralatro.android.newsettings.controls

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.TextView
import com.bralatro.android.R

class TaxSettingView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    lateinit var title: TextView
    lateinit var value: TextView
    lateinit var summary: TextView

    /**
     * The layout is inflated with this view as parent, so its children become children of this
     * view and findViewById can find them; reading any of the lateinit fields before this runs
     * would throw.
     */
    private fun initLayout(context: Context) {
        ConstraintLayout
            .inflate(context, R.layout.settings_german_tax_control, this)

        title = findViewById(R.id.title)
        value = findViewById(R.id.value_title)
        summary = findViewById(R.id.summary)
    }
}
