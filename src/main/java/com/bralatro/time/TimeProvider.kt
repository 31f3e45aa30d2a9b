package com.bralatro.time

import org.threeten.bp.Instant

/**
 * When set, [nowInstant] returns this value instead of the current time.
 */
var TEST_TIME_OVERRIDE: Instant? = null

/**
 * Callers read time through this, so tests can pin or advance it.
 */
fun nowInstant(): Instant = TEST_TIME_OVERRIDE ?: Instant.now()
