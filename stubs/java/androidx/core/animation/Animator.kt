// Stand-in for androidx core-ktx, which no registry serves here: Animator.doOnEnd.
package androidx.core.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Runs the action each time the animation ends; returns the listener that was added.
 */
inline fun Animator.doOnEnd(crossinline action: (animator: Animator) -> Unit): Animator.AnimatorListener {
    val listener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) = action(animator)
    }
    addListener(listener)
    return listener
}
