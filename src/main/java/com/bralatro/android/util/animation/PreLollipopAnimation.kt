/*
 * Runs a view animation loaded from an anim resource and exposes it through the chained Animation
 * contract. doOnStart and doOnEnd only queue callbacks in lists. start() loads a fresh animation,
 * attaches a listener that runs the queued callbacks in registration order, and starts it on the
 * view.
 */
package com.bralatro.android.util.animation

import android.support.annotation.AnimRes
import android.view.View
import android.view.animation.AnimationUtils

abstract class PreLollipopAnimation(private val view: View, @AnimRes private val animationResource: Int) : Animation {

    /**
     * These lists are read when each event fires, so a callback added after start() still runs if
     * that event has not happened yet.
     */
    val onStartActions = mutableListOf<() -> Unit>()
    val onEndActions = mutableListOf<() -> Unit>()

    override fun doOnStart(onStart: () -> Unit): Animation {
        onStartActions.add(onStart)
        return this
    }

    override fun doOnEnd(onEnd: () -> Unit): Animation {
        onEndActions.add(onEnd)
        return this
    }

    override fun start() {
        // A new animation is loaded on each start(), so every run gets its own listener.
        val animation = AnimationUtils.loadAnimation(view.context, animationResource)

        animation.setAnimationListener(object : android.view.animation.Animation.AnimationListener {
            override fun onAnimationRepeat(animation: android.view.animation.Animation) {
                // NOOP
            }

            override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                onEndActions.forEach { it() }
            }

            override fun onAnimationStart(animation: android.view.animation.Animation?) {
                onStartActions.forEach { it() }
            }
        })

        view.startAnimation(animation)
    }
}
