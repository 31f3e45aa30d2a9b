/*
 * Shared contract: register start and end callbacks by chaining, then call start.
 */
package com.bralatro.android.util.animation

interface Animation {
    fun doOnStart(onStart: () -> Unit): Animation

    fun doOnEnd(onEnd: () -> Unit): Animation

    fun start()
}
