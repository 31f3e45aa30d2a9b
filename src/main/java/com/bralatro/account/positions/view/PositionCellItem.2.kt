package com.bralatro.account.positions.view

import com.bralatro.trading.usecase.Position
import com.bralatro.trading.usecase.StopLossDescriptor

val Position.viewExpansionItems: List<PositionExpansionItem>
    get() {
        val (guaranteedStopLosses, nonGuaranteedStopLosses) = orders.partition {
            it.stopLoss is StopLossDescriptor.Guaranteed
        }
        // Group summaries are only shown when both stop loss kinds are present
        val splitOrders = guaranteedStopLosses.isNotEmpty() && nonGuaranteedStopLosses.isNotEmpty()
        // Standard orders come before guaranteed ones, each group headed by its summary when
        // split. For example, two standard and one guaranteed give Summary, two SingleOrder,
        // Summary, SingleOrder.
        return emptyList<PositionExpansionItem>()
            .plus(if (splitOrders) listOf(PositionExpansionItem.Summary(productCode, nonGuaranteedStopLosses)) else emptyList())
            .plus(nonGuaranteedStopLosses.map(PositionExpansionItem::SingleOrder))
            .plus(if (splitOrders) listOf(PositionExpansionItem.Summary(productCode, guaranteedStopLosses)) else emptyList())
            .plus(guaranteedStopLosses.map(PositionExpansionItem::SingleOrder))
    }
