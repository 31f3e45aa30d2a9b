/*
 * Holds a pending order's limit price, expiry and optional boundary price, with a far-future
 * default expiry.
 */
package com.bralatro.trading.usecase

import java.math.BigDecimal
import java.util.Calendar
import java.util.GregorianCalendar
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant

data class PendingOrderDescriptor(
    val limitPrice: BigDecimal,
    val validTill: Instant,
    val boundaryPrice: BigDecimal?
)

/**
 * Used when validTill is null; the calendar takes the default time zone, so the instant depends on
 * it.
 */
val GTC_CALENDAR = GregorianCalendar(9999, Calendar.DECEMBER, 31)
val GTC_INSTANT = DateTimeUtils.toInstant(GTC_CALENDAR.time)
