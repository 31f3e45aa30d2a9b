/*
 * Computes a stop-loss amount as (price - average spot price) times market quantity, quantity and
 * quantity multiplier.
 */
package com.bralatro.ticket.standard.calculators.stoploss.amount;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class APPDesignatedPriceBasedStopLossAmountCalculator {

    public BigDecimal calculate(BigDecimal price,
                                BigDecimal qty,
                                int marketQty,
                                BigDecimal avgSpotPrice,
                                BigDecimal quantityMultiplier) {

        // The int market quantity becomes an exact BigDecimal. Price 12, average 10, market
        // quantity 100, qty 3 and multiplier 1 give 600.
        return MathUtil.clean(price.multiply(new BigDecimal(marketQty))
                .subtract(avgSpotPrice.multiply(new BigDecimal(marketQty)))
                .multiply(qty)
                .multiply(quantityMultiplier));
    }
}
