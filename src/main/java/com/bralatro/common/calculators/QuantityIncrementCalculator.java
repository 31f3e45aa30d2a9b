/*
 * Contract for stepping a quantity up or down through a list of steps, bounded by a minimum and
 * maximum.
 */
package com.bralatro.common.calculators;

import java.math.BigDecimal;
import java.util.List;

public interface QuantityIncrementCalculator {
    BigDecimal decrement(BigDecimal quantity, BigDecimal minQuantity, BigDecimal maxQuantity, List<BigDecimal> steps);

    BigDecimal increment(BigDecimal quantity, BigDecimal minQuantity, BigDecimal maxQuantity, List<BigDecimal> steps);
}
