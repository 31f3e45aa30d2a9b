package com.bralatro.android.behaviors.lifecycle

import com.bralatro.android.base.events.IEvent
import com.bralatro.android.base.ports.IActionPort
import com.fsbarata.behaviors.framework.AbstractLifecycleBehavior

/**
 * Connects to the given port whenever the lifecycle is resumed, and disconnects from it when paused;
 * its events are forwarded to the given function.
 */
open class PortLifecycleBehavior<T: IEvent>(
        private val port: IActionPort<T>,
        private val action: (event: T) -> Unit
) : AbstractLifecycleBehavior() {
    /**
     * Events arrive only between resume and pause. Connect and disconnect use this same object as
     * the key.
     */
    override fun onResume() {
        port.connectObject(this)
    }

    override fun onPause() {
        port.disconnectObject(this)
    }

    // Called by the port while this object is connected.
    private fun onValueUpdated(event: T) {
        action(event)
    }
}
