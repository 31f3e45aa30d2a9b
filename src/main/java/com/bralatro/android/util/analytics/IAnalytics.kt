/*
 * Declares the analytics contract: typed event overloads, template events with parameter
 * replacement, log level, activity lifecycle hooks, WebView registration and identifier lookups.
 * The companion object Empty implements the same interface, so IAnalytics itself can be passed
 * wherever an IAnalytics is expected. Every call on it does nothing.
 */
package com.bralatro.android.util.analytics

import android.webkit.WebView
import com.bralatro.android.util.analytics.events.NavigationEvent
import com.bralatro.android.util.analytics.events.ScreenViewEvent
import com.bralatro.android.util.analytics.events.SessionEvent
import com.bralatro.android.util.analytics.events.TransactionEvent
import com.bralatro.android.util.analytics.events.UserEvent

interface IAnalytics {
    fun trackEvent(event: NavigationEvent)
    fun trackEvent(event: UserEvent)
    fun trackEvent(event: TransactionEvent)
    fun trackEvent(event: ScreenViewEvent)
    fun trackEvent(event: SessionEvent)

    fun trackEvent(eventType: AnalyticsEventType)
    fun trackEvent(eventType: AnalyticsEventType, parameterValuesToReplace: Map<String, String>)
    fun setLogLevel(level: AnalyticsLogLevel)
    /**
     * Implementations rely on callers forwarding each activity resume and pause in pairs.
     */
    fun onActivityResumed()
    fun onActivityPaused()
    fun getDeviceId(): String?
    fun registerWebView(webView: WebView)
    fun getAppId(): String
    fun getAdvertiserId(): String?
    fun getAdjustClickId(): String?

    val isTrackingEnabled: Boolean

    /**
     * Every getter here returns null or false except getAppId, whose type is non-null.
     */
    companion object Empty : IAnalytics {
        override val isTrackingEnabled: Boolean
            get() = false

        override fun trackEvent(eventType: AnalyticsEventType) {
        }

        override fun trackEvent(
            eventType: AnalyticsEventType,
            parameterValuesToReplace: Map<String, String>
        ) {
        }

        override fun setLogLevel(level: AnalyticsLogLevel) {
        }

        override fun trackEvent(event: NavigationEvent) {
        }

        override fun trackEvent(event: UserEvent) {
        }

        override fun trackEvent(event: TransactionEvent) {
        }

        override fun trackEvent(event: ScreenViewEvent) {
        }

        override fun trackEvent(event: SessionEvent) {
        }

        override fun onActivityResumed() {
        }

        override fun onActivityPaused() {
        }

        override fun getDeviceId(): String? {
            return null
        }

        override fun registerWebView(webView: WebView) {
        }

        /**
         * The contract forbids null here, so the no-op returns a constant string instead.
         */
        override fun getAppId(): String {
            return ""
        }

        override fun getAdvertiserId(): String? {
            return null
        }

        override fun getAdjustClickId(): String? {
            return null
        }
    }

    /**
     * Names match android.util.Log priorities, and ordinal order runs from least to most severe.
     */
    enum class AnalyticsLogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
        ASSERT
    }
}
