/*
 * Offsets openPrice by openPrice × stopLossDistance × transactionDirection, so direction 1 lowers
 * it and -1 raises it. For example, 100 and 0.02 give 98 or 102. Direction 1 passes through
 * MathUtil.roundDown and all others through MathUtil.roundUp, at pricingPrecision.
 */
package com.bralatro.ticket.standard.calculators.stoploss.regular.price;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class DefaultStopLossPriceWithDistanceCalculator {

    public BigDecimal calculate(BigDecimal openPrice, BigDecimal stopLossDistance, int transactionDirection, int pricingPrecision) {
        if(transactionDirection == 1) {
            return MathUtil.roundDown(openPrice.subtract(openPrice.multiply(stopLossDistance).multiply(new BigDecimal(transactionDirection))), pricingPrecision);
        } else {
            return MathUtil.roundUp(openPrice.subtract(openPrice.multiply(stopLossDistance).multiply(new BigDecimal(transactionDirection))), pricingPrecision);
        }
    }

}
