/*
 * Converts product-library tabs, search filters, category titles and icon types into the values
 * that analytics screen-view events record. Each function holds no state and can be called in any
 * order. The enum mappings have no else branch, so a new filter or icon constant must be given a
 * mapping here before the code compiles. Asset-type labels are built by keyword matching on free
 * text, so their result depends on the wording of the input.
 */
package com.bralatro.android.util.analytics.events

import com.bralatro.android.util.analytics.types.DynamicType
import com.bralatro.android.util.analytics.types.TopicalType
import com.bralatro.product.data.ProductIconType
import com.bralatro.products.main.view.ProductLibraryTab
import com.bralatro.products.search.TopicalSearchFilter

/**
 * Only the configuration item's groupId goes into the event. Any other data on the tab is not
 * recorded.
 */
internal fun ProductLibraryTab.Dynamic.toScreenViewEvent(): ScreenViewEvent.DynamicTab =
    ScreenViewEvent.DynamicTab(configurationItem.groupId)

/**
 * Some target names differ from the filter names, for example MENTIONS becomes MENTION and
 * BIGGEST_RISERS becomes RISER, so the analytics value cannot be derived from the filter's name.
 */
internal fun TopicalSearchFilter.toFilterType(): TopicalType =
    when (this) {
        TopicalSearchFilter.POPULAR -> TopicalType.POPULAR
        TopicalSearchFilter.HOT -> TopicalType.HOT
        TopicalSearchFilter.MENTIONS -> TopicalType.MENTION
        TopicalSearchFilter.PRICE_MOVERS -> TopicalType.PRICEMOVER
        TopicalSearchFilter.BIGGEST_RISERS -> TopicalType.RISER
        TopicalSearchFilter.BIGGEST_FALLERS -> TopicalType.FALLER
    }

/**
 * Checks run top to bottom, match substrings case-insensitively, and stop at the first hit. For
 * example, "Popular Crypto Shares" yields "Crypto:" because crypto is tested before shares. Text
 * with no keyword is lowercased, its first letter is capitalized, and a colon is appended: "FOREX
 * deals" becomes "Forex deals:", and an empty string becomes ":".
 */
internal fun String.toAssetType(): String =
    when {
        // Both spellings, "indices" and "indicies", map to the same label, so titles written
        // either way are grouped together.
        contains("indices", ignoreCase = true) || contains("indicies", ignoreCase = true) -> "Indices:"
        contains("currencies", ignoreCase = true) -> "Currencies:"
        contains("commodities", ignoreCase = true) -> "Commodities:"
        contains("crypto", ignoreCase = true) -> "Crypto:"
        contains("treasuries", ignoreCase = true) -> "Treasuries:"
        // Share titles are split further by the word "popular": "Popular Shares" gives "Shares
        // Popular:", while "US Shares" gives "Shares Other:".
        contains("shares", ignoreCase = true) -> {
            if (contains("popular", ignoreCase = true)) {
                "Shares Popular:"
            } else {
                "Shares Other:"
            }
        }
        else -> "${toLowerCase().capitalize()}:"
    }

/**
 * Each icon constant maps to the DynamicType constant of the same name, one to one.
 */
internal fun ProductIconType.toDynamicType(): DynamicType =
    when (this) {
        ProductIconType.AUSTRALIA -> DynamicType.AUSTRALIA
        ProductIconType.AUSTRIA -> DynamicType.AUSTRIA
        ProductIconType.BELGIUM -> DynamicType.BELGIUM
        ProductIconType.CANADA -> DynamicType.CANADA
        ProductIconType.DENMARK -> DynamicType.DENMARK
        ProductIconType.FINLAND -> DynamicType.FINLAND
        ProductIconType.FRANCE -> DynamicType.FRANCE
        ProductIconType.GERMANY -> DynamicType.GERMANY
        ProductIconType.GLOBAL -> DynamicType.GLOBAL
        ProductIconType.HONG_KONG -> DynamicType.HONG_KONG
        ProductIconType.IRELAND -> DynamicType.IRELAND
        ProductIconType.ITALY -> DynamicType.ITALY
        ProductIconType.JAPAN -> DynamicType.JAPAN
        ProductIconType.NETHERLANDS -> DynamicType.NETHERLANDS
        ProductIconType.NEWZEALAND -> DynamicType.NEWZEALAND
        ProductIconType.NORWAY -> DynamicType.NORWAY
        ProductIconType.POLAND -> DynamicType.POLAND
        ProductIconType.PORTUGAL -> DynamicType.PORTUGAL
        ProductIconType.SINGAPORE -> DynamicType.SINGAPORE
        ProductIconType.SPAIN -> DynamicType.SPAIN
        ProductIconType.SWEDEN -> DynamicType.SWEDEN
        ProductIconType.SWITZERLAND -> DynamicType.SWITZERLAND
        ProductIconType.UK -> DynamicType.UK
        ProductIconType.US -> DynamicType.US
        ProductIconType.ENERGY -> DynamicType.ENERGY
        ProductIconType.LIVESTOCK -> DynamicType.LIVESTOCK
        ProductIconType.AGRICULTURE -> DynamicType.AGRICULTURE
        ProductIconType.PRECIOUS_METALS -> DynamicType.PRECIOUS_METALS
        ProductIconType.INDUSTRIAL_METALS -> DynamicType.INDUSTRIAL_METALS
        ProductIconType.AFRICA -> DynamicType.AFRICA
        ProductIconType.ASIA -> DynamicType.ASIA
        ProductIconType.EUROPE -> DynamicType.EUROPE
        ProductIconType.AUSTRALASIA -> DynamicType.AUSTRALASIA
        ProductIconType.AMERICA -> DynamicType.AMERICA
        ProductIconType.GLOBAL_REGION -> DynamicType.GLOBAL_REGION
        ProductIconType.USD_MAJOR_PAIR -> DynamicType.USD_MAJOR_PAIR
        ProductIconType.AUD_MAJOR_PAIR -> DynamicType.AUD_MAJOR_PAIR
        ProductIconType.GBP_MAJOR_PAIR -> DynamicType.GBP_MAJOR_PAIR
        ProductIconType.EUR_MAJOR_PAIR -> DynamicType.EUR_MAJOR_PAIR
        ProductIconType.POPULAR_CURRENCIES -> DynamicType.POPULAR_CURRENCIES
        ProductIconType.ALL_CURRENCIES -> DynamicType.ALL_CURRENCIES
        ProductIconType.CASH_CURRENCIES -> DynamicType.CASH_CURRENCIES
        ProductIconType.FORWARDS_CURRENCIES -> DynamicType.FORWARDS_CURRENCIES
        ProductIconType.POPULAR_TREASURIES -> DynamicType.POPULAR_TREASURIES
        ProductIconType.ALL_TREASURIES -> DynamicType.ALL_TREASURIES
        ProductIconType.CASH_TREASURIES -> DynamicType.CASH_TREASURIES
        ProductIconType.FORWARDS_TREASURIES -> DynamicType.FORWARDS_TREASURIES
        ProductIconType.POPULAR_COMMODITIES -> DynamicType.POPULAR_COMMODITIES
        ProductIconType.ALL_COMMODITIES -> DynamicType.ALL_COMMODITIES
        ProductIconType.CASH_COMMODITIES -> DynamicType.CASH_COMMODITIES
        ProductIconType.FORWARDS_COMMODITIES -> DynamicType.FORWARDS_COMMODITIES
        ProductIconType.POPULAR_INDICES -> DynamicType.POPULAR_INDICES
        ProductIconType.ALL_INDICES -> DynamicType.ALL_INDICES
        ProductIconType.CASH_INDICES -> DynamicType.CASH_INDICES
        ProductIconType.FORWARDS_INDICES -> DynamicType.FORWARDS_INDICES
        ProductIconType.ALL_CRYPTOS -> DynamicType.ALL_CRYPTOS
    }
