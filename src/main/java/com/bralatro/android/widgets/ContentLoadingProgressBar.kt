package com.bralatro.android.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * The loading indicator of the product, watchlist, account and analysis screens, looked up by id
 * from their layouts. show() appears only when loading lasts longer than a moment, and hide()
 * keeps a shown indicator up for a minimum time, so quick loads do not flash it.
 */
class ContentLoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : android.support.v4.widget.ContentLoadingProgressBar(context, attrs)
