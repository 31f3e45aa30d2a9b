/*
 * A timezone offset in minutes, plus an optional daylight-saving change date and the offset after
 * it.
 */
package com.bralatro.details.data

import java.util.Date

data class MarketHoursTimezoneDetailsData(
    val timezoneOffsetMins: Int,
    val dstChangeDate: Date?,
    val offsetMinsAfterDstChange: Int
)
