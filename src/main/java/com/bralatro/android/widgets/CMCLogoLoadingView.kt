/*
 * Builds a loading screen by inflating a fixed layout into this ConstraintLayout, giving it a
 * gradient background and filling two labels. The loading label is sized through setAutoSize with
 * a localized string. The version label joins a localized prefix and the app version. All three
 * constructors run the same steps, so a change to one must be repeated in the others.
 */
package com.bralatro.android.widgets

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.widget.TextView
import com.bralatro.android.R
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.util.sanitiseAppVersion
import com.bralatro.android.util.extensions.view.setAutoSize

class CMCLogoLoadingView: ConstraintLayout {

    /**
     * This is looked up by id on every read rather than cached, so it only finds the view after
     * inflate has added the layout.
     */
    val launching_text: AppCompatTextView
        get() = findViewById(R.id.launching_text)

    constructor(context: Context) : super(context) {
        // With this view as the root, inflate attaches the layout's children here, which the
        // findViewById calls below depend on.
        ConstraintLayout.inflate(context, R.layout.cmc_logo_layout, this)
        background = AppCompatResources.getDrawable(context, R.drawable.gradient_background)

        val version_text = findViewById<TextView>(R.id.version_text)
        launching_text.also {
            it.setAutoSize(StringLiterals.instance.APPLICATION_LOADING.toString(),
                           22, 30, 2)
            // The format puts one space between the localized version prefix and the value from
            // sanitiseAppVersion.
            version_text.text = String.format(
                "%s %s",
                StringLiterals.instance.APPLICATION_VERSION.toString(),
                sanitiseAppVersion())
        }
    }

    /**
     * This does the same setup as the one-argument constructor, with attrs also passed to the
     * superclass.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ConstraintLayout.inflate(context, R.layout.cmc_logo_layout, this)
        background = AppCompatResources.getDrawable(context, R.drawable.gradient_background)

        val version_text = findViewById<TextView>(R.id.version_text)
        launching_text.also {
            it.setAutoSize(
                StringLiterals.instance.APPLICATION_LOADING.toString(),
                22,
                30,
                2)

            version_text.text = String.format(
                "%s %s",
                StringLiterals.instance.APPLICATION_VERSION.toString(),
                sanitiseAppVersion())
        }
    }

    /**
     * This does the same setup as the other constructors, with defStyleAttr also passed to the
     * superclass.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        ConstraintLayout.inflate(context, R.layout.cmc_logo_layout, this)
        background = AppCompatResources.getDrawable(context, R.drawable.gradient_background)

        val version_text = findViewById<TextView>(R.id.version_text)
        launching_text.also {
            it.setAutoSize(
                StringLiterals.instance.APPLICATION_LOADING.toString(),
                22,
                30,
                2)
            version_text.text = String.format(
                "%s %s",
                StringLiterals.instance.APPLICATION_VERSION.toString(),
                sanitiseAppVersion())
        }
    }
}
