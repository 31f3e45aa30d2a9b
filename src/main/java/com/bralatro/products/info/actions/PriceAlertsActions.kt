/*
 * Asks for price alerts on products by resolving each product code to its product model in the
 * app-wide model and dispatching one event that carries them all, tagged with product search as
 * its source.
 */
package com.bralatro.products.info.actions

import com.bralatro.android.events.base.EventDispatcher
import com.bralatro.android.events.pricealerts.CreatePriceAlertsActionEvent
import com.bralatro.android.model.AppModel
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.product.translateToProto

object PriceAlertsActions {
    fun addProduct(productCode: ProductCodeTO) {
        // Wraps the single code in a one-element list so both paths dispatch the same kind of
        // event.
        this.addProducts(listOf(productCode))
    }

    fun addProducts(productCodes: List<ProductCodeTO>) {
        // Each code is translated to its proto form before lookup; models keep input order, and an
        // empty list still dispatches an event with no products.
        val productModels = productCodes.map { AppModel.instance.getProductModel(it.translateToProto()) }
        EventDispatcher.instance.dispatch(
            CreatePriceAlertsActionEvent.createForPoducts(
                productModels,
                CreatePriceAlertsActionEvent.SourceAction.PRODUCT_SEARCH
            )
        )
    }
}
