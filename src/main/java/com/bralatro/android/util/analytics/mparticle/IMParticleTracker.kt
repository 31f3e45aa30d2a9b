/*
 * Declares the analytics contract for sending typed events and attaching web views, with one track
 * overload per event kind. Its companion implements every member as a no-op.
 */
package com.bralatro.android.util.analytics.mparticle

import android.webkit.WebView
import com.bralatro.android.util.analytics.events.AdjustMParticleEvent
import com.bralatro.android.util.analytics.events.NavigationEvent
import com.bralatro.android.util.analytics.events.ScreenViewEvent
import com.bralatro.android.util.analytics.events.SessionEvent
import com.bralatro.android.util.analytics.events.TransactionEvent
import com.bralatro.android.util.analytics.events.UserEvent

interface IMParticleTracker {
    fun registerWebView(webView: WebView)
    fun track(event: AdjustMParticleEvent)
    fun track(event: NavigationEvent)
    fun track(event: ScreenViewEvent)
    fun track(event: SessionEvent)
    fun track(event: TransactionEvent)
    fun track(event: UserEvent)

    /**
     * The companion implements the interface, so IMParticleTracker.Empty can be passed wherever a
     * tracker is required but nothing should be reported; every call returns without effect.
     */
    companion object Empty : IMParticleTracker {

        override fun track(event: AdjustMParticleEvent) {
        }

        override fun track(event: TransactionEvent) {
        }

        override fun track(event: UserEvent) {
        }

        override fun track(event: NavigationEvent) {
        }

        override fun track(event: ScreenViewEvent) {
        }

        override fun track(event: SessionEvent) {
        }

        override fun registerWebView(webView: WebView) {
        }
    }
}
