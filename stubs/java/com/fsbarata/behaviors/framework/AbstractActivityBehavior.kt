// Stand-in for the fsbarata behaviors library, which no registry serves: a behavior of an activity.
package com.fsbarata.behaviors.framework

import android.content.Intent

/**
 * A behavior with the callbacks that only an activity has.
 */
abstract class AbstractActivityBehavior : AbstractLifecycleBehavior() {

    /**
     * Called after each setContentView, so views can be looked up from here on.
     */
    open fun onContentViewAvailable() {}

    open fun onNewIntent(intent: Intent) {}

    /**
     * Returns true when the press was handled; the behaviors after this one and the activity's
     * own back handling are then skipped.
     */
    open fun onBackPressed(): Boolean = false

    open fun onLowMemory() {}
}
