/*
 * Static BigDecimal helpers that rescale with fixed rounding modes, do arithmetic that accepts int
 * or double operands, and compare values. Most helpers call a method on their BigDecimal
 * arguments, so passing null there throws NullPointerException; isEqual and isNull accept null.
 */
package com.bralatro.ticket.common.utils;

import java.math.BigDecimal;

public final class MathUtil {

    private MathUtil() {
    }

    /**
     * HALF_UP rounds ties away from zero, so round(2.345, 2) gives 2.35 and round(-2.345, 2) gives
     * -2.35.
     */
    public static BigDecimal round(BigDecimal val, int placesAfterDecimalPoint) {
        return val.setScale(placesAfterDecimalPoint, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal roundUp(BigDecimal val, int placesAfterDecimalPoint) {
        return val.setScale(placesAfterDecimalPoint, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal roundDown(BigDecimal val, int placesAfterDecimalPoint) {
        return val.setScale(placesAfterDecimalPoint, BigDecimal.ROUND_HALF_DOWN);
    }

    public static BigDecimal truncate(BigDecimal val, int scale) {
        return val.setScale(scale, BigDecimal.ROUND_FLOOR);
    }

    /**
     * ROUND_DOWN drops the extra digits whatever the sign, so roundTowardsZero(-2.349, 2) gives
     * -2.34.
     */
    public static BigDecimal roundTowardsZero(BigDecimal val, int scale) {
        return val.setScale(scale, BigDecimal.ROUND_DOWN);
    }

    /**
     * ROUND_UP pushes any nonzero discarded digit outward, so roundAwayFromZero(2.341, 2) gives
     * 2.35.
     */
    public static BigDecimal roundAwayFromZero(BigDecimal val, int scale) {
        return val.setScale(scale, BigDecimal.ROUND_UP);
    }

    public static BigDecimal multiply(BigDecimal left, int right) {
        return left.multiply(new BigDecimal(right));
    }

    public static BigDecimal multiply(int left, BigDecimal right) {
        return right.multiply(new BigDecimal(left));
    }

    public static BigDecimal multiply(int left, int right) {
        return new BigDecimal(left * right);
    }

    /**
     * BigDecimal.valueOf goes through the double's shortest decimal string, so a multiplier of 0.1
     * is used as exactly 0.1.
     */
    public static BigDecimal multiply(BigDecimal val, double multiplier) {
        return val.multiply(BigDecimal.valueOf(multiplier));
    }

    public static BigDecimal multiply(BigDecimal left, BigDecimal right) {
        return left.multiply(right);
    }

    public static BigDecimal add(BigDecimal left, BigDecimal right) {
        return left.add(right);
    }

    /**
     * The quotient is fixed at eight decimal places with HALF_UP, so 10 / 3 gives 3.33333333. A
     * zero divisor throws ArithmeticException.
     */
    public static BigDecimal divide(BigDecimal left, int right) {
        return left.divide(new BigDecimal(right), 8, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * When the two values compare equal, BigDecimal.max returns the receiver, so max(0, 0.00)
     * yields the int-derived 0.
     */
    public static BigDecimal max(int left, BigDecimal right) {
        return new BigDecimal(left).max(right);
    }

    public static BigDecimal subtract(BigDecimal left, BigDecimal right) {
        return left.subtract(right);
    }

    public static BigDecimal max(BigDecimal left, BigDecimal right) {
        return left.max(right);
    }

    public static BigDecimal min(BigDecimal left, BigDecimal right) {
        return left.min(right);
    }

    public static BigDecimal abs(BigDecimal left) {
        return left.abs();
    }

    /**
     * Uses compareTo rather than equals, so BigDecimal 2.0 and 2.00 count as equal. Two nulls are
     * equal, and a null against a value is not.
     */
    public static boolean isEqual(Comparable d1, Comparable d2){
        if (d1 == null && d2 == null) {
            return true;
        } else if (d1 != null && d2 != null) {
            return d1.compareTo(d2) == 0;
        }
        return false;
    }

    public static BigDecimal clean(BigDecimal val) {
        return val;
    }

    public static boolean isNull(BigDecimal val) {
        return val == null;
    }
}
