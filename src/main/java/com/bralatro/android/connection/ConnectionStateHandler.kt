package com.bralatro.android.connection

import com.bralatro.android.events.base.EventReplayer
import com.bralatro.android.events.connection.ConnectionEvent
import com.bralatro.android.events.connection.ServiceChangedEvent
import com.bralatro.android.events.server.CreateSessionResponseEvent

/**
 * Process-wide singleton, so every caller shares these three replayers and their listeners.
 */
object ConnectionStateHandler {

    // Create the EventReplayer objects for session, connection state and service state events
    private val sessionReplayer = EventReplayer(CreateSessionResponseEvent::class.java)
    private val connectionStateReplayer = EventReplayer(ConnectionEvent::class.java)
    private val serviceStateReplayer = EventReplayer(ServiceChangedEvent::class.java)

    /**
     * (Re)initialises the replayers.
     */
    fun init() {
        // Each event type has its own replayer, so all three are reinitialised together here.
        sessionReplayer.init()
        connectionStateReplayer.init()
        serviceStateReplayer.init()
    }

    /**
     * For the caller to register for Session response events
     */
    fun registerForSession(handler: (CreateSessionResponseEvent) -> Unit) {
        sessionReplayer.addListener(handler)
    }

    /**
     * Pass the same function instance that was registered; a new lambda with an identical body is
     * a different object.
     */
    fun unregisterForSession(handler: (CreateSessionResponseEvent) -> Unit) {
        sessionReplayer.removeListener(handler)
    }

    /**
     * For the caller to register for Connection State events
     */
    fun registerForConnectionState(handler: (ConnectionEvent) -> Unit) {
        connectionStateReplayer.addListener(handler)
    }

    fun unregisterForConnectionState(handler: (ConnectionEvent) -> Unit) {
        connectionStateReplayer.removeListener(handler)
    }


    /**
     * For the caller to register for Service State changed events.
     */
    fun registerForServiceState(handler: (ServiceChangedEvent) -> Unit) {
        serviceStateReplayer.addListener(handler)
    }

    fun unregisterForServiceState(handler: (ServiceChangedEvent) -> Unit) {
        serviceStateReplayer.removeListener(handler)
    }
}
