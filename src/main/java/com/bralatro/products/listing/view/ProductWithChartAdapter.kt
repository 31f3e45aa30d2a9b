/*
 * An expandable list adapter over product codes, where each code's primary row is a chart cell
 * that reports to the given listener.
 */
package com.bralatro.products.listing.view

import com.bralatro.android.util.recyclerview.groupie.ExpandableListAdapter
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.products.info.view.IProductInformationListener

class ProductWithChartAdapter(val itemListener: IProductInformationListener)
    : ExpandableListAdapter<ProductCodeTO>() {

    override fun createPrimaryGroup(item: ProductCodeTO) = ProductWithChartCellItem(item, itemListener)

}
