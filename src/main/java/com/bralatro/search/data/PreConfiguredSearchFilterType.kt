package com.bralatro.search.data

/**
 * Popular products and popular countries each have an in and an out filter covering opposite sets;
 * the trending, riser and faller filters have none.
 */
enum class PreConfiguredSearchFilterType {
    /** Products with ProductTypeStatus == ONLINE filter */
    FILTER_IN_POPULAR,
    /** Products with ProductTypeStatus anything but ONLINE filter */
    FILTER_OUT_POPULAR,
    /** Products which are High Activity Spreadbet/CFD Products */
    FILTER_IN_TRENDING,
    /** Products which are currently trending (either rising/fall) */
    PRICE_MOVERS,
    /** Select Futures + Options Commodities and FX products */
    PRODUCTS_IN_FOCUS,
    /** Select Popular Country Region filter */
    FILTER_IN_POPULAR_COUNTRIES,
    /** Select Popular Country Region out filter */
    FILTER_OUT_POPULAR_COUNTRIES,
    /** Select products trending by Rising Market */
    BIGGEST_RISERS,
    /** Select products trending by Falling Market */
    BIGGEST_FALLERS
}
