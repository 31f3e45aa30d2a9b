/*
 * Subscribes one handler to the shared EventDispatcher and fans each event out to listeners,
 * keeping the most recent one. Call init to attach and cleanup to detach. One lock guards both the
 * listener list and the cached event.
 */
package com.bralatro.android.events.base

import com.bralatro.android.base.events.IEvent
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/*
* Forwards events to attached listeners; a newly added listener first receives the latest event, if any.
* */
class EventReplayer<T : IEvent>(private val type: Class<T>) {

    private val consumerCallback = ConsumerCallback(type, ::handleEvent)
    private val lock = ReentrantLock()
    private var listeners = listOf<(T) -> Unit>()
    private var latestResponse: T? = null

    fun init() {
        EventDispatcher.instance.addCallback(consumerCallback)
    }

    fun cleanup() {
        EventDispatcher.instance.removeCallback(consumerCallback)
    }

    fun addListener(listener: (T) -> Unit) {
        lock.withLock {
            listeners += listener
            // The replay happens inside the lock, so an event arriving at the same moment cannot
            // slip in between registering and replaying.
            latestResponse?.let { listener(it) }
        }
    }

    fun removeListener(listener: (T) -> Unit) {
        lock.withLock {
            // Removal matches by lambda equality, so pass the same instance that was added.
            listeners -= listener
        }
    }

    private fun handleEvent(event: T) {
        lock.withLock {
            latestResponse = event
            listeners.forEach { it(event) }
        }
    }

}

/**
 * The reified type supplies the Class argument, so callers name only the event type.
 */
private inline fun <reified T : IEvent> createEventReplayer(): EventReplayer<T> = EventReplayer(T::class.java)
