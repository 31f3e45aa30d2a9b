/*
 * A price button that inflates its own layout: a normal price text, a separate stale-price text
 * and an icon, with background and icon read from styled attributes. setPrice writes the text into
 * both text views and shows exactly one of them, chosen by the stale flag. That flag is kept, so
 * animateUpState and animateDownState flash only a price that is not stale. clear blanks and hides
 * both texts until the next setPrice.
 */
package com.bralatro.products.info.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.support.annotation.ColorInt
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bralatro.android.R
import com.bralatro.android.mvp.utils.getThemeColor
import com.bralatro.android.util.ViewHelper

class PriceButtonBorderless : LinearLayout {
    private val price_value: TextView
    private val price_stale_value: TextView
    private val price_button_icon: AppCompatImageView
    /**
     * Set only by setPrice and read by animatePrice, so a stale price never flashes.
     */
    private var isPriceStale = false

    /**
     * This constructor reads no attributes, so background and icon stay as the inflated layout
     * left them.
     */
    constructor(context: Context) : super(context) {
        LinearLayout.inflate(context, R.layout.price_button_borderless, this)
        price_value = findViewById(R.id.price_value)
        price_stale_value = findViewById(R.id.price_stale_value)
        price_button_icon = findViewById(R.id.price_button_icon)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LinearLayout.inflate(context, R.layout.price_button_borderless, this)
        price_value = findViewById(R.id.price_value)
        price_stale_value = findViewById(R.id.price_stale_value)
        price_button_icon = findViewById(R.id.price_button_icon)
        // The XML default style (defStyleAttr) is 0 here, so only attributes set directly on the
        // view apply.
        val styles = context.obtainStyledAttributes(attrs, R.styleable.PriceButtonBorderless, 0, 0)
        try {
            parseAttributes(styles)
        } finally {
            // Recycled in finally so the TypedArray is released even if parsing throws.
            styles.recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LinearLayout.inflate(context, R.layout.price_button_borderless, this)
        price_value = findViewById(R.id.price_value)
        price_stale_value = findViewById(R.id.price_stale_value)
        price_button_icon = findViewById(R.id.price_button_icon)
        val styles = context.obtainStyledAttributes(attrs, R.styleable.PriceButtonBorderless, defStyleAttr, 0)
        try {
            parseAttributes(styles)
        } finally {
            styles.recycle()
        }
    }

    // Index 0 is the background resource, index 1 the icon resource.
    private fun parseAttributes(styles: TypedArray) {
        // A missing attribute yields 0; setBackgroundResource(0) removes the background.
        setBackgroundResource(styles.getResourceId(0, 0))
        price_button_icon.setImageResource(styles.getResourceId(1, 0))
    }

    /**
     * Both views get the text, so flipping stale later only changes visibility. For example,
     * ("1.2345", true) shows the stale view and hides the normal one.
     */
    fun setPrice(price: CharSequence, isStale: Boolean = false) {
        isPriceStale = isStale
        price_stale_value.visibility = if (isPriceStale) View.VISIBLE else View.GONE
        price_value.visibility = if (isPriceStale) View.GONE else View.VISIBLE
        ViewHelper.setTextValue(price_stale_value, price)
        ViewHelper.setTextValue(price_value, price)
    }

    fun animateUpState() {
        animatePrice(context.getThemeColor(R.attr.priceIncreasedColor))
    }

    fun animateDownState() {
        animatePrice(context.getThemeColor(R.attr.priceDecreasedColor))
    }

    /**
     * Leaves isPriceStale untouched, so animation still follows the last setPrice.
     */
    fun clear() {
        price_value.text = ""
        price_stale_value.text = ""
        price_value.visibility = View.GONE
        price_stale_value.visibility = View.GONE
    }

    /**
     * The animator changes no property. It only runs the start action, which applies the colour,
     * and the end action, which resets the text to white after the default duration.
     */
    private fun animatePrice(@ColorInt color: Int) {
        if (!isPriceStale) {
            price_value.animate()
                .withStartAction { price_value.setTextColor(color) }
                .withEndAction { price_value.setTextColor(Color.WHITE) }
                .start()
        }
    }
}
