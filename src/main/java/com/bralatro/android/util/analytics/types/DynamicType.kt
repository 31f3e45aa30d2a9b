/*
 * Labels for countries, commodity groups, regions, major currency pairs and list filters. Each
 * constant carries the human-readable string sent as its value. Adding a constant only needs a new
 * entry, since nothing here maps values back to constants.
 */
package com.bralatro.android.util.analytics.types

enum class DynamicType(val value: String) {
    //Countries
    AUSTRALIA("Australia"),
    AUSTRIA("Austria"),
    BELGIUM("Belgium"),
    CANADA("Canada"),
    DENMARK("Denmark"),
    FINLAND("Finland"),
    FRANCE("France"),
    GERMANY("Germany"),
    GLOBAL("Global"),
    HONG_KONG("Hong Kong"),
    IRELAND("Ireland"),
    ITALY("Italy"),
    JAPAN("Japan"),
    NETHERLANDS("Netherlands"),
    NEWZEALAND("New Zealand"),
    NORWAY("Norway"),
    POLAND("Poland"),
    PORTUGAL("Portugal"),
    SINGAPORE("Singapore"),
    SPAIN("Spain"),
    SWEDEN("Sweden"),
    SWITZERLAND("Switzerland"),
    UK("UK"),
    US("US"),

    //Commodities
    ENERGY("Energy"),
    LIVESTOCK("Livestock"),
    AGRICULTURE("Agriculture"),
    PRECIOUS_METALS("Precious metals"),
    INDUSTRIAL_METALS("Industrial metals"),

    //Regions
    AFRICA("Africa"),
    ASIA("Asia"),
    EUROPE("Europe"),
    AUSTRALASIA("Australasia"),
    AMERICA("America"),
    /**
     * GLOBAL_REGION carries "Global Region" while GLOBAL carries "Global", so the two stay
     * distinguishable by value.
     */
    GLOBAL_REGION("Global Region"),

    //Major Pairs
    USD_MAJOR_PAIR("USD"),
    AUD_MAJOR_PAIR("AUD"),
    GBP_MAJOR_PAIR("GBP"),
    EUR_MAJOR_PAIR("EUR"),

    //Filters
    POPULAR_CURRENCIES("Popular"),
    ALL_CURRENCIES("All"),
    CASH_CURRENCIES("Cash"),
    FORWARDS_CURRENCIES("Forward"),
    POPULAR_TREASURIES("Popular"),
    ALL_TREASURIES("All"),
    CASH_TREASURIES("Cash"),
    FORWARDS_TREASURIES("Forward"),
    POPULAR_COMMODITIES("Popular"),
    ALL_COMMODITIES("All"),
    CASH_COMMODITIES("Cash"),
    FORWARDS_COMMODITIES("Forward"),
    POPULAR_INDICES("Popular"),
    ALL_INDICES("All"),
    CASH_INDICES("Cash"),
    FORWARDS_INDICES("Forward"),
    ALL_CRYPTOS("All cryptos")
}
