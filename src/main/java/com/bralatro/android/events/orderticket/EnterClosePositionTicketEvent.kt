/*
 * Builds the event that opens a close-position ticket, carrying a product provider, a list of
 * order providers and a close group type. The secondary constructor derives all three from a
 * Position: it wraps the position's product, picks open trades by close type, sorts and wraps each
 * trade, then sets the factsheet flag and prepares the factsheet.
 */
package com.bralatro.android.events.orderticket

import com.bralatro.android.enums.CloseTicketGroupType
import com.bralatro.android.model.BaseOrderComparator
import com.bralatro.android.model.CloseTicketType
import com.bralatro.android.model.account.Position
import com.bralatro.android.model.orderticket.AndroidOrderProvider
import com.bralatro.android.model.orderticket.AndroidProductProvider
import com.bralatro.ticket.standard.providers.StandardOrderProvider
import com.bralatro.ticket.standard.providers.StandardProductProvider

class EnterClosePositionTicketEvent(product: StandardProductProvider,
                                    orders: List<StandardOrderProvider>,
                                    val closeTicketGroupType: CloseTicketGroupType)
    : BaseEnterTicketEvent() {

    val product: StandardProductProvider = product
    val orders: List<StandardOrderProvider> = orders

    /**
     * Because of JvmOverloads, Java callers also get a three-argument form, where closeTicketType
     * defaults to FULL_CLOSE and every open trade is taken.
     */
    @JvmOverloads constructor(position: Position,
                              isTablet: Boolean,
                              closeTicketGroupType: CloseTicketGroupType,
                              closeTicketType: CloseTicketType = CloseTicketType.FULL_CLOSE)
            : this(product = AndroidProductProvider(position.product),
                // Only the trades on the side being closed, in comparator order
                orders = when (closeTicketType) {
                    // The when has no else branch, so each close type maps to exactly one trade
                    // list; REDUCE_SELL_SIDE keeps only open sell trades.
                    CloseTicketType.REDUCE_SELL_SIDE -> position.openSellTrades
                    CloseTicketType.REDUCE_BUY_SIDE -> position.openBuyTrades
                    CloseTicketType.FULL_CLOSE -> position.openTrades
                }
                    .sortedWith(BaseOrderComparator(true))
                    .map { AndroidOrderProvider(it) },
                closeTicketGroupType = closeTicketGroupType) {
        // The tablet flag is set before prepareFactsheet is called with the position's product
        // code.
        isForceFactsheet = isTablet
        prepareFactsheet(position.productCode)
    }
}
