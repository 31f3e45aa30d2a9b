/*
 * Divides deal size by price × totalPMDivisor to eight places, then rounds to ticketDP, rounding
 * down when forceFloor is set.
 */
package com.bralatro.ticket.standard.calculators;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class UnitsCalculator {
    public BigDecimal calculate(BigDecimal dealSize, BigDecimal dealPrice, BigDecimal totalPMDivisor, int ticketDP, boolean forceFloor) {
        // A zero price or divisor makes this divide throw ArithmeticException.
        BigDecimal unitsSize = dealSize.divide(dealPrice.multiply(totalPMDivisor), 8, BigDecimal.ROUND_HALF_UP);
        return forceFloor ? MathUtil.roundDown(unitsSize, ticketDP) : MathUtil.round(unitsSize, ticketDP);
    }
}
