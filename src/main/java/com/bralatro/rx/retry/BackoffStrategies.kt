package com.bralatro.rx.retry

import com.bralatro.INTEGER_BITS

/**
 * Simple exponential strategy in terms of seconds.
 * #1 - 0 seconds - i.e. no waiting.
 * #2 - 1 second
 * #3 - 3 seconds
 * #4 - 7 seconds
 * #5 - 15 seconds
 * ...
 *
 * roughly -> ((1 shl x) - 1.0) for x = number of failures so far
 */
fun exponential(x: Int): Long {
    // Shift is capped at INTEGER_BITS first. E.g. x = 3 gives (1 shl 3) - 1 = 7 seconds.
    return (1L shl minOf(INTEGER_BITS, x)) - 1L
}
