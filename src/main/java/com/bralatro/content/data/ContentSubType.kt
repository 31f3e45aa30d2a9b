package com.bralatro.content.data

//Default value will be null
enum class ContentSubType {
    /**
     * Every constant is an INSIGHTS variant; no subtype exists for NEWS or FUNDAMENTALS.
     */
    INSIGHTS_MORNING_CALL,
    INSIGHTS_AFTERNOON_CALL,
    INSIGHTS_EVENING_CALL,
    INSIGHTS_SPECIAL_BULLETIN,
    INSIGHTS_PRICE_MOVERS,
    INSIGHTS_BREAKING_NEWS
}
