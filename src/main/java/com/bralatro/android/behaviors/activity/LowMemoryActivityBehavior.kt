/*
 * Passes the system low-memory callback on to the library state machine after the base behavior
 * has handled it.
 */
package com.bralatro.android.behaviors.activity

import com.bralatro.android.LibraryStateMachine
import com.fsbarata.behaviors.framework.AbstractActivityBehavior

class LowMemoryActivityBehavior : AbstractActivityBehavior() {
    override fun onLowMemory() {
        super.onLowMemory()

        LibraryStateMachine.instance.processLowMemory()
    }
}
