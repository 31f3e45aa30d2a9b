/*
 * Feeds a list of PendingOrder values into a RecyclerView, with each row inflated from
 * order_list_item. Each holder sets the product code and the shared listener on the product
 * information view, and the order on the order view. DiffCallback works out which rows changed
 * between lists.
 */
package com.bralatro.account.orders.view

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralatro.account.positions.view.OrderProductInformationView
import com.bralatro.android.R
import com.bralatro.android.util.recyclerview.RecyclerViewListAdapter
import com.bralatro.products.info.view.IProductInformationListener
import com.bralatro.trading.usecase.PendingOrder

class OrdersAdapter(
    private val itemListener: IProductInformationListener
) : RecyclerViewListAdapter<PendingOrder, OrdersAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, itemListener)
    }

    class DiffCallback : DiffUtil.ItemCallback<PendingOrder>() {
        /**
         * Both checks use equality, so DiffUtil treats an order with any changed field as a
         * different item. It is removed and inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldPendingOrder: PendingOrder, newPendingOrder: PendingOrder): Boolean {
            return oldPendingOrder == newPendingOrder
        }

        override fun areContentsTheSame(oldPendingOrder: PendingOrder, newPendingOrder: PendingOrder): Boolean {
            return oldPendingOrder == newPendingOrder
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val product_info_view: OrderProductInformationView = itemView.findViewById(R.id.product_info_view)
        val order_view: OrderView = itemView.findViewById(R.id.order_view)

        fun bind(pendingOrder: PendingOrder, itemListener: IProductInformationListener) {
            product_info_view.productCode = pendingOrder.orderDescriptor.productCode
            // Every bind sets all three values, so a recycled holder keeps nothing from its
            // previous order.
            product_info_view.listener = itemListener
            order_view.order = pendingOrder
        }
    }
}
