/*
 * Opens the order ticket for a product by dispatching one event built from the trade direction,
 * the product code and a ticket price converted from the given price data.
 */
package com.bralatro.products.info.navigation

import com.bralatro.android.base.events.IEventDispatcher
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto
import com.bralatro.product.data.DirectionType
import com.bralatro.product.prices.usecase.PriceData
import com.bralatro.product.translateToProto

import javax.inject.Inject

class OrderScreenNavigation @Inject constructor(private val eventDispatcher: IEventDispatcher) {

    fun navigate(productCode: ProductCodeProto, directionType: DirectionType, price: PriceData) {
        // The direction is translated to its proto form, and the price goes through
        // toOrderTicketPrice, which wraps bestPrice as the single level-0 price provider.
        eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(
            directionType.translateToProto(),
            productCode,
            price.toOrderTicketPrice()
        ))
    }
}
