/*
 * Carries the millisecond expiry for cached responses, defaulting to Long.MAX_VALUE / 2.
 */
package com.bralatro.network.cache

data class CacheParameters(
    val expiryMs: Long = Long.MAX_VALUE / 2
)
