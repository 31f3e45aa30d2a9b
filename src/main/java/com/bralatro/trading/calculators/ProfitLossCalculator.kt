/*
 * Computes an open market order's profit or loss in account currency from the latest price. The
 * public calculate checks that a price is available and picks a scaling factor by the account's
 * trading type. The private overloads choose the bid or offer side, work out the raw
 * per-instrument difference and convert it with the revaluation rate. A missing price, best price
 * or side price yields null instead of a value.
 */
package com.bralatro.trading.calculators

import com.bralatro.account.balance.usecase.IAccountDetailsProvider
import com.bralatro.account.data.TradingType
import com.bralatro.account.injection.AccountScope
import com.bralatro.details.data.ProductFinancialConfigurationTO
import com.bralatro.product.prices.usecase.Price
import com.bralatro.product.prices.usecase.PriceData
import com.bralatro.trading.usecase.MarketOrder
import com.bralatro.trading.usecase.OrderDirection
import com.bralatro.types.NotSupportedError
import java.math.BigDecimal
import javax.inject.Inject

@AccountScope
class ProfitLossCalculator @Inject constructor(
    private val accountDetailsProvider: IAccountDetailsProvider
) {

    /**
     * Returns null when the price is not Available; CFD accounts scale by fractionalPartRatio, SB
     * accounts by pointMultiplier, and any other trading type throws NotSupportedError.
     */
    fun calculate(
        financialConfiguration: ProductFinancialConfigurationTO,
        order: MarketOrder,
        price: Price
    ): BigDecimal? {
        val priceData = (price as? Price.Available)?.priceData
        if (priceData != null) {
            val tradingType = accountDetailsProvider.tradingAccountDetails.tradingType
            return when (tradingType) {
                TradingType.CFD -> {
                    val pr = financialConfiguration.fractionalPartRatio
                    calculate(order, priceData)?.multiply(pr)
                }
                TradingType.SB -> {
                    val pr = financialConfiguration.pointMultiplier
                    calculate(order, priceData)?.multiply(pr)
                }
                else -> throw NotSupportedError("Trading type not supported " + tradingType)
            }
        } else {
            return null
        }
    }

    private fun calculate(order: MarketOrder, price: PriceData): BigDecimal? {
        return price.bestPrice?.let { bestPrice ->
            val orderPrice = if (order.orderDescriptor.direction != OrderDirection.BUY) bestPrice.offerPrice else bestPrice.bidPrice
            orderPrice?.let {
                calculate(order, it.value).let {plByIstrument ->
                    // Convert to the account currency: bid rate for a profit, offer rate for a loss
                    val fx = if (plByIstrument > BigDecimal.ZERO) price.revalRate.bid else price.revalRate.offer
                    plByIstrument.multiply(fx)
                }
            }
        }
    }

    /**
     * Example: open 100, current 103, quantity 2 gives 6 for a BUY and -6 for any other direction,
     * since non-BUY differences are negated.
     */
    private fun calculate(order: MarketOrder, currentPrice: BigDecimal): BigDecimal {
        val buy = order.orderDescriptor.direction == OrderDirection.BUY
        var result = currentPrice.subtract(order.openPrice)
        if (!buy) {
            result = result.negate()
        }
        return result.multiply(order.orderDescriptor.quantity)
    }
}
