package com.bralatro.android.util.analytics.events

import com.bralatro.android.enums.OrderTicketDirection

const val FILTER_TYPE: String = "filter_type"
const val FILTER_ID: String = "filter_id"
const val INSTRUMENT_CATEGORY = "instrument_category_id"
const val INSTRUMENT = "instrument_id"
const val DIRECTION = "direction"

/**
 * Gives the lowercase analytics value for a direction; with no else branch, a new direction must
 * be mapped here.
 */
internal fun value(direction: OrderTicketDirection) = when (direction) {
    OrderTicketDirection.BUY -> "buy"
    OrderTicketDirection.SELL -> "sell"
    OrderTicketDirection.UNKNOWN -> "unknown"
}

private fun toOnOff(miniChartExpanded: Boolean) = if (miniChartExpanded) "on" else "off"
