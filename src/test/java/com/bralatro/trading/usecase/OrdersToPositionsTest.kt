/*
 * Builds active-order protos the way the server would send them and turns them into one snapshot
 * with toData. A fake IOrdersApi hands that snapshot to OrdersProvider. PositionsProvider and
 * PendingOrdersProvider both read from the same OrdersProvider, and the tests check how filled and
 * pending orders are split between them. TrailingUpdatedOrdersProvider also takes a fake price
 * stream, so the test can follow how a trailing stop's best price moves as asks arrive. A market
 * order built without an open price is expected to make the order stream fail.
 */
package com.bralatro.trading.usecase

import com.bralatro.framework.api.protos.DateTimeProto
import com.bralatro.iphone.api.protos.StreamingActiveOrdersV2Proto
import com.bralatro.iphone.api.protos.attributes.OrderProto
import com.bralatro.iphone.api.protos.attributes.OrderTypeProto
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.product.prices.usecase.AvailablePrice
import com.bralatro.product.prices.usecase.IPricesProvider
import com.bralatro.product.prices.usecase.MarketPrice
import com.bralatro.product.prices.usecase.Price
import com.bralatro.product.prices.usecase.PriceData
import com.bralatro.product.prices.usecase.RevalRate
import com.bralatro.test.utils.TestSchedulerRule
import com.bralatro.trading.api.IOrdersApi
import com.bralatro.trading.api3.protos.DirectionProto
import com.bralatro.trading.api3.protos.OrderProcessingStateProto
import com.bralatro.trading.api3.protos.TriggeringSideProto
import com.bralatro.trading.data.StreamingActiveOrdersTO
import com.bralatro.trading.data.toData
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import java.math.BigDecimal

/**
 * The active-order stream as the server sends it, through the app's translators and providers:
 * filled orders become positions, pending orders stay orders.
 */
class OrdersToPositionsTest {

    @get:Rule
    val schedulers = TestSchedulerRule()

    /**
     * The proto decimal fields take the encoded form, so every quantity and price passes through
     * DecimalUtils.
     */
    private fun dec(value: String) = DecimalUtils.encodeBigDecimal(BigDecimal(value))

    /**
     * One fixed time serves as every order's order time and as the trailing best-price time.
     */
    private val time = DateTimeProto.Builder().millisecondsSinceEpoch(1_000L).build()

    private fun order(
        id: String,
        product: String,
        direction: DirectionProto,
        type: OrderTypeProto,
        extra: OrderProto.Builder.() -> Unit = {}
    ): OrderProto = OrderProto.Builder().apply {
        orderId = id
        productCode = ProductCodeProto.Builder().instrumentCode(product).build()
        this.direction = direction
        quantity = dec("2")
        designator = 0
        financingRatio = dec("0")
        orderTime = time
        // Market orders are built as executed and every other type as pending. This is the only
        // difference between the orders that end up as positions and order 4, which stays pending.
        state = if (type == OrderTypeProto.MARKET) OrderProcessingStateProto.EXECUTED else OrderProcessingStateProto.PENDING
        mandatoryStopLoss = false
        openTradeMarginInReportingCcy = dec("0")
        orderType = type
        clusterBreaches = emptyList()
        childOrderTypes = emptyList()
        managedOrders = emptyList()
        // extra runs last, so it can override any default set above.
        extra()
    }.build()

    /**
     * Sets both open prices to the same value. A market order built without this block fails the
     * stream, as the last test shows.
     */
    private fun filledAt(price: String): OrderProto.Builder.() -> Unit = {
        openPrice = dec(price)
        openingTradeInstrumentPrice = dec(price)
    }

    private fun ordersProvider(vararg orders: OrderProto): OrdersProvider {
        val snapshot = StreamingActiveOrdersV2Proto.Builder().orders(orders.toList()).build().toData()
        // The fake API emits the single snapshot and completes, so blockingFirst and blockingLast
        // return instead of waiting.
        return OrdersProvider(object : IOrdersApi {
            override val ordersObservable: Observable<StreamingActiveOrdersTO> = Observable.just(snapshot)
        })
    }

    @Test
    fun filledOrdersMakeOnePositionPerProductAndPendingOrdersTrailFromTheirLimitPrice() {
        val provider = ordersProvider(
            order("1", "UK100", DirectionProto.BUY, OrderTypeProto.MARKET, filledAt("7651.2")),
            order("2", "GOLD", DirectionProto.BUY, OrderTypeProto.MARKET, filledAt("1985.65")),
            order("3", "UK100", DirectionProto.SELL, OrderTypeProto.MARKET, filledAt("7650.2")),
            order("4", "UK100", DirectionProto.BUY, OrderTypeProto.LIMIT) {
                limitPrice = dec("7600")
                stopLossTrailingDistance = dec("10")
                stopLossTrailingBestPriceTime = time
                stopLossTriggeringSide = TriggeringSideProto.BID
            }
        )

        val positions = PositionsProvider(provider).positionsObservable.blockingFirst()
        // Orders 1 and 3 share UK100 despite opposite directions, giving one position per product.
        // UK100 comes first, the product order 1 belongs to. Pending order 4 adds nothing here.
        assertEquals(listOf("UK100" to listOf("1", "3"), "GOLD" to listOf("2")),
            positions.map { p -> p.productCode.instrumentCode to p.orders.map { it.orderDescriptor.orderId } })

        val pending = PendingOrdersProvider(provider).pendingOrdersObservable.blockingFirst()
        assertEquals(listOf("4"), pending.map { it.orderDescriptor.orderId })
        val trailing = pending[0].stopLoss as StopLossDescriptor.Trailing
        // With no fill yet, the trailing stop's best price starts at the limit price, 7600.
        assertEquals(0, BigDecimal("7600").compareTo(trailing.bestPrice))

        // A sold position's trailing stop follows the ask down to its lowest, not back up.
        val asks = listOf("7650", "7640", "7645").map { ask ->
            val quote = AvailablePrice(BigDecimal(ask), BigDecimal.ONE)
            Price.Available.Tradable(PriceData(MarketPrice(quote, quote), RevalRate(BigDecimal.ONE, BigDecimal.ONE), decimalPoints = 1))
        }
        // Every product gets the same three quotes, in which ask and bid are equal.
        val prices = object : IPricesProvider {
            override fun getPricesObservable(productCode: ProductCodeTO): Observable<Price> = Observable.fromIterable(asks)
        }
        val sold = TrailingUpdatedOrdersProvider(ordersProvider(
            order("5", "UK100", DirectionProto.SELL, OrderTypeProto.MARKET) {
                // filledAt returns a builder block, so it is applied to this and the trailing
                // fields are set alongside it.
                filledAt("7650.2")(this)
                stopLossTrailingDistance = dec("10")
                stopLossTrailingBestPriceTime = time
                stopLossTriggeringSide = TriggeringSideProto.ASK
            }
        ), prices).orderObservable.blockingLast()
        assertEquals(0, BigDecimal("7640").compareTo(((sold[0] as MarketOrder).stopLoss as StopLossDescriptor.Trailing).bestPrice))
    }

    @Test
    fun aFilledOrderWithoutAnOpenPriceFailsTheStream() {
        // No filledAt here, so this executed market order has no open price.
        ordersProvider(order("1", "UK100", DirectionProto.BUY, OrderTypeProto.MARKET))
            .orderObservable
            .test()
            .assertError(Exception::class.java)
    }
}
