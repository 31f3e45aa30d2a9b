/*
 * Takes the per-unit gap enterPrice − stopLossOrderValue, scaled by positionSize, contractSize and
 * conversionRate, and passes it to MathUtil.clean. For example, prices 1.2 and 1.1 with 1000
 * units, size 1 and rate 1 give 100.
 */
package com.bralatro.ticket.standard.calculators.stoploss.regular.amount;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class UnitDesignatedPriceBasedStopLossAmountCalculator {
    public BigDecimal calculate(BigDecimal enterPrice,
                                BigDecimal contractSize,
                                int positionSize,
                                BigDecimal stopLossOrderValue,
                                BigDecimal conversionRate) {
        return MathUtil.clean(
                enterPrice.multiply(new BigDecimal(positionSize)).subtract(stopLossOrderValue.multiply(new BigDecimal(positionSize)))
                        .multiply(contractSize)
                        .multiply(conversionRate));

    }
}
