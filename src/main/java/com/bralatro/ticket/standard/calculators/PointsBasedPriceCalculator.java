/*
 * Shifts a price down by points, each worth oppositePrice / pointsDivisor to eight places; for
 * example opposite 100, divisor 10000 and 5 points move 1.2 to 1.15.
 */
package com.bralatro.ticket.standard.calculators;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class PointsBasedPriceCalculator {
    public BigDecimal calculate(BigDecimal oppositePrice, BigDecimal price, int points, BigDecimal pointsDivisor) {
        BigDecimal pointValPrice = oppositePrice.divide(pointsDivisor, 8, BigDecimal.ROUND_HALF_UP);
        return MathUtil.clean(price.subtract(new BigDecimal(points).multiply(pointValPrice)));
    }
}
