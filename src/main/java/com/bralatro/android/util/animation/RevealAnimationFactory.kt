/*
 * Picks show or hide animations by API level: a circular reveal on Lollipop and later, otherwise a
 * fade.
 */
package com.bralatro.android.util.animation

import android.os.Build
import android.view.View

class RevealAnimationFactory(private val view: View, private val centerX: Int, private val centerY: Int, private val startRadius: Float, private val endRadius: Float) {

    fun createShow(): Animation {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CircularRevealAnimation(view, centerX, centerY, startRadius, endRadius)
        } else {
            FadeInAnimation(view)
        }
    }

    fun createHide(): Animation {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The radii are swapped so hide shrinks the circle. For example, with startRadius 0
            // and endRadius 500, show grows from 0 to 500 and hide shrinks from 500 to 0.
            CircularRevealAnimation(view, centerX, centerY, endRadius, startRadius)
        } else {
            FadeOutAnimation(view)
        }
    }
}
