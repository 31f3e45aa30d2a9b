/*
 * Converts the gap between the upper and lower boundary prices into points by scaling it by
 * precisionFactor and then applying precision through MathUtil.multiply.
 */
package com.bralatro.ticket.standard.calculators.boundaries;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class PriceBasedBoundaryPointsCalculator {
    public BigDecimal calculate(BigDecimal upperBoundaryPrice, BigDecimal lowerBoundaryPrice, int precision, BigDecimal precisionFactor) {
        return MathUtil.multiply(upperBoundaryPrice.subtract(lowerBoundaryPrice).multiply(precisionFactor), precision);
    }
}
