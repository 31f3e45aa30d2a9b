/*
 * Returns dealSize × unitsSize × pmDivisor with no rounding or cleanup.
 */
package com.bralatro.ticket.standard.calculators;

import java.math.BigDecimal;

public class UnitDesignatedAmountCalculator
        extends ICalculator {
    public BigDecimal calculate(BigDecimal dealSize, BigDecimal unitsSize, BigDecimal pmDivisor) {
        return dealSize.multiply(unitsSize).multiply(pmDivisor);
    }
}
