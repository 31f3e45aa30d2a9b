/*
 * Rounds BigDecimal values to n decimal places by multiplying by 10^n, truncating to an integer
 * and dividing back. The three methods differ only in how they nudge the value before truncation,
 * and each strips trailing zeros, so 1.20 comes back as 1.2.
 */
package com.bralatro.iphone.utils;

import java.math.BigDecimal;

public class RoundingUtils {
    /**
     * Any nonzero scaled fraction moves the value one further from zero before truncation, so this
     * rounds away from zero: 1.231 at 2 places gives 124.1, then 124, then 1.24.
     */
    public static BigDecimal roundUp(BigDecimal bdValue, int nDecimalPlaces) {
        BigDecimal base = BigDecimal.TEN;
        BigDecimal powerOfTen = base.pow(nDecimalPlaces);
        BigDecimal bdValueCopy = bdValue.multiply(powerOfTen);
        BigDecimal modValue = bdValueCopy.remainder(BigDecimal.ONE);
        if (modValue.compareTo(BigDecimal.ZERO) == -1) {
            bdValueCopy = bdValueCopy.subtract(BigDecimal.ONE);
        }
        else if (modValue.compareTo(BigDecimal.ZERO) == 1) {
            bdValueCopy = bdValueCopy.add(BigDecimal.ONE);
        }
        bdValueCopy = bdValueCopy.divideToIntegralValue(BigDecimal.ONE);
        bdValueCopy = bdValueCopy.divide(powerOfTen);
        return bdValueCopy.stripTrailingZeros();
    }

    public static BigDecimal roundDown(BigDecimal bdValue, int nDecimalPlaces) {
        BigDecimal base = BigDecimal.TEN;
        BigDecimal powerOfTen = base.pow(nDecimalPlaces);
        BigDecimal bdValueCopy = bdValue.multiply(powerOfTen);
        // divideToIntegralValue truncates toward zero, so -1.239 at 2 places gives -1.23.
        bdValueCopy = bdValueCopy.divideToIntegralValue(BigDecimal.ONE);
        bdValueCopy = bdValueCopy.divide(powerOfTen);
        return bdValueCopy.stripTrailingZeros();
    }

    /**
     * Adding 0.5, or subtracting it below zero, before truncation rounds halves away from zero:
     * 1.235 becomes 124.0, so 1.24, while 1.234 becomes 123.9, so 1.23.
     */
    public static BigDecimal round(BigDecimal bdValue, int nDecimalPlaces) {
        BigDecimal base = BigDecimal.TEN;
        BigDecimal powerOfTen = base.pow(nDecimalPlaces);
        BigDecimal bdValueCopy = bdValue.multiply(powerOfTen);

        if (bdValue.compareTo( BigDecimal.ZERO) == -1) {
            bdValueCopy = bdValueCopy.subtract(new BigDecimal(0.5));
        }
        else {
            bdValueCopy = bdValueCopy.add(new BigDecimal(0.5));
        }

        bdValueCopy = bdValueCopy.divideToIntegralValue(BigDecimal.ONE);
        bdValueCopy = bdValueCopy.divide(powerOfTen);
        return bdValueCopy.stripTrailingZeros();
    }
}
