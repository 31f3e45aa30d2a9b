/*
 * Two ways to hide a button: one sets it INVISIBLE once the hide has finished, the other first
 * turns an INVISIBLE button GONE.
 */
package com.bralatro.android.util.extensions.view

import android.annotation.SuppressLint
import android.support.design.widget.FloatingActionButton
import android.view.View

fun FloatingActionButton.hideToInvisible() {
    hide(object : FloatingActionButton.OnVisibilityChangedListener() {
        @SuppressLint("RestrictedApi")
        override fun onHidden(fab: FloatingActionButton) {
            super.onHidden(fab)
            // Runs in the hide callback, so INVISIBLE is set after the hide completes.
            fab.visibility = View.INVISIBLE
        }
    })
}

@SuppressLint("RestrictedApi")
fun FloatingActionButton.hideToGone() {
    if (visibility == View.INVISIBLE) {
        visibility = View.GONE
    }
    hide()
}
