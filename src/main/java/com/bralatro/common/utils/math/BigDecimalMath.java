package com.bralatro.common.utils.math;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * BigDecimal functions the order ticket calculators need that BigDecimal lacks.
 */
public class BigDecimalMath
{
    private BigDecimalMath() {}

    /**
     * Base-10 logarithm through double arithmetic, rounded half up to the given scale. About 16
     * significant digits are exact, so log10Fast(2.0, 16) gives 0.3010299956639812, and whole
     * powers of ten come out whole: log10Fast(1000, 0) gives 3.
     */
    public static BigDecimal log10Fast(BigDecimal x, int scale)
    {
        if(x.signum() <= 0)
            throw new ArithmeticException("log10 of non-positive " + x);
        return BigDecimal.valueOf(Math.log10(x.doubleValue())).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * x raised to y. A whole y is computed exactly; any other y through double arithmetic, which
     * needs a positive x.
     */
    public static BigDecimal pow(BigDecimal x, BigDecimal y)
    {
        if(y.signum() == 0 || y.stripTrailingZeros().scale() <= 0)
        {
            int exponent = y.intValueExact();
            return (exponent >= 0) ? x.pow(exponent) : BigDecimal.ONE.divide(x.pow(-exponent), MathContext.DECIMAL128);
        }
        if(x.signum() <= 0)
            throw new ArithmeticException("pow of non-positive " + x + " to " + y);
        return BigDecimal.valueOf(Math.pow(x.doubleValue(), y.doubleValue()));
    }

    public static BigDecimal max(BigDecimal a, BigDecimal b)
    {
        return (a.compareTo(b) >= 0) ? a : b;
    }

    /**
     * The largest multiple of step not above value: 1.237 with step 0.005 gives 1.235. A zero step
     * returns value unchanged.
     */
    public static BigDecimal floorPrecise(BigDecimal value, BigDecimal step)
    {
        if(step.signum() == 0)
            return value;
        return value.divide(step, 0, RoundingMode.FLOOR).multiply(step);
    }

    /**
     * The smallest multiple of step not below value: 1.231 with step 0.005 gives 1.235. A zero
     * step returns value unchanged.
     */
    public static BigDecimal ceilingPrecise(BigDecimal value, BigDecimal step)
    {
        if(step.signum() == 0)
            return value;
        return value.divide(step, 0, RoundingMode.CEILING).multiply(step);
    }
}
