/*
 * Defines the trade analytics events, which, unlike UserEvent, carry the product id, product
 * category id and quantity as separate typed fields as well as the string parameter map. Each
 * subclass passes its constructor arguments up to the sealed base. Enum and nullable child-order
 * settings become strings through the value() extensions, and some parameter keys come from the
 * constants declared beside UserEvent.
 */
package com.bralatro.android.util.analytics.events

import com.bralatro.android.enums.CloseTicketGroupType
import com.bralatro.android.enums.OrderTicketDirection
import com.bralatro.android.model.OrderType
import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID
import com.bralatro.ticket.standard.model.childorders.ChildOrderType
import com.bralatro.ticket.standard.model.enums.QuantityBase

/**
 * quantity travels only in this field; neither subclass puts it into params.
 */
sealed class TransactionEvent(val name: String, val productId: String, val productCategoryId: String, val quantity: Double, val params: Map<String, String>) {

    /**
     * Uses the same parameter keys as UserEvent.NewOrder, plus the traded quantity in the base
     * field; a missing stop loss or take profit is reported as "none" for both its type and its
     * base.
     */
    data class NewOrder(
        private val instrumentId: String,
        private val quant: Double,
        private val instrumentCategoryId: String,
        private val direction: OrderTicketDirection,
        private val orderType: OrderType,
        private val quantityBase: QuantityBase,
        private val stopLossType: ChildOrderType?,
        private val stopLossBase: ChildOrderBaseID?,
        private val takeProfitType: ChildOrderType?,
        private val takeProfitBase: ChildOrderBaseID?
    ) : TransactionEvent(
        "New Order",
        instrumentId,
        instrumentCategoryId,
        quant,
        mapOf(
            "instrument_id" to instrumentId,
            "instrument_category_id" to instrumentCategoryId,
            "direction" to direction.value(),
            ORDER_TYPE to orderType.value(),
            QUANTITY_BASE to quantityBase.value(),
            STOPLOSS_TYPE to stopLossType.value(),
            STOPLOSS_BASE to stopLossBase.value(),
            TAKEPROFIT_TYPE to takeProfitType.value(),
            TAKEPROFIT_BASE to takeProfitBase.value()
        )
    )

    /**
     * A null orderGroupType is sent as "none", and isReduce becomes "true" or "false".
     */
    data class CloseOrder(
        private val instrumentId: String,
        private val quant: Double,
        private val instrumentCategoryId: String,
        private val direction: OrderTicketDirection,
        private val orderType: OrderType,
        private val isReduce: Boolean,
        private val orderGroupType: CloseTicketGroupType?
    ) : TransactionEvent(
        "Close Order",
        instrumentId,
        instrumentCategoryId,
        quant,
        mapOf(
            "instrument_id" to instrumentId,
            "instrument_category_id" to instrumentCategoryId,
            "direction" to direction.value(),
            ORDER_TYPE to orderType.value(),
            REDUCE to isReduce.value(),
            GROUP_TYPE to orderGroupType.value()
        )
    )
}
