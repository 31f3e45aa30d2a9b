/*
 * Pairs an event class with a typed handler so handlers can be stored and called untyped.
 */
package com.bralatro.android.events.base

import com.bralatro.android.base.events.IEvent

internal class ConsumerCallback<T : IEvent> (
        val type: Class<T>,
        val callback: (T) -> Unit
) {

    fun unsafeInvoke(obj: Any) {
        // The cast is unchecked, so callers must pass only instances of type.
        @Suppress("UNCHECKED_CAST")
        val value: T = obj as T
        callback(value)
    }
}
