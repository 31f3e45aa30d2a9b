/*
 * A Groupie list cell that shows a summary chart for one product code and passes that code to the
 * given listener when the cell is tapped.
 */
package com.bralatro.products.listing.view

import android.view.View
import com.bralatro.android.R
import com.bralatro.android.mvp.charts.SummaryChartView
import com.bralatro.product.data.ProductCodeTO
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ChartItem(
    private val productCode: ProductCodeTO,
    private val clickListener: (ProductCodeTO) -> Unit
) : Item<ChartItem.ChartItemViewHolder>() {

    override fun createViewHolder(itemView: View): ChartItemViewHolder {
        return ChartItemViewHolder(itemView)
    }

    override fun getLayout(): Int {
        return R.layout.watchlist_product_cell_summary_chart
    }

    override fun bind(viewHolder: ChartItemViewHolder, position: Int) {
        viewHolder.summary_chart.setProductCode(productCode)

        viewHolder.itemView.setOnClickListener {
            clickListener(productCode)
        }
    }

    class ChartItemViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * Found once per view holder, so each bind only sets the chart's product code and the
         * click listener.
         */
        val summary_chart: SummaryChartView = itemView.findViewById(R.id.summary_chart)
    }
}
