package com.bralatro.iphone.utils;

import java.math.BigDecimal;

/**
 * compareTo for values that may be null. Two nulls compare equal, and a null sorts before any
 * value.
 */
public class NullsafeComparator {

    public static int stringCompareTo(String lhs, String rhs) {
        if (lhs == null || rhs == null) {
            return nullOrder(lhs, rhs);
        }
        return lhs.compareTo(rhs);
    }

    /**
     * Compares numerically, so 1.0 and 1.00 are equal.
     */
    public static int bigDecimalCompareTo(BigDecimal lhs, BigDecimal rhs) {
        if (lhs == null || rhs == null) {
            return nullOrder(lhs, rhs);
        }
        return lhs.compareTo(rhs);
    }

    private static int nullOrder(Object lhs, Object rhs) {
        if (lhs == rhs) {
            return 0;
        }
        return lhs == null ? -1 : 1;
    }
}
