/*
 * Converts a target price into a take-profit amount as priceStep × units × (targetPrice −
 * basePrice) × rateOfExchange, run through MathUtil.clean; a target below the base gives a
 * negative amount.
 */
package com.bralatro.ticket.standard.calculators.takeprofit.amount;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class UnitDesignatedPriceBasedTakeProfitAmountCalculator {

    public BigDecimal calculate(BigDecimal targetPrice, BigDecimal basePrice, BigDecimal priceStep, int units, BigDecimal rateOfExchange) {
        BigDecimal bigDecimalunits = new BigDecimal(String.valueOf(units));
        // BigDecimal multiplication is exact, so the order of factors does not change the value:
        // step 2, 10 units, gap 5 and rate 1.5 give 150.
        return MathUtil.clean(priceStep.multiply(bigDecimalunits).multiply(targetPrice.subtract(basePrice)).multiply(rateOfExchange));
    }

}
