/*
 * Builds int ValueAnimators that write each animated value into a view's layout params through a
 * caller-supplied modifier. The returned animator is not started.
 */
package com.bralatro.android.util.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.bralatro.android.util.extensions.withLayoutParams

/**
 * Animates from the view's current height, for example 0 before layout, to end.
 */
fun View.animateHeightTo(end: Int): Animator {
    return createLayoutParamsAnimator(this, height, end) { layoutParams, value ->
        layoutParams.height = value
    }
}

fun createLayoutParamsAnimator(view: View,
                               start: Int = 0,
                               end: Int = 100,
                               modifier: (ViewGroup.LayoutParams, Int) -> Unit): Animator {
    // The caller sets the duration and calls start().
    val animator = ValueAnimator.ofInt(start, end)
    animator.addUpdateListener(
        object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // The cast holds because the animator was made with ofInt.
                val value = animation.animatedValue as Int
                // The value is applied through withLayoutParams on every frame.
                view.withLayoutParams { modifier(this, value) }
            }
        }
    )
    return animator
}
