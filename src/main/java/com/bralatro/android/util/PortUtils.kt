/*
 * Turns an action port into an Observable; each subscription connects its own slot that forwards
 * events into a fresh subject.
 */
package com.bralatro.android.util

import com.bralatro.android.base.events.IEvent
import com.bralatro.android.base.ports.IActionPort
import com.bralatro.android.base.ports.ISlot
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

fun <T : IEvent> createSlotObservable(port: IActionPort<T>): Observable<T> =
    Observable.using(
        {
            val subject = PublishSubject.create<T>()

            val slot = object : ISlot<T> {
                override fun receive(e: T) {
                    subject.onNext(e)
                }
            }

            port.connect(slot)
            slot to subject
        },
        { it.second },
        {
            val slot = it.first
            // Runs on dispose or termination, removing only this subscription's slot from the
            // port.
            port.disconnect(slot)
        }
    )
