/*
 * Names every screen view that is reported to analytics as a closed set of subtypes, each fixing a
 * screenName and, where the screen depends on context, a params map of string keys to possibly
 * null string values. Fixed screens are singleton objects that keep the empty default map. Context
 * screens compute their map once, in the superclass constructor call, from their constructor
 * arguments. Enum and model arguments become strings through value() extensions, and the two
 * product filter events use toOnOff, so mini_chart is always "on" or "off". In DynamicTabFilter, +
 * binds tighter than the infix to, so filter_type is the asset type, a space, then the dynamic
 * type's value or "Unknown".
 */
package com.bralatro.android.util.analytics.events

import com.bralatro.android.enums.OrderTicketDirection
import com.bralatro.android.model.OrderType
import com.bralatro.android.util.analytics.types.DynamicType
import com.bralatro.product.data.ProductIconType
import com.bralatro.products.search.TopicalSearchFilter
import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID
import com.bralatro.ticket.standard.model.childorders.ChildOrderType
import com.bralatro.ticket.standard.model.enums.QuantityBase

/**
 * This sealed class defines all the screens that are reported to analytics
 */
sealed class ScreenViewEvent(val screenName: String, val params: Map<String, String?> = mapOf()) {

    /* Onboarding */
    object OnboardingWelcome : ScreenViewEvent("Onboarding Welcome")
    object OnboardingCreateAccount : ScreenViewEvent("Onboarding Create Account")

    /* Generic */
    object ProductLibrary : ScreenViewEvent("Product Library")
    /**
     * Like every object in this class, each fixed screen is one shared instance, so equality is
     * identity and params is always the empty default map.
     */
    object Positions : ScreenViewEvent("Positions")
    object Orders : ScreenViewEvent("Orders")
    object Watchlists : ScreenViewEvent("Watchlists")
    object Executions : ScreenViewEvent("Executions")
    object Payments : ScreenViewEvent("Payments")
    object Dashboard : ScreenViewEvent("Dashboard")
    object History : ScreenViewEvent("History")
    object PriceAlerts : ScreenViewEvent("Price Alerts")
    object News : ScreenViewEvent("Reuters News")
    object Insights : ScreenViewEvent("Insights")
    object Calendar : ScreenViewEvent("Calendar")
    object Settings : ScreenViewEvent("Settings")
    object SettingsOrderTicket : ScreenViewEvent("Settings: Order Tickets")
    object Notifications : ScreenViewEvent("Notifications")
    object TermsOfUse : ScreenViewEvent("Terms of Use")
    object LegalInfo : ScreenViewEvent("Legal Information")
    object ContactUs : ScreenViewEvent("Contact Us")

    /* More */
    object Digital100s : ScreenViewEvent("Digital 100s")
    object CmcTv : ScreenViewEvent("CMC TV")
    object CmcTwitter : ScreenViewEvent("CMC Twitter")
    object CmcBlog : ScreenViewEvent("CMC Blog")
    object PlatformTours : ScreenViewEvent("Platform Tours")
    object TradingStrategies : ScreenViewEvent("Trading Strategies")
    object LiveTraderEvents : ScreenViewEvent("Live Trader Events")
    object TradingSmart : ScreenViewEvent("Trading Smart Series")

    /* Topical */
    object Topical : ScreenViewEvent("Products - Topical")
    /**
     * The name is lowercased in full and then only its first character is uppercased, so a tab
     * named "TOP MOVERS" reports "Products - Top movers". As a data class, two events built from
     * the same tab name are equal.
     */
    data class DynamicTab(
            private val dynamicTabName: String
    ) : ScreenViewEvent("Products - ${dynamicTabName.toLowerCase().capitalize()}")

    /* Topical Filter */
    data class TopicalFilter(
            private val topicalSearchFilter: TopicalSearchFilter,
            private val miniChartExpanded: Boolean
    ) : ScreenViewEvent(
            screenName = "Product Filter",
            params = mapOf(
                    "filter_type" to topicalSearchFilter.toFilterType().value,
                    "mini_chart" to miniChartExpanded.toOnOff()
            )
    )

    /* Dynamic Tab Filters */
    data class DynamicTabFilter(
            private val productIconType: ProductIconType?,
            private val filterId: String,
            private val miniChartExpanded: Boolean
    ) : ScreenViewEvent(
            screenName = "Product Filter",
            params = mapOf(
                    "filter_type" to filterId.toAssetType() + " " + (productIconType?.toDynamicType()?.value ?: "Unknown"),
                    "filter_id" to filterId,
                    "mini_chart" to miniChartExpanded.toOnOff()
            )
    )

    /**
     * Constructor properties are private, so callers can read only screenName and params. The
     * direction key is "buy", "sell" or "unknown", taken from OrderTicketDirection.value() at the
     * end of this file.
     */
    data class OrderTicketNew(
            private val instrumentId: String,
            private val instrumentCategoryId: String,
            private val direction: OrderTicketDirection) : ScreenViewEvent(
            screenName = "Order Ticket: New",
            params = mapOf(
                    "instrument_id" to instrumentId,
                    "instrument_category_id" to instrumentCategoryId,
                    "direction" to direction.value()
            )
    )

    /**
     * The nine constructor values map to nine keys. The stop-loss and take-profit arguments are
     * nullable, so value() is called on nullable receivers here, which compiles only with
     * extensions declared on the nullable types.
     */
    data class OrderTicketModifyOrder(
            private val instrumentId: String,
            private val instrumentCategoryId: String,
            private val direction: OrderTicketDirection,
            private val parentOrderType: OrderType,
            private val quantiyBase: QuantityBase,
            private val stopLossType: ChildOrderType?,
            private val stopLossBase: ChildOrderBaseID?,
            private val takeProfitType: ChildOrderType?,
            private val takeProfitBase: ChildOrderBaseID?
    ) : ScreenViewEvent(
            screenName = "Order Ticket: Modify Order",
            params = mapOf(
                    "instrument_id" to instrumentId,
                    "instrument_category_id" to instrumentCategoryId,
                    "direction" to direction.value(),
                    "order_type" to parentOrderType.value(),
                    "quantity_base" to quantiyBase.value(),
                    "stoploss_type" to stopLossType.value(),
                    "stoploss_base" to stopLossBase.value(),
                    "takeprofit_type" to takeProfitType.value(),
                    "takeprofit_base" to takeProfitBase.value()
            )
    )

    /**
     * Same params as OrderTicketModifyOrder, key for key, so only screenName tells a trade
     * modification from an order one; a key change has to be made in both classes.
     */
    data class OrderTicketModifyTrade(
            private val instrumentId: String,
            private val instrumentCategoryId: String,
            private val direction: OrderTicketDirection,
            private val parentOrderType: OrderType,
            private val quantiyBase: QuantityBase,
            private val stopLossType: ChildOrderType?,
            private val stopLossBase: ChildOrderBaseID?,
            private val takeProfitType: ChildOrderType?,
            private val takeProfitBase: ChildOrderBaseID?
    ) : ScreenViewEvent(
            screenName = "Order Ticket: Modify Trade",
            params = mapOf(
                    "instrument_id" to instrumentId,
                    "instrument_category_id" to instrumentCategoryId,
                    "direction" to direction.value(),
                    "order_type" to parentOrderType.value(),
                    "quantity_base" to quantiyBase.value(),
                    "stoploss_type" to stopLossType.value(),
                    "stoploss_base" to stopLossBase.value(),
                    "takeprofit_type" to takeProfitType.value(),
                    "takeprofit_base" to takeProfitBase.value()
            )
    )

    /**
     * Carries the same three keys as OrderTicketNew, differing only in screenName.
     */
    data class OrderTicketCancel(
            private val instrumentId: String,
            private val instrumentCategoryId: String,
            private val direction: OrderTicketDirection
    ) : ScreenViewEvent(
            screenName = "Order Ticket: Cancel",
            params = mapOf(
                    "instrument_id" to instrumentId,
                    "instrument_category_id" to instrumentCategoryId,
                    "direction" to direction.value()
            )
    )

    /**
     * Shares the three-key shape of OrderTicketNew and OrderTicketCancel; only screenName differs.
     */
    data class OrderTicketClose(
            private val instrumentId: String,
            private val instrumentCategoryId: String,
            private val direction: OrderTicketDirection
    ) : ScreenViewEvent(
            screenName = "Order Ticket: Close",
            params = mapOf(
                    "instrument_id" to instrumentId,
                    "instrument_category_id" to instrumentCategoryId,
                    "direction" to direction.value()
            )
    )

    /* Factsheet Pages */
    class FactsheetOverview(instrumentId: String, instrumentCategory: String) : ScreenViewEvent(
            screenName = "Product Factsheet: Overview",
            params = mapOf(
                    "instrument_id" to instrumentId,
                    "instrument_category_id" to instrumentCategory
            )
    )
    /**
     * Like the other factsheet events, the constructor takes plain parameters rather than
     * properties, so the values live only inside params. As a plain class, two instances for the
     * same instrument are not equal.
     */
    class FactsheetSentiment(instrumentId: String, instrumentCategory: String) : ScreenViewEvent(
            screenName = "Product Factsheet: Sentiment",
            params = mapOf(
                    "instrument_id" to instrumentId,
                    "instrument_category_id" to instrumentCategory
            )
    )
    class FactsheetNews(instrumentId: String, instrumentCategory: String) : ScreenViewEvent(
            screenName = "Product Factsheet: News",
            params = mapOf(
                    "instrument_id" to instrumentId,
                    "instrument_category_id" to instrumentCategory
            )
    )
    class FactsheetChart(instrumentId: String, instrumentCategory: String) : ScreenViewEvent(
            screenName = "Product Factsheet: Chart",
            params = mapOf(
                    "instrument_id" to instrumentId,
                    "instrument_category_id" to instrumentCategory
            )
    )
    /**
     * The page-less factsheet carries the same two keys as its page-specific siblings, so reports
     * can tell them apart only by screenName.
     */
    class Factsheet(instrumentId: String, instrumentCategory: String) : ScreenViewEvent(
            screenName = "Product Factsheet",
            params = mapOf(
                    "instrument_id" to instrumentId,
                    "instrument_category_id" to instrumentCategory
            )
    )
}

/**
 * These constants hold the same key text that the params maps above write inline; for example,
 * FILTER_TYPE equals the "filter_type" key of both filter events.
 */
const val FILTER_TYPE: String = "filter_type"
const val FILTER_ID: String = "filter_id"
/**
 * The name lacks the _id suffix, but the value is "instrument_category_id", matching the key used
 * by the order ticket and factsheet events.
 */
const val INSTRUMENT_CATEGORY = "instrument_category_id"
const val INSTRUMENT = "instrument_id"
const val DIRECTION = "direction"

/**
 * A when expression over an enum with no else branch must cover every entry, so BUY, SELL and
 * UNKNOWN are all of OrderTicketDirection; adding an entry stops this compiling until it is given
 * a string.
 */
internal fun OrderTicketDirection.value() = when (this) {
    OrderTicketDirection.BUY -> "buy"
    OrderTicketDirection.SELL -> "sell"
    OrderTicketDirection.UNKNOWN -> "unknown"
}

/**
 * Private to this file, it gives the mini_chart value of both filter events, with true becoming
 * "on" and false becoming "off".
 */
private fun Boolean.toOnOff() = if (this) "on" else "off"
