/*
 * Shares one live price stream per product among all callers. Each stream comes from the prices
 * API and is mapped from transfer objects to Price states. It is replayed so new subscribers get
 * the latest value, and it is cached in a map by product code. The upstream connection stays open
 * for a grace period after the last subscriber leaves, then closes. A logout event completes a
 * subject that ends every stream this instance has built.
 */
package com.bralatro.product.prices.usecase

import com.bralatro.account.injection.AccountScope
import com.bralatro.android.services.common.serviceeventbus.ServiceEventBus
import com.bralatro.android.services.common.serviceeventbus.ServiceEventType
import com.bralatro.product.api.IPricesApi
import com.bralatro.product.api.StreamingPriceTO
import com.bralatro.product.data.PriceLadderLevelTO
import com.bralatro.product.data.PriceStateType
import com.bralatro.product.data.ProductCodeTO
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AccountScope
class PricesProvider(
    private val pricesApi: IPricesApi,
    private val timeScheduler: Scheduler
) : IPricesProvider {

    /**
     * Injection path; the refCount timer runs on the computation scheduler unless another
     * scheduler is passed to the primary constructor.
     */
    @Inject
    constructor(pricesApi: IPricesApi) : this(pricesApi, Schedulers.computation())

    /**
     * Replaced by a new map on each insert, only under the lock in getPricesObservable; entries
     * are never removed.
     */
    private var priceObservableMap: Map<ProductCodeTO, Observable<Price>> =
        emptyMap()

    /**
     * This login's streams end when it logs out (or switches account), as SummaryChartService's
     * do: the server keeps one subscription per product and channel, so an unsubscription sent
     * when the refCount timeout ran out after the logout would end the next login's stream of
     * the same product.
     */
    private val loggedOut = CompletableSubject.create()
    private val logoutSubscription: Disposable =
        ServiceEventBus.instance.subscribe(Consumer { onLoggedOut() }, ServiceEventType.LOGOUT)

    /**
     * Disposing first makes this run once; completing loggedOut ends each stream through its
     * takeUntil.
     */
    private fun onLoggedOut() {
        logoutSubscription.dispose()
        loggedOut.onComplete()
    }

    override fun getPricesObservable(productCode: ProductCodeTO): Observable<Price> {
        // The lock makes lookup and insert atomic, so two first callers for one product share a
        // single upstream.
        synchronized(this) {
            // replay(1) hands the last Price to each new subscriber. refCount connects on the
            // first subscriber and disconnects 10 seconds after the last one leaves, timed on
            // timeScheduler, so a resubscribe within that window reuses the connection.
            return priceObservableMap[productCode]
                ?: createPriceObservable(productCode)
                    .replay(1)
                    .refCount(
                        PRICE_SUBSCRIPTION_TIMEOUT_SECONDS,
                        TimeUnit.SECONDS,
                        timeScheduler
                    )
                    .also { priceObservableMap = priceObservableMap + (productCode to it) }
        }
    }

    private fun createPriceObservable(productCode: ProductCodeTO): Observable<Price> {
        // Subscribes on the io scheduler and maps and delivers on computation; an exception while
        // mapping errors the shared stream for every subscriber.
        return pricesApi.priceObservable(
            productCode,
            true,
            true,
            true
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { streamingPriceTO -> streamingPriceTO.toPrice() }
            .takeUntil(loggedOut.toObservable<Price>())
    }

    /**
     * Missing reval rates throw; decimal points default to 2 and staleness to false when absent.
     */
    private fun StreamingPriceTO.toPriceData(): PriceData {
        return PriceData(
            bestPrice?.toMarketPrice(),
            RevalRate(
                revalOfferPrice ?: throw NullPointerException("Reval offer rate is null for ${productCode.instrumentCode}"),
                revalBidPrice ?: throw NullPointerException("Reval bid rate is null for ${productCode.instrumentCode}")
            ),
            high,
            low,
            open,
            close,
            pointMultiplier,
            decimalPoints ?: DEFAULT_NUMBER_OF_DP,
            isStalePrice ?: false,
            dynamicProductFinancialConfiguration?.stopEntryMinDistance,
            dynamicProductFinancialConfiguration?.stopLossMinDistance,
            dynamicProductFinancialConfiguration?.gsloMinDistance,
            dynamicProductFinancialConfiguration?.gsloPremium
        )
    }

    /**
     * Only the two Available states build PriceData, so unavailable states never reach the reval
     * null checks.
     */
    private fun StreamingPriceTO.toPrice(): Price {
        return when (state) {
            PriceStateType.AVAILABLE -> Price.Available.Tradable(toPriceData())
            PriceStateType.SUSPENDED -> Price.Available.Suspended(toPriceData())
            PriceStateType.NOT_YET_TRADABLE -> Price.Unavailable.NotYetTradable
            PriceStateType.REQUIRES_SUBSCRIPTION_PLAN -> Price.Unavailable.RequiresSubscriptionPlan(accessLevel)
        }
    }

    /**
     * A side is kept only when both its price and volume are present; otherwise that side is null.
     */
    private fun PriceLadderLevelTO.toMarketPrice(): MarketPrice {
        return MarketPrice(
            offerPriceV2?.let { price -> offerVolumeV2?.let { volume -> AvailablePrice(price, volume) } },
            bidPriceV2?.let { price ->
                bidVolumeV2?.let { volume ->
                    AvailablePrice(
                        price,
                        volume
                    )
                }
            }
        )
    }

    companion object {
        const val PRICE_SUBSCRIPTION_TIMEOUT_SECONDS: Long = 10
        const val DEFAULT_NUMBER_OF_DP: Int = 2
    }
}
