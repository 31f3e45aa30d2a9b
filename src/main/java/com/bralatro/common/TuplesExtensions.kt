package com.bralatro.common

/**
 * Pairs the receiver with [value], or returns null when [value] is null.
 */
infix fun <T, U : Any> T.pairOptional(value: U?): Pair<T, U>? = value?.let { Pair(this, it) }
