/*
 * Sums BigDecimal values from iterables and sequences, adds mapped values through sumBy, and
 * builds a weighted mean from two such sums; a zero total weight makes that division throw
 * ArithmeticException.
 */
package com.bralatro.common

import java.math.BigDecimal

/**
 * Empty input returns ZERO, and the result takes the largest scale added, e.g. 1.5 + 2.25 = 3.75.
 */
fun Iterable<BigDecimal>.sum(): BigDecimal {
    var sum: BigDecimal = BigDecimal.ZERO
    for (element in this) {
        sum = sum.add(element)
    }
    return sum
}

/**
 * Iterates the sequence once with the same empty-to-ZERO rule.
 */
fun Sequence<BigDecimal>.sum(): BigDecimal {
    var sum: BigDecimal = BigDecimal.ZERO
    for (element in this) {
        sum = sum.add(element)
    }
    return sum
}

/**
 * Maps every element into an intermediate list before summing.
 */
fun <T> Iterable<T>.sumBy(converter: (T) -> BigDecimal): BigDecimal =
        map(converter).sum()

/**
 * Weighted mean; the division keeps the scale of the weighted sum and rounds HALF_EVEN.
 */
fun <T : Any> List<T>.weightedAverage(
        valueProvider: (T) -> BigDecimal,
        weightProvider: (T) -> BigDecimal
): BigDecimal =
        sumBy { valueProvider(it).multiply(weightProvider(it)) } / sumBy(weightProvider)
