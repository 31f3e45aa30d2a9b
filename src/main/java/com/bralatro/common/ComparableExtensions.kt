/*
 * Clamps a value into [min, max], e.g. 7.crop(0, 5) gives 5.
 */
package com.bralatro.common

fun <T : Comparable<T>> T.crop(min: T, max: T) =
        when {
            this < min -> min
            this > max -> max
            else -> this
        }
