/*
 * Computes stop-loss points as (price - average spot price) times stop quantity times quantity
 * multiplier.
 */
package com.bralatro.ticket.standard.calculators.stoploss;

import java.math.BigDecimal;

public class APPDesignatedPriceBasedStopLossPointsCalculator {

    public BigDecimal calculate(BigDecimal price,
                                BigDecimal stopQuantity,
                                BigDecimal avgSpotPrice,
                                BigDecimal quantityMultiplier) {

        // The result is negative when the price is below the average. Price 105, average 100, stop
        // quantity 2 and multiplier 10 give 100.
        return price.multiply(stopQuantity)
                .subtract(avgSpotPrice.multiply(stopQuantity))
                .multiply(quantityMultiplier);
    }
}
