/*
 * Adds whole-item clicks and chart clicks to the product action callbacks.
 */
package com.bralatro.products.info.view

import com.bralatro.product.data.ProductCodeTO

interface IProductInformationListener : IProductActionsListener {
    fun onClicked(productCode: ProductCodeTO)
    fun onChartClicked(productCode: ProductCodeTO)
}
