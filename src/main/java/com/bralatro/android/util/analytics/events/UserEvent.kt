package com.bralatro.android.util.analytics.events

/**
 * These values are the param names sent with events. Changing one renames the reported field.
 */
const val ORDER_TYPE = "order_type"

const val QUANTITY_BASE = "quantity_base"

const val STOPLOSS_TYPE = "stoploss_type"

const val STOPLOSS_BASE = "stoploss_base"

const val TAKEPROFIT_TYPE = "takeprofit_type"

const val TAKEPROFIT_BASE = "takeprofit_base"

const val REDUCE = "reduce"

const val TYPE = "type"

const val SEARCH_TYPE = "search_type"

const val SEARCH_QUERY = "search_query"

const val MINI_CHART = "mini_chart"

const val GROUP_TYPE = "type_type"

const val WATCHLIST_NAME = "watchlist_name"

const val WATCHLST_METHOD = "method"
