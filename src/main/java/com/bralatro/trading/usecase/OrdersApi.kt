/*
 * Builds the active-order stream once, at construction: it creates subscribe and unsubscribe
 * requests, hands them to the streaming handler, maps each incoming proto message to a data object
 * and shares that single pipeline among all subscribers.
 */
package com.bralatro.trading.usecase

import com.bralatro.account.injection.AccountScope
import com.bralatro.fault.responseOrFaultsAsErrors
import com.bralatro.iphone.api.model.MessageType
import com.bralatro.iphone.api.protos.ActiveOrderSubscriptionRequestProto
import com.bralatro.iphone.api.protos.StreamingActiveOrdersV2Proto
import com.bralatro.network.ServerMessageParams
import com.bralatro.network.StreamingHandler
import com.bralatro.trading.api.ActiveOrderSubscriptionRequest
import com.bralatro.trading.api.IOrdersApi
import com.bralatro.trading.api.toProto
import com.bralatro.trading.data.StreamingActiveOrdersTO
import com.bralatro.trading.data.toData

import io.reactivex.Observable

import javax.inject.Inject

@AccountScope
class OrdersApi @Inject constructor(streamingHandler: StreamingHandler) : IOrdersApi {
    /**
     * Assigned once in init. replay(1) gives late subscribers the latest update, and refCount
     * connects on the first subscriber and disconnects when the last one leaves.
     */
    override val ordersObservable: Observable<StreamingActiveOrdersTO>

    init {
        val subscribeRequestParams = createSubscriptionRequestServerParams(true)
        val unsubscribeRequestParams = createSubscriptionRequestServerParams(false)
        ordersObservable = streamingHandler.stream<ActiveOrderSubscriptionRequestProto, ActiveOrderSubscriptionRequestProto, StreamingActiveOrdersV2Proto>(
                subscribeRequestParams,
                MessageType.STREAMING_ACTIVE_ORDERS,
                unsubscribeRequestParams
        )
                .responseOrFaultsAsErrors()
                .map { it.toData() }
                .replay(1)
                .refCount()
    }

    /**
     * The subscribe and unsubscribe requests differ only in the enable flag passed here.
     */
    private fun createSubscriptionRequestServerParams(enable: Boolean): ServerMessageParams<ActiveOrderSubscriptionRequestProto> {
        return ServerMessageParams(
                ActiveOrderSubscriptionRequest(enable).toProto(),
                MessageType.ACTIVE_ORDER_SUBSCRIPTION_REQUEST,
                1
        )
    }
}
