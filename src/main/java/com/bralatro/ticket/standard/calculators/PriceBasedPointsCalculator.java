/*
 * Turns the gap between price and oppositePrice into points by scaling it by precisionFactor and
 * then applying ticketDPPrecision through MathUtil.multiply.
 */
package com.bralatro.ticket.standard.calculators;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class PriceBasedPointsCalculator {
    public BigDecimal calculate(BigDecimal price, BigDecimal oppositePrice, int ticketDPPrecision, BigDecimal precisionFactor) {
        return MathUtil.multiply(price.subtract(oppositePrice).multiply(precisionFactor), ticketDPPrecision);
    }
}
