/*
 * Circular reveal on a view for API 21 and up, behind the chained Animation contract. The Animator
 * is built once in the constructor. Each doOnStart or doOnEnd call adds its own listener to that
 * Animator, so several callbacks can be registered. start() simply starts it.
 */
package com.bralatro.android.util.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.TargetApi
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class CircularRevealAnimation(view: View, centerX: Int, centerY: Int, startRadius: Float, endRadius: Float) : Animation {

    /**
     * This is created eagerly, so the view and the reveal geometry are fixed at construction.
     */
    val animation: Animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius)

    override fun doOnStart(onStart: () -> Unit): Animation {
        // A new listener is added on every call, so earlier callbacks are kept rather than
        // replaced.
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                super.onAnimationStart(animator)
                onStart()
            }
        })
        // Returning this lets calls be chained, as in doOnStart { }.doOnEnd { }.start().
        return this
    }

    override fun doOnEnd(onEnd: () -> Unit): Animation {
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                onEnd()
            }
        })
        return this
    }

    override fun start() {
        animation.start()
    }
}
