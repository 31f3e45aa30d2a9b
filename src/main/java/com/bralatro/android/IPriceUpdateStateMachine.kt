/*
 * Contract for attaching a price subscriber together with its responder, and detaching it later by
 * subscriber alone.
 */
package com.bralatro.android

import com.bralatro.android.mvp.network.productpricesubscription.IPriceSubscriber
import com.bralatro.android.mvp.network.productpricesubscription.IPriceUpdateResponder

interface IPriceUpdateStateMachine {
    fun subscribe(subscriber: IPriceSubscriber, responder: IPriceUpdateResponder)

    fun unsubscribe(subscriber: IPriceSubscriber)
}
