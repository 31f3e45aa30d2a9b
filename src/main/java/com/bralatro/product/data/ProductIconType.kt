/*
 * Enumerates icon categories for products, grouped by the existing comments into countries,
 * commodities, regions and per-asset-class subgroups. Kotlin enums are ordered by declaration, so
 * reordering or inserting constants changes each constant's ordinal and any ordering that relies
 * on it.
 */
package com.bralatro.product.data

enum class ProductIconType {
    // Country Products
    AUSTRALIA,
    AUSTRIA,
    BELGIUM,
    CANADA,
    DENMARK,
    FINLAND,
    FRANCE,
    GERMANY,
    GLOBAL,
    HONG_KONG,
    IRELAND,
    ITALY,
    JAPAN,
    NETHERLANDS,
    NEWZEALAND,
    NORWAY,
    POLAND,
    PORTUGAL,
    SINGAPORE,
    SPAIN,
    SWEDEN,
    SWITZERLAND,
    UK,
    US,

    // Commodity Products
    ENERGY,
    LIVESTOCK,
    AGRICULTURE,
    PRECIOUS_METALS,
    INDUSTRIAL_METALS,

    // Geographical Subgroups
    AFRICA,
    ASIA,
    EUROPE,
    AUSTRALASIA,
    AMERICA,
    GLOBAL_REGION,

    // FX Subgroups
    USD_MAJOR_PAIR,
    AUD_MAJOR_PAIR,
    GBP_MAJOR_PAIR,
    EUR_MAJOR_PAIR,
    POPULAR_CURRENCIES,
    ALL_CURRENCIES,
    CASH_CURRENCIES,
    FORWARDS_CURRENCIES,

    // Treasuries Subgroups
    POPULAR_TREASURIES,
    ALL_TREASURIES,
    CASH_TREASURIES,
    FORWARDS_TREASURIES,

    // Commodities Subgroups
    POPULAR_COMMODITIES,
    ALL_COMMODITIES,
    CASH_COMMODITIES,
    FORWARDS_COMMODITIES,

    // Indices Subgroups
    POPULAR_INDICES,
    ALL_INDICES,
    CASH_INDICES,
    FORWARDS_INDICES,

    /**
     * Stands outside the commented groups and, being declared last, has the highest ordinal.
     */
    ALL_CRYPTOS
}
