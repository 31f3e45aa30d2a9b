/*
 * Returns price × units × threshold passed through MathUtil.clean; for example 1.25 × 100 × 1
 * gives 125.
 */
package com.bralatro.ticket.standard.calculators;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class AmountCalculator {
    public BigDecimal calculate(BigDecimal price, BigDecimal units, BigDecimal threshold) {
        return MathUtil.clean(price.multiply(units).multiply(threshold));
    }
}
