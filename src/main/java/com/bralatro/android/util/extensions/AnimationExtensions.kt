/*
 * Wraps up to three optional callbacks in one AnimationListener, installs it on the animation and
 * returns it so the caller keeps a reference; callbacks left null are skipped.
 */
package com.bralatro.android.util.extensions

import android.view.animation.Animation

fun Animation.setListener(
    onRepeat: ((Animation?) -> Unit)? = null,
    onStart: ((Animation?) -> Unit)? = null,
    onStop: ((Animation?) -> Unit)? = null
): Animation.AnimationListener {

    return object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
            onRepeat?.invoke(animation)
        }

        /**
         * onStop is driven by the end event.
         */
        override fun onAnimationEnd(animation: Animation?) {
            onStop?.invoke(animation)
        }

        override fun onAnimationStart(animation: Animation?) {
            onStart?.invoke(animation)
        }
    }.also { animationListener ->
        this.setAnimationListener(animationListener)
    }
}
