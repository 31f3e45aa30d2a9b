package com.bralatro.android.util.analytics.helpers

import com.bralatro.android.enums.OrderTicketDirection
import com.bralatro.android.model.OrderType

/**
 * Class to hold the data required by the close ticket screen view.
 *
 * @param instrumentId the instrument id
 * @param instrumentCategoryId the category id of the instrument
 * @param direction the direction for the ticket
 * @param parentOrderType the order type of the *parent* order to the ticket
 * @param quantity the quantity of the position/order
 */
data class CloseTicketScreenViewData(
    val instrumentId: String,
    val instrumentCategoryId: String,
    val direction: OrderTicketDirection,
    val parentOrderType: OrderType,
    val quantity: Double
)
