/*
 * Computes stop-loss points from an offer or bid price as its gap from the average spot price,
 * times stop quantity and quantity multiplier.
 */
package com.bralatro.ticket.standard.calculators.stoploss;

import java.math.BigDecimal;

public class UnitDesignatedPriceBasedStopLossPointsCalculator {

    public BigDecimal calculate(BigDecimal offerBid,
                                BigDecimal stopQuantity,
                                BigDecimal avgSpotPrice,
                                BigDecimal quantityMultiplier) {

        // Offer-bid 98, average 100, stop quantity 1 and multiplier 5 give -10.
        return offerBid.multiply(stopQuantity)
                .subtract(avgSpotPrice.multiply(stopQuantity))
                .multiply(quantityMultiplier);
    }
}
