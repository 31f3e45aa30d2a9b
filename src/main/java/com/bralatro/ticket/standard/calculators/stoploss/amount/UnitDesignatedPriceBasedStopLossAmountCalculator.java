/*
 * Computes a stop-loss amount from an offer or bid price as its gap from the average spot price,
 * times market quantity, quantity and quantity multiplier.
 */
package com.bralatro.ticket.standard.calculators.stoploss.amount;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class UnitDesignatedPriceBasedStopLossAmountCalculator {

    public BigDecimal calculate(BigDecimal offerBid,
                                BigDecimal qty,
                                int marketQty,
                                BigDecimal avgSpotPrice,
                                BigDecimal quantityMultiplier) {

        // Offer-bid 9, average 10, market quantity 50, qty 2 and multiplier 1 give -100, and the
        // result then goes to MathUtil.clean.
        return MathUtil.clean(offerBid.multiply(new BigDecimal(marketQty))
                .subtract(avgSpotPrice.multiply(new BigDecimal(marketQty)))
                .multiply(qty).multiply(quantityMultiplier));
    }
}
