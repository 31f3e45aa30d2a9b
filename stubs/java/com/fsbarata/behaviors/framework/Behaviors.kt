// Stand-in for the fsbarata behaviors library, which no registry serves: the behaviors of one host.
package com.fsbarata.behaviors.framework

import android.os.Bundle

/**
 * The behaviors of one activity or fragment, in the order they were added, and how far the host's
 * lifecycle has got, so that a behavior added late is brought up to that step and one removed
 * early is taken down again.
 */
internal class Behaviors {

    private val behaviors = ArrayList<AbstractLifecycleBehavior>()

    var step = NONE
    var savedInstanceState: Bundle? = null

    /**
     * Returns false when the behavior is already there.
     */
    fun add(behavior: AbstractLifecycleBehavior): Boolean =
        if (behavior in behaviors) false else behaviors.add(behavior)

    /**
     * Returns false when the behavior is not there.
     */
    fun remove(behavior: AbstractLifecycleBehavior): Boolean = behaviors.remove(behavior)

    /**
     * Runs over a copy, skipping behaviors removed meanwhile; behaviors added meanwhile have
     * already been brought up to the current step.
     */
    fun forEach(action: (AbstractLifecycleBehavior) -> Unit) {
        for (behavior in ArrayList(behaviors)) {
            if (behavior in behaviors) action(behavior)
        }
    }

    /**
     * Asks the behaviors in order until one answers true.
     */
    fun firstHandling(action: (AbstractLifecycleBehavior) -> Boolean): Boolean {
        for (behavior in ArrayList(behaviors)) {
            if (behavior in behaviors && action(behavior)) return true
        }
        return false
    }

    /**
     * Calls what the behavior has missed; [afterCreate] runs between onCreate and onStart.
     */
    fun bringUp(behavior: AbstractLifecycleBehavior, afterCreate: () -> Unit) {
        if (step >= CREATED) {
            behavior.onCreate(savedInstanceState)
            afterCreate()
        }
        if (step >= STARTED) behavior.onStart()
        if (step >= RESUMED) behavior.onResume()
    }

    fun takeDown(behavior: AbstractLifecycleBehavior) {
        if (step >= RESUMED) behavior.onPause()
        if (step >= STARTED) behavior.onStop()
        if (step >= CREATED) behavior.onDestroy()
    }

    companion object {
        const val NONE = 0
        const val CREATED = 1
        const val STARTED = 2
        const val RESUMED = 3
    }
}
