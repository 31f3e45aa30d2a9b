/*
 * Shows a no-network notice: each constructor inflates connectivity_error_layout into this
 * FrameLayout, then fills the IconTitleSubtitleView inside it with the header and body texts from
 * StringLiterals. The three constructors repeat the same steps, so a change to one must be made in
 * all three.
 */
package com.bralatro.android.connectivity

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.bralatro.android.R
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.mvp.common.view.IconTitleSubtitleView

/**
 * View to display when there is no network connectivity.
 */
class ConnectivityErrorView : FrameLayout {

    constructor(context: Context) : super(context) {
        // Passing this as the root attaches the inflated layout as a child, so findViewById below
        // can find icon_title_subtitle_view; the lookup must come after the inflate.
        android.widget.FrameLayout.inflate(getContext(), R.layout.connectivity_error_layout, this)
        findViewById<IconTitleSubtitleView>(R.id.icon_title_subtitle_view).apply {
            title = StringLiterals.instance.CONNECTION_ERROR_NO_NETWORK_HEADER.toString()
            subtitle = StringLiterals.instance.CONNECTION_ERROR_NO_NETWORK_BODY.toString()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        android.widget.FrameLayout.inflate(getContext(), R.layout.connectivity_error_layout, this)
        findViewById<IconTitleSubtitleView>(R.id.icon_title_subtitle_view).apply {
            title = StringLiterals.instance.CONNECTION_ERROR_NO_NETWORK_HEADER.toString()
            subtitle = StringLiterals.instance.CONNECTION_ERROR_NO_NETWORK_BODY.toString()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        android.widget.FrameLayout.inflate(getContext(), R.layout.connectivity_error_layout, this)
        findViewById<IconTitleSubtitleView>(R.id.icon_title_subtitle_view).apply {
            title = StringLiterals.instance.CONNECTION_ERROR_NO_NETWORK_HEADER.toString()
            subtitle = StringLiterals.instance.CONNECTION_ERROR_NO_NETWORK_BODY.toString()
        }
    }
}
