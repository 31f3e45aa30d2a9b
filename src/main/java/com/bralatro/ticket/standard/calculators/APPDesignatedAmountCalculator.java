/*
 * Multiplies dealSize by appQuote and pmDivisor and passes the product through MathUtil.clean; for
 * example 1000 × 1.5 × 0.01 gives 15.
 */
package com.bralatro.ticket.standard.calculators;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class APPDesignatedAmountCalculator {
    public BigDecimal calculate(BigDecimal dealSize, BigDecimal appQuote, BigDecimal pmDivisor) {
        return MathUtil.clean(dealSize.multiply(appQuote).multiply(pmDivisor));
    }
}
