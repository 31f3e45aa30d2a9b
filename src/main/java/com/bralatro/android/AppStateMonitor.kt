/*
 * Counts started activities and turns those counts into app-wide foreground and background
 * callbacks, plus a per-activity pause callback. Start and stop events move a shared counter, and
 * the foreground or background listeners run only when the counter crosses between 0 and 1. A flag
 * set at stop and cleared at resume keeps configuration changes, such as rotation, from being
 * counted as leaving the app.
 */
package com.bralatro.android

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.crashlytics.android.Crashlytics

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Tracks started activities to tell when the app moves to the foreground or background.
 */
object AppStateMonitor : Application.ActivityLifecycleCallbacks {

    /**
     * Each register or unregister call replaces the whole read-only list with a new one, so a loop
     * already running keeps iterating over the old list.
     */
    private var foregroundListeners: List<() -> Unit> = emptyList()
    private var backgroundListeners: List<() -> Unit> = emptyList()
    private var pauseListeners: List<(Activity) -> Unit> = emptyList()

    /**
     * Counts activities that are started and not yet stopped, leaving out stops made during a
     * configuration change.
     */
    private val activityCount: AtomicInteger = AtomicInteger(0)

    /**
     * Set when the stopping activity is changing configuration and cleared in onActivityResumed;
     * while set, both start and stop skip the counter.
     */
    private val changingConfigs: AtomicBoolean = AtomicBoolean(false)

    fun registerForegroundListener(foregroundListener: () -> Unit) {
        foregroundListeners += foregroundListener
    }

    fun unregisterForegroundListener(foregroundListener: () -> Unit) {
        // Removal matches by equality, so the same lambda instance that was registered must be
        // passed here.
        foregroundListeners -= foregroundListener
    }

    fun registerBackgroundListener(backgroundListener: () -> Unit) {
        backgroundListeners += backgroundListener
    }

    fun unregisterBackgroundListener(backgroundListener: () -> Unit) {
        backgroundListeners -= backgroundListener
    }

    fun registerPauseListener(pauseListener: (Activity) -> Unit) {
        pauseListeners += pauseListener
    }

    fun unregisterPauseListener(pauseListener: (Activity) -> Unit) {
        pauseListeners -= pauseListener
    }

    override fun onActivityStarted(activity: Activity) {
        // During rotation the stop leaves the count alone and the flag is still set at the new
        // start, so the count does not move: for example 1 stays 1 and no listener fires.
        if (!changingConfigs.get() && activityCount.incrementAndGet() == 1) {
            Crashlytics.log("Foregrounded app before ${activity.javaClass.simpleName}")
            for (l in foregroundListeners) l()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Clears the flag for the next start/stop pair once the recreated activity is running.
        changingConfigs.set(false)
        Crashlytics.log("Resumed ${activity.javaClass.simpleName}")
    }

    override fun onActivityPaused(activity: Activity) {
        Crashlytics.log("Paused ${activity.javaClass.simpleName}")
        pauseListeners.forEach { it(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        // Reads the flag before the decrement so a rotation stop leaves the count unchanged.
        changingConfigs.set(activity.isChangingConfigurations)
        if (!changingConfigs.get() && activityCount.decrementAndGet() == 0) {
            Crashlytics.log("Backgrounding app after ${activity.javaClass.simpleName}")
            for (l in backgroundListeners) l()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
