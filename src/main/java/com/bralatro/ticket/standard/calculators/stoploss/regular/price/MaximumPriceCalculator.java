/*
 * Direction 1 yields openPrice minus openPrice × (1 − stopOrderOpenPriceFactorMax), for example 50
 * with 0.8 gives 40, via MathUtil.roundDown at pricingPrecision. Any other direction returns
 * Integer.MAX_VALUE.
 */
package com.bralatro.ticket.standard.calculators.stoploss.regular.price;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class MaximumPriceCalculator {

    public BigDecimal calculate(BigDecimal openPrice, int transactionDirection, BigDecimal stopOrderOpenPriceFactorMax, int pricingPrecision) {
        return transactionDirection == 1 ?
                MathUtil.roundDown(openPrice.subtract(openPrice.multiply(BigDecimal.ONE.subtract(stopOrderOpenPriceFactorMax))), pricingPrecision) :
                new BigDecimal(Integer.MAX_VALUE);
    }

}
