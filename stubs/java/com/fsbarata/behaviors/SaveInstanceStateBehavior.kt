// Stand-in for the fsbarata behaviors library, which no registry serves: saves and restores a state.
package com.fsbarata.behaviors

import android.os.Bundle
import com.fsbarata.behaviors.framework.AbstractLifecycleBehavior

/**
 * Puts the bundle that the restoreable saves into the host's saved instance state, and hands it
 * back to the restoreable when the host is recreated. The restoreable is asked for on each use.
 * One such behavior per host: they share the key.
 */
class SaveInstanceStateBehavior(
    private val restoreableProvider: () -> IRestoreable<Bundle>
) : AbstractLifecycleBehavior() {

    constructor(restoreable: IRestoreable<Bundle>) : this({ restoreable })

    interface IRestoreable<T> {
        fun saveState(): T
        fun restoreState(state: T)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(KEY_STATE, restoreableProvider().saveState())
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        val state = savedInstanceState.getBundle(KEY_STATE) ?: return
        restoreableProvider().restoreState(state)
    }

    private companion object {
        const val KEY_STATE = "com.fsbarata.behaviors.SaveInstanceStateBehavior.state"
    }
}
