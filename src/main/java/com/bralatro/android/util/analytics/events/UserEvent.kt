/*
 * Defines the user-action analytics events as a sealed hierarchy in which each event is a fixed
 * name plus a flat map of string parameters, built once in the constructor. Objects cover events
 * with no parameters. Data classes take typed inputs such as order enums, the watchlist method or
 * the sort type, and turn them into strings through the value() extensions or the types' own value
 * or name. Constructor values are private, so consumers read only name and params, while equality
 * of two data-class events still follows their constructor values. The top-level constants hold
 * the same key strings that the events below write as literals, and TransactionEvent builds its
 * maps from those constants.
 */
package com.bralatro.android.util.analytics.events

import com.bralatro.android.enums.CloseTicketGroupType
import com.bralatro.android.enums.OrderTicketDirection
import com.bralatro.android.model.OrderType
import com.bralatro.android.util.analytics.types.AddToWatchlistMethod
import com.bralatro.android.util.analytics.types.ChartExpansionState
import com.bralatro.android.util.analytics.types.ProductSearchType
import com.bralatro.android.util.analytics.types.ProductSortType
import com.bralatro.collections.filterNotNullValues
import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID
import com.bralatro.ticket.standard.model.childorders.ChildOrderType
import com.bralatro.ticket.standard.model.enums.QuantityBase

/**
 * TransactionEvent uses these constants, while the events below write the same keys as literals,
 * so renaming a key means changing both places to keep the two event families reporting under one
 * name.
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

/**
 * The key sent for the close-order group type is "type_type", both here and in the literal used by
 * UserEvent.CloseOrder.
 */
const val GROUP_TYPE = "type_type"

const val WATCHLIST_NAME = "watchlist_name"

const val WATCHLST_METHOD = "method"

/**
 * params defaults to an empty map, which every parameterless object relies on.
 */
sealed class UserEvent(val name: String, val params: Map<String, String> = emptyMap()) {
    object SearchIconTapped : UserEvent(name = "Top Search Icon Tapped")
    object InAppMessagingAllowed : UserEvent(name = "In-app allowed")

    /**
     * Stop loss and take profit settings are optional; a null type or base is reported as "none"
     * rather than dropped, so the map always holds all nine keys.
     */
    data class NewOrder(
        private val instrumentId: String,
        private val instrumentCategoryId: String,
        private val direction: OrderTicketDirection,
        private val orderType: OrderType,
        private val quantityBase: QuantityBase,
        private val stopLossType: ChildOrderType?,
        private val stopLossBase: ChildOrderBaseID?,
        private val takeProfitType: ChildOrderType?,
        private val takeProfitBase: ChildOrderBaseID?
    ) : UserEvent(
        "New Order",
        mapOf(
            "instrument_id" to instrumentId,
            "instrument_category_id" to instrumentCategoryId,
            "direction" to direction.value(),
            "order_type" to orderType.value(),
            "quantity_base" to quantityBase.value(),
            "stoploss_type" to stopLossType.value(),
            "stoploss_base" to stopLossBase.value(),
            "takeprofit_type" to takeProfitType.value(),
            "takeprofit_base" to takeProfitBase.value()
        )
    )

    /**
     * With no group type, the "type_type" entry is "none" instead of being left out.
     */
    data class CloseOrder(
        private val instrumentId: String,
        private val instrumentCategoryId: String,
        private val direction: OrderTicketDirection,
        private val orderType: OrderType,
        private val isReduce: Boolean,
        private val orderGroupType: CloseTicketGroupType?
    ) : UserEvent(
        "Close Order",
        mapOf(
            "instrument_id" to instrumentId,
            "instrument_category_id" to instrumentCategoryId,
            "direction" to direction.value(),
            "order_type" to orderType.value(),
            "reduce" to isReduce.value(),
            "type_type" to orderGroupType.value()
        )
    )

    /**
     * Reports the same nine keys as NewOrder, with null child-order settings likewise sent as
     * "none".
     */
    data class ModifyOrder(
        private val instrumentId: String,
        private val instrumentCategoryId: String,
        private val direction: OrderTicketDirection,
        private val quantiyBase: QuantityBase,
        private val orderType: OrderType,
        private val stopLossType: ChildOrderType?,
        private val stopLossBase: ChildOrderBaseID?,
        private val takeProfitType: ChildOrderType?,
        private val takeProfitBase: ChildOrderBaseID?
    ) : UserEvent(
        "Modify Order",
        mapOf(
            "instrument_id" to instrumentId,
            "instrument_category_id" to instrumentCategoryId,
            "direction" to direction.value(),
            "quantity_base" to quantiyBase.value(),
            "order_type" to orderType.value(),
            "stoploss_type" to stopLossType.value(),
            "stoploss_base" to stopLossBase.value(),
            "takeprofit_type" to takeProfitType.value(),
            "takeprofit_base" to takeProfitBase.value()
        )
    )

    /**
     * Identifies only the instrument and direction; order type and child orders are not reported
     * for a cancel.
     */
    data class CancelOrder(
        private val instrumentId: String,
        private val instrumentCategoryId: String,
        private val direction: OrderTicketDirection
    ) : UserEvent(
        "Cancel Order",
        mapOf(
            "instrument_id" to instrumentId,
            "instrument_category_id" to instrumentCategoryId,
            "direction" to direction.value()
        )
    )

    data class WatchlistCreated(private val watchlistName: String) : UserEvent(
        "Watchlist Created",
        mapOf("watchlist_name" to watchlistName)
    )

    /**
     * The instrument fields default to null for additions that name no instrument, so the map
     * starts with nullable values, and filterNotNullValues is applied so that it fits the non-null
     * params type.
     */
    data class AddToWatchlist(
        private val watchlistName: String,
        private val method: AddToWatchlistMethod,
        private val instrumentId: String? = null,
        private val instrumentCategoryId: String? = null
    ) : UserEvent(
        name = "Add to Watchlist",
        params = mapOf(
            "instrument_id" to instrumentId,
            "instrument_category_id" to instrumentCategoryId,
            "watchlist_name" to watchlistName,
            "method" to method.value
        ).filterNotNullValues()
    )

    /**
     * Shares the event name "Product Search" with ProductSearch but sends only the query, so a
     * receiver can tell the two apart only by whether search_type is present.
     */
    data class ProductSearchLegacy(private val searchQuery: String) : UserEvent(
        name = "Product Search",
        params = mapOf(
            "search_query" to searchQuery
        )
    )

    /**
     * search_type is taken from the type's name property, whereas the sort and watchlist types
     * send their value property.
     */
    data class ProductSearch(
        private val searchQuery: String,
        private val searchType: ProductSearchType
    ) : UserEvent(
        name = "Product Search",
        params = mapOf(
            "search_query" to searchQuery,
            "search_type" to searchType.name
        )
    )

    /**
     * Each failed event here and below sends only the instrument and category ids, so the event
     * name alone tells which action failed.
     */
    data class NewOrderFailed(
        private val instrumentId: String,
        private val instrumentCategoryId: String
    ) : UserEvent(
        "New Order Failed",
        mapOf(
            "instrument_id" to instrumentId,
            "instrument_category_id" to instrumentCategoryId
        )
    )

    data class ModifyOrderFailed(
        private val instrumentId: String,
        private val instrumentCategoryId: String
    ) : UserEvent(
        "Modify Order Failed",
        mapOf(
            "instrument_id" to instrumentId,
            "instrument_category_id" to instrumentCategoryId
        )
    )

    data class CancelOrderFailed(
        private val instrumentId: String,
        private val instrumentCategoryId: String
    ) : UserEvent(
        "Cancel Order Failed",
        mapOf(
            "instrument_id" to instrumentId,
            "instrument_category_id" to instrumentCategoryId
        )
    )

    data class CloseOrderFailed(
        private val instrumentId: String,
        private val instrumentCategoryId: String
    ) : UserEvent(
        "Close Order Failed",
        mapOf(
            "instrument_id" to instrumentId,
            "instrument_category_id" to instrumentCategoryId
        )
    )

    /**
     * For example, miniChartExpanded = true sends mini_chart as ChartExpansionState.ON.value, and
     * false sends OFF.value.
     */
    data class MiniChartMenu(private val miniChartExpanded: Boolean) : UserEvent(
        name = "Mini Chart menu",
        params = mapOf(
            "mini_chart" to if (miniChartExpanded) ChartExpansionState.ON.value else ChartExpansionState.OFF.value
        )
    )

    /**
     * The sort type is reported under the "type" key through its value property.
     */
    data class ProductListSort(private val type: ProductSortType) : UserEvent(
        name = "Product List Sort",
        params = mapOf(
            "type" to type.value
        )
    )

    /**
     * Takes no parameters and relies on the empty default map.
     */
    object EditDashboard : UserEvent("Edit Dashboard")
}
