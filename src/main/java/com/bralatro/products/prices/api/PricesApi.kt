/*
 * Subscribes to streaming prices for one product and turns the raw price messages into a running
 * price state. priceObservable sends a subscription request through the request handler while it
 * listens on the streaming handler for price messages, keeping only those for the requested
 * product. Each message, or each fault that carries a price, becomes a StreamingPriceTO. Messages
 * before the first full update are dropped, and later partial updates are folded onto the last
 * known price. The subscription and unsubscription requests share one channel and one helper for
 * building message parameters.
 */
package com.bralatro.products.prices.api

import com.bralatro.account.injection.AccountScope
import com.bralatro.fault.FaultType
import com.bralatro.fault.ResponseOrFault
import com.bralatro.iphone.api.model.MessageType
import com.bralatro.iphone.api.protos.StreamingPriceMultipleSubscriptionRequestV2Proto
import com.bralatro.iphone.api.protos.StreamingPriceMultipleSubscriptionResponseProto
import com.bralatro.iphone.api.protos.StreamingPriceV3Proto
import com.bralatro.network.RequestHandler
import com.bralatro.network.ServerMessageParams
import com.bralatro.network.StreamingHandler
import com.bralatro.product.api.IPricesApi
import com.bralatro.product.api.StreamingPriceMultipleSubscriptionRequestTO
import com.bralatro.product.api.StreamingPriceTO
import com.bralatro.product.api.toData
import com.bralatro.product.api.toProto
import com.bralatro.product.data.PriceLadderLevelTO
import com.bralatro.product.data.PriceStateType
import com.bralatro.product.data.PriceSubscriptionChannelType
import com.bralatro.product.data.PriceSubscriptionFlagType
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.product.data.RequestedPriceSubscriptionTO
import com.bralatro.product.translateToData
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

@AccountScope
class PricesApi @Inject constructor(
    private val requestHandler: RequestHandler,
    private val streamingHandler: StreamingHandler
) : IPricesApi {

    // Streams prices for the given product only; the unsubscription request is handed over as the stream's params.
    private fun createStreamingObservable(productCode: ProductCodeTO): Observable<ResponseOrFault<StreamingPriceV3Proto>> =
        streamingHandler.stream<StreamingPriceMultipleSubscriptionRequestV2Proto, StreamingPriceV3Proto>(
            MessageType.STREAMING_PRICE,
            createPriceUnsubscriptionRequest(productCode).toProto().toServerMessageParams()
        )
            .filter {
                // A fault that carries the price message in its error response is matched by
                // product code too; one without it is passed on unfiltered.
                val response = when (it) {
                    is ResponseOrFault.Response -> it.data
                    is ResponseOrFault.Fault -> it.error.response as? StreamingPriceV3Proto ?: return@filter true
                }
                // Codes are compared after translation to data form, so price messages for other
                // products on the shared STREAMING_PRICE message type are dropped here.
                response.productCode.translateToData() == productCode
            }

    /**
     * Each true boolean adds its flag to the subscription request. The returned stream emits the
     * merged price after each accepted message, and it fails if the request fails or a fault can't
     * be mapped to a price.
     */
    override fun priceObservable(
        productCode: ProductCodeTO,
        reval: Boolean,
        hloc: Boolean,
        dynamicConfig: Boolean
    ): Observable<StreamingPriceTO> {
        // The response body is never read; only the request's success or failure reaches the
        // caller.
        val reactiveRequest: Single<StreamingPriceMultipleSubscriptionResponseProto> =
            requestHandler.request(
                createPriceSubscriptionRequest(
                    productCode,
                    reval,
                    hloc,
                    dynamicConfig
                ).toProto().toServerMessageParams(),
                MessageType.STREAMING_PRICE_MULTIPLE_SUBSCRIPTION_RESPONSE
            )

        // ignoreElement keeps the request from emitting into the price stream, so only the
        // streaming side yields items, while an error from the request still ends the merged
        // stream.
        return Observable.merge(
            reactiveRequest.ignoreElement().toObservable(),
            createStreamingObservable(productCode)
                .flatMapSingle<StreamingPriceTO> { response ->
                    when (response) {
                        is ResponseOrFault.Response -> Single.just(response.data.toData())
                        is ResponseOrFault.Fault -> when (val errorData = (response.error.response as? StreamingPriceV3Proto)?.toData()) {
                            // A fault with no price message attached has nothing to show, so it
                            // fails the stream.
                            null -> Single.error(response.error)
                            else -> when (response.error.type) {
                                // These three fault types still carry a usable price, which is
                                // emitted with its state overridden. Any other fault type errors
                                // the stream even when a price is attached.
                                FaultType.NOT_YET_TRADEABLE -> Single.just(errorData.copy(state = PriceStateType.NOT_YET_TRADABLE))
                                FaultType.REQUIRES_SUBSCRIPTION_PLAN -> Single.just(errorData.copy(state = PriceStateType.REQUIRES_SUBSCRIPTION_PLAN))
                                FaultType.TRADING_SUSPENDED -> Single.just(errorData.copy(state = PriceStateType.SUSPENDED))
                                else -> Single.error(response.error)
                            }
                        }
                    }
                }
                .dropUntilFirstFullUpdate()
                .scan { oldPrice, newPrice -> oldPrice updateWith newPrice }
        )
    }

    /**
     * Flags are added in the order REVAL, HLOC, DYN_CONF; with all three false the flag list is
     * empty.
     */
    private fun createPriceSubscriptionRequest(
        productCode: ProductCodeTO,
        reval: Boolean,
        hloc: Boolean,
        dynamicConfig: Boolean
    ) = StreamingPriceMultipleSubscriptionRequestTO(
        listOf(
            RequestedPriceSubscriptionTO(
                productCode,
                listOfNotNull(
                    PriceSubscriptionFlagType.REVAL.takeIf { reval },
                    PriceSubscriptionFlagType.HLOC.takeIf { hloc },
                    PriceSubscriptionFlagType.DYN_CONF.takeIf { dynamicConfig }
                )
            )
        ),
        false,
        PRICE_SUBSCRIPTION_CHANNEL
    )

    /**
     * Carries only the NO_SUBSCRIPTION flag for the product, with the same false argument and
     * channel as the subscription request.
     */
    private fun createPriceUnsubscriptionRequest(productCode: ProductCodeTO) =
        StreamingPriceMultipleSubscriptionRequestTO(
            listOf(
                RequestedPriceSubscriptionTO(
                    productCode,
                    listOf(PriceSubscriptionFlagType.NO_SUBSCRIPTION)
                )
            ),
            false,
            PRICE_SUBSCRIPTION_CHANNEL
        )

    /**
     * Both requests go out with the same message type and the constant 2 as third parameter.
     */
    private fun StreamingPriceMultipleSubscriptionRequestV2Proto.toServerMessageParams() =
        ServerMessageParams(this, MessageType.STREAMING_PRICE_MULTIPLE_SUBSCRIPTION_REQUEST, 2)

    // A partial update keeps the previous values for every field it leaves empty.
    private infix fun StreamingPriceTO.updateWith(newPrice: StreamingPriceTO) =
        when (newPrice.isFullUpdate) {
            // Example: with old high 10, a partial update with high null and low 5 yields high 10
            // and low 5. State always comes from the new message and productCode from the old one.
            true -> newPrice
            else -> StreamingPriceTO(
                productCode,
                newPrice.state,
                bestPrice?.let { it updateWith newPrice.bestPrice } ?: newPrice.bestPrice,
                newPrice.isStalePrice ?: isStalePrice,
                newPrice.revalBidPrice ?: revalBidPrice,
                newPrice.revalOfferPrice ?: revalOfferPrice,
                newPrice.high ?: high,
                newPrice.low ?: low,
                newPrice.open ?: open,
                newPrice.close ?: close,
                true,
                newPrice.decimalPoints ?: decimalPoints,
                newPrice.currency ?: currency,
                newPrice.pointMultiplier ?: pointMultiplier,
                newPrice.accessLevel ?: accessLevel
            )
        }

    /**
     * A null new level keeps every old field; otherwise each null field in the new level falls
     * back to the old value.
     */
    private infix fun PriceLadderLevelTO.updateWith(newPrice: PriceLadderLevelTO?) =
        PriceLadderLevelTO(
            newPrice?.level ?: level,
            newPrice?.bidPriceV2 ?: bidPriceV2,
            newPrice?.bidVolumeV2 ?: bidVolumeV2,
            newPrice?.offerPriceV2 ?: offerPriceV2,
            newPrice?.offerVolumeV2 ?: offerVolumeV2
        )

    /**
     * An isFullUpdate of null counts as not full. Once one full update passes, skipWhile lets
     * everything after it through, so scan's first accumulated value is always a full price.
     */
    private fun Observable<StreamingPriceTO>.dropUntilFirstFullUpdate(): Observable<StreamingPriceTO> =
        skipWhile { it.isFullUpdate != true }

    companion object {
        /**
         * Shared by the subscription and unsubscription requests so both address the same channel.
         */
        private val PRICE_SUBSCRIPTION_CHANNEL = PriceSubscriptionChannelType.TRANSIENT_CHANNEL
    }
}
